/*
 * ViewPager adapter that shows chat images in a zoomable view, one page per item. instantiateItem
 * inflates a page, looks for a file named by the item's image id in the external cache directory,
 * or the internal one when that is unavailable, and loads it with Glide only when the file exists;
 * items without an id or file still get a blank page. GIFs too large for the device's size limit
 * are loaded with animation disabled, and that check is remembered per image id in gifCache.
 * destroyItem clears the Glide request and drawable before removing the page.
 */
package unnamed;

import android.app.ActivityManager;
import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.load.resource.gif.GifOptions;

import com.zoho.salesiq.R;
import com.zoho.salesiq.SalesIQApplication;
import com.zoho.salesiq.ViewChatImagesActivity;
import com.zoho.salesiq.customview.ZoomableImageView;
import com.zoho.salesiq.model.ChatImageItem;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;

public final class ImagePreviewAdapter extends PagerAdapter {
    /**
     * Id of the item most recently instantiated; ViewPager also builds neighbouring pages, so this
     * need not be the visible one.
     */
    public String currentImageId;
    /**
     * Maps image id to whether the image counts as a large GIF; filled lazily and not cleared
     * here.
     */
    public final HashMap gifCache = new HashMap();
    public final ArrayList imageItems;
    public final ViewChatImagesActivity viewChatImagesActivity;

    public ImagePreviewAdapter(ViewChatImagesActivity viewChatImagesActivity, ArrayList imageItems) {
        this.viewChatImagesActivity = viewChatImagesActivity;
        this.imageItems = imageItems;
    }

    @Override
    public final void destroyItem(ViewGroup viewGroup, int position, Object item) {
        View view = (View) item;
        ImageView imageView = (ImageView) view.findViewById(R.id.imageview_viewpager);
        if (imageView != null) {
            try {
                // Clearing the Glide request cancels any pending load for this view; a failure is
                // ignored so page removal still goes ahead.
                Glide.with((View) imageView).clear(imageView);
            } catch (Exception ignored) {
            }
            // Drops the drawable reference so the removed view no longer holds the image.
            imageView.setImageDrawable(null);
        }
        viewGroup.removeView(view);
    }

    @Override
    public final int getCount() {
        return this.imageItems.size();
    }

    @Override
    public final Object instantiateItem(ViewGroup viewGroup, int position) {
        RequestBuilder request;
        int maxSize;
        LayoutInflater inflater = (LayoutInflater) this.viewChatImagesActivity.getSystemService("layout_inflater");
        View itemView = inflater.inflate(R.layout.item_image_preview, viewGroup, false);
        ZoomableImageView zoomableImageView = (ZoomableImageView) itemView.findViewById(R.id.imageview_viewpager);
        // MATRIX scale type lets the zoomable view apply its own transform.
        zoomableImageView.setScaleType(ImageView.ScaleType.MATRIX);
        zoomableImageView.resetIsCenter();
        ChatImageItem chatImageItem = (ChatImageItem) this.imageItems.get(position);
        if (chatImageItem != null && chatImageItem.getImageid() != null) {
            this.currentImageId = chatImageItem.getImageid();
            Context appContext = SalesIQApplication.getAppContext();
            File externalCacheDir = appContext.getExternalCacheDir();
            File cacheDir = externalCacheDir;
            // getExternalCacheDir returns null when external storage is unavailable, so the
            // internal cache directory is used instead.
            if (externalCacheDir == null) {
                cacheDir = appContext.getCacheDir();
            }
            if (!cacheDir.exists()) {
                cacheDir.mkdirs();
            }
            File file = new File(cacheDir, this.currentImageId);
            File imageFile = file;
            // A missing file means nothing is loaded and the page stays blank.
            if (!file.exists()) {
                imageFile = null;
            }
            if (imageFile != null) {
                // On API 26 and above, devices not flagged low-RAM allow 4096 pixels per side;
                // low-RAM devices and older releases use 2048.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    ActivityManager activityManager = (ActivityManager) SalesIQApplication.getAppContext().getSystemService("activity");
                    maxSize = (activityManager == null || !activityManager.isLowRamDevice()) ? 4096 : 2048;
                } else {
                    maxSize = 2048;
                }
                RequestBuilder requestBuilder = Glide.with((View) zoomableImageView).as(Drawable.class).load(imageFile);
                DownsampleStrategy downsampleMode = DownsampleStrategy.DEFAULT;
                requestBuilder.getClass();
                // Default downsampling and automatic disk caching apply to every image, GIF or
                // not.
                RequestBuilder baseRequest = (RequestBuilder) ((RequestBuilder) requestBuilder.set(DownsampleStrategy.OPTION, downsampleMode)).diskCacheStrategy(DiskCacheStrategy.AUTOMATIC);
                String imageId = this.currentImageId;
                HashMap cache = this.gifCache;
                Boolean isLargeGif = (Boolean) cache.get(imageId);
                // Computed only the first time an id is seen; later pages reuse the stored answer
                // even if the file changes.
                if (isLargeGif == null) {
                    boolean large = false;
                    String fname = chatImageItem.getFname();
                    // Only items whose fname equals gif, ignoring case, are probed; every other
                    // item counts as not large.
                    if (fname != null && "gif".equals(fname.toLowerCase(Locale.US))) {
                        try {
                            BitmapFactory.Options options = new BitmapFactory.Options();
                            // A bounds-only decode reads width, height and MIME type without
                            // allocating pixels.
                            options.inJustDecodeBounds = true;
                            BitmapFactory.decodeFile(imageFile.getAbsolutePath(), options);
                            int width = options.outWidth;
                            int height = options.outHeight;
                            String mimeType = options.outMimeType;
                            // A GIF counts as large when even its downsampled frame exceeds maxSize x maxSize pixels
                            if (width > 0 && height > 0 && "image/gif".equals(mimeType)) {
                                // Example with maxSize 2048 and a 5000 x 9000 GIF: min(9000/2048,
                                // 5000/2048) = min(4, 2) = 2, highestOneBit keeps 2, the frame
                                // becomes 2500 x 4500 = 11,250,000 pixels, above 2048 * 2048 =
                                // 4,194,304, so it is large.
                                int minRatio = Math.min(height / maxSize, width / maxSize);
                                // A ratio of 0, when either side is below maxSize, becomes 1 just
                                // below, so the divisions never use zero.
                                int sampleSize = minRatio == 0 ? 0 : Integer.highestOneBit(minRatio);
                                if (sampleSize <= 1) {
                                    sampleSize = 1;
                                }
                                long limit = maxSize;
                                // The product is taken in long so very large frames cannot
                                // overflow int.
                                large = ((long) (width / sampleSize)) * (height / sampleSize) > limit * limit;
                            }
                        } catch (Throwable ignored) {
                        }
                    }
                    isLargeGif = Boolean.valueOf(large);
                    cache.put(this.currentImageId, isLargeGif);
                }
                if (isLargeGif.booleanValue()) {
                    // Large GIFs load with animation disabled, so only a still frame is shown.
                    RequestBuilder gifRequest = (RequestBuilder) baseRequest.set(GifOptions.DISABLE_ANIMATION, Boolean.TRUE);
                    request = gifRequest;
                } else {
                    request = baseRequest;
                }
                request.into(zoomableImageView);
            }
        }
        // The page is added even when nothing was loaded, so every position has a view.
        viewGroup.addView(itemView);
        return itemView;
    }

    @Override
    public final boolean isViewFromObject(View view, Object item) {
        // The page's key object is the view itself, as returned by instantiateItem.
        return view == item;
    }
}
