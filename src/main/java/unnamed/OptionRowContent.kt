/*
 * Composable content that draws a SpeedOptionItem from the captured selection state, option name
 * and click action, using the supplied composer.
 */
package unnamed

class OptionRowContent(
    private val selected: Boolean,
    private val optionName: String,
    private val clickAction: () -> Unit,
    private val changedFlags: Int
) : kotlin.jvm.functions.Function2<UiComposer, Int, kotlin.Unit> {

    override operator fun invoke(composer: UiComposer, changed: Int) {
        com.zoho.rtcp_player.recording.ui.SpeedOptionItem(
            selected,
            optionName,
            clickAction,
            composer,
            RecomposeFlags.updateChangedFlags(changedFlags or 1)
        )
    }
}
