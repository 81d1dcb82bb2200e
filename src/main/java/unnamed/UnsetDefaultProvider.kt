/*
 * Default provider whose call reports an unexpected use. Its Nothing type means report must never
 * return normally.
 */
package unnamed

object UnsetDefaultProvider : Function0<Nothing> {
    override fun invoke(): Nothing {
        FailureReporter.report("Unexpected call to default provider")
    }
}
