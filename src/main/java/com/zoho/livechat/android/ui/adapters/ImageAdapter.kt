/*
 * Supplies a view pager with one page per chat image: each page inflates the image preview layout,
 * prepares its zoomable image view and loads the item's file into it. The page object handed to
 * the pager is the inflated view itself, which the identity check in isViewFromObject relies on,
 * and destroyItem removes that view again.
 */
package com.zoho.livechat.android.ui.adapters

import android.app.Activity
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.viewpager.widget.PagerAdapter
import com.zoho.livechat.android.R
import com.zoho.livechat.android.image.MobilistenImageUtil
import com.zoho.livechat.android.models.ChatImageItem
import com.zoho.livechat.android.ui.customviews.ZoomableImageView

internal class ImageAdapter(
    private val activity: Activity,
    private var imagesItemList: List<ChatImageItem>
) :
    PagerAdapter() {

    var inflater: LayoutInflater? = null

    override fun getCount(): Int {
        return imagesItemList.size
    }

    /**
     * Overridden as a no-op, so the pager's current page gets no extra handling here.
     */
    override fun setPrimaryItem(container: ViewGroup, position: Int, item: Any) {}
    override fun isViewFromObject(view: View, any: Any): Boolean {
        return (view === any)
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        // The inflater is fetched again for every page; position must lie within the current list
        // or the lookup below throws.
        inflater = activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val view = inflater?.inflate(R.layout.siq_chat_image_preview, container, false)
        val img = view?.findViewById<ZoomableImageView>(R.id.imageview_viewpager)
        img?.scaleType = ImageView.ScaleType.MATRIX
        img?.resetIsCenter()
        val item = imagesItemList[position]
        img?.let {
            MobilistenImageUtil.loadImage(img, item.file)
        }
        container.addView(view)
        return view!!
    }

    override fun destroyItem(container: ViewGroup, position: Int, item: Any) {
        container.removeView(item as LinearLayout)
    }

    fun changeList(messagesList: List<ChatImageItem>) {
        imagesItemList = messagesList
    }

}
