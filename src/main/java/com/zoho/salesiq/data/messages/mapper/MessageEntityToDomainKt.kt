package com.zoho.salesiq.data.messages.mapper

import android.content.Context
import android.net.Uri
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.util.Base64
import android.view.View
import androidx.compose.runtime.State
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.zoho.salesiq.R
import com.zoho.salesiq.SalesIQApplication
import com.zoho.salesiq.data.messages.datasource.local.entities.MessageEntity
import com.zoho.salesiq.domain.messages.entities.MarkDown
import com.zoho.salesiq.domain.messages.entities.MessageCategory
import com.zoho.salesiq.domain.messages.entities.MessageInfoMode
import com.zoho.salesiq.domain.messages.entities.MessageSide
import com.zoho.salesiq.domain.messages.entities.MessageStatus
import com.zoho.salesiq.domain.messages.entities.MessageType
import com.zoho.salesiq.domain.messages.entities.TranscriptMessage
import com.zoho.salesiq.ktx.fromJsonSafe
import com.zoho.salesiq.presentation.conversations.utils.TranslationUtil
import com.zoho.salesiq.presentation.messages.utils.MessagesUtil
import com.zoho.salesiq.util.AttachmentDownloadUtil
import com.zoho.salesiq.util.FileCache
import com.zoho.salesiq.util.SalesIQUtil
import java.io.File
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.regex.Pattern
import kotlin.math.roundToInt

/**
 * Output entries follow the input row order, with extra entries placed between them; the only null
 * entry is the one appended when more pages remain.
 */
fun List<MessageEntity>.toDomainEntity(
    chatId: String,
    currentUserId: String,
    translationStatus: TranslationUtil.Status,
    isPageEndReached: State<Boolean>,
    chatType: Int?,
    context: Context,
    gson: Gson
): List<TranscriptMessage?> {
    val list = mutableListOf<TranscriptMessage?>()
    // Type "10" rows never reach the loop below; they only supply visitorHeader.
    val (visitorHeader, messages) = this.toDomainEntity(
        currentUserId = currentUserId,
        transStatus = translationStatus,
        context = context,
        gson = gson
    )

    // The next message decides this one's flags: when both share side and sender id the message
    // keeps its mapped flags, otherwise the name is shown and an avatar only when someone other
    // than currentUserId sent it. For senders x, x, y the first keeps its flags, while the second
    // and third get new ones.
    messages.forEachIndexed { index, currentMessage: TranscriptMessage.Message ->
        var message = currentMessage

        val nextMessage = if (index < messages.size - 1) messages[index + 1] else null
        message = nextMessage?.let {
            if (currentMessage.side == it.side && currentMessage.sender?.id == it.sender?.id) {
                currentMessage
            } else if (currentMessage.sender?.id == currentUserId) {
                message.copy(canShowDp = false, canShowDisplayName = true)
            } else {
                message.copy(canShowDp = true, canShowDisplayName = true)
            }
        } ?: run {
            // The last message has no neighbour, so it is treated like the end of a sender run.
            if (currentMessage.sender?.id == currentUserId) {
                message.copy(canShowDp = false, canShowDisplayName = true)
            } else {
                message.copy(canShowDp = true, canShowDisplayName = true)
            }
        }

        // A LoadMore entry, with fromTime and toTime both set to this message's time, goes right
        // before each message marked as not synced.
        if (message.isNonSyncedMessage == true) {
            list.add(
                TranscriptMessage.LoadMore(
                    fromTime = message.time,
                    toTime = message.time
                )
            )
        }
        list.add(message)

        // A day break is added when the next message falls on another calendar day, or when this
        // is the last message and has a time. If either time is null, no break is added between them.
        if ((nextMessage == null && message.time != null) || (message.time != null && nextMessage?.time != null && !isSameDay(
                nextMessage.time,
                message.time
            ))
        ) {
            // getDay dereferences the time, which the condition above guarantees is non-null here.
            list.add(TranscriptMessage.Date(getDay(message.time, context)))
        }
    }

    // isNotEmpty checks the input rows, not the output; rows made only of a visitor header give an
    // empty list and so no trailing null.
    if (isNotEmpty() && list.isNotEmpty() && isPageEndReached.value.not()) {
        list.add(null)
    }

    visitorHeader?.let {
        // The header goes last and only for chatType 1; it is added even to an empty list once the
        // page end is reached, and its chatId is replaced with the one passed in.
        if ((list.isNotEmpty() || isPageEndReached.value) && chatType != null && chatType == 1) {
            list.add(visitorHeader.copy(chatId = chatId))
        }
    }

    return list
}

