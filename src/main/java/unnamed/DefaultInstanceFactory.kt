package unnamed

/** Creates a new [DefaultInstance] on each call. */
object DefaultInstanceFactory : () -> DefaultInstance {
  override fun invoke(): DefaultInstance {
    return DefaultInstance()
  }
}
