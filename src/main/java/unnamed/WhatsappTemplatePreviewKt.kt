/*
 * Draws a chat-style preview of a message template, and builds an analytics bundle from the same
 * WhatsappTemplatesViewModel state. showPreviewContent lays a backdrop image under a scrolling
 * bubble from showTemplateCard. That bubble stacks a logo row, showHeader, showBody, showFooter
 * and showButtons, and the action bar from showPreviewActions sits below it. With no api value,
 * showHeader draws the media from the locally picked source in
 * WhatsappTemplatesViewModel.bitmapSourceFromMediaInfo; with an api value it uses
 * rememberMediaPreview. Header and body text pass through showFormattedText, which tints
 * placeholder keys and paints their backgrounds after layout, and the subtype of
 * previewScreenButtons picks the action buttons.
 */
@file:JvmName("WhatsappTemplatePreviewKt")

package unnamed

import android.os.Bundle
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.produceState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.asImageBitmap
import android.graphics.Bitmap
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.PlatformTextStyle
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavController
import com.zoho.salesiq.R
import com.zoho.salesiq.domain.whatsappTemplate.model.WhatsappTemplate
import com.zoho.salesiq.presentation.whatsappTemplate.viewModel.WhatsappTemplatesViewModel
import androidx.compose.material.MaterialTheme
import com.zoho.salesiq.presentation.common.composables.SalesIQColors
import com.zoho.salesiq.presentation.common.composables.SalesIQText
import com.zoho.salesiq.presentation.common.composables.TypeScale
import com.zoho.salesiq.presentation.common.composables.Typography
import com.zoho.salesiq.presentation.common.composables.salesIQColors
import com.zoho.salesiq.presentation.widgets.composeui.attributeResource

/**
 * Draws a 52dp document row: a round themed icon, the title on one ellipsized line, and a subtitle
 * joining the uppercased format and the type. When both title and format are empty it shows only a
 * spinner, so callers can pass empty strings while details are still loading.
 */
@Composable
public fun showDocumentCard(title: String, format: String, type: String) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(52.dp)
            .background(Color.Black.copy(alpha = 0.07f), RoundedCornerShape(4.dp))
            .padding(6.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
            // Document details not available yet: show a loading indicator instead
            if (title.isEmpty() && format.isEmpty()) {
                // The spinner shows only when both strings are empty. An empty title with a
                // non-empty format still draws the full card, with a blank first line.
                Box(Modifier.fillMaxWidth(), contentAlignment = Alignment.Center) {
                    CircularProgressIndicator(
                        modifier = Modifier.size(24.dp),
                        color = MaterialTheme.salesIQColors.theme,
                        strokeWidth = 2.dp
                    )
                }
                // Row is inline, so this return leaves showDocumentCard itself, and the icon and
                // texts below are never emitted in the loading state.
                return
            }
            Box(
                modifier = Modifier
                    .size(40.dp)
                    .background(MaterialTheme.salesIQColors.theme, CircleShape),
                contentAlignment = Alignment.Center
            ) {
                Icon(
                    painterResource(R.drawable.ic_file_outline),
                    "Document Icon",
                    Modifier.size(20.dp),
                    Color.White
                )
            }
            Spacer(Modifier.width(10.dp))
            Column(Modifier.wrapContentWidth()) {
                SalesIQText(
                    text = title,
                    color = MaterialTheme.salesIQColors.text.primary,
                    textAlign = TextAlign.Center,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    typeScale = TypeScale(Typography.Style.LABEL, Typography.DisplayStyle.LARGE)
                )
                Spacer(Modifier.height(2.dp))
                // For example, format "pdf" and type "Document" give "PDF • Document". An empty
                // format leaves just " • Document".
                SalesIQText(
                    text = "${format.uppercase()} \u2022 $type",
                    color = MaterialTheme.salesIQColors.text.secondary,
                    textAlign = TextAlign.Center,
                    typeScale = TypeScale(Typography.Style.BODY, Typography.DisplayStyle.SMALL)
                )
            }
        }
}

