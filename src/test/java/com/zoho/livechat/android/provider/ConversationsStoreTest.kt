package com.zoho.livechat.android.provider

import com.zoho.livechat.android.models.SalesIQChat
import com.zoho.livechat.android.utils.LiveChatUtil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * Job: a conversation is kept in the library's older store (ZohoLDProvider, under the authority
 * the manifest gives it; Robolectric starts no providers by itself) and found again by its wms chat id, as the wms handlers look it up
 * (LiveChatUtil.getChatid, then getChat); a shown notification is remembered.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class ConversationsStoreTest {

    @Test
    fun conversationIsStoredUpdatedAndFoundByItsWmsChatId() {
        MobilistenInitProvider.setApplicationIfAbsent(RuntimeEnvironment.getApplication())
        Robolectric.setupContentProvider(ZohoLDProvider::class.java, "com.zoho.salesiq.siqlivechatprovider")
        assertNull(LiveChatUtil.getChatid("wms-1"))

        val chat = SalesIQChat("ack-1", "chat-1", "visitor-1", 1000L, 1)
        chat.rchatid = "wms-1"
        chat.question = "Hello"
        CursorUtility.syncConversation(chat)

        // A second sync of the same chat updates its row.
        chat.status = 2
        chat.unreadCount = 3
        CursorUtility.syncConversation(chat)

        assertEquals("chat-1", LiveChatUtil.getChatid("wms-1"))
        val stored = LiveChatUtil.getChat("chat-1")!!
        assertEquals("ack-1", stored.convID)
        assertEquals("visitor-1", stored.visitorid)
        assertEquals("Hello", stored.question)
        assertEquals(2, stored.status)
        assertEquals(3, stored.unreadCount)
        assertEquals("chat-1", LiveChatUtil.getChatFromConvID("ack-1")!!.chid)
        val resolver = RuntimeEnvironment.getApplication().contentResolver
        resolver.query(ZohoLDContract.ChatConversation.contenturi, null, null, null, null)!!.use {
            assertEquals(1, it.count)
        }

        assertFalse(LiveChatUtil.isNotificationShown("chat-1", 2000L))
        CursorUtility.insertPushNotification(resolver, "chat-1", "op1", "Operator", ZohoLDContract.NOTTYPE.WMS,
            null, null, "Hi", null, null, 2000L)
        assertTrue(LiveChatUtil.isNotificationShown("chat-1", 2000L))
    }
}
