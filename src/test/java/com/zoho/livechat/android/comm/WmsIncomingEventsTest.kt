/*
 * Checks what the library does with frames pushed over its wms connection. Each test pushes a
 * frame with a numeric type through server.wms, then polls until its effect shows in the message
 * table, the chat row, the preferences, the notifications or the local broadcasts. setUp registers
 * the "receivelivechat" receiver before init, so broadcasts sent while connecting are recorded. It
 * then waits until the connection is up with a session id and stores chat "chat1", whose wms id is
 * "wms1". Frames address that chat by "wms1", while stored rows are read back under "chat1".
 * LibraryStart owns the server and the Application and is closed after each test.
 */
package com.zoho.livechat.android.comm

import android.app.NotificationManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Looper
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.zoho.livechat.android.LibraryStart
import com.zoho.livechat.android.LibraryStart.Companion.await
import com.zoho.livechat.android.ZohoLiveChat
import com.zoho.livechat.android.config.DeviceConfig
import com.zoho.livechat.android.models.SalesIQChat
import com.zoho.livechat.android.modules.common.DataModule
import com.zoho.livechat.android.modules.conversations.data.wms.handlers.WmsConversationsEventsHandler
import com.zoho.livechat.android.modules.messages.data.repository.mapper.toDomainEntity
import com.zoho.livechat.android.modules.messages.domain.entities.Message
import com.zoho.livechat.android.provider.CursorUtility
import com.zoho.livechat.android.provider.ZohoLDProvider
import com.zoho.livechat.android.utils.LiveChatUtil
import com.zoho.salesiqembed.ZohoSalesIQ
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.util.Hashtable

