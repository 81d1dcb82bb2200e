/*
 * Resolves the CallViewModel through Koin, tied to the given activity's ViewModelStore and Koin
 * scope, so it follows the usual Android ViewModel lifetime for that store. Qualifier, extras and
 * parameters are optional and passed to resolveViewModel unchanged.
 */
package com.zoho.zsiqavlibrary.ui

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras
import com.zoho.zsiqavlibrary.ui.main.CallViewModel
import org.koin.android.ext.android.getKoinScope
import org.koin.androidx.viewmodel.resolveViewModel
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class CallActivityViewModelProvider(
    private val activity: ComponentActivity,
    private val qualifier: Qualifier? = null,
    private val extrasProducer: (() -> CreationExtras?)? = null,
    private val parameters: (() -> ParametersHolder)? = null,
) {

    /**
     * Falls back to the activity's default creation extras when no producer is given or the
     * producer returns null, and passes no key, so the store keeps one default-keyed instance.
     */
    @OptIn(KoinInternalApi::class)
    operator fun invoke(): CallViewModel =
        resolveViewModel(
            vmClass = CallViewModel::class,
            viewModelStore = activity.viewModelStore,
            extras = extrasProducer?.invoke() ?: activity.defaultViewModelCreationExtras,
            key = null,
            scope = activity.getKoinScope(),
            qualifier = qualifier,
            parameters = parameters
        )
}
