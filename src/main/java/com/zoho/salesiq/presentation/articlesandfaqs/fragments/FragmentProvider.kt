/*
 * Wraps a fragment in a function that returns that same instance on every call.
 */
package com.zoho.salesiq.presentation.articlesandfaqs.fragments

import androidx.fragment.app.Fragment

internal class FragmentProvider(
    private val fragment: Fragment,
) : () -> Fragment {

    /**
     * No copy or lookup is made.
     */
    override fun invoke(): Fragment = this.fragment
}
