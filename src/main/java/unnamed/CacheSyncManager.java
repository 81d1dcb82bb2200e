/*
 * Decides whether a global sync is due and runs sync jobs on the supplied executor. evaluateStatus
 * reads a timing holder from lazily created storage and consumes the due state when it reports
 * GLOBAL. fetchAsync and syncIfNeeded both need the context to be ready, and they submit a
 * CacheSyncJob in mode 0 or mode 1.
 */
package unnamed;

import android.content.Context;

import java.util.Set;
import java.util.concurrent.Executor;

public final class CacheSyncManager implements StatusSource, SyncSource {

    public final InstanceProvider provider;
    public final Executor executor;
    public final Set entries;
    public final LazyInstance storage;
    public final Context context;

    public CacheSyncManager(Context context, String str, Set set, InstanceProvider sharedPreferencesBuilder, Executor executor) {
        // The storage is only constructed here and resolved on the first get() call; the context
        // and string are handed through unchanged.
        this.storage = new LazyInstance(1, context, str);
        this.entries = set;
        this.executor = executor;
        this.provider = sharedPreferencesBuilder;
        this.context = context;
    }

    /**
     * Synchronized so that, for calls on this manager, the due check and markDone run as one step
     * and two callers cannot both get GLOBAL for the same due state.
     */
    public final synchronized SyncStatus evaluateStatus() {
        long currentTimeMillis = System.currentTimeMillis();
        ConstantHolder holder = (ConstantHolder) this.storage.get();
        if (holder.isDueAt(currentTimeMillis)) {
            holder.markDone();
            return SyncStatus.GLOBAL;
        }
        return SyncStatus.NONE;
    }

    public final PendingTask fetchAsync() {
        if (!ComposeUtils3.isContextReady(this.context)) {
            // When the context is not ready, no job reaches the executor and the caller gets
            // CallAnalytics.forResult with an empty string.
            return CallAnalytics.forResult("");
        }
        CacheSyncJob job = new CacheSyncJob(this, 0);
        return CallAnalytics.callOn(this.executor, job);
    }

    public final void syncIfNeeded() {
        // An empty entry set skips the job. The forResult values here and below are discarded, so
        // the method reports nothing back.
        if (this.entries.size() <= 0) {
            CallAnalytics.forResult(null);
        } else if (!ComposeUtils3.isContextReady(this.context)) {
            CallAnalytics.forResult(null);
        } else {
            CacheSyncJob job = new CacheSyncJob(this, 1);
            CallAnalytics.callOn(this.executor, job);
        }
    }
}
