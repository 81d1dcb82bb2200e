/*
 * Describes one cache key and its valueCount files in the cache directory: a clean file and a
 * temporary dirty file for each value index, plus the recorded length of each value.
 */
package unnamed;

import java.io.File;

public final class DiskCacheEntry {
    public final DiskCache cache;
    public final File[] cleanFiles;
    public DiskCacheEditor currentEditor;
    public final File[] dirtyFiles;
    public final String key;
    public final long[] lengths;
    public boolean readable;

    public DiskCacheEntry(DiskCache cache, String key) {
        this.cache = cache;
        this.key = key;
        File directory = cache.directory;
        int valueCount = cache.valueCount;
        this.lengths = new long[valueCount];
        this.cleanFiles = new File[valueCount];
        this.dirtyFiles = new File[valueCount];
        StringBuilder builder = new StringBuilder(key);
        builder.append('.');
        // baseLength marks the end of "key." so each pass can reset to it; for key abc with two
        // values this yields abc.0, abc.0.tmp, abc.1 and abc.1.tmp.
        int baseLength = builder.length();
        for(int i = 0; i < valueCount; ++i) {
            builder.append(i);
            this.cleanFiles[i] = new File(directory, builder.toString());
            builder.append(".tmp");
            this.dirtyFiles[i] = new File(directory, builder.toString());
            builder.setLength(baseLength);
        }
    }

    /**
     * Each length gets a leading space, so {12, 0} gives " 12 0", and zero values give an empty
     * string.
     */
    public final String joinLengths() {
        StringBuilder builder = new StringBuilder();
        for(long length : this.lengths) {
            builder.append(' ');
            builder.append(length);
        }

        return builder.toString();
    }
}
