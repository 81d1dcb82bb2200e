/*
 * Reroutes a TypedException onto the holder's executor, where handleError processes it.
 */
package unnamed

class ExecutorDispatchLambda2(val `$this`: ContextHolder): (TypedException) -> Unit {
  override fun invoke(e: TypedException) {
    val it = e
    `$this`.executor().execute({
      `$this`.handleError(it)
    })
  }
}
