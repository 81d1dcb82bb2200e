/*
 * Drives the search action views of several screens from one listener: kind picks the type that
 * target is cast to on every call, so a target of the wrong type throws ClassCastException. For
 * kind 1, expanding hides the header and the action button, locks paging and notifies the current
 * fragment; collapsing shows the action button again, unlocks paging and reapplies insets. Kind 3
 * switches the main activity's batch icon and the fragment's isSearchClosed flag.
 */
package unnamed

import android.view.MenuItem
import android.view.View
import com.zoho.livechat.android.modules.common.ui.activities.SalesIQActivity
import com.zoho.livechat.android.ui.fragments.WidgetTimeZoneFragment
import com.zoho.livechat.android.utils.LiveChatUtil
import com.zoho.salesiq.AddUserCallback
import com.zoho.salesiq.MainActivity
import com.zoho.salesiq.VisitorHistoryFragment

// The kinds of the merged listener MenuActionExpandListener whose screens are not in the build yet
// (kind 2 is MenuActionExpandListener's). kind selects which screen the target belongs to.
class MenuActionExpandListenerRest(
    @JvmField val target: Any,
    @JvmField val kind: Int,
) : MenuItem.OnActionExpandListener {
  /**
   * Per the MenuItem contract, true lets the action view collapse; kind 3 returns false,
   * which keeps it expanded.
   */
  override fun onMenuItemActionCollapse(item: MenuItem?): Boolean {
      when (kind) {
          0 -> {
              val fragment = target as AddUserCallback
              fragment.clearSearch()
              return true
          }

          1 -> {
              // A null item throws here, before any activity state changes.
              item!!
              val activity = target as SalesIQActivity
              activity.isSearchCollapsed = true
              activity.updateSearchState(0)
              activity.binding.let {
                  it.actionButton.setVisibility(View.VISIBLE)
              }
              activity.binding.let {
                  it.viewPager.setPagingEnabled(true)
              }

              val rootView = activity.window.decorView.rootView
              // The current root insets are applied right after the listener is set, so the layout
              // updates without waiting for the next insets dispatch.
              WindowInsetsSupport.setInsetsListener(rootView, InsetsCallback(activity, 24))
              activity.applyWindowInsets(RootInsetsSupport.rootInsets(rootView))
              activity.currentFragment()?.let {
                  it.onSearchCollapse(item)
              }
              return true
          }

        3 -> {
            val fragment = target as VisitorHistoryFragment
            val mainActivity: MainActivity = fragment.getMainActivity()
            mainActivity.showBatchIcon(true)
            fragment.isSearchClosed = true
            return false
        }

        else -> {
            // Reached by every kind other than 0, 1 and 3. If the adapter is null, nothing is
            // refreshed.
            val fragment = target as WidgetTimeZoneFragment
            fragment.adapter?.notifyDataSetChanged()
            return true
        }
    }
  }

  /**
   * Per the MenuItem contract, true lets the item expand; kind 3 returns false, which stops
   * the expansion.
   */
  override fun onMenuItemActionExpand(item: MenuItem?): Boolean {
      when (kind) {
          0 -> {
              // Kind 0 does nothing on expand; only its collapse clears the search.
              return true
          }

          1 -> {
              item!!
              val b = target as SalesIQActivity
              b.isSearchCollapsed = false
              b.binding.let {
                  it.headerView.setVisibility(View.GONE)
              }
              b.binding.let {
                  it.actionButton.setVisibility(View.GONE)
              }
              b.binding.let {
                  it.viewPager.setPagingEnabled(false)
              }
              b.currentFragment()?.let {
                  it.onSearchExpand(item)
              }
              // When conversations are disabled, the action button is also collapsed, beyond being
              // hidden above.
              if (!LiveChatUtil.isConversationEnabled()) {
                  b.binding.let {
                      it.actionButton.collapse()
                  }
              }
              return true
          }

        3 -> {
            val b = target as VisitorHistoryFragment
            val mainActivity: MainActivity = b.getMainActivity()
            mainActivity.showBatchIcon(false)
            b.isSearchClosed = false
            return false
        }

        else -> {
            return true
        }
    }
  }
}
