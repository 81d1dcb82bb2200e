/*
 * Acts as MainActivity's drawer toggle and keeps the activity's state in step with the drawer.
 * Opening the drawer clears any queued drawer action and refreshes the adapters and user picture,
 * but only once the lateinit drawerListAdapter exists. Closing the drawer collapses the portal
 * list and scrolls to MainActivity.currentPosition. It also may open the operator profile, then
 * runs the action queued in pendingDrawerAction.
 */
package com.zoho.salesiq

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.ActionBarDrawerToggle
import androidx.drawerlayout.widget.DrawerLayout
import com.zoho.salesiq.data.rolesandpermissions.entities.PermissionsCategory
import com.zoho.salesiq.data.rolesandpermissions.entities.PermissionsSubCategory
import unnamed.AppUtils
import unnamed.PermissionsChecker

class MainDrawerListener(
    private val activity: MainActivity,
    layout: DrawerLayout
) : ActionBarDrawerToggle(activity, layout, R.string.drawer_open, R.string.drawer_close) {

    override fun onDrawerOpened(drawerView: View) {
        super.onDrawerOpened(drawerView)
        // Opening discards any action queued earlier, so only an action set while the drawer is
        // open runs on the next close.
        activity.pendingDrawerAction = null
        activity.drawerStatusState.expanded.value = false
        // drawerListAdapter is lateinit and may not be set up yet
        val adapterReady = try {
            activity.drawerListAdapter
            true
        } catch (e: UninitializedPropertyAccessException) {
            false
        }
        if (adapterReady) {
            activity.drawerListAdapter.notifyDataSetChanged()
            activity.portalAdapter.notifyDataSetChanged()
            activity.setUserDp()
            AppUtils.hideKeyboard(activity.mDrawerLayout)
        }
    }

    override fun onDrawerClosed(drawerView: View) {
        super.onDrawerClosed(drawerView)
        activity.drawerStatusState.expanded.value = false
        // If the portal list was showing, the dropdown arrow is rotated back and the portal view
        // collapsed before currentview is reset.
        if (activity.currentview == activity.PORTAL) {
            activity.dropdown.animate().rotation(0f).start()
            activity.currentview = 1
            activity.fastCollapse(activity.portalView)
        }
        // indexOf returns -1 when currentPosition is not among the items.
        activity.drawerLayoutManager.scrollToPosition(
            activity.drawerListAdapter.items.indexOf(
                MainActivity.currentPosition
            )
        )
        // If the permission check fails, open_user_profile stays true and is checked again on the
        // next close.
        if (activity.open_user_profile && PermissionsChecker.instance.isSubCategoryEnabled(
                PermissionsCategory.GENERAL,
                PermissionsSubCategory.PROFILE
            )
        ) {
            val bundle = Bundle().apply {
                putLong("userid", AppUtils.getLoggedInUserId())
            }
            activity.navigateIfNotShowing(R.id.operatorProfileFragment, bundle)
            activity.open_user_profile = false
        }

        // The action is cleared before it is posted so it runs once, and post defers it until this
        // close callback has returned.
        activity.pendingDrawerAction?.let { action ->
            activity.pendingDrawerAction = null
            drawerView.post { action() }
        }
    }
}
