/*
 * Shows a modal dialog with a title, two label-and-value lines and three buttons (cancel, reject,
 * accept) on top of an Activity, for callers that do not use Compose themselves.
 * transferAlertDialogBox creates a ComposeView, adds it to the activity content and keeps a
 * visibility flag inside that composition. Accept and reject run the caller's callback and then
 * clear the flag. Cancel and dismiss only clear it. Once the flag is false, the view removes
 * itself from its parent. AlertDialogBox lays out the themed card inside a Dialog, DescriptionText
 * and annotatedString draw the two label lines, and AlertActionButton draws each text button.
 */
package com.zoho.salesiq.presentation.transferChat

import android.app.Activity
import android.view.ViewGroup
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import com.zoho.salesiq.R
import com.zoho.salesiq.SalesIQApplication
import androidx.compose.material.MaterialTheme
import com.zoho.salesiq.presentation.common.composables.SalesIQText
import com.zoho.salesiq.presentation.common.composables.SalesIQTheme
import com.zoho.salesiq.presentation.common.composables.TypeScale
import com.zoho.salesiq.presentation.common.composables.Typography
import com.zoho.salesiq.presentation.common.composables.salesIQColors
import com.zoho.salesiq.util.AppearancesUtil
import unnamed.AppUtils

/**
 * A text button whose ripple uses the same colour as its label at 8% alpha, so the reject button
 * gets a red-tinted ripple and the others get the theme colour. The default colour is read from
 * MaterialTheme when the button is composed.
 */
@Composable
fun AlertActionButton(
    buttonName: String,
    color: Color = MaterialTheme.salesIQColors.themeColor,
    onClick: () -> Unit = {}
) {
    // The clip comes before clickable, so the ripple stays inside the rounded shape; the Int form
    // of RoundedCornerShape means 20 percent corners.
    Box(
        modifier = Modifier
            .clip(RoundedCornerShape(20))
            .then(
                Modifier.clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = ripple(color = color.copy(alpha = 0.08f)),
                    onClick = onClick
                )
            ),
        contentAlignment = Alignment.Center
    ) {
        SalesIQText(
            text = buttonName,
            modifier = Modifier.padding(horizontal = 12.dp, vertical = 12.dp),
            color = color,
            typeScale = TypeScale(Typography.Style.LABEL, Typography.DisplayStyle.LARGE)
        )
    }
}

/**
 * A null description becomes an empty value, so with description1 = null the first line shows only
 * the label followed by a single space.
 */
@Composable
private fun AlertDialogBox(
    title: String,
    description1: String? = null,
    description2: String? = null,
    onAccept: () -> Unit = {},
    onReject: () -> Unit = {},
    onDismiss: () -> Unit = {}
) {
    // The button labels start with a capital letter.
    val positiveText: String = stringResource(R.string.mobilisten_sargam_chat_history_notification_btn_accept).replaceFirstChar { it.titlecase() } ?: ""
    val negativeText: String = stringResource(R.string.mobilisten_sargam_chat_history_notification_btn_reject).replaceFirstChar { it.titlecase() } ?: ""
    // Unlike the two labels above, the cancel label is used exactly as the resource gives it.
    val cancelText: String = stringResource(R.string.mobilisten_lang_chat_master_cancel_label)
    // The leading space in the value separates it from the label, since annotatedString appends
    // the two parts with nothing between them.
    val visitorName: AnnotatedString = annotatedString(stringResource(R.string.mobilisten_sargam_inside_chat_prechat_plh_name), " ${description1.orEmpty()}")
    val question: AnnotatedString = annotatedString(stringResource(R.string.mobilisten_sargam_inside_chat_message_bubble_tile), " ${description2.orEmpty()}")
    // The two boolean flags are true only when the stored theme mode and font type equal 1; the
    // colour preference is passed through unchanged.
    SalesIQTheme(
        AppearancesUtil.getThemeColorPref(),
        AppearancesUtil.getThemeMode() == 1,
        AppearancesUtil.getFontType() == 1
    ) {
        // With default properties, a back press or an outside tap triggers onDismissRequest.
        // usePlatformDefaultWidth = false lets the fixed 328dp width below apply instead of the
        // platform dialog width.
        Dialog(
            onDismissRequest = { onDismiss() },
            properties = DialogProperties(usePlatformDefaultWidth = false, decorFitsSystemWindows = false)
        ) {
            // The clip comes before background, so the surface colour follows the 28dp rounded
            // corners.
            Box(
                modifier = Modifier
                    .width(328.dp)
                    .clip(RoundedCornerShape(28.dp))
                    .background(MaterialTheme.salesIQColors.surface.primary)
            ) {
                Column(modifier = Modifier.fillMaxWidth()) {
                    Column(modifier = Modifier.fillMaxWidth().padding(24.dp)) {
                        SalesIQText(
                            text = title,
                            modifier = Modifier.fillMaxWidth(),
                            color = MaterialTheme.salesIQColors.text.primary,
                            textAlign = TextAlign.Left,
                            typeScale = TypeScale(Typography.Style.HEADLINE, Typography.DisplayStyle.SMALL)
                        )
                        Spacer(modifier = Modifier.height(28.dp))
                        DescriptionText(visitorName)
                        Spacer(modifier = Modifier.height(8.dp))
                        DescriptionText(question)
                    }
                    // Cancel sits at the start, and the weighted spacer pushes reject and accept
                    // to the end with 8dp between them.
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(start = 16.dp, end = 16.dp, bottom = 24.dp),
                        horizontalArrangement = Arrangement.SpaceBetween
                    ) {
                        AlertActionButton(cancelText, onClick = onDismiss)
                        Spacer(modifier = Modifier.weight(1f))
                        // The reject colour is the Int returned by AppUtils.resolveThemeColor for
                        // the persian_red attribute, with the application context, wrapped into a
                        // Compose Color.
                        AlertActionButton(
                            negativeText,
                            Color(AppUtils.resolveThemeColor(SalesIQApplication.getAppContext(), R.attr.persian_red)),
                            onReject
                        )
                        Spacer(modifier = Modifier.width(8.dp))
                        AlertActionButton(positiveText, onClick = onAccept)
                    }
                }
            }
        }
    }
}

