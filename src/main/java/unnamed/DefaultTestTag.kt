/*
 * A no-argument function that returns the same fixed test tag on every call.
 */
package unnamed

internal object DefaultTestTag : () -> String {
    override fun invoke(): String = "DEFAULT_TEST_TAG"
}
