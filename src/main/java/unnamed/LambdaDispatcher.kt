/*
 * Holds two function classes that each pack many unrelated one-argument bodies behind a single
 * invoke, chosen by the integer given at construction. A caller builds an instance with a fixed
 * index or kind and then calls it like any (Any?) -> Any? function. The instance keeps no other
 * state, so each call depends only on its argument and on what the chosen branch reads. Every
 * branch first casts the argument to the type it needs, so a wrong argument type throws
 * ClassCastException instead of being ignored. The branches cover conversation database reads and
 * writes, drawing and animation setup, character tests and log-line formatting.
 */
package unnamed

import androidx.sqlite.SQLiteConnection as DbConnection
import androidx.navigation.fragment.FragmentNavigator
import com.zoho.media.picker.PickerOptions
import com.zoho.salesiq.data.conversations.datasources.local.entities.ConversationEntity
import com.zoho.salesiq.domain.common.result.SiqError
import com.zoho.salesiq.domain.conversations.entities.Conversation
import com.zoho.salesiq.presentation.conversations.fragments.ConversationsFragment
import com.zoho.salesiq.presentation.fileUpload.FileUploadActivity
import com.zoho.salesiq.presentation.fileUpload.ImageEditorLayout
import com.zoho.salesiq.presentation.tags.ConversationTagsBottomSheet
import com.zoho.zsiqavlibrary.ui.main.callActions.ignoreFlagChange
import java.util.Hashtable
import kotlin.coroutines.CoroutineContext
import android.content.Context
import android.content.ContextWrapper
import android.text.TextPaint
import android.view.TextureView
import androidx.navigation.compose.BackStackEntryIdViewModel
import com.zoho.livechat.android.utils.LiveChatUtil
import com.zoho.media.picker.MediaPicker
import com.zoho.media.player.ui.ignoreTextureView
import com.zoho.salesiq.MainActivity
import com.zoho.salesiq.domain.messages.entities.InfoMessageSpan
import com.zoho.salesiq.pexhandlers.FetchPortalUsersCallback
import com.zoho.zsiqavlibrary.ui.component.pip.applyDragFloatingWindow

// Runs one of several small functions, selected by [index].
class LambdaTable(val index: Int) : (Any?) -> Any? {

