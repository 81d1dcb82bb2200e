package com.zoho.media

import android.content.Context
import android.graphics.Bitmap
import android.util.Log
import com.zoho.media.picker.openImageCropInternal
import com.zoho.media.picker.openImageEditorInternal
import com.zoho.media.picker.openImagePainterInternal
import com.zoho.media.picker.openPickerInternal
import com.zoho.media.picker.openPreviewInternal
import com.zoho.media.picker.OnPickerResult
import com.zoho.media.picker.PickerOptions
import com.zoho.media.transcoding.MediaCompression
import com.zoho.media.transcoding.MediaDimension
import com.zoho.media.transcoding.MediaTranscoder
import com.zoho.media.transcoding.asMediaFile
import com.zoho.media.transcoding.generateThumbnailBase64
import com.zoho.media.transcoding.generateThumbnailBitmap
import com.zoho.media.transcoding.isAnimatedImage
import com.zoho.media.transcoding.isImage
import com.zoho.media.transcoding.isVideo
import com.zoho.media.transcoding.transcode
import com.zoho.media.utils.BrushIconResource
import com.zoho.media.utils.BrushSize
import com.zoho.media.utils.MediaLogger
import com.zoho.media.utils.logE
import kotlinx.coroutines.runBlocking
import java.io.File
import java.io.FileNotFoundException
import kotlin.Result
import kotlin.coroutines.EmptyCoroutineContext

@Suppress("unused")
object ZohoMedia {

	/**
	 * Stays null until init is called; each later call replaces the handler.
	 */
	internal var mediaHandler: MediaHandler? = null
	internal var mediaLogger: MediaLogger? = null

	data class ZPaintAttributes @Throws(Exception::class) constructor(
		val brushIconResourceList: BrushIconResource?,
		val colorList: List<Int>?,
		val markerBrushSize: BrushSize?,
		val nonMarkerBrushSize: BrushSize?,
	) {
		/**
		 * Construction fails if either given brush size has a default start width outside its own
		 * range; a null size is not checked.
		 */
		init {
			markerBrushSize?.let { checkBrushSize(it) }
			nonMarkerBrushSize?.let { checkBrushSize(it) }
		}

		@Throws(Exception::class)
		private fun checkBrushSize(brushSize: BrushSize) {
			when {
				// Both bounds are inclusive: with min 2 and max 10, a start width of 10 passes and
				// 12 throws.
				brushSize.defaultStartWidth > brushSize.max || brushSize.defaultStartWidth < brushSize.min -> {
					throw Exception("Default start width should be in between specified min-max range")
				}
			}
		}
	}

	/**
	 * Sets the [MediaHandler] the library reads its theme and paint settings from.
	 *
	 * @param handler the handler to use.
	 */
	@JvmStatic
	fun init(handler: MediaHandler) {
		mediaHandler = handler
	}

	/**
	 * Use this logger instance if you want to receive error alerts those occurred inside the library.
	 * @param logger MediaLogger object
	 */
	fun setLogger(logger: MediaLogger?) {
		mediaLogger = logger
	}

	/**
	 * Opens the picker page where you can choose images, videos, or files.
	 *
	 * @param context      used to access the required resources.
	 *
	 * @param outputDirectory directory passed to the [PickerOptions.Builder].
	 *
	 * @param pickerOptions a callback for setting the required [PickerOptions.Builder]
	 *
	 * @param onPickerResult where you will receive the response of this operation. [OnPickerResult]
	 */
	fun openPicker(
		context: Context,
		outputDirectory: File,
		pickerOptions: PickerOptions.Builder.() -> Unit = {},
		onPickerResult: OnPickerResult
	) {
		val builder = PickerOptions.Builder(outputDirectory)
		// The lambda runs on a builder that already holds outputDirectory, so it can only change
		// the other settings before build.
		pickerOptions.invoke(builder)
		openPickerInternal(
			context,
			builder.build(),
			onPickerResult
		)
	}

	/**
	 * Opens the picker page where you can choose images, videos, or files.
	 *
	 * @param context      used to access the required resources.
	 *
	 * @param pickerOptions used to customize the picker view.
	 *
	 * @param onPickerResult where you will receive the response of this operation. [OnPickerResult]
	 */
	@JvmStatic
	fun openPicker(
		context: Context,
		pickerOptions: PickerOptions,
		onPickerResult: OnPickerResult
	) {
		openPickerInternal(
			context,
			pickerOptions,
			onPickerResult
		)
	}

	/**
	 * Use this method to open image in the drawing view.
	 *
	 * @param context      used to access the required resources.
	 *
	 * @param imagePath   path of the image which you want to open.
	 *
	 * @param pickerResult where you will receive the response of this operation.
	 */
	@JvmStatic
	@ExperimentalMediaApi
	fun openImagePainter(
		context: Context,
		imagePath: String,
		pickerResult: OnPickerResult
	) {
		openImagePainterInternal(context, imagePath, pickerResult)
	}

	/**
	 * This method is used to open preview page to preview given files.
	 *
	 * @param context      used to access the required resources.
	 *
	 * @param fileList   path of the files which you want to preview.
	 *
	 * @param mediaEditingOptions editing options used by the preview page.
	 *
	 * @param onPickerResult where you will receive the response of this operation.
	 */
	@JvmStatic
	fun openPreview(
		context: Context,
		fileList: Set<String>,
		outputDirectory: File,
		mediaEditingOptions: PickerOptions.MediaEditingOptions,
		onPickerResult: OnPickerResult
	) {
		// Every option except the editing options keeps the builder's default value.
		openPreviewInternal(
			context,
			fileList,
			PickerOptions
				.Builder(outputDirectory)
				.build()
				.copy(
					mediaEditingOptions = mediaEditingOptions
				),
			onPickerResult
		)
	}

