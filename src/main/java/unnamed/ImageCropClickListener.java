/*
 * Routes a click to one of five static ImageCropFragment handlers, chosen by the variant fixed at
 * construction, so one listener class can serve several crop-screen buttons.
 */
package unnamed;

import android.view.View;

import com.zoho.media.transcoding.ui.ImageCropFragment;

public final class ImageCropClickListener implements View.OnClickListener {
    public final int variant;
    public final ImageCropFragment fragment;

    public ImageCropClickListener(ImageCropFragment fragment, int i) {
        this.variant = i;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        // 0 is done, 1 cancel, 2 reset and 3 rotate left; any other value, negative ones included,
        // falls through to flip.
        switch (this.variant) {
            case 0:
                ImageCropFragment.onDoneClick(this.fragment, view);
                return;
            case 1:
                ImageCropFragment.onCancelClick(this.fragment, view);
                return;
            case 2:
                ImageCropFragment.onResetClick(this.fragment, view);
                return;
            case 3:
                ImageCropFragment.rotateLeft(this.fragment, view);
                return;
            default:
                ImageCropFragment.onFlipClick(this.fragment, view);
                return;
        }
    }
}