/**
 * Draws one 38dp link strip: a 1dp separator across the top, then a link icon and the ellipsized
 * title in the theme color, centered across the width.
 */
@Composable
public fun showLinkButton(title: String, drawableRes: Int) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .height(38.dp)
            .background(attributeResource(R.attr.whatsapp_background))
    ) {
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(1.dp)
                .background(MaterialTheme.salesIQColors.surfaces.separator)
        )
        Row(
            modifier = Modifier.fillMaxSize(),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.Top
        ) {
            // fillMaxHeight lets this inner row span the strip below the separator, so
            // CenterVertically places icon and text midway while the outer row centers them
            // horizontally.
            Row(
                modifier = Modifier
                    .fillMaxHeight()
                    .wrapContentHeight(),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Icon(
                    painterResource(R.drawable.ic_widget_link),
                    null,
                    Modifier.size(16.dp),
                    MaterialTheme.salesIQColors.themeColor
                )
                Spacer(Modifier.width(6.dp))
                SalesIQText(
                    text = title,
                    color = MaterialTheme.salesIQColors.themeColor,
                    textAlign = TextAlign.Center,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    typeScale = TypeScale(Typography.Style.BODY, Typography.DisplayStyle.MEDIUM)
                )
            }
        }
    }
}

/**
 * Stacks one link strip per entry in viewModel.buttons, drawing a null message as an empty title.
 * The clip gives the last strip the same 8dp bottom corners as the bubble.
 */
@Composable
public fun showButtons(viewModel: WhatsappTemplatesViewModel) {
    Column(Modifier.clip(RoundedCornerShape(bottomEnd = 8.dp, bottomStart = 8.dp))) {
        if (viewModel.buttons.isNotEmpty()) {
            // The gap appears only when at least one strip follows, so a template without buttons
            // adds no space under the footer.
            Spacer(Modifier.height(6.dp))
        }
        viewModel.buttons.let { buttonList ->
            for (item in buttonList) {
                showLinkButton(item.message ?: "", 0)
            }
        }
    }
}

@Composable
public fun showFooter(viewModel: WhatsappTemplatesViewModel) {
    // Each link of the chain may be null. A null components, footer or message, or a message of
    // only whitespace, draws nothing.
    viewModel.components?.footer?.message?.let { message ->
        if (!message.isBlank()) {
            Box(
                Modifier
                    .wrapContentHeight()
                    .padding(horizontal = 3.dp)
            ) {
                showFormattedText(text = message)
            }
        }
    }
}

/**
 * A media header with no api value shows the picked local source, or an empty frame if there is
 * none, and then returns. A text header, or a media header with an api value, falls through to the
 * when block, which matches on the lowercased type.
 */
