package com.zoho.salesiq.presentation.transferChat

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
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
