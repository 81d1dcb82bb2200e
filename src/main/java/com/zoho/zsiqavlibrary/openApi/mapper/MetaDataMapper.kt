package com.zoho.zsiqavlibrary.openApi.mapper

import com.zoho.zsiqavlibrary.av.data.model.ZSIQAVMetaData
import unnamed.CallMetaData
import unnamed.RingingTimerConfig

/**
 * Fields copy across unchanged. A missing callTimer or timeout falls back to 60_000 ms, which is
 * one minute, for both ringing and queueing.
 */
internal fun CallMetaData.toAVMetaData(): ZSIQAVMetaData =
    ZSIQAVMetaData(
        callName = callName,
        callId = callId,
        userId = userId,
        userName = userName,
        conversationId = conversationId,
        mediaId = mediaId,
        isAudio = isAudio,
        isVideo = isVideo,
        ringingTimer =
            RingingTimerConfig(
                ringTimeoutMillis = callTimer?.ringTimeoutMillis ?: 60_000L,
                queueTimeoutMillis = callTimer?.queueTimeoutMillis ?: 60_000L,
            ),
    )
