/*
 * Waits out a snackbar's display time and then resumes its pending continuation with Dismissed.
 * The base time comes from the v9e value in c. With an accessibility manager, that time may be
 * replaced by the value u20.e returns on API 29 and later, or by an endless wait on older
 * versions.
 */
package unnamed

import android.os.Build
import android.view.accessibility.AccessibilityManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

internal class SnackbarTimeoutLambda(
    private val currentSnackbarData: u9e?,
    private val accessibilityManager: y6?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // With no snackbar data the call returns at once, without waiting.
        val currentData = currentSnackbarData ?: return
        val snackbarData = currentData as eae
        val duration = snackbarData.c
        val hasAction = snackbarData.b != null
        val accessibilityMgr = accessibilityManager
        // Indefinite maps to Long.MAX_VALUE, Long to 10 s and Short to 4 s.
        val originalTimeout = when (duration) {
            v9e.Indefinite -> Long.MAX_VALUE
            v9e.Long -> 10000L
            v9e.Short -> 4000L
        }

        var timeoutDuration = Long.MAX_VALUE
        if (accessibilityMgr != null) {
            val manager: AccessibilityManager = (accessibilityMgr as am).a
            // This check keeps toInt from truncating; Indefinite goes to the else branch and waits
            // forever.
            if (originalTimeout < Int.MAX_VALUE) {
                // Accessibility content flags: icons and text, plus controls when an action is shown
                var contentFlags = 3
                if (hasAction) {
                    contentFlags = 7
                }
                if (Build.VERSION.SDK_INT >= 29) {
                    val recommended = u20.e(manager, originalTimeout.toInt(), contentFlags)
                    // An Int.MAX_VALUE result leaves the wait at Long.MAX_VALUE.
                    if (recommended != Int.MAX_VALUE) {
                        timeoutDuration = recommended.toLong()
                    }
                } else if (!hasAction || !manager.isTouchExplorationEnabled) {
                    timeoutDuration = originalTimeout
                }
            } else {
                timeoutDuration = originalTimeout
            }
        } else {
            timeoutDuration = originalTimeout
        }
        delay(timeoutDuration)

        val continuation = snackbarData.d
        // Resumes only when a() returns true.
        if (continuation.a()) {
            continuation.resumeWith(Result.success(vae.Dismissed))
        }
    }
}
