/*
 * Static helpers with no state. execute picks a callback for a task, getText and showFieldError
 * read and mark input fields, and log and concat build strings.
 */
package app.util;

import android.content.Context;
import android.widget.EditText;
import android.widget.TextView;

import app.base.BaseActivity;
import app.task.RequestCallback;
import app.task.RequestTask;

/**
 * Helpers the screens share for sending a request and for their input fields.
 */
public class RequestUtils {

    /**
     * Runs the task through the screen's dispatcher while it has one (between onResume and
     * onPause), else through a new RequestCallback on the screen. Either way the callback's context
     * is the screen, so its transform, onTaskResult and handleAction hooks see the result.
     */
    public static void execute(Context context, RequestTask task, boolean showProgress) {
        RequestCallback callback = null;
        if (context instanceof BaseActivity) {
            callback = ((BaseActivity) context).dispatcher;
        }
        // A BaseActivity with no dispatcher, or a dispatcher whose context has been cleared, falls
        // back to a fresh callback on the given context.
        if (callback == null || callback.context == null) {
            callback = new RequestCallback(context);
        }
        callback.execute(task, showProgress);
    }

    /**
     * The field's text without surrounding blanks; empty, never null.
     */
    public static String getText(TextView field) {
        // Example: a field holding "  ab " gives "ab", and a field of only blanks gives "".
        return field.getText().toString().trim();
    }

    public static void showFieldError(Context context, int message, EditText field) {
        // message is a string resource id, looked up through the context's resources.
        field.setError(context.getResources().getString(message));
    }

    /**
     * Starts a debug message; callers append to it.
     */
    public static StringBuilder log(String text) {
        return new StringBuilder(text);
    }

    public static String concat(String... parts) {
        StringBuilder text = new StringBuilder();
        for (String part : parts) {
            // No separator is added. A null part appends the text "null", and calling with no
            // parts gives an empty string.
            text.append(part);
        }
        return text.toString();
    }
}
