package com.zoho.livechat.android.modules.messages.ui

import android.Manifest
import android.app.Activity
import android.app.TimePickerDialog
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.location.Location
import android.location.LocationManager
import android.media.MediaMetadataRetriever
import android.net.Uri
import android.os.Looper
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.DatePicker
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.google.gson.JsonParser
import com.zoho.commons.SIQChatActionRegistry
import com.zoho.livechat.android.R
import com.zoho.livechat.android.LibraryStart
import com.zoho.livechat.android.LibraryStart.Companion.await
import com.zoho.livechat.android.SalesIQCustomAction
import com.zoho.livechat.android.ZohoLiveChat
import com.zoho.livechat.android.comm.LiveChatAdapter
import com.zoho.livechat.android.config.DeviceConfig
import com.zoho.livechat.android.listeners.SalesIQActionListener
import com.zoho.livechat.android.modules.common.DataModule
import com.zoho.livechat.android.modules.messages.data.local.entities.MessageEntity
import com.zoho.livechat.android.modules.messages.data.repository.mapper.toDomainEntity
import com.zoho.livechat.android.modules.messages.domain.entities.Message
import com.zoho.livechat.android.ui.activities.ArticlesActivity
import com.zoho.livechat.android.ui.activities.ChatActivity
import com.zoho.livechat.android.ui.customviews.slider.RangeSeekBar
import com.zoho.livechat.android.utils.AudioPlayer
import com.zoho.livechat.android.utils.AudioSeekbarHandler
import com.zoho.livechat.android.utils.ImageUtils
import com.zoho.livechat.android.utils.LiveChatUtil
import com.zoho.livechat.android.utils.SalesIQCache
import com.zoho.salesiqembed.ZohoSalesIQ
import com.zoho.salesiq.StartApp
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowMediaMetadataRetriever
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.ShadowToast
import org.robolectric.shadows.util.DataSource
import java.io.File
import java.time.Duration
import java.util.Calendar
import java.util.Hashtable

