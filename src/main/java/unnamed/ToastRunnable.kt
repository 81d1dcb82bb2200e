/*
 * Runs one deferred action that hands an int value to whatever tag holds, with callbackType
 * choosing the branch: an IntConsumer, two kinds of audio focus handler, a buffering audio source,
 * a CallbackHandler, a set of camera sessions, a chat fragment error dialog, an encoder callback,
 * a UiHelper, a toast, a side sheet behavior, or, for any other code, a SurfaceTextureHelper. Each
 * branch casts tag to the type it needs, so every type code must be built with a matching tag or
 * run throws ClassCastException. The object holds only its three constructor values and changes
 * none of them.
 */
package unnamed

import android.view.View
import android.widget.Toast
import com.google.android.material.sidesheet.SideSheetBehavior
import com.zoho.livechat.android.R
import com.zoho.livechat.android.models.SalesIQChat
import com.zoho.livechat.android.modules.messages.ui.fragments.ChatFragment
import com.zoho.livechat.android.utils.LiveChatUtil
import com.zoho.salesiq.SalesIQApplication
import java.util.function.IntConsumer
import org.webrtc.SurfaceTextureHelper

class ToastRunnable(val value: Int, val callbackType: Int, val tag: Any?) : Runnable {

    /**
     * Pairs code 6 with the fragment, so only the chat error branch reads it.
     */
    constructor(value: Int, chatFragment: ChatFragment?) : this(value, 6, chatFragment)

