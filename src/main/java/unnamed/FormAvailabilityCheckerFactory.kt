/*
 * Each call builds a fresh FormAvailabilityChecker over the chat state read at that moment.
 */
package unnamed

object FormAvailabilityCheckerFactory : () -> FormAvailabilityChecker {
    override fun invoke(): FormAvailabilityChecker {
        return FormAvailabilityChecker(ChatDataProvider.getChatState())
    }
}
