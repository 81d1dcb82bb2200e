package com.zoho.media.picker.ui.fragments

import android.Manifest
import android.annotation.SuppressLint
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageCapture
import androidx.camera.core.ImageCaptureException
import androidx.camera.core.Preview
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.camera.video.FileOutputOptions
import androidx.camera.video.Quality
import androidx.camera.video.QualitySelector
import androidx.camera.video.Recorder
import androidx.camera.video.Recording
import androidx.camera.video.VideoCapture
import androidx.camera.video.VideoRecordEvent
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavOptions
import androidx.navigation.fragment.findNavController
import com.zoho.media.R
import com.zoho.media.databinding.FragmentCameraBinding
import com.zoho.media.ktx.addDeniedPermission
import com.zoho.media.ktx.hasMicPermission
import com.zoho.media.ktx.isPermissionBlocked
import com.zoho.media.ktx.openAppSettings
import com.zoho.media.picker.MediaPickerResult
import com.zoho.media.picker.MediaType
import com.zoho.media.picker.PickerOptions
import com.zoho.media.picker.PickerType
import com.zoho.media.picker.pickerResultChannel
import com.zoho.media.transcoding.asMediaFile
import com.zoho.media.transcoding.isAnimatedImage
import com.zoho.media.transcoding.isImage
import com.zoho.media.transcoding.mimeType
import com.zoho.media.utils.logE
import java.io.File
import java.util.UUID
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * The picker's camera screen: a CameraX preview with photo capture on a tap and video recording while the capture
 * button is held (see handleCaptureClick). Captured files are written to the picker's output directory and go on
 * like the gallery's picks: to the preview, the crop screen or straight to the caller.
 */
internal class CameraFragment : Fragment() {
    internal lateinit var pickerOptions: PickerOptions
    internal lateinit var binding: FragmentCameraBinding

    internal var videoRecording = false
    internal var outputFilePath: String? = null

    private var lensFacing = CameraSelector.LENS_FACING_BACK
    private var flashMode = ImageCapture.FLASH_MODE_OFF

