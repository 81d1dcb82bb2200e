/*
 * Loads a preview for an image, video or document path, reports the loaded info through onLoaded,
 * and draws a header label above a bordered attachment card. AttachmentPreview picks the loader
 * and the bar icon, then passes the resolved info to AttachmentDetails. AttachmentDetails draws
 * the bitmap or a password placeholder above a bar holding the icon, the file name and an edit
 * button. The card records its position in the root after each layout, and a tap on the edit
 * button passes that offset to onEdit. Nothing is drawn until some info has a bitmap or is marked
 * password-protected.
 */
package unnamed

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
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
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.LocalTextStyle
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.produceState
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.layout.positionInRoot
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.round
import com.zoho.salesiq.R
import java.io.File

@Composable
fun AttachmentPreview(
    size: Float,
    path: String,
    headerLabel: String,
    mediaInfo: MediaInfo?,
    type: String,
    onLoaded: (MediaInfo) -> Unit,
    onEdit: (IntOffset) -> Unit
) {
    // Each branch yields a pair of the current info and the drawable for the bar icon. The type
    // string is compared with each MediaType's type, and an unknown type gives null info with the
    // image icon.
    val (info, icon) =
        when {
            type == MediaType.Image.type -> {
                val file = File(path)
                val image =
                    produceState(initialValue = MediaInfo(null, MediaType.Image), file) {
                        loadMediaInfo(file)
                    }
                image.value to R.drawable.ic_image_black_24dp
            }

            type == MediaType.Video.type -> {
                val context = LocalContext.current
                // The video state starts as null and is handed as a holder to loadVideoMetadata.
                // The effect restarts only when path changes.
                val video = remember {
                    mutableStateOf<MediaInfo?>(null)
                }
                LaunchedEffect(path) {
                    loadVideoMetadata(context, path, video)
                }
                video.value to R.drawable.salesiq_ic_video
            }

            type == MediaType.Document.type -> {
                val context = LocalContext.current
                // Unlike video, the document state starts with an empty Document info, so info is
                // non-null from the first composition. PdfLoadLauncher is given the state holder.
                val document = remember {
                    mutableStateOf(MediaInfo(null, MediaType.Document))
                }
                LaunchedEffect(path) {
                    PdfLoadLauncher(path, context, document)
                }
                document.value to R.drawable.ic_template_document
            }

            else -> {
                null to R.drawable.ic_image_black_24dp
            }
        }
    // This runs when the loaded info changes, so onLoaded fires once per info that has a bitmap or
    // the password-protected flag.
    LaunchedEffect(info) {
        info?.let {
            if (it.bitmap != null || it.passProtected) {
                onLoaded(it)
            }
        }
    }
    // A caller-supplied mediaInfo wins over the loaded one. If both are null, the composable emits
    // nothing.
    val mediaInfo = mediaInfo ?: info ?: return
    // An info with neither a bitmap nor the password flag, such as the initial image or document
    // value, also renders nothing.
    if (mediaInfo.bitmap == null && !mediaInfo.passProtected) {
        return
    }
    Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
        Text(
            text =
            buildAnnotatedString {
                // The label is always followed by a space and an asterisk in the theme's error
                // color.
                append(headerLabel)
                withStyle(style = SpanStyle(color = ThemeProvider.current.status.error)) {
                    append(" *")
                }
            },
            color = ThemeProvider.current.text.primary,
            fontFamily = LocalTextStyle.current.fontFamily,
            textAlign = TextAlign.Center,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = TypographyStyle(TypographyRole.LABEL, TypographySize.LARGE)
        )
        Spacer(modifier = Modifier.height(8.dp))
        AttachmentDetails(size, icon, mediaInfo, onEdit)
    }
}

/**
 * Draws a card of fixed height size.dp. The weighted preview area takes whatever height the 44dp
 * bar leaves, so size 200 leaves 156dp.
 */
@Composable
fun AttachmentDetails(
    size: Float,
    icon: Int,
    mediaInfo: MediaInfo,
    onEdit: (IntOffset) -> Unit
) {
    // Last known position of the card, handed to onEdit
    var position = IntOffset.Zero
    val deviceConfig = DeviceConfig.current
    // remember has no key here, so the color is picked from dark mode only once. It is used only
    // at 6% alpha behind the password placeholder.
    val textColor =
        remember { mutableStateOf(if (deviceConfig.isDarkMode) ChartThemeHolder.whiteText else ChartThemeHolder.blackText) }
    // After each layout, onGloballyPositioned stores the card's offset in the root, rounded to
    // whole pixels. The edit click reads that value when it is tapped.
    Column(
        modifier = Modifier.border(1.dp, ThemeProvider.current.surface.outline, RoundedCornerShape(4.dp))
            .fillMaxWidth()
            .height(size.dp)
            .onGloballyPositioned { position = it.positionInRoot().round() }
    ) {
        // The bitmap takes priority, so a password-protected info that has a bitmap still shows
        // the image. With neither, only the bottom bar is drawn.
        if (mediaInfo.bitmap != null) {
            ImageTemplate(
                mediaInfo.bitmap,
                Modifier.fillMaxWidth()
                    .height(156.dp)
                    .weight(1f)
            )
        } else if (mediaInfo.passProtected) {
            // Box stacks its children, so the faint tinted box sits under the centered 56dp PDF
            // icon.
            Box(
                modifier = Modifier.fillMaxWidth()
                    .height(156.dp)
                    .weight(1f),
                contentAlignment = Alignment.Center
            ) {
                Box(
                    modifier = Modifier.fillMaxWidth()
                        .height(156.dp)
                        .background(textColor.value.copy(alpha = 0.06f))
                )
                Icon(
                    painterResource(R.drawable.ic_pdf_preview),
                    "",
                    modifier = Modifier.size(56.dp),
                    tint = ThemeProvider.current.text.primary
                )
            }
        }
        Row(
            modifier =
            Modifier.fillMaxWidth()
                .height(44.dp)
                .padding(horizontal = 8.dp)
                .background(ThemeProvider.current.surface.container),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Row(
                modifier = Modifier.fillMaxWidth().weight(1f),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Icon(
                    painterResource(icon),
                    "",
                    modifier = Modifier.size(24.dp).padding(1.dp),
                    tint = ThemeProvider.current.text.tertiary
                )
                Spacer(modifier = Modifier.width(4.dp))
                Text(
                    text =
                    mediaInfo.fileName ?: "",
                    color = ThemeProvider.current.text.primary,
                    textAlign = TextAlign.Center,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = TypographyStyle(TypographyRole.BODY, TypographySize.SMALL)
                )
            }
            Box(
                modifier = Modifier.height(44.dp).padding(1.dp),
                contentAlignment = Alignment.Center
            ) {
                Icon(
                    painterResource(R.drawable.edit_icon),
                    "",
                    modifier = Modifier.size(24.dp)
                        .clip(CircleShape)
                        .clickable {
                            // Passes the last recorded offset, or IntOffset.Zero if no layout has
                            // run yet.
                            onEdit(position)
                        },
                    tint = ThemeProvider.current.accent
                )
            }
        }
    }
}
