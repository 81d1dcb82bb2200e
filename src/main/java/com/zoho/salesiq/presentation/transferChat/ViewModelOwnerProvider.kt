/*
 * Calls the producer on every invoke and casts its result; any result that is not a
 * ViewModelStoreOwner makes the cast throw.
 */
package com.zoho.salesiq.presentation.transferChat

import androidx.lifecycle.ViewModelStoreOwner
private class ViewModelOwnerProvider(private val ownerProducer: () -> Any?) : () -> ViewModelStoreOwner {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(): ViewModelStoreOwner = ownerProducer() as ViewModelStoreOwner
}
