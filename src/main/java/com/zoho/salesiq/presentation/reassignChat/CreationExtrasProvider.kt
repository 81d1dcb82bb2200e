/*
 * Yields CreationExtras for ViewModel creation by trying the caller's producer, then the owner's
 * defaults, then an empty set.
 */
package com.zoho.salesiq.presentation.reassignChat

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

class CreationExtrasProvider(
    private val extrasProducer: Function0<CreationExtras?>?,
    private val owner: Lazy<ViewModelStoreOwner>
) : Function0<CreationExtras> {
    override fun invoke(): CreationExtras {
        // A non-null producer result returns at once, so the lazy owner is not resolved on that
        // path.
        extrasProducer?.invoke()?.let { return it }
        val ownerInstance = owner.value
        if (ownerInstance is HasDefaultViewModelProviderFactory) {
            return ownerInstance.defaultViewModelCreationExtras
        }
        return CreationExtras.Empty
    }
}
