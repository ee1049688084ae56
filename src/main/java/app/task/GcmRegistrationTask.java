/*
 * Queues push registration with GcmRegisterService and reports back to the listener, with a
 * notifications task as the fallback. The constructor turns registered off, so execute neither
 * subscribes to EventBus nor enters the error branch. It queues the registration and at once
 * passes this task to the listener's handleResult.
 */
package app.task;

import android.content.Context;
import android.widget.Toast;

import eu.dorrivik.service2.response.AppRestBaseResult;
import eu.quatelor.seris.client.R;
import eu.quatelor.x_mobileapp.XmobileApplication;
import eu.quatelor.x_mobileapp.services.apprest.GcmRegisterService;

import org.greenrobot.eventbus.EventBus;

import java.io.EOFException;
import java.net.ConnectException;
import java.net.SocketTimeoutException;

public class GcmRegistrationTask extends RequestTask {

    public GcmRegistrationTask() {
        // Setting this before execute runs selects the final else branch there.
        registered = false;
    }

    @Override
    public void execute(RequestCallback callback) {
        this.owner = callback;
        if (registered) EventBus.getDefault().register(this);
        GcmRegisterService.enqueueRegister(this.owner.context);
        if (registered) {
            EventBus.getDefault().unregister(this);
            if (listener != null) {
                // In this branch, any code other than 200 is handled as an error: the dialog is
                // dismissed, onError runs, and the error's throwable chooses the message.
                if (getResult().getCode() != 200) {
                    RequestCallback requestCallback = (RequestCallback) listener;
                    if (!requestCallback.cancelled) {
                        requestCallback.dismissDialog();
                        onError();
                        AppRestBaseResult result = getError();
                        if (result.getT() != null) {
                            Throwable error = result.getT();
                            int messageId;
                            if (error instanceof ConnectException) {
                                messageId = R.string.connect_exception;
                            } else if (error instanceof SocketTimeoutException) {
                                // retry a timed out request a limited number of times
                                if (requestCallback.retryOnTimeout) {
                                    int retries = requestCallback.retryCount;
                                    // Timed-out requests are retried while retryCount is below 5.
                                    // Counts 0 to 4 each lead to another execute, so at most five
                                    // retries happen and the sixth timeout shows the timeout
                                    // message.
                                    if (retries < 5) {
                                        requestCallback.retryCount = retries + 1;
                                        requestCallback.execute(this, true);
                                        // Returning here skips the toast and the listener
                                        // notification for the attempt being retried.
                                        return;
                                    }
                                }
                                messageId = R.string.socket_timeout_exception;
                            } else {
                                // An EOFException gets its own message; any other throwable gets
                                // the generic one.
                                messageId = error instanceof EOFException ? R.string.empty_functions : R.string.other_exception;
                            }
                            String message = getContext().getResources().getString(messageId);
                            Toast.makeText(getContext(), message, Toast.LENGTH_LONG).show();
                            Context context = requestCallback.context;
                            // The context is notified only if it implements TaskResultListener; a
                            // null context fails the instanceof test as well.
                            if (context != null && context instanceof TaskResultListener) {
                                ((TaskResultListener) context).onTaskResult(this);
                            }
                        } else {
                            // With no throwable, handleError decides how the server error is
                            // shown.
                            if (!requestCallback.handleError(getContext(), result)) {
                                ((TaskResultListener) requestCallback.context).onTaskResult(this);
                            }
                            Context context = requestCallback.context;
                            if (context != null && context instanceof TaskResultListener) {
                                ((TaskResultListener) context).onTaskResult(this);
                            }
                        }
                    }
                } else {
                    ((RequestCallback) listener).handleResult(this);
                }
            }
        } else {
            ((RequestCallback) listener).handleResult(this);
        }
    }

    @Override
    public RequestTask getFallback() {
        // The session is told about the registration before the next task is created.
        XmobileApplication.session.onGcmRegistered();
        return new NotificationsTask();
    }
}
