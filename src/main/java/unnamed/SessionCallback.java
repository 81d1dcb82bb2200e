/*
 * Declares five callbacks: a start with a file type, index resolution on an input, item change and
 * removal, and range updates.
 */
package unnamed;

public interface SessionCallback {
    void onStart(FileType fileType);

    int resolveIndex(InputSource input, int length, boolean allowEnd);

    void onItemChanged(int index, DataBuffer buffer);

    void onRangeUpdated(long time, int flags, int size, int offset, RangeInfo info);

    void onItemRemoved(int index, DataBuffer buffer);
}
