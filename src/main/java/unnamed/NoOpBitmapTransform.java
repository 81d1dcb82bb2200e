/*
 * Subclass of ApiAdapter whose put discards every bitmap it receives.
 */
package unnamed;

import android.graphics.Bitmap;

public final class NoOpBitmapTransform extends ApiAdapter {

    public NoOpBitmapTransform(int i) {
        super(i);
    }

    @Override
    public final void put(Bitmap bitmap) {
    }
}
