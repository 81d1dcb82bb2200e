/*
 * Supplies composable content chosen by caseIndex, taking a scope, a composer and change flags,
 * and passing the stored color to whatever it emits. Cases 0 and 2 make the same drawable-based
 * call, case 1 makes a call with no drawable, and every other index uses a different drawable.
 */
package unnamed

import kotlin.jvm.functions.Function3

class AnimatedVisibilityContent(val color: Long, val caseIndex: Int) : Function3<wz, j03, Int, Unit> {
    override fun invoke(scope: wz, composer: j03, changed: Int) {
        // Any caseIndex other than 0, 1 or 2, including negative values, falls through to the else
        // branch.
        when (caseIndex) {
            0 -> {
                gd7.b(
                    pmi.v(com.zoho.salesiq.R.drawable.media_editor_done_icon, composer, 0),
                    null,
                    null,
                    sbg.x(color),
                    composer,
                    48,
                    4
                )
            }
            // Case 1 passes the color with the numbers 32, 1.0f and 2 instead of a drawable.
            1 -> {
                qa1.a(
                    w28.o(
                        androidx.compose.foundation.layout.a.d(androidx.compose.foundation.layout.d.m(hda.S0, 32), 1.0f),
                        2,
                        color,
                        k5d.a
                    ),
                    composer,
                    0
                )
            }
            2 -> {
                gd7.b(
                    pmi.v(com.zoho.salesiq.R.drawable.media_editor_done_icon, composer, 0),
                    null,
                    null,
                    sbg.x(color),
                    composer,
                    48,
                    4
                )
            }
            else -> {
                hd7.b(
                    pmi.v(com.zoho.salesiq.R.drawable.ic_done_icon, composer, 6),
                    null,
                    androidx.compose.foundation.layout.d.m(hda.S0, 16),
                    color,
                    composer,
                    432,
                    0
                )
            }
        }
    }
}
