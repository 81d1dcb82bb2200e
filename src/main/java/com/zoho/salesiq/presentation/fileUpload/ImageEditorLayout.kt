/*
 * Shows a Compose preview-and-send screen inside a FrameLayout: a toolbar on top, an image or
 * video in the middle, and crop/annotate buttons, a caption field and a send button along the
 * bottom. The host picks the media with setBitmapPath, setBitmapUri or setVideoUri, shares the
 * caption through setViewModel, and assigns the send and back callbacks. The flags and paths are
 * snapshot state, so host assignments to them trigger recomposition. A NavHost switches between
 * the preview and an ImageEditor, and each edit saved there replaces both the preview path and the
 * file that gets sent.
 */
package com.zoho.salesiq.presentation.fileUpload

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.graphics.toAndroidRect
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.input.nestedscroll.NestedScrollDispatcher
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.core.widget.doAfterTextChanged
import androidx.exifinterface.media.ExifInterface
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import com.zoho.salesiq.R
import com.zoho.salesiq.presentation.messages.utils.ImageFileUtil
import java.io.File
import java.io.FileOutputStream
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import unnamed.AnnotateMode
import unnamed.CropMode
import unnamed.CropRatio
import unnamed.EditorMode
import unnamed.ImageEditor
import unnamed.resolveFile
import unnamed.rotateBitmap
import androidx.compose.material.MaterialTheme
import com.zoho.salesiq.presentation.common.composables.SalesIQColors
import com.zoho.salesiq.presentation.common.composables.SalesIQTheme
import com.zoho.salesiq.presentation.common.composables.salesIQColors
import com.zoho.salesiq.util.AppearancesUtil

private const val ATTACHMENT_CAPTION_MAX_LENGTH: Int = 1000

class ImageEditorLayout : FrameLayout {
    /**
     * This strategy keeps the composition alive when the view is detached from its window. The
     * composition is disposed only when the lifecycle owner of the view tree is destroyed.
     */
    private val composeView: ComposeView = ComposeView(context).apply {
        setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
    }

    /**
     * Kotlin runs initializers in declaration order, so this block runs before the properties
     * below are set. This is safe because setContent only stores the content while the view is
     * unattached, and composition first runs, and reads those properties, after attachment.
     */
    init {
        addView(composeView)
        initView()
    }

