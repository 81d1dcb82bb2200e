/*
 * Base for screen descriptors. screenName is null when bit 0 of flags is set, as for flags 1 or 3,
 * and "null_screen_name" otherwise. Title and extras default to null.
 */
package unnamed;

import java.util.Map;

public abstract class ScreenInfo {
    public final String screenName;

    public String getScreenName() {
        return screenName;
    }

    public String getTitle() {
        return null;
    }

    public ScreenInfo(int flags) {
        String s = (flags & 1) != 0 ? null : "null_screen_name";
        this.screenName = s;
    }

    public Map getExtras() {
        return null;
    }
}
