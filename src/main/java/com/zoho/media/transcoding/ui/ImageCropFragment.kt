package com.zoho.media.transcoding.ui

import android.content.res.ColorStateList
import android.content.res.Configuration
import android.graphics.Rect
import android.graphics.Typeface
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.canhub.cropper.CropImageView
import com.zoho.media.ZohoMedia
import com.zoho.media.databinding.FragmentZmediaImageCropBinding
import com.zoho.media.ktx.applyAppFont
import com.zoho.media.ktx.getFileName
import com.zoho.media.picker.pickerResultChannel
import com.zoho.media.picker.MediaPickerResult
import com.zoho.media.picker.PickerOptions
import com.zoho.media.transcoding.mimeType
import com.zoho.salesiq.R
import java.io.File
import java.util.Stack
import java.util.UUID
import androidx.exifinterface.media.ExifInterface

internal class ImageCropFragment : Fragment() {

    private lateinit var binding: FragmentZmediaImageCropBinding
    private lateinit var imagePath: String
    private lateinit var pickerOptions: PickerOptions

    /**
     * Rotation specified only on the exif of the bitmap.
     **/
    private var defaultRotationDegrees: Int = 0

    /**
     * Indicates whether this fragment was opened from the image editor.
     **/
    private var isParentFragment = false


    /**
     * Stack of the edit operations applied so far, used to undo them on reset and
     * to tell whether the image was edited at all.
     */
    private var editActions = ImageEditActionStack<Int>()
    private var outputFilePath: String? = null

    /**
     * Computed once, on first use, and cached after that; later rotations do not recompute it. If
     * it is first read before the image has loaded, it stays a zero-size rect at the origin.
     */
    private val fullImageRect: Rect by lazy {
        calculateFullImageRect()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Without picker options the method returns early, so isParentFragment and imagePath are
        // never read from the arguments.
        pickerOptions = requireArguments().getParcelable("picker_options") ?: return
        isParentFragment = requireArguments().getBoolean("is_editor", false)
        // A missing path fails here rather than later, when the image is loaded.
        imagePath = requireArguments().getString(ARGUMENT_IMAGE_PATH) ?: throw IllegalArgumentException("Image path is required")
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentZmediaImageCropBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        // Insets are applied through the window's decor view; the top inset is left out
        // when this fragment was opened from the editor. Set while started and removed in
        // onStop, which runs before the next screen's onStart.
        requireActivity().window.decorView.setOnApplyWindowInsetsListener { v, insets ->
            binding.root.setPadding(
                    insets.stableInsetLeft,
                    if (isParentFragment) 0 else insets.stableInsetTop,
                    insets.stableInsetRight,
                    insets.stableInsetBottom
            )
            // Consuming the stable insets keeps them from being applied again further down the
            // view tree.
            insets.consumeStableInsets()
        }
    }

    override fun onStop() {
        requireActivity().window.decorView.setOnApplyWindowInsetsListener(null)
        super.onStop()
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Let the crop view fill its parent again after a configuration change
        val lParams = binding.cropImageView.layoutParams
        lParams.width = ViewGroup.LayoutParams.MATCH_PARENT
        lParams.height = ViewGroup.LayoutParams.MATCH_PARENT
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.cropImageView.setImageUriAsync(Uri.fromFile(File(imagePath)))
        binding.textViewCancel.setOnClickListener { onCancelClick(it) }
        binding.textViewDone.applyAppFont(Typeface.BOLD)
        binding.textViewReset.applyAppFont(Typeface.BOLD)

        binding.cropImageView.setOnSetImageUriCompleteListener(this::onImageUriSet)
        binding.cropImageView.setOnCropImageCompleteListener(this::onCropComplete)
        binding.cropImageView.setOnSetCropOverlayMovedListener(this::updateResetButton)

        // Guidelines are shown only when the editing options ask for them.
        binding.cropImageView.guidelines = if (pickerOptions.mediaEditingOptions.showCropGuidelines) {
            CropImageView.Guidelines.ON
        } else {
            CropImageView.Guidelines.OFF
        }

        // Tint the crop view's progress bar with the accent color of the media handler
        runCatching {
            // Failures are ignored, and a null handler leaves the progress bar's default tint.
            ZohoMedia.mediaHandler?.let { handler ->
                binding.cropImageView.findViewById<ProgressBar?>(R.id.CropProgressBar)?.indeterminateTintList =
                        ColorStateList.valueOf(handler.accentColor)
            }
        }

        binding.textViewReset.setOnClickListener { onResetClick(it) }
        binding.imageViewMirror.setOnClickListener(::onFlipClick)
        binding.imageViewRotate.setOnClickListener(::rotateLeft)
        binding.textViewDone.setOnClickListener(::onDoneClick)
    }

