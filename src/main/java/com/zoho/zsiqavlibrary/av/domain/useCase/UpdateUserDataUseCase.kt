/*
 * Pushes caller and session details into the session store and the RTCP data source. A null
 * argument leaves the matching field as it was. A transfer message is also scheduled to reset
 * after its own duration. updateUserData replays the stored session user data through the same
 * path.
 */
package com.zoho.zsiqavlibrary.av.domain.useCase

import com.zoho.zsiqavlibrary.av.data.dataSource.RtcpDataSource
import com.zoho.zsiqavlibrary.av.data.dataSource.SessionData
import com.zoho.zsiqavlibrary.common.scope
import com.zoho.zsiqavlibrary.ui.component.statusBar.InfoMessageData
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import unnamed.TransferMessageData

class UpdateUserDataUseCase(private val rtcpDataSource: RtcpDataSource) {

    private var transferMessageResetJob: Job? = null

    operator fun invoke(
        mediaId: String?,
        name: String?,
        location: String?,
        conversationId: String?,
        profileImage: Any?,
        userEmail: String?,
        queueCount: String?,
        isDirectCall: Boolean?,
        infoMessage: InfoMessageData?,
        transferMessage: TransferMessageData?,
        showQueueCount: Boolean?,
    ) {

        val dataSource = rtcpDataSource
        // The session store gets the identity fields on every call, even when they are null.
        SessionData.instance()
            .updateUserData(
                mediaId = mediaId,
                name = name,
                location = location,
                conversationId = conversationId,
                profileImage = profileImage,
                directCall = isDirectCall
            )

        // Empty or unchanged names are ignored, so a blank value never overwrites a known name.
        // The location and queue-count checks below work the same way.
        name?.takeIf { it.isNotEmpty() && dataSource.endUsername != name }?.let {
            dataSource.endUsername = name
        }

        location?.takeIf { it.isNotEmpty() && dataSource.location != location }
            ?.let {
                dataSource.location = location
            }

        queueCount?.takeIf { it.isNotEmpty() && dataSource.queueCount != queueCount }
            ?.let {
                dataSource.queueCount = queueCount
            }

        infoMessage?.let {
            dataSource.infoMessageData = it
        }

        updateTransferMessage(dataSource, transferMessage)

        profileImage?.let {
            dataSource.profileImage = it
        }

        isDirectCall?.let {
            // A direct call sets hideChatOption to true, and a non-direct call sets it to false.
            dataSource.hideChatOption = it
        }

        showQueueCount?.let {
            dataSource.showQueueCount = it
        }
    }

    private fun updateTransferMessage(
        dataSource: RtcpDataSource,
        transferMessageData: TransferMessageData?
    ) {
        transferMessageData?.let { transferMessage ->
            dataSource.transferMessage = transferMessage
            // Reset the transfer message once its display duration has passed
            transferMessageResetJob?.cancel()
            transferMessageResetJob = scope.launch {
                transferMessage.duration?.let {
                    // Duration is in milliseconds, so a duration of 3000 resets the message after
                    // three seconds. A null duration keeps the message until a new one replaces
                    // it.
                    delay(it.toLong())
                    dataSource.transferMessage = TransferMessageData.default
                }
            }
        }
    }

    /**
     * Nothing happens when no user data is stored. Queue count, info message, transfer message and
     * showQueueCount are passed as null, so their current values stay.
     */
    fun updateUserData() {
        SessionData.instance().userData?.let { userData ->
            this(
                mediaId = userData.mediaId,
                name = userData.name,
                location = userData.location,
                conversationId = userData.conversationId,
                profileImage = userData.profileImage,
                userEmail = userData.userEmail,
                queueCount = null,
                isDirectCall = userData.isDirectCall,
                infoMessage = null,
                transferMessage = null,
                showQueueCount = null
            )
        }
    }
}
