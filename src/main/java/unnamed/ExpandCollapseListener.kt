package unnamed

import android.content.Context
import android.content.res.ColorStateList
import android.view.MenuItem
import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import com.zoho.salesiq.R
import com.zoho.salesiq.util.ConnectionUtil

class ExpandCollapseListener(
    private val context: Context,
    private val toolbar: Toolbar,
    private val listener: MenuItem.OnActionExpandListener
) : MenuItem.OnActionExpandListener {
    
    override fun onMenuItemActionCollapse(item: MenuItem): Boolean {
        ConnectionUtil.getInstance().setConnectionIcon(true)
        toolbar.visibility = View.GONE
        listener.onMenuItemActionCollapse(item)
        return true
    }

    override fun onMenuItemActionExpand(item: MenuItem): Boolean {
        val back = ContextCompat.getDrawable(context, R.drawable.ic_action_back)
        back?.setTintList(
            ColorStateList.valueOf(
                AppUtils.resolveThemeColor(context, R.attr.textColorPrimary)
            )
        )
        toolbar.collapseIcon = back
        toolbar.setBackgroundResource(R.drawable.surface_2)
        ConnectionUtil.getInstance().setConnectionIcon(false)
        listener.onMenuItemActionExpand(item)
        return true
    }
}