    private var imageCapture: ImageCapture? = null
    private var videoCapture: VideoCapture<Recorder>? = null
    private var recording: Recording? = null
    private var captureJob: Job? = null
    private var timerJob: Job? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        pickerOptions = requireArguments().getParcelable("picker_options") ?: return
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentCameraBinding.inflate(inflater, container, false)
        return binding.root
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Photos only: no hint about holding the button for a video
        binding.videoCaptureInfo.visibility = if (pickerOptions.mediaType == MediaType.Image) View.GONE else View.VISIBLE
        // The gallery is offered only when the picker allows both sources
        binding.imageViewOpenGallery.visibility = if (pickerOptions.pickerType == PickerType.Both) View.VISIBLE else View.GONE
        binding.imageViewClose.setOnClickListener { requireActivity().finish() }
        binding.imageViewOpenGallery.setOnClickListener {
            findNavController().navigate(R.id.storiesGalleryFragment, Bundle().apply {
                putParcelable("picker_options", pickerOptions)
            })
        }
        binding.imageViewSwitchCamera.setOnClickListener {
            lensFacing = if (lensFacing == CameraSelector.LENS_FACING_BACK) CameraSelector.LENS_FACING_FRONT else CameraSelector.LENS_FACING_BACK
            viewLifecycleOwner.lifecycleScope.launch { bindCameraUseCasesFromClick() }
        }
        binding.imageViewSwitchFlashMode.setOnClickListener {
            // off -> on -> auto -> off
            flashMode = when (flashMode) {
                ImageCapture.FLASH_MODE_OFF -> ImageCapture.FLASH_MODE_ON
                ImageCapture.FLASH_MODE_ON -> ImageCapture.FLASH_MODE_AUTO
                else -> ImageCapture.FLASH_MODE_OFF
            }
            updateFlashIcon()
            imageCapture?.flashMode = flashMode
        }
        binding.viewCaptureButton.setOnTouchListener { captureButton, event ->
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    captureButton.animate().scaleX(1.2f).setDuration(50).start()
                    captureButton.animate().scaleY(1.2f).setDuration(50).start()
                    if (pickerOptions.mediaType != MediaType.Image) {
                        captureJob = viewLifecycleOwner.lifecycleScope.launch { handleCaptureClick(captureButton) }
                    }
                }
                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                    captureButton.animate().scaleX(1f).setDuration(50).start()
                    captureButton.animate().scaleY(1f).setDuration(50).start()
                    if (videoRecording) {
                        stopVideoRecording()
                    } else {
                        // Released before the long press: a photo, unless the picker takes videos only
                        captureJob?.cancel()
                        if (event.action == MotionEvent.ACTION_UP && pickerOptions.mediaType != MediaType.Video) {
                            takePicture()
                        }
                    }
                }
            }
            true
        }
        binding.emptyStateButton.setOnClickListener {
            if (hasCameraPermission()) {
                viewLifecycleOwner.lifecycleScope.launch { bindCameraUseCasesFromClick() }
            } else if (requireActivity().isPermissionBlocked(Manifest.permission.CAMERA)) {
                openAppSettings(100)
            } else {
                requestPermissions(arrayOf(Manifest.permission.CAMERA), 100)
            }
        }
        updateFlashIcon()

        if (hasCameraPermission()) {
            viewLifecycleOwner.lifecycleScope.launch { bindCameraUseCasesFromViewCreated() }
        } else {
            requestPermissions(arrayOf(Manifest.permission.CAMERA), 100)
        }
    }

    private fun hasCameraPermission() =
        ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED

    private fun updateFlashIcon() {
        binding.imageViewSwitchFlashMode.setImageResource(
            when (flashMode) {
                ImageCapture.FLASH_MODE_ON -> R.drawable.media_ic_flash_on_shadow
                ImageCapture.FLASH_MODE_AUTO -> R.drawable.media_ic_flash_auto_shadow
                else -> R.drawable.media_ic_flash_off_shadow
            }
        )
    }

    private fun showEmptyState(show: Boolean) {
        binding.emptyStateGroup.visibility = if (show) View.VISIBLE else View.GONE
    }

    /**
     * Binds preview, photo and video capture of the chosen lens to the view's lifecycle; without a camera (or when
     * CameraX cannot start) the empty state is shown.
     */
    internal suspend fun bindCameraUseCases() {
        runCatching {
            val cameraProvider = ProcessCameraProvider.getInstance(requireContext()).let { future ->
                suspendCancellableCoroutine { continuation ->
                    future.addListener({ continuation.resumeWith(runCatching { future.get() }) }, ContextCompat.getMainExecutor(requireContext()))
                }
            }
            val preview = Preview.Builder().build().also {
                it.setSurfaceProvider(binding.cameraPreview.surfaceProvider)
            }
            val capture = ImageCapture.Builder().setFlashMode(flashMode).build()
            val recorder = Recorder.Builder().setQualitySelector(QualitySelector.from(Quality.HD)).build()
            val video = VideoCapture.withOutput(recorder)
            val selector = CameraSelector.Builder().requireLensFacing(lensFacing).build()
            cameraProvider.unbindAll()
            cameraProvider.bindToLifecycle(viewLifecycleOwner, selector, preview, capture, video)
            imageCapture = capture
            videoCapture = video
        }.onSuccess {
            showEmptyState(false)
        }.onFailure {
            logE("Camera use cases not bound | exception: $it")
            showEmptyState(true)
        }
    }

    private fun newOutputFile(extension: String): File {
        pickerOptions.outputDirectory.mkdirs()
        return File(pickerOptions.outputDirectory, "${UUID.randomUUID()}.$extension")
    }

    private fun isScreenFlash() = lensFacing == CameraSelector.LENS_FACING_FRONT && flashMode == ImageCapture.FLASH_MODE_ON

    private fun takePicture() {
        val capture = imageCapture ?: return
        val file = newOutputFile("jpg")
        // The front camera has no flash: the screen lights the face instead
        if (isScreenFlash()) applyScreenFlash(turnOn = true, isVideo = false)
        capture.takePicture(
            ImageCapture.OutputFileOptions.Builder(file).build(),
            ContextCompat.getMainExecutor(requireContext()),
            object : ImageCapture.OnImageSavedCallback {
                override fun onImageSaved(outputFileResults: ImageCapture.OutputFileResults) {
                    if (isScreenFlash()) applyScreenFlash(turnOn = false, isVideo = false)
                    openMediaPreview(listOf(file.absolutePath))
                }

                override fun onError(exception: ImageCaptureException) {
                    if (isScreenFlash()) applyScreenFlash(turnOn = false, isVideo = false)
                    logE("Photo capture failed | exception: $exception")
                }
            }
        )
    }

    /**
     * Starts recording into a new file of the output directory (with sound when the microphone is allowed) and
     * switches the screen to its recording state.
     */
    @SuppressLint("MissingPermission")
    internal fun recordVideo() {
        val capture = videoCapture ?: return
        val file = newOutputFile("mp4")
        outputFilePath = null
        videoRecording = true
        if (isScreenFlash()) applyScreenFlash(turnOn = true, isVideo = true)
        recording = capture.output
            .prepareRecording(requireContext(), FileOutputOptions.Builder(file).build())
            .apply { if (hasMicPermission(requireContext())) withAudioEnabled() }
            .start(ContextCompat.getMainExecutor(requireContext())) { event -> onRecordingState(event, file) }
        applyRecordingUi()
    }

    private fun onRecordingState(event: VideoRecordEvent, file: File) {
        if (event !is VideoRecordEvent.Finalize) return
        resetRecordingUi()
        if (event.hasError() && !file.exists()) {
            videoRecording = false
            logE("Video recording failed | error: ${event.error}")
            return
        }
        outputFilePath = file.absolutePath
        if (view == null) {
            videoRecording = false
            return
        }
        viewLifecycleOwner.lifecycleScope.launch { handleVideoCaptureFinished() }
    }

    internal fun handleTimer(totalTime: Long, onFinished: () -> Unit) {
        timerJob?.cancel()
        timerJob = viewLifecycleOwner.lifecycleScope.launch { startTimer(totalTime, onFinished) }
    }

    internal fun stopVideoRecording() {
        // The timer loop runs until cancelled
        timerJob?.cancel()
        timerJob = null
        recording?.stop()
        recording = null
    }

    private fun resetRecordingUi() {
        if (isScreenFlash()) applyScreenFlash(turnOn = false, isVideo = true)
        binding.captureProgress.visibility = View.GONE
        binding.groupRecordingTime.visibility = View.GONE
        binding.viewCaptureButton.backgroundTintList = null
        binding.imageViewSwitchFlashMode.visibility = View.VISIBLE
        binding.imageViewSwitchCamera.visibility = View.VISIBLE
        binding.imageViewClose.visibility = View.VISIBLE
        binding.imageViewOpenGallery.visibility = if (pickerOptions.pickerType == PickerType.Both) View.VISIBLE else View.GONE
        binding.videoCaptureInfo.visibility = if (pickerOptions.mediaType == MediaType.Image) View.GONE else View.VISIBLE
    }

    /** The captured files go where a gallery pick goes (see GalleryFragment.openMediaPreview). */
    internal fun openMediaPreview(files: List<String>) {
        runCatching {
            if (files.isEmpty()) return@runCatching
            if (pickerOptions.showPreview) {
                findNavController().navigate(
                    R.id.action_openPreview,
                    Bundle().apply {
                        putStringArrayList("files", ArrayList(files))
                        putParcelable("picker_options", pickerOptions)
                    },
                    NavOptions.Builder().setLaunchSingleTop(true).build()
                )
            } else {
                val mediaFile = File(files[0]).asMediaFile()
                if (files.size == 1 && mediaFile.isImage() && !mediaFile.isAnimatedImage() && pickerOptions.mediaEditingOptions.allowImageEditing) {
                    findNavController().navigate(
                        R.id.action_openImageCropFragment,
                        Bundle().apply {
                            putString("image_path", files[0])
                            putParcelable("picker_options", pickerOptions)
                        }
                    )
                } else {
                    pickerResultChannel!!.trySend(
                        files.map { MediaPickerResult(it, null, File(it).mimeType, null, null) }
                    )
                    requireActivity().finish()
                }
            }
        }.onFailure { logE("Captured media not delivered | exception: $it") }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        if (permissions.isEmpty()) return
        val granted = grantResults.isNotEmpty() && grantResults.all { it == PackageManager.PERMISSION_GRANTED }
        if (!granted) permissions.forEach { requireContext().addDeniedPermission(it) }
        if (requestCode == 100) {
            if (granted) {
                viewLifecycleOwner.lifecycleScope.launch { bindCameraUseCasesFromViewCreated() }
            } else {
                showEmptyState(true)
            }
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Back from the app settings
        if (requestCode == 100 && hasCameraPermission()) {
            viewLifecycleOwner.lifecycleScope.launch { bindCameraUseCasesFromViewCreated() }
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onDestroyView() {
        stopVideoRecording()
        super.onDestroyView()
    }
}
