/*
 * Sends a media action whose meeting id, session id and action are all null, and returns the data
 * source's Boolean result unchanged.
 */
package unnamed

import com.zoho.salesiq.domain.common.result.SiqResult

internal class SiqResultContinuation34(
    private val mediaRemoteDataSource: MediaRemoteDataSource
) {
    suspend operator fun invoke(): SiqResult<Boolean> {
        return mediaRemoteDataSource.sendMediaAction(meetingId = null, sessionId = null, action = null)
    }
}
