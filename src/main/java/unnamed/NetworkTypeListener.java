/*
 * Forwards each telephony display-info change to a NetworkTypeController, passing 10 when the
 * override network type is 3, 4 or 5, and 5 for any other value.
 */
package unnamed;

import android.telephony.TelephonyCallback;
import android.telephony.TelephonyDisplayInfo;

public final class NetworkTypeListener extends TelephonyCallback implements TelephonyCallback.DisplayInfoListener {
    public final NetworkTypeController callback;

    public NetworkTypeListener(NetworkTypeController callback) {
        super();
        this.callback = callback;
    }

    public final void onDisplayInfoChanged(TelephonyDisplayInfo telephonyDisplayInfo) {
        int ntOverride = telephonyDisplayInfo.getOverrideNetworkType();
        // Override types 3, 4 and 5 are the NR (5G) variants
        boolean isNr;
        if (ntOverride != 3 && ntOverride != 4 && ntOverride != 5) {
            isNr = false;
        } else {
            isNr = true;
        }

        // applyNetworkType runs on every change, even when the code matches the previous call.
        if (isNr) {
            NetworkTypeController.applyNetworkType(this.callback, 10);
        } else {
            NetworkTypeController.applyNetworkType(this.callback, 5);
        }

    }
}
