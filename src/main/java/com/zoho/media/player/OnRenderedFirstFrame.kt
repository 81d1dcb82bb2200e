/*
 * Tells the listener, if one is set, that the first frame was rendered.
 */
package com.zoho.media.player

internal fun MediaPlayerController.onRenderedFirstFrame() {
    listener?.onFirstFrameRendered()
}
