package com.zoho.zsiqavlibrary.openApi.mapper

import com.zoho.zsiqavlibrary.av.data.model.ZSIQAVMetaData
import unnamed.CallMetaData

/**
 * Fields copy across unchanged; the avatar becomes the profile image.
 */
internal fun CallMetaData.toAVMetaData(): ZSIQAVMetaData =
    ZSIQAVMetaData(
        mediaId = mediaId,
        name = callerName,
        location = location,
        conversationId = conversationId,
        profileImage = avatarUrl,
        isDirectCall = isDirect,
        ringingTimerConfig = ringingTimerConfig,
    ).also { it.isTransferCall = isTransferCall }
