/*
 * Returns the producer's result when a producer is given, otherwise the activity's default
 * view-model creation extras.
 */
package com.zoho.salesiq

import androidx.activity.ComponentActivity
import unnamed.fx3

class CreationExtrasProvider(val extrasProducer: (()-> fx3)?, val activity: ComponentActivity) : () -> fx3 {
    override fun invoke(): fx3 {
        return extrasProducer?.invoke() ?: activity.defaultViewModelCreationExtras
    }
}
