/*
 * Lists the alarms of an AlarmObjectOverview model. Tapping an alarm opens a Yes/Ignore dialog,
 * and parked calls get a second confirmation. Confirming runs an AlarmCancelTask. transform
 * handles finished tasks: a "0" result reloads the list through an AlarmObjectOverviewTask or
 * closes the screen, and any other code opens AlarmCancelActivity. onTaskResult handles cancel
 * errors. The activity result is 1 when no alarms remain and 2 when some remain. The fields
 * dialog, adapter, alarms and overview are shared by all of these paths.
 */
package eu.quatelor.x_mobileapp.ui.object.alarm;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import app.task.TaskTransformer;
import app.task.TaskResultListener;
import app.task.RequestCallback;
import app.task.RequestTask;
import app.task.AlarmCancelTask;
import app.task.AlarmObjectOverviewTask;
import app.response.parcel.AlarmObjectOverviewResult;
import app.response.parcel.CancelAlarmResult;
import app.prefs.AppPreferences;
import app.ui.alarms.AlarmGridAdapter;
import app.base.BaseActivity;

import eu.dorrivik.service2.model.AlarmObjectAlarms;
import eu.dorrivik.service2.model.AlarmObjectOverview;
import eu.dorrivik.service2.response.ServiceError;
import eu.quatelor.seris.client.R;
import eu.quatelor.x_mobileapp.XmobileApplication;

import java.util.List;

public class AlarmObjectAlarmsActivity extends BaseActivity implements AdapterView.OnItemClickListener, TaskTransformer, TaskResultListener {

    /**
     * Only one dialog is tracked: a showing dialog is dismissed before a new one replaces it, and
     * onDestroy dismisses the last one.
     */
    public AlertDialog dialog;


    public AlarmGridAdapter adapter;
    public ListView alarmList;


    public AlarmObjectOverview overview;
    /**
     * transform uses this list's size, taken before a cancel, to choose between reloading and
     * closing.
     */
    public List<AlarmObjectAlarms> alarms;

    @Override
    public void onCreateActivity(Bundle savedInstanceState) {
        XmobileApplication.session.isDebugMode();

        // Without a model, nothing is inflated, so alarmList and adapter stay null.
        if (model == null){
            return;
        }

        overview = (AlarmObjectOverview) model;
        String title = getResources().getString(R.string.cl) +  AppPreferences.getDetails().alarmObject.getReference();
        inflateContentWithTitle(R.layout.fragment_alarm, title);

        alarmList = (ListView)findViewById(R.id.alarm_list);
        alarms = overview.getAlarms();

        if (alarms.size() == 0) {
            TextView text = (TextView)findViewById(R.id.no_alarms);
            text.setVisibility(TextView.VISIBLE);
            // Result 1 means no alarms remain and 2 means some remain. transform sets the same
            // codes after a cancel or a reload.
            setResult(1);
        } else {
            setResult(2);
        }
        // An adapter is set even for an empty list, so the reload path in transform always has an
        // adapter to clear.
        adapter = new AlarmGridAdapter(this, alarms);
        alarmList.setAdapter(adapter);
        alarmList.setOnItemClickListener(this);
    }

    @Override
    public void onTaskResult(RequestTask task) {
        // task.getError() must not be null when this callback runs; its ServiceError is null
        // after a network failure, which RequestTask.deliver has already reported.
        ServiceError error = task.getError().getError();
        if (XmobileApplication.session.isDebugMode()) {
            new StringBuilder("onActionError ")
                    .append(error.getErrorCode())
                    .append(" ")
                    .append(error.getErrorText())
                    .toString();
        }

        // Only cancel errors are handled. Errors from other tasks leave the screen open with
        // nothing shown.
        if (task instanceof AlarmCancelTask) {
            AlarmCancelTask alarmsTask = (AlarmCancelTask) task;
            // "Not Allowed" sends the alarm to AlarmCancelActivity so the user can call the ARC
            // instead. Any other non-null error shows its text in a toast.
            if (error != null && error.getErrorCode().equals("Not Allowed")) {
                Intent intent = new Intent(this, AlarmCancelActivity.class);
                intent.putExtra("model", alarmsTask.getAlarm());
                startActivity(intent);
            } else if (error != null) {
                hideProgress();
                Toast.makeText(this, error.getErrorText(), Toast.LENGTH_LONG).show();
            }
            // The screen closes after every cancel error, including one whose ServiceError is
            // null.
            finish();
        }

    }

    public final void cancelAlarm(int position) {
        // The alarm is looked up from the current adapter by the clicked position when the user
        // confirms. The outcome comes back through transform or onTaskResult, and both branch on
        // AlarmCancelTask.
        AlarmCancelTask alarmRequestTask = new AlarmCancelTask(adapter.getItem(position));
        RequestCallback actionHelper = new RequestCallback(this);
        actionHelper.execute(alarmRequestTask, true);
    }

