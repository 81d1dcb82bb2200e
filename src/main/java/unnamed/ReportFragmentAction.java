/*
 * A Function0 that acts on two states according to mode. Mode 0 defers to
 * ReportFragment.resetFilterState and returns its result. Any other mode sets loadingState to
 * false and doneState to true, then returns Unit.
 */
package unnamed;

import com.zoho.salesiq.presentation.reports.fragment.ReportFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ReportFragmentAction implements Function0 {
    public final int mode;
    public final MutableStateValue loadingState;
    public final MutableStateValue doneState;

    public ReportFragmentAction(MutableStateValue mutableState, MutableStateValue mutableState2, int i) {
        this.mode = i;
        this.loadingState = mutableState;
        this.doneState = mutableState2;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Every mode other than 0, including negative values, takes the default branch.
        switch (this.mode) {
            case 0:
                return ReportFragment.resetFilterState(this.loadingState, this.doneState);
            default:
                this.loadingState.setValue(Boolean.FALSE);
                this.doneState.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
        }
    }
}
