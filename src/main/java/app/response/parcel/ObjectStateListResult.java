/*
 * Carries a list of ObjectState objects on top of the base result status and splits it into three
 * views by state class. States with the class "openclose" are sorted by name; "config" states form
 * a second view, and the rest, including states with a null class, form a third. Each getter
 * builds a new list on every call and leaves states unchanged. The list is parcelled after the
 * base fields with writeTypedList and read back with createTypedArrayList.
 */
package app.response.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import eu.dorrivik.service2.model.ObjectState;
import eu.dorrivik.service2.response.AppRestBaseResult;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ObjectStateListResult extends AppRestBaseResult {

    public ObjectStateListResult(int status, String message) {
        super(status, message);
    }
    public ObjectStateListResult(int status, Throwable th) {
        super(status, th);
    }
    /**
     * Instantiates a new result.
     *
     * @param parcel the parcel
     */
    public ObjectStateListResult(Parcel parcel, ObjectStateListResultCreator creator) {
        super(parcel);
        // Replaces the default empty list. A null list written by writeTypedList comes back as
        // null here.
        states = parcel.createTypedArrayList(ObjectState.CREATOR);
    }

    /**
     * The literal comes first in equals, so a null state class is skipped rather than throwing.
     * For example, with states "B" (openclose), "C" (config) and "A" (openclose), this returns [A,
     * B].
     */
    public List<ObjectState> getOpenCloseStates() {

        List<ObjectState> openCloseStates = new ArrayList<>();

        for(ObjectState state : states) {
            if("openclose".equals(state.getStateClass())) {
                openCloseStates.add(state);
            }
        }
        Collections.sort(openCloseStates, new ObjectStateNameComparator(this));
        return openCloseStates;
    }

    /**
     * Keeps the original order of states with no sorting. With classes openclose, config, null and
     * "alarm", the last two are returned.
     */
    public List<ObjectState> getOtherStates() {

        List<ObjectState> otherStates = new ArrayList<>();

        for(ObjectState state : states) {
            if(!"config".equals(state.getStateClass()) && !"openclose".equals(state.getStateClass())) {

                otherStates.add(state);
            }
        }
        return otherStates;
    }

    /**
     * Unsorted; states keep their order in the list.
     */
    public List<ObjectState> getConfigStates() {

        List<ObjectState> configStates = new ArrayList<>();

        for(ObjectState state : states) {
            if("config".equals(state.getStateClass())) {
                configStates.add(state);
            }
        }
        return configStates;
    }

    /**
     * Starts empty so the getters work on results built from a status alone.
     */
    public List<ObjectState> states = new ArrayList<>();

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeTypedList(states);
    }

    public static final Parcelable.Creator<ObjectStateListResult> CREATOR = new ObjectStateListResultCreator();
}
