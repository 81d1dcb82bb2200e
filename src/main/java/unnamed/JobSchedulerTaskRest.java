package unnamed;

import androidx.work.impl.WorkDatabase;
import androidx.work.impl.model.Preference;

import java.util.concurrent.Callable;

/**
 * Kind 0 of the merged callable JobSchedulerTask (WorkManager's next job scheduler id), which no
 * file of the start set builds; any other kind goes back to JobSchedulerTask.
 */
public final class JobSchedulerTaskRest implements Callable
{
    public final int kind;
    public final Object target;
    public final int limit;
    
    @Override
    public Object call() {
        // Kind 0 hands out the next job scheduler id.
        final int kind = this.kind;
        Object o = null;
        switch (kind) {
            case 0: {
                final WorkDatabase workDatabase = (WorkDatabase)((DelegatingCallbacks)this.target).delegate;
                final Long longValue = workDatabase.preferenceDao().getLongValue("next_job_scheduler_id");
                int n;
                if (longValue != null) {
                    n = (int)longValue.longValue();
                }
                else {
                    // With no stored preference, the sequence starts at 0.
                    n = 0;
                }
                int n2;
                // Wraps instead of overflowing, so after Integer.MAX_VALUE the stored next id is
                // 0.
                if (n == Integer.MAX_VALUE) {
                    n2 = 0;
                }
                else {
                    n2 = n + 1;
                }
                // The successor is saved before the range check.
                workDatabase.preferenceDao().insertPreference(new Preference("next_job_scheduler_id", Long.valueOf(n2)));
                // Out-of-range ids restart the sequence
                if (n < 0 || n > this.limit) {
                    // Storing 1 makes the next call return 1. For example, with limit 100 and a
                    // stored 101, this call returns 0 and the next returns 1.
                    workDatabase.preferenceDao().insertPreference(new Preference("next_job_scheduler_id", Long.valueOf(1)));
                    n = 0;
                }
                o = n;
                break;
            }
            default: {
                return new JobSchedulerTask(this.limit, kind, this.target).call();
            }
        }
        return o;
    }
    
    public JobSchedulerTaskRest(final int limit, final int kind, final Object target) {
        this.kind = kind;
        this.target = target;
        this.limit = limit;
    }
}
