/*
 * Holds every argument of one DimensionUtils.AlertDialog call and repeats that call with the
 * Composer the lambda is invoked with.
 */
package unnamed

import kotlin.jvm.internal.Lambda

internal class DialogContentLambda2(
    private val onDismissRequest: () -> Unit,
    private val buttons: Function2<Composer, Int, Unit>,
    private val modifier: Modifier2,
    private val title: Function2<Composer, Int, Unit>,
    private val text: Function2<Composer, Int, Unit>,
    private val shape: ComposeShape,
    private val backgroundColor: Long,
    private val contentColor: Long,
    private val properties: ColumnOptions,
    private val changedFlags: Int,
    private val defaultMask: Int,
) : Lambda<Unit>(2), Function2<Composer, Int, Unit> {
    override fun invoke(p1: Composer, p2: Int) {
        // The stored changedFlags are ORed with 1 and then passed through ComposeUtils.mixBits. p2
        // is not used, and defaultMask goes through unchanged.
        DimensionUtils.AlertDialog(
            onDismissRequest,
            buttons,
            modifier,
            title,
            text,
            shape,
            backgroundColor,
            contentColor,
            properties,
            p1,
            ComposeUtils.mixBits(changedFlags or 1),
            defaultMask,
        )
    }
}
