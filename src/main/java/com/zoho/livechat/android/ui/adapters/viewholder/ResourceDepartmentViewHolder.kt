/*
 * Binds one knowledge-base department into a RecyclerView row with a ripple background, a
 * medium-weight title and an icon that depends on the theme. Taps are forwarded to an optional
 * callback.
 */
package com.zoho.livechat.android.ui.adapters.viewholder

import android.content.Context
import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.zoho.livechat.android.R
import com.zoho.livechat.android.config.DeviceConfig
import com.zoho.livechat.android.modules.common.ui.views.MobilistenTextView
import com.zoho.livechat.android.modules.knowledgebase.domain.entities.SalesIQResource
import com.zoho.livechat.android.utils.ResourceUtil
import com.zoho.salesiqembed.ktx.setRippleDrawable

class ResourceDepartmentViewHolder(
    itemView: View,
    private val onItemClicked: ((SalesIQResource) -> Unit)?
) : RecyclerView.ViewHolder(itemView) {

    private val departmentParent: ConstraintLayout
    private val nameView: MobilistenTextView
    private val iconView: ImageView
    /**
     * Read from itemView on every access instead of being stored, so it always matches the view
     * the holder wraps.
     */
    private val context: Context
        get() = itemView.context

    init {
        departmentParent = itemView.findViewById(R.id.siq_article_department_parent)
        departmentParent.setRippleDrawable(
            ResourceUtil.getColorAttribute(
                context,
                R.attr.siq_article_department_list_item_background_color
            )
        )
        nameView = itemView.findViewById(R.id.siq_department_title)
        nameView.typeface = DeviceConfig.getMediumFont()
        iconView = itemView.findViewById(R.id.siq_department_icon)
    }

    fun bind(department: SalesIQResource.Department) {
        // The theme name is matched with DARK ignoring case, and every other theme gets the light
        // departments icon.
        if ("DARK".equals(ResourceUtil.getThemeName(context), true)) {
            iconView.setImageResource(R.drawable.ic_salesiq_departments_dark)
        } else {
            iconView.setImageResource(R.drawable.ic_salesiq_departments)
        }
        nameView.text = department.name
        // The listener is replaced on each bind, so a recycled row hands the callback the
        // department it currently shows, typed as a general SalesIQResource.
        itemView.setOnClickListener {
            onItemClicked?.invoke(department)
        }
    }
}
