/*
 * Flips the activity between two requested orientations on each call and tracks the current one in
 * an int state.
 */
package unnamed

import android.app.Activity

internal class ToggleOrientationLambda(
    private val screenOrientation: IntStateDelegate,
    private val activity: ActivityHolder,
) : () -> Unit {

    override fun invoke() {
        // In ActivityInfo terms, 0 is landscape and 1 is portrait. A state other than 1 falls to
        // the portrait branch.
        if (screenOrientation.intValue == 1) {
            (activity.value as Activity).requestedOrientation = 0
            screenOrientation.intValue = 2
        } else {
            (activity.value as Activity).requestedOrientation = 1
            screenOrientation.intValue = 1
        }
    }
}
