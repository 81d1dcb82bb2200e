package com.zoho.salesiq

import android.os.Bundle
import unnamed.StartDestinationAction
import unnamed.nna
import unnamed.qv3

class StartDestinationCollector(val activity: MainActivity, val canShowSnakebar: Boolean, val navGraph: nna, val startDestinationArgs: Bundle) {
    operator fun invoke(coroutineScope: qv3) {
            // The snackbar flag and start arguments pass unchanged into the action given to
            // runWhenStarted.
            activity.runWhenStarted(StartDestinationAction(coroutineScope, activity, canShowSnakebar, navGraph, startDestinationArgs))
    }
}
