/*
 * Holds a loading row's view and adds no binding behavior.
 */
package com.zoho.livechat.android.ui.adapters.viewholder

import android.view.View
import androidx.recyclerview.widget.RecyclerView

internal class MessageLoadingViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
