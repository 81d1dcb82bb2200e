/*
 * Sends each back-progress event to dispatcher.c if it is non-null, else to the last enabled entry
 * of dispatcher.b; with neither, nothing is called.
 */
package unnamed

import kotlin.jvm.functions.Function1

internal class BackProgressedHandler(private val dispatcher: androidx.activity.a) :
    Function1<BackEventCompat2, Unit> {
    override fun invoke(backEvent: BackEventCompat2) {
        val inProgressCallback =
            dispatcher.c ?: dispatcher.b.lastOrNull { it.isEnabled }
        inProgressCallback?.handleOnBackProgressed(backEvent)
    }
}
