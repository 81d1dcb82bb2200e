/*
 * Renders the attachment section of a WhatsApp template editor for the view model's current media
 * type. When no file is present, it shows a dashed, clickable placeholder. Tapping it opens a
 * content picker for images and videos, or a PDF picker for documents. Picked images and videos
 * are checked and then passed to FileUploadActivity through the caller's launcher. Picked PDFs are
 * saved directly into the view model. When a file is present, it shows a preview whose menu offers
 * replace or remove, and removal asks for confirmation before the attachment is deleted.
 */
package unnamed

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material3.LocalTextStyle
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import com.zoho.salesiq.R
import com.zoho.salesiq.presentation.fileUpload.FileUploadActivity
import com.zoho.salesiq.presentation.whatsappTemplate.viewModel.WhatsappTemplatesViewModel

// Box with a dashed outline drawn behind its content
@Composable
fun DashedBorderBox(
    modifier: Modifier,
    color: Color,
    padding: Dp = 1.dp,
    strokeWidth: Dp = 4.dp,
    dashOn: Float = 20f,
    dashOff: Float = 20f,
    alignment: Alignment,
    content: @Composable BoxScope.() -> Unit
) {
    // The drawer is remembered with color as its only key. If padding, the dash lengths or the
    // stroke width change on recomposition, the drawer keeps the values it was first built with.
    val drawModifier = remember(color) {
        DashedBorderDrawer(padding, dashOn, dashOff, strokeWidth, color)
    }

    Box(
        modifier = modifier.drawBehind(drawModifier),
        content = content,
        contentAlignment = alignment
    )
}

