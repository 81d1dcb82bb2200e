package com.zoho.salesiq

import unnamed.DispatchingAction
import unnamed.nna
import unnamed.qv3

class NavGraphCollector(val activity: MainActivity, val navGraph: nna) {
    operator fun invoke(scoper: qv3) {
        // The action goes to runWhenStarted rather than running in this scope.
        activity.runWhenStarted(DispatchingAction(scoper, activity, navGraph))
    }
}
