/*
 * Orders test zones by name, ignoring case, exactly as TestZoneNameComparator does; the
 * constructor ignores its activity.
 */
package app.ui.test;

import eu.dorrivik.service2.model.TestZone;
import eu.quatelor.x_mobileapp.ui.object.test.AlarmObjectTestZonesActivity;

import java.util.Comparator;

public class TestZoneNameOrderComparator implements Comparator {

    public TestZoneNameOrderComparator(AlarmObjectTestZonesActivity activity) {
    }

    @Override
    public int compare(Object lhs, Object rhs) {
        TestZone tz1 = (TestZone) lhs;
        TestZone tz2 = (TestZone) rhs;
        // A null name on either zone throws NullPointerException from compareToIgnoreCase.
        return tz1.getName().compareToIgnoreCase(tz2.getName());
    }

}
