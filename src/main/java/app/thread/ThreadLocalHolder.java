/*
 * Supplies a lazily created per-thread value: kind 0 gives each thread its own
 * ExchangerWithThreadCheck owned by that thread, and any other kind gives an okio Buffer.
 */
package app.thread;

import okio.Buffer;

public final class ThreadLocalHolder extends ThreadLocal {
    public final int kind;

    public ThreadLocalHolder(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object initialValue() {
        switch (this.kind) {
            case 0:
                return new ExchangerWithThreadCheck();
            default:
                return new Buffer();
        }
    }
}
