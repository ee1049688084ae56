/*
 * Generic over the task type, so one handler serves one kind of task.
 */
package app.task;

public interface TaskActionHandler<T extends RequestTask> {
    /**
     * Handles the finished task in place of its onAction; true when it has done so.
     */
    boolean handleAction(T task);
}
