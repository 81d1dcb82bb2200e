package com.zoho.media

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap

import com.zoho.media.picker.bitmapStreamChannel
import com.zoho.media.picker.ui.activities.MediaActivity

import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.receiveAsFlow

/**
 * Simple class to hold the ImageEditor stream state
 */
class ImageEditorStream(
    private val context: Context,
    bitmapStreamChannel: Channel<Bitmap>,
    val originalBitmap: Bitmap,
    private val onClose: () -> Unit
) {
    var bitmap: Flow<Bitmap> = bitmapStreamChannel.receiveAsFlow()
    
    companion object {
        const val CLOSE_ACTION = "com.zoho.media.END_STREAM"
    }
    
    /**
     * Returns early when the picker channel is closed for send or for receive; a null channel
     * still sends the close intent.
     */
    fun close() {
        // Nothing to do once the picker's stream channel is already closed
        val channel = bitmapStreamChannel
        if (channel != null && channel.isClosedForSend) {
            return
        }
        val receiveChannel = bitmapStreamChannel
        if (receiveChannel != null && receiveChannel.isClosedForReceive) {
            return
        }
        
        // Tell the media activity to end the stream
        val intent = Intent(context, MediaActivity::class.java).apply {
            action = CLOSE_ACTION
            // NEW_TASK allows a non-activity context to start it; SINGLE_TOP delivers to an
            // existing top instance.
            flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_SINGLE_TOP
        }
        context.startActivity(intent)
        // Runs only after the close intent was sent.
        onClose()
    }
}