    @Override
    public void onDestroy() {
        // The dialog is dismissed before super.onDestroy so it does not outlive its window.
        if (dialog != null && dialog.isShowing())
            dialog.dismiss();
        super.onDestroy();
    }

    @Override
    public void onItemClick(AdapterView<?> av, View view, final int position, long id) {
        // The selection is reported to the session before the null check, so a tap on a null item
        // is counted too.
        XmobileApplication.session.onAlarmSelected();

        final AlarmObjectAlarms alarm = adapter.getItem(position);

        if (alarm == null) {
            return;
        }

        String title = alarm.getProblem();
        String message = getString(R.string.alarm_cancel_desc);
        if (dialog != null && dialog.isShowing())
            dialog.dismiss();
        dialog = new AlertDialog.Builder(AlarmObjectAlarmsActivity.this).setTitle(title).setMessage(message).setPositiveButton(
                getString(R.string.yes),
                (dialog, which) -> {
                    // A parked call needs a second confirmation with an empty title, and the
                    // cancel is sent only from that dialog's Yes button.
                    if (alarm.getParkedCall()) {
                        String parkTitle = "";
                        String parkMessage = getString(R.string.alarm_cancel_parked_call_desc);
                        if (this.dialog != null && this.dialog.isShowing())
                            this.dialog.dismiss();
                        this.dialog = new AlertDialog.Builder(AlarmObjectAlarmsActivity.this).setTitle(parkTitle).setMessage(parkMessage).setPositiveButton(
                                getString(R.string.yes),
                                (dialog1, which1) -> {
                                    cancelAlarm(position);
                                    dialog1.dismiss();
                                }).show();
                    } else {
                        cancelAlarm(position);
                    }

                    // Inside this lambda, dialog is the DialogInterface parameter, meaning the
                    // first dialog, while this.dialog is the field, which the parked-call branch
                    // has already replaced.
                    dialog.dismiss();
                }).setNegativeButton(
                getString(R.string.alarm_ignore),
                (dialog, which) -> {
                    // Ignore only closes the dialog and sends nothing.
                    dialog.dismiss();
                }).create();
        dialog.show();
    }

    @Override
    public RequestTask transform(RequestTask task) {
        if (XmobileApplication.session.isDebugMode()) {
            new StringBuilder("onActionDone ")
                    .append(task.getClass().toString())
                    .toString();
        }

        if (task instanceof AlarmCancelTask) {
            AlarmCancelTask alarmsTask = (AlarmCancelTask) task;
            // The result must be a CancelAlarmResult. A result code of "0" means the cancel
            // succeeded.
            CancelAlarmResult wrapper = alarmsTask.getResult();
            String resultCode = wrapper.appRestResult.getResultCode();
            if (resultCode.equals("0")) {
                Toast.makeText(this, R.string.alarm_cancelled, Toast.LENGTH_LONG).show();
                // The count is taken from before the cancel. With 3 alarms the list is reloaded
                // through an AlarmObjectOverviewTask; with 1 alarm the result is set to 1 and the screen
                // closes.
                if (alarms.size() > 1) {
                    // The result is set to 2 before the reload. If the reload then finds no
                    // alarms, the AlarmObjectOverviewTask branch changes it to 1.
                    setResult(2);
                    // reload the remaining alarms
                    return new AlarmObjectOverviewTask();
                }
                setResult(1);
                finish();
            } else {
                // Any code other than "0" hands the same alarm to AlarmCancelActivity and closes
                // this list.
                Intent intent = new Intent(this, AlarmCancelActivity.class);
                intent.putExtra("model", alarmsTask.getAlarm());
                startActivity(intent);
                finish();
            }
        }
        // This is a separate if rather than an else, but an AlarmCancelTask never matches it, so
        // each task runs only one branch.
        if (task instanceof AlarmObjectOverviewTask) {
            AlarmObjectOverviewTask permissionTask = (AlarmObjectOverviewTask) task;
            AlarmObjectOverviewResult result = permissionTask.getResult();

            overview = result.alarmObjectOverview;
            model=overview;
            // The refreshed overview is written back under the same "model" extra this activity
            // was started with, so the intent holds the current data.
            getIntent().putExtra("model", model);
            alarms = overview.getAlarms();
            if (alarms.size() == 0) {
                Toast.makeText(this, R.string.no_alarms, Toast.LENGTH_SHORT).show();
                // An empty reload keeps the screen open with a toast and an emptied adapter, and
                // sets the result to 1. The no_alarms text is not shown on this path.
                adapter.clear();
                setResult(1);
            } else {
                // A new adapter replaces the old one, and onItemClick and cancelAlarm read the
                // field, so later taps use the reloaded list.
                adapter = new AlarmGridAdapter(this, alarms);
                alarmList.setAdapter(adapter);
                alarmList.invalidateViews();
                setResult(2);
            }
        }
        // Returns null for every path except the reload after a successful cancel with more than
        // one alarm.
        return null;
    }

}
