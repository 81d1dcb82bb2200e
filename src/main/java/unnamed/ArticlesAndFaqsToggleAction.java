/*
 * Adapts a one-argument Boolean callback into a call on ArticlesAndFaqsFragment, with the kind
 * chosen at construction deciding which static handler gets the fragment and the value.
 */
package unnamed;

import com.zoho.salesiq.presentation.articlesandfaqs.fragments.ArticlesAndFaqsFragment;

import kotlin.jvm.functions.Function1;

public final class ArticlesAndFaqsToggleAction implements Function1 {
    public final ArticlesAndFaqsFragment fragment;
    /**
     * 0 routes to onToggleChanged, 1 to onSecondaryToggleChanged, and any other value to
     * onFallbackToggleChanged.
     */
    public final int kind;

    public ArticlesAndFaqsToggleAction(ArticlesAndFaqsFragment articlesAndFaqsFragment, int n) {
        this.kind = n;
        this.fragment = articlesAndFaqsFragment;
    }

    @Override
    public final Object invoke(Object object) {
        // The argument must be a non-null Boolean; a null fails on unboxing and any other type
        // fails the cast.
        boolean enabled = (Boolean) object;
        switch (this.kind) {
            case 0: {
                return ArticlesAndFaqsFragment.onToggleChanged(this.fragment, enabled);
            }
            case 1: {
                return ArticlesAndFaqsFragment.onSecondaryToggleChanged(this.fragment, enabled);
            }
        }
        return ArticlesAndFaqsFragment.onFallbackToggleChanged(this.fragment, enabled);
    }
}
