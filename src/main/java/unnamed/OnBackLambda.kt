/*
 * Composable lambda that calls ChatConfig2.onBackHandler with the captured enabled flag, onBack
 * action and default; it ignores the incoming changed argument and passes mixBits of the captured
 * changed with bit 0x1 set.
 */
package unnamed

import androidx.compose.runtime.Composer

internal class OnBackLambda(
    private val enabled: Boolean,
    private val onBack: suspend (Conversation?) -> Unit,
    private val changed: Int,
    private val default: Int,
) : Function2<Composer, Int, Unit> {
    override fun invoke(
        composer: Composer,
        changedInt: Int,
    ) {
        ChatConfig2.onBackHandler(
            enabled,
            onBack,
            composer,
            ComposeUtils.mixBits(changed or 0x1),
            default,
        )
    }
}
