/*
 * Observes adapter data changes in one of two modes chosen by kind. In kind 0 the owner is a
 * RecyclerView. Each range notification is queued as an update op on the view's UpdateOpQueue, and
 * a full change requests layout directly. In every other kind, each change notification just calls
 * handleChange on a DataChangeHandler owner. A queued op calls triggerUpdate only when it makes
 * the queue size 1, so a burst of notifications triggers once.
 */
package unnamed;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.WeakHashMap;

public final class RecyclerViewDataObserver extends ItemChangeObserver {
   
   // 0: owner is a RecyclerView; otherwise owner is a DataChangeHandler told about every change
   public final int kind;
   
   public final Object owner;
   
   public RecyclerViewDataObserver(final Object owner, final int kind) {
      super();
      this.kind = kind;
      this.owner = owner;
   }
   
   @Override
   public final void onChanged() {
      switch (this.kind) {
         default: {
            ((DataChangeHandler)this.owner).handleChange();
            return;
         }
         case 0: {
            final RecyclerView recyclerView = (RecyclerView) this.owner;
            recyclerView.l(null);
            recyclerView.P1.f = true;
            recyclerView.c0(true);
            // A layout request is made here only when hasPendingUpdates returns false.
            if (!recyclerView.e_2.hasPendingUpdates()) recyclerView.requestLayout();
         }
      }
   }
   
   @Override
   public final void onItemRangeChanged(final int positionStart, int count, final Object payload) {
      switch (this.kind) {
         default: {
            ((DataChangeHandler)this.owner).handleChange();
            return;
         }
         case 0: {
            final RecyclerView recyclerView = (RecyclerView) this.owner;
            recyclerView.l(null);
            final UpdateOpQueue updateQueue = recyclerView.e_2;
            final ArrayList pendingOps = (ArrayList)updateQueue.pendingOps;
            // A count of zero or less is ignored and queues nothing.
            if (count < 1) {
               return;
            }
            else {
               // Each op type matches its flag bit: change 4, insert 1, remove 2 and move 8.
               // updateTypes therefore accumulates one bit for each kind of op queued. Only change
               // ops carry the payload.
               pendingOps.add(updateQueue.obtainOp(4, payload, positionStart, count));
               updateQueue.updateTypes |= 0x4;
               // Only the op that brings the queue to size 1 calls triggerUpdate. For example,
               // three inserts in a row trigger once, on the first.
               if (pendingOps.size() == 1) this.triggerUpdate();
            }
         }
      }
   }
   
   @Override
   public final void onItemRangeInserted(final int positionStart, int count) {
      switch (this.kind) {
         default: {
            ((DataChangeHandler)this.owner).handleChange();
            return;
         }
         case 0: {
            final RecyclerView recyclerView = (RecyclerView) this.owner;
            recyclerView.l(null);
            final UpdateOpQueue updateQueue = recyclerView.e_2;
            final ArrayList pendingOps = (ArrayList)updateQueue.pendingOps;
            if (count < 1) {
               return;
            }
            else {
               pendingOps.add(updateQueue.obtainOp(1, null, positionStart, count));
               updateQueue.updateTypes |= 0x1;
               if (pendingOps.size() == 1) this.triggerUpdate();
            }
         }
      }
   }
   
   @Override
   public final void onItemRangeMoved(final int fromPosition, final int toPosition) {
      switch (this.kind) {
         default: {
            ((DataChangeHandler)this.owner).handleChange();
            return;
         }
         case 0: {
            final RecyclerView recyclerView = (RecyclerView) this.owner;
            recyclerView.l(null);
            final UpdateOpQueue updateQueue = recyclerView.e_2;
            final Object pendingOps = updateQueue.pendingOps;
            // A move to the same position is dropped. A move op stores the from and to positions
            // where other ops store start and count.
            if (fromPosition == toPosition) return;
            else {
               ((ArrayList)pendingOps).add(updateQueue.obtainOp(8, null, fromPosition, toPosition));
               updateQueue.updateTypes |= 0x8;
               if (((ArrayList)pendingOps).size() == 1) this.triggerUpdate();
            }
         }
      }
   }
   
   @Override
   public final void onItemRangeRemoved(final int positionStart, int count) {
      switch (this.kind) {
         default: {
            ((DataChangeHandler)this.owner).handleChange();
            return;
         }
         case 0: {
            final RecyclerView recyclerView = (RecyclerView) this.owner;
            recyclerView.l(null);
            final UpdateOpQueue updateQueue = recyclerView.e_2;
            final ArrayList pendingOps = (ArrayList)updateQueue.pendingOps;
            if (count < 1) {
               return;
            }
            else {
               pendingOps.add(updateQueue.obtainOp(2, null, positionStart, count));
               updateQueue.updateTypes |= 0x2;
               if (pendingOps.size() == 1) this.triggerUpdate();
            }
         }
      }
   }
   
   @Override
   public void onStateRestorationPolicyChanged() {
      switch (this.kind) {
         default: {
            // Owners of any kind other than 0 ignore changes to the restoration policy.
            return;
         }
         case 0: {
            final RecyclerView recyclerView = (RecyclerView) this.owner;
            // Requests layout only when d_2 is set and adapter m exists and returns true from
            // canRestoreState.
            if (recyclerView.d_2 != null) {
               final androidx.recyclerview.widget.c adapter = recyclerView.m;
               if (adapter != null && adapter.canRestoreState()) recyclerView.requestLayout();
            }
         }
      }
   }
   
   /**
    * Only the kind 0 branches call this method, because it casts owner to RecyclerView. When both
    * t and s are set, it posts the runnable i on the next animation frame. Otherwise it sets A and
    * requests layout.
    */
   public void triggerUpdate() {
      RecyclerView recyclerView = (RecyclerView) this.owner;
      if (recyclerView.t && recyclerView.s) {
         final UpdateRunnable updateRunnable = recyclerView.i;
         final WeakHashMap viewMap = ViewStateMaps.viewMap;
         recyclerView.postOnAnimation(updateRunnable);
         return;
      }
      recyclerView.A = true;
      recyclerView.requestLayout();
   }
}
