package app.task;

import com.google.gson.reflect.TypeToken;

/**
 * Captures TaskRetryPolicy as a type for Gson; the callback argument is not kept.
 */
public class TaskTypeToken extends TypeToken<TaskRetryPolicy> {

    public TaskTypeToken(RequestCallback callback) {
    }
}
