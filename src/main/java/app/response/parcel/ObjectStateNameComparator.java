/*
 * Orders ObjectState objects by name using case-sensitive String.compareTo. Arguments that are not
 * ObjectState instances fail the cast.
 */
package app.response.parcel;

import eu.dorrivik.service2.model.ObjectState;

import java.util.Comparator;

public class ObjectStateNameComparator implements Comparator {

    // the owning result is not used for comparing
    public ObjectStateNameComparator(ObjectStateListResult result) {}

    @Override
    public int compare(Object lhs, Object rhs) {

        ObjectState os1 = (ObjectState)lhs;
        ObjectState os2 = (ObjectState)rhs;

        return os1.getName().compareTo(os2.getName());
    }
}
