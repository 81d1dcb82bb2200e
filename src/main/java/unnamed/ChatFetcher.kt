/*
 * Casts the repository to CallMediaRepository to fetch RTCP credentials, so any other repository
 * type throws ClassCastException.
 */
package unnamed

class ChatFetcher(val repository: CallRepository2) {

    suspend fun fetchResult(conversationId: String, userId: String) =
        (repository as CallMediaRepository).fetchRtcpCredentials(
            conversationId,
            userId
        )
}
