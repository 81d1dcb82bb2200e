/*
 * Holds a result status together with whether redirection is enabled.
 */
package unnamed

data class DoNotDisturbStatus(
    val status: ResultStatus,
    val redirectionEnabled: Boolean
)
