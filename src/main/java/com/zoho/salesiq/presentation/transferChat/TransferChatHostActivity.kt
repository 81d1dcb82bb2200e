/*
 * Hosts the transfer bottom sheet in its own activity. start packs a conversation id, a chat flag
 * and an optional chat id into the intent. onCreate reads these back and passes them, with the
 * fragment manager, to TransferChatBottomSheet.newInstance. The activity finishes as soon as that
 * sheet detaches.
 */
package com.zoho.salesiq.presentation.transferChat

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class TransferChatHostActivity : Hilt_TransferChatHostActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This runs only on first creation, because after recreation the fragment manager restores
        // the existing sheet and building it again would add a second one.
        if (savedInstanceState == null) {
            // A missing extra reads as 0 here and false on the next line.
            val conversationId = intent.getLongExtra(EXTRA_CONVERSATION_ID, 0L)
            val isChat = intent.getBooleanExtra(EXTRA_IS_CHAT, false)
            val chatId = intent.getStringExtra(EXTRA_CHAT_ID)
            TransferChatBottomSheet.newInstance(isChat, conversationId, supportFragmentManager, chatId)
        }
        // This is registered on every create, so a restored sheet also closes the activity; false
        // limits it to this manager's direct fragments.
        supportFragmentManager.registerFragmentLifecycleCallbacks(object :
            FragmentManager.FragmentLifecycleCallbacks() {
            override fun onFragmentDetached(fm: FragmentManager, f: Fragment) {
                if (f is TransferChatBottomSheet) {
                    finish()
                }
            }
        }, false)
    }

    companion object {
        private const val EXTRA_CONVERSATION_ID = "conversationId"
        private const val EXTRA_IS_CHAT = "isChat"
        private const val EXTRA_CHAT_ID = "chatId"

        @JvmStatic
        fun start(context: Context, conversationId: Long, isChat: Boolean, chatId: String? = null) {
            val intent = Intent(context, TransferChatHostActivity::class.java).apply {
                putExtra(EXTRA_CONVERSATION_ID, conversationId)
                putExtra(EXTRA_IS_CHAT, isChat)
                putExtra(EXTRA_CHAT_ID, chatId)
                // This flag is needed so a non-activity context can start it.
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            context.startActivity(intent)
        }
    }
}