@Composable
public fun showHeader(viewModel: WhatsappTemplatesViewModel) {
    // A null components object draws no header at all.
    val messageComponents = viewModel.components ?: return
    val header = messageComponents.header
    if (header != null) {
        val headerType = header.type
        // A null or empty type skips this branch. Any other value that differs from the text type
        // once lowercased counts as media here.
        if (!headerType.isNullOrEmpty() && headerType.lowercase() != TemplateHeaderMediaType.Text.type) {
            val api = header.api
            // An api value of null or "" means there is no uploaded file to fetch, so the picked
            // source is the only thing to show.
            if (api.isNullOrEmpty()) {
                // Media picked locally and not uploaded yet
                val bitmapSource = WhatsappTemplatesViewModel.bitmapSourceFromMediaInfo
                if (bitmapSource != null) {
                    // The when covers every TemplateHeaderMediaType value; a Text source draws
                    // nothing.
                    when (bitmapSource.type) {
                        TemplateHeaderMediaType.Image -> {
                            MediaImage(bitmapSource.bitmap)
                        }

                        TemplateHeaderMediaType.Video -> {
                            VideoThumbnail(bitmapSource)
                        }

                        TemplateHeaderMediaType.Document -> {
                            val fileName = bitmapSource.fileName ?: ""
                            val filePath = bitmapSource.filePath ?: ""
                            val documentType = stringResource(R.string.siq_preview_document)
                            // The file path goes in the format slot, so the subtitle shows the
                            // uppercased path and the localized document label. A null name and
                            // path both become "", and the card then shows its spinner.
                            showDocumentCard(fileName, filePath, documentType)
                        }

                        TemplateHeaderMediaType.Text -> {
                        }
                    }
                } else {
                    // With no picked source yet, an empty frame with the type's icon is shown in
                    // place of the media.
                    HeaderFallback(header)
                }
                // Returning here keeps the when block below from drawing the same header a second
                // time.
                return
            }
        }
        // This branch compares the lowercased type, like the check above. A text header, or
        // media with an api value, reaches here.
        when (messageComponents.header?.type?.lowercase()) {
            TemplateHeaderMediaType.Text.type -> {
                val headerMessage = messageComponents.header?.message
                // A text header with a null or empty message draws nothing, not even the padding
                // box.
                if (!headerMessage.isNullOrEmpty()) {
                    Box(
                        Modifier
                            .wrapContentHeight()
                            .padding(horizontal = 3.dp)
                    ) {
                        showFormattedText(text = headerMessage)
                    }
                }
            }

            TemplateHeaderMediaType.Image.type -> {
                val imageApi = messageComponents.header?.api
                val imageType = TemplateHeaderMediaType.Image
                // The preview is remembered for this api value and type. While the preview or its
                // bitmap is null, MediaImage shows its spinner in the 150dp frame.
                val imagePreview = rememberMediaPreview(imageApi, imageType)
                MediaImage(imagePreview?.bitmap)
            }

            TemplateHeaderMediaType.Video.type -> {
                val videoApi = messageComponents.header?.api
                val videoType = TemplateHeaderMediaType.Video
                val videoPreview = rememberMediaPreview(videoApi, videoType)
                // VideoThumbnail treats a null preview the same way and adds the play mark only
                // once a frame bitmap exists.
                VideoThumbnail(videoPreview)
            }

            TemplateHeaderMediaType.Document.type -> {
                val documentApi = messageComponents.header?.api
                val documentContentType = TemplateHeaderMediaType.Document
                val documentPreview = rememberMediaPreview(documentApi, documentContentType)
                if (messageComponents.header?.api != null) {
                    // While the preview is null, both strings are empty, so showDocumentCard shows
                    // its spinner until a name or path arrives.
                    val fileName = documentPreview?.fileName ?: ""
                    val filePath = documentPreview?.filePath ?: ""
                    val documentType = stringResource(R.string.siq_preview_document)
                    showDocumentCard(fileName, filePath, documentType)
                }
            }
        }
    }
}

/** The header image, full bubble width; a loader while the bitmap is not ready. */
@Composable
public fun MediaImage(bitmap: Bitmap?) {
    // The frame keeps its 150dp height in both states, so the bubble does not change size when the
    // bitmap arrives.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(150.dp)
            .clip(RoundedCornerShape(4.dp))
            .background(Color.Black.copy(alpha = 0.07f)),
        contentAlignment = Alignment.Center
    ) {
        if (bitmap != null) {
            // Crop scales the bitmap to cover the whole frame and cuts off what overflows, so both
            // wide and tall images fill it without gaps.
            Image(
                bitmap = bitmap.asImageBitmap(),
                contentDescription = null,
                modifier = Modifier.matchParentSize(),
                contentScale = ContentScale.Crop
            )
        } else {
            CircularProgressIndicator(
                modifier = Modifier.size(24.dp),
                color = MaterialTheme.salesIQColors.theme,
                strokeWidth = 2.dp
            )
        }
    }
}

/** The header video's first frame with a play mark over it. */
@Composable
public fun VideoThumbnail(mediaInfo: MediaInfo?) {
    Box(contentAlignment = Alignment.Center) {
        MediaImage(mediaInfo?.bitmap)
        // The play mark is added only when a bitmap exists, so it never sits on top of the loading
        // spinner.
        if (mediaInfo?.bitmap != null) {
            Box(
                modifier = Modifier
                    .size(40.dp)
                    .background(Color.Black.copy(alpha = 0.5f), CircleShape),
                contentAlignment = Alignment.Center
            ) {
                Icon(painterResource(R.drawable.ic_play_arrow), null, Modifier.size(24.dp), Color.White)
            }
        }
    }
}

