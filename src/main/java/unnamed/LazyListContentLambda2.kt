/*
 * Stores the nine arguments of one e49.k call and replays them with the given composer on every
 * invocation.
 */
package unnamed

// Restart lambda that recomposes the lazy row with the captured arguments.
internal class LazyListContentLambda2(private val modifier: hda, private val state: gk8, private val contentPadding: teb, private val reverseLayout: Boolean, private val horizontalArrangement: l90, private val verticalAlignment: bi, private val flingBehavior: w26, private val userScrollEnabled: Boolean, private val content: sj8.() -> Unit, private val changed: Int, private val defaults: Int) :
  (j03, Int) -> Unit {
  override operator fun invoke(composer: j03, changedFlags: Int) {
    // The incoming changedFlags is ignored. The stored changed is ORed with 1 before dyb.B, and
    // defaults passes through unchanged.
    e49.k(this.modifier, this.state, this.contentPadding, this.reverseLayout, this.horizontalArrangement, this.verticalAlignment, this.flingBehavior, this.userScrollEnabled, this.content, composer, dyb.B(this.changed or 1), this.defaults)
  }
}
