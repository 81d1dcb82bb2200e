package unnamed

import android.view.MenuItem
import com.zoho.salesiq.MainActivity
import com.zoho.salesiq.UserChatFragment

// kind selects which screen the target belongs to. Kind 2 is the operators list's search; no
// other kind is handled here.
class MenuActionExpandListener(
    @JvmField val target: Any,
    @JvmField val kind: Int,
) : MenuItem.OnActionExpandListener {
  /**
   * Per the MenuItem contract, true lets the action view collapse; kind 2 returns false, which
   * keeps it expanded.
   */
  override fun onMenuItemActionCollapse(item: MenuItem?): Boolean {
      when (kind) {
        2 -> {
            val fragment = target as UserChatFragment
            val mainActivity: MainActivity = fragment.mainActivity!!
            mainActivity.showBatchIcon(true)
            // searchkey is static, so clearing it affects every reader, not just this fragment.
            UserChatFragment.searchkey = ""
            UserChatFragment.refreshViewOf(fragment)
            return false
        }

        else -> {
            return true
        }
    }
  }

  /**
   * Per the MenuItem contract, true lets the item expand; kind 2 returns false, which stops the
   * expansion.
   */
  override fun onMenuItemActionExpand(item: MenuItem?): Boolean {
      when (kind) {
        2 -> {
            val fragment = target as UserChatFragment
            // requireActivity throws if the fragment is not attached, and the cast throws if the
            // activity is not a MainActivity.
            val mainActivity: MainActivity = fragment.requireActivity() as MainActivity
            mainActivity.showBatchIcon(false)
            mainActivity.hideFab()
            return false
        }

        else -> {
            return true
        }
    }
  }
}
