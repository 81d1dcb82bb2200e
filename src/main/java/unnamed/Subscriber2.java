/*
 * Callbacks for a zw4 handle on subscription, each data item, an error and completion.
 */
package unnamed;

public interface Subscriber2 {
    void onSubscribe(zw4 d);

    void onNext(Object data);

    void onError(Throwable e);

    void onComplete();
}
