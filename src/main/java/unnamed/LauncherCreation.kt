/*
 * Creates a launcher for the activity, with the manager itself deciding from that activity whether
 * it should be shown.
 */
package unnamed

import android.app.Activity

private suspend fun LauncherCreation(
    activity: Activity,
    removePreviousLauncherAfterAddingNewOne: Boolean
) {
    LauncherManager.createLauncher(
        activity,
        removePreviousLauncherAfterAddingNewOne,
        LauncherManager.shouldShowLauncher(activity)
    )
}
