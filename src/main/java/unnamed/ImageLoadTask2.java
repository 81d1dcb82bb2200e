/*
 * Background task that downloads one image into the app's cache directory under a key, decodes it
 * at the requested size and hands the result to the UI thread through the given handler. Kind 0
 * fetches the given url directly. Kind 1 first tries a Gravatar avatar for the key and falls back
 * to the url when none exists. While a download runs, the key sits in the loader's downloadList. A
 * decoded bitmap is sliced, stored in the shared memory cache and shown in the target view and in
 * every still-live view queued for the same key.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.widget.ImageView;

import com.zoho.salesiq.SalesIQApplication;
import com.zoho.salesiq.provider.CursorUtility;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;

public final class ImageLoadTask2 implements Runnable {
    /**
     * 0 selects the direct download and 1 the avatar path; which constructor runs is the only
     * thing that sets it.
     */
    public final int kind;
    public final FlagLoader loader;
    public final String key;
    public final Handler handler;
    public final ImageView target;
    public final String url;
    public final int offsetX;
    public final int offsetY;
    public final int width;
    public final int height;

    public ImageLoadTask2(FlagLoader loader, String key, String url, int width, int height, ImageView target, int offsetX, int offsetY, Handler handler) {
        this.kind = 0;
        this.loader = loader;
        this.key = key;
        this.url = url;
        this.width = width;
        this.height = height;
        this.target = target;
        this.offsetX = offsetX;
        this.offsetY = offsetY;
        this.handler = handler;
    }

    /**
     * Avatar constructor: it takes the same fields as the other one, but with the size before the
     * url, and that parameter order is what tells the two overloads apart.
     */
    public ImageLoadTask2(FlagLoader loader, String key, int width, int height, String url, ImageView target, int offsetX, int offsetY, Handler handler) {
        this.kind = 1;
        this.loader = loader;
        this.key = key;
        this.width = width;
        this.height = height;
        this.url = url;
        this.target = target;
        this.offsetX = offsetX;
        this.offsetY = offsetY;
        this.handler = handler;
    }

    @Override
    public final void run() {
        int responseCode;
        int kind = this.kind;
        String url = this.url;
        Bitmap bitmap = null;
        FlagLoader loader = this.loader;
        String key = this.key;
        int height = this.height;
        int width = this.width;
        Handler handler = this.handler;
        switch (kind) {
            case 0:
                // The key is listed as in flight for the whole download and removed once the
                // response has been handled.
                loader.downloadList.add(key);
                responseCode = loader.downloadImageFromServer(url, key);
                // 200 means the file was written, so it is decoded from the cache at width by
                // height. 204 only updates the image time record, with no bitmap to show, and any
                // other code leaves the bitmap null.
                if (responseCode == 200) {
                    Context appContext = SalesIQApplication.getAppContext();
                    // The external cache is preferred, with the internal cache as fallback, and
                    // the directory is created if missing before the file is looked up by key.
                    File cacheDir = appContext.getExternalCacheDir();
                    if (cacheDir == null) {
                        cacheDir = appContext.getCacheDir();
                    }
                    if (!cacheDir.exists()) {
                        cacheDir.mkdirs();
                    }
                    File file = new File(cacheDir, key);
                    if (!file.exists()) {
                        file = null;
                    }
                    if (file != null) {
                        bitmap = loader.getBitmapFromFileCache(file.getAbsolutePath(), width, height);
                    }
                    CursorUtility.INSTANCE.updateImageMTime(AppUtils.toLongOrZero(key));
                } else if (responseCode == 204) {
                    CursorUtility.INSTANCE.updateImageMTime(AppUtils.toLongOrZero(key));
                }
                loader.downloadList.remove(key);
                break;
            default:
                loader.downloadList.add(key);
                // The key is placed into the avatar address, which asks for a size of 300 and for
                // a 404 reply when no avatar exists.
                responseCode = loader.downloadImageFromServer(String.format("https://gravatar.com/avatar/%1$s?d=404&s=300", key), key);
                if (responseCode == 200) {
                    Context appContext = SalesIQApplication.getAppContext();
                    File cacheDir = appContext.getExternalCacheDir();
                    if (cacheDir == null) {
                        cacheDir = appContext.getCacheDir();
                    }
                    if (!cacheDir.exists()) {
                        cacheDir.mkdirs();
                    }
                    File file = new File(cacheDir, key);
                    if (!file.exists()) {
                        file = null;
                    }
                    if (file != null) {
                        bitmap = loader.getBitmapFromFileCache(file.getAbsolutePath(), width, height);
                    }
                } else if (responseCode == 404) {
                    // Fall back to the given url when no avatar exists
                    if (url != null) {
                        loader.downloadImageFromServer(url, key);
                    }
                    Context appContext = SalesIQApplication.getAppContext();
                    File cacheDir = appContext.getExternalCacheDir();
                    if (cacheDir == null) {
                        cacheDir = appContext.getCacheDir();
                    }
                    if (!cacheDir.exists()) {
                        cacheDir.mkdirs();
                    }
                    File file = new File(cacheDir, key);
                    if (!file.exists()) {
                        file = null;
                    }
                    if (file != null) {
                        bitmap = loader.getBitmapFromFileCache(file.getAbsolutePath(), width, height);
                    } else {
                        // When neither source produced a file, the key is recorded in the faqIds
                        // set of the shared cache.
                        ArticlesAndFaqsCache.getInstance().faqIds.add(key);
                    }
                }
                loader.downloadList.remove(key);
                break;
        }
        if (bitmap != null) {
            // Nothing is cached or shown unless slicing returns a bitmap.
            Bitmap slicedBitmap = FlagLoader.INSTANCE.getEqualSlicedBitmap(bitmap);
            if (slicedBitmap != null) {
                FlagLoader.mMemoryCache.put(key, slicedBitmap);
                handler.post(new ImageDisplayRunnable(loader, key, this.target, slicedBitmap, width, height, this.offsetX, this.offsetY));
                // Views that asked for this key during the download get the same bitmap, and any
                // whose weak reference has been cleared are skipped. Each display is posted with
                // this task's size and offsets.
                ArrayList<WeakReference<ImageView>> pendingViews = FlagLoader.pendingImageViews.get(key);
                if (pendingViews != null) {
                    for (int index = 0; index < pendingViews.size(); index++) {
                        ImageView imageView = pendingViews.get(index).get();
                        if (imageView != null) {
                            handler.post(new ImageDisplayRunnable(loader, key, imageView, slicedBitmap, width, height, this.offsetX, this.offsetY));
                        }
                    }
                }
            }
        }
    }
}
