package com.zoho.media.picker

/**
 * The type of media from which to get the file.
 */
enum class MediaType {
    /**
     * Choosing Both lets images and videos be picked together.
     */
    Image,
    Video,
    Both
}
