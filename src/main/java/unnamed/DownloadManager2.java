/*
 * Keeps the caller-side view of the download state, while a DownloadWorkerHandler on its own
 * HandlerThread does the work. Each change is mirrored locally, bumps revision and is sent to the
 * worker as a message: 0 carries the starting stop reason, 1 the stopped flag, 2 a new stop
 * reason, and 12 requests release. A Callback3 watches the current DownloadRequirements and yields
 * a stop reason. From that reason updateWaitingForRequirements derives the waiting flag, and when
 * the flag flips, notifyDownloadsChanged may start each listener's service.
 */
package unnamed;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Handler;
import android.os.HandlerThread;

import com.google.android.exoplayer2.offline.DownloadService;

import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CopyOnWriteArraySet;

public final class DownloadManager2 {

  public static final DownloadRequirements defaultRequirements =
      new DownloadRequirements(1);
  public final Context context;
  /**
   * A copy-on-write set, so the loops below iterate over a snapshot that listeners added or
   * removed meanwhile do not disturb.
   */
  public final CopyOnWriteArraySet listeners;
  public final DelegatingCallback requirementsListener;
  public final DownloadWorkerHandler playerThread;
  public final Handler handler;
  public Callback3 requirementsManager;
  public List downloads;
  public int revision;
  public int maxParallelDownloads;
  public int activeCount;
  public boolean initialized;
  public int stopReason;
  public boolean waitingForRequirements;
  public boolean downloadsStopped;

  public DownloadManager2(Context context, DownloadIndexStore downloadIndex,
      DownloaderProvider downloaderFactory) {
    this.context = context.getApplicationContext();
    this.maxParallelDownloads = 3;
    // Downloads begin stopped, and the worker is built with this same starting value.
    this.downloadsStopped = true;
    this.downloads = Collections.emptyList();
    this.listeners = new CopyOnWriteArraySet<>();
    handler =
        TimeFormatUtil.createHandler(
            new DownloadHandlerCallback(this, 0));
    HandlerThread thread = new HandlerThread("ExoPlayer:DownloadManager");
    thread.start();
    playerThread =
        new DownloadWorkerHandler(thread, downloadIndex, downloaderFactory, handler,
            maxParallelDownloads, downloadsStopped);
    requirementsListener = new DelegatingCallback(this, 29);
    requirementsManager =
        new Callback3(context, requirementsListener, defaultRequirements);
    // The stop reason returned by start() seeds both the local field and message 0 below, so both
    // sides start out agreeing.
    stopReason = requirementsManager.start();
    revision = 1;
    playerThread.obtainMessage(0, stopReason, 0).sendToTarget();
  }

  public final void notifyDownloadsChanged() {
    Iterator iteratorCopy = listeners.iterator();
    while (iteratorCopy.hasNext()) {
      // Every listener is treated as a DownloadServiceStarter, and any other DownloadListener
      // fails this cast.
      DownloadListener listener = (DownloadListener) iteratorCopy.next();
      boolean waiting = waitingForRequirements;
      DownloadServiceStarter defaultDownloadService =
          (DownloadServiceStarter) listener;
      if (!waiting && !downloadsStopped) {
        DownloadService downloadService = defaultDownloadService.service;
        // Only a missing or stopped service needs to be started again
        if (downloadService != null && !downloadService.d) {
          continue;
        }
        // One record in state 0 is enough to start the service, and the break prevents repeated
        // starts.
        for (int i = 0; i < downloads.size(); i++) {
          if (((DownloadRecord) downloads.get(i)).state == 0) {
            defaultDownloadService.startService();
            break;
          }
        }
      }
    }
  }

