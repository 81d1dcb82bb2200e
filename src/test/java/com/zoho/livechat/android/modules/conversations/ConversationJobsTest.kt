/*
 * Runs the conversation use cases directly on the repository singletons and checks both sides:
 * what SalesIQRestStubServer recorded, and what the Room message table and the chat rows hold
 * afterwards. Each test starts the library through LibraryStart and clears the "temp_chid"
 * messages, so any rows under that chat id come from the test itself. askQuestion writes the
 * pending chat and its question "q1" under "temp_chid". Starting a conversation then moves them
 * under the chat id the server gives, "chat_" plus the new conversation id. stored reads a message
 * back as a domain entity and fails the test through !! if the row is absent.
 */
package com.zoho.livechat.android.modules.conversations

import com.zoho.livechat.android.LibraryStart
import com.zoho.livechat.android.models.SalesIQChat
import com.zoho.livechat.android.modules.common.DataModule
import com.zoho.livechat.android.modules.common.result.SalesIQResult
import com.zoho.livechat.android.modules.conversations.data.repository.ConversationsRepository
import com.zoho.livechat.android.modules.conversations.domain.usecases.ClearCachedJoinedConversationIdsUseCase
import com.zoho.livechat.android.modules.conversations.domain.usecases.ClearConversationsUseCases
import com.zoho.livechat.android.modules.conversations.domain.usecases.GetFlowMessageUseCase
import com.zoho.livechat.android.modules.conversations.domain.usecases.GetLatestConversationTimeMessageUseCase
import com.zoho.livechat.android.modules.conversations.domain.usecases.JoinConversationUseCase
import com.zoho.livechat.android.modules.conversations.domain.usecases.LeaveAsMissedConversationUseCase
import com.zoho.livechat.android.modules.conversations.domain.usecases.StartNewConversationUseCase
import com.zoho.livechat.android.modules.conversations.domain.usecases.UpdateConversationUseCase
import com.zoho.livechat.android.modules.conversations.domain.usecases.UpdateLatestConversationTimeMessageUseCase
import com.zoho.livechat.android.modules.messages.data.local.entities.MessageEntity
import com.zoho.livechat.android.modules.messages.data.repository.MessagesRepository
import com.zoho.livechat.android.modules.messages.data.repository.mapper.toDomainEntity
import com.zoho.livechat.android.modules.messages.domain.entities.Message
import com.zoho.livechat.android.modules.messages.domain.usecases.ResetRedundantMessagesUseCase
import com.zoho.livechat.android.modules.messages.domain.usecases.SendMessageUseCase
import com.zoho.livechat.android.modules.messages.domain.usecases.SyncMessageUseCase
import com.zoho.livechat.android.modules.messages.domain.usecases.UpdateFeedbackMessageUseCase
import com.zoho.livechat.android.provider.CursorUtility
import com.zoho.livechat.android.utils.LiveChatUtil
import com.zoho.salesiqembed.ZohoSalesIQ
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.util.Hashtable

