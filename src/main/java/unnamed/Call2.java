/*
 * Declares a cancellable, cloneable asynchronous call over an OkHttp Request whose outcome is
 * delivered to the CallCallback given to enqueue.
 */
package unnamed;

import okhttp3.Request;

public interface Call2<T> extends Cloneable
{
    void cancel();
    
    Call2 clone();
    
    void enqueue(final CallCallback callback);
    
    boolean isCanceled();
    
    Request request();
}
