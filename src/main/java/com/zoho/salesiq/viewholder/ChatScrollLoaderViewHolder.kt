/*
 * Holds a loading row whose progress bar is tinted with the theme colour once, at creation, and
 * whose caption is reset on each bind.
 */
package com.zoho.salesiq.viewholder

import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Build
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.zoho.salesiq.R
import com.zoho.salesiq.SalesIQApplication
import com.zoho.salesiq.util.AppearancesUtil

class ChatScrollLoaderViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    private val loaderText = view.findViewById<TextView>(R.id.loader_text)
    val progressBar = view.findViewById<ProgressBar>(R.id.chat_scroll_loader)

    init {
        // indeterminateTintList exists only from API 21, so older devices keep the bar's default
        // tint.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            progressBar.indeterminateTintList =
                ColorStateList.valueOf(Color.parseColor(AppearancesUtil.getThemeColor()))
        }
    }

    /**
     * The bar is made visible on every bind, so a bar hidden through the public field shows again.
     */
    fun bind() {
        progressBar.visibility = View.VISIBLE
        loaderText.text =
            SalesIQApplication.getAppContext().resources.getString(R.string.chat_conversation_loading)
    }

}
