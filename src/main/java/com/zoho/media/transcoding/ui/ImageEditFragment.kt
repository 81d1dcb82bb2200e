/*
 * Loads an image file, downscaled to at most 2K, into a paint view along with a blurred copy of
 * it, and lets the user draw on it with marker, highlighter, blur and eraser tools, with undo and
 * redo. The arguments decide the output. In streaming mode ("produce_stream"), each image update
 * goes to bitmapStreamChannel and the done button is hidden. Otherwise done either writes a JPEG
 * into the picker output directory or sends the final bitmap once through the stream channel.
 * onCreate reads the arguments, and onCreateView decodes the image and applies the paint
 * attributes. onViewCreated then wires the Compose color and brush list, the stroke selector and
 * the buttons. Callbacks from the paint view keep the undo, redo and erase tints in step with it.
 */
package com.zoho.media.transcoding.ui

import android.net.Uri

import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.Bitmap
import android.os.Build
import android.os.Bundle
import android.os.VibrationEffect
import android.os.Vibrator
import android.view.HapticFeedbackConstants
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.DecelerateInterpolator
import androidx.activity.OnBackPressedCallback
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.core.view.isVisible
import androidx.core.view.updatePadding
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.zoho.media.R
import com.zoho.media.ZohoMedia
import com.zoho.media.databinding.FragmentZmediaImageEditBinding
import com.zoho.media.ktx.getFileName
import com.zoho.media.picker.pickerResultChannel
import com.zoho.media.picker.bitmapStreamChannel
import com.zoho.media.picker.MediaPickerResult
import com.zoho.media.picker.PickerOptions
import com.zoho.media.picker.ui.composable.BrushAttribute
import com.zoho.media.picker.ui.composable.ColorSelectionList
import com.zoho.media.picker.ui.customviews.StrokeWidthSelector
import com.zoho.media.picker.ui.customviews.ZPaintView
import com.zoho.media.picker.ui.customviews.ZPaintView.Brush
import com.zoho.media.transcoding.MediaDimension
import com.zoho.media.transcoding.MediaFile
import com.zoho.media.transcoding.MediaTranscoder
import com.zoho.media.transcoding.blur
import com.zoho.media.transcoding.getImageBitmapOptions
import com.zoho.media.transcoding.mimeType
import com.zoho.media.utils.BrushSize
import com.zoho.media.utils.logE
import com.zoho.media.utils.showDialog
import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.util.UUID

class ImageEditFragment : Fragment() {

    private lateinit var binding: FragmentZmediaImageEditBinding
    private lateinit var colorList: List<Color>
    /**
     * Read once in onCreateView. It is the target translationY for showColorSelector and the base
     * of the slide-down distance in hideColorSelector.
     */
    private var colorSelectorY = 0f
    private lateinit var imagePath: String
    /**
     * Brush last chosen in the brush list; the stroke selector's get() reads the paint view's
     * width for this brush.
     */
    private var brush: Brush = Brush.MARKER
    /**
     * Set from the "is_editor" argument; it only decides whether the top stable inset is applied
     * as padding in onStart.
     */
    private var isParentFragment = false
    /**
     * Read only outside streaming mode. A null value also sends onDoneClick to processBitmap
     * instead of saveImage.
     */
    private var pickerOptions: PickerOptions? = null

    private var isStreamingModeEnabled: Boolean = false

    private var paintAttributes: ZohoMedia.ZPaintAttributes? = null
    /**
     * handleEraseUI does nothing while this is false, and brush selection only changes the erase
     * button when it is true.
     */
    private var isBrushEnabled: Boolean = false

    /**
     * Width limits and starting width for MARKER. The nonMarker values serve the highlighter, blur
     * and eraser. Either may be replaced from paintAttributes in setupAttributes.
     */
    private var markerBrushSize: BrushSize = BrushSize(3f, 20f, 6f)
    private var nonMarkerBrushSize: BrushSize = BrushSize(8f, 40f, 15f)
    /**
     * Mutable so setupAttributes can swap in custom icons before the map is handed to the Compose
     * brush list.
     */
    private var brushList: MutableMap<Brush, BrushAttribute> = mutableMapOf(
        Brush.MARKER to BrushAttribute(R.string.media_marker_title, R.drawable.media_ic_marker),
        Brush.HIGHLIGHTER to BrushAttribute(R.string.media_highlighter_title, R.drawable.media_ic_highlighter),
        Brush.BLUR to BrushAttribute(R.string.media_blur_title, R.drawable.media_ic_blur)
    )

