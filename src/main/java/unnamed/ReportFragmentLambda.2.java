package unnamed;

import com.zoho.salesiq.domain.conversations.entities.Conversation;
import com.zoho.salesiq.presentation.reports.fragment.ReportFragment;

import kotlin.jvm.functions.Function1;

public final class ReportFragmentLambda implements Function1 {
    public final int variant;
    public final ReportFragment fragment;

    public ReportFragmentLambda(ReportFragment reportFragment, int i) {
        this.variant = i;
        this.fragment = reportFragment;
    }

    /**
     * The argument type must match the variant: Conversation for 0 and 2, a non-null Long for 1,
     * and String for any other value. Otherwise the cast or unboxing throws.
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
