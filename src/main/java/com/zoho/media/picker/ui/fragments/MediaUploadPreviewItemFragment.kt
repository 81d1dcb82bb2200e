/*
 * Shows one picked file as a preview page: images load into a zoomable view through Glide, and
 * videos play through a player controller that all preview pages share, with an optional trimmer
 * strip for choosing a clip range. newInstance packs the file path and picker options into
 * arguments that onCreate reads back. onViewCreated runs initMedia, which sets the initialized
 * flag; onResume then either repeats that setup or only rebinds the shared player to this page.
 * Clip ranges are kept in the activity-scoped GalleryViewModel keyed by file path, so a recreated
 * page restores its selection. The trimmer background strip is built on an IO coroutine and cached
 * as a JPEG in the cache directory.
 */
package com.zoho.media.picker.ui.fragments

import android.content.res.ColorStateList
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.media.MediaMetadataRetriever
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.net.toUri
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.Target
import com.bumptech.glide.signature.ObjectKey
import com.zoho.media.R
import com.zoho.media.ZohoMedia
import com.zoho.media.databinding.ItemMediaUploadPreviewBinding
import com.zoho.media.ktx.applyRoundedCorner
import com.zoho.media.ktx.dp
import com.zoho.media.ktx.formattedMediaDuration
import com.zoho.media.ktx.mediaCoroutineScope
import com.zoho.media.picker.PickerOptions
import com.zoho.media.picker.VideoClipTime
import com.zoho.media.picker.ui.adapters.MediaUploadPreviewAdapter
import com.zoho.media.picker.ui.viewmodels.GalleryViewModel
import com.zoho.media.player.MediaPlayerController
import com.zoho.media.transcoding.MediaCompression
import com.zoho.media.transcoding.asMediaFile
import com.zoho.media.transcoding.getVideoTrimmerThumbnail
import com.zoho.media.transcoding.mimeType
import com.zoho.media.transcoding.saveToFile
import com.zoho.media.utils.logE
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Build instances through newInstance so the arguments read in onCreate are present.
 */
internal class MediaUploadPreviewItemFragment : Fragment() {

    private lateinit var binding: ItemMediaUploadPreviewBinding
    private lateinit var viewModel: GalleryViewModel
    private lateinit var pickerOptions: PickerOptions
    private lateinit var fileUri: String
    /**
     * Set at the end of initMedia and cleared in onDestroy; onResume uses it to choose between
     * full setup and only rebinding the player.
     */
    private var initialized = false
    /**
     * Pending task that hides the trim timer label, kept so each new selection can cancel the
     * earlier one before posting its own.
     */
    private var hideTimerRunnable: Runnable? = null

    /**
     * Does nothing when the file is missing. Otherwise it asks for a strip bitmap as wide as the
     * trimmer view and 48 dp tall, passes it to the callback, and also writes it to outputFile as
     * a high-quality JPEG when one is given. The width comes from the trimmer view, so it is zero
     * until that view has been laid out.
     */
    private fun File.generateTrimmerThumbnail(
        outputFile: File? = null,
        onThumbnailUpdate: (Bitmap) -> Unit
    ) {
        takeIf { exists() }
            ?.asMediaFile()
            ?.getVideoTrimmerThumbnail(binding.videoTrimmerView.width, 48.dp.intPx) { bitmap ->
                onThumbnailUpdate(bitmap)
                outputFile?.apply {
                    bitmap.saveToFile(
                        file = this,
                        compression = MediaCompression.HighQuality(MediaCompression.Format.Jpeg)
                    )
                }
            }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The root is not attached here because the fragment manager adds it to the container
        // itself.
        binding = ItemMediaUploadPreviewBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Scoped to the activity, so every preview page and the gallery share the same clip and
        // mute maps.
        viewModel = ViewModelProvider(requireActivity()).get(GalleryViewModel::class.java)
        // When either argument is missing, onCreate returns early and the matching lateinit field
        // stays unset, so any later read of it throws.
        pickerOptions = requireArguments().getParcelable("picker_options") ?: return
        fileUri = requireArguments().getString(ARGUMENT_FILE_URI) ?: return
    }

