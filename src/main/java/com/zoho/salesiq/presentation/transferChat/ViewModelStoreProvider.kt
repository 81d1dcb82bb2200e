package com.zoho.salesiq.presentation.transferChat

import unnamed.ViewModelStore
import unnamed.ViewModelStoreOwner

/**
 * Resolves the [ViewModelStore] from the owner lazy.
 */
private class ViewModelStoreProvider(
    private val owner: Lazy<ViewModelStoreOwner>
) : () -> ViewModelStore {
    /**
     * Reading owner.value initialises the lazy owner on first use.
     */
    override fun invoke(): ViewModelStore = owner.value.viewModelStore
}
