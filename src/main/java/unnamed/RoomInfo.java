package unnamed;

import java.util.Set;

public final class RoomInfo {
    public final String name;
    public final String url;
    public final int version;
    public final Set labels;

    /**
     * Parameter order is name, version, url, labels.
     */
    public RoomInfo(String str, int i, String str2, Set set) {
        this.version = i;
        this.name = str;
        this.url = str2;
        this.labels = set;
    }
}
