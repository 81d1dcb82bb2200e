package unnamed

/**
 * Single shared instance for places that require a LayoutScope listener.
 */
object NoOpLayoutScopeListener : Function1<LayoutScope, Unit> {
  // Intentionally does nothing
  override fun invoke(scope: LayoutScope) {
  }
}
