/*
 * Callback that takes a task; GcmRegistrationTask calls it on contexts that implement it.
 */
package app.task;

public interface TaskResultListener<T extends RequestTask> {
    void onTaskResult(T task);
}
