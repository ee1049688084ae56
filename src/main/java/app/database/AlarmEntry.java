package app.database;

/**
 * Pairs an alarm object with its group from one alarmview row.
 */
public class AlarmEntry {

    public AlarmObject2 alarmObject;
    public AlarmGroup alarmGroup;

    public AlarmEntry(){}

}
