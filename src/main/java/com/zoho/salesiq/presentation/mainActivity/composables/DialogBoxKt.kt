/*
 * Renders the app's modal alert dialog: a rounded card with a title, a description, an optional
 * character-limited text field and up to two text buttons. AlertDialogBox puts SalesIQDialogBox
 * inside a Compose Dialog and decides how the dialog may be dismissed. SalesIQDialogBox builds the
 * card, and a button is shown only when its callback is non-null. TextFiled embeds an inflated XML
 * text input through InflateOutlinedEditText and keeps a character count in Compose state that
 * drives its counter footer.
 */
package com.zoho.salesiq.presentation.mainActivity.composables

import android.view.LayoutInflater
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import com.zoho.salesiq.R
import com.zoho.salesiq.SalesIQApplication
import com.zoho.salesiq.databinding.OutlineTextfieldBinding
import unnamed.dpToPx
import androidx.compose.material.MaterialTheme
import com.zoho.salesiq.presentation.common.composables.SalesIQText
import com.zoho.salesiq.presentation.common.composables.SalesIQTheme
import com.zoho.salesiq.presentation.common.composables.TypeScale
import com.zoho.salesiq.presentation.common.composables.Typography
import com.zoho.salesiq.presentation.common.composables.salesIQColors
import com.zoho.salesiq.util.AppearancesUtil
import unnamed.AppUtils

/**
 * Public entry point for the dialog. selectedButtonText and secondaryButtonText are string
 * resource IDs rather than text. onIconButtonClick is used only by the Dialog's dismiss request
 * and is not passed to SalesIQDialogBox, while iconButtonColor is passed on and tints the dismiss
 * button.
 */
@Composable
fun AlertDialogBox(
    title: String,
    description: String,
    selectedButtonText: Int? = null,
    secondaryButtonText: Int? = null,
    onSelection: (() -> Unit)? = null,
    onDismiss: (() -> Unit)? = null,
    onIconButtonClick: (() -> Unit)? = null, // Invoked when the dialog requests to be dismissed
    iconButtonColor : Color? = null,
    textFieldConfig: TextFieldConfig? = null,
    isLoading : Boolean = false,
    showLabel: Boolean = true,
    isDestructiveTask : Boolean = false,
    backgroundColor : Color = MaterialTheme.salesIQColors.themeColor,
    modifier: Modifier = Modifier
) {
    // Back press dismisses only when isDestructiveTask is true. Dismissal by tapping outside is
    // left at the DialogProperties default. Either kind of dismissal only calls onIconButtonClick,
    // so the caller has to stop composing this dialog to close it.
    Dialog(
        onDismissRequest = { onIconButtonClick?.invoke() },
        properties = DialogProperties(dismissOnBackPress = isDestructiveTask)
    ) {
        SalesIQDialogBox(
            title = title,
            description = description,
            selectedButtonText = selectedButtonText,
            secondaryButtonText = secondaryButtonText,
            onSelection = onSelection,
            onDismiss = onDismiss,
            iconButtonColor = iconButtonColor,
            textFieldConfig = textFieldConfig,
            isLoading = isLoading,
            showLabel = showLabel,
            backgroundColor = backgroundColor,
            modifier = modifier
        )
    }
}

@Preview(showBackground = true, apiLevel = 34)
@Composable
fun AlertDialogBoxPreview() {
    // The preview reads theme colour, theme mode and font type from AppearancesUtil, so it shows
    // whichever appearance preferences are currently stored.
    Column (
        modifier = Modifier
            .fillMaxSize(),
        horizontalAlignment = Alignment.Start
    ) {
        SalesIQTheme(
            AppearancesUtil.getThemeColorPref(),
            AppearancesUtil.getThemeMode() == 1,
            AppearancesUtil.getFontType() == 1
        ) {
            val textFieldConfig = TextFieldConfig(
                textLabel = "Enter your name",
                maxLength = 10,
                onValueChange = { }
            )
            // secondaryButtonText is left null, so the cancel button falls back to
            // R.string.cancel. With showLabel false that button is drawn dimmed and takes no
            // clicks.
            AlertDialogBox(
                title = "Terminate",
                description = "Are you sure you want to terminate sessions from 'Android Emulator' and all other devices?" +
                        "\nUse this when you suspect internet has been compromised." +
                        "\nYour active Session will be logged out.",
                selectedButtonText = R.string.salesiq_terminate,
                onSelection = { println("OK clicked") },
                onDismiss = { println("Cancel clicked") },
                showLabel = false,
                isDestructiveTask = false,
                textFieldConfig = textFieldConfig
            )
        }
    }
}

/**
 * Bridges the XML OutlineTextfieldBinding layout into Compose. It is inflated with the application
 * context rather than an activity context.
 */
