/*
 * A closeable source whose read fills a Buffer2 for a given byteCount and returns a long, and
 * which exposes a Timeout.
 */
package unnamed;

import java.io.Closeable;

public interface ByteSource extends Closeable {
    long read(Buffer2 sink, long byteCount);

    Timeout timeout();
}
