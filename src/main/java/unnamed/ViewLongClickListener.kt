package unnamed

import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.widget.PopupWindow
import android.widget.TextView

import com.zoho.livechat.android.modules.messages.ui.fragments.ChatFragment
import com.zoho.salesiq.R
import com.zoho.salesiq.customview.SalesIQCodeShareDialog
import com.zoho.salesiq.databinding.ItemWelcomescreenBinding

/**
 * kind decides how target is cast. A target of the wrong type throws ClassCastException.
 */
class ViewLongClickListener(val target: Any?, val kind: Int) : View.OnLongClickListener {

    /**
     * displayUtils is ignored. The text becomes the target with kind 1.
     */
    @Suppress("UNUSED_PARAMETER")
    constructor(displayUtils: DisplayUtils, text: String) : this(text, 1)

    override fun onLongClick(view: View?): Boolean {
        when (kind) {
            0 -> {
                val holder = target as ChatInfoViewHolder
                val handler = holder.longClickHandler
                val position = holder.bindingAdapterPosition
                val itemView = holder.itemView
                handler.dispatchLongClick(position, itemView, Pair(0f, 0f))
                // Returns false, so the long click is not reported as consumed.
                return false
            }
            1 -> {
                val text = target as String
                val anchor = view!!
                val context = anchor.context
                val popupView = LayoutInflater.from(context).inflate(R.layout.tag_popup_layout, null)
                (popupView.findViewById<View>(R.id.popup_text) as TextView).setText(text)
                // -2 is WRAP_CONTENT for both sizes. The popup is not focusable.
                val popupWindow = PopupWindow(popupView, -2, -2, false)
                // Measuring with unspecified specs gives measuredHeight before the popup is shown.
                popupView.measure(0, 0)
                // Shows the popup above the anchor view
                val offset = -anchor.height - popupView.measuredHeight
                // Adds an 8 dp gap above the anchor. Gravity 17 is CENTER.
                popupWindow.showAsDropDown(anchor, 0, offset - DisplayUtils.dpToPx(context!!, 8), 17)
                // Posts SwitchRunnable3 with the popup to the main thread after 1.5 seconds.
                Handler(Looper.getMainLooper()).postDelayed(SwitchRunnable3(popupWindow, 6), 1500L)
                return true
            }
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
            else -> {
                AppUtils.copyToClipboard((target as VisitorInfoViewHolder).binding.primaryItemText.text.toString())
                return true
            }
        }
    }
}
