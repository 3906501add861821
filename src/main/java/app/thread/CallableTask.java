/*
 * Runs a Callable on the looper thread for MainThreadExecutor.callOnMainThread and hands the
 * result back through the waiting caller's exchanger. An exception from the callable is printed
 * and delivered as null.
 */
package app.thread;

import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

public final class CallableTask implements Runnable {
    public final MainThreadExecutor owner;
    public final Callable callable;
    public final ExchangerWithThreadCheck exchanger;

    public CallableTask(MainThreadExecutor mainThreadExecutor, Callable callable, ExchangerWithThreadCheck exchangerWithThreadCheck) {
        this.owner = mainThreadExecutor;
        this.callable = callable;
        this.exchanger = exchangerWithThreadCheck;
    }

    @Override
    public final void run() {
        MainThreadExecutor mainThreadExecutor = this.owner;
        Object result;
        try {
            result = this.callable.call();
        } catch (Exception e) {
            e.printStackTrace();
            result = null;
        }
        try {
            mainThreadExecutor.getClass();
            // Uses the unchecked exchange because this runs on the looper thread, not on the
            // exchanger's owner. If the caller does not meet it within 5000 ms, the result is
            // dropped and the timeout printed.
            this.exchanger.exchangeWithFixedTimeout(result, TimeUnit.MILLISECONDS);
        } catch (Exception e2) {
            e2.printStackTrace();
        }
    }
}
