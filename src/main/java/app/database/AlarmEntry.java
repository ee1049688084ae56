/*
 * Pairs one alarm object with its group, as AlarmDao.fromCursor builds it.
 */
package app.database;

public class AlarmEntry {

    public AlarmObjectRow alarmObject;
    public AlarmGroup alarmGroup;

    public AlarmEntry(){}

}
