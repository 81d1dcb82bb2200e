/*
 * Mutable record of an attachment's content Uri, file name and MIME type.
 */
package unnamed;

import android.net.Uri;

public final class AttachmentInfo {
    public static final AttachmentInfoCompanion Companion = new AttachmentInfoCompanion(null);

    public Uri uri;

    public String fileName;

    public String mimeType;
}
