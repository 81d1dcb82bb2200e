/*
 * Binder interface for delivering a string, a Bundle and a ResultListener; calls may throw
 * RemoteException.
 */
package unnamed;

import android.os.Bundle;
import android.os.IInterface;
import android.os.RemoteException;

public interface ResultCallback6 extends IInterface {
    void deliverBundle(String str, Bundle bundle, ResultListener listener) throws RemoteException;
}
