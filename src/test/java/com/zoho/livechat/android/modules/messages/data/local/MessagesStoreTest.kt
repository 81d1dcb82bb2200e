package com.zoho.livechat.android.modules.messages.data.local

import com.zoho.livechat.android.modules.common.DataModule
import com.zoho.livechat.android.modules.messages.data.local.entities.MessageEntity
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
 * (DataModule.getDatabase(), its messages DAO).
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class MessagesStoreTest {

    private fun entity(id: String, sender: String, time: Long, status: Int) = MessageEntity(
        acknowledgementKey = "ack1", conversationId = "conv1", chatId = "chat1", messageType = "\"Text\"",
        status = status, messageId = id, messageUID = "uid$id", message = "{\"text\":\"hi $id\"}",
        sender = sender, displayName = sender, time = MessageEntity.Time(time, time)
    )

    @Test
    fun storedMessagesAreReadBackNewestFirstAndUpdated() = runBlocking {
        MobilistenInitProvider.setApplicationIfAbsent(RuntimeEnvironment.getApplication())
        val dao = DataModule.getDatabase().getMessagesDao()
        dao.delete("chat1")

        dao.insertMessage(entity("1", "\$visitor", 1000L, 0))
        dao.insertMessage(entity("2", "op1", 2000L, 1))
        // A second insert of a stored message without conflict keeps the stored row.
        dao.insertMessageWithoutConflict(entity("2", "op1", 9000L, 1))

        val stored = dao.getMessagesList("ack1", "chat1")
        assertEquals(listOf("2", "1"), stored.map { it.messageId })
        assertEquals(2000L, stored[0].time.serverTime)
        assertEquals("op1", dao.getLastOperatorMessageWithChatId("chat1")!!.sender)

        assertEquals(1, dao.updateStatusWithChatId("chat1", "1", 1))
        val observed = dao.getMessages("ack1", "chat1").first() as List<*>
        assertEquals(listOf(1, 1), observed.map { (it as MessageEntity).status })

        assertTrue(dao.exists("chat1", "1"))
        dao.delete("chat1", "1")
        assertFalse(dao.exists("chat1", "1"))
    }
}
