package unnamed;

import java.io.IOException;

/**
 * awaitResult may throw IOException; cancel declares no checked exceptions.
 */
public interface ResultCallback {
    void awaitResult() throws IOException;

    void cancel();
}
