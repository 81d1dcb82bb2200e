/*
 * Picks CreationExtras for a ViewModel from three sources in turn, stopping at the first that
 * gives a value.
 */
package com.zoho.salesiq.presentation.articlesandfaqs.fragments

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

internal class OwnerCreationExtrasProvider(
    private val extrasProducer: (() -> CreationExtras)?,
    private val owner: Lazy<ViewModelStoreOwner>,
) : () -> CreationExtras {

    /**
     * Order is the explicit producer, then the owner's defaults if it implements
     * HasDefaultViewModelProviderFactory, else CreationExtras.Empty; the lazy owner is resolved
     * only when the producer is null.
     */
    override fun invoke(): CreationExtras =
        this.extrasProducer?.invoke()
            ?: (this.owner.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras
            ?: CreationExtras.Empty
}
