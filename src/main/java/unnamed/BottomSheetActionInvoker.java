/*
 * Adapts a fragment and an index to a two-argument function: invoking it renders the FAQ
 * bottom-sheet view when mode is 0 and the article view for any other mode.
 */
package unnamed;

import com.zoho.salesiq.presentation.articlesandfaqs.fragments.BottomSheetFragment;

import kotlin.jvm.functions.Function2;

public final class BottomSheetActionInvoker implements Function2 {
    public final int mode;
    public final BottomSheetFragment fragment;
    public final int position;

    public BottomSheetActionInvoker(BottomSheetFragment bottomSheetFragment, int idx, int mode) {
        this.mode = mode;
        this.fragment = bottomSheetFragment;
        this.position = idx;
    }

    /**
     * p1 must be a Composer and p2 a non-null Integer, or the cast or the unboxing throws.
     */
    @Override
    public final Object invoke(Object p1, Object p2) {
        switch (this.mode) {
            case 0:
                return BottomSheetFragment.invokeFaqBottomSheetView(this.fragment, this.position, (Composer) p1, ((Integer) p2).intValue());
            default:
                return BottomSheetFragment.invokeArticleBottomSheetView(this.fragment, this.position, (Composer) p1, ((Integer) p2).intValue());
        }
    }
}
