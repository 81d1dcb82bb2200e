/*
 * A Function1 that routes its argument to one of four VisitorHistoryFragmentV2 callbacks for a
 * fixed fragment, chosen by mode. Mode 0 sends a views list, 1 a visitors list, 2 a
 * VisitorHistoryState, and any other value a LoadMoreState. The callback's result is returned.
 */
package unnamed;

import com.zoho.salesiq.presentation.visitorhistory.fragments.VisitorHistoryFragmentV2;

import java.util.List;

import kotlin.jvm.functions.Function1;

public final class VisitorHistoryAction implements Function1 {
    public final int mode;
    public final VisitorHistoryFragmentV2 fragment;

    public VisitorHistoryAction(VisitorHistoryFragmentV2 visitorHistoryFragmentV2, int i) {
        this.mode = i;
        this.fragment = visitorHistoryFragmentV2;
    }

    @Override
    public final Object invoke(Object obj) {
        // The argument is cast to the type its branch expects, so a mismatched type throws
        // ClassCastException.
        switch (this.mode) {
            case 0:
                return VisitorHistoryFragmentV2.onViewsChanged(this.fragment, (List) obj);
            case 1:
                return VisitorHistoryFragmentV2.onVisitorsChanged(this.fragment, (List) obj);
            case 2:
                return VisitorHistoryFragmentV2.onViewStateChanged(this.fragment, (VisitorHistoryState) obj);
            default:
                return VisitorHistoryFragmentV2.onAdapterLoaderStateChanged(this.fragment, (LoadMoreState) obj);
        }
    }
}
