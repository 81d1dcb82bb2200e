/*
 * Hands a StartDestinationAction to the activity's runWhenStarted. The action carries the caller's
 * scope, this activity, the snackbar flag, the nav graph and the start-destination arguments.
 */
package com.zoho.salesiq

import androidx.navigation.NavGraph
import kotlinx.coroutines.CoroutineScope
import android.os.Bundle
import unnamed.StartDestinationAction

class StartDestinationCollector(val activity: MainActivity, val canShowSnakebar: Boolean, val navGraph: NavGraph, val startDestinationArgs: Bundle) {
    operator fun invoke(coroutineScope: CoroutineScope) {
            activity.runWhenStarted(StartDestinationAction(coroutineScope, activity, canShowSnakebar, navGraph, startDestinationArgs))
    }
}