    /**
     * Chooses the image or video path from the MIME type derived from the file path. A file that
     * matches neither leaves the views unchanged, and the flag is still set at the end.
     */
    private fun initMedia() {
        val context = requireContext()

        val file = File(fileUri)
        val fileMimeType = file.mimeType

        when {
            // The image path hides every video widget and shows the loader until Glide reports
            // success or failure.
            fileMimeType.startsWith("image", initialized) -> {
                binding.imageViewZoomable.visibility = View.VISIBLE
                binding.videoParent.visibility = View.GONE
                binding.imageViewPlayButton.visibility = View.GONE
                binding.videoTrimmerView.visibility = View.GONE
                binding.trimTimerText.visibility = View.GONE
                val requestOptions = RequestOptions()
                    .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                    .skipMemoryCache(false)
                binding.loader.visibility = View.VISIBLE
                // The last-modified signature reloads the preview when the file changes
                Glide.with(context)
                    .load(file)
                    .signature(ObjectKey(file.lastModified()))
                    .thumbnail(0.1f)
                    .apply(requestOptions)
                    .listener(object : RequestListener<Drawable> {
                        // Both callbacks only hide the loader. Returning false lets Glide carry on
                        // with its normal handling of the result.
                        override fun onLoadFailed(
                            e: GlideException?,
                            model: Any?,
                            target: Target<Drawable>,
                            isFirstResource: Boolean
                        ): Boolean {
                            binding.loader.visibility = View.GONE
                            return false
                        }

                        override fun onResourceReady(
                            resource: Drawable,
                            model: Any,
                            target: Target<Drawable>?,
                            dataSource: DataSource,
                            isFirstResource: Boolean
                        ): Boolean {
                            binding.loader.visibility = View.GONE
                            return false
                        }
                    })
                    .into(binding.imageViewZoomable)
            }

            // The video path shows the player container and styles the play button. The trimmer is
            // set up only when editing is allowed.
            fileMimeType.startsWith("video", false) -> {
                val editingOptions = pickerOptions.mediaEditingOptions
                val allowVideoClippingAndTrimming = editingOptions.allowVideoEditing
                binding.videoParent.visibility = View.VISIBLE
                binding.imageViewZoomable.visibility = View.GONE
                binding.imageViewPlayButton.apply {
                    applyRoundedCorner(
                        radius = 28.dp,
                        backgroundColor = context.getColor(R.color.media_preview_play_button_bg)
                    )
                }

                if (allowVideoClippingAndTrimming) {
                    binding.videoTrimmerView.visibility = View.VISIBLE
                    // Limits how short and how long the user's selection may be, using the editing
                    // options.
                    binding.videoTrimmerView.setSelectionDuration(editingOptions.videoTrimMinDurationMs, editingOptions.videoTrimMaxDurationMs)
                    binding.videoTrimmerView.showProgressBar(false)
                    binding.trimTimerText.applyRoundedCorner(16.dp, context.getColor(R.color.media_camera_recording_time_bg))
                    // Cleared so the strip does not show a stale image until this file's thumbnail
                    // arrives.
                    binding.videoTrimmerView.background = null

                    // Posted so the thumbnail is requested after the trimmer view has a measured
                    // width.
                    binding.videoTrimmerView.post {
                        loadTrimmerBackground(file)
                    }
                    val metaDataRetriever = MediaMetadataRetriever()
                    try {
                        metaDataRetriever.setDataSource(fileUri)
                        // Duration comes back in milliseconds as a string, for example "12345"
                        // becomes 12345. A missing key gives 0. A non-numeric value throws and is
                        // logged by the catch below.
                        val duration = metaDataRetriever.extractMetadata(
                            MediaMetadataRetriever.METADATA_KEY_DURATION
                        )?.toLong() ?: 0L

                        binding.videoTrimmerView.setTotalDuration(duration)
                    } catch (e: Throwable) {
                        logE("Cannot get video duration | exception: ${Log.getStackTraceString(e)}")
                    } finally {
                        // Release is wrapped so that a failure while releasing cannot escape the
                        // finally block.
                        runCatching { metaDataRetriever.release() }
                    }
                } else {
                    binding.videoTrimmerView.visibility = View.GONE
                }
                // The player is set up whether or not the trimmer is shown.
                initMediaPlayer()
            }
        }
        initialized = true
    }

