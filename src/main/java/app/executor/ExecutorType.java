/*
 * Lists three executor kinds: FixedThread, CachedThread and SingleThread.
 */
package app.executor;

public enum ExecutorType {
    FixedThread,
    CachedThread,
    SingleThread,
}
