/*
 * Holds and styles a load-more row in a chat list and routes its click to the fragment. All
 * styling runs once in init. The two side lines get horizontal gradients in a theme color, and the
 * background gets a rounded outline in the accent color. The message field starts as null and is
 * not read here.
 */
package unnamed

import androidx.core.graphics.ColorUtils
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.widget.ProgressBar
import androidx.recyclerview.widget.RecyclerView
import com.zoho.livechat.android.modules.messages.domain.entities.Message
import com.zoho.livechat.android.modules.messages.ui.fragments.ChatFragment
import com.zoho.salesiq.R

class LoadMoreViewHolder(val rootView: View, fragment: ChatFragment) : RecyclerView.ViewHolder(rootView) {

    var message: Message? = null
    val leftLine: View = rootView.findViewById(R.id.left_line)
    val rightLine: View = rootView.findViewById(R.id.right_line)
    val loadMoreBackground: View = rootView.findViewById(R.id.load_more_background)
    val loadMoreText: View = rootView.findViewById(R.id.text_load_more)
    val loader: ProgressBar = rootView.findViewById(R.id.loader)

    init {
        val context = rootView.context
        val themeColor = ThemeUtils3.getThemeColor(context, R.attr.siq_load_more_message_side_lines_color, -1F)
        // Keeps the theme color's RGB with alpha set to 0, so each gradient changes only in
        // opacity.
        val transparentColor = ColorUtils.setAlphaComponent(themeColor, 0)

        // The left line runs from transparent to solid, left to right; the right line below
        // reverses the stops.
        val leftGradient = GradientDrawable(
            GradientDrawable.Orientation.LEFT_RIGHT,
            intArrayOf(transparentColor, themeColor)
        )
        leftLine.setBackground(leftGradient)
        val rightGradient = GradientDrawable(
            GradientDrawable.Orientation.LEFT_RIGHT,
            intArrayOf(themeColor, transparentColor)
        )
        rightLine.setBackground(rightGradient)

        val radius = DimensionUtils.dpToPx(8)
        val transparent: Int? = Color.TRANSPARENT
        val strokeWidth = DimensionUtils.dpToPx(1.5f)

        val context1 = rootView.context
        val themeColor1 = ThemeUtils3.getThemeColor(context1, R.attr.colorAccent, -1F)

        // Radius (8dp) and stroke width (1.5dp) are converted to pixels first; the fill is
        // Color.TRANSPARENT and the stroke uses colorAccent.
        RangeUtil.applyStrokedBackground(loadMoreBackground, radius, transparent, strokeWidth, themeColor1, false)

        loadMoreText.setOnClickListener(ClickRouterRest(21, this, fragment))
    }
}
