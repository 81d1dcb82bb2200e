package com.zoho.livechat.android.ui.activities

import android.os.Bundle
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

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            finish()
            return true
        }
        return super.onOptionsItemSelected(item)
    }
}
