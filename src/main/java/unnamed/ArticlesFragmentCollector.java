/*
 * A flow collector bound to one ArticlesFragment; each emission triggers two calls on that
 * fragment and returns Unit.
 */
package unnamed;

import com.zoho.livechat.android.modules.knowledgebase.ui.fragments.ArticlesFragment;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public final class ArticlesFragmentCollector implements FlowCollector3 {
    public final ArticlesFragment fragment;

    public ArticlesFragmentCollector(ArticlesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final Object emit(Object value, Continuation $completion) {
        ArticlesFragment fragment = this.fragment;
        // The emitted value is never read; only whether the fragment's y() is null right now
        // decides the flag passed to E.
        fragment.E(fragment.y() == null);
        ArticlesFragment.G(fragment, 255);
        return Unit.INSTANCE;
    }
}
