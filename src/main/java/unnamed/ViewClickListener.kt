/*
 * Handles a view click according to kind by casting the held target to the matching holder or
 * sheet. Depending on kind, it opens a visitor's current page, reports a deleted message, reports
 * a tags click or dismisses a filter sheet.
 */
package unnamed

import android.net.Uri
import android.view.View
import com.zoho.livechat.android.modules.messages.domain.entities.Message
import com.zoho.salesiq.domain.messages.entities.TranscriptMessage
import com.zoho.salesiq.presentation.reports.composables.bottomsheets.GenericFilterBottomSheet

class ViewClickListener(@JvmField val target: Any?, @JvmField val kind: Int) : View.OnClickListener {

  override fun onClick(view: View?) {
    when (kind) {
      3 -> {
        val holder = target as VisitorInfoViewHolder
        val url = holder.visitorInfo.currentPageUrl
        // A null URL or one made only of whitespace is ignored, so no custom tab opens.
        if (url != null && url.trim().isNotEmpty()) {
          AppUtils.openCustomTab(holder.itemView.context, Uri.parse(url))
        }
      }
      4 -> {
        val holder = target as BlockedMessageViewHolder
        val adapter = holder.listAdapter
        val pos = holder.bindingAdapterPosition
        // bindingAdapterPosition can be -1 when the holder is unbound, and the list may have
        // shrunk, so the index is range-checked before use.
        if (pos >= 0 && pos < adapter.currentList.size) {
          val msg = adapter.currentList[pos]
          // Only TranscriptMessage.Message items reach onDeletedClick, and other entries in the
          // list are ignored.
          if (msg is TranscriptMessage.Message) {
            adapter.longClickListener.onDeletedClick(msg)
          }
        }
      }
      8 -> (target as TagsViewHolder).listener.longClickListener.onConversationTagsClicked()
      11 -> (target as GenericFilterBottomSheet).dismiss()
      // Any other kind does nothing.
      else -> {}
    }
  }
}
