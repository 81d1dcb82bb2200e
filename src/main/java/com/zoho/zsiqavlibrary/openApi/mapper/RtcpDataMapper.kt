package com.zoho.zsiqavlibrary.openApi.mapper

import com.zoho.zsiqavlibrary.av.data.model.ZSIQAVRtcpData
import unnamed.RtcpConnectionData

//Maps OpenAPI RtcpData into the internal AV RTCP data model

internal fun RtcpConnectionData.toAVAVRtcpData(): ZSIQAVRtcpData =
    ZSIQAVRtcpData(
        userName = userName,
        appName = appName,
        packageName = packageName,
        clientOtp = clientOTP,
        callKey = callKey,
        userId = userId,
        conversationId = conversationId,
        mediaId = mediaId,
        authToken = authToken,
        recordingType = recordingType,
        isIncoming = isIncoming,
        baseUrl = baseUrl,
    )
