/*
 * Wraps a fixed Fragment as a function that always returns it.
 */
package com.zoho.salesiq.presentation.reports.fragment

import androidx.fragment.app.Fragment

internal class FragmentProvider(private val fragment: Fragment) : () -> Fragment {
    override fun invoke(): Fragment = fragment
}
