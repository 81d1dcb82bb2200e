/*
 * Kotlin three-argument function that forwards its arguments to one of two static
 * ReportsDetailViewFragment renderers, chosen by the variant fixed at construction.
 */
package unnamed;

import com.zoho.salesiq.presentation.reports.composables.bottomsheets.GenericFilterBottomSheet;
import com.zoho.salesiq.presentation.reports.fragment.ReportsDetailViewFragment;

import java.util.Set;

import kotlin.jvm.functions.Function3;

public final class ReportsFilterHandler implements Function3 {
    public final GenericFilterBottomSheet bottomSheet;
    public final Set selectedItems;
    public final ReportsDetailViewFragment fragment;
    /**
     * 0 selects renderOperatorBottomBar; every other value selects renderStatusBottomBar.
     */
    public final int variant;

    /**
     * Captures the sheet, the selected set and the fragment, and passes them unchanged to the
     * renderer on every invoke.
     */
    public ReportsFilterHandler(GenericFilterBottomSheet sheet, Set selectedItems, ReportsDetailViewFragment fragment, int variant) {
        this.variant = variant;
        this.bottomSheet = sheet;
        this.selectedItems = selectedItems;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object scope, Object composer, Object changed) {
        // Both branches cast the arguments the same way. A wrongly typed argument throws
        // ClassCastException, and a null third argument throws NullPointerException on unboxing.
        switch (this.variant) {
            case 0: {
                FilterContext filterContext = (FilterContext) scope;
                j03 composerArg = (j03) composer;
                int intValue = (Integer) changed;
                return ReportsDetailViewFragment.renderOperatorBottomBar(this.bottomSheet, this.selectedItems, this.fragment, filterContext, composerArg, intValue);
            }
            default: {
                FilterContext filterContext = (FilterContext) scope;
                j03 composerArg = (j03) composer;
                int intValue = (Integer) changed;
                return ReportsDetailViewFragment.renderStatusBottomBar(this.bottomSheet, this.selectedItems, this.fragment, filterContext, composerArg, intValue);
            }
        }
    }
}
