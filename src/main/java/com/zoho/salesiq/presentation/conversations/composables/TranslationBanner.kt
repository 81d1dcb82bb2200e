/*
 * Shows a collapsible band above a conversation transcript that reports the translation state and
 * offers translate, show-original, change-language and close actions. TranslationBanner reads the
 * translation part of the view model's ui state and the observed conversation, and asks
 * canShowBanner whether the band may appear. It then animates the band in or out. A disposable
 * effect keeps the host view's elevation in step with that visibility. Every button tap goes back
 * to the view model as a TranscriptUiEvent.TranslationBandAction, and the band composes again
 * whenever the conversation LiveData emits.
 */
package com.zoho.salesiq.presentation.conversations.composables

import android.view.View
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.tween
import androidx.compose.animation.expandVertically
import androidx.compose.animation.shrinkVertically
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.ripple.rememberRipple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.zoho.salesiq.R
import com.zoho.salesiq.domain.conversations.entities.Conversation
import com.zoho.salesiq.presentation.common.composables.CustomLinearProgressIndicator
import com.zoho.salesiq.presentation.common.composables.SalesIQColors
import com.zoho.salesiq.presentation.common.composables.SalesIQText
import com.zoho.salesiq.presentation.common.composables.SalesIQTextButton
import com.zoho.salesiq.presentation.common.composables.TypeScale
import com.zoho.salesiq.presentation.common.composables.Typography
import com.zoho.salesiq.presentation.common.composables.salesIQColors
import com.zoho.salesiq.presentation.conversations.events.TranscriptUiEvent
import com.zoho.salesiq.presentation.conversations.states.TranscriptUiState
import com.zoho.salesiq.presentation.conversations.utils.TranslationUtil
import com.zoho.salesiq.presentation.conversations.utils.TranslationUtil.Status.ACTIVE
import com.zoho.salesiq.presentation.conversations.utils.TranslationUtil.Status.INACTIVE
import com.zoho.salesiq.presentation.conversations.utils.TranslationUtil.Status.WAITING
import com.zoho.salesiq.presentation.conversations.viewmodels.TranscriptViewModel
import com.zoho.salesiq.util.SalesIQUtil

/**
 * Renders the band for the view model's current conversation and ties the given view's elevation
 * to the band's visibility. visibilityChangeListener is called on every composition and after the
 * close tap.
 */
