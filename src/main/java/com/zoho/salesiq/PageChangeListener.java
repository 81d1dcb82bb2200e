/*
 * When the image viewer's pager settles on a page, the listener records that page's chat image
 * item as current and shows its name and time in the toolbar.
 */
package com.zoho.salesiq;

import androidx.appcompat.widget.Toolbar;

import java.text.SimpleDateFormat;
import java.util.Locale;

import unnamed.AppUtils;
import androidx.viewpager.widget.ViewPager;

/**
 * Page change listener of the chat image viewer screen (every type is handled as the image
 * viewer).
 */
public final class PageChangeListener implements ViewPager.OnPageChangeListener {
    public final int type;
    public final Object target;

    public PageChangeListener(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    private final void transcriptScrollStateChanged(int state) {}

    private final void pushToCrmScrollStateChanged(int state) {}

    private final void imagesScrollStateChanged(int state) {}

    private final void transcriptPageScrolled(int position, float positionOffset, int positionOffsetPixels) {}

    private final void pushToCrmPageScrolled(int position, float positionOffset, int positionOffsetPixels) {}

    private final void imagesPageScrolled(int position, float positionOffset, int positionOffsetPixels) {}

    @Override
    public final void onPageScrollStateChanged(int state) {
        int type = this.type;
    }

    @Override
    public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        int type = this.type;
    }

    @Override
    public final void onPageSelected(int position) {
        switch (type) {
            // Every type is handled as the chat image viewer.
            default:
                {
                    ViewChatImagesActivity activity = (ViewChatImagesActivity) this.target;
                    // The position indexes chatImageItems directly, so the list must match the
                    // pager's pages in order and count.
                    activity.currentChatImageItem = activity.chatImageItems.get(position);
                    activity.pagerToolbar.setTitle(activity.chatImageItems.get(position).getName());
                    Toolbar pagerToolbar = activity.pagerToolbar;
                    // getTime yields a Long, which SimpleDateFormat formats as epoch milliseconds.
                    Long time = activity.chatImageItems.get(position).getTime();
                    // The pattern gives 12-hour time with an AM/PM marker, so a time of 14:05
                    // shows as 02:05 PM in English; the locale is built from the lowercased user
                    // language, so the marker text follows that language.
                    pagerToolbar.setSubtitle(new SimpleDateFormat("hh:mm aa", new Locale(AppUtils.getUserLanguage().toLowerCase()))
                            .format(time));
                    return;
                }
        }
    }
}
