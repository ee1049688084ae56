/*
 * Shows one alarm object's header and a list of the functions it offers, and turns taps on that
 * list into requests whose results open other screens. onCreateActivity builds the header
 * presenter, then builds function records from the object's function names in AppPreferences and
 * filters them through the session. openFunction maps the tapped record's name to a RequestTask.
 * transform receives finished tasks and either stores contact texts, starts the matching activity
 * or rebinds the header with fresh details. The alarms screen is started for a result so
 * onActivityResult can swap the Alarms icon, and each start after the first reloads the details.
 */
package eu.quatelor.x_mobileapp.ui.object.detail;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;

import app.common.ObjectRecord;
import app.common.ContactTextsCache;
import app.database.AlarmDao;
import app.prefs.AppPreferences;
import app.response.parcel.AlarmObjectDetailsResult;
import app.response.parcel.ContactTextsResult;
import app.task.AlarmObjectDetailsTask;
import app.task.AlarmObjectSchedulesTask;
import app.task.AlarmObjectStatesTask;
import app.task.AlarmObjectTestTask;
import app.task.CameraListTask;
import app.task.ContactListsWithOptionsTask;
import app.task.ContactsTask;
import app.task.LogTask;
import app.task.AlarmObjectOverviewTask;
import app.task.ContactTextsTask;
import app.task.RequestCallback;
import app.task.RequestTask;
import app.task.TaskTransformer;
import app.base.BaseActivity;
import ui.alarm.detail.AlarmObjectDetailsPresenter;
import ui.alarm.detail.FunctionClickListener;
import ui.alarm.detail.FunctionRowAdapter;
import app.util.RequestUtils;

import eu.dorrivik.service2.model.AlarmObjectDetails;
import eu.quatelor.seris.client.R;
import eu.quatelor.x_mobileapp.XmobileApplication;
import eu.quatelor.x_mobileapp.ui.account.login.LoginActivity;
import eu.quatelor.x_mobileapp.ui.object.alarm.AlarmObjectAlarmsActivity;
import eu.quatelor.x_mobileapp.ui.object.contact.AlarmObjectContactsActivity;
import eu.quatelor.x_mobileapp.ui.object.contact.AlarmObjectContactsOldStyleActivity;
import eu.quatelor.x_mobileapp.ui.object.contact.ContactsOverviewActivity;
import eu.quatelor.x_mobileapp.ui.object.log.AlarmObjectLogActivity;

import java.util.ArrayList;
import java.util.List;

public class AlarmObjectDetailsActivity extends BaseActivity implements TaskTransformer {

    /**
     * Set from the incoming model at creation and replaced only when an AlarmObjectDetailsTask
     * returns non-null details; its reference is what onStart sends when reloading.
     */
    public AlarmObjectDetails alarmObjectDetails;
    /**
     * One ObjectRecord per offered function: recordName is the function key, recordId the label
     * string resource and recordType the icon drawable. openFunction indexes this list by click
     * position, so it must stay in the order the adapter shows.
     */
    public List<ObjectRecord> functions;
    public ListView functionList;
    public AlarmObjectDetailsPresenter header;

    /**
     * False during creation so the first onStart sends no request; onStart sets it true at its
     * end, so every later start reloads the details.
     */
    public boolean refreshOnStart = false;
    /**
     * True only between the end of onCreateActivity and the next onStart, which restores the
     * session once and clears it.
     */
    public boolean initialized = false;

