package app.reactive;

/**
 * Receiving side of a subscription. Both onError and onComplete end the sequence, so later signals
 * are not expected.
 */
public interface Subscriber {
    /**
     * Receives the subscription that manages this subscriber.
     * @param subscription the {@code Subscription} that manages the Subscriber-Subscription relationship
     */
    void onSubscribe(Subscription subscription);

    /**
     * Called with the next item.
     * @param value the next item
     */
    void onNext(Object value);

    /**
     * Called when an exception has been signaled, the sequence is terminated.
     * @param t the {@code Throwable} signaled
     */
    void onError(Throwable t);

    /**
     * Called when the sequence completes normally.
     */
    void onComplete();
}
