/*
 * Looks up the centred time label in a message row and styles it before returning it. It applies
 * the stored font and a rounded background whose size is 32dp converted to pixels, coloured with
 * the theme's separator grey. It also removes any long-click listener, so long presses on the
 * label do nothing.
 */
package unnamed

import android.view.View
import com.zoho.livechat.android.modules.common.ui.views.MobilistenTextView
import com.zoho.salesiq.R

class TimeMiddleTextViewProvider(private val itemView: View) : Function0<MobilistenTextView> {

    override fun invoke(): MobilistenTextView {
        val view = this.itemView.findViewById(R.id.siq_time_middle_layout_textview) as MobilistenTextView
        view.typeface = PreferenceStore.getFontSet().typeface
        val fontSize = DimensionUtils.dpToPxInt(32)
        val context = view.context
        RangeUtil.applyRoundedBackground(view, fontSize, ThemeUtils3.getAttrColor(context, R.attr.siq_separator_grey, -1.0f), 28)
        view.setOnLongClickListener(null)
        return view
    }
}
