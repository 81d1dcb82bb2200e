package unnamed;

import androidx.work.impl.WorkDatabase;
import androidx.work.impl.model.Preference;

import com.zoho.salesiq.provider.CursorUtility;

import java.util.Hashtable;
import java.util.Timer;
import java.util.concurrent.Callable;

public final class JobSchedulerTask implements Callable
{
    public final int kind;
    public final Object target;
    public final int limit;
    
    @Override
    public Object call() {
        // Kind 0 hands out the next job scheduler id. Any other kind starts the visitor timer.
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
                final VisitorHelper s1 = (VisitorHelper)this.target;
                final int b = this.limit;
                // running stays true even if the timer setup below throws.
                s1.running = true;
                try {
                    CursorUtility.INSTANCE.updateCustomActions(new Hashtable());
                    s1.timer = new Timer();
                    // The first tick comes after 1 s, then one every 10 s.
                    s1.timer.scheduleAtFixedRate(new VisitorTimerTask(s1, b), 1000L, 10000L);
                }
                catch (final Exception ex) {}
                // Returns TRUE even when the setup failed.
                return Boolean.TRUE;
            }
        }
        return o;
    }
    
    public JobSchedulerTask(final int limit, final int kind, final Object target) {
        this.kind = kind;
        this.target = target;
        this.limit = limit;
    }
}
