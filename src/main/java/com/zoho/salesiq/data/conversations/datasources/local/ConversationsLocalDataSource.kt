/*
 * Wraps ConversationsDao for local conversation storage, with every query and update scoped by
 * soid. Most methods pass their arguments straight to the DAO. The rest build parameterised SQLite
 * statements with SimpleSQLiteQuery: updates are assembled from whichever fields are non-null, and
 * visitor changes are merged into the stored visitor JSON through the injected Gson. List queries
 * filter JSON text columns with LIKE patterns plus a shared search clause over question, visitor
 * name and reference id, and return Flows. Open conversations are tagged with the numbers 1 to 4,
 * either by one UNION ALL query or by four separate getters that wrap each row with the same
 * number.
 */
package com.zoho.salesiq.data.conversations.datasources.local

import androidx.sqlite.db.SimpleSQLiteQuery

import com.google.gson.Gson
import com.zoho.salesiq.data.conversations.datasources.local.entities.ConversationThreadEntity
import com.zoho.salesiq.data.conversations.datasources.local.doa.ConversationsDao
import com.zoho.salesiq.data.conversations.datasources.local.entities.ConversationEntity
import com.zoho.salesiq.data.conversations.datasources.local.entities.ConversationVisitorInfoEntity
import com.zoho.salesiq.data.conversations.datasources.local.entities.OpenConversationEntity
import com.zoho.salesiq.data.conversations.datasources.remote.responses.Conversation
import com.zoho.salesiq.presentation.conversations.fragments.ConversationsFragment

import javax.inject.Inject

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/**
 * The injected Gson is used here to read and rewrite visitor JSON in updateConversation, and it is
 * also handed to the DAO on the insert and clear-and-insert paths.
 */
class ConversationsLocalDataSource @Inject constructor(private val gson: Gson, private val conversationsDao: ConversationsDao) {

    /**
     * Passes the shared Gson and a literal true with the entities; what that flag selects is
     * decided inside the DAO, not here.
     */
    internal suspend fun addConversations(conversationsEntityList: List<ConversationEntity>) {
        conversationsDao.insertConversations(conversationsEntityList, gson, true)
    }

    internal suspend fun addRecentConversations(conversationsEntityList: List<ConversationEntity>) {
        conversationsDao.insertRecentConversations(conversationsEntityList)
    }

    /**
     * Hands the status, soid, optional supervisorId and replacement entities over in one DAO call,
     * so clearing and refilling are not split across two calls from this class.
     */
    internal suspend fun clearAndAddConversations(
        status: ConversationsFragment.ChatStatus,
        soid: Long,
        supervisorId: Long?,
        conversationsEntityList: List<ConversationEntity>
    ) {
        conversationsDao.clearAndInsertConversations(status, soid, supervisorId, conversationsEntityList, gson)
    }

    suspend fun deleteConversation(soid: Long, conversationId: Long) {
        conversationsDao.deleteConversation(soid, conversationId)
    }

    suspend fun deleteConversationByChatId(soid: Long, chatId: String) {
        conversationsDao.deleteConversationByChatId(soid, chatId)
    }

    suspend fun checkIfChatIdExists(soid: Long, chatId: String): Boolean =
        conversationsDao.checkIfChatIdExists(soid, chatId)

    suspend fun updateConversationTransferDetails(soid: Long, conversationId: Long, transferDetails: String) {
        conversationsDao.updateConversationTransferDetails(soid, conversationId, transferDetails)
    }

    suspend fun updateConversationAttender(attender: String, department: String, chatId: String, convId: String, participants: String) {
        conversationsDao.updateConversationAttender(attender, department, chatId, convId, participants)
    }

    suspend fun deleteConversationByDepartment(soid: Long, departmentId: Long) {
        conversationsDao.deleteConversationByDepartment(soid, departmentId)
    }

    /**
     * Unlike updateConversation below, this always writes all four columns, so an empty string
     * passed here overwrites the stored value instead of being skipped.
     */
    suspend fun updateConversations(
        soid: Long,
        conversationId: Long,
        chatStatus: String,
        statusLabel: String,
        attender: String,
        visitorDetails: String,
    ) {
        // The bind array follows placeholder order: the four SET values first, then soid and
        // conversationId for the WHERE clause.
        conversationsDao.updateConversation(
            SimpleSQLiteQuery(
                "UPDATE conversations SET chat_status = ?, conversation_status = ?, attender = ?, visitor = ? WHERE soid = ? AND conv_id = ?",
                arrayOf<Any?>(chatStatus, statusLabel, attender, visitorDetails, soid, conversationId)
            )
        )
    }


