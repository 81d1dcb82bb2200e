/*
 * Stores one expandable content call and replays it through KeyEventUtils.ExpandableContent with
 * the supplied composer.
 */
package unnamed

class ExpandableContentLambda(
    private val expanded: Boolean,
    private val onExpandedChange: (Boolean) -> Unit,
    private val modifier: Modifier2,
    private val content: (ExpandableScope, UiComposer, Int) -> Unit,
    private val changedFlags: Int,
    private val defaultFlags: Int
) : (UiComposer, Int) -> Unit {

    override operator fun invoke(composer: UiComposer, changed: Int) {
        // Ignores changed, and the captured flags get bit 0 set, so 0 becomes 1.
        KeyEventUtils.ExpandableContent(
            expanded, onExpandedChange, modifier, content, composer,
            ChangedFlags.update(changedFlags or 1), defaultFlags
        )
    }
}
