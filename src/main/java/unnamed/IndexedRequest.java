/*
 * Base request that carries a fixed position index; subclasses report whether they are ready.
 */
package unnamed;

public abstract class IndexedRequest extends BaseRequest {
    public final long index;

    public IndexedRequest(ClosableResource resource, RequestOptions requestOptions, FileType fileType, int i, Object flags, long startTime, long endTime, long index) {
        super(resource, requestOptions, 1, fileType, i, flags, startTime, endTime);
        fileType.getClass();

        this.index = index;
    }

    public abstract boolean isReady();

    public long nextIndex() {
        long j = this.index;
        // -1 means no index, so it stays -1 instead of becoming 0; for example, index 4 gives 5.
        if (j != -1) {
            return j + 1;
        }
        return -1L;
    }
}
