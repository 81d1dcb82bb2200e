/*
 * Checks the messages repository's use cases against rows written straight into the library's
 * messages DAO and read back through the domain mapper. setUp clears the provider's held
 * application and the repository's static instance by reflection, so getInstance builds the
 * repository on this test's application. It then deletes the rows of chat1 and temp_chid. Each
 * test inserts its own rows, calls one or two use cases, and checks what is stored.
 */
package com.zoho.livechat.android.modules.messages.data.repository

import com.zoho.livechat.android.modules.common.DataModule
import com.zoho.livechat.android.modules.messages.data.local.entities.MessageEntity
import com.zoho.livechat.android.modules.messages.data.repository.mapper.toDomainEntity
import com.zoho.livechat.android.modules.messages.domain.entities.Message
import com.zoho.livechat.android.modules.messages.domain.usecases.UpdateMessageChatIdUseCase
import com.zoho.livechat.android.modules.messages.domain.usecases.UpdateMessageStatusUseCase
import com.zoho.livechat.android.modules.messages.domain.usecases.UpdateMessageTypingStatusUseCase
import com.zoho.livechat.android.modules.messages.domain.usecases.UpdateRespondedMessageUseCase
import com.zoho.livechat.android.provider.MobilistenInitProvider
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * The rules the chat's use cases rest on, through the library's messages repository: a message's
 * status by its id, the status of every message of a type in a conversation, a bot's typing
 * stopped, the visitor's answer kept, messages moved from a temporary chat id to the chat's ids.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class MessagesRepositoryTest {

    private val application get() = RuntimeEnvironment.getApplication()
    private val dao get() = DataModule.getDatabase().getMessagesDao()
    private lateinit var repository: MessagesRepository

    /**
     * Every row is the visitor's, under ack1 and conv1. The id is also the time in milliseconds,
     * so ids must be numeric, and typing defaults to false.
     */
    private fun entity(chatId: String, id: String, type: Message.Type, status: Message.Status, typing: Boolean? = false) = MessageEntity(
        acknowledgementKey = "ack1", conversationId = "conv1", chatId = chatId, messageType = DataModule.gson.toJson(type),
        status = status.ordinal, messageId = id, messageUID = "uid$id", message = "{\"text\":\"m$id\"}",
        sender = "\$visitor", displayName = "Visitor", isTyping = typing, time = MessageEntity.Time(id.toLong(), id.toLong())
    )

    /**
     * Reads one stored row by ack1, chat id and message id and maps it to a domain message; the !!
     * throws if the row is missing.
     */
    private fun read(chatId: String, id: String) = runBlocking { dao.getMessage("ack1", chatId, id)!!.toDomainEntity(application, DataModule.gson) }

    @Before
    fun setUp() = runBlocking {
        MobilistenInitProvider::class.java.getDeclaredField("application").apply { isAccessible = true }.set(null, null)
        MobilistenInitProvider.setApplicationIfAbsent(application)
        // Nulling the static instance keeps an earlier test's repository, built on another
        // application, from being returned by getInstance.
        MessagesRepository::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
        repository = MessagesRepository.getInstance(application)
        dao.delete("chat1")
        dao.delete("temp_chid")
    }

    @Test
    fun statusByIdAndByTypeInTheConversation() = runBlocking {
        dao.insertMessage(entity("chat1", "1", Message.Type.Text, Message.Status.Sending))
        dao.insertMessage(entity("chat1", "2", Message.Type.Image, Message.Status.Uploading))
        dao.insertMessage(entity("chat1", "3", Message.Type.Image, Message.Status.Uploading))

        // The update by chat and message id changes only message 1, so image 2 still reads
        // Uploading.
        assertTrue(UpdateMessageStatusUseCase(repository)("chat1", "1", Message.Status.Sent).isSuccess)
        assertEquals(Message.Status.Sent, read("chat1", "1").status)
        assertEquals(Message.Status.Uploading, read("chat1", "2").status)

        // Every image of the conversation failed; the text keeps its status.
        UpdateMessageStatusUseCase(repository)("conv1", Message.Type.Image, Message.Status.Failure)
        // This overload is keyed by conversation id conv1 and by type. It reaches both images in
        // chat1 but not the text message.
        assertEquals(Message.Status.Failure, read("chat1", "2").status)
        assertEquals(Message.Status.Failure, read("chat1", "3").status)
        assertEquals(Message.Status.Sent, read("chat1", "1").status)
    }

    @Test
    fun typingStopsAndTheVisitorsAnswerIsKept() = runBlocking {
        dao.insertMessage(entity("chat1", "4", Message.Type.WidgetSingleSelection, Message.Status.Sent, typing = true))
        UpdateMessageTypingStatusUseCase(repository)("chat1", "4")
        // After the typing update, isTyping reads null rather than false.
        assertNull(read("chat1", "4").isTyping)

        // The RespondedMessage (type, value, id) is stored with row 4 and read back field by
        // field.
        UpdateRespondedMessageUseCase(repository)("chat1", "4", Message.RespondedMessage(Message.Type.WidgetSingleSelection, "Yes", "o1"))
        val answered = read("chat1", "4").respondedMessage!!
        assertEquals("Yes", answered.value)
        assertEquals("o1", answered.id)
        assertEquals(Message.Type.WidgetSingleSelection, answered.type)
    }

    @Test
    fun messagesOfATemporaryChatMoveToTheChatsIds() = runBlocking {
        dao.insertMessage(entity("temp_chid", "5", Message.Type.Question, Message.Status.Sent))
        // Moves the row from temp_chid to chat1 and stores the third argument, wms1, as the moved
        // row's rChatId.
        UpdateMessageChatIdUseCase(repository)("temp_chid", "chat1", "wms1")
        val moved = dao.getMessage("ack1", "chat1", "5")!!
        assertEquals("wms1", moved.rChatId)
        // Nothing is left under the old chat id, so the row was moved, not copied.
        assertFalse(dao.exists("temp_chid", "5"))
    }
}
