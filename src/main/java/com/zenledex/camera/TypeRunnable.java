package com.zenledex.camera;

/**
 * A task for the scan executor, tagged with what it does; executorEnd hears when it has run.
 */
public class TypeRunnable implements Runnable {
    public static final int SCAN = 0;
    public static final int ZOOM = 1;

    public final int type;
    public final ExecutorEnd executorEnd;
    public final Runnable task;

    public TypeRunnable(int type, ExecutorEnd executorEnd, Runnable task) {
        this.type = type;
        this.executorEnd = executorEnd;
        this.task = task;
    }

    @Override
    public void run() {
        try {
            task.run();
        } finally {
            executorEnd.executorEnd(this);
        }
    }
}
