/*
 * Holds a list row's loading text and progress bar, and tints the bar's indeterminate drawable
 * with the theme color when the holder is created.
 */
package unnamed

import android.content.res.ColorStateList
import android.graphics.Color
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.zoho.salesiq.R
import com.zoho.salesiq.util.AppearancesUtil

class LoaderViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    val loaderText: TextView = itemView.findViewById(R.id.loader_text)
    val progressBar: ProgressBar = itemView.findViewById(R.id.chat_scroll_loader)

    init {
        // Color.parseColor throws IllegalArgumentException if the theme color string is not a
        // color it recognizes.
        this.progressBar.indeterminateTintList = ColorStateList.valueOf(Color.parseColor(AppearancesUtil.getThemeColor()))
    }
}