    /**
     * These flags are Compose state, so a host that changes them after attachment sees the screen
     * update without any extra call.
     */
    var title by mutableStateOf("")
    var showCaption by mutableStateOf(false)
    var showTitle by mutableStateOf(false)
    var showBackNavigation by mutableStateOf(false)
    var showEditOption by mutableStateOf(true)
    var showEditSection by mutableStateOf(true)
    /**
     * This path is read inside setContent, so assigning a new path re-runs that scope and decodes
     * the new image. An empty path decodes to null and shows no image.
     */
    private val bitmapPath = mutableStateOf("")
    private val videoPath = mutableStateOf("")
    /**
     * Set to true when send is tapped. The field is private, and within this class it is cleared
     * only when an image send finds no file, so otherwise the spinner stays visible after a send.
     */
    private var showProgress by mutableStateOf(false)
    /**
     * Both send callbacks are invoked from a Dispatchers.IO coroutine, not from the main thread.
     */
    var onSendActionClicked: (String, File) -> Unit = { _, _ -> }
    var onSendVideoActionClicked: (String, String) -> Unit = { _, _ -> }
    var onNavBackClick: () -> Unit = {}
    /**
     * This is a plain field, not state. Changing it does not trigger recomposition by itself; it
     * is read on the next recomposition caused by some other state change.
     */
    var mediaType: MediaType = MediaType.NONE
    /**
     * This is the file handed to onSendActionClicked. It is replaced by setBitmapPath, by
     * setBitmapUri once resolved, and by each save in the editor.
     */
    private var imageFile: File? = null
    private var viewModel: FileUploadViewModel? = null

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    @Composable
    private fun ColumnScope.MediaSection(bitmap: Bitmap?) {
        // weight(1f) gives this box all the column height left after the toolbar and the 70dp
        // spacer, so the media shrinks rather than pushing them off screen.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .padding(vertical = 16.dp)
                .weight(1f)
        ) {
            when (mediaType) {
                MediaType.IMAGE -> {
                    // If decoding failed or no path is set yet, the bitmap is null and the area
                    // stays empty.
                    bitmap?.let { bmp ->
                        Image(
                            bitmap = bmp.asImageBitmap(),
                            contentDescription = null,
                            modifier = Modifier
                                .fillMaxSize()
                                .onGloballyPositioned { }
                        )
                    }
                }

                MediaType.VIDEO -> {
                    VideoPlayer(context, videoPath.value, Modifier.align(Alignment.Center))
                }

                MediaType.NONE -> Unit
            }
        }
    }

    @Composable
    private fun EditSection(navController: NavHostController) {
        // Editing is blocked while a send is in progress
        val controller = if (showProgress) null else navController
        // EditSection is drawn over the preview column in the same Box. imePadding lifts its
        // bottom-aligned content above the soft keyboard.
        Column(
            modifier = Modifier
                .imePadding()
                .fillMaxSize(),
            verticalArrangement = Arrangement.Bottom,
            horizontalAlignment = Alignment.End
        ) {
            // showEditOption hides both editor buttons. showEditSection hides only the annotate
            // button, so crop is offered whenever showEditOption is true.
            if (showEditOption) {
                Column(
                    modifier = Modifier
                        .width(49.dp)
                        .wrapContentHeight(),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    if (showEditSection) {
                        EditorIcon(navController = controller, R.drawable.edit_icon, Routes.ANNOTATE)
                        Spacer(modifier = Modifier.height(20.dp))
                    }
                    EditorIcon(navController = controller, R.drawable.ic_crop, Routes.CORP)
                    Spacer(modifier = Modifier.height(28.dp))
                }
            }
            CaptionTextEditor()
            Spacer(modifier = Modifier.height(20.dp))
        }
    }

    @Composable
    private fun EditorIcon(
        navController: NavHostController?,
        icon: Int,
        routes : Routes
    ) {
        val keyboardController = LocalSoftwareKeyboardController.current
        Box(
            modifier = Modifier
                .size(44.dp)
                .clip(CircleShape)
                .aspectRatio(1f)
                .background(MaterialTheme.salesIQColors.text.primary.copy(alpha = 0.72f)),
            contentAlignment = Alignment.Center
        ) {
            // The keyboard is hidden before navigating so it does not stay over the editor. A null
            // controller, passed while sending, makes the tap do nothing.
            IconButton(onClick = {
                keyboardController?.hide()
                navController?.navigate(routes.routes)
            }) {
                Icon(
                    painter = painterResource(icon),
                    contentDescription = null,
                    modifier = Modifier.size(22.dp),
                    tint = SalesIQColors.PureWhite
                )
            }
        }
    }

    @Composable
    private fun SendButton(text: String? = null) {
        val coroutineScope = rememberCoroutineScope()
        // A null text means there is no caption field and the done icon is shown. Any caption,
        // even an empty string, shows the send icon; CaptionTextEditor passes getCaptionText(),
        // which is never null.
        val icon = if (text == null) R.drawable.ic_done else R.drawable.ic_outline_send_24px
        Box(modifier = Modifier
            .size(48.dp)
            .clip(CircleShape)
            .background(MaterialTheme.salesIQColors.themeColor), contentAlignment = Alignment.Center) {
            if (showProgress)
                IndeterminateCircularProgressBar()
            else
                IconButton(
                    onClick = {
                        showProgress = true
                        coroutineScope.launch(Dispatchers.IO) {
                            when (mediaType) {
                                MediaType.IMAGE -> {
                                    // With no file ready, for example while setBitmapUri is still
                                    // resolving, the spinner is reset so the button can be tapped
                                    // again.
                                    imageFile?.let { onSendActionClicked(text.orEmpty(), it) } ?: run { showProgress = false }
                                }
                                MediaType.VIDEO -> {
                                    // The path is read when the tap is handled, so a setVideoUri
                                    // call made before then is honoured.
                                    val path = videoPath.value
                                    onSendVideoActionClicked(text.orEmpty(), path)
                                }
                                // With no media nothing is sent, and the spinner stays because
                                // showProgress is not reset.
                                MediaType.NONE -> Unit
                            }
                        }
                    },
                    modifier = Modifier
                ) {
                    Icon(
                        painter = painterResource(icon),
                        contentDescription = null,
                        tint = SalesIQColors.PureWhite
                    )
                }
        }
    }

    @Composable
    private fun IndeterminateCircularProgressBar() {
        CircularProgressIndicator(
            modifier = Modifier.size(22.dp),
            color = Color.White,
            strokeWidth = 3.dp
        )
    }

    @Composable
    private fun ToolBar() {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(64.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // showBackNavigation only changes the icon; both icons call the same onNavBackClick.
            val icon =
                if (showBackNavigation) R.drawable.ic_action_back else R.drawable.ic_attachement_close
            Box(modifier = Modifier.size(24.dp), contentAlignment = Alignment.Center) {
                IconButton(onClick = { onNavBackClick.invoke() }) {
                    Icon(
                        painter = painterResource(icon),
                        contentDescription = null,
                        modifier = Modifier.size(24.dp),
                        tint = SalesIQColors.PureWhite
                    )
                }
            }
            if (showTitle) {
                Spacer(modifier = Modifier.width(16.dp))
                Text(text = title, color = MaterialTheme.salesIQColors.text.primary, fontSize = 20.sp, lineHeight = 28.sp)
            } else {
                // With no title, an empty box stands in its place so the row keeps only the icon.
                Box(modifier = Modifier)
            }
        }
    }

    private fun initView() {
        composeView.setContent {
            val navController = rememberNavController()
            val cropRect by remember { mutableStateOf(Rect.Zero) }
            val keyboardController = LocalSoftwareKeyboardController.current
            val bitmap = remember { mutableStateOf<Bitmap?>(null) }
            // The decode runs on the main thread on every recomposition of this scope. For
            // example, after setBitmapUri stores a new jpg path, this line decodes it and the
            // preview shows it.
            bitmap.value = BitmapFactory.decodeFile(bitmapPath.value)
            if (bitmap.value != null) {
                cropRect.toAndroidRect()
            }
            // Each flag is true only when the stored preference equals 1.
            SalesIQTheme(
                AppearancesUtil.getThemeColorPref(),
                AppearancesUtil.getThemeMode() == 1,
                AppearancesUtil.getFontType() == 1
            ) {
                // No transitions are set, so moving between the preview and the editor is instant.
                NavHost(
                    navController = navController,
                    startDestination = Routes.HOME.routes,
                    enterTransition = { EnterTransition.None },
                    exitTransition = { ExitTransition.None }
                ) {
                    composable(Routes.HOME.routes) {
                        Box(
                            modifier = Modifier
                                .nestedScroll(remember { object : NestedScrollConnection {} }, NestedScrollDispatcher())
                                .fillMaxSize()
                                .padding(horizontal = 16.dp)
                        ) {
                            // A tap on any empty part of the preview hides the keyboard, with no
                            // ripple because indication is null.
                            Column(
                                modifier = Modifier
                                    .fillMaxSize()
                                    .clickable(
                                        interactionSource = remember { MutableInteractionSource() },
                                        indication = null
                                    ) { keyboardController?.hide() },
                                verticalArrangement = Arrangement.SpaceBetween
                            ) {
                                ToolBar()
                                MediaSection(bitmap = bitmap.value)
                                // Reserves 70dp at the bottom of the column. The bottom-aligned
                                // EditSection is drawn over the same area afterwards.
                                Spacer(modifier = Modifier.height(70.dp))
                            }
                            EditSection(navController = navController)
                        }
                    }
                    // remember keeps one temp output file per visit to this destination, so
                    // recomposition does not create extra files. Cancelling deletes it; saving
                    // hands it to imageFile.
                    composable(Routes.CORP.routes) {
                        OpenMediaEditor(
                            navController,
                            bitmap,
                            CropMode(CropRatio.All),
                            remember { File.createTempFile("Image_", ".jpg") }
                        )
                    }
                    // The annotate editor works the same way as crop, with the same temp-file
                    // handling, but in AnnotateMode.
                    composable(Routes.ANNOTATE.routes) {
                        OpenMediaEditor(
                            navController,
                            bitmap,
                            AnnotateMode(),
                            remember { File.createTempFile("Image_", ".jpg") }
                        )
                    }
                }
            }
        }
    }

    @Composable
    private fun InflateCaptionEditText() {
        // The factory runs once, when the field is created. It seeds the text from the view model,
        // then writes each edit back to it. With no view model set, the field starts empty and
        // edits are not stored.
        AndroidView(
            factory = { context ->
                val editText = CustomEditText(context)
                editText.setText(getCaptionText())
                editText.doAfterTextChanged { viewModel?.textCaption = it.toString() }
                editText
            },
            modifier = Modifier.padding(start = 16.dp, top = 0.dp, end = 10.dp)
        )
    }

    @Composable
    private fun CaptionTextEditor() {
        // With the caption hidden, only a bare send button is shown, using the done icon.
        if (showCaption) {
            val textStyle = LocalTextStyle.current.copy(
                fontSize = 16.sp,
                fontWeight = FontWeight.Normal,
                letterSpacing = 0.15.sp,
                lineHeight = 24.sp
            )
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight()
                    .clip(RoundedCornerShape(25.dp))
                    .background(MaterialTheme.salesIQColors.surface.primary)
                    .border(1.dp, MaterialTheme.salesIQColors.surfaces.outline, RoundedCornerShape(25.dp))
                    .padding(1.dp),
                contentAlignment = Alignment.Center
            ) {
                // Bottom alignment keeps the send button level with the last line as the field
                // grows. The only weighted child takes all the remaining width, so the 0.4 value
                // has no effect on its own.
                Row(verticalAlignment = Alignment.Bottom) {
                    Box(
                        modifier = Modifier
                            .fillMaxWidth()
                            .weight(0.4f)
                            .heightIn(max = 51.dp),
                        contentAlignment = Alignment.Center
                    ) {
                        InflateCaptionEditText()
                        // The hint is drawn over the EditText whenever the caption read at
                        // composition time is empty.
                        if (getCaptionText().isEmpty()) {
                            Text(
                                text = stringResource(R.string.caption_title),
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .padding(horizontal = 18.dp)
                                    .align(Alignment.CenterStart),
                                style = textStyle.copy(color = MaterialTheme.salesIQColors.text.tertiary)
                            )
                        }
                    }
                    Column(modifier = Modifier.padding(1.dp)) {
                        // SendButton's click lambda captures the caption from this composition,
                        // and that value is sent.
                        SendButton(getCaptionText())
                    }
                }
            }
        } else {
            SendButton()
        }
    }

    @Composable
    private fun OpenMediaEditor(
        navController: NavHostController,
        bitmapState: MutableState<Bitmap?>,
        editorMode: EditorMode,
        file: File
    ) {
        // The first callback deletes the temp output and returns to the preview. The second adopts
        // the edited file as both the send file and the preview source, then returns.
        ImageEditor(
            File(bitmapPath.value),
            file,
            editorMode,
            null,
            { file.delete(); navController.popBackStack() },
            { editedFile: File ->
                imageFile = editedFile
                // Updating the path keeps later decodes in setContent pointing at the edited file.
                // The next line updates the preview state at once.
                bitmapPath.value = editedFile.absolutePath
                bitmapState.value = BitmapFactory.decodeFile(editedFile.absolutePath)
                navController.popBackStack()
            }
        )
    }

    private fun getCaptionText() = viewModel?.textCaption.orEmpty()

    /**
     * The first stream is consumed by decoding, so a second stream is opened just to read the EXIF
     * orientation. The image is rotated by that angle and saved as a full-quality JPEG. A null
     * decode or any exception returns false.
     */
    fun saveImageFromUri(context: Context, uri: Uri, destinationFile: File): Boolean {
        return try {
            // Open an InputStream from the source URI
            context.contentResolver.openInputStream(uri)?.use { inputStream ->
                // Decode the InputStream into a Bitmap
                val bitmap = BitmapFactory.decodeStream(inputStream)
                inputStream.close()

                // Read the EXIF rotation from a second stream
                val exif = context.contentResolver.openInputStream(uri)?.use { ExifInterface(it) }
                // With no EXIF data the rotation is 0 and the image is saved as decoded.
                val rotation = exif?.rotationDegrees ?: 0
                // This return leaves the whole function from inside the inline use block, and the
                // stream is still closed.
                if (bitmap == null) return false
                val finalBitmap = rotateBitmap(bitmap, rotation)

                // Save the Bitmap to our desired location
                FileOutputStream(destinationFile).use { out ->
                    finalBitmap.compress(Bitmap.CompressFormat.JPEG, 100, out)
                    out.flush()
                }
            }
            true
        } catch (e: Exception) {
            e.printStackTrace()
            false
        }
    }

    /**
     * Unlike setBitmapUri, this takes effect at once, so a send tapped immediately afterwards has
     * a file.
     */
    fun setBitmapPath(value: File) {
        imageFile = value
        bitmapPath.value = value.absolutePath
        mediaType = MediaType.IMAGE
    }

    fun setBitmapUri(value: String) {
        // The media type changes at once, but the path and file are set later from the background
        // coroutine. Until then the preview is empty and image sends find no file.
        mediaType = MediaType.IMAGE
        CoroutineScope(Dispatchers.IO).launch {
            // If the string cannot be resolved to a file, the coroutine stops and no preview path
            // is set.
            val file = resolveFile(context, value) ?: return@launch
            ImageFileUtil.compressImage(file, file)
            // The extension check ignores case. For example, photo.webp is decoded and re-encoded
            // as photo.jpg in the same folder, while photo.PNG is used as it is.
            when (file.extension.lowercase()) {
                "jpg", "png", "jpeg" -> {
                    imageFile = file
                    bitmapPath.value = file.absolutePath
                }
                else -> {
                    // If the file cannot be decoded as an image, nothing is set.
                    val img = BitmapFactory.decodeFile(file.absolutePath) ?: return@launch
                    val jpgFile = File(file.parent, file.nameWithoutExtension + ".jpg")
                    FileOutputStream(jpgFile).use { fos ->
                        img.compress(Bitmap.CompressFormat.JPEG, 100, fos)
                    }
                    imageFile = jpgFile
                    bitmapPath.value = jpgFile.absolutePath
                }
            }
        }
    }

    /**
     * A null URI is ignored and leaves the media type unchanged.
     */
    fun setVideoUri(uri : String?) {
        uri?.let {
            mediaType =  MediaType.VIDEO
            videoPath.value = it
        }
    }

    /**
     * The caption field reads the view model only when it is created, so set the view model before
     * the caption is first shown.
     */
    fun setViewModel(viewModel: FileUploadViewModel) {
        this.viewModel = viewModel
    }

    /**
     * These strings are the navigation routes; HOME is the start destination.
     */
    enum class Routes(val routes: String) {
        HOME("home"),CORP("corp"), ANNOTATE("annotate")
    }

    /**
     * NONE is the default. It shows no media, and tapping send then does nothing.
     */
    enum class MediaType {
        IMAGE, VIDEO, NONE
    }

    companion object {
        @JvmStatic
        var bitmap: Bitmap? = null
    }
}
