/*
 * RecyclerView adapter that shows each department as a suggestion row with its name, a round
 * status dot and a click listener. onCreateViewHolder inflates the row, gives its card a rounded
 * bordered background and stores the row's views in a DepartmentViewHolder. onBindViewHolder then
 * fills those views for one position.
 */
package unnamed

import android.graphics.drawable.GradientDrawable
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import com.zoho.livechat.android.modules.core.domain.entities.Channel
import com.zoho.livechat.android.utils.LiveChatUtil
import com.zoho.salesiq.R

internal class MessageViewHolders(
    private val host: MessageViewHolder,
    private val departments: List<Channel.Department>?

) : androidx.recyclerview.widget.RecyclerView.Adapter<androidx.recyclerview.widget.RecyclerView.ViewHolder>() {

    override fun getItemCount(): Int {
        // The department list may be null, so its size goes through StringUtils.orZero.
        return StringUtils.orZero(departments?.size)
    }

    override fun onBindViewHolder(holder: androidx.recyclerview.widget.RecyclerView.ViewHolder, position: Int) {
        // onCreateViewHolder only ever creates DepartmentViewHolder, so this cast holds for every
        // holder this adapter binds.
        val viewHolder = holder as DepartmentViewHolder
        val department = departments?.get(position)
        // Uses the raw name when unescapeHtml gives null.
        viewHolder.suggestionText.setText(
            LiveChatUtil.unescapeHtml(department?.name) ?: department?.name
        )
        val statusDrawable = GradientDrawable()
        // 1 is GradientDrawable.OVAL, which makes the status view a dot.
        statusDrawable.setShape(1)
        // A null department or a null online flag both count as offline.
        if (department?.isOnline == true) {
            statusDrawable.setColor(
                ThemeUtils3.resolveColor(
                    host.context(),
                    R.attr.siq_chat_department_suggestion_available_statusviewcolor,
                    -1.0f
                )
            )
        } else {
            statusDrawable.setColor(
                ThemeUtils3.resolveColor(
                    host.context(),
                    R.attr.siq_chat_department_suggestion_unavailable_statusviewcolor,
                    -1.0f
                )
            )
        }
        viewHolder.statusView.setBackground(statusDrawable)

        // A new listener is built on each bind so that a recycled row acts on the department now
        // shown in it.
        val clickListener = DepartmentClickListener(
            host,
            department,
            1
        )
        viewHolder.suggestionView.setOnClickListener(clickListener)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): androidx.recyclerview.widget.RecyclerView.ViewHolder {
        val view = host.inflater()
            .inflate(R.layout.siq_item_dept_selection, parent, false)
        val holder = DepartmentViewHolder(view)

        val cardParentView = view.findViewById<LinearLayout>(R.id.siq_dept_suggestion_parent)
        // Theme background colour with a 1.5 dp border in the online-suggestion border colour and
        // 20 dp corners.
        cardParentView.setBackground(
            ThemeUtils.createRoundedBackground(
                ThemeUtils3.resolveColor(
                    host.context(),
                    R.attr.siq_backgroundcolor,
                    -1.0f
                ), DimensionUtils.dpToPx(1.5f), ThemeUtils3.resolveColor(
                    host.context(),
                    R.attr.siq_chat_card_online_department_suggestion_border_color,
                    -1.0f
                ), MessageViewHolder._20DpInPixelsFloat
            )
        )

        // The row's views are looked up once here, so binding does not need findViewById.
        holder.suggestionView = view.findViewById<LinearLayout>(R.id.siq_dept_suggestion_view)
        holder.suggestionText = view.findViewById<TextView>(R.id.siq_dept_suggestion_text)
        holder.statusView = view.findViewById<View>(R.id.siq_dept_suggestion_status)
        return holder
    }
}
