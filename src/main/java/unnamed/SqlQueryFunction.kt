/*
 * Runs one of thirteen SQL statements against the messages, live_visitors or tags tables, behind a
 * single Function1 that takes a SQLiteConnection. Each instance holds a kind code and up to three
 * values to bind: soid, text and identifier. invoke switches on kind, prepares the matching
 * statement on the given connection, binds the values by position, steps it, and closes it in a
 * finally block. Writes return Unit, except kind 2, and reads map each row column by column into
 * MessageEntity or TagsEntity objects. All fields are vals, so one instance can be invoked
 * repeatedly and binds the same values each time.
 */
package unnamed

import androidx.room.util.getTotalChangedRows
import androidx.sqlite.SQLiteConnection
import com.zoho.salesiq.data.messages.datasource.local.entities.MessageEntity
import com.zoho.salesiq.data.tags.datasources.local.entities.TagsEntity

/** Runs one database statement on a [SQLiteConnection]; [kind] selects which. */
class SqlQueryFunction : Function1<Any?, Any?> {
    /**
     * Chooses the statement that invoke runs. Values 0 to 11 each have their own branch, 8 goes
     * through queryLatestTextMessage, and any other value, negative ones included, falls into the
     * tags search in the else branch rather than failing.
     */
    @JvmField
    val kind: Int

    /**
     * Bound as a 64-bit integer into a soid column by every statement, so each read and write only
     * touches rows with this value. It is a primitive Long, so unlike text and identifier it can
     * never be null.
     */
    @JvmField
    val soid: Long

    /**
     * Its role depends on kind. It is the new details (0), last_message_info (1), status (2),
     * sender_name (3), message (4), chat_id (9) or recording_data (10); the chat_id filter (5, 6,
     * 7, 8, 11); or the tag module (else). Kinds 6, 7 and 8 accept null here, while every other
     * kind dereferences it with !!.
     */
    @JvmField
    val text: String?

    @JvmField
    val identifier: String?

    constructor(soid: Long, text: String?, identifier: String?, kind: Int) {
        // Assigns all four fields straight from the arguments. This overload and the next take the
        // same four values, but soid comes first here and text comes first there, so the argument
        // types at the call site decide which one runs; both end up with identical state.
        this.kind = kind
        this.soid = soid
        this.text = text
        this.identifier = identifier
    }

    /**
     * Same result as the first constructor, with only the parameter order changed. Its field
     * assignments write text before soid, which is harmless because every field is written exactly
     * once and none reads another.
     */
    constructor(text: String?, soid: Long, identifier: String?, kind: Int) {
        this.kind = kind
        this.text = text
        this.soid = soid
        this.identifier = identifier
    }

    /**
     * This constructor always sets kind to 3, the sender_name update, so callers pass only the
     * three values. In that branch text becomes the new sender_name and identifier is matched
     * against sender_id.
     */
    constructor(text: String?, identifier: String?, soid: Long) {
        this.kind = 3
        this.text = text
        this.identifier = identifier
        this.soid = soid
    }