/** A media header with neither an uploaded file nor a picked one: an empty frame with the type's icon. */
@Composable
public fun HeaderFallback(header: WhatsappTemplate.Header) {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(150.dp)
            .background(Color.Black.copy(alpha = 0.07f), RoundedCornerShape(4.dp)),
        contentAlignment = Alignment.Center
    ) {
        // The raw type is compared without lowercasing, so only an exact match picks the video or
        // document icon. Any other value, including null, gets the image icon.
        val iconRes = when (header.type) {
            TemplateHeaderMediaType.Video.type -> R.drawable.ic_play_arrow
            TemplateHeaderMediaType.Document.type -> R.drawable.ic_file_outline
            else -> R.drawable.ic_image_black_24dp
        }
        Icon(painterResource(iconRes), null, Modifier.size(40.dp), MaterialTheme.salesIQColors.text.secondary)
    }
}

/**
 * Draws the selected template's message with its placeholder keys tinted and highlighted. Passing
 * true for fontWeight only turns on includeFontPadding in showFormattedText's style; the weight
 * stays Normal.
 */
@Composable
public fun showBody(viewModel: WhatsappTemplatesViewModel) {
    Box(Modifier.padding(horizontal = 3.dp)) {
        val message = viewModel.selectedTemplateMessage
        val placeholders = viewModel.messagePlaceholders
        showFormattedText(
            text = message,
            placeholders = placeholders,
            fontWeight = true
        )
    }
}

/**
 * Splits the screen into the preview area and the action bar below it. The preview area takes all
 * the height the bar leaves free.
 */
@Composable
public fun showPreviewContent(viewModel: WhatsappTemplatesViewModel, navController: NavController) {
    val screenInfo = rememberScreenInfo()
    // The DeviceConfig is rebuilt only when the remembered screen info changes.
    val deviceConfig = remember(screenInfo) { DeviceConfig(screenInfo) }
    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Bottom
    ) {
            Box(
                Modifier
                    .fillMaxSize()
                    .weight(1f)
            ) {
                val isLandscape = deviceConfig.screenInfo.isLandscape
                val isDarkMode = deviceConfig.screenInfo.isDarkMode
                // Orientation and dark mode together pick one of four backdrops. FillBounds then
                // stretches the backdrop to the box whatever its aspect ratio.
                val backgroundRes =
                    if (isLandscape) {
                        if (isDarkMode) {
                            R.drawable.wapp_template_landscape_dark_mode
                        }
                        else {
                            R.drawable.wapp_template_landscape_light
                        }
                    }
                    else if (isDarkMode) {
                        R.drawable.wapp_potrait_dark
                    }
                    else {
                        R.drawable.wapp_portrait_light
                    }
                Image(
                    painter = painterResource(backgroundRes),
                    contentDescription = null,
                    modifier = Modifier.matchParentSize(),
                    contentScale = ContentScale.FillBounds
                )
                // The 24dp start padding leaves room for the bubble's corner tail, which
                // showTemplateCard draws 10.5dp left of the bubble.
                LazyColumn(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(start = 24.dp),
                    contentPadding = PaddingValues(horizontal = 1.dp)
                ) {
                    item {
                        showTemplateCard(viewModel)
                    }
                }
            }
            showPreviewActions(viewModel, navController)
        }
}

/**
 * Passes the view model's current button model to showPreviewButton without form data, so forms
 * stays null for onPreview.
 */
@Composable
public fun showPreviewActions(viewModel: WhatsappTemplatesViewModel, navController: NavController) {
    val previewScreenButtons = viewModel.previewScreenButtons
    showPreviewButton(viewModel, previewScreenButtons, navController)
}

/**
 * Renders a rounded, full-width pill button with centered text.
 *
 * @param text the button label to display
 * @param onClick callback invoked when the button is clicked
 * @param selected if true renders an outlined container style; otherwise the primary fill
 * @param enabled determines clickability; when false the button uses muted colors
 */
