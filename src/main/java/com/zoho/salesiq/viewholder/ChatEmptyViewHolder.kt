/*
 * Binds a recycler row for the chat adapter; it accepts chat details, a listener and the adapter
 * but keeps none of them.
 */
package com.zoho.salesiq.viewholder

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.zoho.salesiq.adapter.ChatAdapter
import com.zoho.salesiq.interfaces.ChatAdapterListener
import com.zoho.salesiq.util.ChatDetails

class ChatEmptyViewHolder(view: View, chatDetails: ChatDetails, chatAdapterListener: ChatAdapterListener, chatAdapter: ChatAdapter): RecyclerView.ViewHolder(view) {
}
