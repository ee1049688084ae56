package app.task;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.Toast;

import app.base.BaseActivity;

import eu.dorrivik.service2.response.AppRestBaseResult;
import eu.dorrivik.service2.response.ServiceError;
import eu.quatelor.seris.client.R;
import eu.quatelor.x_mobileapp.ui.account.UnlockActivity;
import eu.quatelor.x_mobileapp.ui.account.credentials.CredentialsActivity;
import eu.quatelor.x_mobileapp.ui.account.register.RegisterActivity;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * Runs a RequestTask and handles what comes back. It can show a progress dialog while the task
 * runs. When a result arrives it chains a follow-up task or lets the context handle it. If neither
 * takes over, it closes the dialog and runs the task's action.
 */
public class RequestCallback implements RequestTask.ResultHandler, DialogInterface.OnCancelListener{

    /**
     * detach() sets this to null. Code that must do nothing after detaching checks it for null
     * first.
     */
    public Context context;

    public final ProgressDialog progressDialog;

    /**
     * AlarmObjectsTask.deliver reads this. While it is true, a socket timeout re-runs the task
     * instead of showing an error.
     */
    public boolean retryOnTimeout = true;

    /**
     * Counts timeout retries, up to 5. handleResult sets it back to 0 each time a result gets
     * through.
     */
    public int retryCount = 0;

    public boolean cancelled = false;


    /**
     * The dialog is built here, so c must be a live context even though context may be cleared
     * later.
     */
    public RequestCallback(Context c) {
        context = c;
        progressDialog = new ProgressDialog(context);
        progressDialog.setMessage(context.getString(R.string.loading));
        progressDialog.setOnCancelListener(this);
    }

    /**
     * b chooses whether the dialog is shown, and it is shown only while a context is attached.
     * Clearing cancelled lets a callback be reused after the user cancelled.
     */
    public void execute(RequestTask rt, boolean b) {
        cancelled = false;
        if (b && context != null) {
            progressDialog.show();
        }
        rt.setListener(this);
        rt.execute(this);
        // A task not registered on the EventBus gets no reply event, so it is delivered at once.
        // Registered tasks deliver from their @Subscribe method instead.
        if (!rt.isRegistered()) rt.deliver();
    }