    private lateinit var vibrator: Vibrator

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Used only on Android 13 and later; older versions use view haptics in vibrate.
        vibrator = requireContext().applicationContext.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator

        isStreamingModeEnabled = requireArguments().getBoolean("produce_stream", false)

        // Picker options are read only outside streaming mode, so pickerOptions stays null in
        // streaming mode.
        if (!isStreamingModeEnabled) {
            pickerOptions = requireArguments().getParcelable("picker_options")
        }

        // A missing path throws, so the fragment cannot be created without ARGUMENT_IMAGE_PATH.
        imagePath = requireArguments().getString(ARGUMENT_IMAGE_PATH)
            ?: throw IllegalArgumentException("Image path is required")

        isParentFragment = requireArguments().getBoolean("is_editor", false)
        // Null when there is no media handler or it returns none; the built-in colors, icons and
        // brush sizes are then used.
        paintAttributes = ZohoMedia.mediaHandler?.getPaintAttributes()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentZmediaImageEditBinding.inflate(inflater, container, false)

        // A null result from the compressor becomes a FileNotFoundException, so view creation
        // fails instead of showing an empty editor.
        val bitmap = MediaTranscoder.compressImageFile(
            MediaFile(File(imagePath)),
            imagePath.getImageBitmapOptions(),
            MediaDimension.Max2K
        ) ?: throw FileNotFoundException("Error processing image. Please check the file path")
        val blurredBitmap = blur(bitmap, requireContext(), DEFAULT_BLUR_RADIUS)

        binding.imageEditor.setBackgroundImage(bitmap, blurredBitmap)
        colorSelectorY = binding.colorSelector.y

        // Must run after the binding is inflated and before onViewCreated, because the Compose
        // content reads colorList[0], which setupColorList initialises.
        setupAttributes()
        registerBackPressCallback()
        // The done button is hidden in streaming mode, so only close or back leaves the screen.
        binding.imageViewEditDone.isVisible = !isStreamingModeEnabled
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.imageEditor.setEditActionNotifyListener(object : ZPaintView.EditActionNotifyListener {
            override fun onEraseVisibilityChange(isVisible: Boolean) {
                handleEraseUI(isVisible)
            }

            // Both buttons get the grey tint; the two listeners below only restore one button
            // each.
            override fun onRedoAndUndoUnAvailable() {
                binding.imageViewEditUndo.drawable.setTint(
                    requireContext().getColor(R.color.surface_lightGrey_dark)
                )
                binding.imageViewEditRedo.drawable.setTint(
                    requireContext().getColor(R.color.surface_lightGrey_dark)
                )
            }

            override fun onRedoAvailable() {
                binding.imageViewEditRedo.drawable.setTint(requireContext().getColor(R.color.surface_white3))
            }

            override fun onUndoAvailable() {
                binding.imageViewEditUndo.drawable.setTint(requireContext().getColor(R.color.surface_white3))
            }
        })

        binding.imageViewEditClose.setOnClickListener { onBackClick() }
        binding.imageViewEditDone.setOnClickListener { onDoneClick() }

        // The selector reads and writes widths through the paint view. set() applies to the
        // current width, while get() asks for the width of the fragment's brush field.
        binding.strokeSelector.setStrokeWeightListener(object : StrokeWidthSelector.StrokeWeightListener {
            override fun get(): Float {
                return binding.imageEditor.getStrokeWidth(brush)
            }

            override fun set(value: Float) {
                binding.imageEditor.setStrokeWidth(value)
            }
        })

        // Starts the erase button greyed and not clickable, but only when brushes are enabled.
        handleEraseUI(false)

        binding.imagePaintErase.setOnClickListener { onEraseClick() }

