/*
 * Exposes the ViewModelStore of a lazily resolved owner.
 */
package com.zoho.salesiq.presentation.articlesandfaqs.fragments

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

internal class OwnerViewModelStoreProvider(
    private val owner: Lazy<ViewModelStoreOwner>,
) : () -> ViewModelStore {

    /**
     * The first call initializes the lazy owner; later calls reuse that same owner.
     */
    override fun invoke(): ViewModelStore = this.owner.value.viewModelStore
}
