/*
 * Connects a local visitor-history cache to a remote service and wraps every answer in SiqResult.
 * The read methods return flows from the local data source, mapped to domain entities and always
 * wrapped as success, so they reflect whatever the cache holds. The sync methods call the remote
 * source with portal.screenName, store the response locally under portal.soid, and return a small
 * value such as the next page key or a uuid. A failed remote call is passed on as
 * SiqResult.failure carrying the remote error, and nothing is written locally in that case. Gson
 * serializes last-contacted info and is handed to the details mappers.
 */
package com.zoho.salesiq.data.visitorhistory.repository

import com.google.gson.Gson
import com.zoho.salesiq.data.messages.repository.UploadProgressCallBack
import com.zoho.salesiq.data.visitorhistory.datasources.local.VisitorHistoryLocalDataSource
import com.zoho.salesiq.data.visitorhistory.datasources.remote.VisitorHistoryRemoteDataSource
import com.zoho.salesiq.data.visitorhistory.repository.mapper.toDomainEntity
import com.zoho.salesiq.data.visitorhistory.repository.mapper.toRoomEntity
import com.zoho.salesiq.domain.common.entities.Portal
import com.zoho.salesiq.domain.common.result.SiqResult
import com.zoho.salesiq.domain.visitorhistory.entities.LastContacted
import com.zoho.salesiq.domain.visitorhistory.entities.PushAttachment
import com.zoho.salesiq.domain.visitorhistory.entities.PushNotificationDraft
import com.zoho.salesiq.domain.visitorhistory.entities.ReplyVisitor
import com.zoho.salesiq.domain.visitorhistory.entities.Visitor
import com.zoho.salesiq.domain.visitorhistory.entities.VisitorDetails
import com.zoho.salesiq.domain.visitorhistory.entities.VisitorHistoryView
import com.zoho.salesiq.domain.visitorhistory.repository.VisitorHistoryRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import javax.inject.Inject

/**
 * The local source is internal rather than private, so code in the same module can reach the cache
 * directly; remote and gson stay private.
 */
