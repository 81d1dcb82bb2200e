package unnamed

// Restart lambda that recomposes the content with the captured manager.
internal class ManagedContentLambda(private val manager: s9f, private val content: (j03, Int) -> Unit, private val changed: Int) :
  (j03, Int) -> Unit {
  override operator fun invoke(composer: j03, changedFlags: Int) {
    // Bit 0 is set on the captured flags. The incoming changedFlags are ignored.
    nf1.c(this.manager, this.content, composer, dyb.B(this.changed or 1))
  }
}
