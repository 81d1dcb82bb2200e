package com.zoho.salesiq

import android.os.Bundle
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.navigation.fragment.NavHostFragment
import com.zoho.salesiq.di.AppComponent
import com.zoho.salesiq.presentation.conversations.ConversationJobsTest
import com.zoho.salesiq.presentation.conversations.fragments.ConversationsFragmentDirections
import com.zoho.salesiq.presentation.messages.utils.MessagesUtil
import com.zoho.salesiq.presentation.resources.fragments.CannedCategoryFragment
import com.zoho.salesiq.presentation.resources.fragments.CannedReplyFragment
import com.zoho.salesiq.presentation.resources.viewmodels.CannedRepliesViewModel
import com.zoho.salesiq.stubs.ConversationsEndpoints
import java.time.Duration
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows

/**
 * Conversation jobs beside those of `ConversationJobsTest`, from the app's
 * signed-in start against the conversations area of the server stand-in, as `ConversationJobsTest` runs them.
 */
@RunWith(RobolectricTestRunner::class)
class ConversationLeftoversTest {

    private val conversations = ConversationsEndpoints()
    private lateinit var app: SignedInApp
    private lateinit var activity: MainActivity

    @Before
    fun setUp() {
        ConversationJobsTest.forgetLists()
        app = SignedInApp()
        app.appServer.add(conversations)
        val operatorId = app.portal.operator(SignedInApp.SCREEN, SignedInApp.ZUID).id
        conversations.addChat(12, "Ann", "connected", 2, operatorId)
        activity = app.signIn().launch()
        SignedInApp.await { unnamed.AppUtils.getLoggedInUserId() == operatorId }
        // The process-wide message helper made again from this start's component (one process holds one on a device).
        val delegate = MessagesUtil::class.java.getDeclaredField("messagesUtil\$delegate").apply { isAccessible = true }.get(null)
        delegate.javaClass.getDeclaredField("_value").apply { isAccessible = true }.set(delegate, MessagesUtil())
    }

    @After
    fun tearDown() {
        app.close()
    }

    /**
     * A canned reply picked from the composer's canned button and sent goes with its id (the send's `canned_message`),
     * so the server counts the reply's use.
     */
    @Test
    fun aCannedReplySentFromTheChatGoesWithItsId() {
        conversations.addCannedReply(7, "Your order ships today")
        conversations.cannedReplies[0].getJSONArray("categories").put(JSONObject().put("id", 5).put("name", "Shipping"))
        (SalesIQApplication.getAppContext().applicationInjector() as AppComponent).getConversationsJavaHelper().syncCannedReplies(99)
        ConversationJobsTest.openList(activity)
        val chat = conversations.chats[12L]!!
        host().navController.navigate(ConversationsFragmentDirections.openTranscript().actionId, Bundle().apply {
            putInt("type", 1); putString("uvid", chat.uvid); putString("chat_id", chat.chatId); putLong("cuid", chat.id)
            putLong("deptid", chat.departmentId); putInt("status", chat.statusCode()); putLong("liveintime", chat.lastModifiedTime)
        })
        waitFor { host().navController.currentDestination?.id == R.id.chatTranscriptFragment }
        activity.findViewById<View>(R.id.canned_msg_btn).performClick()
        waitFor { cannedRow(CannedCategoryFragment::class.java, "Shipping") != null }
        // A search run before the screen's replies have loaded (a fresh model of the screen) finds nothing.
        val canned = host().childFragmentManager.primaryNavigationFragment!!.childFragmentManager.findFragmentById(R.id.canned_frame)!!
        assertEquals(emptyList<Any>(), ViewModelProvider(ViewModelStore(), canned.defaultViewModelProviderFactory)[CannedRepliesViewModel::class.java].getFilteredCannedReplies("Ship"))
        cannedRow(CannedCategoryFragment::class.java, "Shipping")!!.performClick()
        waitFor { cannedRow(CannedReplyFragment::class.java, "Your order ships today") != null }
        cannedRow(CannedReplyFragment::class.java, "Your order ships today")!!.performClick()
        waitFor {
            host().navController.currentDestination?.id == R.id.chatTranscriptFragment &&
                activity.findViewById<TextView>(R.id.msgEditText).text.toString() == "Your order ships today"
        }
        activity.findViewById<View>(R.id.sendbutton).performClick()
        waitFor { conversations.messages(12).lastOrNull()?.optJSONObject("message")?.optString("text") == "Your order ships today" }
        assertEquals(7L, conversations.messages(12).last().optJSONObject("canned_message")?.optLong("canned_id"))
        assertEquals(1, conversations.cannedReplies[0].getInt("usage_count"))
    }

    private fun host() = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment

    /** The canned replies screen's row (of the list the given screen shows) that shows the text, null while none does. */
    private fun cannedRow(list: Class<out Fragment>, text: String): View? {
        val shown = host().childFragmentManager.primaryNavigationFragment?.childFragmentManager?.findFragmentById(R.id.canned_frame)
        val row = if (list.isInstance(shown)) shown?.view?.let { find(it, text) } else null
        return (row?.parent as View?)?.findViewById(R.id.item_container)
    }

    private fun find(view: View, text: String): TextView? {
        if (view is TextView && view.text.toString() == text) return view
        if (view is ViewGroup) for (i in 0 until view.childCount) find(view.getChildAt(i), text)?.let { return it }
        return null
    }

    /** The app works on its own threads: waits for the result, 60 s at least (the main clock 50 ms a turn at first). */
    private fun waitFor(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 60000
        var i = 0
        while (i < 1000 || System.currentTimeMillis() < end) {
            Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(if (i < 1000) 50 else 0))
            if (condition()) return
            Thread.sleep(20)
            i++
        }
        assertTrue("not seen in time; the server answered " + conversations.calls, condition())
    }
}
