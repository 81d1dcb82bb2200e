/*
 * Small function objects that forward two-argument and one-argument calls to static ReportFragment
 * helpers. Each instance stores a selector and its target, and invoke picks the helper by that
 * selector.
 */
package unnamed;

import com.zoho.salesiq.presentation.reports.fragment.ReportFragment;

import kotlin.jvm.functions.Function2;
import com.zoho.salesiq.domain.conversations.entities.Conversation;
import kotlin.jvm.functions.Function1;

public final class ReportFragmentLambda implements Function2 {
    public final int index;
    public final ReportSection reportSection;

    public ReportFragmentLambda(ReportSection reportSection, int index) {
        this.index = index;
        this.reportSection = reportSection;
    }

    /**
     * Casts its arguments to Composer and Integer, so other types throw ClassCastException and a
     * null second argument fails on unboxing. Index 0 composes the section; any other value
     * renders the content.
     */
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

// Was ReportFragmentLambda.2.java's ReportFragmentLambda (another declaration of the same name).
final class ReportFragmentEventLambda implements Function1 {
    public final int variant;
    public final ReportFragment fragment;

    public ReportFragmentEventLambda(ReportFragment reportFragment, int i) {
        this.variant = i;
        this.fragment = reportFragment;
    }

    /**
     * Selects the handler by variant: 0 and 2 expect a Conversation, 1 expects a Long (a null
     * fails on unboxing), and any other value expects a String. Each handler also receives the
     * stored fragment.
     */
    @Override
    public final Object invoke(Object obj) {
        int i = this.variant;
        ReportFragment reportFragment = this.fragment;
        switch (i) {
            case 0:
                return ReportFragment.onConversationClicked(reportFragment, (Conversation) obj);
            case 1:
                return ReportFragment.onTimeRangeSelected(reportFragment, ((Long) obj).longValue());
            case 2:
                return ReportFragment.onConversationSelected(reportFragment, (Conversation) obj);
            default:
                return ReportFragment.onPasswordEntered(reportFragment, (String) obj);
        }
    }
}