@Composable
internal fun WhatsappTemplateAttachment(
    viewModel: WhatsappTemplatesViewModel,
    launchFileUploadActivity: (Intent) -> Unit,
    onDataChange: () -> Unit,
    showSnackBar: (String) -> Unit
) {
    // Nothing renders when the view model has no type or an empty one. The return comes before any
    // remember call, so none of this composable's state exists until a type is set.
    val mediaType = viewModel.currentType?.takeIf { it.isNotEmpty() } ?: return
    val context = LocalContext.current
    val deviceConfig = currentDeviceConfig()
    // Sets the height of both the placeholder and the preview: 320.dp on a landscape tablet,
    // 281.dp on a portrait tablet and 200.dp otherwise. The value is recomputed only when the
    // device config changes.
    val dynamicValue = remember(deviceConfig) {
        if (deviceConfig.isTablet) {
            if (deviceConfig.isLandscape) 320.dp else 281.dp
        } else {
            200.dp
        }
    }
    val filePath = viewModel.filePath
    // The placeholder appears only when there is neither a shared bitmap source on the view
    // model's companion nor a file path. Having either one switches the section to the preview.
    val isUnsupported = WhatsappTemplatesViewModel.bitmapSourceFromMediaInfo == null &&
            filePath.isEmpty()
    var showMenu by remember { mutableStateOf(false) }
    var showDialog by remember { mutableStateOf(false) }
    var menuOffset by remember { mutableStateOf(IntOffset.Zero) }
    val attachmentErrorMsg = stringResource(R.string.salesiq_whatsapp_template_file_type_limitation_text)
    val sizeLimitFormatted = "10"
    // The formatted size-limit message is the one shown when a picked file fails
    // PdfUriResolver.isValid.
    val size = stringResource(
        R.string.common_file_size_limit, sizeLimitFormatted
    )

    // Cancelled results and results without a data URI are ignored. Otherwise, validation uses
    // viewModel.currentType as it is when the result arrives, not as it was when the picker
    // opened.
    val onResult: (ActivityResult) -> Unit =
        remember(context, viewModel, showSnackBar, launchFileUploadActivity, attachmentErrorMsg, size) {
            { result ->
                if (result.resultCode != Activity.RESULT_CANCELED) {
                    result.data?.data?.let { uri ->
                        handlePickedFile(context, uri, viewModel.currentType, showSnackBar,
                            launchFileUploadActivity, attachmentErrorMsg, size)
                    }
                }
            }
        }

    val filePickerLauncher = rememberLauncherForActivityResult(ActivityResultContracts.StartActivityForResult(), onResult)

    // Built once per composition. The wildcard type plus EXTRA_MIME_TYPES limits the picker to
    // images for the image type and to MP4 video for every other type. Documents never use this
    // intent.
    val intent = remember {
        Intent(Intent.ACTION_GET_CONTENT).apply {
            type = "*/*"
            if (viewModel.currentType == ContentType.Image.type) {
                putExtra(Intent.EXTRA_MIME_TYPES, arrayOf("image/*"))
            } else {
                putExtra(Intent.EXTRA_MIME_TYPES, arrayOf("video/mp4"))
            }
            addCategory(Intent.CATEGORY_OPENABLE)
        }
    }

    val openFilePicker: () -> Unit = remember(filePickerLauncher, intent) { { filePickerLauncher.launch(intent) } }

    // Launches the PDF picker. The resolved MIME type must be exactly application/pdf, and the
    // file must then pass PdfUriResolver.isValid for documents before it is saved through the view
    // model. A null URI from a cancelled picker does nothing.
    val documentPickerLauncher = rememberLauncherForActivityResult(
        ActivityResultContracts.OpenDocument(),
        remember(showSnackBar, attachmentErrorMsg, context, size, viewModel) {
            { uri: Uri? ->
                uri?.let {
                    if (context.contentResolver.getType(it) != "application/pdf") {
                        showSnackBar(attachmentErrorMsg)
                    } else if (!PdfUriResolver.isValid(context, it, ContentType.Document)) {
                        showSnackBar(size)
                    } else {
                        viewModel.saveDocumentFromUri(context, it)
                    }
                }
            }
        }
    )

    // Each known type gives a label suffix with a leading space plus its accepted-formats text.
    // For example, the video type yields the attachment text followed by a space and the video
    // text. Unknown types give empty strings, so the label is just the attachment text.
    val (typeLabel, acceptedFormats) = when (mediaType) {
        ContentType.Image.type -> Pair<String, String>(
            " ${stringResource(R.string.salesiq_whatsapp_template_image)}",
            stringResource(R.string.salesiq_whatsapp_template_image_content_type_info)
        )

        ContentType.Video.type -> Pair<String, String>(
            " ${stringResource(R.string.salesiq_whatsapp_template_video)}",
            stringResource(R.string.salesiq_whatsapp_template_video_content_type_info)
        )

        ContentType.Document.type -> Pair<String, String>(
            " ${stringResource(R.string.salesiq_whatsapp_template_document)}",
            stringResource(R.string.salesiq_whatsapp_template_document_content_type_info)
        )

        else -> Pair("", "")
    }

    val attachmentLabel = stringResource(R.string.salesiq_whatsapp_template_attachment) + typeLabel

    Column(modifier = Modifier, horizontalAlignment = Alignment.Start) {
        Spacer(modifier = Modifier.height(16.dp))
        if (isUnsupported) {
            val iconRes = when (mediaType) {
                ContentType.Image.type -> R.drawable.ic_image_black_24dp
                ContentType.Video.type -> R.drawable.salesiq_ic_video
                ContentType.Document.type -> R.drawable.ic_template_document
                else -> R.drawable.ic_image_black_24dp
            }
            // Tapping the placeholder opens the picker that matches the media type.
            val clickAction = remember(mediaType, openFilePicker, documentPickerLauncher) {
                {
                    launchPickerForType(mediaType, openFilePicker, documentPickerLauncher)
                }
            }
            AttachmentLabelRow(
                dynamicValue,
                iconRes,
                attachmentLabel,
                acceptedFormats,
                clickAction
            )
        } else {
            val imageSource = WhatsappTemplatesViewModel.bitmapSourceFromMediaInfo
            // The preview's remove callback ignores its argument and only notifies the caller.
            // Deletion happens only through the confirmation dialog.
            val removeAction = remember(onDataChange) { { _: Any? -> onDataChange() }
            }

            // The preview reports where the menu was requested. The offset is stored before
            // showMenu is set, so the dropdown opens at that position on the next composition.
            val offsetAction = remember {
                { offset: IntOffset ->
                    menuOffset = offset
                    showMenu = true
                }
            }

            AttachmentPreview(
                dynamicValue,
                filePath,
                attachmentLabel,
                imageSource,
                mediaType,
                removeAction,
                offsetAction
            )
        }
    }
    if (showMenu) {
        // This state is created without remember, so a new visible state is made on every
        // recomposition while the menu is open.
        val dropdownItemVisibility = mutableStateOf(true)
        // Replace closes the menu, opens the matching picker and notifies the caller right away,
        // before any new file has been picked.
        val onReplace = remember(mediaType, openFilePicker, documentPickerLauncher, onDataChange) {
            {
                showMenu = false
                launchPickerForType(mediaType, openFilePicker, documentPickerLauncher)
                onDataChange()
            }
        }
        // Remove only swaps the menu for the confirmation dialog, so nothing is deleted at this
        // step.
        val onRemove = remember {
            {
                showMenu = false
                showDialog = true
            }
        }
        val onDismiss = remember { { showMenu = false } }
        ThemedContainer(
            mediaType,
            dropdownItemVisibility,
            menuOffset,
            onReplace,
            onRemove,
            onDismiss
        )
    }
    if (showDialog) {
        val setShowDialog = remember { { showDialog = false } }
        // Confirming deletes the attachment in the view model, closes the dialog and then notifies
        // the caller, in that order.
        val onConfirmRemove = remember(viewModel, onDataChange) {
            {
                viewModel.deleteWhatsappTemplateAttachment()
                showDialog = false
                onDataChange()
            }
        }
        TwoButtonDialog(mediaType, setShowDialog, onConfirmRemove)
    }
}

