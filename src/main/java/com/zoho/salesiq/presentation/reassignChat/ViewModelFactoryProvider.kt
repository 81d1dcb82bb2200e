/*
 * Picks the ViewModel factory: the lazy owner's default factory when it offers one, otherwise the
 * fragment's own default factory.
 */
package com.zoho.salesiq.presentation.reassignChat

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

class ViewModelFactoryProvider(
    private val fragment: Fragment,
    private val owner: Lazy<ViewModelStoreOwner>
) : Function0<ViewModelProvider.Factory> {
    override fun invoke(): ViewModelProvider.Factory {
        val ownerInstance = owner.value
        if (ownerInstance is HasDefaultViewModelProviderFactory) {
            val factory: ViewModelProvider.Factory? = ownerInstance.defaultViewModelProviderFactory
            // The null check makes an owner without a usable factory fall back to the fragment
            // instead of returning null.
            if (factory != null) {
                return factory
            }
        }
        return fragment.defaultViewModelProviderFactory
    }
}
