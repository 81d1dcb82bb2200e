package unnamed;

import android.net.Uri;

public final class SharedFileInfo {
    public final Uri uri;
    public final FileType type;
    public final String name;

    public SharedFileInfo(Uri uri, FileType fileType, String str) {
        this.uri = uri;
        this.type = fileType;
        this.name = str;
    }
}
