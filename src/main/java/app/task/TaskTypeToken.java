package app.task;

import com.google.gson.reflect.TypeToken;

/**
 * Captures TaskActionHandler as a type for Gson; the callback argument is not kept.
 */
public class TaskTypeToken extends TypeToken<TaskActionHandler> {

    public TaskTypeToken(RequestCallback callback) {
    }
}
