/*
 * Holds one Uri taken from a handler's target, and compares and hashes by that Uri alone.
 * FIELD_URI is the key "0", which is the number 0 written in base 36.
 */
package unnamed;

import android.net.Uri;

public final class UriWrapper implements BundleConvertible {
    public static final BundleCreator CREATOR;
    public static final String FIELD_URI;
    public final Uri uri;

    static {
        int sdkInt = AndroidUtils.SDK_INT;
        FIELD_URI = Integer.toString(0, 36);
        CREATOR = new BundleCreator(26);
    }

    public UriWrapper(MultiTargetHandler multiTargetHandler) {
        this.uri = (Uri) multiTargetHandler.target;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof UriWrapper)) {
            return false;
        }
        if (!this.uri.equals(((UriWrapper) obj).uri)) {
            return false;
        }
        int sdkInt = AndroidUtils.SDK_INT;
        return true;
    }

    @Override
    public final int hashCode() {
        // A Uri whose hash is 5 gives 155.
        return this.uri.hashCode() * 31;
    }
}