    /**
     * Updates only the provided (non-null) fields of a conversation.
     *
     * - If no field is provided and lastModifiedTime is null or 0, the update is skipped.
     * - The stored visitor JSON is read and updated only if at least one visitor field is provided.
     */
    internal suspend fun updateConversation(
        soid: Long,
        conversationId: Long,
        chatStatus: String?,
        statusLabel: String?,
        attender: String?,
        department: String?,
        supervisors: String?,
        participants: String?,
        uvid: String?,
        visitorName: String?,
        visitorPhone: String?,
        visitorEmail: String?,
        visitorWmsId: String?,
        lastModifiedTime: Long?
    ) {
        // Returns early only when every field is null and the time is null or 0; for example,
        // calling with just lastModifiedTime = 0 runs no statement at all.
        if (chatStatus == null && statusLabel == null && attender == null && department == null &&
            supervisors == null && participants == null && uvid == null && visitorName == null &&
            visitorPhone == null && visitorEmail == null && visitorWmsId == null &&
            (lastModifiedTime == null || lastModifiedTime == 0L)
        ) return
        // Each non-null field appends "column = ?," and adds its value in the same step, which
        // keeps placeholders and params in the same order; a new column must do both in one
        // branch.
        var setClause = ""
        val params = mutableListOf<Any?>()
        chatStatus?.let { setClause += "chat_status = ?," ; params.add(it) }
        statusLabel?.let { setClause += "conversation_status = ?,"; params.add(it) }
        attender?.let { setClause += "attender = ?,"; params.add(it) }
        department?.let { setClause += "department = ?,"; params.add(it) }
        supervisors?.let { setClause += "supervisors = ?,"; params.add(it) }
        participants?.let { setClause += "participants = ?,"; params.add(it) }
        uvid?.let { setClause += "uvid = ?,"; params.add(it) }

        var updatedVisitor: Conversation.Visitor? = null
        // The stored visitor JSON is read only when at least one visitor field changes, so
        // ordinary status updates cost no extra query.
        if (visitorName != null || visitorPhone != null || visitorEmail != null || visitorWmsId != null) {
            val visitorJson = conversationsDao.getVisitorInfo(soid, conversationId)
            // With no stored visitor (null or blank JSON), the visitor edits are dropped rather
            // than creating a new visitor object.
            if (!visitorJson.isNullOrBlank()) {
                val visitor = gson.fromJson(visitorJson, Conversation.Visitor::class.java)
                visitorName?.let { visitor.name = it.trim() }
                visitorPhone?.let { visitor.phone = it.trim() }
                visitorEmail?.let { visitor.email = it.trim() }
                // Name, phone and email are trimmed before storing, while visitorWmsId is copied
                // into userId exactly as given.
                visitorWmsId?.let { visitor.userId = it }
                updatedVisitor = visitor
            }
        }
        // The whole visitor object, with its untouched fields kept, is serialised back into the
        // single visitor column.
        updatedVisitor?.let { setClause += "visitor = ?,"; params.add(gson.toJson(it)) }
        // A time of 0 is still written when another field is set: chatStatus "c" with time 0 gives
        // "chat_status = ?,last_modified_time = ?," and params ["c", 0]. Only the all-null check
        // treats 0 as absent.
        lastModifiedTime?.let { setClause += "last_modified_time = ?,"; params.add(it) }

        // Drops the last trailing comma, so "chat_status = ?,attender = ?," becomes "chat_status =
        // ?,attender = ?".
        setClause = setClause.removeSuffix(",")

        // The clause can only be blank here when the inputs were visitor fields alone and no
        // stored visitor JSON was found.
        if(setClause.isBlank()) return

        val query = "UPDATE conversations SET $setClause WHERE soid = ? AND conv_id = ?"
        // soid and conversationId are added last because the WHERE placeholders come after every
        // SET placeholder.
        params.add(soid)
        params.add(conversationId)

        conversationsDao.updateConversation(SimpleSQLiteQuery(query, params.toTypedArray()))
    }

