/*
 * Tells RecyclerView's DiffUtil how transcript rows relate. Message rows match by id and other
 * rows by equality, and per-type checks decide whether contents changed. DiffUtil asks for a
 * change payload only for matched rows whose contents differ, and only Message pairs get one.
 */
package unnamed

import androidx.recyclerview.widget.DiffUtil
import com.zoho.salesiq.domain.messages.entities.TranscriptMessage

class TranscriptMessageDiffCallback : DiffUtil.ItemCallback<TranscriptMessage>() {

    override fun areItemsTheSame(
        oldItem: TranscriptMessage,
        newItem: TranscriptMessage
    ): Boolean {
        return when {
            // Two messages with the same id count as one row even when other fields differ, so
            // DiffUtil reports a change rather than a removal plus an insertion.
            oldItem is TranscriptMessage.Message && newItem is TranscriptMessage.Message -> oldItem.id == newItem.id
            else -> oldItem == newItem
        }
    }

    override fun areContentsTheSame(
        oldItem: TranscriptMessage,
        newItem: TranscriptMessage
    ): Boolean {
        return when {
            // Messages compare by full equality, so any field change counts as a content change.
            oldItem is TranscriptMessage.Message && newItem is TranscriptMessage.Message -> oldItem == newItem
            // Date, header and load-more rows each compare one field, so changes to their other
            // fields cause no rebind.
            oldItem is TranscriptMessage.Date && newItem is TranscriptMessage.Date -> oldItem.date == newItem.date
            oldItem is TranscriptMessage.VisitorInfoHeader && newItem is TranscriptMessage.VisitorInfoHeader ->
                oldItem.name == newItem.name
            oldItem is TranscriptMessage.LoadMore && newItem is TranscriptMessage.LoadMore ->
                oldItem.toTime == newItem.toTime
            oldItem is TranscriptMessage.ShowSummary && newItem is TranscriptMessage.ShowSummary ->
                false // Always rebind
            else -> oldItem == newItem
        }
    }

    /**
     * Example: progress going from 40 to 60 while status also changes gives Progress only.
     */
    override fun getChangePayload(oldItem: TranscriptMessage, newItem: TranscriptMessage): Any? {
        return when {
            oldItem is TranscriptMessage.Message && newItem is TranscriptMessage.Message -> {
                // Checked in order: progress beats status, status beats recording data. A change
                // to a null progress or status gives no payload, and a recording data change
                // reuses Status.
                when {
                    (oldItem.progress != newItem.progress && newItem.progress != null) ->
                        PayloadType.Progress

                    (oldItem.status != newItem.status && newItem.status != null) ->
                        PayloadType.Status

                    oldItem.recordingData != newItem.recordingData ->
                        PayloadType.Status

                    else -> null
                }
            }

            else -> null
        }
    }
}
