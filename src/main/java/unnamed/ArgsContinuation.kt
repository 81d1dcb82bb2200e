/*
 * Calls startConversation with nine nulls and both boolean arguments set to false.
 */
package unnamed

internal suspend fun StartNewConversationUseCase.startConversationWithNulls() =
    startConversation(
        null,
        null,
        null,
        null,
        false,
        false,
        null,
        null,
        null,
        null,
        null
    )
