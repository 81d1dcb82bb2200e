/*
 * Returns the ViewModelStore of the lazy owner, resolving the owner on first access if that has
 * not happened yet.
 */
package com.zoho.salesiq.presentation.reassignChat

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class ViewModelStoreProvider(
    private val owner: Lazy<ViewModelStoreOwner>
) : Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore =
        owner.value.viewModelStore
}
