/*
 * Flow collector bound to one ArticlesFragment. Each emitted value is cast to a List, then the
 * held fragment and the constant 255 are passed to the static ArticlesFragment.G, and Unit is
 * returned so emit completes without suspending.
 */
package unnamed;

import com.zoho.livechat.android.modules.knowledgebase.ui.fragments.ArticlesFragment;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public final class ArticlesFragmentCollector2 implements FlowCollector3 {
    public final ArticlesFragment fragment;

    public ArticlesFragmentCollector2(ArticlesFragment articlesFragment) {
        this.fragment = articlesFragment;
    }

    @Override
    public final Object emit(Object object, Continuation continuation) {
        // A non-List emission throws ClassCastException here, before the fragment call is reached.
        List list = (List) object;
        ArticlesFragment.G(this.fragment, 255);
        return Unit.INSTANCE;
    }
}