@Composable
private fun AttachmentLabelRow(
    height: Dp,
    iconResId: Int,
    label: String,
    formatsText: String,
    onClick: () -> Unit
) {
    Column(
        modifier = Modifier.fillMaxWidth(),
        horizontalAlignment = Alignment.Start
    ) {
        // The label is followed by an asterisk styled in the theme's secondary accent colour.
        val labelText = buildAnnotatedString {
            append(label)
            withStyle(SpanStyle(color = themeColors().accent.secondary)) {
                append(" *")
            }
        }
        Text(
            text = labelText,
            color = themeColors().text.primary,
            fontFamily = LocalTextStyle.current.fontFamily,
            textAlign = TextAlign.Center,
            overflow = TextOverflow.Ellipsis,
            softWrap = false,
            maxLines = 1,
            style = FontValue(
                textRole = TextRole.LABEL,
                sizeClass = SizeClass.LARGE
            )
        )
        Spacer(modifier = Modifier.height(8.dp))
        DashedBorderBox(
            modifier = Modifier.fillMaxWidth().height(height)
                .clickable(onClick = remember(onClick) { { onClick() } }),
            color = themeColors().border.secondary,
            alignment = Alignment.Center,
            content = {
                DashedBorderIconLabel(formatsText, iconResId, label)
            }
        )
    }
}

/**
 * Checks a file picked for an image or video template and, if it passes, forwards it to
 * FileUploadActivity through the caller's launcher. An image is rejected if its MIME type is
 * image/gif and must otherwise pass PdfUriResolver.isValid. A video must be exactly video/mp4 and
 * pass the same check. Any other media type, including null or document, returns silently without
 * a message. For example, a valid image/png yields an intent with screen whatsapp_template, the
 * URI as a string and type image.
 */
private fun handlePickedFile(
    context: Context,
    uri: Uri,
    mediaType: String?,
    showSnackBar: (String) -> Unit,
    launchFileUploadActivity: (Intent) -> Unit,
    unsupportedTypeMsg: String,
    invalidFileMsg: String
) {
    if (mediaType == ContentType.Image.type) {
        val mimeType = context.contentResolver.getType(uri)
        if (mimeType == "image/gif") {
            showSnackBar(unsupportedTypeMsg)
            return
        } else if (!PdfUriResolver.isValid(context, uri, ContentType.Image)) {
            showSnackBar(invalidFileMsg)
            return
        }
    } else if (mediaType == ContentType.Video.type) {
        val mimeType = context.contentResolver.getType(uri)
        if (mimeType == "video/mp4") {
            if (!PdfUriResolver.isValid(context, uri, ContentType.Video)) {
                showSnackBar(invalidFileMsg)
                return
            }
        } else {
            showSnackBar(unsupportedTypeMsg)
            return
        }
    } else {
        return
    }
    // The URI is passed as a string under the uri key, next to the screen tag and media type, for
    // FileUploadActivity to read.
    val fileUploadIntent = Intent(context, FileUploadActivity::class.java).apply {
        putExtra("screen", "whatsapp_template")
        putExtra("uri", uri.toString())
        putExtra("type", mediaType)
    }
    launchFileUploadActivity(fileUploadIntent)
}

// Images and videos go through the content picker, documents through the PDF picker
private fun launchPickerForType(
    mediaType: String,
    openFilePicker: () -> Unit,
    documentPickerLauncher: ManagedActivityResultLauncher<Array<String>, Uri?>
) {
    // Any type other than the three known ones opens no picker.
    when (mediaType) {
        ContentType.Image.type, ContentType.Video.type -> openFilePicker()
        ContentType.Document.type -> documentPickerLauncher.launch(arrayOf("application/pdf"))
    }
}
