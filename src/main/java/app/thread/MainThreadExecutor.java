/*
 * Runs work on a given Looper's thread and can block the caller until it is done. callOnMainThread
 * gets a Callable's value by meeting a CallableTask at an exchanger. runAndWait waits on a
 * NotifyOnDoneRunnable's monitor, and execute posts without waiting. When the caller is already on
 * that looper, work runs inline, since posting and then blocking the same thread would never
 * finish.
 */
package app.thread;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Callable;
import java.util.concurrent.Exchanger;
import java.util.concurrent.Executor;

public final class MainThreadExecutor implements Executor {
    /**
     * Placeholder the waiting caller offers in the exchange; the real result comes from the other
     * side.
     */
    public static final Object noValue = new Object();
    public static final ThreadLocalHolder exchangerLocal = new ThreadLocalHolder(0);
    public final Handler handler;
    public final ObjectExchanger slot = new ObjectExchanger();
    public final Looper looper;

    public MainThreadExecutor(Looper looper) {
        if (looper == null) {
            throw new NullPointerException();
        }
        this.looper = looper;
        this.handler = new Handler(looper);
    }

    public final Object callOnMainThread(Callable callable) {
        Exchanger exchanger;
        try {
            if (Looper.myLooper() == this.looper) {
                Object result;
                try {
                    result = callable.call();
                } catch (Exception e) {
                    e.printStackTrace();
                    result = null;
                }
                ObjectExchanger objectExchanger = this.slot;
                exchanger = objectExchanger;
                objectExchanger.value = result;
            } else {
                // Each calling thread gets its own exchanger, created on that thread, so the owner
                // check passes here and two callers never meet each other's tasks.
                ExchangerWithThreadCheck threadExchanger = (ExchangerWithThreadCheck) exchangerLocal.get();
                exchanger = threadExchanger;
                this.handler.post(new CallableTask(this, callable, threadExchanger));
            }
        } catch (Exception e2) {
            e2.printStackTrace();
            throw new UnknownError("UnknownError exchange error ");
        }
        try {
            // Off the looper thread this waits with no timeout, while the posted task gives up
            // after 5000 ms; an interrupt returns null.
            return exchanger.exchange(noValue);
        } catch (InterruptedException e3) {
            e3.printStackTrace();
            return null;
        }
    }

    public final void runAndWait(Runnable runnable) {
        if (Looper.myLooper() == this.looper) {
            runnable.run();
        } else {
            NotifyOnDoneRunnable runnable2 = new NotifyOnDoneRunnable(runnable);
            // If the post is refused, the method returns without running the runnable; interrupts
            // while waiting are ignored and the wait resumes.
            if (this.handler.post(runnable2)) {
                synchronized (runnable2) {
                    while (!runnable2.done) {
                        try {
                            runnable2.wait();
                        } catch (InterruptedException e) {
                        }
                    }
                }
            }
        }
    }

    @Override
    public final void execute(Runnable runnable) {
        this.handler.post(runnable);
    }
}
