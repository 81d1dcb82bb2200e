/*
 * Tracks a constraint by listening for system broadcasts. While the tracker is active, one
 * receiver is registered with the context for the intent filter the subclass supplies. It is
 * unregistered when the tracker goes inactive. Subclasses give the filter and handle each intent.
 * Unregistering needs the same receiver that was registered, so each onInactive must follow a
 * matching onActive.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import androidx.work.impl.constraints.trackers.BroadcastReceiverConstraintTracker$broadcastReceiver$1;

public abstract class BroadcastConstraintTracker extends ConstraintTracker {
    /**
     * Created once per tracker and reused, because unregisterReceiver must get the exact object
     * passed to registerReceiver.
     */
    public final BroadcastReceiverConstraintTracker$broadcastReceiver$1 broadcastReceiver = new BroadcastReceiverConstraintTracker$broadcastReceiver$1(this);

    public BroadcastConstraintTracker(Context context, TaskExecutor taskExecutor) {
        super(context, taskExecutor);
    }

    @Override
    public final void onActive() {
        Logger.get()
            .debug(WorkerLogTags.TAG, getClass().getSimpleName().concat(": registering receiver"));
        ((Context) context).registerReceiver(broadcastReceiver, getIntentFilter());
    }

    @Override
    public final void onInactive() {
        Logger.get()
            .debug(WorkerLogTags.TAG, getClass().getSimpleName().concat(": unregistering receiver"));
        ((Context) context).unregisterReceiver(broadcastReceiver);
    }

    public abstract IntentFilter getIntentFilter();

    public abstract void onBroadcastReceived(Intent intent);
}
