package com.zoho.salesiq.presentation.conversations.viewmodels

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import com.google.gson.Gson
import com.zoho.salesiq.SalesIQApplication
import com.zoho.salesiq.domain.common.result.SiqResult
import com.zoho.salesiq.domain.common.result.getError
import com.zoho.salesiq.domain.conversations.entities.Conversation
import com.zoho.salesiq.domain.conversations.entities.TranslationDetection
import com.zoho.salesiq.domain.conversations.usecases.DetectTranslationLanguageUseCase
import com.zoho.salesiq.domain.conversations.usecases.UpdateTranslationStatusUseCase
import com.zoho.salesiq.domain.messages.usecase.GetLastVisitorMessageUseCase
import com.zoho.salesiq.ktx.vibrate
import com.zoho.salesiq.presentation.conversations.states.TranscriptUiState
import com.zoho.salesiq.presentation.conversations.utils.TranslationUtil
import com.zoho.salesiq.presentation.conversations.utils.TranslationUtil.Status
import com.zoho.salesiq.util.SalesIQUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class TranscriptViewModel(
    private val detectLanguage: DetectTranslationLanguageUseCase,
    private val updateStatus: UpdateTranslationStatusUseCase,
    private val getLastMessage: GetLastVisitorMessageUseCase,
) : ViewModel() {

    private var detectedLanguageCode: String? = null
    internal val gson = Gson()

    private val conversation: LiveData<Conversation> = SiqViewModelStore.Screen.conversation

    private var _transcriptUiState: MutableState<TranscriptUiState> =
        mutableStateOf(TranscriptUiState())

    private val translationStatus: State<TranslationUtil.Status> = mutableStateOf(TranslationUtil.Status.INACTIVE)

    suspend fun detectLanguage(
        conversationId: Long,
        chatId: String,
        isInitialCall: Boolean,
    ) {
        // Setting isTranslationEnabled to true marks a detection as in progress, and every exit
        // below sets it back to false.
        applyUiState(getTranscriptUiStateValue().translation.copy(isLoading = true, isTranslationEnabled = true))

        val visitorIdentifierId = conversation.value?.visitor?.userId
        val translationStatus = conversation.value?.translationStatus
        val language: SiqResult<TranslationDetection>
        // The stored status is an ordinal of Status. Only a null or INACTIVE status fetches the
        // last visitor message and runs a fresh detection.
        if (visitorIdentifierId != null && (translationStatus == null || translationStatus == Status.INACTIVE.ordinal)) {
            val messages = getLastMessage(
                portal = SalesIQUtil.getCurrentPortal(),
                entityId = chatId,
                wmsId = visitorIdentifierId,
                currentPortalUserWmsId = SalesIQUtil.getCurrentPortalUserWmsID(),
                translationStatus = Status.INACTIVE,
                1
            )

            val latestMessage = messages.getOrNull()?.text
            // If another call has already cleared isTranslationEnabled, this call stops too rather
            // than applying stale results.
            if (latestMessage == null || !getTranscriptUiStateValue().translation.isTranslationEnabled) {
                applyUiState(getTranscriptUiStateValue().translation.copy(isLoading = false, isTranslationEnabled = false))
                return
            }

            // Detection runs only for visitor ids starting with "$" or "b-", or for an empty id
            if (visitorIdentifierId.startsWith("$")
                || visitorIdentifierId.startsWith("b-")
                || visitorIdentifierId == "") {
                language = detectLanguage.invoke(SalesIQUtil.getCurrentPortal(), latestMessage)
            } else {
                applyUiState(getTranscriptUiStateValue().translation.copy(isLoading = false, isTranslationEnabled = false))
                return
            }
        } else {
            // A WAITING or ACTIVE conversation reuses its stored translationLanguage instead of
            // calling detection.
            if (translationStatus != Status.WAITING.ordinal && translationStatus != Status.ACTIVE.ordinal) {
                applyUiState(getTranscriptUiStateValue().translation.copy(isLoading = false, isTranslationEnabled = false))
                return
            } else {
                applyUiState(getTranscriptUiStateValue().translation.copy(
                    detectedLanguage = conversation.value?.translationLanguage?.let { getLanguage(it) },
                    isFirstTimeLanguageDetected = true,
                    isLanguageSame = false,
                    isTranslationBandClosed = false
                ))
                applyUiState(getTranscriptUiStateValue().translation.copy(isLoading = false, isTranslationEnabled = false))
                return
            }
        }

        // Any non-success result ends loading, but only a failure is inspected for an error code.
        if(!language.isSuccess()) {
            if (language.isFailure()) {
                // isFailure() above ensures that errorOrNull() is non-null here.
                val apiException = language.errorOrNull()!!
                val errorResponse =
                    apiException.cause?.getError(gson)
                // An error with code 1056 and param "Google" flags the Google integration as
                // unavailable.
                if (errorResponse?.code == 1056 && errorResponse.param == "Google") {
                    applyUiState(getTranscriptUiStateValue().translation.copy(
                        googleTranslationIntegration = getTranscriptUiStateValue().translation.googleTranslationIntegration?.copy(isUnavailable = true),
                        isLanguageSame = false,
                        isGoogleUnavailable = true
                    ))

                    if(isCurrentUserParticipant(conversation.value?.participants))
                        // The Android pattern alternates off and on: no delay, a 30 ms buzz, a 120
                        // ms pause, then another 30 ms buzz. Only participants feel it.
                        SalesIQApplication.getAppContext().vibrate(longArrayOf(0, 30, 120, 30))
                } else if (errorResponse?.code == 1041) {
                    // The notification callbacks run on the main thread.
                    withContext(Dispatchers.Main) {
                        showTranslationUnavailable()
                    }
                }
            }
            applyUiState(getTranscriptUiStateValue().translation.copy(
                isLoading = false,
                isTranslationEnabled = false,
                isFirstTimeLanguageDetected = true
            ))
            return
        }

        val translationDetection = language.getOrNull()!!

        val currentTranslation = getTranscriptUiStateValue().translation
        // Once a first detection has happened, later non-initial calls force isLanguageSame to
        // false. Otherwise a result matching the user locale, or "und", counts as the same
        // language.
        if (currentTranslation.isFirstTimeLanguageDetected && !isInitialCall) {
            applyUiState(currentTranslation.copy(isLanguageSame = false))
        } else {
            applyUiState(currentTranslation.copy(isLanguageSame = translationDetection.language == SalesIQUtil.getUserLocale() || translationDetection.language == "und"))
        }
        // After a detection, the conversation's status is written back as INACTIVE.
        updateStatus(SalesIQUtil.getCurrentPortal(), conversationId, chatId, Status.INACTIVE.ordinal)

        // If the user closed the band, the band, the detected language and the notifications are
        // left untouched.
        if (!getTranscriptUiStateValue().translation.isTranslationBandClosed) {
            applyUiState(
                getTranscriptUiStateValue().translation.copy(
                    isBandVisible = translationDetection.translationSupport && isLanguageSupported(
                        translationDetection.language
                    )
                )
            )

            applyUiState(
                getTranscriptUiStateValue().translation.copy(
                    detectedLanguage = translationDetection.language.let { getLanguage(it) }
                )
            )

            // This fires only on a re-detection after an earlier code was stored, never on the
            // initial call.
            if (!isInitialCall && detectedLanguageCode != null) {
                withContext(Dispatchers.Main) {
                    notifyLanguageDetected(translationDetection)
                }
            }

            // The code is kept only when getLanguage resolved it to a language.
            if (getTranscriptUiStateValue().translation.detectedLanguage != null) {
                detectedLanguageCode = translationDetection.language
            }

            if (!translationDetection.translationSupport) {
                if(isCurrentUserParticipant(conversation.value?.participants))
                    SalesIQApplication.getAppContext().vibrate(longArrayOf(0, 30, 120, 30))
                withContext(Dispatchers.Main) {
                    notifyTranslationUnsupported()
                }
            }
        }
        // Setting isFirstTimeLanguageDetected here sends later non-initial calls into the
        // isLanguageSame = false branch.
        applyUiState(getTranscriptUiStateValue().translation.copy(
            isLoading = false,
            isTranslationEnabled = false,
            isFirstTimeLanguageDetected = true
        ))
    }

    /**
     * Values of any type other than Translation are ignored.
     */
    private fun <T> applyUiState(data: T) {
        when (data) {
            is TranscriptUiState.Translation -> {
                _transcriptUiState.value =
                    _transcriptUiState.value.copy(translation = data)
            }
        }
    }

    /**
     * A null list or null entries yield false.
     */
    fun isCurrentUserParticipant(participants: List<Conversation.Participant?>?): Boolean {
        return participants?.any { it?.id == SalesIQUtil.getCurrentPortalUserID() } == true
    }
}
