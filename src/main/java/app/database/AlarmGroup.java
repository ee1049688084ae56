/*
 * Holds the group columns of one alarmview row, together with its total count.
 */
package app.database;

public class AlarmGroup {

    public int groupId;
    public String groupType;
    public String groupRef;
    public String groupName;
    public int totalCount;

}
