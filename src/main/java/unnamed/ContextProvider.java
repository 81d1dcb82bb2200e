/*
 * Provider whose get() result depends on providerId. Id 0 yields the package name of the supplied
 * Context, and any other id builds a new EventsDatabaseHelper for the events database. The Context
 * is fetched from the supplier on every call.
 */
package unnamed;

import android.content.Context;

public final class ContextProvider implements DependencyProvider {
    public final ContextSupplier contextSource;
    public final int providerId;

    public ContextProvider(ContextSupplier contextSupplier, int i) {
        this.providerId = i;
        this.contextSource = contextSupplier;
    }

    @Override
    public final Object get() {
        switch (this.providerId) {
            case 0:
                String packageName = ((Context) this.contextSource.get()).getPackageName();
                if (packageName != null) {
                    return packageName;
                }
                // A null package name is rejected with the non-nullable provider message, so
                // callers never receive null.
                throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
            // Every id other than 0 lands here, so each get() call creates a separate helper
            // instance.
            default:
                Context context = (Context) this.contextSource.get();
                int intValue = Integer.valueOf(EventsDatabaseHelper.VERSION);
                return new EventsDatabaseHelper(context, "com.google.android.datatransport.events", intValue);
        }
    }
}
