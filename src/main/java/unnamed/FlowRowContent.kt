/*
 * Holds every argument of a flow-row call so it can be re-invoked later with a composer. Each
 * invoke passes them unchanged to x66.b.
 */
package unnamed

class FlowRowContent(
    private val modifier: hda,
    private val horizontalArrangement: l90,
    private val verticalArrangement: n90,
    private val itemVerticalAlignment: bi,
    private val maxItemsInEachRow: Int,
    private val maxLines: Int,
    private val content: (c86, j03, Int) -> Unit,
    private val changed: Int,
    private val default: Int
) : (j03, Int) -> Unit {
    /**
     * The lowest bit of changed is set before it is passed through dyb.B.
     */
    override fun invoke(composer: j03, force: Int) {
        x66.b(
            modifier,
            horizontalArrangement,
            verticalArrangement,
            itemVerticalAlignment,
            maxItemsInEachRow,
            maxLines,
            content,
            composer,
            dyb.B(changed or 1),
            default
        )
    }
}
