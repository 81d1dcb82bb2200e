/*
 * Reads or updates one row of the messages table on an SQLite connection, depending on which
 * secondary constructor built the object. The lookup constructor stores the chat id and message
 * uid in the two dual-purpose fields. The update constructor stores the new status and the chat id
 * there instead, so each field's meaning depends on mode. Calling the object with a connection
 * prepares the statement, binds the fields in placeholder order, steps it and closes it when the
 * use block ends. The lookup returns a MessageEntity or null; the update returns Unit and no row
 * count.
 */
package unnamed

import androidx.sqlite.SQLiteConnection
import com.zoho.salesiq.data.messages.datasource.local.entities.MessageEntity

/**
 * Runs either the message lookup (mode 0) or the status update (mode 1) on a connection.
 */
class MessageQuery private constructor(
    val mode: Int,
    val soid: Long,
    val chatIdOrStatus: String?,
    val messageUidOrChatId: String?,
    val clientMessageId: String?,
    val time: Long?
) : (SQLiteConnection) -> Any? {

    /**
     * Lookup form: sets mode 0 and keeps the arguments in their natural slots, chatId in
     * chatIdOrStatus and messageUid in messageUidOrChatId; any of the nullable inputs is later
     * bound as SQL NULL.
     */
    constructor(soid: Long, chatId: String?, messageUid: String?, clientMessageId: String?, time: Long?) :
        this(0, soid, chatId, messageUid, clientMessageId, time)

    /**
     * Update form: sets mode 1 and shifts the arguments, putting status into chatIdOrStatus and
     * chatId into messageUidOrChatId. Its status and chatId are non-null, which is what lets the
     * update branch use !! on those fields. The primary constructor is private, so only these two
     * forms can be built.
     */
    constructor(status: String, soid: Long, chatId: String, clientMessageId: String?, time: Long?) :
        this(1, soid, status, chatId, clientMessageId, time)

    /**
     * Any mode other than 0 falls through to the update branch. The lookup branch leaves invoke
     * from inside its use block, so it never reaches the update.
     */
    override fun invoke(_connection: SQLiteConnection): Any? {
        if (mode == 0) {
            // A row matches when soid and chat id are equal and at least one of message uid,
            // client message id or time equals its argument. If several rows match, the largest
            // time wins: rows with time 100 and 250 that both match by client id yield the 250
            // row.
            val _sql: String = "SELECT * FROM messages WHERE soid =? AND chat_id =? AND (message_uid =? OR client_message_id =? OR time =?) ORDER BY time DESC LIMIT 1"
            _connection.prepare(_sql).use { _stmt ->
                var _argIndex: Int = 1
                _stmt.bindLong(_argIndex, soid)
                _argIndex = 2
                // A null chat id binds NULL, and chat_id = NULL is never true in SQL, so the
                // lookup then finds no row.
                if (chatIdOrStatus == null) {
                    _stmt.bindNull(_argIndex)
                } else {
                    _stmt.bindText(_argIndex, chatIdOrStatus)
                }
                _argIndex = 3
                // A null argument here binds NULL, which disables only its own alternative inside
                // the OR; a match on one of the other two still returns the row.
                if (messageUidOrChatId == null) {
                    _stmt.bindNull(_argIndex)
                } else {
                    _stmt.bindText(_argIndex, messageUidOrChatId)
                }
                _argIndex = 4
                if (clientMessageId == null) {
                    _stmt.bindNull(_argIndex)
                } else {
                    _stmt.bindText(_argIndex, clientMessageId)
                }
                _argIndex = 5
                if (time == null) {
                    _stmt.bindNull(_argIndex)
                } else {
                    _stmt.bindLong(_argIndex, time)
                }
                // Column positions are resolved by name once, before stepping, so the mapping
                // below does not depend on the column order that SELECT * yields.
                val _columnIndexOfId: Int = AppUtils2.getColumnIndexOrThrow(_stmt, "id")
                val _columnIndexOfSoid: Int = AppUtils2.getColumnIndexOrThrow(_stmt, "soid")
                val _columnIndexOfChatId: Int = AppUtils2.getColumnIndexOrThrow(_stmt, "chat_id")
                val _columnIndexOfTime: Int = AppUtils2.getColumnIndexOrThrow(_stmt, "time")
                val _columnIndexOfText: Int = AppUtils2.getColumnIndexOrThrow(_stmt, "text")
                val _columnIndexOfMessage: Int = AppUtils2.getColumnIndexOrThrow(_stmt, "message")
                val _columnIndexOfTranslatedMessage: Int = AppUtils2.getColumnIndexOrThrow(_stmt, "translated_message")
                val _columnIndexOfType: Int = AppUtils2.getColumnIndexOrThrow(_stmt, "type")
                val _columnIndexOfSequenceId: Int = AppUtils2.getColumnIndexOrThrow(_stmt, "sequence_id")
                val _columnIndexOfSenderId: Int = AppUtils2.getColumnIndexOrThrow(_stmt, "sender_id")
                val _columnIndexOfSenderName: Int = AppUtils2.getColumnIndexOrThrow(_stmt, "sender_name")
                val _columnIndexOfSenderType: Int = AppUtils2.getColumnIndexOrThrow(_stmt, "sender_type")
                val _columnIndexOfIsNonSyncedMessage: Int = AppUtils2.getColumnIndexOrThrow(_stmt, "is_non_synced_message")
                val _columnIndexOfClientMessageId: Int = AppUtils2.getColumnIndexOrThrow(_stmt, "client_message_id")
                val _columnIndexOfMessageUid: Int = AppUtils2.getColumnIndexOrThrow(_stmt, "message_uid")
                val _columnIndexOfStatus: Int = AppUtils2.getColumnIndexOrThrow(_stmt, "status")
                val _columnIndexOfReplyTo: Int = AppUtils2.getColumnIndexOrThrow(_stmt, "reply_to")
                val _columnIndexOfMeta: Int = AppUtils2.getColumnIndexOrThrow(_stmt, "meta")
                val _columnIndexOfIsEdited: Int = AppUtils2.getColumnIndexOrThrow(_stmt, "is_edited")
                val _columnIndexOfEditedTime: Int = AppUtils2.getColumnIndexOrThrow(_stmt, "edited_time")
                val _columnIndexOfDeletedTime: Int = AppUtils2.getColumnIndexOrThrow(_stmt, "deleted_time")
                val _columnIndexOfLastMessageTime: Int = AppUtils2.getColumnIndexOrThrow(_stmt, "last_message_time")
                val _columnIndexOfProgress: Int = AppUtils2.getColumnIndexOrThrow(_stmt, "progress")
                val _columnIndexOfIsNonSyncMessage: Int = AppUtils2.getColumnIndexOrThrow(_stmt, "is_non_sync_message")
                val _columnIndexOfMarkDowns: Int = AppUtils2.getColumnIndexOrThrow(_stmt, "mark_downs")
                val _columnIndexOfRecordingData: Int = AppUtils2.getColumnIndexOrThrow(_stmt, "recording_data")
                val _columnIndexOfTemplateData: Int = AppUtils2.getColumnIndexOrThrow(_stmt, "template_data")
                // Only one step is taken because LIMIT 1 leaves at most one row; a false step
                // means no match and a null result.
                val _result: MessageEntity?
                if (_stmt.step()) {
                    val _tmpId: Int
                    // The integer id is narrowed with toInt, which keeps the low 32 bits, so a
                    // stored 4294967297 would come out as 1; sequence_id and progress are narrowed
                    // the same way.
                    _tmpId = _stmt.getLong(_columnIndexOfId).toInt()
                    val _tmpSoid: Long
                    _tmpSoid = _stmt.getLong(_columnIndexOfSoid)
                    // Each nullable column is tested with isNull first, so SQL NULL becomes Kotlin
                    // null instead of being read through getText or getLong.
                    val _tmpChatId: String?
                    if (_stmt.isNull(_columnIndexOfChatId)) {
                        _tmpChatId = null
                    } else {
                        _tmpChatId = _stmt.getText(_columnIndexOfChatId)
                    }
                    val _tmpTime: Long?
                    if (_stmt.isNull(_columnIndexOfTime)) {
                        _tmpTime = null
                    } else {
                        _tmpTime = _stmt.getLong(_columnIndexOfTime)
                    }
                    val _tmpText: String?
                    if (_stmt.isNull(_columnIndexOfText)) {
                        _tmpText = null
                    } else {
                        _tmpText = _stmt.getText(_columnIndexOfText)
                    }
                    val _tmpMessage: String?
                    if (_stmt.isNull(_columnIndexOfMessage)) {
                        _tmpMessage = null
                    } else {
                        _tmpMessage = _stmt.getText(_columnIndexOfMessage)
                    }
                    val _tmpTranslatedMessage: String?
                    if (_stmt.isNull(_columnIndexOfTranslatedMessage)) {
                        _tmpTranslatedMessage = null
                    } else {
                        _tmpTranslatedMessage = _stmt.getText(_columnIndexOfTranslatedMessage)
                    }
                    val _tmpType: String?
                    if (_stmt.isNull(_columnIndexOfType)) {
                        _tmpType = null
                    } else {
                        _tmpType = _stmt.getText(_columnIndexOfType)
                    }
                    val _tmpSequenceId: Int?
                    if (_stmt.isNull(_columnIndexOfSequenceId)) {
                        _tmpSequenceId = null
                    } else {
                        _tmpSequenceId = _stmt.getLong(_columnIndexOfSequenceId).toInt()
                    }
                    val _tmpSenderId: String?
                    if (_stmt.isNull(_columnIndexOfSenderId)) {
                        _tmpSenderId = null
                    } else {
                        _tmpSenderId = _stmt.getText(_columnIndexOfSenderId)
                    }
                    val _tmpSenderName: String?
                    if (_stmt.isNull(_columnIndexOfSenderName)) {
                        _tmpSenderName = null
                    } else {
                        _tmpSenderName = _stmt.getText(_columnIndexOfSenderName)
                    }
                    val _tmpSenderType: String?
                    if (_stmt.isNull(_columnIndexOfSenderType)) {
                        _tmpSenderType = null
                    } else {
                        _tmpSenderType = _stmt.getText(_columnIndexOfSenderType)
                    }
                    val _tmpIsNonSyncedMessage: Boolean?
                    val _tmp: Int?
                    if (_stmt.isNull(_columnIndexOfIsNonSyncedMessage)) {
                        _tmp = null
                    } else {
                        _tmp = _stmt.getLong(_columnIndexOfIsNonSyncedMessage).toInt()
                    }
                    // Booleans are stored as integers: NULL stays null, 0 is false, and any other
                    // value, such as 1 or 2, is true. is_edited and is_non_sync_message follow the
                    // same rule.
                    _tmpIsNonSyncedMessage = _tmp?.let { it != 0 }
                    val _tmpClientMessageId: String
                    // client_message_id and message_uid are read with no isNull check and passed
                    // on as non-null strings, unlike the other text columns.
                    _tmpClientMessageId = _stmt.getText(_columnIndexOfClientMessageId)
                    val _tmpMessageUid: String
                    _tmpMessageUid = _stmt.getText(_columnIndexOfMessageUid)
                    val _tmpStatus: String?
                    if (_stmt.isNull(_columnIndexOfStatus)) {
                        _tmpStatus = null
                    } else {
                        _tmpStatus = _stmt.getText(_columnIndexOfStatus)
                    }
                    val _tmpReplyTo: String?
                    if (_stmt.isNull(_columnIndexOfReplyTo)) {
                        _tmpReplyTo = null
                    } else {
                        _tmpReplyTo = _stmt.getText(_columnIndexOfReplyTo)
                    }
                    val _tmpMeta: String?
                    if (_stmt.isNull(_columnIndexOfMeta)) {
                        _tmpMeta = null
                    } else {
                        _tmpMeta = _stmt.getText(_columnIndexOfMeta)
                    }
                    val _tmpIsEdited: Boolean?
                    val _tmp_1: Int?
                    if (_stmt.isNull(_columnIndexOfIsEdited)) {
                        _tmp_1 = null
                    } else {
                        _tmp_1 = _stmt.getLong(_columnIndexOfIsEdited).toInt()
                    }
                    _tmpIsEdited = _tmp_1?.let { it != 0 }
                    val _tmpEditedTime: Long?
                    if (_stmt.isNull(_columnIndexOfEditedTime)) {
                        _tmpEditedTime = null
                    } else {
                        _tmpEditedTime = _stmt.getLong(_columnIndexOfEditedTime)
                    }
                    val _tmpDeletedTime: Long?
                    if (_stmt.isNull(_columnIndexOfDeletedTime)) {
                        _tmpDeletedTime = null
                    } else {
                        _tmpDeletedTime = _stmt.getLong(_columnIndexOfDeletedTime)
                    }
                    val _tmpLastMessageTime: Long?
                    if (_stmt.isNull(_columnIndexOfLastMessageTime)) {
                        _tmpLastMessageTime = null
                    } else {
                        _tmpLastMessageTime = _stmt.getLong(_columnIndexOfLastMessageTime)
                    }
                    val _tmpProgress: Int?
                    if (_stmt.isNull(_columnIndexOfProgress)) {
                        _tmpProgress = null
                    } else {
                        _tmpProgress = _stmt.getLong(_columnIndexOfProgress).toInt()
                    }
                    val _tmpIsNonSyncMessage: Boolean?
                    val _tmp_2: Int?
                    if (_stmt.isNull(_columnIndexOfIsNonSyncMessage)) {
                        _tmp_2 = null
                    } else {
                        _tmp_2 = _stmt.getLong(_columnIndexOfIsNonSyncMessage).toInt()
                    }
                    _tmpIsNonSyncMessage = _tmp_2?.let { it != 0 }
                    val _tmpMarkDowns: String?
                    if (_stmt.isNull(_columnIndexOfMarkDowns)) {
                        _tmpMarkDowns = null
                    } else {
                        _tmpMarkDowns = _stmt.getText(_columnIndexOfMarkDowns)
                    }
                    val _tmpRecordingData: String?
                    if (_stmt.isNull(_columnIndexOfRecordingData)) {
                        _tmpRecordingData = null
                    } else {
                        _tmpRecordingData = _stmt.getText(_columnIndexOfRecordingData)
                    }
                    val _tmpTemplateData: String?
                    if (_stmt.isNull(_columnIndexOfTemplateData)) {
                        _tmpTemplateData = null
                    } else {
                        _tmpTemplateData = _stmt.getText(_columnIndexOfTemplateData)
                    }
                    // The values are passed to MessageEntity by position, so adding or moving a
                    // column means changing this argument list in the same order.
                    _result = MessageEntity(_tmpId, _tmpSoid, _tmpChatId, _tmpTime, _tmpText, _tmpMessage,
                        _tmpTranslatedMessage, _tmpType, _tmpSequenceId, _tmpSenderId, _tmpSenderName,
                        _tmpSenderType, _tmpIsNonSyncedMessage, _tmpClientMessageId, _tmpMessageUid,
                        _tmpStatus, _tmpReplyTo, _tmpMeta, _tmpIsEdited, _tmpEditedTime,
                        _tmpDeletedTime, _tmpLastMessageTime, _tmpProgress, _tmpIsNonSyncMessage,
                        _tmpMarkDowns, _tmpRecordingData, _tmpTemplateData)
                } else {
                    _result = null
                }
                // Because use is inline, this return exits invoke itself and closes the statement
                // on the way out.
                return _result
            }
        }
        // Unlike the lookup, the update matches on client message id or time only, not on message
        // uid, and may change several rows. With status "read", chat c1, a null client id and time
        // 1000, every row of that soid and chat with time 1000 is updated.
        val _sql: String = "UPDATE messages SET status =? WHERE soid =? AND chat_id =? AND (client_message_id =? OR time =?) "
        _connection.prepare(_sql).use { _stmt ->
            var _argIndex: Int = 1
            // Placeholder 1 is the new status, taken from chatIdOrStatus, and placeholder 3 is the
            // chat id, taken from messageUidOrChatId. The update constructor guarantees that both
            // are non-null.
            _stmt.bindText(_argIndex, chatIdOrStatus!!)
            _argIndex = 2
            _stmt.bindLong(_argIndex, soid)
            _argIndex = 3
            _stmt.bindText(_argIndex, messageUidOrChatId!!)
            _argIndex = 4
            if (clientMessageId == null) {
                _stmt.bindNull(_argIndex)
            } else {
                _stmt.bindText(_argIndex, clientMessageId)
            }
            _argIndex = 5
            if (time == null) {
                _stmt.bindNull(_argIndex)
            } else {
                _stmt.bindLong(_argIndex, time)
            }
            // The boolean returned by step is discarded, so the caller cannot tell whether any row
            // changed.
            _stmt.step()
        }
        // The update branch always yields Unit, so a caller must know the mode to interpret the
        // Any? result.
        return Unit
    }
}
