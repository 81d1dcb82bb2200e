/*
 * Re-invokes SpacerSize with the captured modifier and size, passing the captured changed flags
 * with their lowest bit set through updateChangedFlags.
 */
package unnamed

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags

class SpacerSizeLambda(
    private val modifier: Modifier2,
    private val size: Float,
    private val changed: Int,
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, inner: Int) {
        SpacerSize(modifier, size, composer, updateChangedFlags(changed or 1))
    }
}
