package com.zoho.webrtc

/**
 * The camera a talk room captures local video from.
 */
enum class VideoSourceType {
    CAMERA_FRONT_SOURCE,
    CAMERA_BACK_SOURCE
}
