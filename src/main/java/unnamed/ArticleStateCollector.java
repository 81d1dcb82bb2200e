package unnamed;

import com.zoho.livechat.android.modules.common.ui.activities.SalesIQActivity;
import com.zoho.livechat.android.modules.knowledgebase.ui.viewmodels.ArticleViewModel;
import com.zoho.livechat.android.ui.fragments.ArticleFragment;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public final class ArticleStateCollector implements FlowCollector4 {
    public final ArticleFragment fragment;

    public ArticleStateCollector(ArticleFragment fragment) {
        this.fragment = fragment;
    }

    @Override // unnamed.FlowCollector4
    public final Object emit(Object obj, Continuation continuation) {
        int ordinal = ((ArticleViewModel.a) obj).ordinal();
        ArticleFragment articleFragment = this.fragment;
        if (ordinal != 0) {
            if (ordinal == 2) {
                SalesIQActivity iQActivity = articleFragment.v();
                if (iQActivity != null) {
                    iQActivity.onBackPressed();
                }
                Job job2 = articleFragment.u;
                if (job2 != null) {
                    job2.cancel(null);
                }
            }
        } else {
            Job job3 = articleFragment.u;
            if (job3 != null) {
                job3.cancel(null);
            }
        }
        return Unit.INSTANCE;
    }
}
