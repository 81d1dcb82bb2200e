/*
 * Supplies one ViewPager page per ChatImageItem. Each page inflates a zoomable image view and
 * loads that item's image file from FileCache with Glide, using a cross-fade. Pages are added to
 * and removed from the container directly, and the page view itself is the key object.
 * setPrimaryItem records the current page's image id, which getCurrentImageFileName returns.
 */
package com.zoho.salesiq.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.transition.DrawableCrossFadeFactory;
import com.zoho.salesiq.R;
import com.zoho.salesiq.SalesIQApplication;
import com.zoho.salesiq.customview.ZoomableImageView;
import com.zoho.salesiq.model.ChatImageItem;
import com.zoho.salesiq.util.FileCache;

import java.io.File;
import java.util.ArrayList;

public class ImagePagerAdapter extends PagerAdapter {

    Activity activity;
    ArrayList<ChatImageItem> chatImageItems;
    String fileId;
    /**
     * One cross-fade factory shared by every page load. With cross-fade enabled, the previous
     * drawable fades out as the new one fades in.
     */
    DrawableCrossFadeFactory factory = new DrawableCrossFadeFactory.Builder().setCrossFadeEnabled(true).build();
    LayoutInflater inflater;

    public ImagePagerAdapter(Activity activity, ArrayList<ChatImageItem> chatImageItems) {
        this.activity = activity;
        this.chatImageItems = chatImageItems;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the page view itself, so a page matches its key only by
        // identity.
        return view == object;
    }

    @Override
    public int getCount() {
        return chatImageItems.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.item_image_preview, container, false);
        ZoomableImageView ZoomableImageView = view.findViewById(R.id.imageview_viewpager);
        // Each new page starts with matrix scaling and a reset centering state.
        ZoomableImageView.setScaleType(ImageView.ScaleType.MATRIX);
        ZoomableImageView.resetIsCenter();
        // Id of the image shown on this page.
        String imageId = chatImageItems.get(position).getImageid();
        File file = new FileCache(SalesIQApplication.getAppContext()).getFile(imageId);
        // When FileCache returns no file, nothing is loaded and the page stays empty.
        if (file != null) {
            Glide.with(SalesIQApplication.getAppContext()).load(file)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .transition(DrawableTransitionOptions.withCrossFade(factory))
                    .into(ZoomableImageView);
        }
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The cast requires the root of item_image_preview to be a LinearLayout; otherwise it
        // throws ClassCastException.
        container.removeView((LinearLayout) object);
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        super.setPrimaryItem(container, position, object);
        // Holds the current page's image id. It stays null until the pager first calls this.
        fileId = chatImageItems.get(position).getImageid();
    }

    public String getCurrentImageFileName(){
        return fileId;
    }
}
