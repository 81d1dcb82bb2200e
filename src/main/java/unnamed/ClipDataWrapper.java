/*
 * Picks a delegate by Android version: API level 25 and above gets a PlatformContentInfo, and
 * older levels get a DismissLoadingBinding built with 23. The second constructor wraps an existing
 * PlatformContentInfo.
 */
package unnamed;

import android.content.ClipDescription;
import android.net.Uri;
import android.os.Build;

public final class ClipDataWrapper {
    public final ClipDataDelegate delegate;

    public ClipDataWrapper(Uri contentUri, ClipDescription description, Uri linkUri) {
        if (Build.VERSION.SDK_INT >= 25) {
            this.delegate = new PlatformContentInfo(contentUri, description, linkUri);
        } else {
            this.delegate = new DismissLoadingBinding(contentUri, 23, description, linkUri);
        }

    }

    public ClipDataWrapper(PlatformContentInfo delegate) {
        this.delegate = delegate;
    }
}
