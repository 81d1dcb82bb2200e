/*
 * LinearLayoutManager bound to a ViewPager2. It sizes the extra layout space from the pager's
 * offscreen page limit, returns false from A0, and describes each item to accessibility as one
 * cell in a single row or column.
 */
package unnamed;

import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

public final class ViewPagerLayoutManager extends LinearLayoutManager {
   public final ViewPager2 viewPager;

   public ViewPagerLayoutManager(ViewPager2 viewPager) {
      super();
      this.viewPager = viewPager;
   }

   @Override
   public final boolean A0(RecyclerView parent, View child, Rect rect, boolean immediate, boolean focusedChildVisible) {
      return false;
   }

   @Override
   public final void Q0(RecyclerState state, int[] extraLayoutSpace) {
      // -1 is ViewPager2's default limit, which leaves the extra space to LinearLayoutManager.
      // Otherwise both slots get the page size times the limit; for example, a page size of 1080
      // with a limit of 2 gives 2160 for each slot.
      int limit = viewPager.getOffscreenPageLimit();
      if (limit == -1) {
         super.Q0(state, extraLayoutSpace);
      } else {
         int pageSize = viewPager.getPageSize();
         extraLayoutSpace[0] = pageSize * limit;
         extraLayoutSpace[1] = pageSize * limit;
      }
   }

   @Override
   public final void g0(androidx.recyclerview.widget.f recycler, RecyclerState state, AccessibilityNodeInfoCompat info) {
      super.g0(recycler, state, info);
      // getClass() on viewPager.t throws NullPointerException if t is null; nothing else happens
      // after the inherited call.
      viewPager.t.getClass();
   }

   @Override
   public final void i0(androidx.recyclerview.widget.f recycler, RecyclerState state, View host, AccessibilityNodeInfoCompat info) {
      // The pager is taken from viewPager.t.d, not from the viewPager field.
      ViewPager2 pager = (ViewPager2) viewPager.t.d;
      int orientation = pager.getOrientation();
      int columnIndex = 0;
      int rowIndex;
      // ViewPager2 orientation 1 is vertical, so the value from e.R(host) becomes the row index;
      // for orientation 0, horizontal, it becomes the column index. The other index stays 0, and
      // both spans passed on are 1.
      if (orientation == 1) {
         androidx.recyclerview.widget.e layoutManager = pager.g;
         layoutManager.getClass();
         rowIndex = androidx.recyclerview.widget.e.R(host);
      } else {
         rowIndex = 0;
      }

      if (pager.getOrientation() == 0) {
         androidx.recyclerview.widget.e layoutManager = pager.g;
         layoutManager.getClass();
         columnIndex = androidx.recyclerview.widget.e.R(host);
      }

      info.m(CollectionItemInfoCompat.a(rowIndex, 1, columnIndex, 1, false, false));
   }

   @Override
   public final boolean v0(androidx.recyclerview.widget.f recycler, RecyclerState state, int action, Bundle args) {
      viewPager.t.getClass();
      return super.v0(recycler, state, action, args);
   }
}