    internal suspend fun getOpenConversations(soid: Long, userId: Long, searchKey: String?): Flow<List<OpenConversationEntity>> {
        // Twenty values in placeholder order. Each subquery takes soid, then for categories 2 and
        // 3 userId twice (attender and participants patterns), then the search key three times
        // (question, visitor name, reference id). That gives 4 + 6 + 6 + 4 values.
        val params = mutableListOf<Any?>()
        params.add(soid)
        // A null search key becomes "", so each pattern reduces to '%%' and matches any non-null
        // question or reference id. Visitor text still needs a "name": key to match.
        params.add(searchKey ?: "")
        params.add(searchKey ?: "")
        params.add(searchKey ?: "")
        params.add(soid)
        params.add(userId)
        params.add(userId)
        params.add(searchKey ?: "")
        params.add(searchKey ?: "")
        params.add(searchKey ?: "")
        params.add(soid)
        params.add(userId)
        params.add(userId)
        params.add(searchKey ?: "")
        params.add(searchKey ?: "")
        params.add(searchKey ?: "")
        params.add(soid)
        params.add(searchKey ?: "")
        params.add(searchKey ?: "")
        params.add(searchKey ?: "")

        // The attender, participants and visitor columns are matched as JSON text with LIKE, so
        // these patterns depend on how those columns are serialized, for example "is_bot":true
        // with no space. The status label is the conversation_status column (the table SiqDatabase creates).
        val query = "SELECT * FROM (SELECT *, (1) AS category FROM conversations WHERE soid = ? " +
                "AND (conversation_status = 'Waiting' OR conversation_status = 'Trigger Replied') AND show_in_list = 1 AND " +
                "(question LIKE '%'||?||'%' OR visitor LIKE '%\"name\":%'||?||'%' OR reference_id LIKE '%'||?||'%')" +
                " ORDER BY last_modified_time DESC) UNION ALL SELECT * FROM (SELECT *, (2) AS category FROM conversations " +
                "WHERE soid = ? AND (attender LIKE '%\"id\":'||?||'%' OR participants like '%\"id\":'||?||'%') " +
                "AND conversation_status = 'Connected' AND show_in_list = 1 AND " +
                "(question LIKE '%'||?||'%' OR visitor LIKE '%\"name\":%'||?||'%' OR reference_id LIKE '%'||?||'%')" +
                " ORDER BY last_modified_time DESC) UNION ALL SELECT * FROM (SELECT *, (3) AS category FROM conversations " +
                "WHERE soid = ? AND (attender NOT LIKE '%\"id\":' ||?||'%' AND participants NOT LIKE '%\"id\":' ||?||'%') " +
                "AND attender NOT LIKE '%\"is_bot\":true%' AND conversation_status = 'Connected' AND show_in_list = 1 AND " +
                "(question LIKE '%'||?||'%' OR visitor LIKE '%\"name\":%'||?||'%' OR reference_id LIKE '%'||?||'%')" +
                " ORDER BY last_modified_time DESC) UNION ALL SELECT * FROM (SELECT *, (4) AS category FROM conversations " +
                "WHERE soid = ? AND attender LIKE '%\"is_bot\":true%' AND conversation_status = 'Connected' AND show_in_list = 1 AND " +
                "(question LIKE '%'||?||'%' OR visitor LIKE '%\"name\":%'||?||'%' OR reference_id LIKE '%'||?||'%')" +
                " ORDER BY last_modified_time DESC)"

        // The category column added by each subquery carries the same numbers 1 to 4 that the
        // per-category getters below pass when wrapping their rows.
        return conversationsDao.getOpenConversations(SimpleSQLiteQuery(query, params.toTypedArray()))
    }

    suspend fun getAllOpenConversationIds(soid: Long): List<Long> {
        // The four status labels are passed as arguments. "SDK Connected" is included here, but
        // getOpenConversations does not select it.
        return conversationsDao.getAllOpenConversationIds(soid, "Connected", "Waiting", "Trigger Replied", "SDK Connected")
    }

    /**
     * Wraps each row with 1, the number getOpenConversations gives waiting rows.
     */
    fun getWaitingConversations(soid: Long): Flow<List<OpenConversationEntity>> {
        return conversationsDao.getWaitingConversations(soid, "Waiting")
            .map { list ->
                list.map { OpenConversationEntity(it, 1) }
            }
    }

    /**
     * Wraps each row with 2, the number the union query gives connected conversations whose
     * attender or participants contain userId.
     */
    fun getConversationsConnectedToUser(soid: Long, userId: Long): Flow<List<OpenConversationEntity>> {
        return conversationsDao.getConversationsConnectedToUser(soid, userId, "Connected")
            .map { list ->
                list.map { OpenConversationEntity(it, 2) }
            }
    }

