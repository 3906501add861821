/*
 * Overrides Exchanger so that exchange never blocks: it returns the public value field and then
 * clears it, ignoring its argument, and the timed form ignores its timeout.
 */
package app.thread;

import java.util.concurrent.Exchanger;
import java.util.concurrent.TimeUnit;

public final class ObjectExchanger extends Exchanger {

    public Object value;

    @Override
    public final Object exchange(Object object) {
        try {
            return value;
        } finally {
            value = null;
        }
    }

    @Override
    public final Object exchange(Object object, long timeout, TimeUnit unit) {
        return exchange(value);
    }
}