    /**
     * Backs kind 8. It returns the newest message in chat text with soid that was sent by
     * identifier and has a displayable body, or null when no row qualifies. It casts o itself
     * because invoke passes the raw argument through, and it reuses the same row-to-MessageEntity
     * mapping as kinds 6 and 7.
     */
    private fun queryLatestTextMessage(o: Any?): MessageEntity? {
        val _connection = o as SQLiteConnection
        val soid = soid
        // The !! throws NullPointerException when identifier is null, before any statement is
        // prepared. text is not dereferenced, so it may be null.
        val identifier = identifier!!
        // The CASE acts as a per-type filter. File or Image rows qualify only when their text
        // column is not NULL, and all other rows qualify only when type is Text or QuestionText.
        // For example, an Image with NULL text, an Image with a caption and a Text row give
        // excluded, included, included, while an Info row always fails. ORDER BY time DESC with
        // LIMIT 1 keeps the newest match, and SQLite sorts NULL times below every number, so those
        // come last.
        val _stmt = _connection.prepare("SELECT * FROM messages WHERE soid =? AND chat_id =? AND CASE WHEN (type = 'File' OR type = 'Image') THEN text IS NOT NULL ELSE (type = 'Text' OR type = 'QuestionText') END AND sender_id = ? ORDER BY time DESC LIMIT 1")
        try {
            // Parameters are 1-based and bound in the order the ? marks appear in the SQL: soid,
            // then chat_id, then sender_id. Reordering the binds without changing the SQL would
            // compare values against the wrong columns.
            var _argIndex = 1
            _stmt.bindLong(_argIndex, soid)
            _argIndex = 2
            val _tmpText = text
            // A null text is bound as SQL NULL. chat_id = NULL is never true in SQL, so in that
            // case the query matches no row and the method returns null.
            if (_tmpText == null) {
                _stmt.bindNull(_argIndex)
            } else {
                _stmt.bindText(_argIndex, _tmpText)
            }
            _argIndex = 3
            _stmt.bindText(_argIndex, identifier)
            // Every column index is looked up by name once, before any row is stepped, and reused
            // for each read below. The mapping therefore does not depend on the column order that
            // SELECT * produces.
            val _columnIndexOfId = AppUtils2.columnIndexOf(_stmt, "id")
            val _columnIndexOfSoid = AppUtils2.columnIndexOf(_stmt, "soid")
            val _columnIndexOfChatId = AppUtils2.columnIndexOf(_stmt, "chat_id")
            val _columnIndexOfTime = AppUtils2.columnIndexOf(_stmt, "time")
            val _columnIndexOfText = AppUtils2.columnIndexOf(_stmt, "text")
            val _columnIndexOfMessage = AppUtils2.columnIndexOf(_stmt, "message")
            val _columnIndexOfTranslatedMessage = AppUtils2.columnIndexOf(_stmt, "translated_message")
            val _columnIndexOfType = AppUtils2.columnIndexOf(_stmt, "type")
            val _columnIndexOfSequenceId = AppUtils2.columnIndexOf(_stmt, "sequence_id")
            val _columnIndexOfSenderId = AppUtils2.columnIndexOf(_stmt, "sender_id")
            val _columnIndexOfSenderName = AppUtils2.columnIndexOf(_stmt, "sender_name")
            val _columnIndexOfSenderType = AppUtils2.columnIndexOf(_stmt, "sender_type")
            val _columnIndexOfIsNonSyncedMessage = AppUtils2.columnIndexOf(_stmt, "is_non_synced_message")
            val _columnIndexOfClientMessageId = AppUtils2.columnIndexOf(_stmt, "client_message_id")
            val _columnIndexOfMessageUid = AppUtils2.columnIndexOf(_stmt, "message_uid")
            val _columnIndexOfStatus = AppUtils2.columnIndexOf(_stmt, "status")
            val _columnIndexOfReplyTo = AppUtils2.columnIndexOf(_stmt, "reply_to")
            val _columnIndexOfMeta = AppUtils2.columnIndexOf(_stmt, "meta")
            val _columnIndexOfIsEdited = AppUtils2.columnIndexOf(_stmt, "is_edited")
            val _columnIndexOfEditedTime = AppUtils2.columnIndexOf(_stmt, "edited_time")
            val _columnIndexOfDeletedTime = AppUtils2.columnIndexOf(_stmt, "deleted_time")
            val _columnIndexOfLastMessageTime = AppUtils2.columnIndexOf(_stmt, "last_message_time")
            val _columnIndexOfProgress = AppUtils2.columnIndexOf(_stmt, "progress")
            val _columnIndexOfIsNonSyncMessage = AppUtils2.columnIndexOf(_stmt, "is_non_sync_message")
            val _columnIndexOfMarkDowns = AppUtils2.columnIndexOf(_stmt, "mark_downs")
            val _columnIndexOfRecordingData = AppUtils2.columnIndexOf(_stmt, "recording_data")
            val _columnIndexOfTemplateData = AppUtils2.columnIndexOf(_stmt, "template_data")
            val _result: MessageEntity?
            if (_stmt.step()) {
                val _tmpId: Int
                // The id is read as a Long and narrowed with toInt, which keeps only the low 32
                // bits. soid stays a Long and is read without a null check, as is id.
                _tmpId = _stmt.getLong(_columnIndexOfId).toInt()
                val _tmpSoid: Long
                _tmpSoid = _stmt.getLong(_columnIndexOfSoid)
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
                val _tmpText_1: String?
                if (_stmt.isNull(_columnIndexOfText)) {
                    _tmpText_1 = null
                } else {
                    _tmpText_1 = _stmt.getText(_columnIndexOfText)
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
                // Any non-zero stored value maps to true, for example 1 or 2 gives true, 0 gives
                // false, and NULL gives null. The same rule is applied to is_edited and
                // is_non_sync_message below.
                _tmpIsNonSyncedMessage = _tmp?.let { it != 0 }
                val _tmpClientMessageId: String
                // client_message_id and message_uid are read without an isNull check because the
                // locals, and the entity arguments they feed, are non-null Strings.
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
                // The entity is built positionally, so the argument order must match the
                // MessageEntity constructor exactly. Swapping two neighbouring String arguments
                // such as chat_id and text would compile but store values in the wrong properties.
                _result = MessageEntity(_tmpId,_tmpSoid,_tmpChatId,_tmpTime,_tmpText_1,_tmpMessage,_tmpTranslatedMessage,_tmpType,_tmpSequenceId,_tmpSenderId,_tmpSenderName,_tmpSenderType,_tmpIsNonSyncedMessage,_tmpClientMessageId,_tmpMessageUid,_tmpStatus,_tmpReplyTo,_tmpMeta,_tmpIsEdited,_tmpEditedTime,_tmpDeletedTime,_tmpLastMessageTime,_tmpProgress,_tmpIsNonSyncMessage,_tmpMarkDowns,_tmpRecordingData,_tmpTemplateData)
            } else {
                // An empty result is reported as null rather than by an exception. invoke returns
                // that null unchanged for kind 8.
                _result = null
            }
            return _result
        } finally {
            // Closing in finally releases the statement whether binding, stepping or mapping
            // throws. The entity is fully built before this runs, so nothing returned depends on
            // the open statement.
            _stmt.close()
        }
    }

    /**
     * Accepts Any? to satisfy Function1, and its return type depends on kind. It returns Unit for
     * writes 0, 1, 3, 4, 5, 9, 10 and 11, and the changed-row count for 2. It returns an ArrayList
     * of MessageEntity for 6, a MessageEntity or null for 7 and 8, and an ArrayList of TagsEntity
     * for any other value. Callers must cast the result according to the kind they constructed.
     */
    override fun invoke(o: Any?): Any? {
        // o must be a SQLiteConnection. Anything else throws ClassCastException before any statement
        // is prepared.
        val _connection = o as SQLiteConnection
        // Each branch prepares its own statement and closes it before leaving. Only one statement
        // is open at a time, and no state carries over from one invoke call to the next.
        when (kind) {
            // Replaces details on the live_visitors rows whose soid matches and whose uvid equals
            // identifier. When no row matches, the UPDATE changes nothing and reports no error.
            0 -> {
                // Each !! throws NullPointerException before prepare, so a missing text or
                // identifier aborts the call without touching the database. The same pattern
                // guards kinds 1 to 5 and 9 to 12.
                val text = text!!
                val soid = soid
                val identifier = identifier!!
                val _stmt = _connection.prepare("UPDATE live_visitors SET details = ? WHERE soid = ? AND uvid = ?")
                try {
                    var _argIndex = 1
                    _stmt.bindText(_argIndex, text)
                    _argIndex = 2
                    _stmt.bindLong(_argIndex, soid)
                    _argIndex = 3
                    _stmt.bindText(_argIndex, identifier)
                    // A write needs one step to run. Its return value is ignored here because an
                    // UPDATE produces no rows.
                    _stmt.step()
                } finally {
                    _stmt.close()
                }
            }

            // Same shape as kind 0, but it replaces last_message_info instead of details, matched
            // by soid and uvid = identifier.
            1 -> {
                val text = text!!
                val soid = soid
                val identifier = identifier!!
                val _stmt = _connection.prepare("UPDATE live_visitors SET last_message_info = ? WHERE soid = ? AND uvid = ?")
                try {
                    var _argIndex = 1
                    _stmt.bindText(_argIndex, text)
                    _argIndex = 2
                    _stmt.bindLong(_argIndex, soid)
                    _argIndex = 3
                    _stmt.bindText(_argIndex, identifier)
                    _stmt.step()
                } finally {
                    _stmt.close()
                }
            }

            // Sets status to text on messages in chat identifier with this soid, but only on rows
            // whose current status is ReplyFailure. For example, with text set to Sent, a chat
            // holding two ReplyFailure rows and one Sent row changes two rows, and the count that
            // follows reports that change.
            2 -> {
                val text = text!!
                val soid = soid
                val identifier = identifier!!
                val _stmt = _connection.prepare("UPDATE messages SET status =? WHERE soid =? AND chat_id =? AND status = 'ReplyFailure'")
                try {
                    var _argIndex = 1
                    _stmt.bindText(_argIndex, text)
                    _argIndex = 2
                    _stmt.bindLong(_argIndex, soid)
                    _argIndex = 3
                    _stmt.bindText(_argIndex, identifier)
                    _stmt.step()
                    // This is the only write that returns a value. Callers get
                    // getTotalChangedRows for the connection, taken right after this
                    // step and before the statement is closed.
                    return getTotalChangedRows(_connection)
                } finally {
                    _stmt.close()
                }
            }

            // Renames a sender. Every message with this soid whose sender_id equals identifier
            // gets sender_name set to text, in all chats at once, because chat_id is not part of
            // the filter.
            3 -> {
                val text = text!!
                val identifier = identifier!!
                val soid = soid
                // The placeholders run sender_name, sender_id, soid, so identifier is bound second
                // and soid third. This is the reverse of the other updates, and the bind order
                // below follows it.
                val _stmt = _connection.prepare("UPDATE messages SET sender_name =? WHERE sender_id = ? AND soid =?")
                try {
                    var _argIndex = 1
                    _stmt.bindText(_argIndex, text)
                    _argIndex = 2
                    _stmt.bindText(_argIndex, identifier)
                    _argIndex = 3
                    _stmt.bindLong(_argIndex, soid)
                    _stmt.step()
                } finally {
                    _stmt.close()
                }
            }

            // Replaces the message column only on VisitorInfo rows of chat identifier with this
            // soid. Messages of other types in that chat are left unchanged.
            4 -> {
                val text = text!!
                val soid = soid
                val identifier = identifier!!
                val _stmt = _connection.prepare("UPDATE messages SET message =? WHERE soid =? AND chat_id =? AND type = 'VisitorInfo'")
                try {
                    var _argIndex = 1
                    _stmt.bindText(_argIndex, text)
                    _argIndex = 2
                    _stmt.bindLong(_argIndex, soid)
                    _argIndex = 3
                    _stmt.bindText(_argIndex, identifier)
                    _stmt.step()
                } finally {
                    _stmt.close()
                }
            }

            // Deletes the messages in chat text, within soid, whose client_message_id equals
            // identifier. Here text is the chat and identifier the message key, the reverse of the
            // argument roles in kinds 0 to 4.
            5 -> {
                val soid = soid
                val text = text!!
                val identifier = identifier!!
                // Binds soid, text and identifier to soid, chat_id and client_message_id in that
                // order. If no row matches, nothing is deleted and no error is raised.
                val _stmt = _connection.prepare("DELETE FROM messages WHERE soid =? AND chat_id =? AND client_message_id =?")
                try {
                    var _argIndex = 1
                    _stmt.bindLong(_argIndex, soid)
                    _argIndex = 2
                    _stmt.bindText(_argIndex, text)
                    _argIndex = 3
                    _stmt.bindText(_argIndex, identifier)
                    _stmt.step()
                } finally {
                    _stmt.close()
                }
            }

            // Lists every message in chat text, within soid, whose type equals identifier. A null
            // identifier throws at the !! before prepare, while a null text is bound as SQL NULL,
            // so chat_id = NULL matches nothing and the list comes back empty.
            6 -> {
                val soid = soid
                val identifier = identifier!!
                // ORDER BY time DESC puts the newest messages first. Rows with a NULL time sort
                // last, because SQLite ranks NULL below every number.
                val _stmt = _connection.prepare("SELECT * FROM messages WHERE soid =? AND chat_id =? AND type =? ORDER BY time DESC")
                try {
                    var _argIndex = 1
                    _stmt.bindLong(_argIndex, soid)
                    _argIndex = 2
                    val _tmpText = text
                    if (_tmpText == null) {
                        _stmt.bindNull(_argIndex)
                    } else {
                        _stmt.bindText(_argIndex, _tmpText)
                    }
                    _argIndex = 3
                    _stmt.bindText(_argIndex, identifier)
                    val _columnIndexOfId = AppUtils2.columnIndexOf(_stmt, "id")
                    val _columnIndexOfSoid = AppUtils2.columnIndexOf(_stmt, "soid")
                    val _columnIndexOfChatId = AppUtils2.columnIndexOf(_stmt, "chat_id")
                    val _columnIndexOfTime = AppUtils2.columnIndexOf(_stmt, "time")
                    val _columnIndexOfText = AppUtils2.columnIndexOf(_stmt, "text")
                    val _columnIndexOfMessage = AppUtils2.columnIndexOf(_stmt, "message")
                    val _columnIndexOfTranslatedMessage = AppUtils2.columnIndexOf(_stmt, "translated_message")
                    val _columnIndexOfType = AppUtils2.columnIndexOf(_stmt, "type")
                    val _columnIndexOfSequenceId = AppUtils2.columnIndexOf(_stmt, "sequence_id")
                    val _columnIndexOfSenderId = AppUtils2.columnIndexOf(_stmt, "sender_id")
                    val _columnIndexOfSenderName = AppUtils2.columnIndexOf(_stmt, "sender_name")
                    val _columnIndexOfSenderType = AppUtils2.columnIndexOf(_stmt, "sender_type")
                    val _columnIndexOfIsNonSyncedMessage = AppUtils2.columnIndexOf(_stmt, "is_non_synced_message")
                    val _columnIndexOfClientMessageId = AppUtils2.columnIndexOf(_stmt, "client_message_id")
                    val _columnIndexOfMessageUid = AppUtils2.columnIndexOf(_stmt, "message_uid")
                    val _columnIndexOfStatus = AppUtils2.columnIndexOf(_stmt, "status")
                    val _columnIndexOfReplyTo = AppUtils2.columnIndexOf(_stmt, "reply_to")
                    val _columnIndexOfMeta = AppUtils2.columnIndexOf(_stmt, "meta")
                    val _columnIndexOfIsEdited = AppUtils2.columnIndexOf(_stmt, "is_edited")
                    val _columnIndexOfEditedTime = AppUtils2.columnIndexOf(_stmt, "edited_time")
                    val _columnIndexOfDeletedTime = AppUtils2.columnIndexOf(_stmt, "deleted_time")
                    val _columnIndexOfLastMessageTime = AppUtils2.columnIndexOf(_stmt, "last_message_time")
                    val _columnIndexOfProgress = AppUtils2.columnIndexOf(_stmt, "progress")
                    val _columnIndexOfIsNonSyncMessage = AppUtils2.columnIndexOf(_stmt, "is_non_sync_message")
                    val _columnIndexOfMarkDowns = AppUtils2.columnIndexOf(_stmt, "mark_downs")
                    val _columnIndexOfRecordingData = AppUtils2.columnIndexOf(_stmt, "recording_data")
                    val _columnIndexOfTemplateData = AppUtils2.columnIndexOf(_stmt, "template_data")
                    // The list is created before the loop, so a query without matches returns an
                    // empty ArrayList rather than null.
                    val _result = ArrayList<MessageEntity>()
                    // Each step moves to the next row until step returns false, and every row
                    // becomes a new MessageEntity. The column indexes found above stay valid for
                    // every iteration.
                    while (_stmt.step()) {
                        val _item: MessageEntity
                        val _tmpId: Int
                        // The same field-by-field mapping as in queryLatestTextMessage. Id is
                        // narrowed with toInt, nullable columns become null, and 0/1 columns
                        // become Boolean?.
                        _tmpId = _stmt.getLong(_columnIndexOfId).toInt()
                        val _tmpSoid: Long
                        _tmpSoid = _stmt.getLong(_columnIndexOfSoid)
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
                        val _tmpText_1: String?
                        if (_stmt.isNull(_columnIndexOfText)) {
                            _tmpText_1 = null
                        } else {
                            _tmpText_1 = _stmt.getText(_columnIndexOfText)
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
                        _tmpIsNonSyncedMessage = _tmp?.let { it != 0 }
                        val _tmpClientMessageId: String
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
                        _item = MessageEntity(_tmpId,_tmpSoid,_tmpChatId,_tmpTime,_tmpText_1,_tmpMessage,_tmpTranslatedMessage,_tmpType,_tmpSequenceId,_tmpSenderId,_tmpSenderName,_tmpSenderType,_tmpIsNonSyncedMessage,_tmpClientMessageId,_tmpMessageUid,_tmpStatus,_tmpReplyTo,_tmpMeta,_tmpIsEdited,_tmpEditedTime,_tmpDeletedTime,_tmpLastMessageTime,_tmpProgress,_tmpIsNonSyncMessage,_tmpMarkDowns,_tmpRecordingData,_tmpTemplateData)
                        // Rows are appended in query order, so the list stays newest first.
                        _result.add(_item)
                    }
                    // The list is returned inside try, and the finally block closes the statement
                    // before control reaches the caller.
                    return _result
                } finally {
                    _stmt.close()
                }
            }

            // Returns the earliest qualifying message in chat text within soid, or null.
            // VisitorInfo and Info rows never qualify. Any other row qualifies if its meta marks
            // it as a question, its type is QuestionText, or its sender_id equals identifier.
            7 -> {
                val soid = soid
                // The meta test is a plain LIKE on the stored string, so it only matches when meta
                // contains "is_question":true with exactly that spacing. A row whose type is NULL
                // fails the != checks, because NULL != 'Info' is not true. ORDER BY time ASC with
                // LIMIT 1 picks the oldest match, and NULL times sort first in ascending order.
                val _stmt = _connection.prepare("SELECT * FROM messages WHERE soid =? AND chat_id =? AND type != 'VisitorInfo' AND type != 'Info' AND (meta LIKE '%\"is_question\":true%' OR type = 'QuestionText' OR sender_id =?)  ORDER BY time ASC LIMIT 1")
                try {
                    var _argIndex = 1
                    _stmt.bindLong(_argIndex, soid)
                    _argIndex = 2
                    // Both text and identifier may be null here, and each is bound as SQL NULL. A
                    // null text matches no chat, so the result is null. A null identifier only
                    // disables the sender_id branch, so meta and QuestionText rows can still
                    // match.
                    val _tmpText = text
                    if (_tmpText == null) {
                        _stmt.bindNull(_argIndex)
                    } else {
                        _stmt.bindText(_argIndex, _tmpText)
                    }
                    _argIndex = 3
                    val _tmpIdentifier = identifier
                    if (_tmpIdentifier == null) {
                        _stmt.bindNull(_argIndex)
                    } else {
                        _stmt.bindText(_argIndex, _tmpIdentifier)
                    }
                    val _columnIndexOfId = AppUtils2.columnIndexOf(_stmt, "id")
                    val _columnIndexOfSoid = AppUtils2.columnIndexOf(_stmt, "soid")
                    val _columnIndexOfChatId = AppUtils2.columnIndexOf(_stmt, "chat_id")
                    val _columnIndexOfTime = AppUtils2.columnIndexOf(_stmt, "time")
                    val _columnIndexOfText = AppUtils2.columnIndexOf(_stmt, "text")
                    val _columnIndexOfMessage = AppUtils2.columnIndexOf(_stmt, "message")
                    val _columnIndexOfTranslatedMessage = AppUtils2.columnIndexOf(_stmt, "translated_message")
                    val _columnIndexOfType = AppUtils2.columnIndexOf(_stmt, "type")
                    val _columnIndexOfSequenceId = AppUtils2.columnIndexOf(_stmt, "sequence_id")
                    val _columnIndexOfSenderId = AppUtils2.columnIndexOf(_stmt, "sender_id")
                    val _columnIndexOfSenderName = AppUtils2.columnIndexOf(_stmt, "sender_name")
                    val _columnIndexOfSenderType = AppUtils2.columnIndexOf(_stmt, "sender_type")
                    val _columnIndexOfIsNonSyncedMessage = AppUtils2.columnIndexOf(_stmt, "is_non_synced_message")
                    val _columnIndexOfClientMessageId = AppUtils2.columnIndexOf(_stmt, "client_message_id")
                    val _columnIndexOfMessageUid = AppUtils2.columnIndexOf(_stmt, "message_uid")
                    val _columnIndexOfStatus = AppUtils2.columnIndexOf(_stmt, "status")
                    val _columnIndexOfReplyTo = AppUtils2.columnIndexOf(_stmt, "reply_to")
                    val _columnIndexOfMeta = AppUtils2.columnIndexOf(_stmt, "meta")
                    val _columnIndexOfIsEdited = AppUtils2.columnIndexOf(_stmt, "is_edited")
                    val _columnIndexOfEditedTime = AppUtils2.columnIndexOf(_stmt, "edited_time")
                    val _columnIndexOfDeletedTime = AppUtils2.columnIndexOf(_stmt, "deleted_time")
                    val _columnIndexOfLastMessageTime = AppUtils2.columnIndexOf(_stmt, "last_message_time")
                    val _columnIndexOfProgress = AppUtils2.columnIndexOf(_stmt, "progress")
                    val _columnIndexOfIsNonSyncMessage = AppUtils2.columnIndexOf(_stmt, "is_non_sync_message")
                    val _columnIndexOfMarkDowns = AppUtils2.columnIndexOf(_stmt, "mark_downs")
                    val _columnIndexOfRecordingData = AppUtils2.columnIndexOf(_stmt, "recording_data")
                    val _columnIndexOfTemplateData = AppUtils2.columnIndexOf(_stmt, "template_data")
                    val _result: MessageEntity?
                    if (_stmt.step()) {
                        val _tmpId: Int
                        _tmpId = _stmt.getLong(_columnIndexOfId).toInt()
                        val _tmpSoid: Long
                        _tmpSoid = _stmt.getLong(_columnIndexOfSoid)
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
                        val _tmpText_1: String?
                        if (_stmt.isNull(_columnIndexOfText)) {
                            _tmpText_1 = null
                        } else {
                            _tmpText_1 = _stmt.getText(_columnIndexOfText)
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
                        _tmpIsNonSyncedMessage = _tmp?.let { it != 0 }
                        val _tmpClientMessageId: String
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
                        _result = MessageEntity(_tmpId,_tmpSoid,_tmpChatId,_tmpTime,_tmpText_1,_tmpMessage,_tmpTranslatedMessage,_tmpType,_tmpSequenceId,_tmpSenderId,_tmpSenderName,_tmpSenderType,_tmpIsNonSyncedMessage,_tmpClientMessageId,_tmpMessageUid,_tmpStatus,_tmpReplyTo,_tmpMeta,_tmpIsEdited,_tmpEditedTime,_tmpDeletedTime,_tmpLastMessageTime,_tmpProgress,_tmpIsNonSyncMessage,_tmpMarkDowns,_tmpRecordingData,_tmpTemplateData)
                    } else {
                        // No qualifying row gives null, which invoke returns directly.
                        _result = null
                    }
                    return _result
                } finally {
                    _stmt.close()
                }
            }

            // Kind 8 delegates to queryLatestTextMessage. It passes o unchanged, and that method
            // casts it to SQLiteConnection again.
            8 -> {
                return queryLatestTextMessage(o)
            }

            // Moves messages between chats. Every row with this soid whose chat_id equals
            // identifier gets chat_id set to text. For example, identifier t1 and text c9 relabel
            // all t1 messages as c9, and a second call with the same values then changes nothing.
            9 -> {
                val text = text!!
                val soid = soid
                val identifier = identifier!!
                // The placeholders are the new chat_id, soid and the old chat_id, so text must be
                // bound first and identifier last.
                val _stmt = _connection.prepare("UPDATE messages SET chat_id =? Where soid =? AND chat_id =?")
                try {
                    var _argIndex = 1
                    _stmt.bindText(_argIndex, text)
                    _argIndex = 2
                    _stmt.bindLong(_argIndex, soid)
                    _argIndex = 3
                    _stmt.bindText(_argIndex, identifier)
                    _stmt.step()
                } finally {
                    _stmt.close()
                }
            }

            // Stores text in recording_data on the messages with this soid whose message_uid
            // equals identifier. If none match, nothing is written.
            10 -> {
                val text = text!!
                val soid = soid
                val identifier = identifier!!
                val _stmt = _connection.prepare("UPDATE messages SET recording_data =? WHERE soid =? AND message_uid = ?")
                try {
                    var _argIndex = 1
                    _stmt.bindText(_argIndex, text)
                    _argIndex = 2
                    _stmt.bindLong(_argIndex, soid)
                    _argIndex = 3
                    _stmt.bindText(_argIndex, identifier)
                    _stmt.step()
                } finally {
                    _stmt.close()
                }
            }

            // Deletes every message of one type from chat text within soid, with identifier naming
            // the type. For example, text c1 and identifier Info remove all Info rows of c1 and
            // leave the other types.
            11 -> {
                val soid = soid
                val text = text!!
                val identifier = identifier!!
                // Bound in the order soid, chat_id (text), type (identifier), the same order kind
                // 5 uses for chat and client_message_id.
                val _stmt = _connection.prepare("DELETE FROM messages WHERE soid =? AND chat_id =? AND type =?")
                try {
                    var _argIndex = 1
                    _stmt.bindLong(_argIndex, soid)
                    _argIndex = 2
                    _stmt.bindText(_argIndex, text)
                    _argIndex = 3
                    _stmt.bindText(_argIndex, identifier)
                    _stmt.step()
                } finally {
                    _stmt.close()
                }
            }

            else -> {
                // Every kind outside 0 to 11 runs the tags search. text filters module exactly and
                // identifier is a name fragment, and the result is an ArrayList of TagsEntity
                // sorted by name.
                val text = text!!
                val soid = soid
                val identifier = identifier!!
                // The pattern is built as '%' || identifier || '%', so the search is a substring
                // match. identifier bug matches debug and bugs, and SQLite's LIKE ignores case for
                // ASCII letters by default. Any % or _ inside identifier also acts as a wildcard,
                // and an identifier of zero length matches every name.
                val _stmt = _connection.prepare("SELECT * FROM tags WHERE module = ? AND soid = ? AND name LIKE '%' || ? || '%' ORDER BY name ASC")
                try {
                    var _argIndex = 1
                    _stmt.bindText(_argIndex, text)
                    _argIndex = 2
                    _stmt.bindLong(_argIndex, soid)
                    _argIndex = 3
                    _stmt.bindText(_argIndex, identifier)
                    val _columnIndexOfId = AppUtils2.columnIndexOf(_stmt, "id")
                    val _columnIndexOfName = AppUtils2.columnIndexOf(_stmt, "name")
                    val _columnIndexOfSoid = AppUtils2.columnIndexOf(_stmt, "soid")
                    val _columnIndexOfModule = AppUtils2.columnIndexOf(_stmt, "module")
                    val _columnIndexOfColor = AppUtils2.columnIndexOf(_stmt, "color")
                    val _columnIndexOfArchived = AppUtils2.columnIndexOf(_stmt, "archived")
                    val _columnIndexOfTagId = AppUtils2.columnIndexOf(_stmt, "tag_id")
                    // Like kind 6, the list starts empty and stays empty when nothing matches.
                    val _result = ArrayList<TagsEntity>()
                    while (_stmt.step()) {
                        val _item: TagsEntity
                        val _tmpId: Long
                        // Tag ids are kept as full Longs here, unlike message ids, which are
                        // narrowed to Int.
                        _tmpId = _stmt.getLong(_columnIndexOfId)
                        val _tmpName: String?
                        if (_stmt.isNull(_columnIndexOfName)) {
                            _tmpName = null
                        } else {
                            _tmpName = _stmt.getText(_columnIndexOfName)
                        }
                        val _tmpSoid: Long
                        _tmpSoid = _stmt.getLong(_columnIndexOfSoid)
                        val _tmpModule: String?
                        if (_stmt.isNull(_columnIndexOfModule)) {
                            _tmpModule = null
                        } else {
                            _tmpModule = _stmt.getText(_columnIndexOfModule)
                        }
                        val _tmpColor: String?
                        if (_stmt.isNull(_columnIndexOfColor)) {
                            _tmpColor = null
                        } else {
                            _tmpColor = _stmt.getText(_columnIndexOfColor)
                        }
                        val _tmpArchived: Boolean?
                        val _tmp: Int?
                        if (_stmt.isNull(_columnIndexOfArchived)) {
                            _tmp = null
                        } else {
                            _tmp = _stmt.getLong(_columnIndexOfArchived).toInt()
                        }
                        // archived follows the same rule as the message flags: non-zero gives
                        // true, 0 gives false, NULL gives null.
                        _tmpArchived = _tmp?.let { it != 0 }
                        val _tmpTagId: String?
                        if (_stmt.isNull(_columnIndexOfTagId)) {
                            _tmpTagId = null
                        } else {
                            _tmpTagId = _stmt.getText(_columnIndexOfTagId)
                        }
                        // Built positionally in the order id, name, soid, module, color, archived,
                        // tag_id, which must match the TagsEntity constructor.
                        _item = TagsEntity(_tmpId,_tmpName,_tmpSoid,_tmpModule,_tmpColor,_tmpArchived,_tmpTagId)
                        _result.add(_item)
                    }
                    return _result
                } finally {
                    _stmt.close()
                }
            }
        }
        // Only the write branches without a return of their own reach this line, so kinds 0, 1, 3,
        // 4, 5, 9, 10 and 11 yield Unit.
        return Unit
    }
}
