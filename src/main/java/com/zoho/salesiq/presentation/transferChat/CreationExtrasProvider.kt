package com.zoho.salesiq.presentation.transferChat

import unnamed.CreationExtras
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import unnamed.NoOpKeyLookup
import androidx.lifecycle.ViewModelStoreOwner
/**
 * Prefers an explicitly-supplied [CreationExtras]; otherwise uses the owner's default
 * creation extras when it implements [HasDefaultViewModelProviderFactory], else empty extras.
 */
private class CreationExtrasProvider(
    private val extrasProducer: (() -> CreationExtras?)?,
    private val owner: Lazy<ViewModelStoreOwner>
) : () -> CreationExtras {
    override fun invoke(): CreationExtras {
        val producer = extrasProducer
        if (producer != null) {
            // A producer that returns null falls through to the owner's extras instead of being
            // returned.
            producer()?.let { return it }
        }

        // The owner lazy is only read when no producer supplied extras.
        val ownerValue = owner.value
        return if (ownerValue is HasDefaultViewModelProviderFactory) {
            ownerValue.defaultViewModelCreationExtras
        } else {
            NoOpKeyLookup
        }
    }
}
