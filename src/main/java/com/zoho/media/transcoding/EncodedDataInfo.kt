package com.zoho.media.transcoding

import android.media.MediaCodec

/**
 * An encoder output buffer that arrived before the muxer started.
 */
data class EncodedDataInfo(val index: Int, val info: MediaCodec.BufferInfo)