        binding.imageViewEditUndo.setOnClickListener { onUndoClick() }
        // Long press on undo clears the whole drawing
        binding.imageViewEditUndo.setOnLongClickListener { view ->
            vibrate(view)
            // Read before clearing, so the color selector slides back only if erase mode had
            // hidden it.
            val wasEraseEnabled = binding.imageEditor.isEraseEnabled()
            handleEraseUI(false)
            binding.imageEditor.clearPaint()
            binding.imageEditor.setEraseMode(false)
            binding.imagePaintErase.background = null
            if (wasEraseEnabled) {
                showColorSelector()
            }
            // Returning true consumes the long press, so the undo click does not also fire.
            true
        }
        binding.imageViewEditRedo.setOnClickListener { onRedoClick() }

        binding.colorSelector.apply {
            // Disposes the composition when the view tree's lifecycle is destroyed, so it does not
            // outlive the fragment's view.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                // Starts at MARKER, matching the setBrush(Brush.MARKER) call in setupAttributes.
                var selectedBrush by remember {
                    mutableStateOf(Brush.MARKER)
                }
                var showColor by remember {
                    mutableStateOf(false)
                }
                // colorList is never empty here: it is either a non-empty custom list or the nine
                // built-in colors.
                var selectedColor by remember {
                    mutableStateOf(
                        colorList[0]
                    )
                }

                ColorSelectionList(
                    colorList,
                    selectedColor,
                    { color ->
                        selectedColor = color
                        // Picking a color updates the paint view and the selector's preview color.
                        // It removes the erase highlight and refreshes the weight from the current
                        // width.
                        binding.imageEditor.setColor(color.toArgb())
                        binding.strokeSelector.setMarkerColor(color.toArgb())
                        binding.imagePaintErase.background = null
                        binding.strokeSelector.setStrokeWeight(binding.imageEditor.getCurrentStrokeWidth())
                        binding.strokeSelector.setMarker(true)
                    },
                    brushList,
                    selectedBrush,
                    showColor,
                    {
                        showColor = false
                    },
                    { brush ->
                        selectedBrush = brush
                        showColor = false
                        // Qualified because the lambda parameter shadows the fragment's brush
                        // field.
                        this@ImageEditFragment.brush = brush
                        binding.imageEditor.setBrush(brush)
                        // The erase button is hidden while BLUR is chosen and shown for the other
                        // brushes.
                        if (isBrushEnabled) {
                            binding.imagePaintErase.isVisible = brush != Brush.BLUR
                            binding.imagePaintErase.background = null
                        }
                        // MARKER uses the marker limits; HIGHLIGHTER and BLUR share the non-marker
                        // limits.
                        if (brush == Brush.MARKER) {
                            binding.strokeSelector.setMinMax(markerBrushSize.min, markerBrushSize.max)
                        } else {
                            binding.strokeSelector.setMinMax(
                                nonMarkerBrushSize.min,
                                nonMarkerBrushSize.max
                            )
                        }
                        binding.strokeSelector.setStrokeWeight(binding.imageEditor.getStrokeWidth(brush))
                        // The stroke preview marker is turned off for BLUR.
                        binding.strokeSelector.setMarker(brush != Brush.BLUR)
                    },
                    {
                        showColor = true
                    }
                )
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // With "is_editor" set, the top stable inset is not applied as padding here. Consuming the
        // stable insets stops them from being passed on. Set while started and removed in onStop,
        // which runs before the next screen's onStart.
        requireActivity().window.decorView.setOnApplyWindowInsetsListener { _, insets ->
            binding.root.updatePadding(
                left = insets.getStableInsetLeft(),
                top = if (isParentFragment) 0 else insets.getStableInsetTop(),
                right = insets.getStableInsetRight(),
                bottom = insets.getStableInsetBottom()
            )
            insets.consumeStableInsets()
        }
    }

    override fun onStop() {
        // Removing the listener ends the inset handling set up in onStart.
        requireActivity().window.decorView.setOnApplyWindowInsetsListener(null)
        super.onStop()
    }

