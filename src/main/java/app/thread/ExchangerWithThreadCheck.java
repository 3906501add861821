/*
 * An Exchanger bound to the thread that constructed it: both standard exchange methods throw a
 * RuntimeException from any other thread, while exchangeWithFixedTimeout lets a second thread take
 * the other side.
 */
package app.thread;

import java.util.concurrent.Exchanger;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public final class ExchangerWithThreadCheck extends Exchanger {
    /**
     * Captured at construction, so the owner is whichever thread creates the instance, such as the
     * thread whose first ThreadLocalHolder.get builds it.
     */
    public final long threadId = Thread.currentThread().getId();
    public final String threadName = Thread.currentThread().getName();
    @Override
    public Object exchange(Object x) throws InterruptedException {
        long currentThreadId = Thread.currentThread().getId();
        if(currentThreadId != threadId){
            throw new RuntimeException("you must call exchange in the thread id:" + currentThreadId + " thread name:"+threadName);
        }
        return super.exchange(x);
    }

    @Override
    public Object exchange(Object x, long timeout, TimeUnit unit) throws InterruptedException, TimeoutException {
        long currentThreadId = Thread.currentThread().getId();
        if(currentThreadId != threadId){
            throw new RuntimeException("you must call exchange in the thread id:" + currentThreadId + " thread name:"+threadName);
        }
        return super.exchange(x, timeout, unit);
    }

    // Skips the owner-thread check so the worker side of the exchange can call it.
    public void exchangeWithFixedTimeout(Object x, TimeUnit unit) throws InterruptedException, TimeoutException {
        // The timeout is always 5000 in the given unit, so MILLISECONDS gives five seconds.
        super.exchange(x, 5000, unit);
    }
}
