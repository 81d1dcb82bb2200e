package unnamed;

import com.zoho.salesiq.customview.ZoomableImageView;

/**
 * A runnable posted by several views, picked by kind. It handles kind
 * 7, posted by ZoomableImageView after a new image's size is recorded, centres that image once the
 * view has been laid out.
 */
public final class DelayedNotifier implements Runnable {
    public final Object target;
    public final int kind;

    public DelayedNotifier(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 7:
                ((ZoomableImageView) this.target).alignCenter();
                return;
            default:
                return;
        }
    }
}
