/*
 * Lets a menu item's action view expand and collapse: both callbacks return true for every
 * variant, so the variant never changes the outcome.
 */
package unnamed

import android.view.MenuItem

internal class ActionExpandListener(private val variant: Int) : MenuItem.OnActionExpandListener {

    override fun onMenuItemActionExpand(item: MenuItem): Boolean {
        return when (variant) {
            0 -> true
            1 -> true
            else -> true
        }
    }

    override fun onMenuItemActionCollapse(item: MenuItem): Boolean {
        return when (variant) {
            0 -> true
            1 -> true
            else -> true
        }
    }
}
