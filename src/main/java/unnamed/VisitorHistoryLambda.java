/*
 * Function object that forwards one value, together with the stored fragment, to a static
 * VisitorHistoryInfoFragmentV2 handler chosen by index.
 */
package unnamed;

import com.zoho.salesiq.domain.visitorhistory.entities.VisitorDetails;
import com.zoho.salesiq.presentation.visitorhistory.fragments.VisitorHistoryInfoFragmentV2;

import kotlin.jvm.functions.Function1;

public final class VisitorHistoryLambda implements Function1 {
    public final int index;
    public final VisitorHistoryInfoFragmentV2 fragment;

    public VisitorHistoryLambda(VisitorHistoryInfoFragmentV2 fragment, int index) {
        this.index = index;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object obj) {
        // Index 0 expects a CallState, 1 a VisitorHistoryItem, and any other index VisitorDetails;
        // a value of the wrong type throws ClassCastException.
        switch (index) {
            case 0:
                return VisitorHistoryInfoFragmentV2.onStatusBarColorUpdate(this.fragment, (CallState) obj);
            case 1:
                return VisitorHistoryInfoFragmentV2.onViewStateChanged(this.fragment, (VisitorHistoryItem) obj);
            default:
                return VisitorHistoryInfoFragmentV2.onVisitorDetailsChanged(this.fragment, (VisitorDetails) obj);
        }
    }
}
