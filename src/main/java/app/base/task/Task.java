package app.base.task;

/**
 * A pending result of type T, named by ResultSource.
 */
public interface Task<T> {
}
