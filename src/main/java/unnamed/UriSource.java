package unnamed;

import android.net.Uri;

public class UriSource extends UriBase {
    public final Uri uri;

    public UriSource(String str, Uri uri) {
        super(str, null, false, 1);
        this.uri = uri;
    }
}
