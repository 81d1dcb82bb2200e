package unnamed;

import com.zoho.salesiq.presentation.reports.fragment.ReportFragment;

import kotlin.jvm.functions.Function2;

/**
 * index 0 runs composeReportSection; any other value runs renderReportContent. The second argument
 * must be an Integer, which is unboxed before dispatch.
 */
public final class ReportFragmentLambda implements Function2 {
    public final int index;
    public final ReportSection reportSection;

    public ReportFragmentLambda(ReportSection reportSection, int index) {
        this.index = index;
        this.reportSection = reportSection;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int iIntValue = ((Integer) obj2).intValue();
        switch (index) {
            case 0:
                return ReportFragment.composeReportSection(this.reportSection, (Composer) composer, iIntValue);
            default:
                return ReportFragment.renderReportContent(this.reportSection, (Composer) composer, iIntValue);
        }
    }
}
