package com.zoho.salesiq.presentation.transferChat

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import unnamed.ViewModelFactory2
import androidx.lifecycle.ViewModelStoreOwner
/**
 * Uses the owner's default factory when it implements HasDefaultViewModelProviderFactory
 * and provides one; otherwise falls back to the Fragment's default factory.
 */
private class ViewModelFactoryProvider(
    private val fragment: Fragment,
    private val owner: Lazy<ViewModelStoreOwner>
) : () -> ViewModelFactory2 {
    override fun invoke(): ViewModelFactory2 {
        val ownerValue = owner.value
        if (ownerValue is HasDefaultViewModelProviderFactory) {
            // The early return needs a non-null factory; null continues to the fragment.
            ownerValue.defaultViewModelProviderFactory?.let { return it }
        }

        // The fragment's factory is used even when the owner is another object.
        return fragment.defaultViewModelProviderFactory
    }
}
