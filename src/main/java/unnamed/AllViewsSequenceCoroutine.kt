/*
 * Yields the view itself first, then, for any ViewGroup, everything in the gz7 sequence.
 */
package unnamed

import android.view.View
import android.view.ViewGroup
import kotlin.sequences.SequenceScope

internal suspend fun SequenceScope<View>.emitAllViews(view: View) {
    yield(view)
    if (view is ViewGroup) {
        yieldAll(gz7(rkg(view), qkg.INSTANCE))
    }
}
