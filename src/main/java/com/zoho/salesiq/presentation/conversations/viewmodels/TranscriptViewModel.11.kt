package com.zoho.salesiq.presentation.conversations.viewmodels

import android.content.Intent
import androidx.lifecycle.ViewModel
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.google.gson.JsonObject
import com.zoho.salesiq.SalesIQApplication
import com.zoho.salesiq.domain.conversations.usecases.DetectTranslationLanguageUseCase
import com.zoho.salesiq.domain.conversations.usecases.GetSupportedLanguagesUseCase
import com.zoho.salesiq.domain.messages.usecase.DeleteMessageUseCase
import com.zoho.salesiq.util.SalesIQUtil
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class TranscriptViewModel(
    private val getSupportedLanguages: GetSupportedLanguagesUseCase,
    private val deleteMessage: DeleteMessageUseCase,
    private val detectLanguage: DetectTranslationLanguageUseCase
) : ViewModel() {

    private lateinit var appScope: CoroutineScope
    private var supportedLanguages: JsonObject? = null

    // Loads the supported languages once and keeps them for later lookups.
    private suspend fun isLanguageSupported(languageCode: String): Boolean {
        // A failed or empty fetch leaves this null, so the next call fetches again; only a loaded
        // list is kept.
        if (supportedLanguages == null) {
            val result = getSupportedLanguages(SalesIQUtil.getCurrentPortal())
            supportedLanguages = result.getOrNull()?.languages?.asJsonObject
        }
        return supportedLanguages?.has(languageCode) == true
    }

    fun getLanguageName(languageCode: String): String? {
        // This never loads the list itself, so it returns null until isLanguageSupported has
        // stored one.
        return supportedLanguages?.get(languageCode)?.asString
    }

    fun deleteMessage(conversationId: Long, chatId: String, messageUId: String, fileName: String?) {
        // appScope must be assigned before this runs, or the lateinit read throws.
        appScope.launch {
            val result =
                deleteMessage.invoke(SalesIQUtil.getCurrentPortal(), chatId, conversationId, messageUId)
            if(result.isSuccess){
                // The file-deleted broadcast goes out only when the delete succeeded and a file
                // name was given; text-only deletes send nothing.
                fileName?.let {
                    val intent = Intent("SALESIQRECEIVER")
                    intent.putExtra("module", "113")
                    intent.putExtra("type", 1)
                    intent.putExtra("operation", "file_deleted")
                    intent.putExtra("file_name", fileName)
                    intent.putExtra("conversation_id", conversationId)
                    LocalBroadcastManager.getInstance(SalesIQApplication.getAppContext()).sendBroadcast(intent)
                }
            }
        }
    }

    fun detectLanguageAsync(conversationId: Long, chatId: String){
        // The detection result is not read back here.
        appScope.launch(Dispatchers.IO) {
            detectLanguage(conversationId, chatId, false)
        }
    }

}
