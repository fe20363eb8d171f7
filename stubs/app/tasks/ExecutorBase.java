// Stand-in for androidx.arch.core.executor.TaskExecutor: the base of a task executor.
package app.tasks;

/**
 * Has none of TaskExecutor's executeOnDiskIO, postToMainThread and isMainThread.
 */
public abstract class ExecutorBase {
}
