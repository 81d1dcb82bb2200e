/*
 * Declares bind, assign, dispatch, resolve and release operations over byte cursors, input
 * readers, keys and formats.
 */
package unnamed;

public interface Binder2 {

    void bind(ByteCursor cursor, int length, int mode);

    void assign(int length, ByteCursor cursor);

    void dispatch(long timestamp, int flags, int size, int offset, ArrayBackedKey key);

    int resolve(InputReader reader, int length, boolean allowEnd);

    void release(Format format);
}