/**
 * Walks the rows once, keeping a mapped message only when the single-row mapper returns non-null.
 */
fun List<MessageEntity>.toDomainEntity(
    currentUserId: String,
    transStatus: TranslationUtil.Status,
    context: Context,
    gson: Gson
): Pair<TranscriptMessage.VisitorInfoHeader?, MutableList<TranscriptMessage.Message>> {
    val list = mutableListOf<TranscriptMessage.Message>()
    var visitorHeader: TranscriptMessage.VisitorInfoHeader? = null

    this.forEach {
        if (it.type == "10") {
            // Each type "10" row overwrites the header, so the last such row's parse result wins.
            visitorHeader = gson.fromJsonSafe(it.message, TranscriptMessage.VisitorInfoHeader::class.java)
        } else {
            val domainEntity =
                it.toDomainEntity(
                    currentUserId = currentUserId,
                    transStatus = transStatus,
                    context = context,
                    gson = gson
                )

            domainEntity?.let { list.add(domainEntity) }
        }
    }

    return visitorHeader to list
}

/**
 * Maps one row, or returns null for an info row (type 2) whose info message or mode cannot be
 * read. The type code drives three stages: which column fills text, fileData or infoMessage; the
 * bubble side; and the category, display text and custom name.
 */
fun MessageEntity.toDomainEntity(
    currentUserId: String?,
    transStatus: TranslationUtil.Status,
    context: Context,
    gson: Gson
): TranscriptMessage.Message? {
    // The row keeps its type code as text (the entity's column is a String); the branches below read it as a number.
    val type = type?.toIntOrNull()
    var domainReplyTo: TranscriptMessage.Message.ReplyTo? = null
    val replyTo = gson.fromJsonSafe(this.replyTo, TranscriptMessage.Message.ReplyTo::class.java)

    if (replyTo != null) {
        // Text replies show the translation when translation is ACTIVE and one exists, else the
        // original; a throw during that choice falls back to the original text.
        domainReplyTo = when {
            replyTo.type == "text" -> {
                (try {
                    if (transStatus == TranslationUtil.Status.ACTIVE) replyTo.copy(
                        text = replyTo.translatedMessage
                            ?: replyTo.text
                    ) else replyTo.copy(
                        text = replyTo.text
                    )
                } catch (th: Throwable) {
                    replyTo.copy(
                        text = replyTo.text
                    )
                }).let {
                    // After the choice, text is replaced by the reply's textToDisplay with each
                    // "<br>" swapped for the system line separator.
                    val lineSeparator: String? =
                        System.getProperty("line.separator")
                    it.copy(
                        text = lineSeparator?.let { separator ->
                            it.textToDisplay?.replace("<br>", separator)
                        } ?: it.textToDisplay
                    )
                }
            }

            // File replies get the cached file and its size in MB when getFile finds one;
            // otherwise file and fileSize become null.
            replyTo.fileData != null -> {
                val replyFileData = replyTo.fileData
                val cacheName = MessagesUtil.getFileCacheName(
                    replyTo.clientMessageId,
                    replyTo.uid,
                    null,
                    replyFileData?.name.orEmpty()
                )

                val cachedFileAndSize =
                    getFile(fileCacheName = cacheName, progress = null, context = context)
                replyTo.copy(
                    fileData = replyFileData?.copy(
                        file = cachedFileAndSize?.first,
                        fileSize = cachedFileAndSize?.second
                    )
                )
            }

            else -> replyTo
        }

    }

    // Status must match an enum name exactly and type an enum value; unmatched codes give null,
    // and empty clientMessageId or uid become null. markDowns uses plain gson.fromJson rather than
    // fromJsonSafe, so a null column gives an empty list.
    var message = TranscriptMessage.Message(
        id = id,
        soid = soid,
        chatId = chatId,
        time = time,
        replyTo = domainReplyTo,
        translatedMessage = translatedMessage,
        type = MessageType.entries.firstOrNull { it.value == type },
        sender = TranscriptMessage.Message.Sender(
            id = senderId, name = senderName
        ),
        clientMessageId = clientMessageId.ifEmpty { null },
        uid = messageUid.ifEmpty { null },
        status = MessageStatus.entries.firstOrNull { it.name == status },
        meta = gson.fromJsonSafe(meta, TranscriptMessage.Message.Meta::class.java),
        lastMessageTime = lastMessageTime,
        progress = progress,
        isEdited = isEdited,
        editedTime = editedTime,
        deletedTime = deletedTime,
        isNonSyncedMessage = isNonSyncMessage,
        markDown = gson.fromJson(markDowns, object : TypeToken<List<MarkDown>>() {}.type)
            ?: listOf(),
        recordingData = gson.fromJsonSafe(recordingData, TranscriptMessage.Message.RecordingData::class.java)
    )

    // Picks the content column: text for 1, 5, 6 and 9; the message column parsed as FileData for
    // 3 and 4, with text kept too; the message column parsed as InfoMessage for 2. Other codes
    // fill none of them.
    when (type) {
        1, 6, 5, 9 ->
            message = message.copy(text = text)

        4, 3 ->
            message = message.copy(
                fileData = gson.fromJsonSafe(this.message, TranscriptMessage.Message.FileData::class.java),
                text = text
            )

        2 ->
            message = message.copy(
                infoMessage = gson.fromJsonSafe(this.message, TranscriptMessage.Message.InfoMessage::class.java)
            )
    }

    // The cached file replaces file and size only when one is found; otherwise the parsed fileData
    // is kept. Files are cached under their name's extension (picked, previewed and downloaded alike).
    if (message.fileData != null) {
        val fileData = message.fileData
        fileData?.let {
            val cacheName = MessagesUtil.getFileCacheName(this.clientMessageId, this.messageUid, null, it.name.orEmpty())

            val cachedFileAndSize =
                getFile(fileCacheName = cacheName, progress = null, context = context)
            cachedFileAndSize?.let { cachedFile ->
                message = message.copy(
                    fileData = it.copy(
                        file = cachedFile.first,
                        fileSize = cachedFile.second
                    )
                )
            }
        }
    }

    (if (type == 2) {
        // Info rows are centred; any row with a sender id is right for the current user and left
        // otherwise; sender-less rows are left for type 5, right for type 9 and centred for the
        // rest.
        MessageSide.CENTER
    } else if (!message.sender?.id.isNullOrEmpty()) {
        if (message.sender?.id == currentUserId) MessageSide.RIGHT else MessageSide.LEFT
    } else if (type == 5) {
        MessageSide.LEFT
    } else if (type == 9) {
        MessageSide.RIGHT
    } else {
        MessageSide.CENTER
    }).let {
        message = message.copy(
            side = it,
        )
    }

    // Collects a moderation operator name, applied as customDisplayName at the end only when not
    // blank.
    var name: String? = null

    when (type) {
        1, 9 -> {
            // Translation when ACTIVE and present, else text, then unescapeHtml; a null text
            // leaves textToDisplay null.
            val translated = (if (transStatus == TranslationUtil.Status.ACTIVE) translatedMessage
                ?: message.text else message.text)?.let { unescapeHtml(it) }

            val lineSeparator: String? = System.getProperty("line.separator")
            message = message.copy(
                textToDisplay = lineSeparator?.let { translated?.replace("<br>", it) } ?: translated
            ).copy(
                category = categoryOf(1)
            )

            // Meta refines the category: an "articles" display card gives 8, an article resource
            // share gives 9, and the three content moderation meta types record the operating
            // user's name. A display card of another type skips the later checks.
            message.meta?.let { messageMeta ->
                if (messageMeta.displayCard != null) {
                    if ("articles" == messageMeta.displayCard?.type) {
                        message =
                            message.copy(
                                category = categoryOf(8),
                            )
                    }
                } else if (messageMeta.type == "resource_share" && messageMeta.resourceType == "article") {
                    message =
                        message.copy(
                            category = categoryOf(9),
                        )
                } else if (messageMeta.metaType == "content_moderation_warning" || messageMeta.metaType == "content_moderation_close" || messageMeta.metaType == "content_moderation_block") {
                    name = messageMeta.operationUser?.name
                }
            }
        }

        3, 4 -> {
            val translated = (if (transStatus == TranslationUtil.Status.ACTIVE) translatedMessage
                ?: message.text else message.text)?.let { unescapeHtml(it) }

            val lineSeparator: String? = System.getProperty("line.separator")
            message = message.copy(
                textToDisplay = lineSeparator?.let { translated?.replace("<br>", it) } ?: translated
            )

            // Category follows fileType: 4 for image and video, 5 for audio, 2 for anything else,
            // a null type included. Without fileData the category stays unset.
            message.fileData?.let {
                message =
                    when (it.fileType) {
                        "image", "video" -> message.copy(
                            category = categoryOf(4),
                        )

                        "audio" -> message.copy(
                            category = categoryOf(5),
                        )

                        else -> message.copy(
                            category = categoryOf(2),
                        )
                    }

                // Non-empty text is replaced by the chosen translation or original, unescaped
                // through SalesIQUtil.unescapeHtml rather than the local function.
                if (!message.text.isNullOrEmpty()) {
                    val translation =
                        if (transStatus == TranslationUtil.Status.ACTIVE) translatedMessage
                            ?: message.text else message.text
                    message = message.copy(
                        text = SalesIQUtil.unescapeHtml(translation)
                    )
                }
            }
        }

        2 -> {
            // Trigger rows render as text bubbles with category 1 and take their side from the
            // sender instead of the centre; every other mode, missed chat included, becomes
            // category 102. A missing infoMessage or mode makes the whole row return null.
            message.infoMessage?.infoMessageMode?.let {
                message =
                    when {
                        it.equals(MessageInfoMode.Trigger.value) -> {
                            message.copy(
                                textToDisplay = SalesIQUtil.unescapeHtml(text),
                                category = categoryOf(1),
                                side = if (senderId == currentUserId) MessageSide.RIGHT else MessageSide.LEFT
                            )
                        }

                        it.equals(MessageInfoMode.MissedChatInfo.value) -> {
                            message.copy(
                                category = categoryOf(102)
                            )
                        }

                        else -> {
                            message.copy(
                                category = categoryOf(102)
                            )
                        }
                    }
            } ?: return null
        }

        // Type 8 rows get category 100 only when the raw message column is non-empty; otherwise
        // they keep no category.
        8 -> {
            if (!this.message.isNullOrEmpty()) {
                message = message.copy(
                    type = MessageType.entries.firstOrNull { it.value == 8 },
                    category = categoryOf(100)
                )
            }
        }

        // Resolves to the eleventh MessageCategory entry, or null if there are fewer.
        11 -> message = message.copy(
            category = categoryOf(11)
        )

        5, 6 -> message = message.copy(
            text = message.text,
            category = categoryOf(3)
        )

        else -> {}
    }

    name?.let {
        if (it.isNotBlank()) {
            message = message.copy(
                customDisplayName = name
            )
        }
    }

    return message
}

