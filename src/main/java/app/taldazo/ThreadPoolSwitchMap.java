/*
 * Holds a table indexed by ThreadPools.Type ordinal that gives FixedThread 1, SingleThread 2 and
 * CachedThread 3, leaving any other constant at 0. Each assignment catches NoSuchFieldError, so
 * the class still loads when one of these constants is absent at run time.
 */
package app.taldazo;

import threading.ThreadPools;

// Maps thread pool types to the case numbers of a switch over them
public abstract class ThreadPoolSwitchMap {
    public static final int[] $SwitchMap$threading$ThreadPools$Type = new int[ThreadPools.Type.values().length];

    static {
        try {
            $SwitchMap$threading$ThreadPools$Type[ThreadPools.Type.FixedThread.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$threading$ThreadPools$Type[ThreadPools.Type.SingleThread.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$threading$ThreadPools$Type[ThreadPools.Type.CachedThread.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
    }
}
