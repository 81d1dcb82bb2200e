/*
 * Stores every argument of one TopBar call and replays them when invoked with a composer. TopBar's
 * flags come from changed as ComposeUtils.mixBits(changed or 1), not from the invoke argument, and
 * default is passed through unchanged.
 */
package unnamed

import kotlin.Unit

class TopBarLambda(
    private val title: Function2<j03, Int, Unit>,
    private val windowInsets: Dimensions,
    private val modifier: Modifier2,
    private val navigationIcon: Function2<j03, Int, Unit>,
    private val actions: Function3<v5d, j03, Int, Unit>,
    private val backgroundColor: Long,
    private val contentColor: Long,
    private val elevation: Float,
    private val changed: Int,
    private val default: Int
) : Function2<j03?, Int, Unit> {

    override fun invoke(composer: j03?, flags: Int) {
        TopBar(
            title,
            windowInsets,
            modifier,
            navigationIcon,
            actions,
            backgroundColor,
            contentColor,
            elevation,
            composer,
            ComposeUtils.mixBits(changed or 1),
            default
        )
    }
}
