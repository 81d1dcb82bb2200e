/*
 * Adapts a three-argument composable content lambda to a four-argument one by dropping the index,
 * recording whether scope changed, and skipping the group when the composer says nothing needs to
 * run.
 */
package unnamed

import androidx.compose.runtime.Composer
import kotlin.jvm.internal.Lambda

class ContentLambda5(
    private val content: Function3<df8, Composer, Int, Unit>
) : Lambda<Unit>(4), Function4<df8, Int, Composer, Int, Unit> {
    override operator fun invoke(scope: df8, index: Int, composer: Composer, changed: Int) {
        var dirty = changed
        if ((dirty and 6) == 0) {
            dirty = dirty or if (composer.changed(scope)) 4 else 2
        }
        if (composer.shouldExecute((dirty and 0x83) != 130, dirty and 1)) {
            content.invoke(scope, composer, dirty and 0xe)
            return
        }
        composer.skipToGroupEnd()
    }
}