    private fun applyBitmapRotation() {
        val exif = ExifInterface(imagePath)
        var clockWiseRotationDegrees = 0

        var isHorizontalFlip = false
        // Values of the exif "Orientation" tag
        when (exif.getAttributeInt("Orientation", ExifInterface.ORIENTATION_NORMAL)) {

            ExifInterface.ORIENTATION_ROTATE_180 -> {
                clockWiseRotationDegrees = 180
            }

            ExifInterface.ORIENTATION_FLIP_VERTICAL -> {
                isHorizontalFlip = true
                clockWiseRotationDegrees = 180
            }

            ExifInterface.ORIENTATION_TRANSPOSE, ExifInterface.ORIENTATION_ROTATE_270 -> {
                clockWiseRotationDegrees = 270
            }

            ExifInterface.ORIENTATION_ROTATE_90 -> {
                clockWiseRotationDegrees = 90
            }

            ExifInterface.ORIENTATION_TRANSVERSE -> {
                isHorizontalFlip = true
                clockWiseRotationDegrees = 90
            }
        }

        defaultRotationDegrees = clockWiseRotationDegrees
        if (isHorizontalFlip) {
            binding.cropImageView.flipImageHorizontally()
        }
        binding.cropImageView.rotatedDegrees = defaultRotationDegrees
    }

    /**
     * The moved rect itself is not needed; the state is read back from the view.
     */
    private fun updateResetButton(@Suppress("UNUSED_PARAMETER") rect: Rect?) {
        // Reset stays enabled while any edit is recorded, or when the crop region differs from the
        // full image.
        val enableButton = if(editActions.empty()) {
            binding.cropImageView.cropRect != fullImageRect
        } else true
        binding.textViewReset.isEnabled = enableButton
        binding.textViewReset.alpha = if (enableButton) 1f else 0.5f
    }

    /**
     * Builds a rect that covers the full image, swapping width and height of
     * [CropImageView.getWholeImageRect] when the image is rotated by 90 or 270 degrees.
     */
    private fun calculateFullImageRect(): Rect {
        val result = Rect()

        result.top = 0
        result.left = 0

        val wholeImageRect = binding.cropImageView.wholeImageRect
        if (wholeImageRect == null) return result

        // Only 90 and 270 swap the sides. For example, a whole image rect of 4000 x 3000 at 90
        // degrees gives right = 3000 and bottom = 4000.
        when (binding.cropImageView.rotatedDegrees) {
            90, 270 -> {
                result.bottom = wholeImageRect.right
                result.right = wholeImageRect.bottom
            }

            else -> {
                result.bottom = wholeImageRect.bottom
                result.right = wholeImageRect.right
            }
        }

        return result
    }

