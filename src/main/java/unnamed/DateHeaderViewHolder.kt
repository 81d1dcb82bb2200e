/*
 * Binds a transcript date into a header row framed by two fading lines. Each line gets a
 * horizontal gradient between the theme's separator colour and a fully transparent copy of it. The
 * left line runs from transparent to colour and the right line from colour to transparent, and
 * both colour orders are reversed when isRtlLocale returns true.
 */
package unnamed

import unnamed.AppUtils.isRtlLocale
import androidx.core.graphics.ColorUtils
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.widget.TextView
import com.zoho.salesiq.R
import com.zoho.salesiq.domain.messages.entities.TranscriptMessage
import androidx.recyclerview.widget.RecyclerView

class DateHeaderViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    val dateText: TextView = view.findViewById(R.id.chat_date)
    val leftLine: View = view.findViewById(R.id.left_line)
    val rightLine: View = view.findViewById(R.id.right_line)
    fun bindDate(date: TranscriptMessage.Date) {
        dateText.text = date.date
        val midColor = AppUtils.resolveThemeColor(dateText.context, R.attr.separator_grey)
        // Alpha 0 keeps the same RGB, so the line fades out without shifting hue.
        val startEndColor = ColorUtils.setAlphaComponent(midColor, 0)
        val leftLineGradient = GradientDrawable(
            GradientDrawable.Orientation.LEFT_RIGHT,
            intArrayOf(startEndColor, midColor).let {
                if (isRtlLocale()) it.reversedArray() else it
            }
        )
        leftLine.background = leftLineGradient
        val rightLineGradient = GradientDrawable(
            GradientDrawable.Orientation.LEFT_RIGHT,
            intArrayOf(midColor, startEndColor).let {
                if (isRtlLocale()) it.reversedArray() else it
            }
        )
        rightLine.background = rightLineGradient
    }
}
