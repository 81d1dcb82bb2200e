/*
 * Decodes the first frame of a WebP image held in a buffer into a pooled bitmap result, sampled
 * down toward a requested width and height.
 */
package unnamed;

import android.graphics.Bitmap;

import com.bumptech.glide.integration.webp.WebpImage;

import java.nio.ByteBuffer;

public final class AnimatedWebpDecoder {

    public static final Option DISABLE_BITMAP = Option.of(Boolean.FALSE, "com.bumptech.glide.integration.webp.decoder.AnimatedWebpBitmapDecoder.DisableBitmap");

    public final BitmapPool bitmapPool;
    public final ArrayPool arrayPool;
    public final ConfigOwner frameLoader;

    public AnimatedWebpDecoder(ArrayPool arrayPool, BitmapPool bitmapPool) {
        this.arrayPool = arrayPool;
        this.bitmapPool = bitmapPool;
        this.frameLoader = new ConfigOwner(bitmapPool, 11, arrayPool, false);
    }

    public final BitmapResult decode(ByteBuffer buffer, int width, int height) {

        // Copying the remaining bytes moves the buffer's position to its limit. That same buffer
        // is still handed to the frame decoder below.
        byte[] data = new byte[buffer.remaining()];
        buffer.get(data, 0, data.length);
        WebpImage image = WebpImage.create(data);

        // The sample size comes from the image's own dimensions measured against the requested
        // size.
        int sampleSize = AnalyticsLogger.getSampleSize(image.getWidth(), image.getHeight(), width, height);
        WebpFrameDecoder decoder = new WebpFrameDecoder(frameLoader, image, buffer, sampleSize, FrameCacheStrategy.DEFAULT);

        try {
            decoder.advance();
            Bitmap bitmap = decoder.getNextFrame();
            return BitmapResult.obtain(bitmapPool, bitmap);
        } finally {
            // Runs whether advance or getNextFrame returns or throws, so the decoder is cleared on
            // every path.
            decoder.clear();
        }

    }

}
