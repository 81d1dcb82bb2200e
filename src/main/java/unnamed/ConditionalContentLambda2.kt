/*
 * Runs a content lambda under the composer's skipping rules. It first records whether the content
 * changed, then either invokes the content or skips to the end of the group.
 */
package unnamed

import kotlin.jvm.functions.Function2
import kotlin.jvm.functions.Function3

internal object ConditionalContentLambda2 : Function3<Function2<Composer, Int, Unit>, Composer, Int, Unit> {
    override fun invoke(
        content: Function2<Composer, Int, Unit>,
        composer: Composer,
        params: Int
    ) {
        var changedFlags = params
        // Record whether the content lambda changed when the caller did not already know
        if ((changedFlags and 0b0110) == 0) {
            changedFlags = changedFlags or if ((composer as DefaultComposer).changed(content))
                0b0100
            else
                0b0010
        }
        // For params 0 with changed content, the flags become 0b0100. The masked value 0 differs
        // from 0b10010, so parametersChanged is true.
        val parametersChanged = (changedFlags and 0b10011) != 0b10010
        val defaultComposer = composer as DefaultComposer
        if (defaultComposer.shouldExecute(changedFlags and 0b1, parametersChanged)) {
            content.invoke(defaultComposer, changedFlags and 0b1110)
        } else {
            defaultComposer.skipToGroupEnd()
        }
    }
}
