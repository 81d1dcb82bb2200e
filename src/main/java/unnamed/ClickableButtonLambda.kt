/*
 * Stores eight button arguments and, on each call, passes them with the supplied composer to
 * phb.k.
 */
package unnamed

// Restart lambda that recomposes the button with the captured arguments.
internal class ClickableButtonLambda(private val onClick: () -> Unit, private val modifier: hda, private val enabled: Boolean, private val colors: vc7, private val interactionSource: uia, private val content: (j03, Int) -> Unit, private val changed: Int, private val defaults: Int) :
  (j03, Int) -> Unit {
  override operator fun invoke(composer: j03, changedFlags: Int) {
    // Only the stored changed and defaults are used, and changedFlags is ignored. The changed
    // value is ORed with 1 before dyb.B.
    phb.k(this.onClick, this.modifier, this.enabled, this.colors, this.interactionSource, this.content, composer, dyb.B(this.changed or 1), this.defaults)
  }
}
