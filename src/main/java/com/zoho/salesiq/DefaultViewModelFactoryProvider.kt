/*
 * Returns the activity's default view-model provider factory each time it is invoked, as a plain
 * function value.
 */
package com.zoho.salesiq

import androidx.activity.ComponentActivity
import unnamed.slg

class DefaultViewModelFactoryProvider(val activity: ComponentActivity) : () -> slg {
    override fun invoke(): slg {
        return activity.defaultViewModelProviderFactory
    }
}
