/*
 * Stores a fixed set of text arguments and exposes them as a function of a composer and an int, so
 * each call draws the same Text with those values.
 */
package unnamed

class BasicTextLambda(
    private val text: String,
    private val modifier: Modifier2,
    private val style: TextStyle,
    private val onTextLayout: (Event) -> Unit,
    private val overflow: Int,
    private val softWrap: Boolean,
    private val maxLines: Int,
    private val minLines: Int,
    private val color: Clock,
    // Accepted but neither stored nor forwarded.
    autoSize: AutoSizeConfig?,
    private val changedFlags: Int,
    private val defaultFlags: Int
) : Function2<Composer?, Int, Unit> {
    override fun invoke(composer: Composer?, flags: Int) {
        // The composer comes from the call, but the flags come from the stored changedFlags with
        // its lowest bit forced on, then run through ComposeUtils.mixBits.
        Text(
            text,
            modifier,
            style,
            onTextLayout,
            overflow,
            softWrap,
            maxLines,
            minLines,
            color,
            composer,
            ComposeUtils.mixBits(changedFlags or 1),
            defaultFlags
        )
    }
}