    /**
     * Returns unless the path's MIME type starts with video, ignoring case. It stops whatever the
     * shared controller was playing for another page, attaches the controller to this page's
     * texture view, loads this file paused, and wires up the controls. The listener set at the end
     * replaces the one from the previous page, which is why onResume calls this again.
     */
    private fun initMediaPlayer() {
        if (!File(fileUri).mimeType.startsWith("video", true)) return

        try {
            MediaUploadPreviewAdapter.playerController?.stop(initialized)
        } catch (e: Throwable) {
            logE("Cannot stop video player | exception: ${e.message}")
        }

        // The player is shared by all preview pages
        val playerController = MediaUploadPreviewAdapter.playerController
            ?: MediaPlayerController(context = requireContext()).also {
                // Stored on the adapter's companion so later pages reuse this controller instead
                // of creating their own.
                MediaUploadPreviewAdapter.playerController = it
            }

        playerController.apply { setVideoTextureView(binding.textureViewVideo) }
        // The loader stays visible until the listener's onReady or onError hides it.
        binding.loader.visibility = View.VISIBLE
        playerController.initMedia(
            mediaUri = fileUri.toUri(),
            playWhenReady = false
        )
        binding.videoParent.setResizeMode(0)

        // The button hides itself before playback starts. If play throws, the media is loaded
        // again instead.
        binding.imageViewPlayButton.setOnClickListener {
            it.visibility = View.GONE
            try {
                playerController.play()
            } catch (e: Throwable) {
                logE("Cannot play video | exception: ${e.message}")
                playerController.initMedia(
                    mediaUri = fileUri.toUri(),
                    playWhenReady = initialized
                )
            }
        }

        // Tapping the video area pauses playback; the listener's onPause then shows the play
        // button again.
        binding.videoParent.setOnClickListener {
            try {
                playerController.pause()
            } catch (e: Throwable) {
                logE("Cannot pause video | exception: ${e.message}")
            }
        }

        var startTime = 0L
        if (pickerOptions.mediaEditingOptions.allowVideoEditing) {
            // Each new selection stops playback, records the range in the view model so it
            // outlasts this page, limits the player to that range, and shows the range label for
            // three seconds.
            binding.videoTrimmerView.onSelectionChanged { start, end ->
                try {
                    playerController.stop()
                    startTime = start
                    viewModel.videoClipTimeMap.put(fileUri, VideoClipTime(start, end))
                    playerController.setVideoClipPositions(startPosition = start, endPosition = end)
                } catch (e: Throwable) {
                    logE("Cannot set clip time | exception: ${e.message}")
                }
                binding.trimTimerText.setTrimTimerText(start, end)
            }

            // Restore a previously selected clip range
            viewModel.videoClipTimeMap.get(fileUri)?.let { clipTime ->
                binding.videoTrimmerView.setSelection(clipTime.startTime, clipTime.endTime)
                // Applies the saved range to the player as well as to the trimmer view, so
                // playback starts inside it.
                try {
                    playerController.stop()
                    playerController.setVideoClipPositions(
                        startPosition = clipTime.startTime,
                        endPosition = clipTime.endTime
                    )
                } catch (e: Throwable) {
                    logE("Cannot set clip time(2) | exception: ${e.message}")
                }
            }
        }

        playerController.setListener(
            object : MediaPlayerController.MediaPlayerListener {
                override fun onEnded() {
                    // At the end of playback the play button comes back and the trimmer's progress
                    // marker is hidden.
                    binding.imageViewPlayButton.visibility = View.VISIBLE
                    binding.videoTrimmerView.showProgressBar(false)
                }
                override fun onReady() {
                    // The media is loaded, so the loader gives way to the play button, and the
                    // mute state is taken from the view model's map for this path.
                    binding.loader.visibility = View.GONE
                    binding.imageViewPlayButton.visibility = View.VISIBLE
                    playerController.mute(viewModel.audioMuteMap.get(fileUri) == initialized)
                }
                override fun onPlayerPositionChanged(
                    currentPosition: Long,
                    bufferedPosition: Long,
                    duration: Long,
                    positionPercentage: Double
                ) {
                    // The trimmer's progress marker moves only while the video is playing and the
                    // trimmer is enabled. The update is posted to the trimmer view.
                    if (playerController.isPlaying) {
                        if (pickerOptions.mediaEditingOptions.allowVideoEditing) {
                            binding.videoTrimmerView.post {
                                binding.videoTrimmerView.showProgressBar(true)
                                binding.videoTrimmerView.setVideoCurrentPosition(
                                    currentPosition
                                )
                            }
                        }
                    }
                    playerController.mute(viewModel.audioMuteMap.get(fileUri) == initialized)
                }
                override fun onVideoSizeChanged(
                    videoWidth: Int,
                    videoHeight: Int,
                    unappliedRotationDegrees: Int,
                    pixelWidthHeightRatio: Float
                ) {
                    // The display ratio includes non-square pixels. For example, 1920 × 1.0 / 1080
                    // gives about 1.78.
                    binding.videoParent.setAspectRatio(
                        videoWidth * pixelWidthHeightRatio / videoHeight.toFloat()
                    )
                    binding.videoParent.setResizeMode(0)
                }
                override fun onPause() {
                    binding.imageViewPlayButton.visibility = View.VISIBLE
                }
                override fun onError(error: Exception) {
                    // On a player error the loader is hidden and the play button is left as it
                    // was.
                    binding.loader.visibility = View.GONE
                    logE("On Player error | exception: ${
                        Log.getStackTraceString(error)
                    }")
                }
            }
        )
    }

