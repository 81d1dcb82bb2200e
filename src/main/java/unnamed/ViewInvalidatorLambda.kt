package unnamed

object ViewInvalidatorLambda: (uta) -> Unit {
  override operator fun invoke(node: uta): Unit {
    // Does nothing when node.I is null; otherwise calls invalidate on it.
    node.I?.invalidate()
  }
}
