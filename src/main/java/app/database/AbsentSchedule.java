/*
 * Holds one absence schedule row: its row id, schedule id, and its start and end values.
 */
package app.database;

public class AbsentSchedule {

    public long id;
    public String scheduleId;
    public long scheduleStart;
    public long scheduleEnd;


    public String getScheduleId() {
        return this.scheduleId;
    }
}
