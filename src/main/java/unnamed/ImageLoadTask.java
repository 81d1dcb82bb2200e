/*
 * Callable that runs one image-processing job on a FlagLoader, for either a user image or a
 * visitor image. Both constructors take the same values in a different argument order, and the
 * constructor used sets mode, which call() branches on. call() returns Boolean.TRUE once the
 * loader call returns; an exception from the loader is not caught and passes to whoever runs the
 * task.
 */
package unnamed;

import android.widget.ImageView;

import java.util.concurrent.Callable;

public final class ImageLoadTask implements Callable {
    public final int height;
    public final ImageView imageView;
    public final String imageId;
    public final FlagLoader helper;
    public final int quality;
    public final int sizeLimit;
    public final String url;
    public final int width;
    /**
     * 0 selects the user-image path and 1 the visitor path; only the constructors set it.
     */
    public final int mode;

    public ImageLoadTask(FlagLoader flagLoader, String url, ImageView imageView, int width, int height, int quality, int sizeLimit, String imageId) {
        this.mode = 1;
        this.helper = flagLoader;
        this.url = url;
        this.imageView = imageView;
        this.width = width;
        this.height = height;
        this.quality = quality;
        this.sizeLimit = sizeLimit;
        this.imageId = imageId;
    }

    public ImageLoadTask(FlagLoader flagLoader, String url, String imageId, ImageView imageView, int width, int height, int quality, int sizeLimit) {
        this.mode = 0;
        this.helper = flagLoader;
        this.url = url;
        this.imageId = imageId;
        this.imageView = imageView;
        this.width = width;
        this.height = height;
        this.quality = quality;
        this.sizeLimit = sizeLimit;
    }

    @Override
    public final Object call() {
        switch (this.mode) {
            case 0:
                int limit = this.sizeLimit;
                FlagLoader flagLoader = this.helper;
                // The user path first resolves the operator image URL from imageId and passes it
                // along with the raw url.
                flagLoader.processUserImages(this.url, flagLoader.getOperatorImageUrl(this.imageId), this.imageView, this.width, this.height, this.quality, limit);
                return Boolean.TRUE;
            default:
                int visitorLimit = this.sizeLimit;
                String id = this.imageId;
                ImageView targetView = this.imageView;
                int targetWidth = this.width;
                int targetHeight = this.height;
                // The visitor path hands imageId straight to the loader instead of resolving a URL
                // from it.
                this.helper.processVisitorImages(this.url, targetView, targetWidth, targetHeight, this.quality, visitorLimit, id);
                return Boolean.TRUE;
        }
    }
}