class VisitorHistoryRepositoryImpl @Inject constructor(
    internal val localDataSource: VisitorHistoryLocalDataSource,
    private val remoteDataSource: VisitorHistoryRemoteDataSource,
    private val gson : Gson
) : VisitorHistoryRepository {
    override suspend fun getVisitors(
        portal: Portal,
        viewId: Long,
        searchKey: String
    ): SiqResult<Flow<List<Visitor>>> {
        // Always succeeds; the list emitted by the flow comes from the cache for this portal's
        // soid, view and search key, and it changes only after a sync call writes to the cache.
        return SiqResult.success(
            localDataSource.getAllVisitors(
                portal.soid,
                viewId,
                searchKey
            ).map { it.toDomainEntity() }
        )
    }

    override suspend fun getVisitorDetails(
        portal: Portal,
        uuid: String
    ): SiqResult<Flow<VisitorDetails?>> {
        return SiqResult.success(
            localDataSource.getVisitorDetails(uuid).map {
                // Emits null while no details are cached for this uuid, for example before
                // syncVisitorDetails has stored them.
                it?.toDomainEntity(gson)
            }
        )
    }


    override suspend fun getVisitorHistoryViews(portal: Portal): SiqResult<Flow<List<VisitorHistoryView>>> {
        return SiqResult.success(
            localDataSource.getVisitorHistoryViews(portal.soid).map {
                it.toDomainEntity()
            }
        )
    }

    override suspend fun syncVisitors(
        portal: Portal,
        viewId: Long,
        startKey: String?,
        tzOffset: Long
    ): SiqResult<String> {
        // Returns the key for the next page, which the caller passes back as startKey to load the
        // following page.
        val response = remoteDataSource.getVisitors(portal.screenName, viewId, startKey, tzOffset)
        return when {
            response.isSuccess -> {
                // No start key means the first page, so the cached visitors are replaced
                if (startKey == null)
                    localDataSource.clearAndAddVisitors(response.getOrNull()!!.toRoomEntity(portal.soid))
                else localDataSource.addVisitors(response.getOrNull()!!.toRoomEntity(portal.soid))

                // A missing nextStartKey becomes an empty string, so a successful result never
                // holds null.
                SiqResult.success(response.getOrNull()!!.nextStartKey ?: "")
            }

            else -> {
                // Any non-success response is expected to carry an error; its absence would throw
                // here.
                SiqResult.failure(response.errorOrNull()!!)
            }
        }
    }


    override suspend fun syncVisitorDetails(portal: Portal, uuid: String): SiqResult<String> {
        val response = remoteDataSource.getVisitorDetails(portal.screenName, uuid)
        return when {
            response.isSuccess -> {
                // Details are converted with the portal's soid and gson and cached before the uuid
                // is returned, so a details flow observing this uuid receives the new data.
                val details = response.getOrNull()!!.toRoomEntity(portal.soid, gson)
                localDataSource.addVisitorDetails(details)
                // The uuid comes from the response's visitorDetails, not from the uuid argument; a
                // response without visitorDetails throws here.
                SiqResult.success(response.getOrNull()!!.visitorDetails!!.uuid)
            }

            else -> {
                SiqResult.failure(response.errorOrNull()!!)
            }
        }
    }

    override suspend fun syncVisitorHistoryViews(portal: Portal): SiqResult<Unit> {

        val response = remoteDataSource.getVisitorHistoryViews(portal.screenName)

        return when {
            response.isSuccess -> {
                // Views are cached under the portal's soid, which is also the key
                // getVisitorHistoryViews reads by.
                localDataSource.addVisitorHistoryViews(
                    response.getOrNull()!!.toRoomEntity(portal.soid)
                )
                SiqResult.success(Unit)
            }

            else -> {
                SiqResult.failure(response.errorOrNull()!!)
            }
        }

    }

    override suspend fun getSelectedVisitorHistoryViewId(portal: Portal): SiqResult<Long?> {
        // Null means no view has been selected yet for this portal.
        return SiqResult.success(localDataSource.getSelectedVisitorHistoryViewId(portal.soid))
    }

    override suspend fun updateSelectedVisitorHistoryViewId(portal: Portal, viewId: Long): SiqResult<Unit> {
        // The selection is stored per soid, so each portal keeps its own selected view.
        localDataSource.updateSelectedVisitorHistoryViewId(portal.soid, viewId)
        return SiqResult.success(Unit)
    }

    /**
     * Email drafts are keyed only by visitor uuid, with no portal in the key.
     */
    override suspend fun getEmailDraft(uuid: String): SiqResult<String?> {
        return  SiqResult.success(localDataSource.getEmailDraft(uuid))
    }

    override suspend fun updateEmailDraft(
        uuid: String,
        draft: String
    ): SiqResult<Unit> {
        localDataSource.updateEmailDraft(uuid, draft)
        return SiqResult.success(Unit)
    }

    override suspend fun updateLastContactedInfo(
        uuid: String,
        lastContactedInfo: LastContacted
    ): SiqResult<Unit> {
        // LastContacted is stored as a JSON string produced by gson rather than as a structured
        // value.
        localDataSource.updateLastContactedInfo(uuid, gson.toJson(lastContactedInfo))
        return SiqResult.success(Unit)
    }

    override suspend fun replyVisitor(
        portal: Portal,
        uuid: String,
        subject: String,
        ccEmails: String?,
        content: String,
        fromAddress: String
    ): SiqResult<ReplyVisitor> {
        // The reply result is mapped and returned but not cached.
        val response = remoteDataSource.replyVisitor(
            portal.screenName,
            uuid,
            subject,
            ccEmails,
            content,
            fromAddress
        )
        return when {
            response.isSuccess -> {
                SiqResult.success(response.getOrNull()!!.toDomainEntity())
            }

            else -> {
                SiqResult.failure(response.errorOrNull()!!)
            }
        }
    }

    override suspend fun getPushNotificationDraft(
        uuid: String,
    ): SiqResult<Flow<PushNotificationDraft?>> {
        // Emits null when no push draft has been saved for this uuid; each draft written through
        // updatePushNotificationDraft is stored under the same uuid.
        return SiqResult.success(localDataSource.getPushNotificationDraft(uuid).map {
            it?.toDomainEntity()
        })
    }

    override suspend fun updatePushNotificationDraft(
        uuid: String,
        draft: String
    ): SiqResult<Unit> {
        localDataSource.updatePushNotificationDraft(uuid, draft)
        return SiqResult.success(Unit)
    }

    override suspend fun uploadPushAttachment(
        portal: Portal,
        purpose: String,
        uuid: String,
        filePath: String,
        uploadProgressCallBack: UploadProgressCallBack
    ): SiqResult<PushAttachment> {
        // Progress during the upload is reported through uploadProgressCallBack; the returned
        // attachment is not cached locally.
        val response = remoteDataSource.uploadPushImageAttachment(
            portal.screenName,
            purpose,
            uuid,
            filePath,
            uploadProgressCallBack
        )
        return when {
            response.isSuccess -> {
                // Wraps the mapped attachment through the SiqResult constructor instead of
                // SiqResult.success.
                SiqResult(response.getOrNull()!!.toDomainEntity())
            }

            else -> {
                SiqResult.failure(response.errorOrNull()!!)
            }
        }
    }

    override suspend fun sendPushNotification(
        portal: Portal,
        visitorId: Long,
        uuid: String,
        title: String,
        message: String,
        targetLink: String?,
        imageUrl: String?
    ): SiqResult<Unit> {
        // A successful send carries no data back, and nothing is stored locally either way.
        val response = remoteDataSource.sendPushNotification(portal.screenName, visitorId, uuid, title, message, targetLink, imageUrl);
        return when {
            response.isSuccess -> {
                SiqResult.success(Unit)
            }

            else -> {
                SiqResult.failure(response.errorOrNull()!!)
            }
        }
    }


}
