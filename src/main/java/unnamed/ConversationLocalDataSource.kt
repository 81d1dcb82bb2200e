/*
 * Stores conversation changes in the local database, mostly by passing them to ConversationsDao,
 * and serialises visitor details as JSON with the shared Gson instance. updateConversationDetails
 * builds its own UPDATE from only the non-null arguments and runs it directly on the writable
 * database inside a transaction. Because that write bypasses the DAO, it refreshes the
 * invalidation tracker itself, and only when a row changed. replaceConversations always refreshes
 * after its clear-and-insert. The visitor update methods first look up each conversation of a
 * visitor, then write per conversation id.
 */
package unnamed

import com.google.gson.Gson
import com.zoho.salesiq.data.common.local.SiqDatabase
import com.zoho.salesiq.data.conversations.datasources.local.doa.ConversationsDao
import com.zoho.salesiq.data.conversations.datasources.local.entities.ConversationEntity
import com.zoho.salesiq.data.conversations.datasources.remote.responses.ConversationResponse
import com.zoho.salesiq.presentation.conversations.fragments.ConversationsFragment

class ConversationLocalDataSource(
    private val gson: Gson,
    private val conversationsDao: ConversationsDao,
    private val siqDatabase: SiqDatabase
) {

    suspend fun insertConversations(conversationEntities: List<ConversationEntity>) {
        // The third argument is always passed as true.
        conversationsDao.insertConversations(conversationEntities = conversationEntities, gson = gson, true)
    }

    suspend fun replaceConversations(
        chatStatus: ConversationsFragment.ChatStatus,
        soid: Long,
        dateMillis: Long?,
        conversationEntities: ArrayList<ConversationEntity>
    ) {
        conversationsDao.clearAndInsertConversations(chatStatus, soid, dateMillis, conversationEntities, gson)
        // Asks Room's invalidation tracker to re-check table versions so observers of the replaced
        // rows are notified.
        siqDatabase.invalidationTracker.refreshVersionsAsync()
    }

    suspend fun updateConversationDetails(
        soid: Long,
        convId: Long,
        conversationStatus: String?,
        chatStatus: String?,
        tag: String?,
        attender: String?,
        department: String?,
        supervisors: String?,
        participants: String?,
        uvid: String?,
        visitorName: String?,
        visitorFirstName: String?,
        visitorLastName: String?,
        visitorSalutation: String?,
        visitorPhone: String?,
        visitorEmail: String?,
        userId: String?,
        lastModifiedTime: Long?
    ) {
        // A lastModifiedTime of 0 on its own counts as nothing to update, but with any other field
        // present it is still written as 0 further down.
        if (conversationStatus == null && chatStatus == null && tag == null && attender == null && department == null && supervisors == null && participants == null
            && uvid == null && visitorName == null && visitorPhone == null && visitorSalutation == null && visitorFirstName == null
            && visitorLastName == null && visitorEmail == null && userId == null && (lastModifiedTime == null || lastModifiedTime == 0L)
        ) {
            return
        }
        // query collects comma-terminated "column = ?" pieces, and bindArgs holds their values in
        // the same order as the placeholders.
        var query = ""
        val bindArgs = arrayListOf<Any?>()
        if (chatStatus != null) {
            // Plain assignment works here because this is the first piece and query is still
            // empty.
            query = "chat_status = ?,"
            bindArgs.add(chatStatus)
        }
        if (conversationStatus != null) {
            query += "conversation_status = ?,"
            bindArgs.add(conversationStatus)
        }
        if (attender != null) {
            query += "attender = ?,"
            bindArgs.add(attender)
        }
        if (department != null) {
            query += "department = ?,"
            bindArgs.add(department)
        }
        if (supervisors != null) {
            query += "supervisors = ?,"
            bindArgs.add(supervisors)
        }
        if (participants != null) {
            query += "participants = ?,"
            bindArgs.add(participants)
        }
        if (uvid != null) {
            query += "uvid = ?,"
            bindArgs.add(uvid)
        }
        var visitorObject: ConversationResponse.Visitor? = null
        // Visitor fields are merged into the stored visitor JSON. If no visitor is stored, or it
        // is blank, these arguments are dropped and no visitor column is set.
        if (visitorName != null || visitorPhone != null || visitorEmail != null || userId != null || visitorFirstName != null || visitorLastName != null || visitorSalutation != null) {
            val visitor =
                conversationsDao.getVisitorInfo(soid, convId)
            if (visitor != null && visitor.isNotBlank()) {
                visitorObject = gson.e(ConversationResponse.Visitor::class.java, visitor)
                if (visitorName != null) {
                    // Text fields are trimmed before storing; userId below is kept as given.
                    visitorObject.name = visitorName.trim()
                }
                if (visitorPhone != null) {
                    visitorObject.phone = visitorPhone.trim()
                }
                if (visitorSalutation != null) {
                    visitorObject.salutation = visitorSalutation.trim()
                }
                if (visitorFirstName != null) {
                    visitorObject.firstName = visitorFirstName.trim()
                }
                if (visitorLastName != null) {
                    visitorObject.lastName = visitorLastName.trim()
                }
                if (visitorEmail != null) {
                    visitorObject.email = visitorEmail.trim()
                }
                if (userId != null) {
                    visitorObject.userId = userId
                }
            }
        }
        if (visitorObject != null) {
            // The whole merged visitor object is written back as one JSON string, so fields not
            // passed keep their stored values.
            val jsonVisitor = gson.toJson(visitorObject)
            query += "visitor = ?,"
            bindArgs.add(jsonVisitor)
        }
        if (lastModifiedTime != null) {
            query += "last_modified_time = ?,"
            bindArgs.add(lastModifiedTime)
        }
        // Example: chatStatus "open" and lastModifiedTime 5 give "chat_status =
        // ?,last_modified_time = ?" with args ["open", 5].
        query = query.removeSuffix(",")
        // Can be reached when only visitor fields were given but no stored visitor was found.
        if (query.isBlank()) {
            return
        }
        query = "UPDATE conversations SET $query WHERE soid = ? AND conv_id = ?"
        // soid and convId go last to match the two WHERE placeholders, in that order.
        bindArgs.add(soid)
        bindArgs.add(convId)
        // Writes through the raw database instead of the DAO, so Room does not see the change by
        // itself; the refresh at the end makes up for that.
        val db = siqDatabase.openHelper.writableDatabase
        // If binding or execution throws, setTransactionSuccessful is skipped, endTransaction
        // rolls back, and the exception propagates.
        db.beginTransaction()
        val updatedRows = try {
            val count = db.compileStatement(query).use { stmt ->
                // Bind each argument by its runtime type; statement positions start at 1
                bindArgs.forEachIndexed { index, arg ->
                    val position = index + 1
                    // With the arguments built above, only the String and Long branches are
                    // reached.
                    when (arg) {
                        null -> stmt.bindNull(position)
                        is Long -> stmt.bindLong(position, arg)
                        is Int -> stmt.bindLong(position, arg.toLong())
                        is Boolean -> stmt.bindLong(position, if (arg) 1L else 0L)
                        is Double -> stmt.bindDouble(position, arg)
                        is Float -> stmt.bindDouble(position, arg.toDouble())
                        is String -> stmt.bindString(position, arg)
                        is ByteArray -> stmt.bindBlob(position, arg)
                        else -> stmt.bindString(position, arg.toString())
                    }
                }
                // Returns the number of rows changed, which becomes updatedRows.
                stmt.executeUpdateDelete()
            }
            db.setTransactionSuccessful()
            count
        } finally {
            db.endTransaction()
        }
        // No row for this soid and convId gives 0, and then observers are not refreshed.
        if (updatedRows > 0) {
            siqDatabase.invalidationTracker.refreshVersionsAsync()
        }
    }

    suspend fun updateConversationTags(soid: Long, convId: Long, tags: List<String>?) {
        // Blank tags are dropped and the rest are comma-joined, so ["a", " ", "b"] gives "a,b". A
        // null list stores "".
        val tagsStr = tags?.filterNot { it.isBlank() }?.joinToString(",") ?: ""
        conversationsDao.updateConversationTags(soid, convId, tagsStr)
    }

    suspend fun updateThreadSummary(threadStatus: Int, soid: Long, convId: Long, THSummary: String) {
        // The arguments are reordered to fit the DAO signature: threadStatus moves to second.
        conversationsDao.updateConversationThreadSummary(soid, threadStatus, convId, THSummary)
    }

    suspend fun updateMessageLastModifiedTime(soid: Long, convId: Long, lastModifiedTime: Long) {
        conversationsDao.updateMessageLastModifiedTime(soid, convId, lastModifiedTime)
    }

    suspend fun updateTranslationStatus(status: Int, soid: Long, convId: Long, translationInfo: String) {
        // Here status moves from first to last.
        conversationsDao.updateTranslationStatus(soid, convId, translationInfo, status)
    }

    suspend fun updateVisitorDetails(
        soid: Long,
        visitorId: String,
        firstName: String?,
        lastName: String?,
        salutation: String?,
        phone: String?,
        email: String?
    ) {
        // Each conversation of this visitor is checked and rewritten separately.
        val conversationEntities = conversationsDao.getConversationIdsByVisitorId(visitorId, soid)
        conversationEntities.forEach {
            var isVisitorDetailsUpdated = false
            val visitorInfoJson = it.visitor
            val visitorObject = gson.e(ConversationResponse.Visitor::class.java, visitorInfoJson)
            // Null arguments are compared too, so a null email against a stored "x" counts as a
            // change and clears the stored email.
            if (visitorObject.firstName != firstName || visitorObject.lastName != lastName || visitorObject.salutation != salutation
                || visitorObject.phone != phone || visitorObject.email != email) {
                isVisitorDetailsUpdated = true
                if (visitorObject.firstName != firstName) {
                    visitorObject.firstName = firstName
                }
                if (visitorObject.lastName != lastName) {
                    visitorObject.lastName = lastName
                }
                if (visitorObject.salutation != salutation) {
                    visitorObject.salutation = salutation
                }
                if (visitorObject.phone != phone) {
                    visitorObject.phone = phone
                }
                if (visitorObject.email != email) {
                    visitorObject.email = email
                }
            }
            if (isVisitorDetailsUpdated) {
                // Only conversations whose visitor actually differed are written, keyed by the
                // conversation's id.
                conversationsDao.updateVisitorDetails(it.id, gson.toJson(visitorObject), soid)
            }
        }
    }

    suspend fun updateVisitorInfo(
        soid: Long,
        visitorId: String,
        firstName: String?,
        lastName: String?,
        salutation: String?,
        phone: String?,
        email: String?
    ) {
        val conversationEntities = conversationsDao.getConversationIdsByVisitorId(visitorId, soid)
        conversationEntities.forEach {
            // Unlike updateVisitorDetails, the values are passed straight through for every
            // conversation, with no read or comparison.
            conversationsDao.updateConversationVisitorInfo(soid, it.id, firstName, lastName, salutation, phone, email)
        }
    }
}
