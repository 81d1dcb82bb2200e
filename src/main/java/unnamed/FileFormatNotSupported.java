/*
 * Error value with code 1065 and a file-not-supported message resource, exposed as a shared
 * INSTANCE.
 */
package unnamed;

import com.zoho.livechat.android.R;

public final class FileFormatNotSupported extends ErrorBase {
    public static final FileFormatNotSupported INSTANCE =
            new FileFormatNotSupported(1065, R.string.mobilisten_message_sending_failed_file_not_supported);

    public FileFormatNotSupported(int i, int i2) {
        super(i, i2);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Equality is by type alone, matching the constant hashCode, so instances built with other
        // codes still compare equal.
        return obj instanceof FileFormatNotSupported;
    }

    @Override
    public final int hashCode() {
        return 430737377;
    }

    @Override
    public final String toString() {
        return "FileFormatNotSupported";
    }
}