/**
 * Both description lines share this full-width, left-aligned label style.
 */
@Composable
private fun DescriptionText(text: AnnotatedString) {
    SalesIQText(
        text = text,
        modifier = Modifier.fillMaxWidth(),
        color = MaterialTheme.salesIQColors.text.primary,
        textAlign = TextAlign.Left,
        typeScale = TypeScale(Typography.Style.LABEL, Typography.DisplayStyle.LARGE)
    )
}

// Label part is drawn in its own colour, the value follows unstyled.
@Composable
private fun annotatedString(title: String, text: String): AnnotatedString {
    // This is composable because it reads the theme's tertiary colour. For title "A" and text "
    // b", "A" is drawn in the tertiary colour and " b" takes the colour that SalesIQText applies.
    return buildAnnotatedString {
        withStyle(
            style = SpanStyle(color = MaterialTheme.salesIQColors.text.tertiary)
        ) {
            append(title)
        }
        append(text)
    }
}

/**
 * This creates and attaches Android views, so it runs on the main thread. Only accept and reject
 * reach the caller, and closing by cancel, back press or outside tap invokes neither callback.
 */
fun transferAlertDialogBox(
    activity: Activity,
    title: String,
    visitorName: String? = null,
    question: String? = null,
    onAccept: () -> Unit = {},
    onReject: () -> Unit = {}
) {
    val composeView = ComposeView(activity)
    // The composition is disposed when the view is detached from the window.
    composeView.setViewCompositionStrategy(
        ViewCompositionStrategy.DisposeOnDetachedFromWindow
    )
    composeView.setContent {
        // The dialog stays shown until one of its buttons or a dismiss hides it.
        var transferAlert by remember { mutableStateOf(true) }
        if (transferAlert) {
            // Each handler runs the caller's action before clearing the flag. Clearing it
            // recomposes this content into the else branch, which closes the Dialog.
            AlertDialogBox(title, visitorName, question, onAccept = {
                onAccept()
                transferAlert = false
            }, onReject = {
                onReject()
                transferAlert = false
            }, onDismiss = {
                transferAlert = false
            })
        } else {
            // SideEffect runs after that composition is applied, and post delays the removal to a
            // later main-thread message outside it. Removing the view detaches it from the window,
            // which disposes the composition through the strategy set above. If the parent is
            // already gone, the safe cast yields null and nothing happens.
            SideEffect {
                composeView.post { (composeView.parent as? ViewGroup)?.removeView(composeView) }
            }
        }
    }
    // Every call adds another full-size ComposeView on top of the activity content. Hiding the
    // dialog removes that view again.
    activity.addContentView(
        composeView,
        ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
    )
}
