/*
 * Wraps a Runnable and, after it ends, sets done and notifies waiters even when it throws, so a
 * waiter in runAndWait is released when the task fails; the error is still rethrown.
 */
package app.thread;

public final class NotifyOnDoneRunnable implements Runnable {
    public boolean done;
    public final Runnable delegate;

    public NotifyOnDoneRunnable(Runnable runnable) {
        this.delegate = runnable;
    }

    @Override
    public final void run() {
        try {
            this.delegate.run();
            synchronized (this) {
                this.done = true;
                notifyAll();
            }
        } catch (Throwable th) {
            synchronized (this) {
                this.done = true;
                notifyAll();
                throw th;
            }
        }
    }
}
