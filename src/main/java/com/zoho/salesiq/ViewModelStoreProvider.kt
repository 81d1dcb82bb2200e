/*
 * Returns the activity's view model store each time it is invoked.
 */
package com.zoho.salesiq

import androidx.activity.ComponentActivity
import unnamed.xlg

class ViewModelStoreProvider(val activity: ComponentActivity) : () -> xlg {
    override fun invoke(): xlg {
        return activity.viewModelStore
    }
}
