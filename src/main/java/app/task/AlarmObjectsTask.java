/*
 * Loads the list of service objects and, when it arrives, either opens the list screen or chains
 * to an AlarmObjectDetailsTask if exactly one alarm object exists. onResult runs on the main
 * thread, stores the result and calls this class's own deliver. deliver handles success, retries
 * after timeouts and error messages. On code 200, RequestCallback.handleResult asks getFallback
 * first, and a non-null task there takes the place of onAction.
 */
package app.task;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.widget.Toast;

import app.database.AlarmDao;
import app.database.AlarmEntry;
import app.database.AlarmGroup;
import app.database.AlarmObjectRow;
import app.response.parcel.ServiceObjectListResult;

import eu.dorrivik.service2.model.ServiceObject;
import eu.dorrivik.service2.response.AppRestBaseResult;
import eu.quatelor.seris.client.R;
import eu.quatelor.x_mobileapp.XmobileApplication;
import eu.quatelor.x_mobileapp.services.apprest.PermissionIntentService;
import eu.quatelor.x_mobileapp.ui.objects.AlarmObjectsActivity;

import java.io.EOFException;
import java.net.ConnectException;
import java.net.SocketTimeoutException;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Asks for the object list and then opens it. After a result it may chain on to the details of a
 * single alarm object.
 */
public class AlarmObjectsTask extends RequestTask<ServiceObjectListResult> {

    @Override
    public void execute(RequestCallback c) {
        owner = c;
        if (registered) EventBus.getDefault().register(this);
        // The list screen opens once the objects have arrived, or a single object's details do.
        PermissionIntentService.startGetObjects(c.context);
    }

    @Override
    public void onAction() {
        // Session alarms are reset even when the context is not an Activity and no screen opens.
        XmobileApplication.session.resetAlarms();
        Intent intent = new Intent(getContext(), AlarmObjectsActivity.class);
        if (getContext() instanceof Activity) {
            // The current Activity finishes after starting the list, so it leaves the back stack.
            getContext().startActivity(intent);
            ((Activity) getContext()).finish();
        }
    }


    @Override
    public RequestTask getFallback() {
        // With an empty list nothing is chained, and handleResult goes on to the transformer, the
        // action handler or onAction.
        if (getResult().serviceObjects.size() == 0) {
            return null;
        }
        // Counts alarm objects across all service objects: lists holding 0, 1 and 0 give a total
        // of 1 and chain the details task, while a total of 2 opens the list.
        int alarms = 0;
        for (ServiceObject stav : getResult().serviceObjects) {
            alarms += stav.getAlarmObjects().size();
        }
        if (alarms == 1) {
            // The single object's data come from the first row of the local ordered table, not
            // from the result.
            AlarmDao dao = new AlarmDao(getContext());
            dao.open();
            Cursor cursor = dao.getOrderedCursor();
            cursor.moveToFirst();
            AlarmEntry alarmEntry = AlarmDao.fromCursor(cursor);
            cursor.close();
            dao.close();

            AlarmGroup group = alarmEntry.alarmGroup;
            AlarmObjectRow alarmObject2 = alarmEntry.alarmObject;

            // Group type, group ref, object ref and alarm count go into authType, authRef,
            // reference and alarmCount, in that order.
            return new AlarmObjectDetailsTask(group.groupType, group.groupRef, alarmObject2.ref, alarmObject2.alarmCount);
        } else {
            return null;
        }
    }

    /**
     * Code 200 goes to handleResult. Any other code shows an error, unless the user has cancelled
     * or the screen has detached.
     */
    @Override
    public void deliver() {
        // When the task is not registered, the else branch hands it to handleResult without
        // checking the code.
        if (registered) {
            EventBus.getDefault().unregister(this);
            if (listener != null) {
                if (getResult().getCode() == 200) {
                    ((RequestCallback) listener).handleResult(this);
                } else {
                    RequestCallback rc = (RequestCallback) listener;
                    // A cancelled or detached callback drops the error, with no dialog closing and
                    // no message.
                    if (rc.cancelled || rc.context == null) return;
                    rc.dismissDialog();
                    onError();
                    AppRestBaseResult error = getError();
                    if (error.getT() != null) {
                        // Message used when the throwable matches none of the specific types
                        // below.
                        int resId = R.string.other_exception;
                        if (error.getT() instanceof ConnectException) {
                            resId = R.string.connect_exception;
                        } else if (error.getT() instanceof SocketTimeoutException) {
                            // Retries while retryCount is 0 to 4, so at most five retries follow
                            // the first attempt. rc.execute shows the dialog again and runs this
                            // task again, which registers it once more. handleResult resets the
                            // count after a success.
                            if (rc.retryOnTimeout && rc.retryCount < 5) {
                                rc.retryCount = rc.retryCount + 1;
                                rc.execute(this, true);
                                return;
                            } else {
                                resId = R.string.socket_timeout_exception;
                            }
                        } else if (error.getT() instanceof EOFException) {
                            resId = R.string.empty_functions;
                        }
                        String message = getContext().getResources().getString(resId);
                        Toast.makeText(getContext(), message, Toast.LENGTH_LONG).show();
                        // After the toast, a context that is a TaskResultListener is told that the
                        // task has ended.
                        if (rc.context != null && rc.context instanceof TaskResultListener) {
                            ((TaskResultListener) rc.context).onTaskResult(this);
                        }
                    } else {
                        // handleError returns false only when the result has no service error and
                        // the context is a non-null TaskResultListener, so both branches notify
                        // such a context once, after handleError has shown its message.
                        if (!rc.handleError(getContext(), error)) ((TaskResultListener) rc.context).onTaskResult(this);
                        else if (rc.context != null && rc.context instanceof TaskResultListener) {
                            ((TaskResultListener) rc.context).onTaskResult(this);
                        }
                    }
                }
            }
        } else {
            ((RequestCallback) listener).handleResult(this);
        }
    }

    /**
     * The main thread mode puts the toasts and screen starts in deliver and onAction on the UI
     * thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onResult(ServiceObjectListResult result) {
        setResult(result);
        deliver();
    }

}
