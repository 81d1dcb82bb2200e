/*
 * Supplies a view pager with fragments and titles kept in two parallel lists. addFragment appends
 * to both, so each position maps to one fragment and its title. getCount reads the fragment list,
 * so the count grows with each addition.
 */
package unnamed

import android.os.Parcelable
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

class TabPagerAdapter(fragmentManager: FragmentManager?) :
    FragmentPagerAdapter(fragmentManager!!, 1) {
    val fragments = ArrayList<Fragment>()
    val titles = ArrayList<String>()
    fun addFragment(fragment: Fragment, title: String) {
        fragments.add(fragment)
        titles.add(title)
    }

    override fun getCount(): Int {
        return fragments.size
    }

    override fun getItem(position: Int): Fragment {
        return fragments[position]
    }

    /**
     * Positions come from the pager and must be below getCount, as both lists have that size.
     */
    override fun getPageTitle(position: Int): CharSequence {
        return titles[position]
    }

    override fun restoreState(parcelable: Parcelable?, loader: ClassLoader?) {
        try {
            super.restoreState(parcelable, loader)
        } catch (e: Exception) {
            // A state that cannot be restored is ignored
        }
    }
}
