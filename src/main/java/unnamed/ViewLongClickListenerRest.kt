package unnamed

import android.view.View
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.widget.PopupWindow
import android.widget.TextView
import com.zoho.livechat.android.modules.messages.ui.fragments.ChatFragment
import com.zoho.salesiq.R
import com.zoho.salesiq.customview.SalesIQCodeShareDialog
import com.zoho.salesiq.databinding.ItemWelcomescreenBinding

/**
 * The kinds of the merged listener ViewLongClickListener that no file of the start set constructs;
 * any other kind is ViewLongClickListener's.
 */
class ViewLongClickListenerRest(val target: Any?, val kind: Int) : View.OnLongClickListener {

    override fun onLongClick(view: View?): Boolean {
        when (kind) {
            2 -> {
                AppUtils.copyToClipboard(java.lang.String.valueOf((target as TextViewHolder).textView.text))
                return true
            }
            3 -> {
                val holder = target as MessageViewHolder
                val listener = holder.messageActionListener
                // With no listener nothing is shown, but the long click still counts as handled.
                if (listener != null) {
                    val message = holder.message
                    (listener as ChatFragment).showMessageActions(message)
                }
                return true
            }
            4 -> {
                val textView = target as TextView
                // A popup appears only when the first line is ellipsized.
                if (textView.layout.getEllipsisCount(0) > 0) {
                    TextPopupUtils.showFullText(textView, textView.text.toString())
                }
                return false
            }
            5 -> {
                return SalesIQCodeShareDialog.copyScriptOnLongClick(target as ItemWelcomescreenBinding, view)
            }
            else -> return ViewLongClickListener(target, kind).onLongClick(view)
        }
    }
}
