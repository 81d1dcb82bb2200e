package com.zoho.salesiq.presentation.conversations.viewmodels

import android.database.Cursor
import android.icu.util.ULocale
import android.os.Build
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.platform.ComposeView
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.zoho.salesiq.R
import com.zoho.salesiq.SalesIQApplication
import com.zoho.salesiq.domain.conversations.usecases.DetectTranslationLanguageUseCase
import com.zoho.salesiq.domain.integrations.usecases.GetIntegrationUseCase
import com.zoho.salesiq.domain.integrations.usecases.SyncIntegrationUseCase
import com.zoho.salesiq.domain.livevisitors.entities.LiveVisitor
import com.zoho.salesiq.domain.livevisitors.usecase.GetLiveVisitorUseCase
import com.zoho.salesiq.domain.portal.entities.PortalConfigurations
import com.zoho.salesiq.presentation.common.composables.SalesIQTheme
import com.zoho.salesiq.presentation.conversations.states.TranscriptUiState
import com.zoho.salesiq.presentation.conversations.utils.TranslationUtil
import com.zoho.salesiq.provider.CursorUtility
import com.zoho.salesiq.util.AppearancesUtil
import com.zoho.salesiq.util.ChatUtil
import com.zoho.salesiq.util.SalesIQUtil
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

