/*
 * Shows an image inline in a chat message by drawing a drawable in place of a text range, then
 * swapping in the real bitmap once it is available. setFormat builds the key idFormat, which names
 * both the in-memory cache entry and the cache file. checkAndDownload tries the memory cache, then
 * that file, then a Volley download of downloadUrl. Each successful path ends in setSpan, which
 * installs the bitmap, reattaches the span and refreshes the holder's text view. setFormat must
 * run before checkAndDownload, because a null idFormat makes it do nothing.
 */
package com.zoho.salesiq.customview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ReplacementSpan;
import android.text.util.Linkify;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageRequest;
import com.zoho.salesiq.SalesIQApplication;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import unnamed.CallbackAdapter2;
import unnamed.StringBuilderUtil;
import unnamed.AppUtils;
import com.zoho.salesiq.util.ImageUtil;
import unnamed.FragmentRef;
import unnamed.ImageMarkdownViewHolder;
import unnamed.MarkdownImageDownloadListener;

public class ImageMarkdownSpan extends ReplacementSpan {
    /**
     * draw records start and end, and setSpan reuses them, so the span has to be drawn once before
     * an image arrives or it is reattached at 0..0.
     */
    int index, start, end;
    String downloadUrl;
    boolean isDownLoaded = false;
    Drawable markDownDrawable;
    MarkdownImageDownloadListener markDownImageDownloadListener;
    String idFormat;
    SpannableStringBuilder sbMsg;
    public ImageMarkdownSpan(Drawable drawable) {
        markDownDrawable = drawable;
    }

    public void setDownloadUrl(String s) {
        downloadUrl= s;
    }