    override fun run() {
        when (callbackType) {
            0->{
                (tag as IntConsumer).accept(value)
            }
            // Focus change codes: -3 transient loss (may duck), -2 transient loss, -1 loss, 1 gain.
            1 -> {
                // The focus code picks the transition: 1 stores state 1 and passes 1 to
                // updatePlayWhenReady, -1 passes -1 and abandons focus, -2 passes 0 and stores
                // state 2, -3 only stores state 3, and any other code is logged as a warning.
                val handler = (tag as AudioFocusWrapper).owner as AudioFocusHandler
                if (value != -3 && value != -2) {
                    if (value != -1) {
                        if (value != 1) {
                            MiscHelpers.warnValue(value, "Unknown focus change type: ", "AudioFocusManager")
                        } else {
                            handler.setFocusState(1)
                            val listener = handler.listener
                            if (listener != null) {
                                val player = listener.player
                                player.updatePlayWhenReady(1, 1, player.shouldPlay())
                            }
                        }
                    } else {
                        val listener = handler.listener
                        if (listener != null) {
                            val player = listener.player
                            val playWhenReady = player.shouldPlay()
                            // The middle argument is 2 when the player wants to play and 1
                            // otherwise, so a playing player gets (-1, 2, true).
                            player.updatePlayWhenReady(-1, if (playWhenReady) 2 else 1, playWhenReady)
                        }
                        handler.abandonFocus()
                    }
                } else if (value != -2) {
                    handler.setFocusState(3)
                } else {
                    val listener = handler.listener
                    if (listener != null) {
                        val player = listener.player
                        val playWhenReady = player.shouldPlay()
                        player.updatePlayWhenReady(0, if (playWhenReady) 2 else 1, playWhenReady)
                    }
                    handler.setFocusState(2)
                }
            }
            2 -> {
                // Same transitions as code 1, except that -3 can take the -2 path depending on the
                // audio attributes.
                val handler = (tag as AudioFocusWrapper).owner as AudioFocusHandler2
                if (value != -3 && value != -2) {
                    if (value != -1) {
                        if (value != 1) {
                            LogHelpers.warnValue("Unknown focus change type: ", 38, value, "AudioFocusManager")
                        } else {
                            handler.setFocusState(1)
                            val listener = handler.listener
                            if (listener != null) {
                                val player = listener.player
                                player.updatePlayWhenReady(1, 1, player.shouldPlay())
                            }
                        }
                    } else {
                        val listener = handler.listener
                        if (listener != null) {
                            val player = listener.player
                            val playWhenReady = player.shouldPlay()
                            player.updatePlayWhenReady(-1, if (playWhenReady) 2 else 1, playWhenReady)
                        }
                        handler.abandonFocus()
                    }
                } else {
                    if (value != -2) {
                        // Ducking only pauses playback for speech content.
                        val attributes = handler.audioAttributes
                        if (attributes == null || attributes.contentType != 1) {
                            handler.setFocusState(3)
                            // Returning here skips the player update, so ducking without
                            // attributes only stores state 3.
                            return
                        }
                    }
                    val listener = handler.listener
                    if (listener != null) {
                        val player = listener.player
                        val playWhenReady = player.shouldPlay()
                        player.updatePlayWhenReady(0, if (playWhenReady) 2 else 1, playWhenReady)
                    }
                    handler.setFocusState(2)
                }
            }
            3 -> {
                val stream = tag as BufferingAudioSource
                val previousSize = stream.bufferSize
                // Compares with the unrounded value, so asking for 1001 when the size is already
                // 1000 still reassigns 1000 and logs.
                if (previousSize != value) {
                    val frameSize = stream.bytesPerFrame
                    // Integer division rounds down to whole frames: 1001 with 4 bytes per frame
                    // gives 250 * 4 = 1000.
                    stream.bufferSize = value / frameSize * frameSize
                    DebugLog.debug(
                        "BufferedAudioStream",
                        BuilderHelpers.startWith(previousSize, "Update buffer size from ", " to ").append(stream.bufferSize).toString()
                    )
                }
            }
            4->{
                (tag as CallbackHandler).dispatch(value)
            }

            5 -> {
                (tag as LinkedHashSet<CameraSession>).iterator().forEach {
                    // Only value 5 closes anything; for other values the loop does nothing.
                    if (value == 5) {
                        synchronized(it.lock) {
                            // Within the session's lock, only an open session that holds a
                            // deferrable surface list has its surfaces closed, after an error is
                            // logged.
                            if (it.isOpen && it.mDeferrableSurfaces != null) {
                                it.logError("Close DeferrableSurfaces for CameraDevice error.")
                                for (deferrableSurface in it.mDeferrableSurfaces!!) {
                                    deferrableSurface.close()
                                }
                            }
                        }
                    }
                }
            }
            6 -> {
                val fragment = tag as ChatFragment
                val message: String
                val buttonText: String
                // Only the invalid conversation code yields a message, and it also sets status 4
                // on the fragment's chat if there is one; other codes leave both strings empty, so
                // no dialog appears.
                if (value == ChatErrorCode.INVALID_CONVERSATION_ID.code) {
                    message = fragment.getString(R.string.mobilisten_conversation_deleted)
                    buttonText = fragment.getString(R.string.mobilisten_common_okay)
                    val chat: SalesIQChat? = fragment.d_2
                    chat?.setStatus(4)
                } else {
                    message = ""
                    buttonText = ""
                }
                if (message.isNotEmpty() && buttonText.isNotEmpty()) {
                    // Hides the keyboard before the dialog, only while the fragment still has a
                    // view.
                    if (fragment.view != null) {
                        LiveChatUtil.hideKeyboard(fragment.view)
                    }
                    val positiveAction = PositiveButtonAction(2, fragment)
                    val dialogCallback = DialogCallback(0, fragment)
                    DialogUtils.showDialog(
                        fragment.context, null, message, buttonText, positiveAction,
                        null, null, null, null, null, dialogCallback, false, 15330
                    )
                }
            }
            7 -> {
                val callback = tag as EncoderCallback
                val encoder = callback.encoder
                // Once the codec is reset, incoming input indexes are logged and dropped rather
                // than queued.
                if (callback.codecReset) {
                    DebugLog.warn(encoder.logTag, "Receives input frame after codec is reset.")
                } else {
                    // Ordinals 0, 7 and 8 drop the index; 1 through 6 add it to freeInputIndexes
                    // and then call matchInputBuffers; any other ordinal throws.
                    when (encoder.state.ordinal) {
                        0, 7, 8 -> {
                        }
                        1, 2, 3, 4, 5, 6 -> {
                            encoder.freeInputIndexes.offer(value)
                            encoder.matchInputBuffers()
                        }
                        else -> throw IllegalStateException("Unknown state: " + encoder.state)
                    }
                }
            }
            8 -> {
                (tag as UiHelper).onSelectionChanged(value)
            }
            9 -> {
                // tag is the text and value the duration, such as Toast.LENGTH_SHORT or
                // Toast.LENGTH_LONG, shown with the application context.
                Toast.makeText(
                    SalesIQApplication.getAppContext(),
                    tag as String,
                    value
                ).show()
            }
            10 -> {
                val behavior = tag as SideSheetBehavior<*>
                val view = behavior.p.get() as View?
                if (view != null) {
                    behavior.b(view, value, false)
                }
            }
            else -> {
                SurfaceTextureHelper.f(tag as SurfaceTextureHelper, value)
            }
        }

    }
}
