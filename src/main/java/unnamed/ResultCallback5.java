/*
 * Binder IInterface callback receiving CallbackResult values and a finish notification.
 */
package unnamed;

import android.os.IInterface;

public interface ResultCallback5 extends IInterface {
    void onResult(CallbackResult result);

    void onFinished();
}