/**
 * Jobs of the chat's domain layer, through its use cases on the library's repositories against
 * the REST stand-in (after `ZohoSalesIQ.init` gave the device its visitor): the visitor's question
 * opens a conversation, a text is stored and sent, the conversation is joined once per
 * connection, a question nobody took is left as a missed conversation, the visitor rates the
 * chat, and a past run's unfinished sends are reset. The chat screen (not in the build) keeps the
 * question under its acknowledgement key first, as set up here.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class ConversationJobsTest {

    private lateinit var library: LibraryStart
    private val server get() = library.server
    private val application get() = library.application
    /**
     * These are looked up on each access, so the repositories and the DAO come from the library
     * started in this test's setUp.
     */
    private val conversations get() = ConversationsRepository.getInstance(application)
    private val messages get() = MessagesRepository.getInstance(application)
    private val dao get() = DataModule.getDatabase().getMessagesDao()

    @Before
    fun setUp() {
        library = LibraryStart()
        library.init()
        runBlocking { dao.delete("temp_chid") }
    }

    @After
    fun tearDown() {
        library.close()
    }

    /** What the chat screen keeps before the conversation is opened: the chat and its question. */
    private fun askQuestion(acknowledgementKey: String, question: String) = runBlocking {
        // The chat row has status 1 and no conversation id yet; the key passed here is how the
        // start use case later finds this chat.
        CursorUtility.syncConversation(SalesIQChat(acknowledgementKey, "temp_chid", null, 1000L, 1))
        // The type is stored as the Gson form of the enum and the body as JSON text; the question
        // stays Sending until the start settles it.
        dao.insertMessage(MessageEntity(
            acknowledgementKey = acknowledgementKey, conversationId = null, chatId = "temp_chid",
            messageType = DataModule.gson.toJson(Message.Type.Question), status = Message.Status.Sending.ordinal,
            messageId = "q1", message = "{\"text\":\"$question\"}", sender = "visitor", time = MessageEntity.Time(1000L, 1000L)
        ))
    }

    private fun stored(chatId: String, messageId: String) = runBlocking {
        dao.getMessage("", chatId, messageId)!!.toDomainEntity(application, DataModule.gson)
    }

    private fun startConversation(acknowledgementKey: String, departmentId: String?) = runBlocking {
        // Only the key and the department vary across tests; the other arguments stay fixed.
        StartNewConversationUseCase(conversations)(acknowledgementKey, departmentId, false, false, null, null, "Help page")
    }

    @Test
    fun theQuestionOpensAConversationAndATextIsSentInIt() {
        askQuestion("jobs-ack1", "How do I pay?")
        assertTrue(startConversation("jobs-ack1", "d1").isSuccess)

        // single() fails if the start opened more or fewer than one conversation on the server.
        val (id, opened) = server.conversations.entries.single()
        assertEquals("How do I pay?", opened["question"])
        assertEquals("d1", opened["department_id"])
        val chat = LiveChatUtil.getChatFromConvID("jobs-ack1")
        assertEquals(id, chat.visitorid)
        // The chat row takes the server's conversation id as visitorid and "chat_" plus that id as
        // chid, so an id c1 would give chat_c1.
        assertEquals("chat_$id", chat.chid)
        // "Support" is the department name the server reports for d1.
        assertEquals("Support", chat.departmentName)
        // The question has moved from temp_chid to the new chat id and is now Sent, with its
        // conversation id set.
        val question = stored("chat_$id", "q1")
        assertEquals(Message.Status.Sent, question.status)
        assertEquals(id, question.conversationId)

        // The arguments are key, chat id, conversation id, message id and text; the message is
        // stored locally and posted to the conversation.
        val sent = runBlocking { SendMessageUseCase(messages)("jobs-ack1", chat.chid, chat.visitorid, "m1", "Card or cash?") }
        assertTrue(sent.isSuccess)
        val message = stored(chat.chid, "m1")
        assertEquals("Card or cash?", message.content)
        assertEquals(Message.Status.Sent, message.status)
        @Suppress("UNCHECKED_CAST")
        val received = opened["messages"] as List<Hashtable<String, Any>>
        assertEquals("Card or cash?", received.single()["text"])
        // The server received exactly one message, typed "text".
        assertEquals("text", received.single()["message_type"])
    }

    @Test
    fun aRefusedStartLeavesTheQuestionFailedAndASendToNoConversationFails() {
        askQuestion("jobs-ack2", "Anyone there?")
        val result = startConversation("jobs-ack2", "no-such-department")
        assertFalse(result.isSuccess)
        // 6402 is the server's refusal of the unknown department, carried in the error's code.
        assertEquals(6402, (result.error as SalesIQResult.Error).code)
        assertTrue(server.conversations.isEmpty())
        // The question stays under temp_chid, now marked Failure, and no conversation exists on
        // the server.
        assertEquals(Message.Status.Failure, stored("temp_chid", "q1").status)

        val sent = runBlocking { SendMessageUseCase(messages)("jobs-ack2", "temp_chid", "conv_unknown", "m2", "Hello?") }
        assertFalse(sent.isSuccess)
        // A failed send still leaves the message stored, marked Failure.
        assertEquals(Message.Status.Failure, stored("temp_chid", "m2").status)
    }

    @Test
    fun aConversationIsJoinedOncePerConnection() = runBlocking {
        val id = server.addConversation(LiveChatUtil.getAnnonID())
        val join = JoinConversationUseCase(conversations)
        assertTrue(join("chat1", id).isSuccess)
        // The second join in the same connection fails without reaching the server, which has
        // counted one join.
        assertFalse(join("chat1", id).isSuccess)
        assertEquals(1, server.conversations[id]!!["joined"])

        // The connection was lost: every conversation is joined again.
        ClearCachedJoinedConversationIdsUseCase(conversations)()
        assertTrue(join("chat1", id).isSuccess)
        // After the cache is cleared the join reaches the server again, raising its count to 2; an
        // unknown id still fails.
        assertEquals(2, server.conversations[id]!!["joined"])
        assertFalse(join("chat1", "conv_unknown").isSuccess)
    }

    @Test
    fun aQuestionNobodyTookIsLeftAsAMissedConversation() {
        askQuestion("jobs-ack3", "Call me back")
        val result = runBlocking {
            // The arguments are chat id, key, department, the visitor's message and a null last
            // argument.
            LeaveAsMissedConversationUseCase(conversations)("temp_chid", "jobs-ack3", "d1", "My number is 123", null)
        }
        assertTrue(result.isSuccess)
        val (id, missed) = server.conversations.entries.single()
        // The server records the conversation as state 3 with the visitor's message as
        // missed_message.
        assertEquals(3, missed["state"])
        assertEquals("My number is 123", missed["missed_message"])
        assertEquals("chat_$id", result.data!!.chatId)
        assertTrue(result.data!!.isConversationStarted)
        val chat = LiveChatUtil.getChatFromConvID("jobs-ack3")
        // Locally the chat also turns to status 3, and the question moves to the new chat as Sent.
        assertEquals(3, chat.status)
        assertEquals(Message.Status.Sent, stored("chat_$id", "q1").status)
    }

    @Test
    fun theVisitorRatesTheChatOnItsFeedbackCard() = runBlocking {
        dao.insertMessage(MessageEntity(
            acknowledgementKey = "jobs-ack4", conversationId = "jobs-conv4", chatId = "jobs-chat4", messageType = DataModule.gson.toJson(Message.Type.Feedback),
            status = Message.Status.Sent.ordinal, messageId = "f1", message = "{\"text\":\"Rate this chat\"}", sender = "operator",
            attachment = "{\"ratingmessage\":\"How was it?\"}", time = MessageEntity.Time(2000L, 2000L)
        ))
        val card = stored("jobs-chat4", "f1")
        // Only the rating, the feedback time and the comment change on the copy.
        val rated = card.copy(attachment = card.attachment!!.copy(rating = 5, feedbackTime = 3000L), comment = "Quick answer")
        assertTrue(UpdateFeedbackMessageUseCase(messages)(rated).isSuccess)

        val kept = stored("jobs-chat4", "f1")
        assertEquals(5, kept.attachment!!.rating)
        assertEquals(3000L, kept.attachment!!.feedbackTime)
        // Fields the update did not touch survive it: the rating prompt from the stored
        // attachment, the content and the type.
        assertEquals("How was it?", kept.attachment!!.ratingMessage)
        assertEquals("Quick answer", kept.comment)
        assertEquals("Rate this chat", kept.content)
        assertEquals(Message.Type.Feedback, kept.messageType)
    }

    @Test
    fun aMessageTheChatAddsFollowsItsLastMessage() = runBlocking {
        val first = Message("jobs-ack9", "jobs-conv9", "jobs-chat9", Message.Type.Text, Message.Status.Sent, "a1", content = "Hi", serverTime = 100L, clientTime = 100L)
        assertTrue(SyncMessageUseCase(messages)(first).isSuccess)
        assertEquals("Hi", stored("jobs-chat9", "a1").content)
        // Stored without addPreviousMessageTime, the first message gets 0 as its previous time.
        assertEquals(0L, stored("jobs-chat9", "a1").previousMessageTime)

        val second = first.copy(id = "a2", uniqueID = "a2", content = "Still there?", serverTime = 200L, clientTime = 200L)
        SyncMessageUseCase(messages)(second, addPreviousMessageTime = true)
        // With the flag set, a2 takes the server time of the chat's latest message before it,
        // which is a1's 100.
        assertEquals(100L, stored("jobs-chat9", "a2").previousMessageTime)
        // Stored again (its status changed): the same row, no new message.
        SyncMessageUseCase(messages)(second.copy(status = Message.Status.Failure), addPreviousMessageTime = true)
        assertEquals(Message.Status.Failure, stored("jobs-chat9", "a2").status)
        // The second store keeps 100 instead of taking a2's own 200, even though a2 is now the
        // chat's latest message.
        assertEquals(100L, stored("jobs-chat9", "a2").previousMessageTime)
        // Counted under the key jobs-ack9, the chat still holds a1 and a2 only.
        assertEquals(2, dao.getMessagesList("jobs-ack9", "jobs-chat9").size)
    }

    @Test
    fun sendsAPastRunLeftUnfinishedReadFailed() = runBlocking {
        // Writes one row each in Sending, Uploading and Sent, with s3 alone flagged as typing.
        for ((id, status) in listOf("s1" to Message.Status.Sending, "s2" to Message.Status.Uploading, "s3" to Message.Status.Sent)) {
            dao.insertMessage(MessageEntity(
                acknowledgementKey = "jobs-ack5", conversationId = "jobs-conv5", chatId = "jobs-chat5", messageType = DataModule.gson.toJson(Message.Type.Text),
                status = status.ordinal, messageId = id, message = "{\"text\":\"$id\"}", isTyping = id == "s3", time = MessageEntity.Time(1L, 1L)
            ))
        }
        // Sending and Uploading turn to Failure, Sent is left as it is, and the typing flag on s3
        // is cleared.
        assertTrue(ResetRedundantMessagesUseCase(messages)().isSuccess)
        assertEquals(Message.Status.Failure, stored("jobs-chat5", "s1").status)
        assertEquals(Message.Status.Failure, stored("jobs-chat5", "s2").status)
        assertEquals(Message.Status.Sent, stored("jobs-chat5", "s3").status)
        assertFalse(stored("jobs-chat5", "s3").isTyping!!)
    }

    @Test
    fun theChatsUnreadCountTimeAndWaitingTextAndTheEndedChatsCleared() = runBlocking {
        // Creates three chats with statuses 2, 4 and 1, which the clear step below uses.
        CursorUtility.syncConversation(SalesIQChat("jobs-ack6", "jobs-chat6", "jobs-conv6", 1000L, 2))
        CursorUtility.syncConversation(SalesIQChat("jobs-ack7", "jobs-chat7", "jobs-conv7", 1000L, 4))
        CursorUtility.syncConversation(SalesIQChat("jobs-ack8", "jobs-chat8", "jobs-conv8", 1000L, 1))

        UpdateConversationUseCase(conversations)("jobs-chat6", 3)
        assertEquals(3, LiveChatUtil.getChat("jobs-chat6").unreadCount)
        // Sets chat6's last message time, which the get use case then returns as its data, 5000.
        UpdateLatestConversationTimeMessageUseCase(conversations)("jobs-chat6", 5000L)
        assertEquals(5000L, GetLatestConversationTimeMessageUseCase(conversations)("jobs-chat6").data)
        // The waiting text returned is the library's livechat_operator_waiting_response string.
        assertEquals(
            application.getString(com.zoho.livechat.android.R.string.livechat_operator_waiting_response),
            GetFlowMessageUseCase(conversations)("jobs-chat6", GetFlowMessageUseCase.Type.WaitingMessage).data
        )

        // Ended chats go but for the one kept; the open one stays.
        assertTrue(ClearConversationsUseCases(conversations).except(listOf("jobs-chat7")).data!!)
        // chat6, with status 2, is removed; chat7 survives through the except list, and chat8,
        // with status 1, stays.
        assertNull(LiveChatUtil.getChat("jobs-chat6"))
        assertEquals("jobs-conv7", LiveChatUtil.getChat("jobs-chat7").visitorid)
        assertEquals("jobs-conv8", LiveChatUtil.getChat("jobs-chat8").visitorid)
    }

    @Test
    fun aQuestionAskedAgainIsSentWhenItsConversationOpens() {
        // The setup matches askQuestion, except the question row is of type ReopenQuestion under
        // message id q9.
        CursorUtility.syncConversation(SalesIQChat("jobs-ack9", "temp_chid", null, 1000L, 1))
        runBlocking {
            dao.insertMessage(MessageEntity(
                acknowledgementKey = "jobs-ack9", conversationId = null, chatId = "temp_chid",
                messageType = DataModule.gson.toJson(Message.Type.ReopenQuestion), status = Message.Status.Sending.ordinal,
                messageId = "q9", message = "{\"text\":\"Still there?\"}", sender = "visitor", time = MessageEntity.Time(1000L, 1000L)
            ))
        }
        assertTrue(startConversation("jobs-ack9", "d1").isSuccess)
        val id = server.conversations.keys.single()
        // The reopened question is moved to the new chat and marked Sent, the same as a first
        // question.
        assertEquals(Message.Status.Sent, stored("chat_$id", "q9").status)
    }
}