/**
 * Job: what the wms server sends reaches the library's stores. After init the library opens its
 * wms connection (LDChatConfig.connectToWMS: wss:// to the address the REST stand-in hands out);
 * frames the wms stand-in pushes go LiveChatAdapter -> ChatMessageHandler ->
 * WmsConversationsEventsHandler into the messages store (Room) and the conversations store
 * (ZohoLDProvider).
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class WmsIncomingEventsTest {

    private lateinit var library: LibraryStart
    private val server get() = library.server
    private val application get() = library.application
    /**
     * Holds every "receivelivechat" intent in order of arrival; the tests search this list instead
     * of indexing into it.
     */
    private val broadcasts = mutableListOf<Intent>()

    @Before
    fun setUp() {
        library = LibraryStart()
        LocalBroadcastManager.getInstance(application).registerReceiver(object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                broadcasts.add(intent)
            }
        }, IntentFilter("receivelivechat"))
        library.init()
        // The session frame (mtype 0) is taken: its sid is kept and the chat screen is told.
        await { LiveChatAdapter.getStatus() == LiveChatAdapter.Status.CONNECTED && DeviceConfig.getPreferences().getString("sid", null) != null }
        assertTrue(server.wms.sessions.contains(DeviceConfig.getPreferences().getString("sid", null)))
        await { hasBroadcast("wmsconnect") }

        // Without this row the frames' chid "wms1" maps to no chat, and frames for a chid with no
        // chat row are dropped, as messageOfAChatNotKeptHereIsDropped shows.
        CursorUtility.syncConversation(SalesIQChat("ack1", "chat1", "conv1", 1000L, 2).apply { rchatid = "wms1" })
    }

    @After
    fun tearDown() {
        library.close()
    }

    /**
     * Idles the main looper first so queued broadcasts are delivered, then searches a copy of the
     * list; extra narrows the match, for example on chid or the typing flag.
     */
    private fun hasBroadcast(message: String, extra: (Intent) -> Boolean = { true }): Boolean {
        shadowOf(Looper.getMainLooper()).idle()
        return broadcasts.toList().any { it.getStringExtra("message") == message && extra(it) }
    }

    /**
     * Reads one message of chat1 under the ack key ack1, returning null until the frame has been
     * stored.
     */
    private fun stored(messageId: String) = runBlocking {
        DataModule.getDatabase().getMessagesDao().getMessage("ack1", "chat1", messageId)
    }

    /**
     * Builds a message frame body from operator op1, addressed by the wms id; msguid is "uid-"
     * plus the id, which the read receipt test refers back to.
     */
    private fun message(id: String, body: Any, time: Long) = Hashtable<String, Any>().apply {
        put("chid", "wms1")
        put("sender", "op1")
        put("dname", "Operator One")
        put("msg", body)
        put("msgid", id)
        put("msguid", "uid-$id")
        put("time", time)
    }

    @Test
    fun operatorTextReachesTheStores() {
        // Type 12 carries an operator message, here a text that should set the chat's last message
        // time to the frame's 5000.
        server.wms.push(12, message("m1", "Hello there", 5000L))
        await { stored("m1") != null && LiveChatUtil.getChat("chat1")!!.lastmsgtime == 5000L }

        val message = stored("m1")!!.toDomainEntity(application, DataModule.gson)
        assertEquals("Hello there", message.content)
        assertEquals(Message.Type.Text, message.messageType)
        assertEquals("op1", message.sender)
        assertEquals(5000L, message.serverTime)
        val chat = LiveChatUtil.getChat("chat1")!!
        // This single frame should produce one unread message, a badge of one and one posted
        // notification.
        assertEquals(1, chat.unreadCount)
        assertEquals(1, ZohoLiveChat.Notification.getBadgeCount())
        assertTrue(LiveChatUtil.isNotificationShown("chat1", 5000L))
        val notifications = application.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        assertEquals(1, shadowOf(notifications).size())
        await { hasBroadcast("refreshchat") { it.getStringExtra("chid") == "chat1" } }
    }

    @Test
    fun operatorAttachmentIsStoredAsAnImage() {
        val file = Hashtable<String, Any>().apply {
            put("content", "image/png")
            put("name", "photo.png")
            put("size", 2048)
            put("url", "/files/f1")
            put("fileId", "f1")
        }
        // Same type 12, but the body is a map whose content is image/png; it is stored as an Image
        // whose attachment keeps the name and size, with the int 2048 read back as 2048L.
        server.wms.push(20, message("m2", file, 6000L))
        await { stored("m2") != null && LiveChatUtil.getChat("chat1")!!.unreadCount == 1 }

        val message = stored("m2")!!.toDomainEntity(application, DataModule.gson)
        assertEquals(Message.Type.Image, message.messageType)
        assertEquals("photo.png", message.attachment!!.fileName)
        assertEquals(2048L, message.attachment!!.size)
        val notifications = application.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // The notification text names the operator by the frame's dname.
        assertEquals("Operator One shared an image", shadowOf(notifications).allNotifications[0].extras.getCharSequence("android.text").toString())
    }

    @Test
    fun operatorJoiningTheChatBecomesItsAttender() {
        val event = Hashtable<String, Any>().apply {
            put("module", "joinsupport")
            put("chid", "wms1")
            put("msgid", "i1")
            put("time", 7000L)
            put("msg", Hashtable<String, Any>().apply {
                put("mode", "JOIN_SUPPORT")
                put("opruser", Hashtable<String, Any>().apply {
                    put("name", "Operator Two")
                    put("id", "op2")
                })
            })
        }
        // Type 2 with module "joinsupport" makes the joining operator the chat's attender and
        // stores an info message under the frame's msgid.
        server.wms.push(2, event)
        await { LiveChatUtil.getChat("chat1")!!.attenderName == "Operator Two" }

        assertEquals("op2", LiveChatUtil.getChat("chat1")!!.attenderid)
        val message = stored("i1")!!.toDomainEntity(application, DataModule.gson)
        assertEquals(Message.Type.InfoMessage, message.messageType)
        assertEquals("Operator Two", message.infoMessage!!.operationUser!!.name)
    }

    @Test
    fun typingIsToldToTheChatScreen() {
        // Type 104 starts typing and 105 stops it; the broadcast carries the wms id "wms1" as its
        // chid.
        server.wms.push(104, Hashtable<String, Any>().apply { put("chid", "wms1") })
        await { hasBroadcast("ontyping") { it.getBooleanExtra("typing", false) && it.getStringExtra("chid") == "wms1" } }
        server.wms.push(105, Hashtable<String, Any>().apply { put("chid", "wms1") })
        // The default of true means only an intent that carries typing false matches, not one that
        // lacks the extra.
        await { hasBroadcast("ontyping") { !it.getBooleanExtra("typing", true) } }
    }

    @Test
    fun visitorDetailsChangedByTheOperatorAreKept() {
        // A type 2 frame with no module but with a VISITORDATA map updates the visitor's stored
        // name and email.
        server.wms.push(2, Hashtable<String, Any>().apply {
            put("chid", "wms1")
            put("msg", Hashtable<String, Any>().apply {
                put("VISITORDATA", Hashtable<String, Any>().apply {
                    put("name", "Ann")
                    put("email", "ann@example.com")
                })
            })
        })
        await { DeviceConfig.getPreferences().getString("visitor_email", null) == "ann@example.com" }
        assertEquals("Ann", LiveChatUtil.getVisitorName())
    }

    @Test
    fun messageOfAChatNotKeptHereIsDropped() {
        // m3 names a chid that no chat has, and m4 is pushed after it for the kept chat; the test
        // waits on m4 and then checks that m3 left neither a row nor a notification.
        server.wms.push(12, message("m3", "Not yours", 8000L).apply { put("chid", "other") })
        server.wms.push(12, message("m4", "Yours", 8100L))
        await { stored("m4") != null }
        assertFalse(runBlocking { DataModule.getDatabase().getMessagesDao().exists("other", "m3") })
        assertFalse(LiveChatUtil.isNotificationShown("other", 8000L))
    }

    @Test
    fun aFrameWithoutItsTypeDropsTheChannelWhichComesBackAndResumes() {
        val sid = DeviceConfig.getPreferences().getString("sid", null)
        // A frame with no mtype field breaks the connection.
        server.wms.pushRaw("{\"msg\":{\"chid\":\"wms1\"}}")
        // The library reconnects after 5 seconds, resuming its session.
        await { server.wms.connects.size >= 2 && LiveChatAdapter.getStatus() == LiveChatAdapter.Status.CONNECTED && server.wms.openCount() == 1 }
        // The reconnect carries the session id kept before the drop, and a message pushed
        // afterwards still arrives.
        assertEquals(sid, server.wms.connects.last().requestUrl!!.queryParameter("sid"))
        server.wms.push(12, message("m5", "Still here", 9000L))
        await { stored("m5") != null }
    }

    @Test
    fun unregisteringTheVisitorClosesTheConnection() {
        // Unregistering the visitor closes the wms socket and leaves the adapter DISCONNECTED.
        ZohoSalesIQ.unregisterVisitor(application)
        await { server.wms.openCount() == 0 }
        assertEquals(LiveChatAdapter.Status.DISCONNECTED, LiveChatAdapter.getStatus())
    }

    @Test
    fun readReceiptMarksTheMessageRead() {
        server.wms.push(12, message("m6", "Read me", 9500L))
        await { stored("m6") != null }
        // Type 2 with module "message_read" finds the message by the msguid inside msg, here
        // "uid-m6", and sets its read status.
        server.wms.push(2, Hashtable<String, Any>().apply {
            put("module", "message_read")
            put("msg", Hashtable<String, Any>().apply {
                put("chid", "wms1")
                put("msguid", "uid-m6")
            })
        })
        await { stored("m6")!!.readStatus == true }
    }

    @Test
    fun aChatOpenedForTheVisitorIsKept() {
        // Type 2 with module "addvisitor" creates a new chat row: chid becomes the chat id,
        // wms_chat_id the wms id, ack_key the convID, conversation_id the visitorid and
        // chat_status.state the status.
        server.wms.push(2, Hashtable<String, Any>().apply {
            put("module", "addvisitor")
            put("chid", "chat9")
            put("wms_chat_id", "wms9")
            put("conversation_id", "conv9")
            put("ack_key", "ack9")
            put("intime", 12000L)
            put("question", "Can you help?")
            put("chat_status", Hashtable<String, Any>().apply { put("state", 1) })
        })
        await { LiveChatUtil.getChatid("wms9") == "chat9" }
        val chat = LiveChatUtil.getChat("chat9")!!
        assertEquals("ack9", chat.convID)
        assertEquals("conv9", chat.visitorid)
        assertEquals("Can you help?", chat.question)
        assertEquals(1, chat.status)
        await { hasBroadcast("refreshchat") { it.getStringExtra("chid") == "chat9" } }
    }
}
