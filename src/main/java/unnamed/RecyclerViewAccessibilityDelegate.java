/*
 * Accessibility delegate for one RecyclerView. It lets that view's layout manager add to events,
 * node info and action handling, but only while recyclerView.S() is false and a layout manager is
 * attached. It also creates an ItemAccessibilityDelegate, which receives this delegate.
 */
package unnamed;

import android.os.Bundle;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;

import androidx.recyclerview.widget.RecyclerView;

public class RecyclerViewAccessibilityDelegate extends AccessibilityDelegateCompat {
   public final RecyclerView recyclerView;
   public final ItemAccessibilityDelegate accessibilityDelegate;

   public RecyclerViewAccessibilityDelegate(RecyclerView recyclerView) {
      this.recyclerView = recyclerView;
      this.accessibilityDelegate = new ItemAccessibilityDelegate(this);
   }

   @Override
   public final void c(View host, AccessibilityEvent event) {
      super.c(host, event);
      // An event goes on only when the host is a RecyclerView, and the S() check uses the stored
      // recyclerView, not host.
      if (host instanceof RecyclerView && !this.recyclerView.S()) {
         RecyclerView view = (RecyclerView)host;
         if (view.getLayoutManager() != null) {
            view.getLayoutManager().f0(event);
         }
      }

   }

   @Override
   public void d(View host, AccessibilityNodeInfoCompat info) {
      // Unlike c and g, d does not call its super method; it calls
      // onInitializeAccessibilityNodeInfo on the inherited a with info.a.
      this.a.onInitializeAccessibilityNodeInfo(host, info.a);
      RecyclerView view = this.recyclerView;
      if (!view.S() && view.getLayoutManager() != null) {
         androidx.recyclerview.widget.e layoutManager = view.getLayoutManager();
         RecyclerView owner = layoutManager.b;
         layoutManager.g0(owner.c, owner.P1, info);
      }

   }

   @Override
   public final boolean g(View host, int action, Bundle args) {
      // The inherited handling runs first, and the layout manager sees the action only when that
      // returns false. The method returns false when S() is true or no layout manager is set.
      if (super.g(host, action, args)) {
         return true;
      } else {
         RecyclerView view = this.recyclerView;
         if (!view.S() && view.getLayoutManager() != null) {
            androidx.recyclerview.widget.e layoutManager = view.getLayoutManager();
            return layoutManager.u0(action, args);
         } else {
            return false;
         }
      }
   }
}
