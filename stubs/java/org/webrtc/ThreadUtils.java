/* Stand-in for org.webrtc.ThreadUtils (no served WebRTC build loads its native engine on a JVM; see PeerConnectionFactory): the main-thread check. */
package org.webrtc;

import android.os.Looper;

public class ThreadUtils {

    public static void checkIsOnMainThread() {
        if (Thread.currentThread() != Looper.getMainLooper().getThread()) {
            throw new IllegalStateException("Not on main thread!");
        }
    }
}