@Composable
public fun showPillButton(text: String, onClick: () -> Unit, selected: Boolean, enabled: Boolean) {
    // Disabled wins over selected: a disabled button always gets the faint 12% fill and 38% text.
    // An enabled, selected button is outlined with theme-colored text; an enabled, unselected one
    // gets a solid theme fill with onPrimary text.
    val backgroundModifier =
        if (!enabled) {
            Modifier.background(MaterialTheme.salesIQColors.common.primary.copy(alpha = 0.12f))
        } else {
            if (selected) {
                Modifier
                    .border(1.dp, MaterialTheme.salesIQColors.surfaces.outline, RoundedCornerShape(100.dp))
                    .background(MaterialTheme.salesIQColors.surface.primary)
            } else {
                Modifier.background(MaterialTheme.salesIQColors.themeColor)
            }
        }
    val textColor =
        if (!enabled) {
            MaterialTheme.salesIQColors.common.primary.copy(alpha = 0.38f)
        } else if (selected) {
            MaterialTheme.salesIQColors.themeColor
        } else {
            MaterialTheme.salesIQColors.font.onPrimary
        }
    // The clip comes before the background and clickable, so both the fill and the press ripple
    // follow the 100dp rounded shape.
    Box(
        modifier = Modifier
            .clip(RoundedCornerShape(100.dp))
            .fillMaxWidth()
            .height(40.dp)
            .then(backgroundModifier)
            .clickable(
                enabled = enabled,
                onClick = onClick
            ),
        contentAlignment = Alignment.Center
    ) {
        SalesIQText(
            text = text,
            color = textColor,
            textAlign = TextAlign.Center,
            typeScale = TypeScale(Typography.Style.LABEL, Typography.DisplayStyle.LARGE)
        )
    }
}

/**
 * Draws text in which each occurrence of each placeholder key is tinted with color and backed by
 * highlightColor. produceState builds the annotated string keyed on text and placeholders, so it
 * starts empty and is rebuilt only when those inputs change. The color parameter defaults to black
 * and applies only to placeholders; the rest of the text takes the theme's primary text color.
 */
@Composable
public fun showFormattedText(
    text: String,
    placeholders: Map<String, String?>? = emptyMap(),
    color: Color = Color.Black,
    highlightColor: Color = Color.Yellow,
    fontWeight: Boolean = false
) {
    val textColor = MaterialTheme.salesIQColors.text.primary
    val formattedText = produceState(AnnotatedString(""), text, placeholders) {
        // Placeholders are tinted and tagged so their background can be highlighted
        value = buildAnnotatedString {
            append(text)
            // The theme color covers the whole text first, and the placeholder styles added
            // afterwards override it within their ranges.
            addStyle(SpanStyle(color = textColor), 0, text.length)
            placeholders?.forEach { (key, replacement) ->
                if (key.isNullOrEmpty()) return@forEach
                // Each search starts at the end of the previous match, so matches never overlap.
                // For "Hi {{1}}, {{1}}" and key "{{1}}", the ranges are 3..8 and 10..15; indexOf
                // then returns -1 and the loop stops.
                var start = text.indexOf(key)
                while (start >= 0) {
                    val end = start + key.length
                    addStyle(SpanStyle(color = color), start, end)
                    // The annotation tags the range as HIGHLIGHT and stores the replacement, or ""
                    // for null. Drawing reads only the range.
                    addStringAnnotation("HIGHLIGHT", replacement.orEmpty(), start, end)
                    start = text.indexOf(key, end)
                }
            }
        }
    }
    // Holds the latest layout reported by onTextLayout. It is null on the first frame, so
    // highlights appear only after the first layout is reported.
    val textLayout = remember { mutableStateOf<TextLayoutResult?>(null) }
    val annotatedText = formattedText.value
    // includeFontPadding follows the fontWeight flag, and that is the only thing the flag changes.
    val style = TextStyle(
        color = MaterialTheme.salesIQColors.text.primary,
        fontSize = 14.sp,
        fontWeight = FontWeight.Normal,
        fontFamily = LocalTextStyle.current.fontFamily,
        letterSpacing = 0.25.sp,
        lineHeight = 22.sp,
        platformStyle = PlatformTextStyle(includeFontPadding = fontWeight)
    )
    Text(
        text = annotatedText,
        modifier = Modifier
            .wrapContentHeight()
            .drawBehind {
                val layout = textLayout.value ?: return@drawBehind
                val current = formattedText.value
                // Each HIGHLIGHT range becomes a path from the current layout, filled in
                // highlightColor behind the glyphs, and the path follows the range across line
                // breaks.
                current.getStringAnnotations("HIGHLIGHT", 0, current.length).forEach { range ->
                    drawPath(layout.getPathForRange(range.start, range.end), highlightColor)
                }
            },
        onTextLayout = { textLayout.value = it },
        style = style
    )
}

