/*
 * Reacts to button-check events according to kind. Kind 0 drives ArticlesFragment's toggle between
 * articles and sub-categories, swapping the two buttons' tints, updating the adapter's tabs and
 * refreshing the views. Any other kind casts target to h and, on a check, calls owner.b.r with 1
 * when the PM button was checked and 0 otherwise.
 */
package unnamed

import com.google.android.material.timepicker.h
import com.zoho.livechat.android.modules.knowledgebase.ui.fragments.ArticlesFragment
import com.zoho.salesiq.R

class TabSelectionListener(target: Any, kind: Int) : ButtonCheckedListener {
    @JvmField val kind   : Int
    @JvmField val target : Any
init {
    this.kind   = kind
    this.target = target
}
override fun onButtonChecked(id: Int, isChecked: Boolean) {
    when (kind) {
        0 -> {
            val owner = this.target as ArticlesFragment
            val active = owner.selectedTint
            val inactive = owner.unselectedTint
            // Uncheck events are ignored, so only the newly checked button drives the change.
            if (isChecked) {
                if (id == R.id.siq_articles_button) {
                    owner.subCategoryTabButton.backgroundTintList = inactive.value
                    owner.articleTabButton.backgroundTintList = active.value
                    // The first two flags mark the articles tab active and the sub-categories tab
                    // inactive; the next call sets them the other way.
                    ResourcesAdapter.updateTabs(owner.resourcesAdapter, true, false, null, null, 28)

                } else if (id == R.id.siq_sub_categories_button) {
                    owner.articleTabButton.backgroundTintList = inactive.value
                    owner.subCategoryTabButton.backgroundTintList = active.value
                    ResourcesAdapter.updateTabs(owner.resourcesAdapter, false, true, null, null, 28)
                }
                // Runs for any checked id, including ids that match neither button.
                ArticlesFragment.refreshViews(owner, 191)
            }
        }
        else -> {
            val owner = this.target as h
            if (isChecked) {
                owner.b.r(if (id == R.id.material_clock_period_pm_button) 1 else 0)
            }
        }
    }
}
}
