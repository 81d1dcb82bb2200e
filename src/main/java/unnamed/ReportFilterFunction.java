/*
 * Two-argument function that passes a composer and an int to one of four renderers, picked by the
 * kind fixed at construction. Kinds 0 to 2 pass the stored ReportSection and both flags to
 * ReportFragment renderers; the String constructor fixes kind 3, which draws snack bar content
 * from the stored string.
 */
package unnamed;

import com.zoho.salesiq.customview.SnackBarViewKt;
import com.zoho.salesiq.presentation.reports.fragment.ReportFragment;

import kotlin.jvm.functions.Function2;

public final class ReportFilterFunction implements Function2 {
    public final Object arg;
    public final boolean flagC;
    public final int kind;
    public final boolean flagD;

    /**
     * Any kind outside 0 to 2 reaches the default branch, which expects arg to be a String.
     */
    public ReportFilterFunction(ReportSection reportSection, boolean flagC, boolean flagD, int kind) {
        this.kind = kind;
        this.arg = reportSection;
        this.flagC = flagC;
        this.flagD = flagD;
    }

    public ReportFilterFunction(String str, boolean flagC, boolean flagD) {
        this.kind = 3;
        this.flagC = flagC;
        this.arg = str;
        this.flagD = flagD;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                ComposableHost composer = (ComposableHost) obj;
                // The second argument must be an Integer; it is unboxed and passed through
                // unchanged.
                int intValue = ((Integer) obj2).intValue();
                return ReportFragment.renderReportContent((ReportSection) this.arg, this.flagC, this.flagD, composer, intValue);
            case 1:
                ComposableHost composer2 = (ComposableHost) obj;
                int intValue2 = ((Integer) obj2).intValue();
                return ReportFragment.sectionItemContent((ReportSection) this.arg, this.flagC, this.flagD, composer2, intValue2);
            case 2:
                ComposableHost composer3 = (ComposableHost) obj;
                int intValue3 = ((Integer) obj2).intValue();
                return ReportFragment.renderReportHeader((ReportSection) this.arg, this.flagC, this.flagD, composer3, intValue3);
            default:
                ComposableHost composer4 = (ComposableHost) obj;
                int intValue4 = ((Integer) obj2).intValue();
                // Argument order differs here: flagC comes before the string.
                return SnackBarViewKt.snackBarViewContent(this.flagC, (String) this.arg, this.flagD, composer4, intValue4);
        }
    }
}
