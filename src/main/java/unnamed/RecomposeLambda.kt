/*
 * Invokes the stored content with the composer and the saved changed value, with its lowest bit
 * set, passed through mixBits.
 */
package unnamed

import androidx.compose.runtime.Composer

class RecomposeLambda(
    private val tmp0Rcvr: ComposableContent,
    private val changed: Int
) : Function2<Composer?, Int, Unit> {
    override fun invoke(composer: Composer?, force: Int) {
        tmp0Rcvr.invoke(composer, (changed or 1).mixBits())
    }

}
