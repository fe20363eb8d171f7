package app.concurrent;

import app.tasks.ExecutorBase;

import java.util.concurrent.Executors;

/** Task executor: variant 1 sets up a four-thread background pool, any other variant wraps a variant-1 executor. */
public final class BackgroundExecutor extends ExecutorBase {

    public static volatile BackgroundExecutor instance;

    public final Object delegate;

    /**
     * Any variant other than 1 builds a variant-1 executor as its delegate, so the nesting stops
     * after one level.
     */
    public BackgroundExecutor(int variant) {
        super();
        switch (variant) {
            case 1:
                delegate = Executors.newFixedThreadPool(4, new BackgroundThreadFactory());
                return;
            default:
                delegate = new BackgroundExecutor(1);
                return;
        }
    }
}
