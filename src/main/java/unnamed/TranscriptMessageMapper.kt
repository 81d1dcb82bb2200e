/*
 * Turns each emitted list of MessageEntity into a list of TranscriptMessage items and emits that
 * list downstream. A visitor header is split off first. The messages are then walked in order,
 * each compared with the next one to set its sender-name and tail flags. A LoadMore marker goes
 * before each non-synced message, and a Date label goes after the last message of each calendar
 * day. The header is appended at the very end, and only when visitor info mode is 1.
 */
package unnamed

import com.zoho.salesiq.domain.messages.entities.TranscriptMessage
import java.text.SimpleDateFormat
import java.util.Calendar

class TranscriptMessageMapper(
    private val collector: FlowCollector3<List<TranscriptMessage>>,
    private val chatId: String,
    private val currentUserId: String,
    private val translationStatus: RequestState,
    private val visitorInfoMode: Int?,
    private val chatContext: ChatMessageSender
) : FlowCollector3<List<MessageEntity>> {

    override suspend fun emit(messages: List<MessageEntity>) {
        val context = chatContext.application.applicationContext
        val gson = chatContext.gson

        val transcriptList = mutableListOf<TranscriptMessage>()
        val (headerMessage, messageList) = messages.toMessagesWithVisitorHeader(
            currentUserId,
            translationStatus,
            context,
            gson
        )

        // next is null only for the last message; it drives both the bubble flags and the day
        // breaks.
        for (i in messageList.indices) {
            val next = if (i < messageList.size - 1) messageList[i + 1] else null
            val current = messageList[i]

            val updatedCurrent = if (next != null) {
                // A message followed by one from the same side and sender keeps its flags, so only
                // the last of a run is changed; with three agent messages and then a visitor
                // message, only the third agent message is copied.
                if (
                    current.side == next.side &&
                    current.sender?.id == next.sender?.id
                ) {
                    current
                } else if (current.sender?.id == currentUserId) {
                    current.copy(
                        shouldShowSenderName = false,
                        shouldShowTail = true
                    )
                } else {
                    current.copy(
                        shouldShowSenderName = true,
                        shouldShowTail = true
                    )
                }
            } else {
                // The last message always closes a run, so it always gets a tail.
                if (current.sender?.id == currentUserId) {
                    current.copy(
                        shouldShowSenderName = false,
                        shouldShowTail = true
                    )
                } else {
                    current.copy(
                        shouldShowSenderName = true,
                        shouldShowTail = true
                    )
                }
            }

            // The LoadMore item uses the message time as both its key and its time.
            if (updatedCurrent.isNonSyncedMessage == true) {
                val loadMoreItem = TranscriptMessage.LoadMore(
                    loadMoreKey = updatedCurrent.time,
                    time = updatedCurrent.time
                )
                transcriptList.add(loadMoreItem)
            }

            transcriptList.add(updatedCurrent)

            // Compares the calendar day and year of this message and the next in the default time
            // zone, and is false when either time is null; for example, 23:59 on the last day of a
            // year and 00:01 the next day differ in year, so the result is true.
            val differentDay = next?.time != null && updatedCurrent.time != null && run {
                val currentCal = Calendar.getInstance().apply { timeInMillis = next.time }
                val nextCal = Calendar.getInstance().apply { timeInMillis = updatedCurrent.time }
                val currentDay = currentCal.get(Calendar.DAY_OF_YEAR)
                val nextDay = nextCal.get(Calendar.DAY_OF_YEAR)
                val currentYear = currentCal.get(Calendar.YEAR)
                val nextYear = nextCal.get(Calendar.YEAR)
                currentYear != nextYear || currentDay != nextDay
            }

            // Date separator after the last message of each day
            if (differentDay || next == null) {
                val time = updatedCurrent.time
                val calendarNow = Calendar.getInstance()
                val calendarYesterday = Calendar.getInstance().apply { add(Calendar.DATE, -1) }
                val calendarMessage = Calendar.getInstance().apply { timeInMillis = time!! }

                val label = when {
                    calendarNow.get(Calendar.DATE) == calendarMessage.get(Calendar.DATE) &&
                            calendarNow.get(Calendar.YEAR) == calendarMessage.get(Calendar.YEAR) &&
                            calendarNow.get(Calendar.MONTH) == calendarMessage.get(Calendar.MONTH) -> {
                        context.getString(R.string.res_0x7f140008_salesiq_widget_home_today_heading)
                    }

                    // Yesterday is the day before today, also across a month or year end.
                    calendarYesterday.get(Calendar.DATE) == calendarMessage.get(Calendar.DATE) &&
                            calendarMessage.get(Calendar.YEAR) == calendarYesterday.get(Calendar.YEAR) &&
                            calendarMessage.get(Calendar.MONTH) == calendarYesterday.get(Calendar.MONTH) -> {
                        context.getString(R.string.salesiq_yesterday)
                    }

                    else -> {
                        // Older days are shown as a two-digit day, a short month name and a
                        // four-digit year in the default locale.
                        val format = SimpleDateFormat("dd MMM, yyyy")
                        format.format(calendarMessage.time)
                    }
                }

                transcriptList.add(TranscriptMessage.Date(date = label))
            }
        }

        // The header needs either built items or the literal temp chat id, plus mode 1; a null
        // mode never adds it.
        if (headerMessage != null && (transcriptList.isNotEmpty() || chatId == "temp_chid")) {
            if (visitorInfoMode == 1) {
                val headerWithChatId = headerMessage.copy(chatId = chatId)
                transcriptList.add(headerWithChatId)
            }
        }

        // Emits every time, even when the list is empty.
        collector.emit(transcriptList)
    }
}
