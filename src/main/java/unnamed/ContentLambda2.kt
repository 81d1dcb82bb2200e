/*
 * Composable body that passes the captured owner, URI handler and content to
 * CompositionLocals.provideContent, with the lowest bit of changed set and run through
 * ComposeUtils.mixBits.
 */
package unnamed

import androidx.compose.runtime.Composable

class ContentLambda2(
    private val owner: rdb,
    private val uriHandler: y9g,
    private val content: @Composable () -> Unit,
    private val changed: Int
) : Function2<j03, Int, Unit> {
    override fun invoke(composer: j03, force: Int) {
        CompositionLocals.provideContent(owner, uriHandler, content, composer, ComposeUtils.mixBits(changed or 1))
    }
}