    /**
     * Each index maps to exactly one branch, and 10, 11 and 12 share a body. Any value outside 0
     * to 28, including a negative one, falls to the last branch, which requires a Boolean
     * argument. Branches that only perform an effect return Unit, so every path yields a value.
     */
    override fun invoke(arg: Any?): Any? = when (index) {
        0 -> ConversationTagsBottomSheet.onTagsEvent(arg as ViewEvent)
        1 -> ConversationTagsBottomSheet.onSheetEvent(arg as ViewEvent)
        2 -> {
            val connection = arg as DbConnection
            // Writes 0 into last_modified_time on every conversations row, because the statement
            // has no WHERE clause; a single step() runs it and its Boolean result is discarded.
            val statement = connection.prepare("UPDATE conversations SET last_modified_time = 0")
            try {
                statement.step()
            } finally {
                statement.close()
            }
            Unit
        }
        3 -> {
            val connection = arg as DbConnection
            // Reads at most 100 conversations whose transfer_details is not null, in whatever
            // order the database returns them, since there is no ORDER BY. The selected columns
            // are read below by position 0 to 43, so adding, removing or reordering a column here
            // shifts every index after it.
            val statement = connection.prepare("SELECT `conversations`.`id` AS `id`, `conversations`.`soid` AS `soid`, `conversations`.`app_id` AS `app_id`, `conversations`.`reference_id` AS `reference_id`, `conversations`.`conv_id` AS `conv_id`, `conversations`.`chat_id` AS `chat_id`, `conversations`.`uvid` AS `uvid`, `conversations`.`attended_time` AS `attended_time`, `conversations`.`attender` AS `attender`, `conversations`.`conversation_status` AS `conversation_status`, `conversations`.`chat_status` AS `chat_status`, `conversations`.`queue_type` AS `queue_type`, `conversations`.`department` AS `department`, `conversations`.`end_time` AS `end_time`, `conversations`.`last_message` AS `last_message`, `conversations`.`last_modified_time` AS `last_modified_time`, `conversations`.`missed_time` AS `missed_time`, `conversations`.`waiting_time` AS `waiting_time`, `conversations`.`do_not_route` AS `do_not_route`, `conversations`.`routed_users` AS `routed_users`, `conversations`.`owner` AS `owner`, `conversations`.`participants` AS `participants`, `conversations`.`question` AS `question`, `conversations`.`start_time` AS `start_time`, `conversations`.`supervisors` AS `supervisors`, `conversations`.`ex_info` AS `ex_info`, `conversations`.`reopen` AS `reopen`, `conversations`.`visitor` AS `visitor`, `conversations`.`transfer_details` AS `transfer_details`, `conversations`.`unread_status` AS `unread_status`, `conversations`.`unread_count` AS `unread_count`, `conversations`.`translation_status` AS `translation_status`, `conversations`.`translation_lang` AS `translation_lang`, `conversations`.`msg_draft` AS `msg_draft`, `conversations`.`email_draft` AS `email_draft`, `conversations`.`show_in_list` AS `show_in_list`, `conversations`.`is_show_original` AS `is_show_original`, `conversations`.`message_last_modified_time` AS `message_last_modified_time`, `conversations`.`messages_from_sync_time` AS `messages_from_sync_time`, `conversations`.`messages_to_sync_time` AS `messages_to_sync_time`, `conversations`.`is_page_end_reached` AS `is_page_end_reached`, `conversations`.`type` AS `type`, `conversations`.`media_id` AS `media_id`, `conversations`.`tags` AS `tags` FROM conversations WHERE transfer_details IS NOT NULL LIMIT 100")
            val list: ArrayList<ConversationEntity>
            // prepare() sits before the try, so if it throws there is no statement to close; a
            // failure inside the loop closes the statement and propagates, dropping the partly
            // filled list.
            try {
                list = ArrayList()
                // step() returns true once per row and false when rows run out, so an empty result
                // yields an empty list.
                while (statement.step()) {
                    val id = statement.getLong(0)
                    val soid = statement.getLong(1)
                    val appId = statement.getLong(2)
                    val referenceId = statement.getLong(3)
                    val convId = statement.getLong(4)
                    // Columns that may be null are tested with isNull before reading; those read
                    // directly, such as 10, 12, 15, 23, 27 and 43, are treated as always holding a
                    // value.
                    val chatId = if (statement.isNull(5)) null else statement.readText(5)
                    val uvid = if (statement.isNull(6)) null else statement.readText(6)
                    val attendedTime = if (statement.isNull(7)) null else statement.getLong(7)
                    val attender = if (statement.isNull(8)) null else statement.readText(8)
                    val conversationStatus = if (statement.isNull(9)) null else statement.readText(9)
                    val chatStatus = statement.readText(10)
                    val queueType = if (statement.isNull(11)) null else statement.readText(11)
                    val department = statement.readText(12)
                    val endTime = if (statement.isNull(13)) null else statement.getLong(13)
                    val lastMessage = if (statement.isNull(14)) null else statement.readText(14)
                    val lastModifiedTime = statement.getLong(15)
                    val missedTime = if (statement.isNull(16)) null else statement.getLong(16)
                    val waitingTime = if (statement.isNull(17)) null else statement.getLong(17)
                    // Boolean columns are stored as integers: 0 reads as false and 1 as true. The
                    // same rule applies to reopen, showInList, isShowOriginal and
                    // isPageEndReached.
                    val doNotRoute = statement.getLong(18).toInt() != 0
                    val routedUsers = if (statement.isNull(19)) null else statement.readText(19)
                    val owner = if (statement.isNull(20)) null else statement.readText(20)
                    val participants = if (statement.isNull(21)) null else statement.readText(21)
                    val question = if (statement.isNull(22)) null else statement.readText(22)
                    val startTime = statement.getLong(23)
                    val supervisors = if (statement.isNull(24)) null else statement.readText(24)
                    val exInfo = if (statement.isNull(25)) null else statement.readText(25)
                    val reopen = statement.getLong(26).toInt() != 0
                    val visitor = statement.readText(27)
                    val transferDetails = if (statement.isNull(28)) null else statement.readText(28)
                    val unreadStatus = statement.getLong(29).toInt()
                    val unreadCount = statement.getLong(30).toInt()
                    // Unlike the other integer columns read here, translationStatus is nullable,
                    // so a NULL stays null rather than becoming a number.
                    val translationStatus = if (statement.isNull(31)) null else statement.getLong(31).toInt()
                    val translationLang = if (statement.isNull(32)) null else statement.readText(32)
                    val msgDraft = if (statement.isNull(33)) null else statement.readText(33)
                    val emailDraft = if (statement.isNull(34)) null else statement.readText(34)
                    val showInList = statement.getLong(35).toInt() != 0
                    val isShowOriginal = statement.getLong(36).toInt() != 0
                    val messageLastModifiedTime = if (statement.isNull(37)) null else statement.getLong(37)
                    val messagesFromSyncTime = if (statement.isNull(38)) null else statement.getLong(38)
                    val messagesToSyncTime = if (statement.isNull(39)) null else statement.getLong(39)
                    val isPageEndReached = statement.getLong(40).toInt() != 0
                    val type = if (statement.isNull(41)) null else statement.readText(41)
                    val mediaId = if (statement.isNull(42)) null else statement.getLong(42)
                    val tags = statement.readText(43)
                    // Arguments are passed by position, so their order must match
                    // ConversationEntity's constructor parameters exactly; adjacent values of the
                    // same type, such as soid and appId, would swap silently if misordered.
                    list.add(
                        ConversationEntity(
                            id, soid, appId, referenceId, convId, chatId, uvid, attendedTime, attender,
                            conversationStatus, chatStatus, queueType, department, endTime, lastMessage,
                            lastModifiedTime, missedTime, waitingTime, doNotRoute, routedUsers, owner,
                            participants, question, startTime, supervisors, exInfo, reopen, visitor,
                            transferDetails, unreadStatus, unreadCount, translationStatus, translationLang,
                            msgDraft, emailDraft, showInList, isShowOriginal, messageLastModifiedTime,
                            messagesFromSyncTime, messagesToSyncTime, isPageEndReached, type, mediaId, tags
                        )
                    )
                }
            } finally {
                statement.close()
            }
            // Returns between 0 and 100 entities, one per row read.
            list
        }
        4 -> ConversationsFragment.processQuery(arg as String)
        // True only when the participant's id equals SessionInfo.currentUserId(); kind 16 of
        // LambdaDispatcher makes the same test against loggedInUserId instead.
        5 -> (arg as Conversation.Participant).id == SessionInfo.currentUserId()
        // The cast to CoroutineContext.Element throws on other types, while the safe cast to
        // ContextMarker returns null for any element that is not one.
        6 -> (arg as CoroutineContext.Element) as? ContextMarker
        7 -> {
            val builder = arg as KeyframesBuilder
            // Keyframes run from -1 at 0 ms to 1 at 1500 ms, with the easing attached to the first
            // keyframe; branch 8 is identical except that it uses Easings.secondary.
            builder.durationMillis = 1500
            builder.at(0, -1.0f).easing = Easings.primary
            builder.at(1500, 1.0f)
            Unit
        }
        8 -> {
            val builder = arg as KeyframesBuilder
            builder.durationMillis = 1500
            builder.at(0, -1.0f).easing = Easings.secondary
            builder.at(1500, 1.0f)
            Unit
        }
        9 -> {
            SemanticsProps.setDescription(arg as SemanticsReceiver, "Device Specific Settings")
            Unit
        }
        // Three indexes share this body, so all three draw the same backdrop through
        // DrawHelpers.drawBackdrop.
        10, 11, 12 -> {
            DrawHelpers.drawBackdrop(arg as DrawingScope)
            Unit
        }
        13 -> {
            val scope = arg as LayerScope
            // setTransformOrigin is reached through a cast to LayerScopeImpl, so a LayerScope of
            // any other class throws ClassCastException here.
            val origin = TransformOrigins.pack(0.0f, 0.0f)
            (scope as LayerScopeImpl).setTransformOrigin(origin)
            Unit
        }
        14 -> {
            val builder = arg as PickerOptions.MediaEditingOptions.Builder
            builder.imageCropType = PickerOptions.MediaEditingOptions.CropType.Square
            Unit
        }
        15 -> {
            // Returns the Int unchanged, as an identity function; a non-Int argument throws.
            val value = arg as Int
            value
        }
        16 -> {
            val scope = arg as DrawingScope
            // Sizes and offsets are packed as two floats in one Long. The raw bits of the first
            // value (width or x) sit in the high 32 bits and the second (height or y) in the low
            // 32, the same layout FloatPairToLongMapper produces, so each half is split out and
            // rebuilt with Float.fromBits.
            val sizeWidth = Float.fromBits((scope.currentSize() shr 32).toInt())
            val padding = OutlineSizes.padding
            val paddingWidthBits = (padding shr 32).toInt()
            val width = Float.fromBits(paddingWidthBits) + sizeWidth
            val sizeHeight = Float.fromBits((scope.currentSize() and 0xFFFFFFFFL).toInt())
            val paddingHeightBits = (padding and 0xFFFFFFFFL).toInt()
            // Example: a draw size of 100 by 40 with padding 8 by 8 gives a rectangle of 108 by
            // 48.
            val height = Float.fromBits(paddingHeightBits) + sizeHeight
            // Packed size of the rectangle: the draw size grown by the padding
            val rectSize = (width.toRawBits().toLong() shl 32) or (height.toRawBits().toLong() and 0xFFFFFFFFL)
            // Shifting the corner back by half the padding centers the enlarged rectangle on the
            // draw area: with padding 8 by 8 the top-left is (-4, -4), so 4 extra pixels stick out
            // on each side.
            val left = -Float.fromBits(paddingWidthBits) / 2.0f
            val top = -Float.fromBits(paddingHeightBits) / 2.0f
            // Packed top-left corner, shifted back by half of the padding
            val topLeft = (left.toRawBits().toLong() shl 32) or (top.toRawBits().toLong() and 0xFFFFFFFFL)
            val white = ColorValue.White
            // Because a stroke style is passed, this draws only a 1 dp white outline with round
            // caps and joins, not a filled shape.
            val stroke = StrokeStyle(width = scope.dpToPx(1), cap = LineCaps.Round, join = LineJoins.Round)
            val radius = scope.dpToPx(6)
            // The same radius bits fill both halves, so every corner gets equal x and y radii of 6
            // dp converted to pixels.
            val cornerRadius = (radius.toRawBits().toLong() and 0xFFFFFFFFL) or (radius.toRawBits().toLong() shl 32)
            scope.drawRoundedRect(white, topLeft, rectSize, cornerRadius, stroke)
            Unit
        }
        // True only for PlaceholderItem instances; any other UiItem yields false.
        17 -> (arg as UiItem) is PlaceholderItem
        18 -> FileUploadActivity.onUploadError(arg as SiqError)
        19 -> {
            // Branches 19, 20 and 25 do nothing beyond checking the argument's type and returning
            // Unit; 25 also accepts null because its cast is to Boolean?.
            arg as FormResult
            Unit
        }
        20 -> {
            arg as Boolean
            Unit
        }
        21 -> TextHelpers.clean(arg as String)
        // Returns the pair's first element as a String and ignores the second; a non-String first
        // element throws.
        22 -> (arg as Pair<*, *>).first as String
        23 -> {
            // The CreationArgs value is only type-checked; each call returns a new
            // ClearEntryStateViewModel.
            arg as CreationArgs
            FragmentNavigator.ClearEntryStateViewModel()
        }
        // Returns the value stored under "id", or null when the table has no such key.
        24 -> (arg as Hashtable<*, *>)["id"]
        25 -> {
            arg as Boolean?
            Unit
        }
        26 -> ImageEditorLayout.handleEditorState(arg as EditorState)
        27 -> ImageEditorLayout.onEditEvent(arg as ViewEvent)
        28 -> ImageEditorLayout.onPreviewEvent(arg as ViewEvent)
        else -> ignoreFlagChange(arg as Boolean)
    }
}

