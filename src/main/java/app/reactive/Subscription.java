package app.reactive;

/**
 * Handle given to onSubscribe, used to request items or cancel.
 */
public interface Subscription {

    /**
     * Requests the given number of items.
     */
    void request(long count);

    /**
     * Terminate the Subscriber-Subscription relationship.
     */
    void cancel();
}