	/**
	 * Use this method to open image in the cropping view.
	 *
	 * @param context      used to access the required resources.
	 *
	 * @param imagePath   path of the image which you want to open.
	 *
	 * @param mediaEditingOptions editing options used by the editor.
	 *
	 * @param onPickerResult where you will receive the response of this operation.
	 */
	@JvmStatic
	fun openImageEditor(
		context: Context,
		imagePath: String,
		outputDirectory: File,
		mediaEditingOptions: PickerOptions.MediaEditingOptions,
		onPickerResult: OnPickerResult
	) {
		// The copy arguments are positional, so they follow the declaration order of the
		// PickerOptions constructor; reordering that constructor would shift values into the wrong
		// fields.
		openImageCropInternal(
			context,
			imagePath,
			PickerOptions
				.Builder(outputDirectory)
				.build()
				.let {
					// Keeps the built values, but forces the fourth flag off and sets the editing options
					it.copy(
						it.component1(),
						it.component2(),
						it.component3(),
						false,
						it.component5(),
						it.component6(),
						it.component7(),
						it.component8(),
						mediaEditingOptions
					)
				},
			onPickerResult
		)
	}

	/**
	 * Use this method to open image in the cropping view.
	 *
	 * @param context      used to access the required resources.
	 *
	 * @param imagePath   path of the image which you want to open.
	 *
	 * @param isStream set "true" if you want crop-image-data as stream.
	 *
	 * @return the [ImageEditorStream] for the opened image.
	 *
	 * @throws FileNotFoundException if image file is not found
	 */
	@ExperimentalMediaApi
	@Throws(FileNotFoundException::class)
	@JvmStatic
	fun openImageEditor(
		context: Context,
		imagePath: String,
		isStream: Boolean
	): ImageEditorStream {
		return openImageEditorInternal(context, imagePath, isStream)
	}

	/**
	 * JvmOverloads gives Java callers overloads without dimension and compression, which then use
	 * Max2K and HighQuality.
	 */
	@JvmOverloads
	@JvmStatic
	fun compressImage(
		file: File,
		outputFile: File,
		dimension: MediaDimension = MediaDimension.Max2K,
		compression: MediaCompression = MediaCompression.HighQuality()
	): Boolean {
		// Blocks the calling thread until transcoding finishes.
		return runBlocking(EmptyCoroutineContext) {
			try {
				val mediaFile = file.asMediaFile()
				// A non-image input throws here and, like every other exception in this block,
				// ends up logged and returned as false.
				require(mediaFile.isImage()) { "Input file is not an image." }

				val result = mediaFile.transcode(
					transcodedFile = outputFile.path,
					transcoderOption = {
						resize { this.dimension = dimension }
						compress { this.mediaCompression = compression }
					}
				)

				return@runBlocking result
			} catch (e: Exception) {
				logE("Image compression error | exception:" + Log.getStackTraceString(e))
				return@runBlocking false
			}
		}
	}


	fun File.getTrackInfo(): String? {
		return kotlin.runCatching {
			// Returns null for a file that is not a video and for any failure while reading it.
			asMediaFile().takeIf { it.isVideo() }?.let { MediaTranscoder.getTrackInfo(absolutePath) }
		}.getOrElse { null }
	}

	fun File.isAnimatedImage(): Boolean {
		// Any failure, including an unreadable file, is reported as not animated.
		return runCatching { asMediaFile().isAnimatedImage() }.getOrDefault(false)
	}

	/**
	 * Returns null instead of throwing when the thumbnail cannot be made; the default bound is 50
	 * by 50.
	 */
	fun generateThumbnailBitmap(
		file: File,
		maxWidth: Float = 50f,
		maxHeight: Float = 50f
	): Bitmap? {
		return try {
			file.asMediaFile().generateThumbnailBitmap(maxWidth = maxWidth, maxHeight = maxHeight)
		} catch (e: Exception) {
			logE("Thumbnail generation error | exception:" + Log.getStackTraceString(e))
			null
		}
	}

	/**
	 * maxOutputLength caps the encoded string at 2500 characters by default; any failure gives
	 * null.
	 */
	fun generateThumbnailBase64(
		file: File,
		maxWidth: Float = 50f,
		maxHeight: Float = 50f,
		maxOutputLength: Int = 2500
	): String? {
		return try {
			file.asMediaFile().generateThumbnailBase64(maxWidth = maxWidth, maxHeight = maxHeight, maxOutputLength = maxOutputLength)
		} catch (e: Exception) {
			logE("Thumbnail generation error | exception:" + Log.getStackTraceString(e))
			null
		}
	}

	suspend fun transcode(

		file: File,
		outputFile: File,
		transcoderOptions: MediaTranscoder.() -> Unit
	): Result<Unit> = try {
		// A false result becomes a failure holding a plain Exception with no message. A thrown
		// exception is logged and returned as the failure cause.
		if (file.asMediaFile().transcode(
				transcodedFile = outputFile.absolutePath,
				transcoderOption = transcoderOptions
			)
		) {
			Result.success(Unit)
		} else
			Result.failure(Exception())

	} catch (e: Exception) {
		logE("Transcoding error | exception:" + Log.getStackTraceString(e))
		Result.failure(e)

	}

	interface TranscodeListener {
		fun onComplete(isSuccess: Boolean)
	}


	interface MediaListener<ResultType : Any?> {

		fun onResult(result: ResultType?)
	}

	interface MediaHandler {
		val isDarkTheme: Boolean
		val isAppFontEnabled: Boolean
		/**
		 * Returning null leaves the paint settings unspecified; implementers need not override
		 * this.
		 */
		fun getPaintAttributes(): ZPaintAttributes? = null
		val accentColor: Int
		val isImagePainterEnabled: Boolean

	}
}
