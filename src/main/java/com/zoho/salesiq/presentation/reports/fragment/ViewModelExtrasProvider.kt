/*
 * Supplies ViewModel creation extras lazily: a given producer's result wins, then the owner's
 * default extras, and EmptyCreationExtras when neither is available.
 */
package com.zoho.salesiq.presentation.reports.fragment

import unnamed.CreationExtras
import unnamed.EmptyCreationExtras
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
private class ViewModelExtrasProvider(
    private val extrasProducer: (() -> CreationExtras?)?,
    private val owner: Lazy<ViewModelStoreOwner>
) : () -> CreationExtras {
    override fun invoke(): CreationExtras {
        val extrasProducer = extrasProducer
        if (extrasProducer != null) {
            // Falls back to the owner's defaults when the producer yields nothing
            val extras = extrasProducer.invoke()
            if (extras != null) {
                return extras
            }
        }
        // The owner is resolved only here, so a producer that returns extras never forces the lazy
        // owner.
        val owner = owner.value
        if (owner is HasDefaultViewModelProviderFactory) {
            return owner.defaultViewModelCreationExtras
        }
        return EmptyCreationExtras
    }
}