  public final void onRequirementsStateChanged(Callback3 requirementsManager,
      int i) {
    Object requirements = requirementsManager.requirements;
    // The worker is told only when the stop reason actually differs, so repeated reports of the
    // same reason send no message.
    if (stopReason != i) {
      stopReason = i;
      revision++;
      playerThread.obtainMessage(2, i, 0).sendToTarget();
    }
    boolean waitingForRequirementsChanged = updateWaitingForRequirements();
    Iterator iteratorCopy = listeners.iterator();
    while (iteratorCopy.hasNext()) {
      DownloadListener listener = (DownloadListener) iteratorCopy.next();
      DownloadManager2 outer = ((DownloadServiceStarter) listener).manager;
    }
    // Listeners hear about it only when the waiting flag flips, for example when stopReason
    // becomes non-zero while downloads are not stopped and a state-0 record exists.
    if (waitingForRequirementsChanged) {
      notifyDownloadsChanged();
    }
  }

  public final void release() {
    // Locking playerThread is needed for wait(), which releases this monitor while sleeping, and
    // the loop rechecks released after every wakeup.
    synchronized (this.playerThread) {
      boolean wasInterrupted = false;
      // A second call finds released already true and does nothing.
      if (!playerThread.released) {
        playerThread.sendEmptyMessage(12);
        // Block until the worker thread reports that it has released.
        while (!playerThread.released) {
          try {
            playerThread.wait();
          } catch (InterruptedException e) {
            // Keep waiting, but preserve the interrupt.
            wasInterrupted = true;
          }
        }
        if (wasInterrupted) {
          Thread.currentThread().interrupt();
        }
        // Pending messages on the handler are dropped, so none of them acts on the state being
        // reset.
        handler.removeCallbacksAndMessages(null);
        downloads = Collections.emptyList();
        revision = 0;
        activeCount = 0;
        initialized = false;
        stopReason = 0;
        waitingForRequirements = false;
      }
    }
  }

  /** Whether downloads are currently stopped. */
  public final void setStopped(boolean stopped) {
    // Passing the current value is a no-op: revision is not bumped and no message is sent.
    if (downloadsStopped != stopped) {
      downloadsStopped = stopped;
      revision++;
      // The flag reaches the worker as 1 for stopped and 0 for running.
      playerThread.obtainMessage(1, stopped ? 1 : 0, 0).sendToTarget();
      boolean waitingForRequirementsChanged = updateWaitingForRequirements();
      if (waitingForRequirementsChanged) {
        notifyDownloadsChanged();
      }
    }
  }

  public final void setRequirements(DownloadRequirements requirements) {
    // Equal requirements keep the current watcher, so no receiver is registered again.
    if (requirements.equals((DownloadRequirements) requirementsManager.requirements)) {
      return;
    }
    // Stop the current watcher before replacing it.
    Callback3 previous = requirementsManager;
    Context watcherContext = (Context) previous.context;
    NetworkStateReceiver receiver = (NetworkStateReceiver) previous.receiver;
    watcherContext.unregisterReceiver(receiver);
    previous.receiver = null;
    if (TimeFormatUtil.sdkInt >= 24
        && (NetworkStateCallback) previous.networkCallback != null) {
      ConnectivityManager connectivityManager =
          (ConnectivityManager) watcherContext.getSystemService("connectivity");
      NetworkStateCallback networkCallback = (NetworkStateCallback) previous.networkCallback;
      connectivityManager.unregisterNetworkCallback(networkCallback);
      previous.networkCallback = null;
    }
    requirementsManager =
        new Callback3(context, requirementsListener, requirements);
    // The new watcher's starting stop reason goes through onRequirementsStateChanged, which
    // updates the worker and the waiting flag just as a live change would.
    onRequirementsStateChanged(requirementsManager,
        requirementsManager.start());
  }

  /** Recomputes whether queued downloads wait for requirements; returns true if it changed. */
  public final boolean updateWaitingForRequirements() {
    boolean waiting = false;
    // Example: not stopped, stopReason 1 and one record in state 0 give waiting true, while
    // stopReason 0 or stopped gives false whatever the records are.
    if (!downloadsStopped && stopReason != 0) {
      for (int i = 0; i < downloads.size(); i++) {
        if (((DownloadRecord) downloads.get(i)).state == 0) {
          waiting = true;
          break;
        }
      }
    }
    boolean changed = waitingForRequirements != waiting;
    waitingForRequirements = waiting;
    return changed;
  }
}
