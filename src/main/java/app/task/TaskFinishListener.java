package app.task;

/**
 * A listener that should be notified when background task finished execution.
 */
public interface TaskFinishListener {
    /**
     * Called once the background task has finished.
     */
    void onFinished();
}
