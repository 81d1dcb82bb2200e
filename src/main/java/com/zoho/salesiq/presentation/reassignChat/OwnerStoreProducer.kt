/*
 * Forwards each call to the wrapped producer and keeps no result of its own between calls.
 */
package com.zoho.salesiq.presentation.reassignChat

import androidx.lifecycle.ViewModelStoreOwner

class OwnerStoreProducer(
    private val ownerProducer: Function0<ViewModelStoreOwner>
) : Function0<ViewModelStoreOwner> {
    override fun invoke(): ViewModelStoreOwner =
        ownerProducer()
}
