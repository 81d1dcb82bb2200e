/*
 * Holds a process-wide HashMap named cache, created empty on first class load. The static block
 * also builds two string sets and a text from the current UID and PID.
 */
package unnamed;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;

public abstract class PlayCoreConstants {
    public static final HashMap cache;

    static {
        new HashSet<>(Arrays.asList(new String[]{"app_update", "review"}));
        new HashSet<>(Arrays.asList(new String[]{"native", "unity"}));
        cache = new HashMap<>();
        TextJoiner.join("UID: [", android.os.Process.myUid(), android.os.Process.myPid(), "]  PID: [", "] ")
                .concat("PlayCoreVersion");
    }
}