/**
 * The row codes above as message categories: 1-11 are the side rows in MessageCategory order,
 * 100-104 the centred rows (end session, date, info, loader, empty view) as ChatAdapter reads them.
 */
private fun categoryOf(code: Int): MessageCategory? = when (code) {
    // Codes outside 100-104 index the entries from 1, so 1 is the first entry, and 0, negatives or
    // codes past the last entry give null.
    100 -> MessageCategory.EndTimer
    101 -> MessageCategory.Date
    102 -> MessageCategory.Info
    103 -> MessageCategory.LoaderProgress
    104 -> MessageCategory.EmptyView
    else -> MessageCategory.entries.getOrNull(code - 1)
}

/**
 * Compares year and day of year in the default time zone, so two times a minute apart across
 * midnight count as different days.
 */
private fun isSameDay(valueA: Long, valueB: Long): Boolean {
    val calendarA: Calendar = Calendar.getInstance()
    calendarA.timeInMillis = valueA
    val calendarB: Calendar = Calendar.getInstance()
    calendarB.timeInMillis = valueB
    return calendarA[Calendar.YEAR] == calendarB[Calendar.YEAR] &&
            calendarA[Calendar.DAY_OF_YEAR] == calendarB[Calendar.DAY_OF_YEAR]
}

/**
 * Adds a clickable, underlined span over every URL match in place and returns the same builder.
 */
