/*
 * Resolves a ViewModelStoreOwner by casting whatever the producer returns.
 */
package com.zoho.salesiq.presentation.reports.fragment

import androidx.lifecycle.ViewModelStoreOwner
private class ViewModelStoreOwnerProvider(private val ownerProducer: () -> Any?) :
    () -> ViewModelStoreOwner {
    /**
     * Throws ClassCastException on null or non-owner results.
     */
    override fun invoke(): ViewModelStoreOwner = ownerProducer() as ViewModelStoreOwner
}
