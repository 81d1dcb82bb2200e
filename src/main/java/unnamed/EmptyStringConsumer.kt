/*
 * Stateless text callback that does nothing with the string it receives.
 */
package unnamed

object EmptyStringConsumer : (String) -> Unit {
    override fun invoke(text: String) {}
}
