package com.zoho.salesiq.presentation.conversations.viewmodels

import android.content.ContentResolver
import android.graphics.Color
import android.net.Uri
import android.provider.MediaStore
import android.text.SpannableStringBuilder
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.gson.Gson
import com.zoho.salesiq.R
import com.zoho.salesiq.SalesIQApplication
import com.zoho.salesiq.domain.common.result.getError
import com.zoho.salesiq.domain.conversations.usecases.UpdateDetectedTranslationLanguageUseCase
import com.zoho.salesiq.domain.messages.entities.MessageSide
import com.zoho.salesiq.domain.messages.entities.TranscriptMessage
import com.zoho.salesiq.domain.messages.usecase.SyncSingleMessageUseCase
import com.zoho.salesiq.domain.resources.entities.CannedReply
import com.zoho.salesiq.domain.resources.usecases.GetCannedRepliesUseCase
import com.zoho.salesiq.presentation.conversations.states.TranscriptUiState
import com.zoho.salesiq.util.AppearancesUtil
import com.zoho.salesiq.util.MarkDownUtil
import com.zoho.salesiq.util.SalesIQCache
import com.zoho.salesiq.util.SalesIQUtil
import com.zoho.salesiq.viewholder.ChatTextMessageViewHolder
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class TranscriptViewModel (
    val gson: Gson,
    private val syncSingleMessage: SyncSingleMessageUseCase,
    private val getCannedRepliesUseCase: GetCannedRepliesUseCase,
    private val updateDetectedTranslationLanguage: UpdateDetectedTranslationLanguageUseCase,
    private val appScope: CoroutineScope,
) : ViewModel() {

    /**
     * Fetches the unmasked text of one message, renders its markdown into the shared cache and
     * reports back through the listener. If the cache already holds non-blank text, nothing is
     * fetched and the listener is not called.
     */
    fun syncSingleMessage(conversationId: Long,chatId:String,message :TranscriptMessage.Message,maskedMessageListener: ChatTextMessageViewHolder.MaskedMessageListener){
        // Only fetch when no unmasked text is cached for this message yet
        if (!SalesIQCache.getInstance().unMaskedMessages.containsKey(message.uid.toString()) || SalesIQCache.getInstance().unMaskedMessages[message.uid.toString()].isNullOrBlank()) {
            // Runs in viewModelScope, so if the ViewModel is cleared first, the listener may never
            // be called.
            viewModelScope.launch {
                syncSingleMessage.invoke(
                    SalesIQUtil.getCurrentPortal(),
                    conversationId,
                    chatId,
                    message.uid,
                    true,
                    false,
                    SalesIQUtil.getCurrentPortalUserWmsID()
                ).onSuccess {
                    // A null result still reaches the listener, so the caller always gets an
                    // answer on this path.
                    if (it == null) {
                        maskedMessageListener.onMessageReceived(null)
                        return@onSuccess
                    }
                    val messageText =
                        SalesIQUtil.unescapeHtml(it.text)
                    // Only non-blank text is cached. Blank text leaves the cache empty, so the
                    // next call fetches again.
                    if (!messageText.isNullOrBlank() && messageText.trim()
                            .isNotEmpty()
                    ) {
                        // "<br>" becomes the platform line separator before markdown is applied,
                        // so breaks render as real newlines.
                        val msgText = messageText.replace("<br>", System.getProperty("line.separator").toString())
                        val markdownString = SpannableStringBuilder(msgText)
                        MarkDownUtil.applyMarkDown(
                            SalesIQApplication.getAppContext(), markdownString,
                            Color.parseColor("#FF8A9C"),
                            Color.parseColor(AppearancesUtil.getThemeColor()),
                            if (it.side == MessageSide.RIGHT) {
                                SalesIQUtil.getColorAttribute(
                                    SalesIQApplication.getAppContext(),
                                    R.attr.font_primary_white
                                )
                            } else {
                                SalesIQUtil.getColorAttribute(
                                    SalesIQApplication.getAppContext(),
                                    R.attr.font_primary_1
                                )
                            },
                            false,
                            2,
                            emptyList(),
                            null
                        )
                        // Keyed by the uid string, the same key checked before fetching. Once
                        // stored, later calls skip the network.
                        SalesIQCache.getInstance().unMaskedMessages[it.uid.toString()] =
                            markdownString
                    }
                    // Called after the cache write, so a listener reading the cache sees the new
                    // text.
                    maskedMessageListener.onMessageReceived(it)
                }.onFailure {
                    maskedMessageListener.onMessageReceived(null)
                }
            }
        }
    }

    fun getFileName(uri: Uri) : String? {
        return when {
            // File URIs give their last path segment. Schemes other than file or content give an
            // empty string, not null.
            uri.scheme.equals(ContentResolver.SCHEME_FILE, ignoreCase = true) -> {
                uri.lastPathSegment
            }
            uri.scheme.equals(ContentResolver.SCHEME_CONTENT, ignoreCase = true) -> {
                val projection = arrayOf(MediaStore.Images.Media.DISPLAY_NAME)
                SalesIQApplication.getAppContentResolver().query(uri, projection, null, null, null)!!.let {
                    val columnIndex = it.getColumnIndexOrThrow(MediaStore.Images.Media.DISPLAY_NAME)
                    it.moveToFirst()
                    it.getString(columnIndex)
                }
            }
            else -> ""
        }
    }

    fun getFileMimeType(uri: Uri): String? {
        val contentResolver = SalesIQApplication.getAppContentResolver()
        // The resolver's type wins. The content query below runs only when getType returns null.
        return contentResolver.getType(uri) ?:
        when {
            uri.scheme.equals(
                ContentResolver.SCHEME_FILE,
                ignoreCase = true
            ) -> uri.lastPathSegment

            uri.scheme.equals(
                ContentResolver.SCHEME_CONTENT,
                ignoreCase = true
            ) -> {
                val projection = arrayOf(MediaStore.Images.Media.MIME_TYPE)
                contentResolver.query(
                    uri,
                    projection,
                    null,
                    null,
                    null
                )!!.let {
                    val columnIndex =
                        it.getColumnIndexOrThrow(MediaStore.Images.Media.MIME_TYPE)
                    it.moveToFirst()
                    it.getString(columnIndex)
                }
            }

            else -> null
        }
    }

    var cannedReplies = listOf<CannedReply>()

    fun getFilteredCannedReplies(searchKey:String): List<CannedReply>{
        val cannedReplies = arrayListOf<CannedReply>()

        // Case-insensitive substring match on Message entries only. An empty key matches every
        // Message entry.
        cannedReplies.addAll(this.cannedReplies.filter { it is CannedReply.Message && it.message.contains(searchKey,true) })

        return cannedReplies
    }

    fun getCannedReplies(departmentId : Long,conversationType : Int, conversationId:Long?, uvid : String?){
        viewModelScope.launch {
            getCannedRepliesUseCase.invoke(
                portal = SalesIQUtil.getCurrentPortal(),
                type = conversationType,
                dept = departmentId,
                conversationId = conversationId,
                pageUrl = uvid,
                page = -1,
                cannedRepliesCount = withContext(Dispatchers.IO){ cannedRepliesCountInBackground()}
            ).onSuccess {
                // Each successful emission replaces the whole list, and null data gives an empty
                // list. Failed emissions keep the previous list.
                it.collect { value ->
                    value.onSuccess { result ->
                        cannedReplies = result?.data ?: listOf()
                    }
                }
            }
        }

    }

    fun updateDetectedTranslationLanguage(conversationId: Long, language: String) {
        // Set before launching, so the pending flag shows at once.
        applyUiState(getTranscriptUiStateValue().translation.copy(
            schedulingDetectedTranslationLanguage = true
        ))
        // appScope lets the update finish even if this ViewModel is cleared.
        appScope.launch(Dispatchers.IO) {
            updateDetectedTranslationLanguage.invoke(
                portal = SalesIQUtil.getCurrentPortal(),
                conversationId = conversationId,
                language = language
            ).apply {
                this.onFailure {
                    val errorResponse =
                        it.cause?.getError(gson)
                    // Only this error code shows the unsupported-language message. Other failures
                    // are silent.
                    if (errorResponse?.code == 6194) {
                        // The message is UI work, so it runs on Main.
                        withContext(Dispatchers.Main) {
                            showUnsupportedLanguageError()
                        }
                    }
                }
            }
            // Runs after both success and failure, so the pending flag is always cleared.
            applyUiState(getTranscriptUiStateValue().translation.copy(
                schedulingDetectedTranslationLanguage = false
            ))
        }
    }
}
