package com.zoho.salesiq.presentation.transferChat

import androidx.fragment.app.Fragment

/**
 * Supplies the [Fragment] itself as the default ViewModel owner.
 */
private class FragmentProvider(private val fragment: Fragment) : () -> Fragment {
    /**
     * Returns the same fragment instance on every call.
     */
    override fun invoke(): Fragment = fragment
}
