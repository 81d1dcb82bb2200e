package unnamed;

import java.util.Hashtable;

public final class StringResponseHandler implements ResponseCallback2 {
  @Override
  public final void onStringResponse(String str) {
    // The response is handed to a SyncTask on the background scheduler.
    SyncTask syncTask = new SyncTask(str, 4);
    TaskRunner taskRunner = new TaskRunner(syncTask, 1);
    taskRunner.runOn(TaskSchedulers.background).start();
  }

  /**
   * Errors are dropped without retry or report.
   */
  @Override
  public final void onErrorResponse(Hashtable hashtable) {
  }
}
