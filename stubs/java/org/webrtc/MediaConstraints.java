/* Stand-in for org.webrtc.MediaConstraints (see PeerConnectionFactory): the key-value pairs an offer or answer is asked with. */
package org.webrtc;

import java.util.ArrayList;
import java.util.List;

public class MediaConstraints {

    public static class KeyValuePair {
        private final String key;
        private final String value;

        public KeyValuePair(String key, String value) {
            this.key = key;
            this.value = value;
        }
    }

    public final List<KeyValuePair> mandatory = new ArrayList<>();
    public final List<KeyValuePair> optional = new ArrayList<>();

    /** Whether a mandatory or optional pair sets the key to true. */
    boolean isTrue(String key) {
        for (List<KeyValuePair> pairs : List.of(mandatory, optional)) {
            for (KeyValuePair pair : pairs) {
                if (pair.key.equals(key)) return Boolean.parseBoolean(pair.value);
            }
        }
        return false;
    }
}
