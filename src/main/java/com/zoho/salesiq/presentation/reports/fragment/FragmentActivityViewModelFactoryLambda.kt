/*
 * Returns the host activity's default view model factory, so view models built with it use the
 * activity's factory. Throws if the fragment is detached.
 */
package com.zoho.salesiq.presentation.reports.fragment

import androidx.fragment.app.Fragment
import unnamed.ViewModelFactory2

class FragmentActivityViewModelFactoryLambda(private val fragment: Fragment) : () -> ViewModelFactory2 {
    public override operator fun invoke(): ViewModelFactory2 {
        val factory = fragment.requireActivity().defaultViewModelProviderFactory
        return factory
    }
}