    /**
     * Wraps each row with 3, matching the union query's category for connected conversations held
     * by other users.
     */
    fun getConversationsConnectedToOtherUsers(soid: Long, userId: Long): Flow<List<OpenConversationEntity>> {
        return conversationsDao.getConversationsConnectedToOtherUsers(soid, userId, "Connected")
            .map { list ->
                list.map { OpenConversationEntity(it, 3) }
            }
    }

    /**
     * Wraps each row with 4, matching the union query's category for connected conversations whose
     * attender is a bot.
     */
    fun getConversationsConnectedToBot(soid: Long): Flow<List<OpenConversationEntity>> {
        return conversationsDao.getConversationsConnectedToBot(soid, "Connected")
            .map { list ->
                list.map { OpenConversationEntity(it, 4) }
            }
    }

    internal fun getMissedConversations(soid: Long, searchKey: String?): Flow<List<ConversationEntity>> {
        // Matches the state number inside the chat_status JSON text. It relies on the serialised
        // form "state":3, with no space after the colon.
        return searchConversations("chat_status LIKE '%\"state\":3%'", soid, searchKey)
    }

    internal fun getReopenedConversations(soid: Long, searchKey: String?): Flow<List<ConversationEntity>> {
        // Uses the reopen column directly instead of a JSON pattern.
        return searchConversations("reopen = 1", soid, searchKey)
    }

    internal fun getClosedConversations(soid: Long, searchKey: String?): Flow<List<ConversationEntity>> {
        return searchConversations("chat_status LIKE '%\"state\":4%'", soid, searchKey)
    }

    internal fun getMonitoredConversations(soid: Long, supervisorId: Long, searchKey: String?): Flow<List<ConversationEntity>> {
        // supervisorId is bound as the single condition parameter, so it takes the placeholder
        // right after soid.
        return searchConversations("supervisors LIKE '%\"id\":'||?||'%'", soid, searchKey, supervisorId)
    }

    /**
     * The listed conversations of the portal matching [condition] (its values in [conditionParams])
     * and the search key, newest first. A chat status holds its state: 1 waiting, 2 connected,
     * 3 missed, 4 finished.
     */
    private fun searchConversations(condition: String, soid: Long, searchKey: String?, vararg conditionParams: Any?): Flow<List<ConversationEntity>> =
        searchRecentConversations("($condition) AND show_in_list = 1", soid, searchKey, *conditionParams)


    internal fun getConversationsInQueue(soid: Long, searchKey: String?): Flow<List<ConversationEntity>> {
        // Matches on the status label text inside chat_status rather than on its numeric state.
        return searchConversations("chat_status LIKE '%\"label\":\"Waiting Queue\"%'", soid, searchKey)
    }

    internal fun getRecentConversations(soid: Long, conversationId: Long, visitorId: Long?, searchKey: String?): Flow<List<ConversationEntity>> {
        // Params become soid, conversationId, visitorId and then the search key three times. A
        // null visitorId makes the concatenated pattern NULL, so LIKE matches no row. These
        // results skip the show_in_list filter that searchConversations adds.
        return searchRecentConversations("conv_id != ? AND visitor LIKE '%\"id\":'||?||'%'", soid, searchKey, conversationId, visitorId)
    }

    internal fun getRecentConversations(soid: Long, uvid: String, email: String, phone: String, uuid: String, searchKey: String?): Flow<List<ConversationEntity>> {
        // Each of email, phone and uuid is bound twice. The first copy guards with != '' so an
        // empty value does not turn into '%%' and match every visitor. The second copy is the LIKE
        // pattern. For example, email "" makes its branch false.
        return searchRecentConversations(
            "uvid = ? OR (? != '' AND visitor LIKE '%'||?||'%') OR (? != '' AND visitor LIKE '%'||?||'%') OR (? != '' AND visitor LIKE '%'||?||'%')",
            soid, searchKey, uvid, email, email, phone, phone, uuid, uuid
        )
    }

    /**
     * The condition is wrapped in parentheses so that an OR inside it, as in the uvid overload,
     * cannot escape the soid filter. Condition parameters must appear in the same order as their
     * placeholders inside the condition.
     */
    private fun searchRecentConversations(condition: String, soid: Long, searchKey: String?, vararg conditionParams: Any?): Flow<List<ConversationEntity>> {
        val query = "SELECT * FROM conversations WHERE soid = ? AND ($condition) AND " +
                "(question LIKE '%'||?||'%' OR visitor LIKE '%\"name\":%'||?||'%' OR reference_id LIKE '%'||?||'%')" +
                " ORDER BY last_modified_time DESC"
        // The condition values are spread between soid and the three search-key copies, matching
        // where the condition sits in the query text.
        val params = listOf<Any?>(soid, *conditionParams, searchKey ?: "", searchKey ?: "", searchKey ?: "")
        return conversationsDao.getConversations(SimpleSQLiteQuery(query, params.toTypedArray()))
    }