    private fun handleEraseUI(isEraseVisible: Boolean) {

        if (!isBrushEnabled) return
        val color = if (isEraseVisible) R.color.surface_white3 else R.color.surface_lightGrey_dark

        binding.imagePaintErase.isClickable = isEraseVisible

        // Hiding the erase button also leaves erase mode and drops its highlight, whatever state
        // it was in.
        if (!isEraseVisible) {
            binding.imagePaintErase.background = null
            binding.imageEditor.setEraseMode(false)
        }
        binding.imagePaintErase.drawable.setTint(requireContext().getColor(color))
    }

    /**
     * Always writes a JPEG at quality 100, whatever the source format. With preview on,
     * "image_cropped" is set on the previous back stack entry before navigating up. Otherwise the
     * result goes to the picker channel and the activity finishes.
     */
    private fun saveBitmapToFile(bitmap: Bitmap, filePath: String) {
        // use closes the stream even when compress or flush throws; the IOException is then caught
        // below.
        try {
            FileOutputStream(filePath).use {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, it)
                it.flush()
            }
            // With preview on, the previous screen is told through its saved state handle and this
            // one is popped. The activity keeps running.
            if (pickerOptions?.showPreview == true) {
                findNavController().apply {
                    previousBackStackEntry?.savedStateHandle?.set("image_cropped", true)
                    navigateUp()
                }
            } else {
                // The result always reports "image/jpeg", which matches the compress format above
                // even when the file name keeps another extension.
                val result = MediaPickerResult(
                    filePath,
                    null,
                    "image/jpeg",
                    null,
                    null
                )
                try {
                    // A null channel makes the !! throw; the exception is swallowed and the
                    // activity still finishes.
                    pickerResultChannel!!.trySend(listOf(result))
                } catch (e: Exception) {
                    // ignored exception
                }
                requireActivity().finish()
            }
        } catch (e: IOException) {
            // On a write failure nothing is sent and the screen stays open.
            e.printStackTrace()
        }
    }

    private fun saveImage() {
        val imageFile = File(imagePath)
        pickerOptions?.outputDirectory?.mkdirs()
        // Keeps the source file's name inside the output directory. A random UUID with .jpg is
        // used only when getFileName returns null.
        val filePath = File(
            pickerOptions?.outputDirectory,
            requireContext().getFileName(Uri.fromFile(imageFile)) ?: "${UUID.randomUUID()}.jpg"
        ).absolutePath

        val bitmap = binding.imageEditor.getFinalBitmap()
        saveBitmapToFile(bitmap, filePath)
    }

    /**
     * Used when done is pressed outside streaming mode with no picker options. It sends the final
     * bitmap once and closes the channel only if the send succeeded.
     */
    private fun processBitmap() {
        try {
            val result = bitmapStreamChannel!!.trySend(binding.imageEditor.getFinalBitmap())
            if (result.isSuccess) {
                bitmapStreamChannel!!.close()
            }
        } catch (e: Exception) {
            // ignored exception
        }
        // The activity finishes whether or not the send worked.
        requireActivity().finish()
    }

    private fun onEraseClick() {
        // Turning erase on highlights the button and uses the non-marker limits with the ERASER
        // width. It also slides the color selector away.
        if (!binding.imageEditor.isEraseEnabled()) {
            binding.imagePaintErase.setBackgroundResource(R.drawable.media_icon_erase_bg)
            binding.imageEditor.setEraseMode(true)
            binding.strokeSelector.setMarker(false)
            binding.strokeSelector.setMinMax(nonMarkerBrushSize.min, nonMarkerBrushSize.max)
            binding.strokeSelector.setStrokeWeight(binding.imageEditor.getStrokeWidth(Brush.ERASER))
            hideColorSelector()
        } else {
            binding.imagePaintErase.background = null
            binding.imageEditor.setEraseMode(false)
            binding.strokeSelector.setMarker(true)
            // Turning erase off restores the limits of the paint view's active brush, since the
            // eraser used the non-marker ones.
            if (binding.imageEditor.getActiveBrush() == Brush.MARKER) {
                binding.strokeSelector.setMinMax(markerBrushSize.min, markerBrushSize.max)
            } else {
                binding.strokeSelector.setMinMax(nonMarkerBrushSize.min, nonMarkerBrushSize.max)
            }
            binding.strokeSelector.setStrokeWeight(binding.imageEditor.getCurrentStrokeWidth())
            showColorSelector()
        }
    }

    private fun onUndoClick() {
        // The return value of undo drives the tint: white when true, grey otherwise. onRedoClick
        // does the same with redo.
        val isEnabled = binding.imageEditor.undo()
        binding.imageViewEditUndo.drawable.setTint(
            requireContext().getColor(
                if (isEnabled) R.color.surface_white3 else R.color.surface_lightGrey_dark
            )
        )
    }

    private fun onRedoClick() {
        val isEnabled = binding.imageEditor.redo()
        binding.imageViewEditRedo.drawable.setTint(
            requireContext().getColor(
                if (isEnabled) R.color.surface_white3 else R.color.surface_lightGrey_dark
            )
        )
    }

    private fun hideColorSelector() {
        // Animates translationY from the view's current y to y + 2 * colorSelectorY. For example,
        // with both at 100, translationY goes from 100 to 300.
        val slideDown = ObjectAnimator.ofFloat(
            binding.colorSelector,
            "translationY",
            binding.colorSelector.y,
            binding.colorSelector.y + (2 * colorSelectorY)
        )
        slideDown.duration = DURATION_SLIDE_ANIMATION
        slideDown.interpolator = DecelerateInterpolator()
        slideDown.start()
    }

    private fun showColorSelector() {
        // Slides back by animating translationY from the current y to the stored colorSelectorY.
        val slideUp = ObjectAnimator.ofFloat(
            binding.colorSelector,
            "translationY",
            binding.colorSelector.y,
            colorSelectorY
        )
        slideUp.duration = DURATION_SLIDE_ANIMATION
        slideUp.interpolator = AccelerateDecelerateInterpolator()
        slideUp.start()
    }

    private fun setupColorList() {
        val context = requireContext()

        val customColors = paintAttributes?.colorList

        // A null or empty custom list falls back to nine built-in colors, so colorList always has
        // a first entry.
        colorList = if (!customColors.isNullOrEmpty()) {
            customColors
                .map { Color(it) }
                .toList()
        } else {
            listOf(
                Color(context.getColor(R.color.media_paint_color_red)),
                Color(context.getColor(R.color.media_paint_color_pink)),
                Color(context.getColor(R.color.media_paint_color_orange)),
                Color(context.getColor(R.color.media_paint_color_yellow)),
                Color(context.getColor(R.color.media_paint_color_green)),
                Color(context.getColor(R.color.media_paint_color_blue)),
                Color(context.getColor(R.color.media_paint_color_purple)),
                Color(context.getColor(R.color.media_paint_color_white)),
                Color(context.getColor(R.color.media_paint_color_black))
            )
        }
        // The first color is the starting paint color, the same one the Compose list starts with
        // as selected.
        binding.imageEditor.setColor(colorList[0].toArgb())
        binding.strokeSelector.setMarkerColor(colorList[0].toArgb())
    }

    private fun setupAttributes() {
        setupColorList()
        // Only non-null custom icons and sizes replace the defaults; the rest stay as declared.
        paintAttributes?.apply {
            val iconResources = brushIconResourceList
            iconResources?.apply {
                eraserIconResource?.let { binding.imagePaintErase.setImageResource(it) }
                markerIconResource?.let {
                    brushList[Brush.MARKER] = BrushAttribute(R.string.media_marker_title, it)
                }
                highlighterIconResource?.let {
                    brushList[Brush.HIGHLIGHTER] =
                        BrushAttribute(R.string.media_highlighter_title, it)
                }
                blurIconResource?.let {
                    brushList[Brush.BLUR] = BrushAttribute(R.string.media_blur_title, it)
                }
            }

            // Qualified because the paint attributes have properties with the same names as these
            // fields.
            markerBrushSize?.let { this@ImageEditFragment.markerBrushSize = it }
            nonMarkerBrushSize?.let { this@ImageEditFragment.nonMarkerBrushSize = it }
        }
        // Default widths go to the paint view before any brush is set, so the first width reads
        // see them.
        binding.imageEditor.setDefaultStrokeWidth(
            markerBrushSize.defaultStartWidth,
            nonMarkerBrushSize.defaultStartWidth
        )
        // Reads the current width before setBrush(Brush.MARKER) is called below.
        binding.strokeSelector.setStrokeWeight(binding.imageEditor.getCurrentStrokeWidth())
        binding.imageEditor.setBrush(Brush.MARKER)

        binding.strokeSelector.setMinMax(markerBrushSize.min, markerBrushSize.max)

        // The erase button starts hidden.
        binding.imagePaintErase.isVisible = false

        // In streaming mode every image update from the paint view is pushed to the stream channel
        // right away.
        if (isStreamingModeEnabled) {
            binding.imageEditor.setOnImageUpdateListener { bitmap ->
                onBitmapReady(bitmap)
            }
        }
    }

    private fun registerBackPressCallback() {
        // Registered with viewLifecycleOwner, so the callback is removed when the view is
        // destroyed.
        val callBack = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                // In streaming mode the channel is closed and cleared before leaving, and the
                // discard dialog is never shown.
                if(isStreamingModeEnabled && bitmapStreamChannel != null) {
                    bitmapStreamChannel?.close()
                    bitmapStreamChannel = null
                }
                // The dialog appears only when the paint view reports changes; confirming leaves
                // through handleBackPress.
                if (!isStreamingModeEnabled && binding.imageEditor.shouldShowDiscard()) {
                    requireContext().showDialog(
                        title = getString(R.string.media_discard_dialog_title),
                        message = getString(R.string.media_dicard_dialog_message),
                        isDarkTheme = ZohoMedia.mediaHandler?.isDarkTheme == true,
                        listener = {
                            handleBackPress()
                        }
                    )
                } else {
                    handleBackPress()
                }
            }
        }
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, callBack)
    }

    private fun handleBackPress() {
        // When there is no entry to go back to, the activity is finished instead.
        if (!findNavController().navigateUp()) {
            requireActivity().finish()
        }
    }

    private fun onBitmapReady(bitmap: Bitmap) {
        try {
            // trySend does not suspend. Thrown errors are logged, and a failed send result is
            // ignored.
            bitmapStreamChannel?.trySend(bitmap)
        } catch (e: Throwable) {
            binding.logE(e.stackTraceToString())
        }
    }

    private fun onBackClick() {
        // Goes through the activity's back dispatch so the callback in registerBackPressCallback
        // handles it, including the discard dialog.
        requireActivity().onBackPressed()
    }

    private fun onDoneClick() {
        // Streaming mode has already sent every update, so done only closes the channel and
        // finishes.
        if (isStreamingModeEnabled) {
            bitmapStreamChannel?.close()
            bitmapStreamChannel = null
            requireActivity().finish()
            return
        }
        if (pickerOptions == null) {
            processBitmap()
        } else {
            saveImage()
        }
    }

    private fun vibrate(view: View) {
        // Below Android 13 the view's long-press haptic is used, ignoring the global setting.
        // Later versions get a one-shot vibration of VIBRATE_DURATION milliseconds.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
            view.performHapticFeedback(
                HapticFeedbackConstants.LONG_PRESS,
                HapticFeedbackConstants.FLAG_IGNORE_GLOBAL_SETTING
            )
        } else {
            vibrator.vibrate(
                VibrationEffect.createOneShot(VIBRATE_DURATION, VibrationEffect.DEFAULT_AMPLITUDE)
            )
        }
    }

    companion object {
        /**
         * Length of the one-shot vibration in milliseconds.
         */
        const val VIBRATE_DURATION: Long = 50L
        const val DEFAULT_BLUR_RADIUS = 25f

        const val ARGUMENT_IMAGE_PATH = "image_path"
        /**
         * Length of the color selector slide animations in milliseconds.
         */
        private const val DURATION_SLIDE_ANIMATION = 200L
    }
}
