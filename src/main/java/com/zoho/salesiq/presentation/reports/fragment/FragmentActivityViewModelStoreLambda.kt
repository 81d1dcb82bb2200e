package com.zoho.salesiq.presentation.reports.fragment

import androidx.fragment.app.Fragment
import unnamed.xlg

/**
 * Supplies the host activity's view model store for activity-scoped view models.
 */
class FragmentActivityViewModelStoreLambda(private val fragment: Fragment) : () -> xlg {
    public override operator fun invoke(): xlg {
        // requireActivity throws IllegalStateException when the fragment is not attached to an
        // activity.
        val store = fragment.requireActivity().viewModelStore
        return store
    }
}