    /**
     * On a load error the crop region and shape are left unchanged.
     */
    private fun onImageUriSet(@Suppress("UNUSED_PARAMETER") view: CropImageView, @Suppress("UNUSED_PARAMETER") uri: Uri, error: Exception?) {
        if (error == null) {
            // Only after a successful load, reset the crop region to the full image.
            binding.cropImageView.cropRect = fullImageRect
        } else {
            return
        }

        when (pickerOptions.mediaEditingOptions.imageCropType) {
            PickerOptions.MediaEditingOptions.CropType.Free -> {
                binding.cropImageView.cropShape = CropImageView.CropShape.RECTANGLE
                binding.cropImageView.setFixedAspectRatio(false)
            }
            PickerOptions.MediaEditingOptions.CropType.Square -> {
                binding.cropImageView.cropShape = CropImageView.CropShape.RECTANGLE
                binding.cropImageView.setAspectRatio(1, 1)
                binding.cropImageView.setFixedAspectRatio(true)
            }
            PickerOptions.MediaEditingOptions.CropType.Circle -> {
                binding.cropImageView.cropShape = CropImageView.CropShape.OVAL
                binding.cropImageView.setAspectRatio(1, 1)
                binding.cropImageView.setFixedAspectRatio(true)
            }

            PickerOptions.MediaEditingOptions.CropType.Original -> {
                binding.cropImageView.cropShape = CropImageView.CropShape.RECTANGLE
                // The aspect ratio follows the full image's size, for example 4000 x 3000 gives
                // 4:3.
                binding.cropImageView.setAspectRatio(fullImageRect.width(), fullImageRect.height())
                binding.cropImageView.setFixedAspectRatio(true)
            }

            is PickerOptions.MediaEditingOptions.CropType.Custom -> {
                val cropType = pickerOptions.mediaEditingOptions.imageCropType as PickerOptions.MediaEditingOptions.CropType.Custom
                binding.cropImageView.cropShape = CropImageView.CropShape.RECTANGLE
                binding.cropImageView.setAspectRatio(cropType.aspectRatioX, cropType.aspectRatioY)
                binding.cropImageView.setFixedAspectRatio(true)
            }
        }
    }

    /**
     * Called once the cropped image has been written to the output file.
     */
    private fun onCropComplete(@Suppress("UNUSED_PARAMETER") view: CropImageView, @Suppress("UNUSED_PARAMETER") result: CropImageView.CropResult) {
        // A failed crop reports nothing; the done button is enabled again.
        if (result.error != null) {
            binding.textViewDone.isEnabled = true
            return
        }
        // With a preview, control goes back through navigation instead of finishing the activity.
        if (pickerOptions.showPreview) {
            val controller = findNavController()
            controller.previousBackStackEntry?.savedStateHandle?.set("image_cropped", true)
            controller.navigateUp()
            return
        }

        // When show preview is false, just finish the activity as the result is ready at the output path
        try {
            // Any failure here, including a null channel or output path, is swallowed, so the
            // activity is still finished below.
            pickerResultChannel!!.trySend(
                    listOf(
                            MediaPickerResult(
                                    outputFilePath!!,
                                    null,
                                    File(outputFilePath!!).mimeType,
                                    null,
                                    null
                            )
                    )
            )
        } catch (e: Exception) {
            // ignore
        }

        requireActivity().finish()
    }

    /**
     * Just close this fragment
     */
    private fun onCancelClick(@Suppress("UNUSED_PARAMETER") view: View) {
        requireActivity().onBackPressed()
    }

    private fun rotateLeft(@Suppress("UNUSED_PARAMETER") it: View) {
        binding.cropImageView.rotateImage(-90)
        editActions.push(ACTION_ROTATE)
    }

    /**
     * Undoes every recorded edit on the [CropImageView] in reverse order and then resets
     * the crop region to cover the full image.
     */
    private fun onResetClick(@Suppress("UNUSED_PARAMETER") it: View) {

        // Each popped ACTION_ROTATE is answered with h(90), the opposite sign of rotateLeft's
        // h(-90). Entries that cancelled out were never stored, so only the net edits are
        // replayed.
        while (!editActions.empty()) {
            when (editActions.pop()) {
                ACTION_ROTATE -> {
                    binding.cropImageView.rotateImage(90)
                }
                ACTION_FLIP -> {
                    binding.cropImageView.flipImageHorizontally()
                }
            }
        }

        // Auto zoom is turned back on right after the crop rect has been set.
        binding.cropImageView.isAutoZoomEnabled = false
        binding.cropImageView.cropRect = fullImageRect
        binding.cropImageView.isAutoZoomEnabled = true
        // The crop rect now equals fullImageRect and no edits remain, so there is nothing left to
        // reset.
        binding.textViewReset.isEnabled = false
        binding.textViewReset.alpha = 0.5f
    }

