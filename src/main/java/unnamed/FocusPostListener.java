/*
 * When a view gains focus, posts a TaskRunnable2 that carries this listener and a code tied to
 * kind (8, 9 or 17) to a view reached through the stored listener. Losing focus does nothing. The
 * stored listener must be a PreviewCarouselMediaItemViewHolder for kinds 0 and 1, and a
 * MultiClickListener whose data is a PreviewCarouselMediaViewHolder otherwise.
 */
package unnamed;

import android.view.View;

public final class FocusPostListener implements View.OnFocusChangeListener {

    public final int kind;
    public final View.OnClickListener clickListener;

    public FocusPostListener(View.OnClickListener listener, int i) {
        this.kind = i;
        this.clickListener = listener;
    }

    @Override
    public final void onFocusChange(View view, boolean z) {
        switch (this.kind) {
            case 0:
                // post queues the runnable on the view's message queue, so it runs after this
                // focus callback returns, not inside it.
                if (z) {
                    ((PreviewCarouselMediaItemViewHolder) this.clickListener).binding.focusView.post(new TaskRunnable2(this, 8));
                }
                break;
            case 1:
                if (z) {
                    ((PreviewCarouselMediaItemViewHolder) this.clickListener).binding.secondaryView.post(new TaskRunnable2(this, 9));
                }
                break;
            default:
                if (z) {
                    ((PreviewCarouselMediaViewHolder) ((MultiClickListener) this.clickListener).data).focusView.post(new TaskRunnable2(this, 17));
                }
                break;
        }
    }
}
