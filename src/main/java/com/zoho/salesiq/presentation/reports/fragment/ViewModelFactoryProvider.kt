/*
 * Chooses the ViewModel factory: the owner's default factory when it has one, otherwise the
 * fragment's default factory.
 */
package com.zoho.salesiq.presentation.reports.fragment

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import unnamed.ViewModelFactory2
import androidx.lifecycle.ViewModelStoreOwner
private class ViewModelFactoryProvider(
    private val fragment: Fragment,
    private val owner: Lazy<ViewModelStoreOwner>
) : () -> ViewModelFactory2 {
    override fun invoke(): ViewModelFactory2 {
        val owner = owner.value
        if (owner is HasDefaultViewModelProviderFactory) {
            // The elvis covers a null default factory from the owner by falling back to the
            // fragment.
            return owner.defaultViewModelProviderFactory ?: fragment.defaultViewModelProviderFactory
        }
        return fragment.defaultViewModelProviderFactory
    }
}