class TranscriptViewModel(
    private val detectLanguage: DetectTranslationLanguageUseCase,
    private val getIntegration: GetIntegrationUseCase,
    private val getLiveVisitor: GetLiveVisitorUseCase,
    private val appScope: CoroutineScope,
) : ViewModel() {

    private val transcriptUiState: State<TranscriptUiState> = mutableStateOf(TranscriptUiState())

    //Live visitor data for conversations page
    private val liveVisitorMutableData = MutableLiveData<LiveVisitor?>(null)
    val liveVisitor: LiveData<LiveVisitor?> = liveVisitorMutableData

    //Logic for live visitor data for conversations page
    fun getLiveVisitor(uvid: String) {
        viewModelScope.launch {
            // viewModelScope runs on the main thread, so value can be set directly. A failed
            // result gives null, and first() waits for the flow's first emission.
            liveVisitorMutableData.value =
                getLiveVisitor(SalesIQUtil.getCurrentPortal(), uvid).getOrNull()?.first()
        }
    }


    fun checkAndDetectLanguage(
        conversationId: Long,
        chatId: String,
        translationStatus: TranslationUtil.Status,
    ) {
        // Runs in appScope rather than viewModelScope, so clearing this ViewModel does not cancel
        // a detection that is already under way.
        appScope.launch(Dispatchers.IO) {
            // This check comes before everything else, so a disabled feature forces OFF whatever
            // the portal configuration or integration says.
            if (!ChatUtil.getPortalFeaturesAvailability(16)) { //If translation is disabled in portal item features...
                translationMode = PortalConfigurations.TranslationMode.OFF
                return@launch
            }
            // Detection runs once per translation state; resetTranslation replaces that state, so
            // a later call can run again.
            if (transcriptUiStateValue.translation.isFirstTimeLanguageDetected) return@launch


            translationMode = getTranslationMode()

            // A conversation that already has a translation language hides the band, because there
            // is nothing left to offer.
            if (!conversation.value?.translationLanguage.isNullOrEmpty()) {

                applyUiState(transcriptUiStateValue.translation.copy(showTranslationBand = false))

            } else { //If google translation integration is enabled with key failure...
                if (transcriptUiStateValue.translation.googleTranslationIntegration?.isKeyFailure == true) {
                    applyUiState(transcriptUiStateValue.translation.copy(showTranslationBand = false))
                }

            }


            // In OFF mode the enabled flag is left as it was, not cleared.
            if (translationMode == PortalConfigurations.TranslationMode.AUTOMATIC || translationMode == PortalConfigurations.TranslationMode.MANUAL) {
                applyUiState(transcriptUiStateValue.translation.copy(isTranslationsEnabled = true))
                if (translationMode == PortalConfigurations.TranslationMode.AUTOMATIC) {  //If Auto translation is enabled...
                    // Auto detection starts only when the status code is 3. The band is hidden
                    // first so it is not shown while detection is running.
                    if (conversation.value?.statusCode == 3) {
                        applyUiState(transcriptUiStateValue.translation.copy(showTranslationBand = false))
                        detectLanguage(conversationId, chatId, true)
                    }
                } else { //If manual translation is enabled...
                    // In manual mode the band is offered unless a translation is already active or
                    // waiting, e.g. it is shown for any other status.
                    applyUiState(
                        transcriptUiStateValue.translation.copy(
                            showTranslationBand = translationStatus != TranslationUtil.Status.ACTIVE && translationStatus != TranslationUtil.Status.WAITING
                        )
                    )
                }
            }
        }
    }

    /**
     * Reads the mode from the portal configuration first. The Google Translation integration is
     * consulted only when that mode is missing or OFF, and the integration is stored in the UI
     * state as a side effect.
     */
    suspend fun getTranslationMode(): PortalConfigurations.TranslationMode {
        var translationMode = PortalConfigurations.TranslationMode.OFF

        val portalConfiguration = SalesIQUtil.getPortalConfiguration()
        val googleTranslationModeFromPortalConfiguration =
            portalConfiguration?.chatWindow?.googleTranslationMode?.let {
                PortalConfigurations.TranslationMode.from(it)
            } ?: PortalConfigurations.TranslationMode.OFF

        if (googleTranslationModeFromPortalConfiguration != PortalConfigurations.TranslationMode.OFF) {
            translationMode = googleTranslationModeFromPortalConfiguration
        } else { //If translation is disabled in portal configuration...
            val currentPortal = SalesIQUtil.getCurrentPortal()
            getIntegration(currentPortal, SyncIntegrationUseCase.Integration.GOOGLE_TRANSLATION).getOrNull()
                ?.let { integration ->
                    applyUiState(transcriptUiStateValue.translation.copy(googleTranslationIntegration = integration))
                    if (integration.enabled == true) {
                        if (integration.isKeyFailure) {
                            applyUiState(transcriptUiStateValue.translation.copy(isGoogleTranslationKeyFailure = true))
                        } else {
                            applyUiState(transcriptUiStateValue.translation.copy(isTranslationsEnabled = true))
                        }
                        // A key failure still yields AUTOMATIC or MANUAL here; only the enabled
                        // flag is withheld. A missing or disabled integration leaves OFF.
                        translationMode =
                            if (integration.isAutomaticMode) PortalConfigurations.TranslationMode.AUTOMATIC else PortalConfigurations.TranslationMode.MANUAL
                    }
                }
        }
        return translationMode
    }

    fun getLanguage(languageCode: String): String {
        val language =
            if (languageCode != "und") (getLanguageName(languageCode)
                ?: getLanguageNameCompat(languageCode)) else SalesIQApplication.getAppContext()
                .getString(R.string.translations_undefined_language)
        return language
    }

    private fun getLanguageNameCompat(languageCode: String): String {
        val languageName: String

        // ULocale needs API 24. Older devices use java.util.Locale only.
        if (Build.VERSION.SDK_INT >= 24) {
            languageName = ULocale(languageCode).displayName.let {
                // An unknown code comes back unchanged as its own display name, e.g. "xx" gives
                // "xx". That case falls through to Locale and then to the undefined label, while
                // "fr" gives "French".
                if (it.equals(languageCode, true)) {
                    Locale(languageCode).displayLanguage.let { language ->
                        if (language.equals(languageCode, true)) SalesIQApplication.getAppContext()
                            .getString(R.string.translations_undefined_language) else Locale(
                            languageCode
                        ).displayLanguage
                    }
                } else it
            }
        } else {
            languageName = Locale(languageCode).displayLanguage.let {
                if (it.equals(languageCode, true)) SalesIQApplication.getAppContext()
                    .getString(R.string.translations_undefined_language) else it
            }
        }
        return languageName
    }

    fun closeTranslationBand() {
        applyUiState(
            transcriptUiState.value.translation.copy(
                showTranslationBand = true,
                isGoogleTranslationKeyFailure = false
            )
        )
    }

    fun setTranslationBandUiState(
        value: Boolean,
    ) {
        applyUiState(
            transcriptUiState.value.translation.copy(
                showLanguageBand = value
            )
        )
    }

    fun resetTranslation() {
        applyUiState(TranscriptUiState.Translation())
    }

    private var customerInfoViewIds = arrayListOf<Int>()
    fun addCustomerInfoViewId(customerInfoViewId: Int) {
        customerInfoViewIds.add(customerInfoViewId)
    }

    fun setArticlesAndFaqsFeatureDiscovery(view: ComposeView) {
        view.setContent {
            SalesIQTheme(
                colorPref = AppearancesUtil.getThemeColorPref(),
                isDarkTheme = AppearancesUtil.getThemeMode() == 1,
                isCustomFontEnabled = AppearancesUtil.getFontType() == 1
            ) {
                ArticlesAndFaqsFeatureDiscoveryContent(this)
            }
        }
    }

    private fun getOperatorConversationDetails(chatId: String): Pair<Long?, Long?> {
        var cursor: Cursor? = null
        return try {
            cursor = CursorUtility.executeRawQuery(
                "SELECT * FROM SIQ_USER_CHATS WHERE SOID = '${SalesIQUtil.getCurrentSOID()}' AND CHID = '${chatId.replace("'", "''")}'"
            )

            // Only the first matching row is read.
            if (cursor.moveToNext()) {
                val fromSyncTimeIndex = cursor.getColumnIndexOrThrow("from_sync_time")
                val toSyncTimeIndex = cursor.getColumnIndexOrThrow("to_sync_time")

                Pair(
                    if (cursor.isNull(fromSyncTimeIndex)) null else cursor.getLong(
                        fromSyncTimeIndex
                    ),
                    if (cursor.isNull(toSyncTimeIndex)) null else cursor.getLong(
                        toSyncTimeIndex
                    ),
                )
            } else Pair(null, null)
        } catch (e: Throwable) {
            // A missing row, a missing column (getColumnIndexOrThrow) or any query error all give
            // a pair of nulls.
            Pair(null, null)
        } finally {
            // Closed in finally, so the cursor is released on both the success and the failure
            // path.
            cursor?.close()
        }
    }
}
