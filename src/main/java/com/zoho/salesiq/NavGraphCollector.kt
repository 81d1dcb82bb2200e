/*
 * Builds a DispatchingAction from the caller's scope, this activity and the nav graph, and hands
 * it to the activity's runWhenStarted.
 */
package com.zoho.salesiq

import androidx.navigation.NavGraph
import kotlinx.coroutines.CoroutineScope
import unnamed.DispatchingAction

class NavGraphCollector(val activity: MainActivity, val navGraph: NavGraph) {
    operator fun invoke(scoper: CoroutineScope) {
        activity.runWhenStarted(DispatchingAction(scoper, activity, navGraph))
    }
}
