/*
 * Runnable that holds a scheduled task and can record an owning thread through the synchronizer it
 * extends; its string form is the task's string form.
 */
package app.internal;

import java.util.concurrent.locks.AbstractOwnableSynchronizer;

public final class ExclusiveRunnable extends AbstractOwnableSynchronizer implements Runnable {
    public final ScheduledTask task;

    public ExclusiveRunnable(ScheduledTask scheduledTask) {
        this.task = scheduledTask;
    }

    /**
     * Static access to the protected setExclusiveOwnerThread, so code outside the class can set
     * the owner.
     */
    public static void setOwner(ExclusiveRunnable runnable, Thread thread) {
        runnable.setExclusiveOwnerThread(thread);
    }

    @Override // java.lang.Runnable
    public final void run() {
    }

    @Override // java.lang.Object
    public final String toString() {
        return this.task.toString();
    }
}
