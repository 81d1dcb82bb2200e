/*
 * Shows a transcript message whose text is a count of seconds as a countdown row with an info
 * text, a time label and a timer icon. The constructor looks up the three views and tints the
 * label and icon with the theme color. bind parses the text and recolors both views by how many
 * seconds remain: the theme color from 11 seconds up, and a fixed color below that. Any exception
 * is printed and logged at SEVERE, not thrown.
 */
package unnamed

import androidx.core.widget.TextViewCompat
import android.graphics.Color
import android.graphics.PorterDuff
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.zoho.salesiq.R
import com.zoho.salesiq.domain.messages.entities.InfoMessageSpan
import com.zoho.salesiq.domain.messages.entities.TranscriptMessage
import java.util.logging.Level
import java.util.logging.Logger
import com.zoho.salesiq.util.AppearancesUtil

internal class InfoMessageViewHolder(mview: View) : RecyclerView.ViewHolder(mview) {
    private val infoTextView: TextView
    private val displayTimeView: TextView
    private val timerIconView: ImageView

    /**
     * The label and icon start in the theme color, which matches bind's colors for 11 seconds or
     * more.
     */
    init {
        infoTextView = mview.findViewById(R.id.chat_info)
        displayTimeView = mview.findViewById(R.id.displaytime)
        timerIconView = mview.findViewById(R.id.timericon)
        displayTimeView.setTextColor(Color.parseColor(AppearancesUtil.getThemeColor()))
        timerIconView.setColorFilter(
            Color.parseColor(AppearancesUtil.getThemeColor()),
            PorterDuff.Mode.SRC_ATOP,
        )
    }

    fun bind(message: TranscriptMessage.Message) {
        TextViewCompat.setTextAppearance(infoTextView, R.string.chat_infomsg_endsession_timer_test)
        try {
            var spannableString: InfoMessageSpan? = null
            message.text?.let {
                spannableString = InfoMessageSpan(it, emptyList(), itemView.context)
            }
            // 0 is only a placeholder, since a parse failure returns before this value is read.
            var timeInSec = 0

            try {
                // The text must be a plain integer number of seconds. A null text becomes "null"
                // and fails here, and bind then clears the time text, restores the theme color and returns.
                timeInSec = Integer.parseInt(spannableString.toString())
            } catch (e: Exception) {
                e.printStackTrace()
                Logger.getGlobal().log(Level.SEVERE, e.stackTrace.toString())
                displayTimeView.text = ""
                displayTimeView.setTextColor(Color.parseColor(AppearancesUtil.getThemeColor()))
                timerIconView.setColorFilter(
                    Color.parseColor(AppearancesUtil.getThemeColor()),
                    PorterDuff.Mode.SRC_ATOP,
                )
                return
            }

            // Example: text "30" keeps the theme color and shows "30" plus the secs resource;
            // "10", "0" or a negative value takes the else branch.
            if (timeInSec >= 11) {
                displayTimeView.setTextColor(Color.parseColor(AppearancesUtil.getThemeColor()))
                timerIconView.setColorFilter(
                    Color.parseColor(AppearancesUtil.getThemeColor()),
                    PorterDuff.Mode.SRC_ATOP,
                )
                val string = itemView.context.getString(R.string.secs)
                displayTimeView.setText("$spannableString $string")
            } else {
                displayTimeView.setTextColor(Color.parseColor("#ff8400"))
                timerIconView.setColorFilter(
                    Color.parseColor("#ff8400"),
                    PorterDuff.Mode.SRC_ATOP,
                )
                // This branch appends a literal "secs" rather than the R.string.secs resource used
                // above.
                displayTimeView.text = """$spannableString secs"""
            }
        } catch (e: Exception) {
            e.printStackTrace()
            Logger.getGlobal().log(Level.SEVERE, e.stackTrace.toString())
        }
    }
}
