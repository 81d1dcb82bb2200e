/*
 * Callback that hands the stored adapter and content, with the composer it receives, to
 * ComposeViewAdapter.a.
 */
package unnamed

import androidx.compose.ui.tooling.ComposeViewAdapter

class ComposeViewAdapterContentLambda(
    private val adapter: ComposeViewAdapter,
    private val content: Function2<Composer, Int, Unit>,
    private val changed: Int
) : Function2<Composer?, Int, Unit> {
    override fun invoke(composer: Composer?, changed2: Int) {
        ComposeViewAdapter.a(
            adapter,
            content,
            composer,
            RecomposeFlags.updateChangedFlags(this.changed or 1)
        )
    }
}