fun formatUrlString(
    spannableString: SpannableStringBuilder,
    chatMessageSide: MessageSide?,
    isFileComment: Boolean = false
): SpannableStringBuilder {
    val WEB_URL =
        Pattern.compile("((?:href|src)=[\"']?)?((https?:\\/\\/(?:www\\.)?|www\\.)[a-z0-9][^@]*?)(?=&quot;|&#x27;|&lt;|[\\s\"'<]|$)")

    val matcher =
        WEB_URL.matcher(spannableString)

    while (matcher.find()) {
        var protocol: String? = matcher.group(2)

        if (protocol == null || !(protocol.startsWith("http://")) && !(protocol.startsWith("https://"))) {
            protocol = "http://$protocol"
        }

        // The span covers the whole match, so an href= or src= prefix is included as well.
        spannableString.setSpan(
            object : CustomLinkClickableSpan(protocol) {
                override fun onClick(widget: View) {
                    SalesIQUtil.launchUrl(widget.context, Uri.parse(link))
                }


                override fun updateDrawState(ds: TextPaint) {
                    super.updateDrawState(ds)

                    ds.isUnderlineText = true
                    // On right-side bubbles the link uses the white primary font attribute unless
                    // the text is a file comment; otherwise it uses the bubble text colour
                    // attribute.
                    ds.color =
                        (SalesIQUtil.getColorAttribute(
                            SalesIQApplication.getAppContext(),
                            if (chatMessageSide == MessageSide.RIGHT && !isFileComment) {
                                R.attr.font_primary_white
                            } else {
                                R.attr.chat_bubble_message_text_color
                            }
                        ))
                }
            }, matcher.start(0), matcher.end(0), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
    }

    return spannableString
}

/**
 * Returns the cached file and its size in MB only when a name is given, progress is null or 32,
 * the name is not in AttachmentDownloadUtil.downloadList and FileCache finds a file; any other
 * case gives null.
 */
fun getFile(
    fileCacheName: String?,
    progress: Int?,
    context: Context
): Pair<File, Double>? {
    fileCacheName?.also {
        if (progress == null || progress == 32) {
            if (!AttachmentDownloadUtil.downloadList.contains(fileCacheName)) {
                val file: File? = FileCache(context).getFile(
                    fileCacheName
                )
                if (file != null) {
                    return Pair(file, getFileSizeInMb(file.length()))
                }
            }
        }
    }

    return null
}

/**
 * Prefers a non-empty clientMessageId, then a non-empty uid, then time; an empty clientMessageId
 * with uid "u1" gives "file_u1", and nothing usable gives null.
 */
fun getFileCacheName(
    clientMessageId: String?,
    uid: String?,
    time: Long?
): String? {
    return if (!clientMessageId.isNullOrEmpty()) {
        "file_$clientMessageId"
    } else if (!uid.isNullOrEmpty()) {
        "file_$uid"
    } else time?.let { "file_$time" }
}

fun getBlurImageBitmap(blurImageString: String): ByteArray {
    // Uses Base64.DEFAULT decoding; malformed input makes Base64.decode throw
    // IllegalArgumentException.
    return Base64.decode(blurImageString, Base64.DEFAULT)
}

// Rounded to two decimals; never reports less than 0.1 MB.
fun getFileSizeInMb(fileLength: Long): Double {
    // Integer division drops bytes below a whole KB first: 1,572,864 bytes is 1536 KB and 1.5 MB,
    // 10,240 bytes gives 0.01, and 500 bytes rounds to 0.0, which is reported as 0.1.
    val result = ((((fileLength / 1024).toFloat() / 1024) * 100.0).roundToInt() / 100.0)
    return if (result == 0.0) 0.1 else result
}

/**
 * Replacements run in the listed order, so "&lt;br&gt;" first becomes "<br>" and then "\n". Each
 * pattern is compiled as a regex, but none uses special characters, so each matches literally.
 */
fun unescapeHtml(text: String): String {
    // &amp; is decoded first, so double-escaped input like "&amp;lt;b&amp;gt;" ends as "<b>".
    // "&#39;;" must precede "&#39;" to become "'".
    return text.replace("&amp;".toRegex(), "&")
        .replace("&quot;".toRegex(), "\"")
        .replace("&apos;".toRegex(), "'")
        .replace("&lt;".toRegex(), "<")
        .replace("&gt;".toRegex(), ">")
        .replace("&amp;".toRegex(), "&")
        .replace("&#39;;".toRegex(), "'")
        .replace("&#39;".toRegex(), "'")
        .replace("&#x40;".toRegex(), "@")
        .replace("&#x3a;".toRegex(), ":")
        .replace("&nbsp;".toRegex(), " ")
        .replace("<br/>".toRegex(), "\n")
        .replace("<br>".toRegex(), "\n")
        .replace("&#x3d;".toRegex(), "=")
        .replace("&#x27;".toRegex(), "'")
        .replace("&#x28;".toRegex(), "(")
        .replace("&#x29;".toRegex(), ")")
        .replace("&#x2f;".toRegex(), "/")
}

/**
 * Labels a day as today, yesterday, or otherwise with the pattern "dd MMM, yyyy" in the default
 * locale and time zone; a null time throws.
 */
private fun getDay(currentTime: Long?, context: Context): String {
    val messageCal = Calendar.getInstance()
    messageCal.timeInMillis = (currentTime!!)
    val todayCal = Calendar.getInstance()
    return if (messageCal[Calendar.DAY_OF_MONTH] == todayCal[Calendar.DAY_OF_MONTH] && messageCal[Calendar.YEAR] == todayCal[Calendar.YEAR] && messageCal[Calendar.MONTH] == todayCal[Calendar.MONTH]) {
        context.getString(R.string.chat_day_today)
    } else if (isSameDay(messageCal.timeInMillis, (todayCal.clone() as Calendar).apply { add(Calendar.DAY_OF_MONTH, -1) }.timeInMillis)) {
        context.getString(R.string.chat_day_yesterday)
    } else {
        val sdf = SimpleDateFormat("dd MMM, yyyy")
        sdf.format(messageCal.time)
    }
}
