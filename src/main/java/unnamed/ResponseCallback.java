package unnamed;

import java.util.Hashtable;

public final class ResponseCallback implements ResponseCallback2 {
    @Override
    public final void onErrorResponse(Hashtable hashtable) {
    }

    @Override
    public final void onStringResponse(String str) {
        SyncTask syncTask = new SyncTask(str, 3);
        TaskRunner worker = new TaskRunner(syncTask, 1);
        DispatchedTaskCancellableContinuation dispatchedTaskCancellableContinuation = TaskSchedulers.background;
        worker.runOn(dispatchedTaskCancellableContinuation).start();
    }
}
