/*
 * Maps a task of type T to another RequestTask, which may be of a different type.
 */
package app.task;

public interface TaskTransformer<T extends RequestTask> {
    RequestTask transform(T task);
}