    internal fun getSingleConversation(soid: Long, conversationId: Long): Flow<ConversationEntity?> {
        return conversationsDao.getConversationById(soid, conversationId)
    }

    suspend fun getConversationVisitor(soid: Long, conversationId: Long): String? {
        return conversationsDao.getConversationVisitor(soid, conversationId)
    }

    internal fun getSingleConversationByUvid(soid: Long, uvid: String): Flow<ConversationEntity?> {
        return conversationsDao.getConversationByUvid(soid, uvid)
    }

    suspend fun getTranslationStatus(soid: Long, conversationId: Long): Int? {
        return conversationsDao.getTranslationStatus(soid, conversationId)
    }

    suspend fun updateTranslationStatus(soid: Long, conversationId: Long, chatId: String, translationStatus: Int) {
        conversationsDao.updateTranslationStatus(soid, conversationId, chatId, translationStatus)
    }

    suspend fun getTranslationLanguage(soid: Long, chatId: String? = null, conversationId: Long? = null): String? {
        // A missing chatId is sent as "", while conversationId is passed on even when null.
        return conversationsDao.getTranslationLanguage(soid, chatId ?: "", conversationId)
    }

    suspend fun updateTranslationLanguage(soid: Long, conversationId: Long, translationLanguage : String) {
        conversationsDao.updateTranslationLanguage(soid, conversationId, translationLanguage)
    }

    suspend fun getUnreadStatus(soid: Long, conversationId: Long): Int? {
        return conversationsDao.getUnreadStatus(soid, conversationId)
    }

    suspend fun updateUnreadStatus(soid: Long, conversationId: Long, unreadStatus: Int) {
        conversationsDao.updateUnreadStatus(soid, conversationId, unreadStatus)
    }

    suspend fun getUnreadCount(soid: Long, conversationId: Long): Int? {
        return conversationsDao.getUnreadCount(soid, conversationId)
    }

    /**
     * The increment flag chooses between two DAO calls that both receive unreadCount: one adds it
     * to the stored count, the other replaces the count.
     */
    suspend fun updateUnreadCount(soid: Long, conversationId: Long, unreadCount: Int, increment: Boolean) {
        if(increment) {
            conversationsDao.incrementUnreadCount(soid, conversationId, unreadCount)
        }else {
            conversationsDao.updateUnreadCount(soid, conversationId, unreadCount)
        }
    }

    suspend fun getLastMessageInfo(soid: Long, conversationId: Long): String? {
        return conversationsDao.getLastMessageInfo(soid, conversationId)
    }

    suspend fun updateLastMessageInfo(
        soid: Long,
        conversationId: Long,
        lastMessage: String,
        lastModifiedTime: Long?
    ) {
        conversationsDao.updateLastMessageInfo(soid, conversationId, lastMessage, lastModifiedTime)
    }

    suspend fun getParticipants(soid: Long, conversationId: Long): String? {
        return conversationsDao.getParticipants(soid, conversationId)
    }

    suspend fun getMessageDraft(soid: Long, conversationId: Long): String? {
        return conversationsDao.getMessageDraft(soid, conversationId)
    }

    suspend fun updateMessageDraft(soid: Long, conversationId: Long, messageDraft: String) {
        conversationsDao.updateMessageDraft(soid, conversationId, messageDraft)
    }

    suspend fun getEmailDraft(soid: Long, conversationId: Long): String? {
        return conversationsDao.getEmailDraft(soid, conversationId)
    }

    suspend fun updateEmailDraft(soid: Long, conversationId: Long, emailDraft: String) {
        conversationsDao.updateEmailDraft(soid , conversationId, emailDraft)
    }

    suspend fun getConversationIdForChatId(soid: Long, chatId: String): Long? {
        return conversationsDao.getConversationIdForChatId(soid, chatId)
    }

    suspend fun getChatIdForConversationId(soid: Long, conversationId: Long): String? {
        return conversationsDao.getChatIdForConversationId(soid, conversationId)
    }

