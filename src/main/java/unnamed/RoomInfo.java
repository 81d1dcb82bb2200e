/*
 * Immutable holder of a name, URL, version and label set. The constructor takes the version before
 * the URL, and the label set is stored as passed.
 */
package unnamed;

import java.util.Set;

public final class RoomInfo {
    public final String name;
    public final String url;
    public final int version;
    public final Set labels;

    public RoomInfo(String name, int version, String url, Set labels) {
        this.version = version;
        this.name = name;
        this.url = url;
        this.labels = labels;
    }
}
