/*
 * Callbacks for a LoadTask's completion, progress and failure, each given start and elapsed
 * milliseconds.
 */
package unnamed;

import java.io.IOException;

public interface TransferListener {
    void onComplete(LoadTask task, long startMs, long elapsedMs, boolean released);

    void onProgress(LoadTask task, long startMs, long elapsedMs);

    ChunkHeader onFailure(LoadTask task, long startMs, long elapsedMs, IOException error, int errorCount);
}