@Composable
fun TranslationBanner(modifier: Modifier,transcriptViewModel: TranscriptViewModel, view: View, visibilityChangeListener: (()->Unit)? = null) {
    // Reads the current snapshot of the translation state. It may be null, and then canShowBand is
    // null too and the band stays hidden.
    val translationUiState = transcriptViewModel.transcriptUiState.value.translation
    // Nothing is composed until the conversation LiveData holds a value. observeAsState
    // subscribes, so each new conversation causes a new composition.
    val conversation = transcriptViewModel.conversation.observeAsState().value ?: return
    // Stays null when there is no translation state, which is why the checks below compare it with
    // true rather than using it as a plain Boolean.
    val canShowBand = translationUiState?.let { canShowBanner(conversation,it,transcriptViewModel.isCurrentUserParticipant(conversation.participants)) }
    // This runs on each composition of the banner, not only when canShowBand changes, so the
    // listener may be called many times for one visible state.
    visibilityChangeListener?.invoke()
    // Keyed on canShowBand, so the effect restarts whenever it moves among true, false and null.
    // The old effect's onDispose runs first and cancels a pending raise. Without that, a band
    // hidden right after showing could get its shadow back 170 ms later.
    DisposableEffect(canShowBand) {
        // Built inside the effect so that onDispose removes exactly the runnable this run posted.
        val raiseElevation = Runnable { view.elevation = SalesIQUtil.dpToPxFloat(3F) }
        if(canShowBand == true) {
            // Delays the shadow by 170 ms while the enter animation runs for 350 ms, so the
            // elevation appears about halfway through the expansion.
            view.postDelayed(raiseElevation,170)
        }else{
            // Hiding drops the elevation at once instead of waiting for the 200 ms shrink
            // animation.
            view.elevation = SalesIQUtil.dpToPxFloat(0F)
        }
        onDispose { view.removeCallbacks(raiseElevation) }
    }

    // Only an explicit true shows the band; false and null both hide it.
    AnimatedVisibility(
        canShowBand == true,
        enter = expandVertically(tween(350)),
        exit = shrinkVertically(tween(200))
    ) {
        // Maps the conversation's integer translation status to a Status value. The branches below
        // test INACTIVE, ACTIVE and WAITING.
        val currentTranslationStatus = TranslationUtil.Status.from(conversation.translationStatus)

        // True only when the Google integration reports a key failure. It switches the band to its
        // failure layout: error icon, failure title and description, a four-line description limit
        // and no action row.
        val isGoogleTranslationUsed =
            translationUiState?.googleTranslationIntegration?.isKeyFailure == true

        // The outer box paints the opaque surface. In dark theme the inner box lays an 11% white
        // overlay on top of it, so the band reads lighter than the surface around it.
        Box(
            modifier = modifier.background(if (MaterialTheme.salesIQColors.isLightTheme) SalesIQColors.lightThemeSurface else SalesIQColors.darkSurface)
        ) {
            Box(
                modifier = Modifier
                    .background(if (MaterialTheme.salesIQColors.isLightTheme) SalesIQColors.lightThemeSurface else Color.White.copy(.11F))
            ) {
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(bottom = 4.dp)
                ) {
                    // The bar always takes its 4 dp; alpha only hides it, so the layout does not
                    // jump when an API call starts or ends.
                    CustomLinearProgressIndicator(
                        Modifier
                            .fillMaxWidth()
                            .alpha(if (translationUiState?.isApiCallInProgress == true) 1F else 0F)
                            .height(4.dp),
                        MaterialTheme.salesIQColors.themeColor
                    )
                    // SpaceBetween keeps the information group at the start and the action row at
                    // the end.
                    Row(
                        modifier = Modifier
                            .padding(end = 4.dp)
                            .fillMaxWidth(),
                        horizontalArrangement = Arrangement.SpaceBetween,
                        verticalAlignment = Alignment.Top
                    ) {
                        // A weight with fill = false measures this group after its unweighted
                        // sibling and caps it at the space left, without stretching it. In failure
                        // mode it gets 16 dp of bottom padding and top alignment because the
                        // description can wrap to four lines.
                        Row(
                            modifier = Modifier
                                .padding(start = 4.dp)
                                .padding(bottom = if (isGoogleTranslationUsed) 16.dp else 0.dp)
                                .wrapContentWidth()
                                .weight(.1F, false),
                            horizontalArrangement = Arrangement.Start,
                            verticalAlignment = if (isGoogleTranslationUsed) Alignment.Top else Alignment.CenterVertically
                        ) {
                            // A 42 dp circle on the surface colour that holds the translate or
                            // error icon.
                            Box(
                                modifier = Modifier
                                    .padding(
                                        start = 12.dp,
                                        top = 12.dp,
                                    )
                                    .size(42.dp)
                                    .background(
                                        color = if (MaterialTheme.salesIQColors.isLightTheme) SalesIQColors.lightThemeSurface else SalesIQColors.darkSurface,
                                        RoundedCornerShape(21.dp)
                                    )
                            ) {
                                // Adds a tint over the circle: theme colour at 8% in light theme,
                                // white at 5% in dark theme.
                                Box(
                                    modifier = Modifier
                                        .size(42.dp)
                                        .background(
                                            color = if (MaterialTheme.salesIQColors.isLightTheme) MaterialTheme.salesIQColors.themeColor.copy(
                                                .08f
                                            ) else Color.White.copy(.05f),
                                            shape = RoundedCornerShape(100.dp)
                                        ),
                                    contentAlignment = Alignment.Center
                                ) {
                                    Icon(
                                        painter = if (isGoogleTranslationUsed) painterResource(
                                            R.drawable.ic_error_icon_outlined
                                        ) else painterResource(R.drawable.ic_translate),
                                        contentDescription = "Translate Icon",
                                        modifier = Modifier.size(24.dp),
                                        tint = MaterialTheme.salesIQColors.themeColor
                                    )
                                }
                            }
                            Column(
                                modifier = Modifier
                                    .padding(start = 10.dp, top = 12.dp)
                                    .wrapContentWidth()
                            ) {
                                // Picks the title by first match: failure, then ACTIVE, then
                                // WAITING, then language detection in progress. Next comes the
                                // want-to-translate case, which needs a translation language, a
                                // detected code different from the user locale, and support not
                                // known to be false, so null counts as supported. Inside that case
                                // the code "und" gives unable-to-detect. For example, INACTIVE
                                // with language "fr", detected "fr", locale "en" and supported
                                // true gives want-to-translate. Anything left over shows language
                                // detected.
                                SalesIQText(
                                    text = if (isGoogleTranslationUsed)
                                        stringResource(id = R.string.translations_failure)
                                    else if (currentTranslationStatus == ACTIVE)
                                        stringResource(id = R.string.translations_translating)
                                    else if (currentTranslationStatus == WAITING)
                                        stringResource(R.string.translations_waiting_for_consent)
                                    else if (translationUiState?.isLanguageDetectIsInProgress == true)
                                        stringResource(R.string.translations_language_detecting)
                                    else if (conversation.translationLanguage != null && transcriptViewModel.detectedLanguageCode != SalesIQUtil.getUserLocale() && translationUiState?.isDetectedLanguageSupported != false)
                                        if (transcriptViewModel.detectedLanguageCode == "und") stringResource(R.string.translations_unable_to_detect_language) else stringResource(
                                            R.string.translations_want_to_translate
                                        )
                                    else stringResource(id = R.string.translations_language_detected),
                                    color = MaterialTheme.salesIQColors.text.primary,
                                    overflow = TextOverflow.Ellipsis,
                                    maxLines = 1,
                                    typeScale = TypeScale(Typography.Style.TITLE, Typography.DisplayStyle.SMALL)
                                )
                                // Spacer between title and subtitle.
                                Spacer(modifier = Modifier.height(4.dp))
                                Row(
                                    horizontalArrangement = Arrangement.Start,
                                    verticalAlignment = Alignment.Bottom
                                ) {
                                    // The error icon needs INACTIVE, support explicitly false and
                                    // no key failure. A null support flag shows no icon.
                                    if (currentTranslationStatus == INACTIVE && translationUiState?.isDetectedLanguageSupported == false && !isGoogleTranslationUsed) {
                                        Icon(
                                            painter = painterResource(R.drawable.ic_error_icon_outlined),
                                            contentDescription = "Error Icon",
                                            modifier = Modifier
                                                .padding(end = 4.dp)
                                                .size(18.dp),
                                            tint = MaterialTheme.salesIQColors.text.tertiary
                                        )
                                    }
                                    // The subtitle is empty while detecting and shows the
                                    // integration failure text in failure mode. In ACTIVE it fills
                                    // the source-to-target template with the names of the
                                    // conversation's translation language and the user locale. Any
                                    // name the view model cannot resolve becomes "", so "fr"
                                    // unresolved with locale "en" resolved to English fills the
                                    // template with "" and English. In all other states it shows
                                    // the detected language, or "".
                                    SalesIQText(
                                        text = if (translationUiState?.isLanguageDetectIsInProgress == true) "" else if (isGoogleTranslationUsed)
                                            stringResource(id = R.string.translations_google_integration_failure)
                                        else if (currentTranslationStatus == ACTIVE)
                                            String.format(
                                                stringResource(id = R.string.translation_source_to_target_language),
                                                conversation.translationLanguage?.let {
                                                    // Empty when getLanguage has no name for the stored
                                                    // code.
                                                    transcriptViewModel.getLanguage(
                                                        it
                                                    ) ?: ""
                                                } ?: "",
                                                transcriptViewModel.getLanguage(SalesIQUtil.getUserLocale()) ?: ""
                                            )
                                        else translationUiState?.detectedLanguage ?: "",
                                        color = MaterialTheme.salesIQColors.text.secondary,
                                        overflow = TextOverflow.Ellipsis,
                                        maxLines = if (isGoogleTranslationUsed) 4 else 1,
                                        typeScale = TypeScale(
                                            Typography.Style.BODY,
                                            Typography.DisplayStyle.MEDIUM
                                        )
                                    )
                                }
                            }
                            // Sends CLOSE and then notifies the listener. The band disappears only
                            // once the state reports isTranslationBandClosed, which canShowBanner
                            // checks.
                            SalesIQTextButton(
                                onClick = {
                                    transcriptViewModel.onEvent(
                                        TranscriptUiEvent.TranslationBandAction.CLOSE
                                    )
                                    visibilityChangeListener?.invoke()
                                },
                                modifier = Modifier.size(48.dp),
                                indication = rememberRipple(
                                    color = MaterialTheme.salesIQColors.common.primary.copy(
                                        0.12f
                                    )
                                )
                            ) {
                                // Close glyph at 24 dp inside the 48 dp touch target.
                                Icon(
                                    painter = painterResource(R.drawable.salesiq_close_icon),
                                    contentDescription = "close Icon",
                                    modifier = Modifier.size(24.dp)
                                )
                            }
                        }

                        // In failure mode the whole action row is left out, leaving only the close
                        // button.
                        if (!isGoogleTranslationUsed) {
                            Row(
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .padding(end = 8.dp),
                                horizontalArrangement = Arrangement.End,
                                verticalAlignment = Alignment.Top
                            ) {
                                // Show original is offered only while the status is INACTIVE and
                                // sends REVERT with the conversation. It is enabled only when
                                // isApiCallInProgress is exactly false, so a null state also
                                // disables it.
                                if (currentTranslationStatus == INACTIVE) {
                                    SalesIQTextButton(
                                        onClick = {
                                            transcriptViewModel.onEvent(
                                                TranscriptUiEvent.TranslationBandAction.REVERT,
                                                conversation
                                            )
                                        },
                                        enabled = translationUiState?.isApiCallInProgress == false
                                    ) {
                                        SalesIQText(
                                            text = stringResource(R.string.translations_show_original),
                                            color = MaterialTheme.salesIQColors.text.primary,
                                            overflow = TextOverflow.Ellipsis,
                                            softWrap = false,
                                            maxLines = 1,
                                            typeScale = TypeScale(
                                                Typography.Style.BODY,
                                                Typography.DisplayStyle.MEDIUM
                                            )
                                        )
                                    }
                                    // Gap that appears only when the show-original button is
                                    // present.
                                    Spacer(modifier = Modifier.width(8.dp))
                                }
                                // INACTIVE sends TRANSLATE, while ACTIVE and WAITING both send
                                // CHANGE_LANGUAGE with the conversation. The button is enabled
                                // only with no API call in progress and a detected code different
                                // from the user locale. On top of that, ACTIVE needs nothing more,
                                // and INACTIVE needs support to be exactly true. WAITING satisfies
                                // neither clause, so in that state the button is always disabled.
                                SalesIQTextButton(
                                    onClick = {
                                        when (currentTranslationStatus) {
                                            // Starts translating the conversation.
                                            INACTIVE -> {
                                                transcriptViewModel.onEvent(
                                                    TranscriptUiEvent.TranslationBandAction.TRANSLATE,
                                                    conversation
                                                )
                                            }

                                            // Lets the user pick another language while a
                                            // translation is active.
                                            ACTIVE -> {
                                                transcriptViewModel.onEvent(
                                                    TranscriptUiEvent.TranslationBandAction.CHANGE_LANGUAGE,
                                                    conversation
                                                )
                                            }

                                            // Sends the same event as ACTIVE, although the label
                                            // below differs.
                                            WAITING -> {
                                                transcriptViewModel.onEvent(
                                                    TranscriptUiEvent.TranslationBandAction.CHANGE_LANGUAGE,
                                                    conversation
                                                )
                                            }
                                        }
                                    },
                                    enabled = (translationUiState?.isApiCallInProgress != true && transcriptViewModel.detectedLanguageCode != SalesIQUtil.getUserLocale() && ((translationUiState?.isDetectedLanguageSupported == true) && (currentTranslationStatus != WAITING) || (currentTranslationStatus == ACTIVE)))
                                ) {
                                    // The label and colour follow the status: INACTIVE uses the
                                    // translate text in the theme text colour, ACTIVE uses change
                                    // language in primary, and WAITING uses the revert text in the
                                    // primary text colour.
                                    SalesIQText(
                                        text = if (currentTranslationStatus == INACTIVE) stringResource(
                                            id = R.string.translate_chat_text
                                        )
                                        else if (currentTranslationStatus == ACTIVE) stringResource(id = R.string.translations_change_language)
                                        else stringResource(id = R.string.translations_revert),

                                        color = if (currentTranslationStatus == INACTIVE) MaterialTheme.salesIQColors.common.themeText
                                        else if (currentTranslationStatus == ACTIVE) MaterialTheme.salesIQColors.common.primary
                                        else MaterialTheme.salesIQColors.text.primary,

                                        overflow = TextOverflow.Ellipsis,
                                        softWrap = false,
                                        maxLines = 1,
                                        typeScale = TypeScale(
                                            Typography.Style.BODY,
                                            Typography.DisplayStyle.MEDIUM
                                        ),
                                    )
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}

/**
 * Decides visibility from the conversation, the translation state and participation. Every check
 * must pass, and any failed check returns false. For example, an ACTIVE conversation with state 2
 * and status code 3 shows the band when the UI is allowed, translation is enabled, the band is not
 * closed, the user is a participant and a translation language is set.
 */
private fun canShowBanner(conversation: Conversation,translationUiState: TranscriptUiState.Translation,isCurrentUserParticipant : Boolean): Boolean {
    // Unless the status is ACTIVE, the band needs isFirstTimeLanguageDetected to be exactly true;
    // null or false hides it.
    if(conversation.translationStatus != TranslationUtil.Status.ACTIVE.ordinal && translationUiState.isFirstTimeLanguageDetected != true && conversation.translationStatus != TranslationUtil.Status.ACTIVE.ordinal) return false
    // Requires the translation UI to be allowed, a chat state other than 4 and a status code of
    // exactly 3.
    if (translationUiState.canShowTranslationUI && conversation.chatStatus.state != 4 && conversation.statusCode == 3) {
        // Requires translation to be enabled, the band not closed by the user, and the current
        // user to be a participant.
        if (translationUiState.isTranslationEnabled && !translationUiState.isTranslationBandClosed && isCurrentUserParticipant) {
            // At least one thing must be shown: a Google failure, a non-empty translation language
            // or a non-empty detected language.
            if (translationUiState.isGoogleTranslationFailure || !conversation.translationLanguage.isNullOrEmpty() || !translationUiState.detectedLanguage.isNullOrEmpty()) {
                return true
            }
        }
    }
    // Reached whenever any nested check fails.
    return false
}
