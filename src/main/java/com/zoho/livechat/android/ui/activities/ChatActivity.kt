package com.zoho.livechat.android.ui.activities

import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import com.zoho.livechat.android.R
import com.zoho.livechat.android.modules.messages.ui.fragments.ChatFragment

/**
 * The chat screen: hosts ChatFragment with the intent's extras ("chid", "convID" of a stored
 * chat, as the conversation list and notifications open it; none for a new chat).
 */
class ChatActivity : SalesIQBaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        title = getString(R.string.livechat_chat_title)
        if (savedInstanceState == null) {
            val fragment = ChatFragment()
            fragment.arguments = intent.extras
            supportFragmentManager.beginTransaction().replace(android.R.id.content, fragment).commit()
        }
    }

    private val chatFragment: ChatFragment?
        get() = supportFragmentManager.findFragmentById(android.R.id.content) as? ChatFragment

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.siq_menu_chat, menu)
        return true
    }

    /**
     * "End chat" while the chat is open with the server and not ended.
     */
    override fun onPrepareOptionsMenu(menu: Menu): Boolean {
        val chat = chatFragment?.chat
        menu.findItem(R.id.siq_menu_end_chat)?.isVisible = chat?.visitorid != null && chat.status != 4
        return super.onPrepareOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            finish()
            return true
        }
        if (item.itemId == R.id.siq_menu_end_chat) {
            chatFragment?.endChat()
            return true
        }
        return super.onOptionsItemSelected(item)
    }
}