    @Override
    public void onCreateActivity(Bundle savedInstanceState) {

        // Without a model the method returns before any view, header or function list is set up.
        if (this.model == null) {
            return;
        }
        refreshOnStart = false;
        this.alarmObjectDetails = (AlarmObjectDetails) this.model;

        XmobileApplication.session.initToolbar();
        ViewGroup rootView = inflateContentWithTitle(R.layout.alarmobjectdetails,
            getResources().getString(R.string.cl) + AppPreferences.getDetails().alarmObject.getReference());

        this.header = new AlarmObjectDetailsPresenter(this, AppPreferences.getDetails().alarmObject);
        header.rootView = (ViewGroup) header.activity.getLayoutInflater().inflate(R.layout.alarmobjectheader, rootView, false);
        rootView.addView(header.rootView, 0);
        Button editButton = (Button) header.rootView.findViewById(R.id.editButton);
        ImageView pictureView = (ImageView) header.rootView.findViewById(R.id.picview);
        pictureView.setVisibility(View.VISIBLE);
        editButton.setVisibility(XmobileApplication.session.canEditDetails() ? View.VISIBLE : View.GONE);
        header.bind();

        functions = new ArrayList<>();
        XmobileApplication.session.prepareFunctions();

        // Any one of the three state flags selects the active icon; for example, only statePending
        // true gives state 1 and function_state_active.
        if (hasFunction("ViewStates")) {
            int state = (AppPreferences.getDetails().stateActive
                || AppPreferences.getDetails().stateFault
                || AppPreferences.getDetails().statePending) ? 1 : 0;
            addFunction("ViewStates", R.string.function_state,
                (state != 0) ?
                    R.drawable.function_state_active
                    : R.drawable.function_state);
        }
        // The record is keyed "Alarms", the name openFunction and onActivityResult match, though
        // it is offered only when the object lists "CancelAlarm".
        if (hasFunction("CancelAlarm")) {
            // An alarmCount other than 0 starts with the zone_alarm icon; onActivityResult can
            // swap it later.
            addFunction("Alarms", R.string.function_alarms,
                (AppPreferences.getDetails().alarmCount != 0) ?
                    R.drawable.zone_alarm
                    : R.drawable.function_alarms);
        }
        // Holding both the view and the edit right still adds a single Contacts entry.
        if (hasFunction("Contactlist-view") || hasFunction("Contactlist-edit")) {
            addFunction("Contacts", R.string.function_contacts, R.drawable.function_contacts);
        }
        if (hasFunction("Overtime")) {
            addFunction("Overtime", R.string.function_overtime, R.drawable.function_overtime);
        }
        if (hasFunction("Teststate")) {
            addFunction("Teststate", R.string.function_test, R.drawable.function_test);
        }
        if (hasFunction("LogLines")) {
            addFunction("LogLines", R.string.function_log, R.drawable.function_log);
        }

        // filterItems runs after all records are added, and the list it returns replaces
        // functions; the adapter and openFunction both use that returned list.
        functions = XmobileApplication.session.filterItems(functions);
        // Clears any ContactTextsResult that transform stored from a ContactTextsTask.
        ContactTextsCache.getInstance().contactTexts = null;
        initialized = true;

        functionList = (ListView) findViewById(R.id.listView);
        // With an empty list no adapter is set, so functionList.getAdapter() stays null; transform
        // checks for that before notifying.
        if (functions.size() == 0) {
            functionList.setVisibility(View.GONE);
            findViewById(R.id.no_functions).setVisibility(View.VISIBLE);
        } else {
            FunctionRowAdapter adapter = new FunctionRowAdapter(this, this, R.layout.function_row, functions);
            functionList.setAdapter(adapter);
            functionList.setOnItemClickListener(new FunctionClickListener(this));
        }
    }