/**
 * weight(1f) splits the row equally among its buttons. A lone button spans the whole padded row;
 * two buttons each take half of what the 16dp gap leaves.
 */
@Composable
public fun RowScope.showActionButton(text: String, onClick: () -> Unit, enabled: Boolean = true, selected: Boolean = false) {
    Box(
        Modifier
            .fillMaxWidth()
            .weight(1f)
    ) {
        showPillButton(text, onClick, selected, enabled)
    }
}

/**
 * Draws the 64dp action bar with one or two pill buttons, each calling the view model with the nav
 * controller. forms reaches only onPreview.
 */
@Composable
public fun showPreviewButton(viewModel: WhatsappTemplatesViewModel, previewScreenButton: UpdateModel, navController: NavController, forms: Map<String?, String?>? = null) {
    val outlineColor = MaterialTheme.salesIQColors.surfaces.outline
    val screenInfo = rememberScreenInfo()
    // Wider side padding on large landscape screens keeps the buttons compact
    val horizontalPadding = remember(previewScreenButton, screenInfo.isLargeScreen, screenInfo.isLandscape) {
        if (screenInfo.isLargeScreen && screenInfo.isLandscape) {
            if (previewScreenButton is UpdateAndShare) 108.dp else 230.dp
        } else if (screenInfo.isLargeScreen) {
            48.dp
        } else {
            16.dp
        }
    }
    Box(
        modifier = Modifier
            .wrapContentSize()
            .drawBehind {
                // A line along the box's top edge, with its 1dp width converted to pixels for the
                // current density.
                drawLine(outlineColor, Offset.Zero, Offset(size.width, 0f), strokeWidth = 1.dp.toPx())
            }
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(64.dp)
                .background(MaterialTheme.salesIQColors.surface.primary)
                .padding(horizontal = horizontalPadding, vertical = 12.dp),
            horizontalArrangement = Arrangement.spacedBy(16.dp, Alignment.CenterHorizontally),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The when covers Preview, Send, UpdateAndShare, UpdateTemplate and NoAction. NoAction
            // leaves the bar empty but still 64dp tall.
            when (previewScreenButton) {
                is Preview -> {
                    // The Preview button's enabled state comes from
                    // enableUpdateScreenPreviewButtonState, so it stays greyed out and unclickable
                    // while that state is false.
                    showActionButton(previewScreenButton.preview,
                        {
                            viewModel.onPreview(navController, forms)
                        },
                        viewModel.enableUpdateScreenPreviewButtonState
                    )
                }
                is Send -> {
                    showActionButton(previewScreenButton.text,
                        {
                        viewModel.onSend(navController)
                        }
                    )
                }
                is UpdateAndShare -> {
                    // Update is the selected, outlined pill and Share the filled one beside it,
                    // each taking half the row.
                    showActionButton(previewScreenButton.update,
                        {
                        viewModel.onUpdate(navController)
                        },
                        selected = true
                    )
                    showActionButton(previewScreenButton.share,
                        {
                            viewModel.onShare(navController)
                        }
                    )
                }
                is UpdateTemplate -> {
                    showActionButton(previewScreenButton.update,
                        {
                            viewModel.onUpdate(navController)
                        }
                    )
                }
                is NoAction -> {
                }
            }
        }
    }
}

