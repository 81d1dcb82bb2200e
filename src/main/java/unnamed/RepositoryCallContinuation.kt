/*
 * Returns a suspend lambda that fetches a media URL with threadId and messageId both null.
 */
package unnamed

import com.zoho.salesiq.domain.common.result.SiqResult

internal fun RepositoryCallContinuation(repository: MediaUrlFetcher): suspend () -> SiqResult<MediaUrlResponse?> {
    return { repository.fetchMediaUrl(threadId = null, messageId = null) }
}
