/*
 * Swallows a delivered signal: the handler body is empty, so nothing happens.
 */
package app.signal;

import sun.misc.Signal;
import sun.misc.SignalHandler;

public final class SigIntHandler implements SignalHandler {

    @Override
    public void handle(Signal signal) {
        // The signal is ignored
    }
}
