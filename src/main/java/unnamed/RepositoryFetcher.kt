/*
 * Forwards a media id and an SDP string to the repository's fetchMediaInfo and returns its result.
 */
package unnamed

class RepositoryFetcher(val repository: CallRepository2) {
    suspend fun fetch(mediaId: String, sdp: String) =
        repository.fetchMediaInfo(mediaId, sdp)
}
