/*
 * Holds a body owner, modifier, float, color and two ints so that a Compose call can later run the
 * owner's divider with them and the given Composer.
 */
package unnamed

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier

class ComposeBodyLambda(p0: ComposeBodyOwner, p1: Modifier, p2: Float, p3: Long, p4: Int, p5: Int) : (Composer, Int) -> Unit {
    private var body = p0
    private var color = p3
    private var modifier = p1
    private var flag1 = p4
    private var flag2 = p5
    private var flag3 = p2

    override operator fun invoke(p0: Composer, p4: Int){
        body.divider(flag3, ComposeUtils.mixBits(flag1 or 1), flag2, color, p0, modifier)
    }
}
