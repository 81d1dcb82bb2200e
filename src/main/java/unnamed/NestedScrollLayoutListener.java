package unnamed;

import android.view.ViewTreeObserver;

import com.zoho.salesiq.customview.CustomNestedScrollView;

/**
 * One global-layout listener for several views; kind selects the branch. Kind 2: the scroll view
 * re-measures its scroll range on every layout pass.
 */
public final class NestedScrollLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

    public final Object target;
    public final int kind;

    public NestedScrollLayoutListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void onGlobalLayout() {
        switch (this.kind) {
            case 2:
                CustomNestedScrollView.onGlobalLayout((CustomNestedScrollView) this.target);
                break;
        }
    }
}
