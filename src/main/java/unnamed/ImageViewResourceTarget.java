/*
 * Puts a loaded resource into the wrapped ImageView, choosing the setter by kind. Kind 0 treats
 * the object as a Bitmap and every other kind as a Drawable. An object of the wrong class throws
 * ClassCastException.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

public final class ImageViewResourceTarget extends ViewTarget {
    public final int kind;

    public ImageViewResourceTarget(ImageView imageView, int kind) {
        this.kind = kind;
        super(imageView);
    }

    @Override
    public final void setResource(Object obj) {
        switch (this.kind) {
            case 0: {
                ((ImageView) this.view).setImageBitmap((Bitmap) obj);
                return;
            }
            default: {
                ((ImageView) this.view).setImageDrawable((Drawable) obj);
                return;
            }
        }
    }
}