    /**
     * Exact, case-sensitive match against each of the object's function names; an empty name list
     * gives false.
     */
    public final boolean hasFunction(String function) {
        for (String aFunction : AppPreferences.getDetails().alarmObject.getFunctions()) {
            if (function.equals(aFunction)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        // 61765: returning from the alarms screen, update the alarms icon
        if (requestCode == 61765) {
            // Only the record named Alarms changes: resultCode 1 sets function_alarms and 2 sets
            // zone_alarm. Any other code, such as RESULT_CANCELED (0) or RESULT_OK (-1), leaves
            // icon at -1, so nothing is redrawn or forwarded.
            for (ObjectRecord record : functions) {
                if ("Alarms".equals(record.recordName)) {
                    int icon = -1;
                    switch (resultCode) {
                        case 1: {
                            icon = R.drawable.function_alarms;
                            break;
                        }
                        case 2: {
                            icon = R.drawable.zone_alarm;
                            break;
                        }
                    }
                    if (icon != -1) {
                        record.recordType = icon;
                        functionList.invalidateViews();
                        // Forwards the same code to whoever started this screen, so the icon
                        // change can propagate up.
                        setResult(resultCode);
                    }
                }
            }
        }
        // A RESULT_OK coming back under request code 100 closes this screen as well.
        if (requestCode == 100) {
            if (resultCode == Activity.RESULT_OK) {
                finish();
            }
        }
    }

    @Override
    public void onBackPressed() {
        // The default back handling runs first. The code then counts the rows of the ordered alarm
        // cursor, and if exactly one remains it opens the login screen. Any exception from the
        // database work is swallowed, leaving plain back behaviour.
        super.onBackPressed();
        try {
            AlarmDao rep = new AlarmDao(this);
            rep.open();
            Cursor ordered = rep.getOrderedCursor();
            int count = ordered.getCount();
            ordered.close();
            rep.close();
            if (count == 1) {
                // The logout extra is the inverse of keepSession: kept sessions are not logged
                // out.
                Boolean logout = true;
                if (AppPreferences.getDetails().keepSession) {
                    logout = false;
                }
                Intent intent = new Intent(this, LoginActivity.class);
                // NEW_TASK with CLEAR_TASK removes every activity in the task, so login becomes
                // the only screen.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                intent.putExtra("param_extra_logout", logout);
                this.startActivity(intent);
                finish();
            }
        } catch (Exception e) {
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        XmobileApplication application = (XmobileApplication) getApplication();
        // Runs on every start, before the one-time restore and the reload.
        application.refreshSession(false);

        if (initialized) {
            XmobileApplication.session.restoreSession();
            initialized = false;
        }

        if (refreshOnStart) {
            String authType = AppPreferences.getDetails().authType;
            String authRef = AppPreferences.getDetails().authRef;
            String reference = alarmObjectDetails.getReference();
            // The stored alarmCount is passed as the task's type argument.
            int type = AppPreferences.getDetails().alarmCount;
            AlarmObjectDetailsTask task = new AlarmObjectDetailsTask(authType, authRef, reference, type, false);
            // transform handles the finished AlarmObjectDetailsTask by rebinding the header.
            new RequestCallback(this).execute(task, true);
        }
        refreshOnStart = true;
    }

    @Override
    public RequestTask transform(RequestTask task) {

        // The checks are separate ifs matched on runtime type, so each task reaches exactly the
        // branches its class passes.
        if (task instanceof ContactTextsTask) {
            ContactTextsResult textsResult = ((ContactTextsTask) task).getResult();
            ContactTextsCache.getInstance().contactTexts = textsResult;
        }

        if (task instanceof AlarmObjectOverviewTask) {

            Intent intent = new Intent(this, AlarmObjectAlarmsActivity.class);
            intent.putExtra("model", ((AlarmObjectOverviewTask) task).getResult().alarmObjectOverview);
            // Request code 61765 is the one onActivityResult checks to update the Alarms icon.
            this.startActivityForResult(intent, 61765);
        }

        if (task instanceof ContactsTask) {

            // The session flag picks the old-style or the newer contacts screen; both receive the
            // ContactsTask result under "model".
            Intent intent = new Intent(this, (XmobileApplication.session.isOldStyleContacts()) ?
                AlarmObjectContactsOldStyleActivity.class
                : AlarmObjectContactsActivity.class);
            intent.putExtra("model", ((ContactsTask) task).getResult());
            startActivity(intent);
        }

        if (task instanceof ContactListsWithOptionsTask) {

            Intent intent = new Intent(this, ContactsOverviewActivity.class);
            intent.putExtra("model", ((ContactListsWithOptionsTask) task).getResult());
            startActivity(intent);
        }

        // The intent carries no extra; openFunction starts this screen directly instead of running
        // LogTask.
        if (task instanceof LogTask) {

            final Intent intent = new Intent(this, AlarmObjectLogActivity.class);
            startActivity(intent);
        }

        if (task instanceof AlarmObjectDetailsTask) {

            // Refreshes the list views; the functions list itself is not rebuilt from the new
            // details.
            ArrayAdapter adapter = (ArrayAdapter) functionList.getAdapter();
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }

            final AlarmObjectDetails details = ((AlarmObjectDetailsResult) task.getResult()).alarmObjectDetails;
            // Null details keep the previous details and header; the header is rebound only when
            // it and its root view exist.
            if (details != null) {
                alarmObjectDetails = details;
                if (header != null) {
                    header.details = alarmObjectDetails;
                    if (header.rootView != null) {
                        header.bind();
                    }
                }
            }
        }

        // Always returns null for every task type.
        return null;
    }

    /**
     * position indexes functions; a name matching no branch leaves task null and nothing happens.
     */
    public static void openFunction(AlarmObjectDetailsActivity activity, int position) {
        String function = activity.functions.get(position).recordName;
        RequestTask task = null;
        if ("Cameras".equals(function)) {
            task = new CameraListTask();
        } else if ("Overtime".equals(function)) {
            task = new AlarmObjectSchedulesTask(
                AppPreferences.getDetails().authType,
                AppPreferences.getDetails().authRef,
                AppPreferences.getDetails().alarmObject.getReference());
        } else if ("ViewStates".equals(function)) {
            task = new AlarmObjectStatesTask();
        } else if ("LogLines".equals(function)) {
            task = new LogTask();
        } else if ("Teststate".equals(function)) {
            task = new AlarmObjectTestTask();
        } else if ("Alarms".equals(function)) {
            task = new AlarmObjectOverviewTask();
        } else if ("Contacts".equals(function)) {
            // ContactListsWithOptionsTask's result is sent by transform to ContactsOverviewActivity.
            if (XmobileApplication.session.isContactsOverviewEnabled()) {
                task = new ContactListsWithOptionsTask();
            } else {
                task = new ContactsTask();
            }
        }
        if (task != null) {
            // LogTask is never executed; the log screen opens immediately.
            if (task instanceof LogTask) {
                activity.startActivity(new Intent(activity, AlarmObjectLogActivity.class));
            } else {
                RequestUtils.execute(activity, task, true);
            }
        }
    }

    /**
     * Records are appended in call order, which fixes the order of the list on screen.
     */
    public final void addFunction(String functionName, int resourceString, int drawable) {
        ObjectRecord functionRecord = new ObjectRecord();
        functionRecord.recordName = functionName;
        functionRecord.recordId = resourceString;
        functionRecord.recordType = drawable;
        functions.add(functionRecord);
    }

}
