package unnamed;

import java.io.IOException;

/**
 * awaitResult may throw IOException; cancel declares no checked exceptions.
 */
public interface ResultCallback {
    void awaitResult() throws IOException;

    void cancel();
}

// Was ResultCallback.2.java's ResultCallback (another declaration of the same name).
interface ResultDataCallback {
    /**
     * Receives the result object together with its ResultData.
     */
    void onResult(Object data, ResultData errorCode);
}
