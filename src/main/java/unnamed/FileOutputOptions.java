/*
 * Immutable description of a file recording target: the destination file plus a size limit and a
 * duration limit, compared and hashed on all three values.
 */
package unnamed;

import java.io.File;

public final class FileOutputOptions {
    public final long durationLimitMillis;
    public final File file;
    public final long fileSizeLimit;

    /**
     * The argument order is size limit, then duration limit, then file, which differs from the
     * field declaration order. The file must not be null, because equals and hashCode call methods
     * on it.
     */
    public FileOutputOptions(long fileSizeLimit, long durationLimitMillis, File file) {
        this.fileSizeLimit = fileSizeLimit;
        this.durationLimitMillis = durationLimitMillis;
        this.file = file;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (obj instanceof FileOutputOptions) {
            FileOutputOptions fileOutputOptions = (FileOutputOptions) obj;
            // Limits must match exactly. Files are compared with File.equals, which compares
            // abstract pathnames and does not check the file system.
            if (this.fileSizeLimit == fileOutputOptions.fileSizeLimit && this.durationLimitMillis == fileOutputOptions.durationLimitMillis && this.file.equals(fileOutputOptions.file)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        long sizeLimit = this.fileSizeLimit;
        long durationLimit = this.durationLimitMillis;
        return ((((((int) (sizeLimit ^ (sizeLimit >>> 32))) ^ 1000003) * 1000003) ^ ((int) ((durationLimit >>> 32) ^ durationLimit))) * (-721379959)) ^ this.file.hashCode();
    }

    @Override
    public final String toString() {
        return "FileOutputOptionsInternal{fileSizeLimit=" + this.fileSizeLimit + ", durationLimitMillis=" + this.durationLimitMillis + ", location=null, file=" + this.file + "}";
    }
}
