package unnamed

import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

import com.zoho.salesiq.R

/**
 * kind decides how target is cast. A target of the wrong type throws ClassCastException.
 */
class ViewLongClickListener(val target: Any?, val kind: Int) : View.OnLongClickListener {

    /**
     * The holder (the tag chip's, its one caller) is ignored. The text becomes the target with
     * kind 1.
     */
    @Suppress("UNUSED_PARAMETER")
    constructor(holder: TagsViewHolder, text: String) : this(text, 1)

    override fun onLongClick(view: View?): Boolean {
        when (kind) {
            0 -> {
                val holder = target as ChatInfoViewHolder
                val handler = holder.listener!!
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
                // The popup is not focusable.
                val popupWindow = PopupWindow(popupView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, false)
                // Measuring with unspecified specs gives measuredHeight before the popup is shown.
                popupView.measure(0, 0)
                // Shows the popup above the anchor view
                val offset = -anchor.height - popupView.measuredHeight
                // Adds an 8 dp gap above the anchor.
                popupWindow.showAsDropDown(anchor, 0, offset - AppUtils.dpToPixelsInt(8.0), Gravity.CENTER)
                // Dismisses the popup on the main thread after 1.5 seconds.
                Handler(Looper.getMainLooper()).postDelayed({ popupWindow.dismiss() }, 1500L)
                return true
            }
            else -> {
                AppUtils.copyToClipboard((target as RecyclerView.ViewHolder).itemView.findViewById<TextView>(R.id.primaryItemText).text.toString())
                return true
            }
        }
    }
}