    /**
     * The key is mentionsFormat followed by AppUtils.toUnescapedString(index), so spans with
     * different indexes get separate cache entries and files.
     */
    public void setFormat(int index, String mentionsFormat) {
        this.index = index;
        idFormat = StringBuilderUtil.builderOf(mentionsFormat).append(AppUtils.toUnescapedString(index)).toString();
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {

        Drawable b = markDownDrawable;
        // Bounds are reset to the intrinsic size on each draw, so a drawable swapped in by setSpan
        // is drawn at its own size.
        b.setBounds(0, 0, b.getIntrinsicWidth(), b.getIntrinsicHeight());
        canvas.save();
        // Aligns the drawable's bottom with the line bottom: with bottom 200 and a 120px-high
        // drawable, it is drawn from y 80.
        int transY = bottom - b.getBounds().bottom;

        this.start = start;
        this.end = end;
        canvas.translate(x, transY);
        // Any exception from the drawable is caught here, so a failing draw leaves empty space
        // instead of breaking the text layout.
        try {
            b.draw(canvas);
        } catch (Exception e) {

        }

        canvas.restore();
    }


    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        Drawable d = markDownDrawable;
        d.setBounds(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
        Rect rect = d.getBounds();
        // A negative ascent equal to the image height, with zero descent, makes the line tall
        // enough to hold the whole image above the baseline.
        if (fm != null) {
            fm.ascent = -rect.bottom;
            fm.descent = 0;
            fm.top = fm.ascent;
            fm.bottom = 0;
        }
        return rect.width();
    }

    public void checkAndDownload(SpannableStringBuilder sbMsg, MarkdownImageDownloadListener markDownImageDownloadListener) {
        // Kept in fields because setSpan may run later from the download callback.
        this.sbMsg=sbMsg;
        this.markDownImageDownloadListener=markDownImageDownloadListener;
        if (idFormat != null) {
            if (ImageUtil.mMemoryCache.get(idFormat) != null) {
                setSpan(sbMsg, (Bitmap) ImageUtil.mMemoryCache.get(idFormat));
            } else {
                Context context = SalesIQApplication.getAppContext();
                // Uses the external cache directory when available, otherwise the internal one;
                // saveMarkDownImage picks the directory the same way, so both look at the same
                // file.
                File cacheDir = context.getExternalCacheDir();
                if (cacheDir == null)
                    cacheDir = context.getCacheDir();
                if (!cacheDir.exists())
                    cacheDir.mkdirs();

                File f = new File(cacheDir, idFormat);
                if (!f.exists())
                    f = null;
                if (f != null) {
                    // The decoded bitmap is put in the memory cache, so later calls with this key
                    // skip the file read.
                    Bitmap bmp = ImageUtil.INSTANCE.getBitmapFromFileCache(f.getAbsolutePath(), AppUtils.getContentWidth(), AppUtils.getScreenHeight());
                    ImageUtil.mMemoryCache.put(idFormat, bmp);
                    setSpan(sbMsg, bmp);
                } else {
                    startMarkdownImageDownload(sbMsg);
                }
            }
        }

    }

    public void startMarkdownImageDownload(SpannableStringBuilder sbMsg) {
        // Width and height of 0 ask Volley not to scale the image; the error listener does
        // nothing, so on failure the placeholder drawable stays.
        ImageRequest prof = new ImageRequest(downloadUrl, new Response.Listener<Bitmap>() {
            @Override
            public void onResponse(Bitmap response) {
                ImageUtil.mMemoryCache.put(idFormat, response);
                saveMarkDownImage(response);
                setSpan(sbMsg,response);
            }
        }, 0, 0, null, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
            }
        });
        // The request queue is created on first use and shared by all spans.
        if (CallbackAdapter2.INSTANCE == null)
            CallbackAdapter2.INSTANCE = new CallbackAdapter2(8);
        CallbackAdapter2.INSTANCE.enqueueRequest(prof);
    }

    /**
     * Writes the bitmap as JPEG at quality 100 to a file named by idFormat, which is where
     * checkAndDownload looks for it. IO errors are ignored, leaving the image only in the memory
     * cache.
     */
    public void saveMarkDownImage(Bitmap mv) {
        FileOutputStream output = null;
        try {
            ImageUtil.mMemoryCache.put(idFormat, mv);
            Context context = SalesIQApplication.getAppContext();
            File cacheDir = context.getExternalCacheDir();
            if (cacheDir == null)
                cacheDir = context.getCacheDir();
            if (!cacheDir.exists())
                cacheDir.mkdirs();
            File f = new File(cacheDir, idFormat);
            output = new FileOutputStream(f);
            mv.compress(Bitmap.CompressFormat.JPEG, 100, output);
        } catch (IOException err) {
        } finally {
            // Flush and close run in finally, so the stream is closed even if compress throws.
            if (output != null) {
                try {
                    output.flush();
                    output.close();
                } catch (IOException err) {
                }
            }
        }
    }

    /**
     * Setting a span that is already attached moves it, so this reattaches the same object over
     * start..end with the new drawable. The listener has to be a FragmentRef whose holder is an
     * ImageMarkdownViewHolder, or the casts throw ClassCastException.
     */
    public void setSpan(SpannableStringBuilder sbMsg, Bitmap bitmap) {
        Drawable d = new BitmapDrawable(SalesIQApplication.getAppContext().getResources(), bitmap);
        this.setDownloadedDrawable(d);
        sbMsg.setSpan(this, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        FragmentRef listener = (FragmentRef) markDownImageDownloadListener;
        ImageMarkdownViewHolder holder = (ImageMarkdownViewHolder) listener.holder;
        holder.getTextMessage().setText(sbMsg);
        // Links are added again after setText, so URLs, email addresses and phone numbers in the
        // refreshed text stay clickable.
        Linkify.addLinks(holder.getTextMessage(), Linkify.WEB_URLS | Linkify.EMAIL_ADDRESSES | Linkify.PHONE_NUMBERS);
    }

    private static String getExceptionMessage(Exception e) {
        return e.getLocalizedMessage();
    }

    private static String getSaveErrorMessage(IOException e) {
        return e.getLocalizedMessage();
    }

    private static String getFlushErrorMessage(IOException e) {
        return e.getLocalizedMessage();
    }

    /**
     * After this, getSize and draw use the new drawable's intrinsic size.
     */
    private void setDownloadedDrawable(Drawable bitmap) {
        markDownDrawable = bitmap;
    }

}
