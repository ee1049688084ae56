/*
 * Carries the chosen object's data and session state between screens as a Parcelable. Function
 * lookups scan the strings from alarmObject.getFunctions(), and two of them cache their answer in
 * nullable Boolean fields that also travel through the parcel. writeToParcel and the Parcel
 * constructor must handle the same fields in the same order, with eleven flags packed into one
 * boolean array at the end. Setting demo mode also changes a shared header on
 * AppRestService.sConfig, which affects later requests and not just this object.
 */
package app.prefs;

import android.os.Parcel;
import android.os.Parcelable;

import eu.dorrivik.service2.AppRestService;
import eu.dorrivik.service2.model.AlarmObjectDetails;
import eu.quatelor.x_mobileapp.XmobileApplication;

public class ObjectDetails implements Parcelable {

    public AlarmObjectDetails alarmObject;
    public String name;
    public String description;
    public boolean readOnly;
    public boolean selected;
    public boolean visible;
    public int sortIndex;
    public boolean demoMode = false;
    public boolean confirmed = false;

    public String appType;

    // AuthType and AuthRef of the chosen object's group, sent with every per-object request
    public String authType;
    public String authRef;
    public int alarmCount;
    // set once a login succeeded; BaseActivity sends screens that need a login to LoginActivity without it
    public String session;
    public boolean restricted;
    public boolean keepSession;
    public boolean loadAllObjects;
    public boolean hasAlarmOrTestState;
    public boolean hasOpenCloseState;
    public boolean stateActive;
    public boolean stateFault;
    public boolean statePending;
    public boolean securityChecked;
    public boolean accessGranted;
    public boolean callingDisabled;

    // cached results of the function lookups
    public Boolean contactListEditableCache;
    public Boolean holidayEnabledCache;

    /**
     * Not cached, so each call rescans the function list; any NoContactPhoneEdit entry makes the
     * phone read-only, and an empty list leaves it editable.
     */
    public boolean isPhoneEditable()
    {
        for (String function : alarmObject.getFunctions())
        {
            if("NoContactPhoneEdit".equals(function))
                return false;
        }

        return true;
    }

    /**
     * True only when Contactlist-edit is among the functions; the first answer is stored and
     * returned on every later call, even if alarmObject changes afterwards.
     */
    public boolean isContactListEditable()
    {
        if(contactListEditableCache != null)
            return contactListEditableCache;

        for (String function : alarmObject.getFunctions())
        {
            if ("Contactlist-edit".equals(function))
            {
                contactListEditableCache = true;
                return contactListEditableCache;
            }
        }


        contactListEditableCache = false;
        return contactListEditableCache;
    }

    /**
     * Same caching as isContactListEditable, keyed on the Holiday function.
     */
    public boolean isHolidayEnabled()
    {
        if(holidayEnabledCache != null)
            return holidayEnabledCache;

        for (String function : alarmObject.getFunctions())
        {
            if("Holiday".equals(function))
            {
                holidayEnabledCache = true;
                return true;
            }
        }


        holidayEnabledCache = false;
        return false;
    }

    public static final Creator<ObjectDetails> CREATOR = new DetailsCreator();

    public ObjectDetails() {
        super();
    }

    public int describeContents()
    {
        return 0;
    }

    /**
     * This order is the format the Parcel constructor reads back, so a new field has to go in at
     * the same position in both.
     */
    public void writeToParcel(Parcel parcel, int j)
    {
        parcel.writeParcelable(alarmObject, j);
        parcel.writeString(name);
        parcel.writeString(description);
        parcel.writeByte((byte) (readOnly ? 1 : 0));
        parcel.writeByte((byte) (selected ? 1 : 0));
        parcel.writeByte((byte) (visible ? 1 : 0));
        parcel.writeInt(sortIndex);
        parcel.writeByte((byte) (demoMode ? 1 : 0));
        parcel.writeByte((byte) (confirmed ? 1 : 0));
        parcel.writeString(appType);

        // writeValue keeps null, so an unfilled cache stays unfilled after a round trip instead of
        // turning into false.
        parcel.writeValue(contactListEditableCache);
        parcel.writeValue(holidayEnabledCache);
        parcel.writeString(authType);
        parcel.writeString(authRef);
        parcel.writeInt(alarmCount);
        parcel.writeString(session);
        // The position of each flag in this array sets the index, 0 to 10, that the constructor
        // reads it from.
        parcel.writeBooleanArray(new boolean[] { restricted, keepSession, loadAllObjects, hasAlarmOrTestState,
                hasOpenCloseState, stateActive, stateFault, statePending, securityChecked, accessGranted, callingDisabled });
    }

    public ObjectDetails(Parcel parcel)
    {
        alarmObject = parcel.readParcelable(AlarmObjectDetails.class.getClassLoader());
        name = parcel.readString();
        description = parcel.readString();
        readOnly = parcel.readByte() != 0;
        selected = parcel.readByte() != 0;
        visible = parcel.readByte() != 0;
        sortIndex = parcel.readInt();
        // Goes through setDemoMode, so unpacking also sets or removes the DemoType header; the
        // appType it assigns is overwritten two lines later by the parcelled value.
        setDemoMode(parcel.readByte() != 0);
        confirmed = parcel.readByte() != 0;
        appType = parcel.readString();

        contactListEditableCache = (Boolean) parcel.readValue(Boolean.class.getClassLoader());
        holidayEnabledCache = (Boolean) parcel.readValue(Boolean.class.getClassLoader());
        authType = parcel.readString();
        authRef = parcel.readString();
        alarmCount = parcel.readInt();
        session = parcel.readString();
        // The size must match the eleven flags written, because readBooleanArray fails when the
        // lengths differ.
        boolean[] flags = new boolean[11];
        parcel.readBooleanArray(flags);
        restricted = flags[0];
        keepSession = flags[1];
        loadAllObjects = flags[2];
        hasAlarmOrTestState = flags[3];
        hasOpenCloseState = flags[4];
        stateActive = flags[5];
        stateFault = flags[6];
        statePending = flags[7];
        securityChecked = flags[8];
        accessGranted = flags[9];
        callingDisabled = flags[10];
    }

    /**
     * Turning demo on adds the DemoType header with the current endpoint's AppType, and turning it
     * off removes the header; any exception from the header update is swallowed. The appType and
     * demoMode assignments sit outside the try, so an exception there reaches the caller.
     */
    public void setDemoMode(boolean val)
    {
        try
        {
            if(val)
            {
                String type = XmobileApplication.session.getEndpoint().AppType;
                AppRestService.sConfig.addHeader("DemoType", type);
            }
            else
                AppRestService.sConfig.removeHeader("DemoType");
        }
        catch(Exception e)
        {
            // do nothing on error
        }

        appType = val ? XmobileApplication.session.getEndpoint().AppType : null;
        demoMode = val;

    }

}