/**
 * The chat screen as the library opens it (ZohoSalesIQ.Chat.show -> ChatActivity -> ChatFragment),
 * against the REST and wms stand-ins after ZohoSalesIQ.init gave the device its visitor: the
 * visitor's first text opens the conversation and later texts are sent in it, a picked file is
 * sent with its message, the operator's reply, image and typing over wms show, the operator's
 * voice message is downloaded and played from its row, the operator's request for the app's
 * logs shows its row, a bot's widget
 * (options, several options, a name, e-mail or web address field, a like, a phrase, a phone
 * number with its country's code, a drop-down, a slider, a calendar's date and time or range, a
 * time slot, a location) is
 * answered from its row, a bot's links card opens its links and hands its client actions to the app, a bot's
 * articles card opens the article tapped, a bot's products card opens a product's link, an article shared in the chat
 * opens, the visitor ends the chat, and the ended chat is rated on its feedback card (the host's
 * chat listener hears the rating).
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(sdk = [35])
class ChatScreenTest {

    private lateinit var library: LibraryStart
    private val server get() = library.server
    private val application get() = library.application
    private var controller: ActivityController<ChatActivity>? = null

    @Before
    fun setUp() {
        // An earlier test's Glide (the media library's tests) keeps that test's Application.
        Glide.tearDown()
        library = LibraryStart()
        library.init()
        await { LiveChatAdapter.getStatus() == LiveChatAdapter.Status.CONNECTED }
    }

    @After
    fun tearDown() {
        controller?.pause()?.stop()?.destroy()
        // The audio player and the audio rows' positions and listeners are static.
        AudioPlayer.closeMediaPlayer()
        AudioPlayer::class.java.getDeclaredField("currentlyPlaying").apply { isAccessible = true }.set(null, null)
        for (name in listOf("PROGRESS", "LISTENERS")) {
            (AudioSeekbarHandler::class.java.getDeclaredField(name).apply { isAccessible = true }.get(null) as MutableMap<*, *>).clear()
        }
        // The image row's loader keeps the first Application it is given.
        Glide.tearDown()
        library.close()
    }

    /** Opens the chat screen the way the host app does, on a new chat. */
    private fun openChat(): ChatActivity {
        ZohoSalesIQ.Chat.show()
        val intent = shadowOf(application).nextStartedActivity
        assertEquals(ChatActivity::class.java.name, intent.component!!.className)
        controller = Robolectric.buildActivity(ChatActivity::class.java, intent).setup()
        return controller!!.get()
    }

    private fun send(activity: Activity, text: String) {
        activity.findViewById<EditText>(R.id.siq_chat_message_input).setText(text)
        activity.findViewById<View>(R.id.siq_chat_send).performClick()
    }

    /** The texts the chat's rows show, top to bottom. */
    private fun shownTexts(activity: Activity): List<String> {
        shadowOf(Looper.getMainLooper()).idle()
        // Laid out as the window is, so that the list makes its rows.
        val root = activity.window.decorView
        val metrics = activity.resources.displayMetrics
        root.measure(View.MeasureSpec.makeMeasureSpec(metrics.widthPixels, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(metrics.heightPixels, View.MeasureSpec.EXACTLY))
        root.layout(0, 0, metrics.widthPixels, metrics.heightPixels)
        val list = activity.findViewById<RecyclerView>(R.id.siq_chat_list)
        return (0 until list.childCount).mapNotNull { i ->
            val row = list.getChildAt(i)
            (row.findViewById<TextView>(R.id.siq_msg_text) ?: row.findViewById(R.id.siq_msg_feedback) ?: row.findViewById<TextView?>(R.id.siq_info_msg))?.text?.toString()
        }
    }

    /**
     * Opens the chat and asks its question: the conversation is opened with the server, and the
     * screen shows the department the chat is in once it has the opened chat.
     */
    private fun openConversation(activity: ChatActivity, question: String): String {
        send(activity, question)
        await { server.conversations.size == 1 && activity.supportActionBar!!.subtitle == "Support" }
        return server.conversations.keys.single()
    }

    @Test
    fun theVisitorAsksAQuestionThenSendsATextInTheOpenedConversation() {
        val activity = openChat()
        val id = openConversation(activity, "How do I pay?")
        val opened = server.conversations[id]!!
        assertEquals("How do I pay?", opened["question"])
        assertEquals("d1", opened["department_id"])
        await { shownTexts(activity).contains("How do I pay?") }

        send(activity, "Card or cash?")
        @Suppress("UNCHECKED_CAST")
        await { (opened["messages"] as List<Hashtable<String, Any>>?)?.any { it["text"] == "Card or cash?" } == true }
        await { shownTexts(activity) == listOf("How do I pay?", "Card or cash?") }
        val chat = LiveChatUtil.getChatFromConvID(opened["acknowledgement_key"] as String)!!
        assertEquals("chat_$id", chat.chid)
    }

    /**
     * The rows of one day show the day's separator once, above the first row (it showed above
     * every row: the rows the chat stores itself went without the time of the row before them).
     */
    @Test
    fun theRowsOfOneDayShowTheirDaySeparatorOnce() {
        val activity = openChat()
        openConversation(activity, "Are you open today?")
        send(activity, "Until when?")
        await { shownTexts(activity) == listOf("Are you open today?", "Until when?") }
        shadowOf(activity).clickMenuItem(R.id.siq_menu_end_chat)
        await { shownTexts(activity).lastOrNull() == activity.getString(R.string.livechat_feedback_thanking) }
        val list = activity.findViewById<RecyclerView>(R.id.siq_chat_list)
        val separators = (0 until list.childCount).map { list.getChildAt(it).findViewById<View>(R.id.time_group).visibility == View.VISIBLE }
        assertEquals(listOf(true, false, false, false), separators)
    }

    @Test
    fun aRefusedQuestionIsShownFailedAndTheVisitorIsTold() {
        val activity = openChat()
        server.visitors.clear()
        send(activity, "Hello?")
        await { ShadowToast.showedToast(activity.getString(R.string.livechat_chat_start_failed)) }
        assertTrue(server.conversations.isEmpty())
    }

    @Test
    fun aPickedFileIsSentWithItsMessage() {
        val activity = openChat()
        val id = openConversation(activity, "Here is my receipt")
        val picked = File(application.cacheDir, "receipt.txt").apply { writeText("total 42") }

        activity.findViewById<View>(R.id.siq_chat_attach).performClick()
        val request = shadowOf(activity).nextStartedActivityForResult
        assertEquals(Intent.ACTION_GET_CONTENT, request.intent.action)
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(picked)))

        @Suppress("UNCHECKED_CAST")
        val messages = { server.conversations[id]!!["messages"] as List<Hashtable<String, Any>>? }
        await { messages()?.any { it["message_type"] == "file" } == true }
        val sent = messages()!!.single { it["message_type"] == "file" }
        assertEquals(true, (sent["file_name"] as String).startsWith("receipt_"))
        assertArrayEquals("total 42".toByteArray(), sent["file"] as ByteArray)
        await { shownTexts(activity).last() == "receipt.txt" }
    }

    @Test
    fun theOperatorsReplyOverWmsIsShown() {
        val activity = openChat()
        val id = openConversation(activity, "Anyone there?")
        server.wms.push(12, Hashtable<String, Any>().apply {
            put("chid", "wms_$id")
            put("sender", "op1")
            put("dname", "Operator One")
            put("msg", "Yes, how can I help?")
            put("msgid", "r1")
            put("msguid", "uid-r1")
            put("time", System.currentTimeMillis())
        })
        await { shownTexts(activity) == listOf("Anyone there?", "Yes, how can I help?") }
    }

    /** The chat's shown row that holds the view of this id, if any. */
    private fun rowWith(activity: Activity, id: Int): View? {
        shownTexts(activity)
        val list = activity.findViewById<RecyclerView>(R.id.siq_chat_list)
        return (0 until list.childCount).map { list.getChildAt(it) }.singleOrNull { it.findViewById<View>(id) != null }
    }

    /**
     * The bot's message over wms with its widget (meta), after the bot has picked the chat up over
     * wms (module pickupsupport, the chat's state open, 2): the chat takes the bot as its attender
     * and that state.
     */
    private fun pushBotWidget(id: String, text: String, meta: Map<String, Any>) {
        server.wms.push(2, Hashtable<String, Any>().apply {
            put("module", "pickupsupport")
            put("chid", "wms_$id")
            put("sender", "siq_b1")
            put("dname", "Helper Bot")
            put("chat_status", Hashtable<String, Any>().apply { put("state", 2) })
            put("time", System.currentTimeMillis())
        })
        await { LiveChatUtil.getChat("chat_$id")!!.status == 2 }
        assertEquals("Helper Bot", LiveChatUtil.getChat("chat_$id")!!.attenderName)
        server.wms.push(12, Hashtable<String, Any>().apply {
            put("chid", "wms_$id")
            put("sender", "siq_b1")
            put("dname", "Helper Bot")
            put("msg", text)
            put("meta", meta)
            put("msgid", "w1")
            put("msguid", "uid-w1")
            put("time", System.currentTimeMillis())
        })
    }

    @Suppress("UNCHECKED_CAST")
    private fun sentMessages(id: String) = server.conversations[id]!!["messages"] as List<Hashtable<String, Any>>? ?: emptyList()

    /**
     * A bot's single-select widget shows its options under its text; the option tapped is sent as
     * the visitor's message (the widget's type, the option and its id as what it answers), and the
     * options go once it is no longer the last message.
     */
    @Test
    fun aBotsSelectionWidgetShowsItsOptionsAndTheOneTappedIsSentAsTheVisitorsAnswer() {
        val activity = openChat()
        val id = openConversation(activity, "I want to pay")
        pushBotWidget(id, "How would you like to pay?", mapOf("input_card" to mapOf("type" to "select",
            "options" to listOf(mapOf("text" to "Card", "id" to "o1"), mapOf("text" to "Cash", "id" to "o2")))))
        val options = { rowWith(activity, R.id.siq_chat_card_options)?.findViewById<ViewGroup>(R.id.siq_chat_card_options) }
        await { options()?.visibility == View.VISIBLE }
        val card = rowWith(activity, R.id.siq_chat_card_options)!!
        assertEquals("How would you like to pay?", card.findViewById<TextView>(R.id.siq_selection_widget_card_text).text.toString())
        val chips = findTextViews(options()!!)
        assertEquals(listOf("Card", "Cash"), chips.map { it.text.toString() })

        (chips[0].parent as View).performClick()
        await { sentMessages(id).any { it["text"] == "Card" } }
        val answer = JsonParser.parseString(sentMessages(id).single { it["text"] == "Card" }["responded_message"] as String).asJsonObject
        assertEquals("select", answer["type"].asString)
        assertEquals("Card", answer["value"].asString)
        assertEquals("o1", answer["id"].asString)
        await { shownTexts(activity).lastOrNull() == "Card" }
        assertEquals(View.GONE, options()!!.visibility)
    }

    /**
     * A bot's message with suggestions shows them under its text; the one tapped is sent as the
     * visitor's text.
     */
    @Test
    fun aBotsSuggestionTappedIsSentAsTheVisitorsText() {
        val activity = openChat()
        val id = openConversation(activity, "Can I change my order?")
        pushBotWidget(id, "What would you like to change?", mapOf("suggestions" to listOf("Address", "Items")))
        // Every text row has the list; the bot's shows it.
        val suggestions = {
            shownTexts(activity)
            val list = activity.findViewById<RecyclerView>(R.id.siq_chat_list)
            (0 until list.childCount).mapNotNull { list.getChildAt(it).findViewById<RecyclerView>(R.id.siq_suggestions_list) }.singleOrNull { it.visibility == View.VISIBLE }
        }
        await { suggestions()?.childCount == 2 }
        val chips = findTextViews(suggestions()!!)
        assertEquals(listOf("Address", "Items"), chips.map { it.text.toString() })

        (chips[1].parent as View).performClick()
        await { sentMessages(id).any { it["text"] == "Items" } }
        await { shownTexts(activity).takeLast(2) == listOf("What would you like to change?", "Items") }
    }

    /**
     * A bot's e-mail widget refuses an address its own check finds invalid (its error shows and
     * nothing is sent) and sends a valid one as the visitor's message.
     */
    @Test
    fun aBotsEmailWidgetRefusesAnInvalidAddressAndSendsAValidOne() {
        val activity = openChat()
        val id = openConversation(activity, "Please mail me the invoice")
        pushBotWidget(id, "Your e-mail address?", mapOf("input_card" to mapOf("type" to "email", "placeholder" to "name@example.com")))
        val field = { rowWith(activity, R.id.siq_chat_card_input_email_edittext)?.findViewById<EditText>(R.id.siq_chat_card_input_email_edittext) }
        await { field()?.isShown == true }
        val row = rowWith(activity, R.id.siq_chat_card_input_email_edittext)!!
        assertEquals("name@example.com", field()!!.hint.toString())

        field()!!.setText("ana@example")
        row.findViewById<View>(R.id.siq_chat_card_input_send_button).performClick()
        val error = row.findViewById<TextView>(R.id.siq_chat_card_input_errorview)
        assertEquals(View.VISIBLE, error.visibility)
        assertEquals(activity.getString(R.string.livechat_messages_prechatform_traditional_email_error), error.text.toString())

        field()!!.setText(" ana@example.com ")
        assertEquals(View.GONE, error.visibility)
        row.findViewById<View>(R.id.siq_chat_card_input_send_button).performClick()
        await { sentMessages(id).any { it["text"] == "ana@example.com" } }
        assertEquals(listOf("ana@example.com"), sentMessages(id).map { it["text"] })
        val answer = JsonParser.parseString(sentMessages(id).single()["responded_message"] as String).asJsonObject
        assertEquals("email", answer["type"].asString)
        await { shownTexts(activity).lastOrNull() == "ana@example.com" }
    }

    /**
     * A bot's multiple-select widget keeps the options tapped until its button: with fewer than its
     * minimum picked the button only tells the visitor so; then the picks go as one message (their
     * texts joined, the widget's type and the picked options as what it answers).
     */
    @Test
    fun aBotsMultipleSelectionSendsTheOptionsPickedOnceItsMinimumIsMet() {
        val activity = openChat()
        val id = openConversation(activity, "Add toppings")
        pushBotWidget(id, "Which toppings?", mapOf("input_card" to mapOf("type" to "multiple-select", "min_selection" to 2,
            "options" to listOf(mapOf("text" to "Olives", "id" to "t1"), mapOf("text" to "Basil", "id" to "t2"), mapOf("text" to "Corn", "id" to "t3")))))
        val options = { rowWith(activity, R.id.siq_chat_card_options)?.findViewById<ViewGroup>(R.id.siq_chat_card_options) }
        await { options()?.visibility == View.VISIBLE }
        val row = rowWith(activity, R.id.siq_chat_card_options)!!
        val chips = findTextViews(options()!!)
        assertEquals(listOf("Olives", "Basil", "Corn"), chips.map { it.text.toString() })

        (chips[2].parent as View).performClick()
        row.findViewById<View>(R.id.siq_chat_card_button).performClick()
        assertEquals(activity.getString(R.string.minimum_selections_is_required, 2), ShadowToast.getTextOfLatestToast())
        (chips[0].parent as View).performClick()
        row.findViewById<View>(R.id.siq_chat_card_button).performClick()
        await { sentMessages(id).any { it["text"] == "Corn, Olives" } }
        assertEquals(listOf("Corn, Olives"), sentMessages(id).map { it["text"] })
        val answer = JsonParser.parseString(sentMessages(id).single()["responded_message"] as String).asJsonObject
        assertEquals("multiple-select", answer["type"].asString)
        assertEquals(JsonParser.parseString("[{\"id\":\"t3\",\"text\":\"Corn\"},{\"id\":\"t1\",\"text\":\"Olives\"}]"), JsonParser.parseString(answer["value"].asString))
        await { shownTexts(activity).lastOrNull() == "Corn, Olives" }
    }

    /** A bot's name widget refuses a blank name (its error shows) and sends a typed one. */
    @Test
    fun aBotsNameWidgetRefusesABlankNameAndSendsATypedOne() {
        val activity = openChat()
        val id = openConversation(activity, "Hello")
        pushBotWidget(id, "What is your name?", mapOf("input_card" to mapOf("type" to "name", "placeholder" to "Your name")))
        val field = { rowWith(activity, R.id.siq_chat_card_input_name_edittext)?.findViewById<EditText>(R.id.siq_chat_card_input_name_edittext) }
        await { field()?.isShown == true }
        val row = rowWith(activity, R.id.siq_chat_card_input_name_edittext)!!
        assertEquals("What is your name?", row.findViewById<TextView>(R.id.siq_input_name_card_text).text.toString())
        assertEquals("Your name", field()!!.hint.toString())

        field()!!.setText("  ")
        row.findViewById<View>(R.id.siq_chat_card_input_send_button).performClick()
        val error = row.findViewById<TextView>(R.id.siq_chat_card_input_errorview)
        assertEquals(activity.getString(R.string.livechat_messages_prechatform_traditional_name_error), error.text.toString())
        assertEquals(View.VISIBLE, error.visibility)

        field()!!.setText(" Ana Lopez ")
        row.findViewById<View>(R.id.siq_chat_card_input_send_button).performClick()
        await { sentMessages(id).any { it["text"] == "Ana Lopez" } }
        assertEquals(listOf("Ana Lopez"), sentMessages(id).map { it["text"] })
        val answer = JsonParser.parseString(sentMessages(id).single()["responded_message"] as String).asJsonObject
        assertEquals("name", answer["type"].asString)
        assertEquals("Ana Lopez", answer["value"].asString)
        await { shownTexts(activity).lastOrNull() == "Ana Lopez" }
    }

    /** A bot's URL widget refuses text that is no web address (its error shows) and sends an address. */
    @Test
    fun aBotsUrlWidgetRefusesAnInvalidAddressAndSendsAValidOne() {
        val activity = openChat()
        val id = openConversation(activity, "Please check my shop")
        pushBotWidget(id, "Your shop's address?", mapOf("input_card" to mapOf("type" to "url", "placeholder" to "https://")))
        val field = { rowWith(activity, R.id.siq_chat_card_input_url_edittext)?.findViewById<EditText>(R.id.siq_chat_card_input_url_edittext) }
        await { field()?.isShown == true }
        val row = rowWith(activity, R.id.siq_chat_card_input_url_edittext)!!
        assertEquals("Your shop's address?", row.findViewById<TextView>(R.id.siq_input_url_card_text).text.toString())

        field()!!.setText("my shop")
        row.findViewById<View>(R.id.siq_chat_card_input_send_button).performClick()
        val error = row.findViewById<TextView>(R.id.siq_chat_card_input_errorview)
        assertEquals(View.VISIBLE, error.visibility)
        assertEquals(activity.getString(R.string.livechat_widgets_input_url_error), error.text.toString())

        field()!!.setText("https://shop.example.com")
        assertEquals(View.GONE, error.visibility)
        row.findViewById<View>(R.id.siq_chat_card_input_send_button).performClick()
        await { sentMessages(id).any { it["text"] == "https://shop.example.com" } }
        assertEquals(listOf("https://shop.example.com"), sentMessages(id).map { it["text"] })
        val answer = JsonParser.parseString(sentMessages(id).single()["responded_message"] as String).asJsonObject
        assertEquals("https://shop.example.com", answer["value"].asString)
        await { shownTexts(activity).lastOrNull() == "https://shop.example.com" }
    }

    /** A bot's like widget sends the visitor's like as a thumbs-up with the value true. */
    @Test
    fun aBotsLikeWidgetSendsTheVisitorsLike() {
        val activity = openChat()
        val id = openConversation(activity, "Thanks")
        pushBotWidget(id, "Was this helpful?", mapOf("input_card" to mapOf("type" to "like")))
        val like = { rowWith(activity, R.id.siq_chat_card_like_parent)?.findViewById<View>(R.id.siq_chat_card_like_parent) }
        await { like()?.isShown == true }
        assertEquals("Was this helpful?", rowWith(activity, R.id.siq_chat_card_like_parent)!!.findViewById<TextView>(R.id.siq_widget_like_flex_card_text).text.toString())

        like()!!.performClick()
        await { sentMessages(id).isNotEmpty() }
        assertEquals(listOf(":thumbsup:"), sentMessages(id).map { it["text"] })
        val answer = JsonParser.parseString(sentMessages(id).single()["responded_message"] as String).asJsonObject
        assertEquals("like", answer["type"].asString)
        assertEquals("true", answer["value"].asString)
        await { like()?.isShown == false }
    }

    /** A bot's phrases show as chips under its text; the one tapped is sent as the visitor's text. */
    @Test
    fun aBotsPhraseTappedIsSentAsTheVisitorsText() {
        val activity = openChat()
        val id = openConversation(activity, "I have a question")
        pushBotWidget(id, "You can ask me", mapOf("display_card" to mapOf("phrases" to listOf(mapOf("text" to "Where is my order?"), mapOf("text" to "Opening hours")))))
        val phrases = { rowWith(activity, R.id.siq_phrases_flowlayout)?.findViewById<ViewGroup>(R.id.siq_phrases_flowlayout) }
        await { phrases()?.visibility == View.VISIBLE }
        assertEquals("You can ask me", rowWith(activity, R.id.siq_phrases_flowlayout)!!.findViewById<TextView>(R.id.siq_chat_card_text).text.toString())
        val chips = findTextViews(phrases()!!)
        assertEquals(listOf("Where is my order?", "Opening hours"), chips.map { it.text.toString() })

        (chips[1].parent as View).performClick()
        await { sentMessages(id).any { it["text"] == "Opening hours" } }
        assertEquals(listOf("Opening hours"), sentMessages(id).map { it["text"] })
        await { shownTexts(activity).lastOrNull() == "Opening hours" }
    }

    /**
     * A bot's drop-down widget opens its options in a dialog from its field; the option picked
     * there is sent, once submitted, as the visitor's message (the widget's type and the picked
     * options as what it answers), and the dialog closes.
     */
    @Test
    fun aBotsDropDownOptionPickedInItsDialogIsSentAsTheVisitorsAnswer() {
        val activity = openChat()
        val id = openConversation(activity, "Which plans are there?")
        pushBotWidget(id, "Pick your plan", mapOf("input_card" to mapOf("type" to "drop-down", "placeholder" to "Choose a plan",
            "options" to listOf(mapOf("label" to "Basic", "value" to "b"), mapOf("label" to "Pro", "value" to "p")))))
        val field = { rowWith(activity, R.id.siq_chat_card_dropdown_parent)?.findViewById<View>(R.id.siq_chat_card_dropdown_parent) }
        await { field()?.visibility == View.VISIBLE }
        assertEquals("Choose a plan", field()!!.findViewById<TextView>(R.id.siq_chat_card_dropdown_edittext).text.toString())

        field()!!.performClick()
        await { (ShadowDialog.getLatestDialog() as? AlertDialog)?.isShowing == true }
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        val options = {
            shadowOf(Looper.getMainLooper()).idle()
            val root = dialog.window!!.decorView
            root.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY))
            root.layout(0, 0, 1000, 1600)
            val list = dialog.findViewById<RecyclerView>(R.id.siq_dialog_dropdown_recyclerview)!!
            (0 until list.childCount).map { list.getChildAt(it) }
        }
        await { options().size == 2 }
        assertEquals(listOf("Basic", "Pro"), options().map { it.findViewById<TextView>(R.id.siq_dropdown_label_name).text.toString() })
        options()[1].performClick()
        dialog.findViewById<View>(R.id.siq_dialog_dropdown_submit)!!.performClick()

        await { sentMessages(id).any { it["text"] == "Pro" } }
        assertTrue(!dialog.isShowing)
        val answer = JsonParser.parseString(sentMessages(id).single { it["text"] == "Pro" }["responded_message"] as String).asJsonObject
        assertEquals("drop-down", answer["type"].asString)
        assertEquals(JsonParser.parseString("[{\"value\":\"p\",\"label\":\"Pro\"}]"), JsonParser.parseString(answer["value"].asString))
        await { shownTexts(activity).lastOrNull() == "Pro" }
    }

    /**
     * A bot's phone widget takes the country picked in its picker (searched by name) as the
     * number's code, refuses a number its own check finds invalid (its error shows and nothing is
     * sent) and sends a valid one with the code as the visitor's message.
     */
    @Test
    fun aBotsPhoneWidgetRefusesAnInvalidNumberAndSendsAValidOneWithThePickedCountrysCode() {
        val activity = openChat()
        val id = openConversation(activity, "Please call me back")
        pushBotWidget(id, "Your phone number?", mapOf("input_card" to mapOf("type" to "tel", "placeholder" to "Phone number")))
        val field = { rowWith(activity, R.id.siq_chat_card_input_phone_edittext)?.findViewById<EditText>(R.id.siq_chat_card_input_phone_edittext) }
        await { field()?.isShown == true }
        val row = rowWith(activity, R.id.siq_chat_card_input_phone_edittext)!!
        assertEquals("Phone number", field()!!.hint.toString())

        row.findViewById<View>(R.id.siq_chat_card_input_ccode).performClick()
        await { (ShadowDialog.getLatestDialog() as? AlertDialog)?.isShowing == true }
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        dialog.findViewById<EditText>(R.id.siq_chat_card_input_phone_countries_search)!!.setText("india")
        val countries = {
            shadowOf(Looper.getMainLooper()).idle()
            val root = dialog.window!!.decorView
            root.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY))
            root.layout(0, 0, 1000, 1600)
            val list = dialog.findViewById<RecyclerView>(R.id.siq_chat_card_input_phone_countries)!!
            (0 until list.childCount).map { list.getChildAt(it) }
        }
        await { countries().any { it.findViewById<TextView>(R.id.siq_countries_name).text.toString() == "India (+91)" } }
        countries().single { it.findViewById<TextView>(R.id.siq_countries_name).text.toString() == "India (+91)" }.performClick()
        assertTrue(!dialog.isShowing)
        assertEquals("+91", row.findViewById<TextView>(R.id.siq_chat_card_input_ccode_text).text.toString())

        field()!!.setText("12345")
        row.findViewById<View>(R.id.siq_chat_card_input_send_button).performClick()
        val error = row.findViewById<TextView>(R.id.siq_chat_card_input_errorview)
        assertEquals(View.VISIBLE, error.visibility)
        assertEquals(activity.getString(R.string.livechat_messages_prechatform_traditional_phone_error), error.text.toString())

        field()!!.setText("9876543210")
        row.findViewById<View>(R.id.siq_chat_card_input_send_button).performClick()
        await { sentMessages(id).any { it["text"] == "+91 9876543210" } }
        assertEquals(listOf("+91 9876543210"), sentMessages(id).map { it["text"] })
        val answer = JsonParser.parseString(sentMessages(id).single()["responded_message"] as String).asJsonObject
        assertEquals("tel", answer["type"].asString)
        await { shownTexts(activity).lastOrNull() == "+91 9876543210" }
    }

    /**
     * A bot's slider shows its values' ends and the chosen value; the value the visitor moves it
     * to is shown and, on done, sent as the visitor's message.
     */
    @Test
    fun aBotsSliderValueSetIsSentAsTheVisitorsAnswer() {
        val activity = openChat()
        val id = openConversation(activity, "I need a table")
        pushBotWidget(id, "How many seats?", mapOf("input_card" to mapOf("type" to "slider", "values" to listOf("2", "4", "6"))))
        val bar = { rowWith(activity, R.id.siq_slider_seekbar)?.findViewById<RangeSeekBar>(R.id.siq_slider_seekbar) }
        await { bar()?.isShown == true }
        val row = rowWith(activity, R.id.siq_slider_seekbar)!!
        assertEquals("How many seats?", row.findViewById<TextView>(R.id.siq_chat_card_text).text.toString())
        assertEquals(listOf("2", "6"), listOf(R.id.siq_slider_seekbar_start, R.id.siq_slider_seekbar_end).map { row.findViewById<TextView>(it).text.toString() })
        val indicator = row.findViewById<TextView>(R.id.siq_chat_card_slider_indicator_text)
        assertEquals("2", indicator.text.toString())

        // The middle of the bar is its middle value.
        val seekBar = bar()!!
        val x = seekBar.width / 2f
        val y = seekBar.height / 2f
        seekBar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0))
        seekBar.dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_UP, x, y, 0))
        assertEquals("4", indicator.text.toString())

        row.findViewById<View>(R.id.siq_chat_card_button).performClick()
        await { sentMessages(id).any { it["text"] == "4" } }
        val answer = JsonParser.parseString(sentMessages(id).single { it["text"] == "4" }["responded_message"] as String).asJsonObject
        assertEquals("slider", answer["type"].asString)
        assertEquals("4", answer["value"].asString)
        await { shownTexts(activity).lastOrNull() == "4" }
    }

    /** Taps the calendar row's button and waits for its picker (the row opens it 200 ms later). */
    private fun openCalendarPicker(activity: Activity, text: String, label: String) {
        val button = { rowWith(activity, R.id.siq_chat_card_type_calendar)?.findViewById<View>(R.id.siq_chat_card_button) }
        await { button()?.visibility == View.VISIBLE }
        val row = rowWith(activity, R.id.siq_chat_card_type_calendar)!!
        assertEquals(text, row.findViewById<TextView>(R.id.siq_chat_calendar_card_text).text.toString())
        assertEquals(label, row.findViewById<TextView>(R.id.siq_chat_card_button_text).text.toString())
        button()!!.performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
        await { activity.findViewById<DatePicker>(R.id.siq_calendar_start_date)?.isShown == true }
    }

    /**
     * A bot's calendar widget opens its picker from its row; the day and time picked there are
     * sent, once done, as the visitor's message ("dd/MM/yyyy hh:mm a", the widget's type and the
     * picked time's milliseconds as what it answers), and the picker closes.
     */
    @Test
    fun aBotsCalendarDateAndTimePickedInItsPickerAreSentAsTheVisitorsAnswer() {
        val activity = openChat()
        val id = openConversation(activity, "Can I book a visit?")
        pushBotWidget(id, "When would you like to come?", mapOf("input_card" to mapOf("type" to "calendar", "time" to true, "label" to "Pick a day")))
        openCalendarPicker(activity, "When would you like to come?", "Pick a day")
        assertEquals("Pick a day", activity.findViewById<TextView>(R.id.siq_calendar_title).text.toString())
        assertEquals(View.GONE, activity.findViewById<View>(R.id.siq_calendar_end_date).visibility)

        activity.findViewById<DatePicker>(R.id.siq_calendar_start_date).updateDate(2027, 0, 15)
        activity.findViewById<View>(R.id.siq_calendar_start_time).performClick()
        val timePicker = ShadowDialog.getLatestDialog() as TimePickerDialog
        timePicker.updateTime(10, 30)
        timePicker.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        assertEquals("10:30 AM", activity.findViewById<TextView>(R.id.siq_calendar_start_time).text.toString())
        screenshot(activity, "chat-calendar-picker")
        activity.findViewById<View>(R.id.siq_calendar_submit).performClick()

        await { sentMessages(id).any { it["text"] == "15/01/2027 10:30 AM" } }
        val answer = JsonParser.parseString(sentMessages(id).single()["responded_message"] as String).asJsonObject
        assertEquals("calendar", answer["type"].asString)
        val picked = Calendar.getInstance().apply { clear(); set(2027, 0, 15, 10, 30) }.timeInMillis
        assertEquals(JsonParser.parseString("{\"date\":\"$picked\"}"), JsonParser.parseString(answer["value"].asString))
        await { activity.findViewById<View>(R.id.siq_calendar_start_date) == null }
        await { shownTexts(activity).lastOrNull() == "15/01/2027 10:30 AM" }
    }

    /**
     * A bot's range calendar takes a start and an end day within the card's bounds: the end can
     * not come before the start (a later start moves it), and the range is sent as "start - end"
     * with both days' milliseconds.
     */
    @Test
    fun aBotsRangeCalendarKeepsItsEndFromBeforeItsStartAndSendsTheRange() {
        val activity = openChat()
        val id = openConversation(activity, "I need a room")
        val day = { d: Int -> Calendar.getInstance().apply { clear(); set(2027, 2, d) }.timeInMillis }
        pushBotWidget(id, "Which nights?", mapOf("input_card" to mapOf("type" to "range-calendar", "from" to day(1).toString(), "to" to day(31).toString())))
        openCalendarPicker(activity, "Which nights?", activity.getString(R.string.livechat_widgets_calendar_schedule))
        val startDate = activity.findViewById<DatePicker>(R.id.siq_calendar_start_date)
        val endDate = activity.findViewById<DatePicker>(R.id.siq_calendar_end_date)
        assertEquals(View.GONE, activity.findViewById<View>(R.id.siq_calendar_start_time).visibility)
        assertEquals(day(1), startDate.minDate)
        assertEquals(day(31), endDate.maxDate)
        // Today is before the card's first day: both ends start on it.
        assertEquals(listOf(2027, 2, 1), listOf(endDate.year, endDate.month, endDate.dayOfMonth))

        endDate.updateDate(2027, 2, 10)
        startDate.updateDate(2027, 2, 12)
        assertEquals(12, endDate.dayOfMonth)
        endDate.updateDate(2027, 2, 14)
        activity.findViewById<View>(R.id.siq_calendar_submit).performClick()

        await { sentMessages(id).any { it["text"] == "12/03/2027 - 14/03/2027" } }
        val answer = JsonParser.parseString(sentMessages(id).single()["responded_message"] as String).asJsonObject
        assertEquals("range-calendar", answer["type"].asString)
        assertEquals(JsonParser.parseString("{\"from\":\"${day(12)}\",\"to\":\"${day(14)}\"}"), JsonParser.parseString(answer["value"].asString))
    }

    /**
     * A bot's time slot widget opens its slots by day from its row; the slot picked there is sent,
     * once done, as the visitor's message ("day SLOT", the widget's type and the day and slot as
     * what it answers), and the dialog closes.
     */
    @Test
    fun aBotsTimeSlotPickedInItsDialogIsSentAsTheVisitorsAnswer() {
        val activity = openChat()
        val id = openConversation(activity, "Can someone call me?")
        pushBotWidget(id, "When should we call?", mapOf("input_card" to mapOf("type" to "date-timeslots", "label" to "Pick a slot",
            "slots" to mapOf("20/01/2027" to listOf("10:00 am", "11:30 am"), "21/01/2027" to listOf("10:00 am", "04:00 pm")))))
        val button = { rowWith(activity, R.id.siq_chat_card_type_timeslots)?.findViewById<View>(R.id.siq_timeslot_button_view) }
        await { button()?.visibility == View.VISIBLE }
        val row = rowWith(activity, R.id.siq_chat_card_type_timeslots)!!
        assertEquals("When should we call?", row.findViewById<TextView>(R.id.siq_chat_card_text).text.toString())
        assertEquals("Pick a slot", row.findViewById<TextView>(R.id.siq_chat_card_button_text).text.toString())
        button()!!.performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
        await { activity.findViewById<View>(R.id.siq_timeslot_list)?.isShown == true }

        shownTexts(activity)
        val days = activity.findViewById<RecyclerView>(R.id.siq_timeslot_list)
        val day = (0 until days.childCount).map { days.getChildAt(it) }.single { it.findViewById<TextView>(R.id.siq_timeslot_title).text == "21/01/2027" }
        findTextViews(day.findViewById(R.id.siq_timeslot_slot_layout)).single { it.text == "04:00 pm" }.performClick()
        activity.findViewById<View>(R.id.siq_submit).performClick()

        await { sentMessages(id).any { it["text"] == "21/01/2027 04:00 PM" } }
        val answer = JsonParser.parseString(sentMessages(id).single()["responded_message"] as String).asJsonObject
        assertEquals("date-timeslots", answer["type"].asString)
        assertEquals(JsonParser.parseString("{\"slot\":\"21/01/2027 04:00 pm\"}"), JsonParser.parseString(answer["value"].asString))
        await { activity.findViewById<View>(R.id.siq_timeslot_list) == null }
    }

    /**
     * A bot's location widget opens its picker from its row; the device's location picks the
     * point, a tap on the map farther than the card's radius from it is not kept, and done sends
     * the point as the visitor's message ("lat, lng", the widget's type and "lat"/"lng" as what it
     * answers) and closes the picker.
     */
    @Test
    fun aBotsLocationWidgetSendsThePointPickedInItsPicker() {
        val activity = openChat()
        val id = openConversation(activity, "Where is your nearest shop?")
        shadowOf(application).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        shadowOf(application.getSystemService(LocationManager::class.java)).setLastKnownLocation(LocationManager.GPS_PROVIDER, Location(LocationManager.GPS_PROVIDER).apply { latitude = 12.9716; longitude = 77.5946 })
        pushBotWidget(id, "Where are you?", mapOf("input_card" to mapOf("type" to "widget_location", "radius" to "1000")))
        val button = { rowWith(activity, R.id.siq_chat_card_type_location)?.findViewById<View>(R.id.siq_chat_card_button) }
        await { button()?.visibility == View.VISIBLE }
        assertEquals("Where are you?", rowWith(activity, R.id.siq_chat_card_type_location)!!.findViewById<TextView>(R.id.siq_widget_location_card_text).text.toString())
        assertEquals(activity.getString(R.string.livechat_widgets_location_select), button()!!.findViewById<TextView>(R.id.siq_chat_card_button_text).text.toString())
        button()!!.performClick()
        await { activity.findViewById<View>(R.id.siq_location_map)?.isShown == true }

        activity.findViewById<View>(R.id.siq_location_current).performClick()
        val picked = activity.findViewById<TextView>(R.id.siq_location_picked)
        assertEquals("12.9716, 77.5946", picked.text.toString())
        // The map's corner is about 1.5 km from the device.
        activity.findViewById<View>(R.id.siq_location_map).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0f, 0f, 0))
        assertEquals("12.9716, 77.5946", picked.text.toString())
        activity.findViewById<View>(R.id.siq_location_submit).performClick()

        await { sentMessages(id).any { it["text"] == "12.9716, 77.5946" } }
        val answer = JsonParser.parseString(sentMessages(id).single()["responded_message"] as String).asJsonObject
        assertEquals("widget_location", answer["type"].asString)
        assertEquals(JsonParser.parseString("{\"lat\":\"12.9716\",\"lng\":\"77.5946\"}"), JsonParser.parseString(answer["value"].asString))
        await { activity.findViewById<View>(R.id.siq_location_map) == null }
    }

    /**
     * A bot's links card shows its links and those of its actions the app can handle: a tapped
     * link opens its address; a tapped client action is handed to the app's registered handler,
     * and its button then shows the handler's answer. A client action the app has not registered
     * is not shown.
     */
    @Test
    fun aBotsLinksCardOpensATappedLinkAndHandsATappedClientActionToTheAppsHandler() {
        val handled = mutableListOf<SalesIQCustomAction>()
        ZohoLiveChat.ChatActions.register("call_back")
        ZohoLiveChat.ChatActions.setListener(SalesIQActionListener { action, listener ->
            handled.add(action)
            listener.onSuccess("We will call you")
        })
        try {
            val activity = openChat()
            val id = openConversation(activity, "Where are your prices?")
            pushBotWidget(id, "These may help", mapOf("display_card" to mapOf("type" to "links",
                "links" to listOf(mapOf("text" to "Pricing", "url" to "https://example.com/pricing"), mapOf("url" to "https://example.com/plans")),
                "actions" to listOf(mapOf("label" to "Call me back", "name" to "callback", "type" to "client_action", "clientaction_name" to "call_back"),
                    mapOf("label" to "Open the shop", "name" to "shop", "type" to "client_action", "clientaction_name" to "open_shop")))))
            val links = { rowWith(activity, R.id.siq_chat_card_type_links)?.findViewById<RecyclerView>(R.id.siq_chat_card_links_list) }
            await { links()?.childCount == 2 }
            val row = rowWith(activity, R.id.siq_chat_card_type_links)!!
            assertEquals("These may help", row.findViewById<TextView>(R.id.siq_chat_card_text).text.toString())
            // A link without its text shows its address.
            assertEquals(listOf("Pricing", "https://example.com/plans"), findTextViews(links()!!).map { it.text.toString() })
            val actions = row.findViewById<RecyclerView>(R.id.siq_chat_card_links_actionlist)
            assertEquals(listOf("Call me back"), findTextViews(actions).map { it.text.toString() })

            links()!!.getChildAt(0).findViewById<View>(R.id.siq_chat_card_link_parent).performClick()
            val opened = shadowOf(application).nextStartedActivity
            assertEquals(Intent.ACTION_VIEW, opened.action)
            assertEquals(Uri.parse("https://example.com/pricing"), opened.data)

            actions.getChildAt(0).findViewById<View>(R.id.siq_chat_card_actions_parent).performClick()
            assertEquals(listOf("call_back"), handled.map { it.clientActionName })
            assertEquals("callback", handled.single().name)
            await {
                rowWith(activity, R.id.siq_chat_card_type_links)!!.findViewById<RecyclerView>(R.id.siq_chat_card_links_actionlist)
                    .getChildAt(0)?.findViewById<TextView>(R.id.siq_chat_card_action_label)?.text?.toString() == "We will call you"
            }
        } finally {
            ZohoLiveChat.ChatActions.setListener(null)
            ZohoLiveChat.ChatActions.getActionNameList().clear()
            SIQChatActionRegistry.setActionsList(null)
        }
    }

    /**
     * A bot's articles card (the articles in their newer shape: id, title, type) lists their
     * titles; the one tapped opens in the articles screen.
     */
    @Test
    fun aBotsArticlesCardOpensTheArticleTapped() {
        val activity = openChat()
        val id = openConversation(activity, "How do I reset my password?")
        pushBotWidget(id, "This may answer it", mapOf("display_card" to mapOf("type" to "articles",
            "articles" to listOf(mapOf("id" to "a1", "text" to "Reset your password", "type" to "article"), mapOf("id" to "a2", "text" to "Sign in again", "type" to "article")))))
        val articles = { rowWith(activity, R.id.siq_chat_card_type_articles)?.findViewById<RecyclerView>(R.id.siq_chat_card_articles_list) }
        await { articles()?.childCount == 2 }
        assertEquals("This may answer it", rowWith(activity, R.id.siq_chat_card_type_articles)!!.findViewById<TextView>(R.id.siq_chat_card_text).text.toString())
        assertEquals(listOf("Reset your password", "Sign in again"), findTextViews(articles()!!).map { it.text.toString() })

        articles()!!.getChildAt(1).performClick()
        val opened = shadowOf(application).nextStartedActivity
        assertEquals(ArticlesActivity::class.java.name, opened.component!!.className)
        assertEquals("a2", opened.getStringExtra(ArticlesActivity.ARTICLE_ID))
    }

    /**
     * A bot's multiple-product card shows its products side by side, each with its title and
     * actions; a product's link action opens its address.
     */
    @Test
    fun aBotsProductsCardShowsItsProductsAndAProductsLinkActionOpensIt() {
        val activity = openChat()
        val id = openConversation(activity, "Do you have shoes?")
        pushBotWidget(id, "Our shoes", mapOf("display_card" to mapOf("type" to "multiple-product", "elements" to listOf(
            mapOf("id" to "e1", "title" to "Red shoe", "subtitle" to "Size 40", "actions" to listOf(mapOf("label" to "Buy", "name" to "buy", "type" to "url", "link" to "https://example.com/red"))),
            mapOf("id" to "e2", "title" to "Blue shoe", "subtitle" to "Size 42", "actions" to listOf(mapOf("label" to "Buy", "name" to "buy", "type" to "url", "link" to "https://example.com/blue")))))))
        val products = { rowWith(activity, R.id.siq_chat_card_type_multiple_product_parent)?.findViewById<RecyclerView>(R.id.siq_chat_card_images_list) }
        await { products()?.childCount == 2 }
        assertEquals("Our shoes", rowWith(activity, R.id.siq_chat_card_type_multiple_product_parent)!!.findViewById<TextView>(R.id.siq_widget_multipleProduct_card_text).text.toString())
        assertEquals(listOf("Red shoe", "Blue shoe"), (0 until 2).map { products()!!.getChildAt(it).findViewById<TextView>(R.id.siq_chat_card_title_text).text.toString() })

        val actions = products()!!.getChildAt(1).findViewById<RecyclerView>(R.id.siq_chat_card_actions_list)
        assertEquals("Buy", actions.getChildAt(0).findViewById<TextView>(R.id.siq_chat_card_action_label).text.toString())
        actions.getChildAt(0).findViewById<View>(R.id.siq_chat_card_actions_parent).performClick()
        val opened = shadowOf(application).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, opened.action)
        assertEquals(Uri.parse("https://example.com/blue"), opened.data)
    }

    private fun findTextViews(view: View): List<TextView> = when (view) {
        is TextView -> listOf(view)
        is ViewGroup -> (0 until view.childCount).flatMap { findTextViews(view.getChildAt(it)) }
        else -> emptyList()
    }

    /**
     * The operator's image shows in its image row with the download action; the action downloads
     * the file from the server, and the row then shows the picture, loaded from the kept file.
     */
    @Test
    fun theOperatorsImageIsShownInItsRowAndLoadedOnceDownloaded() {
        val activity = openChat()
        val id = openConversation(activity, "What does it look like?")
        val picture = Bitmap.createBitmap(16, 16, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.RED) }
        val png = java.io.ByteArrayOutputStream().also { picture.compress(Bitmap.CompressFormat.PNG, 100, it) }.toByteArray()
        server.files["/files/f1"] = png
        server.wms.push(20, Hashtable<String, Any>().apply {
            put("chid", "wms_$id")
            put("sender", "op1")
            put("dname", "Operator One")
            put("msg", Hashtable<String, Any>().apply {
                put("content", "image/png")
                put("name", "photo.png")
                put("size", png.size)
                put("url", "/files/f1")
                put("fileId", "f1")
            })
            put("msgid", "r1")
            put("msguid", "uid-r1")
            put("time", System.currentTimeMillis())
        })
        val imageRow = {
            shownTexts(activity)
            val list = activity.findViewById<RecyclerView>(R.id.siq_chat_list)
            (0 until list.childCount).map { list.getChildAt(it) }.singleOrNull { it.findViewById<View>(R.id.siq_msg_att_img) != null }
        }
        await { imageRow() != null }
        assertEquals(View.VISIBLE, imageRow()!!.findViewById<View>(R.id.siq_msg_att_img_middleview).visibility)
        assertEquals(View.VISIBLE, imageRow()!!.findViewById<View>(R.id.siq_imgactionimage).visibility)

        imageRow()!!.findViewById<View>(R.id.siq_imgactionview).performClick()
        val shown = { (imageRow()?.findViewById<ImageView>(R.id.siq_msg_att_img)?.drawable as? BitmapDrawable)?.bitmap }
        await { shown() != null }
        assertEquals(Color.RED, shown()!!.getPixel(shown()!!.width / 2, shown()!!.height / 2))
        assertEquals(View.GONE, imageRow()!!.findViewById<View>(R.id.siq_msg_att_img_middleview).visibility)
        val message = runBlocking { DataModule.getDatabase().getMessagesDao().getMessage(id, "chat_$id", "r1") }!!.toDomainEntity(application, DataModule.gson)
        assertArrayEquals(png, File(message.extras!!.localFilePath!!).readBytes())
    }

    /**
     * The operator's voice message shows in its audio row with its size and the download action;
     * once downloaded the row shows its length, a tap on its action plays the kept file (the
     * player, Robolectric's, is given the file) and shows the pause action, a second tap pauses it.
     */
    @Test
    fun theOperatorsVoiceMessageIsDownloadedThenPlayedAndPausedFromItsRow() {
        val activity = openChat()
        val id = openConversation(activity, "Can you say it?")
        val audio = ByteArray(3000) { it.toByte() }
        server.files["/files/v1"] = audio
        val kept = ImageUtils.getFileFromDisk(ImageUtils.getFileName("voice.mp3", LiveChatUtil.getLong("a1")))
        val source = DataSource.toDataSource(Uri.fromFile(kept).toString())
        ShadowMediaMetadataRetriever.addMetadata(source, MediaMetadataRetriever.METADATA_KEY_DURATION, "65000")
        ShadowMediaPlayer.addMediaInfo(source, ShadowMediaPlayer.MediaInfo(65000, 0))
        server.wms.push(20, Hashtable<String, Any>().apply {
            put("chid", "wms_$id")
            put("sender", "op1")
            put("dname", "Operator One")
            put("msg", Hashtable<String, Any>().apply {
                put("content", "audio/mpeg")
                put("name", "voice.mp3")
                put("size", audio.size)
                put("url", "/files/v1")
                put("fileId", "v1")
            })
            put("msgid", "a1")
            put("msguid", "uid-a1")
            put("time", System.currentTimeMillis())
        })
        val row = { rowWith(activity, R.id.siq_audio_seekbar) }
        val duration = { row()!!.findViewById<TextView>(R.id.siq_audio_duration).text.toString() }
        val action = { shadowOf(row()!!.findViewById<ImageView>(R.id.siq_audio_action_icon).drawable).createdFromResId }
        await { row() != null }
        assertEquals(LiveChatUtil.getDisplayFileSize(activity, "3000"), duration())

        row()!!.findViewById<View>(R.id.siq_audio_download_parent).performClick()
        await { duration() == "01:05" }
        assertArrayEquals(audio, kept.readBytes())
        assertEquals(R.drawable.salesiq_vector_play, action())

        row()!!.findViewById<View>(R.id.siq_audio_download_parent).performClick()
        assertEquals(R.drawable.salesiq_vector_pause, action())
        await { AudioPlayer.getCurrentlyPlaying()?.let { AudioPlayer.isPlaying(it) } == true }
        val playing = AudioPlayer.getCurrentlyPlaying()!!

        // Read as the tap leaves it: a tick of the player's timer may still be on its way to the row.
        val shown = row()!!
        shown.findViewById<View>(R.id.siq_audio_download_parent).performClick()
        assertEquals(R.drawable.salesiq_vector_play, shadowOf(shown.findViewById<ImageView>(R.id.siq_audio_action_icon).drawable).createdFromResId)
        await { !AudioPlayer.isPlaying(playing) }
    }

    /**
     * The operator's request for the app's logs (a chat event of type applogs over wms, taken while
     * the library's logger is on) shows as its row, with its button while the chat is open.
     */
    @Test
    fun theOperatorsRequestForTheAppsLogsShowsItsRow() {
        val activity = openChat()
        val id = openConversation(activity, "The app crashes")
        DeviceConfig.getPreferences().edit().putBoolean("is_logger_enabled", true).apply()
        server.wms.push(2, Hashtable<String, Any>().apply {
            put("module", "pickupsupport")
            put("chid", "wms_$id")
            put("sender", "op1")
            put("dname", "Operator One")
            put("chat_status", Hashtable<String, Any>().apply { put("state", 2) })
            put("time", System.currentTimeMillis())
        })
        await { LiveChatUtil.getChat("chat_$id")!!.status == 2 }
        server.wms.push(2, Hashtable<String, Any>().apply {
            put("type", "applogs")
            put("id", LiveChatUtil.getChat("chat_$id")!!.visitorid)
            put("msgid", "l1")
        })
        await { rowWith(activity, R.id.siq_log_button) != null }
        val row = rowWith(activity, R.id.siq_log_button)!!
        assertEquals(activity.getString(R.string.livechat_requestlog_info), row.findViewById<TextView>(R.id.siq_log_info).text.toString())
        assertEquals(View.VISIBLE, row.findViewById<View>(R.id.siq_log_button).visibility)
    }

    /**
     * An article the operator shared shows as its card; a tap opens it through the library's public
     * call (ZohoSalesIQ.KnowledgeBase.open), which starts the article's screen.
     */
    @Test
    fun anArticleSharedInTheChatOpensOnATap() {
        server.addArticle("a1", "Reset your password", "d1", "c1", "Account")
        val activity = openChat()
        val id = openConversation(activity, "How do I reset my password?")
        val chat = LiveChatUtil.getChat("chat_$id")!!
        // The share as it is stored (no wms handler in the build stores a shared article).
        val meta = mapOf("resource_type" to "article", "id" to "a1", "title" to "Reset your password", "creator" to mapOf("name" to "Operator One", "id" to "op1"))
        runBlocking {
            DataModule.getDatabase().getMessagesDao().insertMessage(MessageEntity(
                acknowledgementKey = chat.convID, conversationId = id, chatId = chat.chid, messageType = DataModule.gson.toJson(Message.Type.Article),
                status = Message.Status.Sent.ordinal, messageId = "s1", message = null, sender = "op1", attachment = null, meta = DataModule.gson.toJson(meta),
                time = MessageEntity.Time(System.currentTimeMillis() + 1000, System.currentTimeMillis() + 1000)
            ))
        }
        val card = {
            shownTexts(activity)
            val list = activity.findViewById<RecyclerView>(R.id.siq_chat_list)
            (0 until list.childCount).map { list.getChildAt(it) }.singleOrNull { it.findViewById<View>(R.id.resourceview_parent) != null }
        }
        await { card()?.findViewById<TextView>(R.id.resource_title)?.text?.toString() == "Reset your password" }
        assertEquals(activity.getString(R.string.livechat_common_article), card()!!.findViewById<TextView>(R.id.resource_type).text.toString())
        assertEquals("Operator One", card()!!.findViewById<TextView>(R.id.creator_name).text.toString())

        card()!!.findViewById<View>(R.id.resourceview_parent).performClick()
        var opened: Intent? = null
        await { opened = opened ?: shadowOf(application).nextStartedActivity; opened != null }
        assertEquals(ArticlesActivity::class.java.name, opened!!.component!!.className)
        assertEquals("a1", opened!!.getStringExtra(ArticlesActivity.ARTICLE_ID))
    }

    @Test
    fun theOperatorsTypingShowsUntilTheOperatorStops() {
        val activity = openChat()
        val id = openConversation(activity, "Are you there?")
        server.wms.push(104, Hashtable<String, Any>().apply { put("chid", "wms_$id") })
        await { activity.supportActionBar!!.subtitle == activity.getString(R.string.livechat_messages_operator_typing) }
        server.wms.push(105, Hashtable<String, Any>().apply { put("chid", "wms_$id") })
        await { activity.supportActionBar!!.subtitle == "Support" }
    }

    /**
     * A bot's message shows typing first, then its text: a trigger's bot messages, kept while the
     * wms session is down, are handled when a new session is up (LiveChatAdapter -> UTSUtil.handleTrigger).
     */
    @Test
    fun aBotsMessageIsShownTypingThenItsText() {
        val activity = openChat()
        val id = openConversation(activity, "Is anyone there?")
        SalesIQCache.addPendingTrigger(Hashtable<String, Any>().apply {
            put("chid", "wms_$id")
            put("msglist", listOf(Hashtable<String, Any>().apply {
                put("chid", "wms_$id")
                put("sender", "bot_1b")
                put("dname", "Helper Bot")
                put("msg", "I can help with that")
                put("msgid", "b1")
                put("msguid", "uid-b1")
                put("time", System.currentTimeMillis())
            }))
        })
        // The server is lost and comes back without the session: the library's reconnect opens a new one.
        server.wms.sessions.clear()
        server.wms.dropAll()

        // The typing row's dots pulse on the main looper while it is shown, so its rows are taken as the list lays them out.
        val list = activity.findViewById<RecyclerView>(R.id.siq_chat_list)
        val typingRows = mutableListOf<View>()
        list.addOnChildAttachStateChangeListener(object : RecyclerView.OnChildAttachStateChangeListener {
            override fun onChildViewAttachedToWindow(view: View) {
                if (view.findViewById<View>(R.id.siq_typing_circle1) != null) typingRows.add(view)
            }
            override fun onChildViewDetachedFromWindow(view: View) {}
        })
        await { shownTexts(activity) == listOf("Is anyone there?", "I can help with that") }
        assertEquals(1, typingRows.size)
        assertTrue(SalesIQCache.getPendingTriggers().isEmpty())
    }

    @Test
    fun anEndedChatGetsItsFeedbackCardAndTheRatingReachesTheHostsListener() {
        val events = ArrayList<String>()
        ZohoSalesIQ.Chat.setListener { event, chat -> events.add("$event ${chat.rating} ${chat.feedback}") }
        val activity = openChat()
        val id = openConversation(activity, "Thanks, bye")
        shadowOf(activity).clickMenuItem(R.id.siq_menu_end_chat)
        // The ended chat gets its card, and the screen in front asks for the rating at once.
        await { shownTexts(activity).lastOrNull() == activity.getString(R.string.livechat_feedback_thanking) }
        await { (ShadowDialog.getLatestDialog() as? AlertDialog)?.isShowing == true }
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        dialog.listView.performItemClick(null, 2, 2L)
        findEditText(dialog.window!!.decorView)!!.setText("Quick and kind")
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()

        val rated = activity.getString(R.string.livechat_feedback_rated, activity.getString(R.string.livechat_feedback_rating_happy))
        await { shownTexts(activity).lastOrNull() == rated }
        await { events.size == 2 }
        assertEquals(listOf("CHAT_RATING 3 Quick and kind", "CHAT_FEEDBACK 3 Quick and kind"), events)
        val chat = LiveChatUtil.getChat("chat_$id")!!
        assertEquals(3, chat.rating)
        assertEquals(1, runBlocking { DataModule.getDatabase().getMessagesDao().getMessagesList(chat.convID, chat.chid) }
            .count { it.messageType == DataModule.gson.toJson(Message.Type.Feedback) })
        screenshot(activity, "ChatScreen")
    }

    private fun findEditText(view: View): EditText? = when (view) {
        is EditText -> view
        is android.view.ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { findEditText(view.getChildAt(it)) }
        else -> null
    }

    @Test
    fun theVisitorEndsTheChatFromItsMenu() {
        val activity = openChat()
        val id = openConversation(activity, "That is all, thanks")
        shadowOf(activity).clickMenuItem(R.id.siq_menu_end_chat)
        await { shownTexts(activity).contains(activity.getString(R.string.livechat_chat_ended)) }
        assertEquals(4, server.conversations[id]!!["state"])
        assertEquals(true, server.conversations[id]!!["operator_notified"])
        assertEquals(4, LiveChatUtil.getChat("chat_$id")!!.status)
        assertEquals(View.GONE, activity.findViewById<View>(R.id.siq_chat_input_layout).visibility)
    }

    @Test
    fun anEndTheServerRefusesLeavesTheChatOpen() {
        val activity = openChat()
        val id = openConversation(activity, "One more thing")
        server.conversations[id]!!["visitor"] = "someone else"
        shadowOf(activity).clickMenuItem(R.id.siq_menu_end_chat)
        await { ShadowToast.showedToast(activity.getString(R.string.livechat_chat_end_failed)) }
        assertEquals(1, server.conversations[id]!!["state"])
        assertEquals(1, LiveChatUtil.getChat("chat_$id")!!.status)
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.siq_chat_input_layout).visibility)
    }

    /**
     * Suggestions given as objects (text and id) show their texts and send the one tapped, as the
     * plain ones do.
     */
    @Test
    fun aBotsSuggestionsGivenAsObjectsShowTheirTextsAndTheOneTappedIsSent() {
        val activity = openChat()
        val id = openConversation(activity, "Where is my parcel?")
        pushBotWidget(id, "Pick one", mapOf("suggestions" to listOf(mapOf("text" to "Track it", "id" to "s1"), mapOf("text" to "Return it", "id" to "s2"))))
        val suggestions = {
            shownTexts(activity)
            val list = activity.findViewById<RecyclerView>(R.id.siq_chat_list)
            (0 until list.childCount).mapNotNull { list.getChildAt(it).findViewById<RecyclerView>(R.id.siq_suggestions_list) }.singleOrNull { it.visibility == View.VISIBLE }
        }
        await { suggestions()?.childCount == 2 }
        val chips = findTextViews(suggestions()!!)
        assertEquals(listOf("Track it", "Return it"), chips.map { it.text.toString() })
        (chips[0].parent as View).performClick()
        await { sentMessages(id).any { it["text"] == "Track it" } }
    }

    /**
     * A phone widget prefilled with a number but no country code sends that number with the code
     * it shows (the device's), without the visitor editing it.
     */
    @Test
    fun aBotsPhoneWidgetPrefilledWithoutACodeSendsTheNumberWithTheShownCode() {
        val activity = openChat()
        val id = openConversation(activity, "Call me")
        pushBotWidget(id, "Is this your number?", mapOf("input_card" to mapOf("type" to "tel", "value" to "9876543210")))
        val field = { rowWith(activity, R.id.siq_chat_card_input_phone_edittext)?.findViewById<EditText>(R.id.siq_chat_card_input_phone_edittext) }
        await { field()?.isShown == true && field()!!.text.toString() == "9876543210" }
        val row = rowWith(activity, R.id.siq_chat_card_input_phone_edittext)!!
        val code = row.findViewById<TextView>(R.id.siq_chat_card_input_ccode_text).text.toString()
        assertEquals("+1", code)
        row.findViewById<View>(R.id.siq_chat_card_input_send_button).performClick()
        await { sentMessages(id).any { it["text"] == "+1 9876543210" } }
    }

    /** The screen as shown: its view tree printed, its picture saved as target/screenshots/NAME.png. */
    private fun screenshot(activity: Activity, name: String) = StartApp.show(activity.window.decorView, name)
}