@Composable
private fun InflateOutlinedEditText(
    maxlength: Int?,
    label: CharSequence?,
    onTextChanged: (CharSequence?) -> Unit // Callback for when the text changes
) {
    // A 4dp radius is converted to pixels once and used for all four corners of the input box.
    val radius = 4.0.dpToPx()
    // Inflate the OutlineTextfieldBinding layout
    val binding = OutlineTextfieldBinding.inflate(LayoutInflater.from(SalesIQApplication.getAppContext()))
    binding.textInputLayout.apply {
        setBoxCornerRadii(radius, radius, radius, radius)
        // A null label falls back to the R.string.title_notes hint. maxlength is passed to
        // setLengthFilter as is, including null.
        hint = label ?: context.getString(R.string.title_notes)
        setLengthFilter(maxlength)
        doAfterTextChanged(onTextChanged)
    }
    // The factory returns the root view of the binding inflated above. The field fills the width
    // and has no padding of its own.
    AndroidView(
        // The root of the inflated layout is the OutlinedEditText
        factory = { _ -> binding.root },
        modifier = Modifier.fillMaxWidth().padding(0.dp)
    )
}

/**
 * Builds the dialog card without a window, so it can also be shown inline. Despite its name,
 * backgroundColor does not colour the card: it is the text and ripple colour of the confirm
 * button. The card itself uses surface3Alternative.
 */
@Composable
fun SalesIQDialogBox(
    title: String,
    description: String,
    selectedButtonText: Int? = null,
    secondaryButtonText: Int? = null,
    onSelection: (() -> Unit)? = null,
    onDismiss: (() -> Unit)? = null,
    iconButtonColor: Color? = null,
    textFieldConfig: TextFieldConfig? = null,
    isLoading: Boolean = false,
    showLabel: Boolean = true,
    backgroundColor: Color,
    modifier: Modifier = Modifier
) {
    // The card is fixed at 328dp wide and clipped to 28dp corners before its background is drawn.
    // The caller's modifier is chained after the clip and background, so it applies inside them.
    Box(
        modifier = Modifier
            .width(328.dp)
            .clip(RoundedCornerShape(28.dp))
            .background(MaterialTheme.salesIQColors.surfaces.surface3Alternative)
            .then(modifier)
    ) {
        Column {
            // When no button callbacks are given, the content column ends with 24dp of bottom
            // padding. Otherwise it uses 12dp, and the button row adds 12dp top and 24dp bottom,
            // giving 24dp between the text and the buttons and 24dp below them.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(
                        start = 24.dp,
                        top = 24.dp,
                        end = 24.dp,
                        bottom = if (onSelection == null && onDismiss == null) 24.dp else 12.dp
                    )
            ) {
                SalesIQText(
                    text = title,
                    modifier = Modifier.fillMaxWidth(),
                    color = MaterialTheme.salesIQColors.text.primary,
                    textAlign = TextAlign.Left,
                    typeScale = TypeScale(Typography.Style.HEADLINE, Typography.DisplayStyle.SMALL)
                )
                SalesIQText(
                    text = description,
                    modifier = Modifier.fillMaxWidth().padding(top = 16.dp),
                    color = MaterialTheme.salesIQColors.text.secondary,
                    textAlign = TextAlign.Left,
                    typeScale = TypeScale(Typography.Style.BODY, Typography.DisplayStyle.MEDIUM)
                )
                // The text field is added only when a TextFieldConfig is supplied.
                textFieldConfig?.let{ TextFiled(it) }
            }
            // The row is built if at least one callback exists. Arrangement.End packs the buttons
            // to the right, with dismiss first, then confirm.
            if (onDismiss != null || onSelection != null) {
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(start = 24.dp, top = 12.dp, end = 24.dp, bottom = 24.dp),
                    horizontalArrangement = Arrangement.End,
                    verticalAlignment = Alignment.CenterVertically
                ) {

                        onDismiss?.let { dismiss ->
                            // The dismiss button is only clickable while showLabel is set, otherwise it is shown dimmed
                            val dismissModifier = if (showLabel) {
                                // The ripple uses iconButtonColor, or the theme colour if that is
                                // null, at 8% alpha to match the label colour.
                                Modifier.clickable(
                                    indication = ripple(color = (iconButtonColor ?: MaterialTheme.salesIQColors.themeColor).copy(alpha = 0.08f)),
                                    interactionSource = remember { MutableInteractionSource() },
                                    onClick = { dismiss() }
                                )
                            } else {
                                // 0.38 alpha dims the cancel label when it cannot be clicked.
                                Modifier.alpha(0.38f)
                            }
                            // The 20dp end padding sits outside the clip and click area, so it
                            // keeps the gap to the confirm button without being clickable.
                            Box(
                                modifier = Modifier
                                    .padding(end = 20.dp)
                                    .clip(RoundedCornerShape(20.dp))
                                    .then(dismissModifier),
                                contentAlignment = Alignment.Center
                            ) {
                                // A null secondaryButtonText falls back to R.string.cancel.
                                SalesIQText(
                                    text = stringResource(secondaryButtonText ?: R.string.cancel),
                                    modifier = Modifier.padding(start = 12.dp, top = 10.dp, end = 12.dp, bottom = 10.dp),
                                    color = iconButtonColor ?: MaterialTheme.salesIQColors.themeColor,
                                    typeScale = TypeScale(Typography.Style.LABEL, Typography.DisplayStyle.LARGE)
                                )
                            }
                        }

                        // When isLoading is true, the confirm button is replaced by a spinner, so
                        // select cannot be called until loading ends.
                        onSelection?.let { select ->
                            if(isLoading) {
                                // A fixed 78dp by 40dp box holds the 20dp spinner centred in place
                                // of the button.
                                Box(
                                    modifier = Modifier.width(78.dp).height(40.dp),
                                    contentAlignment = Alignment.Center
                                ){
                                    // The spinner colour comes from the colorAccent theme
                                    // attribute, resolved against the application context, not
                                    // from backgroundColor.
                                    CircularProgressIndicator(
                                        modifier = Modifier.size(20.dp),
                                        color = Color(AppUtils.resolveThemeColor(SalesIQApplication.getAppContext(), R.attr.colorAccent)),
                                        strokeWidth = 2.dp,
                                        strokeCap = StrokeCap.Round
                                    )
                                }
                            }else{
                                // The ripple and the label use backgroundColor, with the ripple at
                                // 8% alpha.
                                Box(
                                    modifier = Modifier
                                        .clip(RoundedCornerShape(20.dp))
                                        .clickable(
                                            indication = ripple(color = backgroundColor.copy(alpha = 0.08f)),
                                            interactionSource = remember { MutableInteractionSource() },
                                            onClick = { select() }
                                        ),
                                    contentAlignment = Alignment.Center
                                ) {
                                    // A null selectedButtonText falls back to R.string.done.
                                    SalesIQText(
                                        text = stringResource(selectedButtonText ?: R.string.done),
                                        modifier = Modifier.padding(start = 12.dp, top = 10.dp, end = 12.dp, bottom = 10.dp),
                                        color = backgroundColor,
                                        typeScale = TypeScale(Typography.Style.LABEL, Typography.DisplayStyle.LARGE)
                                    )
                                }
                            }
                        }
                    }
            }
        }
    }
}

