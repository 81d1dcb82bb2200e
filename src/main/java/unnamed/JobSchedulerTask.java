/*
 * Callable that treats its target as a VisitorHelper, whatever its kind. It marks the helper
 * running and passes an empty Hashtable to updateCustomActions. It then starts a timer that fires
 * a VisitorTimerTask with the given limit after 1 s and every 10 s after that. Exceptions are
 * swallowed, and TRUE is returned in every case.
 */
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
        // Every kind starts the visitor timer.
        switch (this.kind) {
            default: {
                final VisitorHelper helper = (VisitorHelper)this.target;
                final int limit = this.limit;
                // Set before the try, so the flag stays true even if the update or the scheduling
                // throws.
                helper.running = true;
                try {
                    CursorUtility.INSTANCE.updateCustomActions(new Hashtable());
                    helper.timer = new Timer();
                    helper.timer.scheduleAtFixedRate(new VisitorTimerTask(helper, limit), 1000L, 10000L);
                }
                catch (final Exception ex) {}
                return Boolean.TRUE;
            }
        }
    }
    
    /**
     * The parameter order is limit, kind, target, which differs from the field order.
     */
    public JobSchedulerTask(final int limit, final int kind, final Object target) {
        this.kind = kind;
        this.target = target;
        this.limit = limit;
    }
}
