/*
 * Wraps two no-argument callbacks as a two-argument function whose behaviour is picked by kind.
 * With kind 0 the arguments are a dialog and a button index. With 1, 2 or any other value, the
 * callbacks go with a j03 argument and an Int to DualActionButtons or a TranscriptViewModel
 * method.
 */
package unnamed

import android.content.DialogInterface
import com.zoho.salesiq.presentation.conversations.viewmodels.TranscriptViewModel

// Shared by several callback pairs; kind selects which behaviour runs.
class ActionFunction(
    val onPositive: () -> Unit,
    val onNegative: () -> Unit,
    val kind: Int,
    @Suppress("UNUSED_PARAMETER") marker: Byte
): Function2<Any?, Any?, Any?> {

    /**
     * Always builds kind 1 and throws away the Int argument.
     */
    constructor(
        onPositive: () -> Unit,
        onNegative: () -> Unit,
        @Suppress("UNUSED_PARAMETER") unused: Int
    ) : this(onPositive, onNegative, 1, 0)

    override fun invoke(p1: Any?, p2: Any?): Any? {
        when (kind) {
            0 -> {
                val dialog = p1 as DialogInterface
                // This cast throws ClassCastException when the second argument isn't an Int, even
                // though its value is never used.
                p2 as Int
                onPositive.invoke()
                onNegative.invoke()
                dialog.dismiss()
                return Unit
            }
            1 -> {
                val composer = p1 as j03
                p2 as Int
                val changed = dyb.B(1)
                DualActionButtons(onPositive, onNegative, composer, changed)
                return Unit
            }
            2 -> {
                return TranscriptViewModel.restartActionContent(onPositive, onNegative, p1 as j03, p2 as Int)
            }
            else -> {
                return TranscriptViewModel.restartActionRow(onPositive, onNegative, p1 as j03, p2 as Int)
            }
        }
    }
}
