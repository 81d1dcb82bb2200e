/*
 * Keeps every argument of one LazyColumn call so the call can be replayed later as a (Composer,
 * Int) function. Each invoke hands the stored values back to LazyColumn along with the composer it
 * receives.
 */
package unnamed

class ContentLambda4(
    private val modifier: Modifier,
    private val state: LazyListState,
    private val contentPadding: PaddingValues,
    private val reverseLayout: Boolean,
    private val verticalArrangement: Arrangement.Vertical,
    private val horizontalAlignment: Alignment.Horizontal,
    private val flingBehavior: FlingBehavior,
    private val content: (LazyListScope) -> Unit,
    private val changed: Int,
    private val defaults: Int
) : (Composer, Int) -> Unit {

    // Re-runs the list with the captured arguments when its scope is recomposed
    override fun invoke(composer: Composer, flags: Int) {
        // The stored changed mask gets its lowest bit set and then goes through updateChangedFlags
        // before it reaches LazyColumn; defaults is passed exactly as stored.
        LazyColumn(
            modifier, state, contentPadding, reverseLayout, verticalArrangement, horizontalAlignment,
            flingBehavior, content, composer, updateChangedFlags(changed or 1), defaults
        )
    }
}
