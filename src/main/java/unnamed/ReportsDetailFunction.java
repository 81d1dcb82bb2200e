/*
 * One-argument function that routes its argument to one of six static ReportsDetailViewFragment
 * methods, picked by kind, each call passing the stored fragment first.
 */
package unnamed;

import com.zoho.salesiq.domain.conversations.entities.Conversation;
import com.zoho.salesiq.presentation.reports.fragment.ReportsDetailViewFragment;

import kotlin.jvm.functions.Function1;

public final class ReportsDetailFunction implements Function1 {
    public final ReportsDetailViewFragment fragment;
    public final int kind;

    public ReportsDetailFunction(ReportsDetailViewFragment reportsDetailViewFragment, int kind) {
        this.kind = kind;
        this.fragment = reportsDetailViewFragment;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // The argument type depends on kind: a Long for 0, an Integer for 1 and 2, a SortOption
        // for 4, and a Conversation for 3 and every other kind; a mismatch fails the cast.
        switch (this.kind) {
            case 0:
                return ReportsDetailViewFragment.loadConversationById(this.fragment, ((Long) obj).longValue());
            case 1:
                return ReportsDetailViewFragment.resolveLabel(this.fragment, ((Integer) obj).intValue());
            case 2:
                return ReportsDetailViewFragment.resolveString(this.fragment, ((Integer) obj).intValue());
            case 3:
                return ReportsDetailViewFragment.openConversation(this.fragment, (Conversation) obj);
            case 4:
                return ReportsDetailViewFragment.onSortOptionSelected(this.fragment, (SortOption) obj);
            // Any kind above 4, or a negative one, lands here.
            default:
                return ReportsDetailViewFragment.onConversationPicked(this.fragment, (Conversation) obj);
        }
    }
}