    suspend fun getClosedChatsLastModifiedTime(soid: Long): Long? {
        // Passes these eight status labels in this order; how they select the time is set by the
        // DAO query that receives them.
        return conversationsDao.getClosedChatsLastModifiedTime(soid, "Waiting", "Connected", "Trigger Replied", "SDK Connected", "Missed", "Bot Transfer Missed", "Waiting Queue", "Bot Queue")
    }

    suspend fun getReopenedChatsLastModifiedTime(soid: Long): Long? {
        return conversationsDao.getReopenedChatsLastModifiedTime(soid)
    }

    suspend fun insertConversationVisitorInfo(conversationVisitorInfoEntity: ConversationVisitorInfoEntity) {
        conversationsDao.insertConversationVisitorInfo(conversationVisitorInfoEntity)
    }

    /**
     * Runs through the same raw-query DAO entry as the conversation updates, but targets
     * conversations_visitor_info, keyed by conversation_id rather than conv_id.
     */
    suspend fun updateConversationVisitorInfo(
        soid: Long,
        conversationId: Long,
        name: String,
        phone: String,
        email: String
    ) {
        // The visitor info row keeps the whole name in its name column.
        conversationsDao.updateConversation(
            SimpleSQLiteQuery(
                "UPDATE conversations_visitor_info SET name = ?, phone = ?, email = ? WHERE soid = ? AND conversation_id = ?",
                arrayOf<Any?>(name, phone, email, soid, conversationId)
            )
        )
    }

    fun getConversationVisitorInfo(
        soid: Long,
        conversationId: Long
    ): Flow<ConversationVisitorInfoEntity?> {
        return conversationsDao.getConversationVisitorInfo(soid, conversationId)
    }

    suspend fun updateTranscriptVisibility(soid: Long, conversationId: Long, isShowOriginal: Boolean) {
        conversationsDao.updateTranscriptVisibility(soid, conversationId, isShowOriginal)
    }

    suspend fun updateMessageLastModifiedTime(soid: Long, conversationId: Long, time: Long) {
        conversationsDao.updateMessageLastModifiedTime(soid, conversationId, time)
    }

    suspend fun getMessageLastModifiedTime(soid: Long, conversationId: Long): Long? {
        return conversationsDao.getMessageLastModifiedTime(soid, conversationId)
    }

    /**
     * Keyed by chatId, not conversationId; a null time is passed through unchanged.
     */
    suspend fun updateMessagesToSyncTime(soid: Long, chatId: String, messagesToSyncTime: Long?) {
        conversationsDao.updateMessagesToSyncTime(soid, chatId, messagesToSyncTime)
    }

    suspend fun updateMessagesFromSyncTime(
        soid: Long,
        chatId: String,
        messagesFromSyncTime: Long?
    ) {
        conversationsDao.updateMessagesFromSyncTime(soid, chatId, messagesFromSyncTime)
    }

    /**
     * This overload locates the row by chatId; the one below does the same update by
     * conversationId.
     */
    suspend fun updateIsPageEndReached(
        soid: Long,
        chatId: String,
        isPageEndReached: Boolean
    ) {
        conversationsDao.updateIsPageEndReached(soid, chatId, isPageEndReached)
    }

    suspend fun updateIsPageEndReached(
        soid: Long,
        conversationId: Long,
        isPageEndReached: Boolean
    ) {
        conversationsDao.updateIsPageEndReached(soid, conversationId, isPageEndReached)
    }

    fun getConversationThreads(soid: Long, conversationId: Long): Flow<List<ConversationThreadEntity>> =
        conversationsDao.getConversationThreads(soid, conversationId)

    suspend fun insertConversationThreads(conversationThreads: List<ConversationThreadEntity>) {
        conversationsDao.insertConversationThreads(conversationThreads)
    }

    suspend fun updateConversationThreadSummary(soid: Long, id: Int, conversationId: Long, summary: String) {
        conversationsDao.updateConversationThreadSummary(soid, id, conversationId, summary)
    }

    suspend fun getConversation(soid: Long, conversationId: Long): ConversationEntity? {
        return conversationsDao.getConversation(soid, conversationId)
    }

    suspend fun updateConversationTags(soid: Long, convId: Long, tags: List<String>?) {
        // Blank tags are dropped before joining, so ["vip", " ", "new"] is stored as "vip,new". A
        // null list or a list of only blank tags is stored as "".
        val tagsStr = tags?.filterNot { it.isBlank() }?.joinToString(",") ?: ""
        conversationsDao.updateConversationTags(soid, convId, tagsStr)
    }
}