/**
 * Draws the message bubble: a tinted corner tail at the top left, then a column with 8dp rounded
 * corners holding the logo row, header, body, footer and button strips.
 */
@Composable
public fun showTemplateCard(viewModel: WhatsappTemplatesViewModel) {
    Box {
        // The tail tint follows the dark-theme check: a dark color resource in dark theme, pure
        // white otherwise.
        val cornerTint = if (AppUtils.isDarkTheme()) {
            colorResource(R.color.whatsapp_background_dark)
        } else {
            SalesIQColors.PureWhite
        }
        // The negative x offset pushes the 18.5 by 14.5dp tail past the bubble's left edge, and
        // ContentScale.None keeps the drawable unscaled.
        Image(
            painter = painterResource(R.drawable.ic_whatsapp_message_frame_corner),
            contentDescription = "ic_whatsapp_message_frame_corner",
            modifier = Modifier
                .offset(x = (-10.5).dp, y = 0.dp)
                .width(18.5.dp)
                .height(14.5.dp),
            contentScale = ContentScale.None,
            colorFilter = ColorFilter.tint(cornerTint)
        )
        Column(Modifier.background(attributeResource(R.attr.whatsapp_background), RoundedCornerShape(8.dp))) {
            Column(Modifier.padding(4.dp)) {
                showWhatsappLogo()
                Spacer(Modifier.height(6.dp))
                showHeader(viewModel)
                Spacer(Modifier.height(6.dp))
                showBody(viewModel)
                showFooter(viewModel)
                Spacer(Modifier.height(6.dp))
            }
            // The strips sit outside the 4dp padded column, so they span the bubble's full width,
            // and their own clip rounds the bottom corners.
            showButtons(viewModel)
        }
    }
}

/**
 * Draws the logo row: a 20dp circular logo, then the localized name in a blue that differs between
 * dark and light themes.
 */
@Composable
public fun showWhatsappLogo() {
    Row(
        modifier = Modifier.wrapContentHeight(),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Image(
            painter = painterResource(R.drawable.ic_whatsapp_logo),
            contentDescription = "WhatsApp Icon",
            modifier = Modifier
                .clip(CircleShape)
                .size(20.dp)
                .padding(horizontal = 0.dp, vertical = 2.dp)
        )
        Spacer(Modifier.width(4.dp))
        SalesIQText(
            text = stringResource(R.string.whatsapp),
            color = if (AppUtils.isDarkTheme()) SalesIQColors.MarineBluePrimaryDark else SalesIQColors.MarineBluePrimaryLight,
            textAlign = TextAlign.Center,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            typeScale = TypeScale(Typography.Style.LABEL, Typography.DisplayStyle.MEDIUM)
        )
        Spacer(Modifier.width(15.dp))
    }
}

/**
 * Builds an analytics Bundle from the view model. Null template and app ids become 0, and visitor
 * and attender fields go in as they are, even when null. A "type" entry is added only when the
 * header is media with no api value.
 */
public fun createAnalyticsBundle(model: WhatsappTemplatesViewModel): Bundle {
    var flag = false
    val messageComponents: WhatsappTemplate.Components? = model.components
    if (messageComponents != null) {
        val header = messageComponents.header
        // A null type also counts as non-text here, since null never equals the text type's value.
        if (header != null && header.type?.lowercase() != TemplateHeaderMediaType.Text.type) {
            val headerApi: String? = header.api
            // Media header that has not been uploaded yet
            if (headerApi == null || headerApi.length == 0) {
                flag = true
            }
        }
    }
    val bundle = Bundle()
    val selectedTemplateId = model.selectedTemplateId
    bundle.putLong(
        "template_id",
        selectedTemplateId ?: 0.toLong()
    )
    bundle.putLong("app_id", model.appID ?: 0.toLong())
    bundle.putString("visitor_name", model.visitorName)
    bundle.putString("visitor_phone_number", model.visitorPhone)
    bundle.putString("attender_name", model.attenderName)
    if (flag) {
        val headerType = model.components?.header?.type
        // The stored value is the header type exactly as given, not lowercased.
        bundle.putString("type", headerType)
    }
    return bundle
}
