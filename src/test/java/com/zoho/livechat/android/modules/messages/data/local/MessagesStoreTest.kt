/*
 * Exercises the messages DAO of the library's Room database under Robolectric: rows for chat1 are
 * inserted, read back, mapped to domain messages, updated, observed and deleted. The provider's
 * application is set first, so DataModule can open the database. chat1's rows are deleted before
 * anything is inserted, so rows from an earlier run do not show.
 */
package com.zoho.livechat.android.modules.messages.data.local

import com.zoho.livechat.android.modules.common.DataModule
import com.zoho.livechat.android.modules.messages.data.local.entities.MessageEntity
import com.zoho.livechat.android.modules.messages.data.repository.mapper.toDomainEntity
import com.zoho.livechat.android.modules.messages.domain.entities.Message
import com.zoho.livechat.android.provider.MobilistenInitProvider
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * Job: store and read a conversation's messages in the library's Room database
 * (DataModule.getDatabase(), its messages DAO), read back as the chat's domain messages.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class MessagesStoreTest {

    /**
     * Builds a text-message row for chat chat1 under ack1 and conv1. The message body is JSON with
     * a text field, which the mapper reads as content, and the time is used for both values of
     * Time.
     */
    private fun entity(id: String, sender: String, time: Long, status: Int) = MessageEntity(
        acknowledgementKey = "ack1", conversationId = "conv1", chatId = "chat1", messageType = DataModule.gson.toJson(Message.Type.Text),
        status = status, messageId = id, messageUID = "uid$id", message = "{\"text\":\"hi $id\"}",
        sender = sender, displayName = sender, time = MessageEntity.Time(time, time)
    )

    @Test
    fun storedMessagesAreReadBackNewestFirstAndUpdated() = runBlocking {
        MobilistenInitProvider.setApplicationIfAbsent(RuntimeEnvironment.getApplication())
        val dao = DataModule.getDatabase().getMessagesDao()
        dao.delete("chat1")

        // Message 1 is the visitor's, at 1000 ms, and message 2 is op1's, at 2000 ms, so newest
        // first gives 2 then 1.
        dao.insertMessage(entity("1", "\$visitor", 1000L, Message.Status.Sending.ordinal))
        dao.insertMessage(entity("2", "op1", 2000L, Message.Status.Sent.ordinal))
        // A second insert of a stored message without conflict keeps the stored row.
        dao.insertMessageWithoutConflict(entity("2", "op1", 9000L, Message.Status.Sent.ordinal))

        val stored = dao.getMessagesList("ack1", "chat1")
        // Newest first: 2 at 2000 ms comes before 1 at 1000 ms. serverTime is still 2000, which
        // shows the insert at 9000 ms was ignored.
        assertEquals(listOf("2", "1"), stored.map { it.messageId })
        assertEquals(2000L, stored[0].time.serverTime)
        assertEquals("op1", dao.getLastOperatorMessageWithChatId("chat1")!!.sender)
        val messages = stored.toDomainEntity(RuntimeEnvironment.getApplication(), DataModule.gson)
        assertEquals(listOf("hi 2", "hi 1"), messages.map { it.content })
        assertEquals(listOf(Message.Status.Sent, Message.Status.Sending), messages.map { it.status })
        assertEquals(Message.Type.Text, messages[0].messageType)
        assertTrue(messages[0].isLastMessage && messages[1].isFirstMessage)

        // Returns the number of rows changed, which is 1. The flow's first emission then shows
        // both rows as Sent.
        assertEquals(1, dao.updateStatusWithChatId("chat1", "1", Message.Status.Sent.ordinal))
        val observed = dao.getMessages("ack1", "chat1").first() as List<*>
        assertEquals(listOf(Message.Status.Sent.ordinal, Message.Status.Sent.ordinal), observed.map { (it as MessageEntity).status })

        assertTrue(dao.exists("chat1", "1"))
        dao.delete("chat1", "1")
        assertFalse(dao.exists("chat1", "1"))
    }
}
