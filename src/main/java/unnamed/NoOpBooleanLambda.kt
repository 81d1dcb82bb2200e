/*
 * Boolean callback that ignores its argument, for use wherever a do-nothing handler is needed.
 */
package unnamed

private object NoOpBooleanLambda: (Boolean) -> Unit {
    override fun invoke(value: Boolean) { }
}
