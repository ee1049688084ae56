/*
 * Plain data holder for one alarm object, with public fields and no behaviour.
 */
package app.database;

/**
 * One alarmobject row; groupId links it to its alarm group.
 */
public class AlarmObjectRow {

    /*
    alarmgroup column id:
     */
    public int groupId;
    public String ref;
    public String name;
    public int alarmCount;
    public String promotions;
    public String info;

}
