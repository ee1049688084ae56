/*
 * Orders log lines by timestamp, oldest first, for sorting the alarm log; the activity passed to
 * the constructor is not kept or used.
 */
package app.ui.alarmlog;

import eu.dorrivik.service2.model.LogLine;
import eu.quatelor.x_mobileapp.ui.object.log.AlarmObjectLogActivity;

import java.util.Comparator;

public class LogTimeComparator implements Comparator {

    public LogTimeComparator(AlarmObjectLogActivity activity) {
    }

    @Override
    public int compare(Object lhs, Object rhs) {
        LogLine ll1 = (LogLine) lhs;
        LogLine ll2 = (LogLine) rhs;
        // A three-way comparison is used rather than subtracting the timestamps, so large values
        // cannot overflow the int result; for example, timestamps 5 and 9 give -1. Arguments that
        // are not LogLine objects throw ClassCastException.
        return ll1.getTimeStamp() < ll2.getTimeStamp() ? -1 : ll1.getTimeStamp() == ll2.getTimeStamp() ? 0 : 1;
    }

}
