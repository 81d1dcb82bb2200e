/*
 * Returns the host activity's default ViewModel factory, so ViewModels are built as the activity
 * would build them.
 */
package com.zoho.salesiq.presentation.articlesandfaqs.fragments

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

internal class ActivityViewModelFactoryProvider(
    private val fragment: Fragment,
) : () -> ViewModelProvider.Factory {

    /**
     * Fails through requireActivity when the fragment has no activity.
     */
    override fun invoke(): ViewModelProvider.Factory =
        this.fragment.requireActivity().defaultViewModelProviderFactory
}
