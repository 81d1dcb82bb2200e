/*
 * Stand-in for the remote-config library (not served by Maven Central). There is no remote-config
 * server for this build: settings and the defaults resource are kept, and a fetch fails, as it does
 * on a device that cannot reach the service (the app then keeps its own defaults).
 */
package com.google.firebase.remoteconfig;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class FirebaseRemoteConfig {

    private static final FirebaseRemoteConfig INSTANCE = new FirebaseRemoteConfig();

    private FirebaseRemoteConfigSettings settings;
    private int defaultsResId;

    public static FirebaseRemoteConfig getInstance() {
        return INSTANCE;
    }

    public Task<Void> setConfigSettingsAsync(FirebaseRemoteConfigSettings settings) {
        this.settings = settings;
        return Tasks.forResult(null);
    }

    public Task<Void> setDefaultsAsync(int resourceId) {
        defaultsResId = resourceId;
        return Tasks.forResult(null);
    }

    public Task<Boolean> fetchAndActivate() {
        return Tasks.forException(new java.io.IOException("Remote config service not reachable"));
    }

    /**
     * With nothing ever fetched, a value is the defaults resource's entry for the key ("true"
     * case-insensitively is true); a key it lacks, or no defaults at all, gives false, as the
     * library's static default.
     */
    public boolean getBoolean(String key) {
        return "true".equalsIgnoreCase(getDefault(key));
    }

    private String getDefault(String key) {
        if (defaultsResId == 0) {
            return null;
        }
        try {
            android.app.Application app = (android.app.Application) Class.forName("android.app.ActivityThread")
                    .getMethod("currentApplication").invoke(null);
            android.content.res.XmlResourceParser parser = app.getResources().getXml(defaultsResId);
            String tag = null;
            String entryKey = null;
            for (int event = parser.getEventType(); event != org.xmlpull.v1.XmlPullParser.END_DOCUMENT; event = parser.next()) {
                if (event == org.xmlpull.v1.XmlPullParser.START_TAG) {
                    tag = parser.getName();
                } else if (event == org.xmlpull.v1.XmlPullParser.END_TAG) {
                    tag = null;
                } else if (event == org.xmlpull.v1.XmlPullParser.TEXT && tag != null) {
                    if (tag.equals("key")) {
                        entryKey = parser.getText();
                    } else if (tag.equals("value") && key.equals(entryKey)) {
                        return parser.getText();
                    }
                }
            }
        } catch (Exception e) {
            return null;
        }
        return null;
    }
}