    private fun onFlipClick(@Suppress("UNUSED_PARAMETER") it: View) {
        binding.cropImageView.flipImageHorizontally()
        editActions.push(ACTION_FLIP)
    }

    /**
     * Writes the result to the output directory: an unchanged image is copied there,
     * an edited one is cropped into the output file.
     */
    private fun onDoneClick(it: View) {
        // Disable the button so the crop is not started more than once.
        it.isEnabled = false
        // Falls back to a random name ending in ".jpg" when no file name can be resolved. The name
        // may match the input's, which makes the output path equal the input path when the output
        // directory is the input's own directory.
        val fileName = requireContext().getFileName(File(imagePath)) ?: UUID.randomUUID().toString() + ".jpg"
        val inputFile = File(imagePath)
        pickerOptions.outputDirectory.mkdirs()
        val outputFile = File(pickerOptions.outputDirectory, fileName)
        // Set before the crop is started because onCropComplete reads it.
        outputFilePath = outputFile.absolutePath

        // Both branches copy an unchanged image in the same way. They differ only in how they
        // leave: posting a result and finishing, or going back.
        if (!pickerOptions.showPreview) {
            // Kotlin's copyTo with overwrite deletes an existing target first, so copying a file
            // onto itself would lose the input. The path check below avoids that.
            if (editActions.isEmpty() && binding.cropImageView.cropRect == fullImageRect) {
                // No action, then clicked on the done button, just return back to caller without any modification
                if (inputFile.absolutePath != outputFile.absolutePath) {
                    inputFile.copyTo(outputFile, true)
                }
                // The result is posted only after the copy, so the path already points at a file.
                pickerResultChannel!!.trySend(
                        listOf(
                                MediaPickerResult(
                                        outputFile.absolutePath,
                                        null,
                                        outputFile.mimeType,
                                        null,
                                        null
                                )
                        )
                )
                requireActivity().finish()
                return
            }
        } else {
            // Unchanged image: copy it to the output file and go back to the previous screen.
            if (editActions.isEmpty() && binding.cropImageView.cropRect == fullImageRect) {
                if (inputFile.absolutePath != outputFile.absolutePath) {
                    inputFile.copyTo(outputFile, true)
                }
                requireActivity().onBackPressed()
                return
            }
        }

        binding.cropImageView.croppedImageAsync(customOutputUri = Uri.fromFile(outputFile))
    }

    /**
     * Stack that also keeps the reset button in step: every push re-evaluates whether reset is
     * enabled, even when the push only removed entries.
     */
    inner class ImageEditActionStack<T> : Stack<T>() {
        /**
         * Returns the item even when it was not stored. Only the top entries are compared, so
         * [ROTATE, FLIP, ROTATE, ROTATE] plus ROTATE is stored, while [ROTATE, ROTATE, ROTATE]
         * plus ROTATE leaves the stack empty.
         */
        override fun push(item: T): T {
            // Four left rotations or two flips cancel out, so they are dropped from the stack
            if(item == ACTION_ROTATE && size >= 3 &&
                    elementAt(size - 1) == item &&
                    elementAt(size - 2) == item &&
                    elementAt(size - 3) == item) {
                removeElementAt(size - 1)
                removeElementAt(size - 1)
                removeElementAt(size - 1)
            } else if(item == ACTION_FLIP && size >= 1 && elementAt(size - 1) == item) {
                removeElementAt(size - 1)
            } else {
                super.push(item)
            }
            val enableButton = if (empty()) {
                binding.cropImageView.cropRect != fullImageRect
            } else true
            binding.textViewReset.isEnabled = enableButton
            binding.textViewReset.alpha = if (enableButton) 1f else 0.5f
            return item
        }
    }

    companion object {
        const val ARGUMENT_IMAGE_PATH = "image_path"
        private const val ACTION_ROTATE = 1
        private const val ACTION_FLIP = 2
    }
}
