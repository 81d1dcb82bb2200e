/*
 * Serves pages that already exist as children of a container. Kind 0 reads them from a
 * ChatTranscriptFragment's pager container, and any other kind reads them from a
 * DateTimePickerDialog's binding container.
 */
package unnamed

import android.view.View
import android.view.ViewGroup
import com.zoho.salesiq.ChatTranscriptFragment

class ChatPagerAdapter(@JvmField val listener: View.OnCreateContextMenuListener, @JvmField val kind: Int) : PageAdapterBase() {
    override fun getCount(): Int = when (kind) {
        0 -> ChatTranscriptFragment.getPagerContainer(listener as ChatTranscriptFragment).getChildCount()
        else -> (listener as DateTimePickerDialog).getBinding().container.getChildCount()
    }

    override fun getPageTitle(position: Int): CharSequence? = when (kind) {
        // Only kind 1 has titles: position 0 gives DATE, position 1 gives TIME, and any other
        // position gives null.
        1 -> {
            if (position == 0) "DATE"
            else if (position == 1) "TIME"
            else null
        }
        else -> super.getPageTitle(position)
    }

    /**
     * The existing child view is returned rather than a newly created one, so isViewFromObject can
     * match a page by identity.
     */
    override fun instantiateItem(container: ViewGroup, position: Int): Any = when (kind) {
        0 -> ChatTranscriptFragment.getPagerContainer(listener as ChatTranscriptFragment).getChildAt(position)
        else -> (listener as DateTimePickerDialog).getBinding().container.getChildAt(position)
    }

    override fun isViewFromObject(view: View, obj: Any): Boolean = when (kind) {
        0 -> view === obj
        else -> view === obj
    }
}
