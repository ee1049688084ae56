/*
 * Orders test zones by name alphabetically, ignoring case; the activity passed to the constructor
 * is not kept.
 */
package app.ui.test;

import eu.dorrivik.service2.model.TestZone;
import eu.quatelor.x_mobileapp.ui.object.test.AlarmObjectTestZonesActivity;

import java.util.Comparator;

public class TestZoneNameComparator implements Comparator {

    public TestZoneNameComparator(AlarmObjectTestZonesActivity activity) {
    }

    @Override
    public int compare(Object lhs, Object rhs) {
        TestZone tz1 = (TestZone) lhs;
        TestZone tz2 = (TestZone) rhs;
        // A null name on either zone throws NullPointerException, because compareToIgnoreCase is
        // called on the first name and also rejects a null argument.
        return tz1.getName().compareToIgnoreCase(tz2.getName());
    }

}
