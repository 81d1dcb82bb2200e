package unnamed

import android.content.Context
import android.content.ContextWrapper
import android.text.TextPaint
import android.view.TextureView
import androidx.navigation.compose.BackStackEntryIdViewModel
import com.zoho.livechat.android.utils.LiveChatUtil
import com.zoho.media.picker.MediaPicker
import com.zoho.media.picker.PickerOptions
import com.zoho.media.player.ui.ignoreTextureView
import com.zoho.salesiq.MainActivity
import com.zoho.salesiq.domain.conversations.entities.Conversation
import com.zoho.salesiq.domain.messages.entities.InfoMessageSpan
import com.zoho.salesiq.pexhandlers.FetchPortalUsersCallback
import com.zoho.zsiqavlibrary.ui.component.pip.applyDragFloatingWindow

/**
 * Several one-argument lambdas sharing a single class; [kind] selects which body runs.
 */
class LambdaDispatcher(val kind: Int) : (Any?) -> Any? {
    /**
     * Each branch casts p1 to the type its kind expects, so passing the wrong type throws
     * ClassCastException.
     */
    override fun invoke(p1: Any?): Any? {
        return when (kind) {
            0 -> InfoMessageSpan.Span.applyTextPaint(p1 as TextPaint)

            // Kinds 1 to 6 are single-character tests: '-', 'T' in either case, ':', and ASCII
            // digits 0 to 9 only.
            1, 2 -> (p1 as Char) == '-'

            3 -> {
                val value = p1 as Char
                value == 'T' || value == 't'
            }

            4, 5 -> (p1 as Char) == ':'

            6 -> {
                val value = p1 as Char
                value in '0'..'9'
            }

            7 -> {
                // The order of these element calls sets each element's index in the descriptor, so
                // reordering them changes the indices.
                val builder = p1 as SerialDescriptorBuilder
                builder.element(
                    elementName = "JsonPrimitive",
                    descriptor = DeferredDescriptor(
                        DescriptorLambda(2)
                    )
                )
                builder.element(
                    elementName = "JsonNull",
                    descriptor = DeferredDescriptor(
                        DescriptorLambda(3)
                    )
                )
                builder.element(
                    elementName = "JsonLiteral",
                    descriptor = DeferredDescriptor(
                        DescriptorLambda(4)
                    )
                )
                builder.element(
                    elementName = "JsonObject",
                    descriptor = DeferredDescriptor(
                        DescriptorLambda(5)
                    )
                )
                builder.element(
                    elementName = "JsonArray",
                    descriptor = DeferredDescriptor(
                        DescriptorLambda(6)
                    )
                )
                Unit
            }

            8 -> {
                val entry = p1 as Map.Entry<*, *>
                buildString {
                    // The key is passed through appendEscaped, but the value is appended as it is,
                    // without escaping.
                    appendEscaped(
                        string = entry.key as String
                    )
                    append(':')
                    append(entry.value as JsonPrimitive2)
                }
            }

            9 -> {
                // The Boolean argument is only cast here, and its value is ignored.
                p1 as Boolean?
                LiveChatUtil.log("Conversations call completed")
                ChatEventNotifier.onConversationsCallCompleted()
                Unit
            }

            10 -> {
                p1 as Boolean?
                Unit
            }

            11 -> applyDragFloatingWindow(
                modifier = p1 as Modifier2
            )

            12 -> {
                // For example, ("X-SIQ-Id", "7") gives "X-SIQ-Id: 7", and ("Authorization", "abc")
                // gives "Authorization: ***".
                val (key, value) = p1 as Pair<String, String>
                // Only these headers are shown as they are; every other value is masked
                "$key: ${
                    value.takeIf {
                        key.startsWith(
                            "x-siq-",
                            ignoreCase = true
                        ) || key.equals(
                            "x-service",
                            ignoreCase = true
                        ) || key.equals(
                            "Content-Type",
                            ignoreCase = true
                        ) || key.equals(
                            "upload-id",
                            ignoreCase = true
                        )
                    } ?: "***"
                }"
            }

            // Unlike kind 12, this prints the value unmasked.
            13 -> (p1 as Map.Entry<*, *>).run { "$key: $value" }

            14 -> MainActivity.onCreateCallback(p1 as Boolean)

            15 -> {
                p1 as Boolean
                configureSdk()
                Unit
            }

            16 -> {
                val participant = p1 as Conversation.Participant
                // Returns true only for the participant whose id equals loggedInUserId.
                participant.id == loggedInUserId
            }

            17 -> MediaPicker.put(p1 as PickerOptions.Builder)

            18 -> {
                ignoreTextureView(
                    textureView = p1 as TextureView
                )
            }

            // These five kinds share one draw body and return Unit.
            19, 20, 21, 22, 23 -> {
                drawBehindContent(p1 as DrawScope)
                Unit
            }

            24, 25 -> {
                p1 as Boolean?
                Unit
            }

            26 -> FetchPortalUsersCallback.onInstallationIdReceived(p1 as String)

            27 -> BackStackEntryIdViewModel((p1 as CreationExtras).createSavedStateHandle())

            // This unwraps one level only, and returns null for a Context that is not a
            // ContextWrapper.
            28 -> (p1 as Context).let { context ->
                if (context is ContextWrapper) context.baseContext else null
            }

            else -> (p1 as NavDestination).parent.takeIf { entry ->
                entry?.h?.b == p1.b.a
            }
        }
    }
}