    /**
     * Does nothing once detached.
     */
    public final void dismissDialog() {
        if (context == null) return;
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    /**
     * Runs when the user cancels the dialog. Results that arrive later are dropped by
     * handleResult, and a TaskFinishListener context is told the task is over.
     */
    @Override
    public void onCancel(DialogInterface dialogInterface) {
        cancelled = true;
        if (context instanceof TaskFinishListener) {
            ((TaskFinishListener) context).onFinished();
        }
    }

    /**
     * Returns false only when the result has no ServiceError and the attached context is a
     * TaskResultListener; in every other case it returns true.
     */
    public boolean handleError(Context c, AppRestBaseResult result) {
        ServiceError error = result.getError();
        if (error == null) {
            String message = c.getString(R.string.other_exception);
            Toast.makeText(c, message, Toast.LENGTH_LONG).show();
            return context == null || !(context instanceof TaskResultListener);
        } else {
            String message = null;
            int type = 0;
            // Turns the server's error code into a case number. Any code not listed becomes -1 and
            // is handled by the default branch.
            switch (error.getErrorCode()) {
                case "WantCredentials":
                    type = 0;
                    break;
                case "LoginAgain":
                    type = 1;
                    break;
                case "PasswordNotAllowed":
                    type = 2;
                    break;
                case "CookieExpired":
                    type = 3;
                    break;
                case "RegisterAgain":
                    type = 4;
                    break;
                case "ResetPasswordAgain":
                    type = 5;
                    break;
                case "CaptchaRequired":
                    type = 6;
                    break;
                case "NoAuthorization":
                    type = 7;
                    break;
                case "UserNotAllowed":
                    type = 8;
                    break;
                case "UserLocked":
                    type = 9;
                    break;
                default:
                    type = -1;
            }
            switch (type) {
                case 0:
                    // Does not open the credentials screen again if it is already showing.
                    if (!(c instanceof CredentialsActivity)) {
                        Intent credentialsIntent = new Intent(c, CredentialsActivity.class);
                        credentialsIntent.putExtra("model", result);
                        c.startActivity(credentialsIntent);
                    }
                    break;
                case 1:
                    // Logged out. Start login screen
                    if (c instanceof BaseActivity) {
                        ((BaseActivity) c).hideProgress();
                    }
                    Intent loginIntent = new Intent(c, UnlockActivity.class);
                    loginIntent.putExtra("model", result);
                    c.startActivity(loginIntent);
                    break;
                // These codes show no toast and open no screen.
                case 2:
                case 3:
                case 4:
                case 5:
                case 6:
                    break;
                case 7:
                case 8:
                case 9:
                    // If the server sent no error text, message stays null and no toast is shown.
                    message = error.getErrorText();
                    break;
                default:
                    // For unknown codes, the server's text is used if it is not empty; otherwise
                    // the generic server_error string is shown.
                    if (error.getErrorText() != null && !error.getErrorText().isEmpty()) {
                        message = error.getErrorText();
                    } else {
                        message = c.getResources().getString(R.string.server_error);
                    }
                    break;
            }

            // A null message means the error was handled without a toast or by opening another
            // screen.
            if (message != null) {
                if (c instanceof BaseActivity) {
                    ((BaseActivity) c).hideProgress();
                }

                // On the register screen a UserNotAllowed error shows no toast
                if (context instanceof RegisterActivity) {
                    // If the comparison throws, the toast is still shown.
                    try {
                        if (!error.getErrorCode().equalsIgnoreCase("UserNotAllowed")) {
                            Toast.makeText(c, message, Toast.LENGTH_LONG).show();
                        }
                    } catch (Exception e) {
                        Toast.makeText(c, message, Toast.LENGTH_LONG).show();
                    }
                } else {
                    Toast.makeText(c, message, Toast.LENGTH_LONG).show();
                }
            }
            return true;
        }
    }

    /**
     * Checked in this order: the task's fallback, then a TaskTransformer context, then a
     * TaskActionHandler context. Only when none of them takes over is the dialog closed and onAction
     * run. A cancelled or detached callback drops the result.
     */
    public void handleResult(RequestTask t) {
        if (cancelled || context == null) return;

        // A result got through, so the timeout retry count starts again for whichever task runs
        // next.
        retryCount = 0;

        RequestTask fallback = t.getFallback();
        if (fallback != null) {
            if (!cancelled) {
                fallback.setListener(this);
                // The chained task uses this same callback, so the dialog stays up and cancelling
                // still applies to it.
                fallback.execute(this);
            }
            return;
        }
        if (context != null && context instanceof TaskTransformer) {
            RequestTask next = ((TaskTransformer) context).transform(t);
            if (next != null) {
                if (!cancelled) {
                    next.setListener(this);
                    next.execute(this);
                }
                return;
            }
        }
        if (context != null && context instanceof TaskActionHandler) {
            // First ask an action handler that the context declares for this task's class
            TaskTypeToken ttt = new TaskTypeToken(this);
            Type tttType = ttt.getType();
            // Looks only at interfaces the context's own class implements directly.
            // TaskActionHandler<X> matches only when X is exactly this task's class, not a
            // superclass of it.
            for (Type type : context.getClass().getGenericInterfaces()) {
                if (type instanceof ParameterizedType) {
                    ParameterizedType pt = (ParameterizedType) type;
                    if (pt.getRawType() == tttType) {
                        for (Type argument : pt.getActualTypeArguments()) {
                            if (t.getClass().equals((Class<RequestTask>) argument)) {
                                if (((TaskActionHandler) context).handleAction(t)) {
                                    return;
                                }
                            }
                        }
                    }
                }
            }
            // Then asks the handler without checking its type. A true answer means the handler has
            // taken over, so onAction is skipped.
            if (((TaskActionHandler) context).handleAction(t)) {
                return;
            }
        }
        dismissDialog();
        t.onAction();

    }

    /**
     * Call this when the context goes away. Later results will then leave it alone, and the dialog
     * is closed.
     */
    public void detach() {
        this.context = null;
        if (progressDialog != null) progressDialog.dismiss();
    }

}
