package app.task;

public interface TaskRetryPolicy<T extends RequestTask> {
    /**
     * Decides from the finished task whether it runs again.
     */
    boolean shouldRetry(T task);
}
