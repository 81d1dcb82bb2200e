/*
 * Runs a transfer on its own thread, either executing it with retries on IOException or, in
 * remove-only mode, removing it. Progress and completion go to the handler as messages 10 and 9.
 * cancel() stops the work and can detach the handler so nothing more is posted.
 */
package unnamed;

import java.io.IOException;

public final class RetryingTransferThread extends java.lang.Thread {
  public volatile boolean cancelled;
  public java.lang.Exception error;
  public volatile TransferHandler handler;
  public long lastProgress;
  public final int maxRetries;
  public final TransferProgress progress;
  public final boolean removeOnly;
  public final TransferRequest request;
  public final Transfer transfer;

  public RetryingTransferThread(TransferRequest request, Transfer transfer, TransferProgress progress, boolean removeOnly, int maxRetries, TransferHandler handler) {
    this.request = request;
    this.transfer = transfer;
    this.progress = progress;
    this.removeOnly = removeOnly;
    this.maxRetries = maxRetries;
    this.handler = handler;
    // -1 lets the first report of any non-negative position post a message.
    this.lastProgress = -1L;
  }

  /**
   * Only the first call cancels and interrupts; passing true also clears the handler, even on
   * repeat calls.
   */
  public final void cancel(boolean releaseHandler) {
    if (releaseHandler) {
      this.handler = null;
    }
    if (!this.cancelled) {
      this.cancelled = true;
      this.transfer.cancel();
      this.interrupt();
    }
  }

  public final void onProgress(long current, long timestamp, float fraction) {
    this.progress.timestamp = timestamp;
    this.progress.progress = fraction;
    if (current != this.lastProgress) {
      this.lastProgress = current;
      TransferHandler handler = this.handler;
      if (handler != null) {
        // The 64-bit position is split into arg1 (high 32 bits) and arg2 (low 32 bits); a message
        // is sent only when the position changes.
        handler.obtainMessage(10, (int) (current >> 32), (int) current, this).sendToTarget();
      }
    }
  }

  @Override
  public final void run() {
    try {
      if (!this.removeOnly) {
        long lastTimestamp = -1L;
        int errorCount = 0;
        while (!this.cancelled) {
          try {
            this.transfer.execute(this);
            break;
          } catch (IOException e) {
            // An IOException after cancel() is ignored, and the loop ends on the cancelled flag.
            if (!this.cancelled) {
              long timestamp = this.progress.timestamp;
              // Progress was made since the last failure, so the retry count starts over.
              if (timestamp != lastTimestamp) {
                errorCount = 0;
                lastTimestamp = timestamp;
              }
              // With maxRetries 3 and no progress, failures sleep 0, 1000 and 2000 ms, and the
              // fourth failure rethrows; the delay caps at 5000 ms.
              int nextErrorCount = errorCount + 1;
              if (nextErrorCount > this.maxRetries) {
                throw e;
              }
              java.lang.Thread.sleep((long) java.lang.Math.min(errorCount * 1000, 5000));
              errorCount = nextErrorCount;
            }
          }
        }
      } else {
        this.transfer.remove();
      }
    } catch (InterruptedException unused) {
      // An interrupt, as from cancel() during a sleep, restores the interrupt flag and leaves
      // error unset.
      java.lang.Thread.currentThread().interrupt();
    } catch (Exception e) {
      this.error = e;
    }
    // The completion message is posted after success, failure, cancellation or interrupt, with
    // error holding any caught failure.
    TransferHandler handler = this.handler;
    if (handler != null) {
      handler.obtainMessage(9, this).sendToTarget();
    }
  }
}
