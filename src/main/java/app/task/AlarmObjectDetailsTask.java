/*
 * Fetches the details of one alarm object through PermissionIntentService and, once the result
 * event arrives, saves them as the app's current object details and may open the details screen.
 * execute registers the task on the default EventBus when registered is set, then starts the
 * request. onResult stores the result and calls deliver, after which RequestCallback.handleResult
 * may run onAction. onAction writes AppPreferences.details before it builds the intent.
 * createIntent trims the object's function list to suit the session's alarm type.
 */
package app.task;

import android.app.Activity;
import android.content.Intent;

import app.prefs.AppPreferences;
import app.prefs.ObjectDetails;
import app.response.parcel.AlarmObjectDetailsResult;

import eu.dorrivik.service2.model.AlarmObjectDetails;
import eu.quatelor.x_mobileapp.XmobileApplication;
import eu.quatelor.x_mobileapp.services.apprest.PermissionIntentService;
import eu.quatelor.x_mobileapp.ui.object.detail.AlarmObjectDetailsActivity;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class AlarmObjectDetailsTask extends RequestTask<AlarmObjectDetailsResult> {

    public String authType;

    public String authRef;

    public String reference;


    /**
     * Only a value above zero starts the screen for a result; the default -1 and zero both lead to
     * a plain startActivity.
     */
    public int requestCode = -1;

    /**
     * Not sent with the request; it is copied into the saved details in onAction.
     */
    public int alarmCount;

    public boolean launchActivity;

    /**
     * Leaves requestCode at -1, so the details screen opens with a plain startActivity.
     */
    public AlarmObjectDetailsTask(String authType, String authRef, String reference, int alarmCount) {
        this.authType = authType;
        this.authRef = authRef;
        this.reference = reference;
        this.alarmCount = alarmCount;
        launchActivity = true;
    }

    /**
     * With launchActivity false, onAction only stores the details.
     */
    public AlarmObjectDetailsTask(String authType, String authRef, String reference, int alarmCount, boolean launchActivity) {
        this.authType = authType;
        this.authRef = authRef;
        this.reference = reference;
        this.alarmCount = alarmCount;
        this.launchActivity = launchActivity;
    }

    public AlarmObjectDetailsTask(String authType, String authRef, String reference, int alarmCount, int requestCode) {
        this.authType = authType;
        this.authRef = authRef;
        this.reference = reference;
        this.requestCode = requestCode;
        this.alarmCount = alarmCount;
        launchActivity = true;
    }

    @Override
    public void execute(RequestCallback c) {
        owner = c;
        // Without registration the result event is not received here; RequestCallback.execute then
        // calls deliver itself when isRegistered is false.
        if (registered) EventBus.getDefault().register(this);
        PermissionIntentService.startGetObjectDetails(c.context, authType, authRef, reference);
    }

    @Override
    public void onAction() {
        ObjectDetails details = new ObjectDetails();
        details.alarmObject = getResult().alarmObjectDetails;
        details.authRef = authRef;
        details.authType = authType;
        // Session and demo mode carry over from the details that AppPreferences.getDetails returns
        // at this point, before the assignment below replaces AppPreferences.details.
        details.session = AppPreferences.getDetails().session;
        details.alarmCount = alarmCount;
        details.setDemoMode(AppPreferences.getDetails().demoMode);
        // Exact string matches on the available states: for ["open", "test"] both flags are true,
        // and for ["alarm"] only this one is.
        details.hasAlarmOrTestState = getResult().alarmObjectDetails.getAvailableStates().contains("alarm")
                || getResult().alarmObjectDetails.getAvailableStates().contains("test");
        details.hasOpenCloseState = getResult().alarmObjectDetails.getAvailableStates().contains("open")
                || getResult().alarmObjectDetails.getAvailableStates().contains("close");
        AppPreferences.details = details;
        if (launchActivity) {
            Intent intent = createIntent();
            // When the context is not an Activity, no screen opens, though the details have
            // already been stored.
            if (getContext() instanceof Activity) {
                if (requestCode > 0) {
                    ((Activity) getContext()).startActivityForResult(intent, requestCode);
                }
                else {
                    getContext().startActivity(intent);
                }
            }
        }
    }

    public Intent createIntent() {
        List<String> finalFunctions = getResult().alarmObjectDetails.getFunctions();
        AlarmObjectDetails alarmObjectDetails = getResult().alarmObjectDetails;
        String[] options;
        // Chooses by the alarm type's ordinal position, so the order of that enum's constants
        // decides which functions are removed.
        switch (XmobileApplication.session.getAlarmType().ordinal()) {
            case 0:
                options = new String[] { "Teststate" };
                break;
            case 1:
                options = new String[] { "Overtime", "Holiday" };
                break;
            case 2:
                options = new String[] { "Overtime" };
                break;
            default:
                options = new String[] {};
        }
        // Drop the functions that the current alarm type does not offer
        if (finalFunctions != null) {
            // Builds a new list of the kept entries in their original order, with exact
            // case-sensitive matches; with ordinal 1, ["Overtime", "Alarm", "Holiday"] becomes
            // ["Alarm"]. A null list stays null.
            List<String> tempFunctions = new ArrayList<>();
            for (String functionOption : finalFunctions) {
                boolean hasOption = false;
                for (String option : options) {
                    if (functionOption.equals(option)) {
                        hasOption = true;
                        break;
                    }
                }
                if (!hasOption) {
                    tempFunctions.add(functionOption);
                }
            }
            finalFunctions = tempFunctions;
        }
        // The result's details object gets the trimmed list before it goes into the intent.
        alarmObjectDetails.setFunctions(finalFunctions);
        Intent intent = new Intent(getContext(), AlarmObjectDetailsActivity.class);
        putModel(intent, getResult().alarmObjectDetails);
        return intent;
    }

    @Subscribe
    public void onResult(AlarmObjectDetailsResult result) {
        // Runs on the posting thread, as no thread mode is given.
        setResult(result);
        deliver();
    }


}
