/* Stand-in for org.webrtc.Logging (see PeerConnectionFactory): WebRTC's log, written to the Android log. */
package org.webrtc;

import android.util.Log;

public class Logging {

    public static void d(String tag, String message) {
        Log.d(tag, message);
    }
}
