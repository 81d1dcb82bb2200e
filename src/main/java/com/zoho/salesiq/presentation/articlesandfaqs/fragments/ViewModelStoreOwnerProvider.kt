/*
 * Forwards to an owner-producing function, calling it anew each time.
 */
package com.zoho.salesiq.presentation.articlesandfaqs.fragments

import androidx.lifecycle.ViewModelStoreOwner

internal class ViewModelStoreOwnerProvider(
    private val ownerProducer: () -> ViewModelStoreOwner,
) : () -> ViewModelStoreOwner {

    /**
     * Nothing is cached, so each call returns whatever the producer gives.
     */
    override fun invoke(): ViewModelStoreOwner = this.ownerProducer.invoke()
}
