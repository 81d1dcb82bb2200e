package unnamed;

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
        // Every kind starts the visitor timer. Kind 0 of the merged class (WorkManager's next job
        // scheduler id) is in JobSchedulerTaskRest.
        final int kind = this.kind;
        switch (kind) {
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
    }
    
    public JobSchedulerTask(final int limit, final int kind, final Object target) {
        this.kind = kind;
        this.target = target;
        this.limit = limit;
    }
}
