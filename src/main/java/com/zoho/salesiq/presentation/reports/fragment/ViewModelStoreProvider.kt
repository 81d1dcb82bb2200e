/*
 * Returns the ViewModelStore of the lazily resolved owner, and the first call initializes that
 * owner.
 */
package com.zoho.salesiq.presentation.reports.fragment

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
private class ViewModelStoreProvider(private val owner: Lazy<ViewModelStoreOwner>) :
    () -> ViewModelStore {
    override fun invoke(): ViewModelStore = owner.value.viewModelStore
}
