/*
 * Kotlin three-argument function that forwards a content scope, Composer and int to ReportFragment
 * with the stored flag: kind 0 renders the empty state, any other kind renders the report content,
 * and the callee's result is returned.
 */
package unnamed;

import com.zoho.salesiq.presentation.reports.fragment.ReportFragment;

import kotlin.jvm.functions.Function3;

public final class ReportInvoker implements Function3
{
    public final int kind;
    public final boolean flag;

    public ReportInvoker(final boolean flag, final int kind) {
        this.kind = kind;
        this.flag = flag;
    }
    
    @Override
    public final Object invoke(final Object o, final Object o2, final Object o3) {
        final int kind = this.kind;
        final ContentScope scope = (ContentScope)o;
        final Composer composer = (Composer)o2;
        // A null third argument throws when unboxed.
        final int intValue = (Integer)o3;
        switch (kind) {
            default: {
                return ReportFragment.renderReportContent(this.flag, scope, composer, intValue);
            }
            case 0:
                return ReportFragment.renderEmptyState(this.flag, scope, composer, intValue);
        }
    }
}
