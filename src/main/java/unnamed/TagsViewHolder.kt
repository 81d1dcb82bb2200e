/*
 * Shows a conversation's tags as colored chips in a wrapping layout, followed by a manage button.
 * An empty list hides the whole section. Otherwise bindTags shows the section, clears the previous
 * chips and rebuilds every view on each bind, so a reused holder never keeps old tags. Each chip's
 * text and border use the tag's color, and its fill uses the same color at low alpha. The trailing
 * button uses theme colors and gets a ViewClickListener built from this holder and 8. Sizes in dp
 * are converted to pixels with dpToPx.
 */
package unnamed

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.Space
import android.widget.TextView
import androidx.core.graphics.ColorUtils
import androidx.recyclerview.widget.RecyclerView
import com.google.android.flexbox.FlexboxLayout
import com.zoho.salesiq.R
import com.zoho.salesiq.domain.tags.entitites.DomainTagEntity

class TagsViewHolder(
    view: View,
    val listener: ChatMessageAdapter
) : RecyclerView.ViewHolder(view) {

    val tagsSection: LinearLayout = view.findViewById(R.id.tags_section)
    val tagsContainer: FlexboxLayout = view.findViewById(R.id.tags_container)
    val divider: View = view.findViewById(R.id.tags_divider)
    val titleView: TextView = view.findViewById(R.id.tags_title)

    fun bindTags(conversationTags: List<DomainTagEntity>) {
        if (conversationTags.isEmpty()) {
            // Only the section is hidden; the non-empty branch below sets the divider, title and
            // container visible again on each bind.
            tagsSection.visibility = View.GONE
            return
        }

        val context = itemView.context
        tagsSection.visibility = View.VISIBLE
        divider.visibility = View.VISIBLE
        divider.setBackgroundColor(AppUtils.resolveThemeColor(context, R.attr.surface_line_grey))

        titleView.visibility = View.VISIBLE
        titleView.setTextColor(AppUtils.resolveThemeColor(context, R.attr.secondary_grey_text))

        tagsContainer.visibility = View.VISIBLE
        // Removes the chips and button from the previous bind before adding the new ones.
        tagsContainer.removeAllViews()

        for (tag in conversationTags) {
            val chipView = TextView(context)
            // A null name shows as an empty chip.
            val tagName = tag.name ?: ""
            // Names longer than 18 characters are cut to 18 plus an ellipsis; for example, a
            // 25-character name shows its first 18 characters and then the ellipsis, 19 characters
            // in all.
            val displayName = if (tagName.length > 18) tagName.substring(0, 18) + "\u2026" else tagName
            chipView.text = displayName
            chipView.isSingleLine = true
            chipView.ellipsize = TextUtils.TruncateAt.END
            chipView.textSize = 14f

            // Truncated names reveal the full name on long press.
            if (tagName.length > 18) {
                chipView.setOnLongClickListener(ViewLongClickListener(this, tagName))
            }

            // Color.parseColor throws on a color string it cannot parse, which ends the whole
            // bind.
            val tagColor = Color.parseColor(tag.color)
            // Alpha 38 out of 255 is about 15% opacity, which gives a light fill in the tag's hue.
            val bgColor = ColorUtils.setAlphaComponent(tagColor, 38)

            chipView.setTextColor(tagColor)
            chipView.setPadding(dpToPx(context, 12), dpToPx(context, 5), dpToPx(context, 12), dpToPx(context, 5))

            val background = GradientDrawable()
            background.shape = GradientDrawable.RECTANGLE
            background.cornerRadius = dpToPx(context, 8).toFloat()
            background.setColor(bgColor)
            background.setStroke(dpToPx(context, 1), tagColor)
            chipView.background = background

            val margins = FlexboxLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            // The right and bottom margins space chips along a row and between wrapped rows.
            margins.setMargins(0, 0, dpToPx(context, 6), dpToPx(context, 8))
            chipView.layoutParams = margins

            tagsContainer.addView(chipView)
        }

        val addButton = LinearLayout(context)
        addButton.orientation = LinearLayout.HORIZONTAL
        addButton.gravity = Gravity.CENTER_VERTICAL
        addButton.isClickable = true
        addButton.isFocusable = true
        addButton.setPadding(dpToPx(context, 8), dpToPx(context, 5), dpToPx(context, 12), dpToPx(context, 5))

        val addBackground = GradientDrawable()
        addBackground.setColor(AppUtils.resolveThemeColor(context, R.attr.new_grey))
        addBackground.cornerRadius = dpToPx(context, 8).toFloat()
        addButton.background = addBackground

        addButton.setOnClickListener(ViewClickListener(this, 8))

        val editIcon = ImageView(context)
        editIcon.setImageResource(R.drawable.ic_edit_icon)
        editIcon.setColorFilter(AppUtils.resolveThemeColor(context, R.attr.colorAccent))
        editIcon.layoutParams = LinearLayout.LayoutParams(dpToPx(context, 16), dpToPx(context, 16))
        addButton.addView(editIcon)

        val manageText = TextView(context)
        manageText.text = context.getString(R.string.livechat_tags_manage_bottomsheet_header)
        manageText.setTextColor(AppUtils.resolveThemeColor(context, R.attr.colorAccent))
        manageText.textSize = 14f

        // A spacer 4 dp wide and 1 px high separates the icon from the label.
        val spaceParams = LinearLayout.LayoutParams(dpToPx(context, 4), 1)
        val spacer = Space(context)
        spacer.layoutParams = spaceParams
        addButton.addView(spacer)
        addButton.addView(manageText)

        // Added after the loop, so the button always follows the chips.
        tagsContainer.addView(addButton)
    }

    companion object {
        @JvmStatic
        fun dpToPx(context: Context, dp: Int): Int {
            // Truncates toward zero; for example, 5 dp at density 2.75 gives 13.75, so 13 px.
            return (dp * context.resources.displayMetrics.density).toInt()
        }
    }
}
