/*
 * Yields the host activity's ViewModelStore, so ViewModels kept there outlive this fragment.
 */
package com.zoho.salesiq.presentation.articlesandfaqs.fragments

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

internal class ActivityViewModelStoreProvider(
    private val fragment: Fragment,
) : () -> ViewModelStore {

    /**
     * Looked up on each call; fails if the fragment is detached.
     */
    override fun invoke(): ViewModelStore = this.fragment.requireActivity().viewModelStore
}
