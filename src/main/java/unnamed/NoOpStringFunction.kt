/*
 * A five-String callback that ignores its arguments and does nothing.
 */
package unnamed

object NoOpStringFunction : (String, String, String, String,
    String) -> Unit {

    override fun invoke(
        first: String,
        second: String,
        third: String,
        fourth: String,
        fifth: String
    ) {
    }
}