/**
 * Wraps the inflated input and adds a counter footer when config.maxLength is set.
 */
@Composable
private fun TextFiled(config: TextFieldConfig) {
  // Updated only from the text-change callback, so the count starts at 0 and changes only when the
  // text changes.
  var textLength by remember { mutableIntStateOf(0) }
    Column(
        modifier = Modifier
    ) {
        // 20dp separates the field from the description above it.
        Spacer(modifier = Modifier.height(20.dp))

        // Inflated OutlinedEditText from the OutlineTextfieldBinding layout
        InflateOutlinedEditText(
            maxlength = config.maxLength,
            label = config.textLabel,
            onTextChanged = { text ->
                config.onValueChange(text.toString())
                textLength = text?.length ?: 0
            }
        )
        // Footer text (e.g., "350/350")
        if (config.maxLength != null) {
            // The limit counts as reached when the length equals or passes maxLength. For example,
            // with maxLength 10, typing the tenth character shows "10/10" in red along with the
            // warning.
            val _maxLength = textLength >= config.maxLength
            // SpaceBetween places the warning on the left and the counter on the right.
            Row(
                modifier = Modifier.fillMaxWidth().height(24.dp),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // At the limit, an info icon and the maximum-character message fill the left slot.
                if(_maxLength) {
                    Row(
                        modifier = Modifier.wrapContentWidth(),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Icon(
                            painter = painterResource(id = R.drawable.ic_info),
                            contentDescription = "Info Icon",
                            modifier = Modifier.size(16.dp).padding(1.dp),
                            tint = MaterialTheme.salesIQColors.text.red
                        )
                        Spacer(modifier = Modifier.width(2.dp))
                        SalesIQText(
                            text = stringResource(R.string.siq_maximum_character_limit),
                            color = MaterialTheme.salesIQColors.text.red,
                            typeScale = TypeScale(Typography.Style.BODY, Typography.DisplayStyle.SMALL)
                        )
                    }
                } else {
                    // Below the limit, a 10dp spacer holds the left slot. Without it, SpaceBetween
                    // would have only one child and would push the counter to the start instead of
                    // the end.
                    Spacer(modifier = Modifier.width(10.dp))
                }
                // Shown as current length over maxLength, tertiary-coloured below the limit and
                // red at or above it.
                SalesIQText(
                    text = "${textLength}/${config.maxLength}",
                    color = if (_maxLength) MaterialTheme.salesIQColors.text.red else MaterialTheme.salesIQColors.text.tertiary,
                    typeScale = TypeScale(Typography.Style.BODY, Typography.DisplayStyle.SMALL)
                )
            }
        }
    }
}
