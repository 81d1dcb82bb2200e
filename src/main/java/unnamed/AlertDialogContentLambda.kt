/*
 * Holds every argument of a StyledSurface call and replays it when invoked with a composer,
 * passing the same values through unchanged. The first changed mask gets bit 1 set before both
 * masks go through ChangedFlags.updateChangedFlags, while the default mask is passed as stored.
 * The incoming flags argument is ignored.
 */
package unnamed

import kotlin.jvm.internal.Lambda

public class AlertDialogContentLambda(
    private val onDismissRequest: Function0<Unit>,
    private val confirmButton: Function2<Composer?, Int, Unit>,
    private val modifier: Modifier?,
    private val dismissButton: Function2<Composer?, Int, Unit>?,
    private val icon: Function2<Composer?, Int, Unit>?,
    private val title: Function2<Composer?, Int, Unit>?,
    private val text: Function2<Composer?, Int, Unit>?,
    private val shape: Shape?,
    private val containerColor: Long,
    private val iconContentColor: Long,
    private val titleContentColor: Long,
    private val textContentColor: Long,
    private val tonalElevation: Float,
    private val properties: DialogProperties?,
    private val changed: Int,
    private val changed1: Int,
    private val default: Int,
) : Lambda<Unit>(2), Function2<Composer?, Int, Unit> {
    override fun invoke(composer: Composer?, flags: Int) {
        // For example, changed 0b100 becomes 0b101 before conversion. changed1 is converted
        // without any extra bit.
        StyledSurface(
            onDismissRequest,
            confirmButton,
            modifier,
            dismissButton,
            icon,
            title,
            text,
            shape,
            containerColor,
            iconContentColor,
            titleContentColor,
            textContentColor,
            tonalElevation,
            properties,
            composer,
            ChangedFlags.updateChangedFlags(changed or 1),
            ChangedFlags.updateChangedFlags(changed1),
            default,
        )
    }
}