// From LambdaDispatcher.2.kt (another declaration of the same name; the two do not clash).
/**
 * Several one-argument lambdas sharing a single class; [kind] selects which body runs.
 */
class LambdaDispatcher(val kind: Int) : (Any?) -> Any? {
    /**
     * Groups of kinds share bodies: 1 and 2, 4 and 5, 19 to 23, and 24 and 25. Kinds outside 0 to
     * 28 fall to the last branch, which needs a NavDestination.
     */
    override fun invoke(p1: Any?): Any? {
        return when (kind) {
            0 -> InfoMessageSpan.Span.applyTextPaint(p1 as TextPaint)

            // Kinds 1 to 6 are single-character tests: '-' for 1 and 2, 'T' in either case for 3,
            // ':' for 4 and 5, and a digit for 6.
            1, 2 -> (p1 as Char) == '-'

            3 -> {
                val value = p1 as Char
                value == 'T' || value == 't'
            }

            4, 5 -> (p1 as Char) == ':'

            6 -> {
                val value = p1 as Char
                // The range check accepts only the ASCII digits '0' to '9', so other Unicode
                // digits that Char.isDigit would accept are rejected.
                value in '0'..'9'
            }

            7 -> {
                // Adds five elements in the order JsonPrimitive, JsonNull, JsonLiteral, JsonObject
                // and JsonArray, each wrapped in a DeferredDescriptor over DescriptorLambda kinds
                // 2 to 6 respectively.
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
                // Only the key goes through appendEscaped; the value is appended through its
                // string form with no escaping, and the built string is returned.
                buildString {
                    appendEscaped(
                        string = entry.key as String
                    )
                    append(':')
                    append(entry.value as JsonPrimitive2)
                }
            }

            9 -> {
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
                // Example: ("X-SIQ-Visitor", "42") gives "X-SIQ-Visitor: 42" because the prefix
                // match ignores case, while ("Authorization", "token") gives "Authorization: ***".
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

            // Unlike kind 12, this prints the value without masking; a null key or value appears
            // as the text null.
            13 -> (p1 as Map.Entry<*, *>).run { "$key: $value" }

            14 -> MainActivity.onCreateCallback(p1 as Boolean)

            15 -> {
                p1 as Boolean
                // configureSdk runs whatever the flag's value is; the Boolean is only
                // type-checked.
                configureSdk()
                Unit
            }

            16 -> {
                val participant = p1 as Conversation.Participant
                participant.id == loggedInUserId
            }

            17 -> MediaPicker.put(p1 as PickerOptions.Builder)

            18 -> {
                ignoreTextureView(
                    textureView = p1 as TextureView
                )
            }

            19, 20, 21, 22, 23 -> {
                drawBehindContent(p1 as DrawScope)
                Unit
            }

            // Kinds 24 and 25, like kind 10, only check that the argument is a Boolean or null and
            // return Unit.
            24, 25 -> {
                p1 as Boolean?
                Unit
            }

            26 -> FetchPortalUsersCallback.onInstallationIdReceived(p1 as String)

            // Each call builds a new BackStackEntryIdViewModel around a SavedStateHandle made from
            // the creation extras.
            27 -> BackStackEntryIdViewModel((p1 as CreationExtras).createSavedStateHandle())

            // Unwraps only one level: a ContextWrapper yields its baseContext, which may itself be
            // a wrapper, and any other Context yields null.
            28 -> (p1 as Context).let { context ->
                if (context is ContextWrapper) context.baseContext else null
            }

            else -> (p1 as NavDestination).parent.takeIf { entry ->
                entry?.h?.b == p1.b.a
            }
        }
    }
}
