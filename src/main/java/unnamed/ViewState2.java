/*
 * Mutable state holder whose collaborator fields start null and are assigned elsewhere. Only
 * pendingUpdates, pendingRemovals, maxRetries and pool are built in the constructor and stay
 * fixed.
 */
package unnamed;

import java.util.List;

public final class ViewState2 {
   public fk5 config;
   public d61 dataSource;
   public l29 listener;
   public b6 animator;
   public q29 transformer;
   public xz3 presenter;
   public DelegatingExecutorService primaryItem;
   public List items;
   public ij1 decorator;
   public DelegatingExecutorService secondaryItem;
   public DelegatingExecutorService footerItem;
   public final ListContainer pendingUpdates;
   public final xv6 pendingRemovals;
   public final int maxRetries;
   public final NotificationModule pool;

   public ViewState2() {
      this.pendingUpdates = new ListContainer(0);
      this.pendingRemovals = new xv6(0);
      // Each instance gets the same value, 4, which cannot change after construction.
      this.maxRetries = 4;
      this.pool = new NotificationModule(28);
   }
}
