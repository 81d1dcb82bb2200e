/*
 * IOException subtype without a message that marks this failure by its type alone.
 */
package unnamed;

import java.io.IOException;

public final class StreamFailure extends IOException {
    public StreamFailure() {
    }
}
