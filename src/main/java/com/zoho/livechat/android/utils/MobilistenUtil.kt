package com.zoho.livechat.android.utils

import android.content.ContentValues
import com.zoho.livechat.android.modules.commonpreferences.data.repositories.CommonPreferencesRepository
import com.zoho.livechat.android.modules.commonpreferences.domain.usecases.SaveDataToSharedPreferencesUseCase
import com.zoho.livechat.android.provider.MobilistenInitProvider
import com.zoho.livechat.android.provider.ZohoLDContract
import java.util.Hashtable

/**
 * Helpers of the chat library.
 */
object MobilistenUtil {

    /**
     * A queued chat's place in the queue ("current_position" of its chat_queue push): the
     * conversation shows the queue while the position is above 0.
     */
    @JvmStatic
    fun updateChatQueueDetails(chatId: String?, queueDetails: Hashtable<*, *>) {
        val position = LiveChatUtil.getInteger(queueDetails["current_position"])
        val values = ContentValues().apply {
            put(ZohoLDContract.ConversationColumns.QUEUEPOSITION, position)
            put(ZohoLDContract.ConversationColumns.SHOW_QUEUE, if (position > 0) 1 else 0)
        }
        MobilistenInitProvider.application()?.contentResolver?.update(
            ZohoLDContract.ChatConversation.contenturi, values, "${ZohoLDContract.ConversationColumns.CHATID}=?", arrayOf(chatId)
        )
    }

    /**
     * Whether the device's language is written right to left.
     */
    @JvmStatic
    fun isRtl(): Boolean =
        android.text.TextUtils.getLayoutDirectionFromLocale(java.util.Locale.getDefault()) == android.view.View.LAYOUT_DIRECTION_RTL

    /**
     * A short toast of the application's (the caller may be on any thread).
     */
    @JvmStatic
    fun showToast(message: String?) {
        val application = MobilistenInitProvider.application() ?: return
        android.os.Handler(android.os.Looper.getMainLooper()).post {
            android.widget.Toast.makeText(application, message, android.widget.Toast.LENGTH_SHORT).show()
        }
    }

    object SharedPreferences {
        internal fun getSaveDataUseCase(): SaveDataToSharedPreferencesUseCase =
            SaveDataToSharedPreferencesUseCase(CommonPreferencesRepository.getInstance(MobilistenInitProvider.application()!!))
    }
}