    /**
     * Runs on the IO dispatcher inside mediaCoroutineScope. A cached JPEG is used when one exists;
     * otherwise a strip is generated and saved, then read back from disk if the file now exists.
     * If anything throws, it falls back to generating a strip without saving it. Every view update
     * is posted to the trimmer view.
     */
    private fun loadTrimmerBackground(file: File) {
        mediaCoroutineScope.launch {
            withContext(Dispatchers.IO) {
                // Trimmer thumbnails are cached as JPEGs in the app cache directory
                val thumbFileName = "${file.name.replace(".", "_")}.jpg"
                // The cache name comes from the file name alone, for example "clip.mp4" becomes
                // "clip_mp4.jpg".
                try {
                    val thumbsDir = File(requireContext().cacheDir, "video_trimmer_thumbs")
                    // mkdirs does nothing when the directory already exists.
                    thumbsDir.mkdirs()
                    val thumbFile = File(thumbsDir, thumbFileName)

                    if (thumbFile.exists()) {
                        val cached = loadTrimmerThumbnail(thumbFile)
                        binding.videoTrimmerView.post { binding.videoTrimmerView.setBackgroundImage(cached) }
                    } else {
                        file.generateTrimmerThumbnail(thumbFile) { bitmap ->
                            binding.videoTrimmerView.post { binding.videoTrimmerView.setBackgroundImage(bitmap) }
                        }
                        // Checked again after generation, so that a saved file is shown as decoded
                        // from disk.
                        if (thumbFile.exists()) {
                            val saved = loadTrimmerThumbnail(thumbFile)
                            binding.videoTrimmerView.post { binding.videoTrimmerView.setBackgroundImage(saved) }
                        }
                    }
                } catch (e: Exception) {
                    logE("Cannot load trimmer bg thumbnail | exception: ${Log.getStackTraceString(e)}")
                    // The fallback skips the cache file entirely and only pushes the generated
                    // bitmap to the view.
                    try {
                        file.generateTrimmerThumbnail { bitmap ->
                            binding.videoTrimmerView.post {
                                binding.videoTrimmerView.setBackgroundImage(bitmap)
                            }
                        }
                    } catch (e: Throwable) {
                        logE("Cannot generate trimmer bg thumbnail | exception: ${Log.getStackTraceString(e)}")
                    }
                }
            }
        }
    }

    /**
     * Blocks until Glide decodes the file, so it must run off the main thread, as
     * loadTrimmerBackground does. A failed load throws, and the caller catches it.
     */
    private fun loadTrimmerThumbnail(file: File): Bitmap =
        Glide.with(requireContext()).asBitmap().diskCacheStrategy(DiskCacheStrategy.DATA)
            .load(file)
            .submit()
            .get()

    /**
     * Shows the range as formatted start and end times. Removing the earlier hide task first means
     * rapid changes keep the label visible until three seconds after the last one.
     */
    private fun TextView.setTrimTimerText(start: Long, end: Long) {
        this.text = "${start.toString().formattedMediaDuration} - ${end.toString().formattedMediaDuration}"
        this.visibility = View.VISIBLE
        removeCallbacks(hideTimerRunnable)
        hideTimerRunnable = Runnable { this.visibility = View.GONE }
        postDelayed(hideTimerRunnable, 3000)
    }

    /**
     * Resets the flag that onResume checks.
     */
    override fun onDestroy() {
        super.onDestroy()
        initialized = false
    }


    /**
     * Pauses the shared controller and rewinds it to the start, whichever page's media it
     * currently holds.
     */
    override fun onPause() {
        super.onPause()
        try {
            MediaUploadPreviewAdapter.playerController?.pause()
            MediaUploadPreviewAdapter.playerController?.seekTo(0)
        } catch (e: Throwable) {
            logE("Cannot pause video player | exception: ${Log.getStackTraceString(e)}")
        }
    }

    /**
     * The play button stays hidden until onReady. Because onViewCreated has already run initMedia,
     * even the first resume takes the initMediaPlayer path, which reattaches the shared controller
     * to this page.
     */
    override fun onResume() {
        super.onResume()
        binding.imageViewPlayButton.visibility = View.GONE
        if (initialized) {
            initMediaPlayer()
        } else {
            initMedia()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The loader is tinted with the media handler's accent color, or white when there is no
        // handler.
        binding.loader.indeterminateTintList = ColorStateList.valueOf(
            ZohoMedia.mediaHandler?.accentColor ?: Color.WHITE
        )
        binding.imageViewPlayButton.visibility = View.GONE
        initMedia()
    }

    companion object {
        /**
         * The picker options travel under a literal key that must match between newInstance and
         * onCreate.
         */
        const val ARGUMENT_FILE_URI = "file_uri"

        fun newInstance(
            fileUri: String,
            pickerOptions: PickerOptions
        ): MediaUploadPreviewItemFragment {
            val bundle = Bundle().apply {
                putString(ARGUMENT_FILE_URI, fileUri)
                putParcelable("picker_options", pickerOptions)
            }
            return MediaUploadPreviewItemFragment().apply {
                arguments = bundle
            }
        }
    }
}
