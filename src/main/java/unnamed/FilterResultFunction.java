/*
 * A Function1 that passes its one argument, together with the stored filters, sheet and state, to
 * the filterListContent builder of one of two fragments.
 */
package unnamed;

import com.zoho.salesiq.presentation.reports.composables.bottomsheets.GenericFilterBottomSheet;
import com.zoho.salesiq.presentation.reports.fragment.ReportFragment;
import com.zoho.salesiq.presentation.reports.fragment.ReportsDetailViewFragment;

import java.util.SortedMap;

import kotlin.jvm.functions.Function1;

public final class FilterResultFunction implements Function1 {
   public final int variant;
   public final SortedMap filters;
   public final GenericFilterBottomSheet sheet;
   public final ActivityHolder state;

   public FilterResultFunction(SortedMap filters, GenericFilterBottomSheet sheet, ActivityHolderImpl state, int variant) {
      this.variant = variant;
      this.filters = filters;
      this.sheet = sheet;
      this.state = state;
   }

   @Override
   public final Object invoke(Object scope) {
      // variant 0 goes to ReportFragment, and every other value, including negatives, goes to
      // ReportsDetailViewFragment. The argument is cast to sj8, so any other type throws
      // ClassCastException.
      switch (this.variant) {
         case 0:
            return ReportFragment.filterListContent(this.filters, this.sheet, this.state, (sj8) scope);
         default:
            return ReportsDetailViewFragment.filterListContent(this.filters, this.sheet, this.state, (sj8) scope);
      }
   }
}
