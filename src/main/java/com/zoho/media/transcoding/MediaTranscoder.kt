/*
 * Turns a media file into a transcoded output. A still image is only rewritten when a resize is
 * requested: the decoded bitmap is resized and saved with the chosen compression. A video gets its
 * first video track re-encoded to H.264 at a derived size and bitrate, and its first audio track
 * copied unchanged, into an MP4 through MediaMuxer. Callers fill private fields through the DSL
 * blocks and removeAudio, then call transcode, which reads those fields, probes metadata, picks
 * tracks and hands the video to AsyncTranscoder before appending audio and stopping the muxer. The
 * companion helpers serve both paths, and getEstimatedFileSize repeats the size and bitrate rules
 * to predict output bytes without encoding anything.
 */
package com.zoho.media.transcoding

import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.media.MediaCodec
import android.media.MediaCodec.BUFFER_FLAG_CODEC_CONFIG
import android.media.MediaCodec.BUFFER_FLAG_END_OF_STREAM
import android.media.MediaCodec.BufferInfo
import android.media.MediaCodec.INFO_OUTPUT_BUFFERS_CHANGED
import android.media.MediaCodec.INFO_OUTPUT_FORMAT_CHANGED
import android.media.MediaCodec.INFO_TRY_AGAIN_LATER
import android.media.MediaCodecInfo
import android.media.MediaExtractor
import android.media.MediaFormat
import android.media.MediaMetadataRetriever
import android.media.MediaMuxer
import com.zoho.media.transcoding.MediaDimension.Custom.ScaleMode.CenterCrop
import com.zoho.media.utils.logD
import java.io.File
import java.nio.ByteBuffer
import java.util.concurrent.TimeUnit
import kotlin.math.min

/**
 * The only interface to perform media transcoding such as trimming, muting, flipping, compressing, resizing, etc
 */
@MediaTranscoderDsl
class MediaTranscoder internal constructor(private val mediaFile: MediaFile) {

  /**
   * Trim start in microseconds, set by trim(). When positive, both track writers seek to the sync
   * sample at or before it.
   */
  private var startTimeUs: Long = 0
  /**
   * Trim end in microseconds. Only values above 0 take effect, so this -1 default, and the -1000
   * that trim() derives from a default Trim, both mean "to the end".
   */
  private var endTimeUs: Long = -1
  /**
   * When true, selectTracks never picks an audio track, so no audio track is added to the muxer or
   * copied.
   */
  var removeAudio: Boolean = false
  /**
   * The two flip flags are merged into the VideoScaling through applyFlip just before the video
   * track is written.
   */
  private var flipHorizontal: Boolean = false
  private var flipVertical: Boolean = false
  /**
   * Original keeps the source size. Together with no trim and no audio removal, it makes transcode
   * return false without touching the file.
   */
  private var dimension: MediaDimension = MediaDimension.Original
  /**
   * NoCompression derives the video bitrate from the final pixel count. Any other value picks a
   * fixed bitrate by clip duration. For images it is handed to saveToFile.
   */
  private var mediaCompression: MediaCompression = MediaCompression.NoCompression

  /**
   * DSL receiver for trim(), with both times in milliseconds. An endTimeMs of 0 or less leaves the
   * end open.
   */
  @MediaTranscoderDsl
  data class Trim(
    var startTimeMs: Long = 0L,
    var endTimeMs: Long = -1L
  )

  /**
   * DSL receiver for flip(). Its flags are copied into the flip fields when the block returns.
   */
  @MediaTranscoderDsl
  data class Flip(
    var horizontal: Boolean = false,
    var vertical: Boolean = false
  )

  /**
   * DSL receiver for resize(). Its dimension replaces the transcoder's target dimension.
   */
  @MediaTranscoderDsl
  data class Resize(
    var dimension: MediaDimension = MediaDimension.Original
  )

  /**
   * DSL receiver for compress(). Its value replaces the transcoder's compression setting.
   */
  @MediaTranscoderDsl
  data class Compress(
    var mediaCompression: MediaCompression = MediaCompression.NoCompression
  )

  /**
   * Returns a [Boolean] indicating if the [mediaFile] needs to be transcoded or not.
   */
  internal fun transcode(outputFilePath: String): Boolean {
    /**
     * Returns true only once output was written: a saved bitmap, or a video whose track writing
     * succeeded. False means either nothing needed doing or the input could not be handled.
     */
    val isImageFile = mediaFile.isImage()

    /**
     * Flip and compression do not count as changes here, so a request carrying only those returns
     * false.
     */
    if (startTimeUs <= 0 && endTimeUs <= 0 && !removeAudio && dimension == MediaDimension.Original) {
      return false
    } else if (isImageFile && dimension == MediaDimension.Original) {
      // Images are rewritten only for a resize, so trim or removeAudio on an image also returns
      // false here.
      return false
    }

    if (isImageFile) {
      if (mediaFile.isAnimatedImage()) {
        // Animated images return false before any decoding happens.
        return false
      }
      val options = mediaFile.file.absolutePath.getImageBitmapOptions()
      // The bitmap options carry the source bounds that compressImageFile scales from. A null
      // bitmap yields false and nothing is saved.
      compressImageFile(mediaFile, options, dimension)?.let { targetBitmap ->
        targetBitmap.saveToFile(File(outputFilePath), mediaCompression)
        return true
      }
      return false
    } else {

      var rotationInDegrees = 0
      var videoWidth = 0
      var videoHeight = 0
      var durationMs = 0L
      var originalBitrate = 0

      // The retriever supplies rotation, width, height, duration and container bitrate. Any key it
      // cannot report, or returns null for, becomes 0.
      val retriever = MediaMetadataRetriever()

      retriever.setDataSource(mediaFile.file.absolutePath)

      rotationInDegrees =
        retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION)?.toInt()
          ?: 0
      videoWidth = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH)
        ?.toInt() ?: 0
      videoHeight = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT)
        ?.toInt() ?: 0
      durationMs =
        retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)?.toLong() ?: 0L
      originalBitrate =
        retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_BITRATE)?.toInt() ?: 0

      if (rotationInDegrees == 90 || rotationInDegrees == 270) {
        //video encoding happens after swap to support rotation.
        //if width > height, then video is being scaled down without taking rotation into account.
        //thereby, w/h takes a swap
        //Note: video with 180 rotation needn't a swap
        Pair(videoHeight, videoWidth).apply {
          videoWidth = first
          videoHeight = second
        }
      }
      retriever.release()
      // Zero width or height ends the call before the extractor or muxer is opened, so no output
      // file is created.
      if (videoWidth <= 0 || videoHeight <= 0) {
        return false
      }

      val mediaExtractor = MediaExtractor()
      mediaExtractor.setDataSource(mediaFile.file.absolutePath)

      val tracksSelected = selectTracks(mediaExtractor, removeAudio)
      // Without a video track the extractor is released here, because the finally block further
      // down covers only code after the muxer exists.
      tracksSelected.video ?: run {
        mediaExtractor.release()
        return false
      }

      val inputVideoFormat = tracksSelected.video.format

      var finalWidth = videoWidth
      var finalHeight = videoHeight
      var audioTrackIndex = -1
      // Identity scale. Only the CenterCrop branch changes it.
      var scale = VideoScaling(1f, 1f)

      // The muxer and extractor are owned by this method from here on and are released together in
      // the finally block.
      val muxer = MediaMuxer(outputFilePath, MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4)
      try {
        with(muxer) {
          if (tracksSelected.audio != null) {
            // The audio track is added before video transcoding starts, since MediaMuxer accepts
            // new tracks only before start(). The returned index is used later to copy audio.
            audioTrackIndex = addTrack(tracksSelected.audio.format)
          }

          if (dimension != MediaDimension.Original) {
            when (val targetDim = dimension) {
              is MediaDimension.Custom -> {
                // Custom sizes are taken as given, without the rounding to multiples of 16 applied
                // to the Max presets.
                finalWidth = targetDim.width
                finalHeight = targetDim.height

                if (targetDim.scaleMode == CenterCrop) {
                  // Example: a 1920x1080 source (aspect about 1.778) into 1080x1080 (aspect 1)
                  // gives scaleX about 1.778 and scaleY 1. A 1080x1920 source into 1080x1080 gives
                  // scaleX 1 and scaleY about 1.778. Either way, the axis with the surplus is
                  // stretched.
                  val inputAspectRatio = videoWidth.toFloat() / videoHeight.toFloat()
                  val outputAspectRatio = finalWidth.toFloat() / finalHeight.toFloat()

                  if (inputAspectRatio > outputAspectRatio) {
                    scale = VideoScaling(
                      inputAspectRatio * finalHeight / finalWidth,
                      1f
                    )
                  } else {
                    scale = VideoScaling(
                      1f,
                      finalWidth.toFloat() / inputAspectRatio / finalHeight
                    )
                  }
                  targetDim.logD("Video scaling: ScaleX = ${scale.scaleX}, ScaleY = ${scale.scaleY}")
                }
              }

              else -> {
                // Target size of the shorter side
                val size = when (targetDim) {
                  // Example: 1920x1080 with Max720 gives aspect about 1.778, so the width becomes
                  // (720 × 1.778).toInt() = 1280 and the height 720. Both are already multiples of
                  // 16.
                  MediaDimension.Max1080 -> 1080
                  MediaDimension.Max720 -> 720
                  MediaDimension.Max480 -> 480
                  else -> 1200
                }
                val aspectRatio = finalWidth.toFloat() / finalHeight.toFloat()

                if (finalWidth > finalHeight) {
                  finalWidth = (size * aspectRatio).toInt()
                  finalHeight = size
                } else {
                  // Example: a portrait 1080x1920 source with Max720 has aspect 0.5625, so the
                  // height becomes 720 / 0.5625 = 1280 and the width 720.
                  finalHeight = (size / aspectRatio).toInt()
                  finalWidth = size
                }

                // Ensure dimensions are divisible by 16 (Codec restriction)
                if (finalWidth % 16 != 0) {
                  finalWidth = (finalWidth / 16) * 16
                }

                // Rounding is always downward. For example, Max1080 on 1920x1080 keeps the width
                // 1920 but turns the height 1080 into 1072.
                if (finalHeight % 16 != 0) {
                  finalHeight = (finalHeight / 16) * 16
                }
              }
            }
          }

          when {
            // With only a start, the end contributes 0 when it is not positive. A 60000 ms clip
            // trimmed from 10 s gives (60,000,000 - 10,000,000) / 1000 = 50000 ms. With only an
            // end, durationMs is the end, the trim from 0.
            startTimeUs >= 0 && endTimeUs > 0 -> {
              // Example: a start of 2,000 ms and an end of 7,000 ms give (7,000,000 - 2,000,000) /
              // 1000 = 5000 ms, which selects the 5,600,000 tier below when compressing.
              durationMs = (endTimeUs - startTimeUs) / 1000
            }

            startTimeUs > 0 -> {
              durationMs = (durationMs * 1000 - (startTimeUs.takeIf { it >= 0 } ?: 0L) -
                (endTimeUs.takeIf { it >= 0 } ?: 0L)) / 1000
            }
          }

          // With compression, shorter clips get the higher fixed rate. Example: 5,000 ms maps to
          // 5,600,000, 8,000 ms to 5,200,000 and 60,000 ms to 4,060,000.
          val targetFileBitRate = if (mediaCompression == MediaCompression.NoCompression) {
            getBitrate(finalWidth, finalHeight)
          } else when {
            durationMs <= 5000 -> 5600000
            durationMs <= 10000 -> 5200000
            else -> 4060000
          }

          var targetVideoBitrate = targetFileBitRate

          var inputBitrate = 0

          try {
            // getInteger throws when the track format has no bitrate key. inputBitrate then stays
            // 0, and the container bitrate from the retriever is used instead.
            inputBitrate = inputVideoFormat.getInteger(MediaFormat.KEY_BIT_RATE)
          } catch (error: Exception) {
            //pass
          }

          // The chosen bitrate never exceeds the source's own. Example: a 3,000,000 source against
          // a 7,111,111 target keeps 3,000,000.
          targetVideoBitrate = if (inputBitrate > 0) {
            min(inputBitrate, targetVideoBitrate)
          } else if (originalBitrate > 0) {
            min(originalBitrate, targetVideoBitrate)
          } else targetVideoBitrate

          //Never upscale beyond the source dimensions.
          if (finalWidth > videoWidth || finalHeight > videoHeight) {
            // Both sides are reset even when only one exceeds the source. Example: a 640x360
            // source with Max720 first computes 1280x720, which falls back here to 640x360.
            finalWidth = videoWidth
            finalHeight = videoHeight
          }

          //Cap the bitrate at the one derived from the final dimensions
          targetVideoBitrate = min(targetVideoBitrate, getBitrate(finalWidth, finalHeight))


          // Color format Surface means the encoder takes frames from an input surface rather than
          // from byte buffers. A key frame is requested every 4 seconds at a nominal 25 fps.
          val outputVideoFormat = MediaFormat.createVideoFormat(
            MediaFormat.MIMETYPE_VIDEO_AVC,
            finalWidth,
            finalHeight
          )
            .apply {
              setInteger(
                MediaFormat.KEY_COLOR_FORMAT,
                MediaCodecInfo.CodecCapabilities.COLOR_FormatSurface
              )
              setInteger(MediaFormat.KEY_FRAME_RATE, 25)
              setInteger(MediaFormat.KEY_I_FRAME_INTERVAL, 4)
              setInteger(MediaFormat.KEY_BIT_RATE, targetVideoBitrate)
            }

          // The flip is merged into the scale before the call. Trim bounds go through in
          // microseconds with the same "positive means set" rule as the fields.
          val transcodedAndWritten = AsyncTranscoder.transcodeAndWriteVideoTrack(
            videoDetails = tracksSelected.video,
            extractor = mediaExtractor,
            muxer = this,
            outputFormat = outputVideoFormat,
            scale.applyFlip(flipHorizontal, flipVertical),
            startTimeUs,
            endTimeUs
          )

          // Audio is copied only after the video succeeded. stop() then finalizes the MP4, while a
          // failed video leaves the muxer to be released without stop().
          if (transcodedAndWritten) {
            tracksSelected.audio?.let {
              writeTrackWithoutTranscoding(it, mediaExtractor, this, audioTrackIndex)
            }
            stop()
          }
          return transcodedAndWritten
        }
      } finally {
        // Release runs on success, on a false result and on exceptions alike.
        muxer.release()
        mediaExtractor.release()
      }
    }
    return true
  }

  @SuppressLint("WrongConstant")
  private fun writeTrackWithoutTranscoding(
    track: Tracks.Details,
    extractor: MediaExtractor,
    mediaMuxer: MediaMuxer,
    muxerTrackIndex: Int
  ) {
    // KEY_MAX_INPUT_SIZE bounds the largest sample. Without it, a 1 MiB buffer is used.
    val bufferSize = if (track.format.containsKey(MediaFormat.KEY_MAX_INPUT_SIZE)) {
      track.format.getInteger(MediaFormat.KEY_MAX_INPUT_SIZE)
    } else {
      DEFAULT_BUFFER_SIZE
    }
    extractor.selectTrack(track.index)

    // SEEK_TO_PREVIOUS_SYNC lands on the sync sample at or before the trim start. Copying begins
    // there, and samples keep their original timestamps.
    if (startTimeUs > 0) {
      extractor.seekTo(startTimeUs, MediaExtractor.SEEK_TO_PREVIOUS_SYNC)
    } else {
      extractor.seekTo(0, MediaExtractor.SEEK_TO_PREVIOUS_SYNC)
    }

    val writingBuffer = ByteBuffer.allocateDirect(bufferSize)
    val writingInfo = BufferInfo()
    while (true) {
      // sampleTrackIndex is -1 once the extractor has no more samples, which ends the copy.
      val index = extractor.sampleTrackIndex
      if (index == track.index) {
        writingInfo.size = extractor.readSampleData(writingBuffer, 0)
        // A negative read size also signals the end of data. The size is zeroed before breaking
        // out of the loop.
        if (writingInfo.size < 0) {
          writingInfo.size = 0
          break
        } else {
          writingInfo.presentationTimeUs = extractor.sampleTime
          // Samples after the trim end stop the copy. A non-positive endTimeUs copies to the end
          // of the track.
          if (endTimeUs > 0 && writingInfo.presentationTimeUs > endTimeUs) {
            break
          }
          writingInfo.offset = 0
          writingInfo.flags = extractor.sampleFlags
          // The same buffer and BufferInfo are reused for every sample. writeSampleData consumes
          // them before the next read overwrites them.
          mediaMuxer.writeSampleData(muxerTrackIndex, writingBuffer, writingInfo)
          extractor.advance()
        }
      } else if (index == -1) {
        break
      }
    }
    // Only this track is unselected, because the caller still owns and releases the extractor.
    extractor.unselectTrack(track.index)
  }

  /**
   * The encoder is configured before createInputSurface and started after it, the order MediaCodec
   * requires for surface input.
   */
  private fun transcodeAndWriteVideoTrack(
    track: Tracks.Details,
    extractor: MediaExtractor,
    mediaMuxer: MediaMuxer,
    outputFormat: MediaFormat,
    videoScaling: VideoScaling
  ) {
    var index: Int
    extractor.selectTrack(track.index)

    var extractedFormat = track.format

    if (startTimeUs > 0) {
      extractor.seekTo(startTimeUs, MediaExtractor.SEEK_TO_PREVIOUS_SYNC)
    } else {
      extractor.seekTo(0, MediaExtractor.SEEK_TO_PREVIOUS_SYNC)
    }

    var mediaCodec = MediaCodec.createEncoderByType(MediaFormat.MIMETYPE_VIDEO_AVC)

    val decoder =
      MediaCodec.createDecoderByType(getMimeType(extractedFormat))

    mediaCodec.configure(outputFormat, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE)

    val inputSurface = InputSurface(mediaCodec.createInputSurface())

    // makeCurrent is called before the OutputSurface is built and frames are drawn, so that
    // drawing happens with the input surface current.
    inputSurface.makeCurrent()

    mediaCodec.start()

    val outputSurface = OutputSurface()
    // The decoder renders into outputSurface.surface, so decoded frames reach the encoder through
    // the two surfaces rather than through byte buffers.
    decoder.configure(extractedFormat, outputSurface.surface, null, 0)

    outputSurface.setupFrameScale(videoScaling.applyFlip(flipHorizontal, flipVertical))
    decoder.start()

    var inputDone = false
    var outputDone = false
    var decoderDone = false
    var muxerTrackIndex = -1
    var firstWrittenPresentationUs = -1L

    val bufferInfo = BufferInfo()

    // Each outer pass feeds at most one sample to the decoder, then drains the encoder and the
    // decoder until neither has output ready.
    while (!outputDone) {
      if (!inputDone) {
        var inputEOS = false
        index = extractor.sampleTrackIndex

        if (index == track.index) {
          // Timeouts are 2,500 microseconds, so a busy codec makes the loop retry instead of
          // blocking.
          val inputBufIndex = decoder.dequeueInputBuffer(2500L)
          if (inputBufIndex >= 0) {
            val inputBuf = decoder.getInputBuffer(inputBufIndex)!!
            val chunkSize = extractor.readSampleData(inputBuf, 0)
            // A negative chunk size means the track has ended, so an empty buffer flagged
            // END_OF_STREAM is queued to the decoder.
            if (chunkSize < 0) {
              decoder.queueInputBuffer(
                inputBufIndex,
                0,
                0,
                0L,
                MediaCodec.BUFFER_FLAG_END_OF_STREAM
              )
              inputDone = true
            } else {
              decoder.queueInputBuffer(inputBufIndex, 0, chunkSize, extractor.sampleTime, 0)
              extractor.advance()
            }
          }
        } else if (index == -1) {
          // Running out of samples on every track also ends decoder input. The EOS buffer is
          // queued below once an input buffer is free.
          inputEOS = true
        }

        if (inputEOS) {
          val inputBufIndex = decoder.dequeueInputBuffer(2500L)
          if (inputBufIndex >= 0) {
            decoder.queueInputBuffer(
              inputBufIndex,
              0,
              0,
              0L,
              MediaCodec.BUFFER_FLAG_END_OF_STREAM
            )
            inputDone = true
          }
        }
      }

      var decoderOutputAvailable = !decoderDone
      var encoderOutputAvailable = true
      // The encoder is polled first. The decoder is polled only when the encoder reports
      // try-again-later, so pending encoded output is drained before another frame is pushed.
      while (decoderOutputAvailable || encoderOutputAvailable) {
        //Encoder
        val outBufIndex = mediaCodec.dequeueOutputBuffer(bufferInfo, 2500L)
        when (outBufIndex) {
          INFO_OUTPUT_BUFFERS_CHANGED -> {

          }

          INFO_OUTPUT_FORMAT_CHANGED -> {
            extractedFormat = mediaCodec.outputFormat
            // The track is added here only if the codec-config path below has not already added it
            // and started the muxer.
            if (muxerTrackIndex == -1) {
              muxerTrackIndex = mediaMuxer.addTrack(extractedFormat)
              mediaMuxer.start()
            }
          }

          INFO_TRY_AGAIN_LATER -> {
            encoderOutputAvailable = false
          }

          else -> {
            if (outBufIndex < 0) {
              throw RuntimeException("Unexpected result while dequeueOutputBuffer: $outBufIndex")
            }
            val outBuf = mediaCodec.getOutputBuffer(outBufIndex)
            if (outBuf == null) {
              throw RuntimeException("Encoder output buffer is null")
            }
            val isCodecConfig = (bufferInfo.flags and BUFFER_FLAG_CODEC_CONFIG) != 0
            // Buffers of 0 or 1 bytes are skipped. Config buffers are never written as samples;
            // they only set up the track.
            if (bufferInfo.size > 1) {
              if (!isCodecConfig) {
                //Valid sample, write to muxer
                mediaMuxer.writeSampleData(muxerTrackIndex, outBuf, bufferInfo)
              } else if (muxerTrackIndex == -1) {
                // When the format is CODEC_CONFIG, we know we are
                // about to get MediaCodec.INFO_OUTPUT_FORMAT_CHANGED
                // for the encoder so capture the CSD (Codec Specific Data)
                // and apply to the final output encoded file.
                val csdByte = ByteArray(bufferInfo.size)
                outBuf.limit(bufferInfo.offset + bufferInfo.size)
                outBuf.position(bufferInfo.offset)
                outBuf.get(csdByte)

                var videoCsd0: ByteBuffer? = null
                var videoCsd1: ByteBuffer? = null

                // The scan runs backward for a 00 00 00 01 start code. Example: in a 30-byte
                // buffer with one at offset 20, it matches at index 23, so csd-0 gets bytes 0–19
                // and csd-1 gets bytes 20–29.
                for (outByteIndex in bufferInfo.size - 1 downTo 0) {
                  if (outByteIndex > 3) {
                    if (csdByte[outByteIndex] == 1.toByte() && csdByte[outByteIndex - 1] == 0.toByte() && csdByte[outByteIndex - 2] == 0.toByte() && csdByte[outByteIndex - 3] == 0.toByte()) {
                      videoCsd0 = ByteBuffer.allocate(outByteIndex - 3)
                      videoCsd1 = ByteBuffer.allocate(bufferInfo.size - (outByteIndex - 3))
                      videoCsd0.put(csdByte, 0, outByteIndex - 3).position(0)
                      videoCsd1.put(csdByte, outByteIndex - 3, bufferInfo.size - (outByteIndex - 3)).position(0)
                      break
                    }
                  } else {
                    // Indices of 3 or less stop the scan, so a start code only at offset 0
                    // produces no split, and the track is added without csd keys.
                    break
                  }
                }
                if (videoCsd0 != null && videoCsd1 != null) {
                  outputFormat.setByteBuffer("csd-0", videoCsd0)
                  outputFormat.setByteBuffer("csd-1", videoCsd1)
                }
                muxerTrackIndex = mediaMuxer.addTrack(outputFormat)
                mediaMuxer.start()
              }
            }
            // The encoder's END_OF_STREAM flag ends the outer loop once this buffer has been
            // handled.
            outputDone = (bufferInfo.flags and BUFFER_FLAG_END_OF_STREAM) != 0
            mediaCodec.releaseOutputBuffer(outBufIndex, false)
          }
        }

        // Raw video data decoding
        if (outBufIndex == INFO_TRY_AGAIN_LATER && !decoderDone) {
          // The decoder reuses bufferInfo. This is possible because the encoder's data in it was
          // fully consumed above.
          val decoderOutBufIndex = decoder.dequeueOutputBuffer(bufferInfo, 2500L)
          when (decoderOutBufIndex) {
            INFO_OUTPUT_BUFFERS_CHANGED -> {

            }

            INFO_OUTPUT_FORMAT_CHANGED -> {

            }

            INFO_TRY_AGAIN_LATER -> {
              decoderOutputAvailable = false
            }

            else -> {
              if (decoderOutBufIndex < 0) {
                throw RuntimeException(
                  "Unexpected result while dequeueOutputBuffer: $decoderOutBufIndex"
                )
              }
              var doRender = bufferInfo.size != 0
              // The first frame past the trim end is not rendered and is marked END_OF_STREAM,
              // which also stops further decoder input.
              if (endTimeUs > 0 && bufferInfo.presentationTimeUs > endTimeUs) {
                decoderDone = true
                doRender = false
                bufferInfo.flags = bufferInfo.flags or BUFFER_FLAG_END_OF_STREAM
                inputDone = true
              }

              // Until the first frame at or after the trim start appears, earlier frames are
              // decoded but not rendered. They are needed only because the seek landed on a
              // preceding sync sample.
              if (startTimeUs > 0 && firstWrittenPresentationUs == -1L) {
                if (bufferInfo.presentationTimeUs < startTimeUs) {
                  // Drop frames before the trim start
                  doRender = false
                } else {
                  firstWrittenPresentationUs = bufferInfo.presentationTimeUs
                }
              }

              // Releasing with render true sends the frame to the output surface. Releasing with
              // false discards it.
              decoder.releaseOutputBuffer(decoderOutBufIndex, doRender)

              if (doRender) {
                // A frame that fails to arrive is skipped
                val frameAvailable = try {
                  // If awaitNewImage throws, that frame is skipped rather than ending the
                  // transcode.
                  outputSurface.awaitNewImage()
                  true
                } catch (e: Exception) {
                  false
                }
                if (frameAvailable) {
                  outputSurface.drawImage()
                  // Presentation time moves from microseconds to the nanoseconds the surface
                  // expects, so 40,000 µs becomes 40,000,000 ns.
                  inputSurface.setPresentationTime(bufferInfo.presentationTimeUs * 1000)
                  inputSurface.swapBuffers()
                }
              }

              if (bufferInfo.flags and BUFFER_FLAG_END_OF_STREAM != 0) {
                // signalEndOfInputStream is the surface-input way of ending encoder input. The
                // encoder later emits its own END_OF_STREAM, which sets outputDone.
                mediaCodec.signalEndOfInputStream()
                decoderOutputAvailable = false
              }
            }
          }
        }
      }
    }

    //Release resources of track only
    extractor.unselectTrack(track.index)

    // The codecs are stopped before release, and the surfaces are released between the decoder and
    // the encoder.
    decoder.stop()
    decoder.release()

    outputSurface.release()

    inputSurface.release()

    mediaCodec.stop()
    mediaCodec.release()
  }

  fun trim(trimBlock: Trim.() -> Unit) {
    val config = Trim().apply(trimBlock)
    // Milliseconds become microseconds. Example: 1500 becomes 1,500,000, and the default end of -1
    // becomes -1000, which still means "no end".
    this.startTimeUs = config.startTimeMs * 1000
    this.endTimeUs = config.endTimeMs * 1000
  }

  /**
   * Only the flags are stored. They take effect when the video scale is built in transcode.
   */
  internal fun flip(flipBlock: Flip.() -> Unit) {
    val config = Flip().apply(flipBlock)
    this.flipHorizontal = config.horizontal
    this.flipVertical = config.vertical
  }

  fun resize(resizeBlock: Resize.() -> Unit) {
    val config = Resize().apply(resizeBlock)
    dimension = config.dimension
  }

  fun compress(compressBlock: Compress.() -> Unit) {
    val config = Compress().apply(compressBlock)
    mediaCompression = config.mediaCompression
  }

  /**
   * Each quality pairs with a size in pixels, with 0 for Original.
   */
  sealed class MediaQuality(internal val size: Int) {
    object Original : MediaQuality(0)
    object High1080 : MediaQuality(1080)
    object High720 : MediaQuality(720)
    object Medium480 : MediaQuality(480)
    object Medium360 : MediaQuality(360)
    object Low240 : MediaQuality(240)
  }


  /**
   * Holds the chosen track of each kind, where either may be null. index is the extractor's track
   * index, which is used for selectTrack and sampleTrackIndex checks.
   */
  data class Tracks(
    val video: Details?,
    val audio: Details?
  ) {
    data class Details(val index: Int, val format: MediaFormat)
  }

  companion object {
    /**
     * 1 MiB fallback for copy buffers when a track states no maximum input size.
     */
    private const val DEFAULT_BUFFER_SIZE = 1048576
    /**
     * Keeps the first audio and the first video track found. The loop stops early once both are
     * set. With removeAudio true, audio stays null.
     */
    private fun selectTracks(extractor: MediaExtractor, removeAudio: Boolean): Tracks {
      val numTracks = extractor.trackCount
      var audio: Tracks.Details? = null
      var video: Tracks.Details? = null
      for (i in 0 until numTracks) {
        val format = extractor.getTrackFormat(i)
        when {
          isAudio(format) && !removeAudio && audio == null -> {
            audio = Tracks.Details(i, format)
          }

          isVideo(format) && video == null -> {
            video = Tracks.Details(i, format)
          }
        }
        if (video != null && audio != null) {
          break
        }
      }
      return Tracks(video, audio)
    }

    /**
     * @param file input file for which the metadata is fetched
     * @param dimension target output media dimension
     * @param mediaCompression the degree of compression
     * @param startTimeMs start time in ms
     * @param endTimeMs end time in ms
     * @param muteAudio true to mute the audio, else false (default: false)
     * @return the size in bytes for the estimated output file size, divided by 0.8 as a margin
     */
    @JvmStatic
    fun getEstimatedFileSize(
      file: File,
      dimension: MediaDimension = MediaDimension.Original,
      mediaCompression: MediaCompression = MediaCompression.NoCompression,
      startTimeMs: Long = 0,
      endTimeMs: Long = 0,
      muteAudio: Boolean = false
    ): Long {
      // Worked total: 10,000 ms at 4,060,000 plus 320,000 audio gives 40,600,000 + 3,200,000 =
      // 43,800,000 bits, then / 8 = 5,475,000 bytes, and / 0.8 = 6,843,750.
      var videoBitrate = 0L

      var durationMs = 0L

      //calculate transcoded size and return
      val extractor = MediaExtractor().apply {
        setDataSource(file.absolutePath)
      }

      // The extractor is opened only to read track formats and is released right away.
      val tracksSelected = selectTracks(extractor, removeAudio = muteAudio)

      extractor.release()

      val retriever = MediaMetadataRetriever()

      retriever.setDataSource(file.absolutePath)

      var rotationInDegrees =
        retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION)?.toInt()
          ?: 0
      var videoWidth =
        retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH)?.toInt() ?: 0
      var videoHeight =
        retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT)?.toInt() ?: 0
      durationMs =
        retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)?.toLong() ?: 0L
      val originalBitrate =
        retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_BITRATE)?.toInt() ?: 0

      if (rotationInDegrees == 90 || rotationInDegrees == 270) {
        //video encoding happens after swap to support rotation.
        //if width > height, then video is being scaled down without taking rotation into account.
        //thereby, w/h takes a swap
        //Note: video with 180 rotation needn't a swap
        Pair(videoHeight, videoWidth).apply {
          videoWidth = first
          videoHeight = second
        }
      }

      retriever.release()

      val isOriginalDimensionRequested = dimension == MediaDimension.Original

      var finalWidth = videoWidth
      var finalHeight = videoHeight

      val inputVideoFormat = tracksSelected.video?.format

      if (!isOriginalDimensionRequested) {
        // Custom has no CenterCrop handling here, since only the final size feeds the bitrate.
        when (val targetDim = dimension) {
          is MediaDimension.Custom -> {
            finalWidth = targetDim.width
            finalHeight = targetDim.height
          }

          else -> {
            // Target size of the shorter side
            val size = when (targetDim) {
              MediaDimension.Max1080 -> 1080
              MediaDimension.Max720 -> 720
              MediaDimension.Max480 -> 480
              else -> 1200
            }
            val aspectRatio = finalWidth.toFloat() / finalHeight.toFloat()

            if (finalWidth > finalHeight) {
              finalWidth = (size * aspectRatio).toInt()
              finalHeight = size
            } else {
              finalHeight = (size / aspectRatio).toInt()
              finalWidth = size
            }

            // Ensure dimensions are divisible by 16 (Codec restriction)
            if (finalWidth % 16 != 0) {
              finalWidth = (finalWidth / 16) * 16
            }

            if (finalHeight % 16 != 0) {
              finalHeight = (finalHeight / 16) * 16
            }
          }
        }
      }

      // With the default 0 for both times, neither branch below applies, and the file's full
      // duration is used.
      val startTimeUs = startTimeMs * 1000
      val endTimeUs = endTimeMs * 1000

      when {
        startTimeUs >= 0 && endTimeUs > 0 -> {
          durationMs = (endTimeUs - startTimeUs) / 1000
        }

        startTimeUs > 0 -> {
          durationMs = (durationMs * 1000 - (startTimeUs.takeIf { it >= 0 } ?: 0L) -
            (endTimeUs.takeIf { it >= 0 } ?: 0L)) / 1000
        }
      }

      val targetFileBitRate = if (mediaCompression == MediaCompression.NoCompression) {
        getBitrate(finalWidth, finalHeight)
      } else when {
        durationMs <= 5000 -> 5600000
        durationMs <= 10000 -> 5200000
        else -> 4060000
      }

      var targetVideoBitrate = targetFileBitRate

      var inputBitrate = 0

      try {
        inputBitrate = inputVideoFormat?.getInteger(MediaFormat.KEY_BIT_RATE) ?: 0
      } catch (error: Exception) {
        //pass
      }

      targetVideoBitrate = if (inputBitrate > 0) {
        min(inputBitrate, targetVideoBitrate)
      } else if (originalBitrate > 0) {
        min(originalBitrate, targetVideoBitrate)
      } else targetVideoBitrate

      //Never upscale beyond the source dimensions.
      if (finalWidth > videoWidth || finalHeight > videoHeight) {
        finalWidth = videoWidth
        finalHeight = videoHeight
      }

      //Cap the bitrate at the one derived from the final dimensions
      targetVideoBitrate = min(targetVideoBitrate, getBitrate(finalWidth, finalHeight))


      // toSeconds truncates, so 9,999 ms counts as 9 s. Without a video track the video part stays
      // 0.
      videoBitrate =
        if (tracksSelected.video != null) targetVideoBitrate * TimeUnit.MILLISECONDS.toSeconds(
          durationMs
        ) else videoBitrate

      val audioSize: Long
      val audioBitrate = try {
        // A missing bitrate key throws, and a missing audio track gives null. Both fall back to
        // 320,000.
        tracksSelected.audio?.format?.getInteger(MediaFormat.KEY_BIT_RATE) ?: 320000
      } catch (e: Exception) {
        //original stereo AAC audio bitrate (320Kbps)
        320000
      }

      audioSize = if (muteAudio || tracksSelected.audio == null) 0L else TimeUnit.MILLISECONDS.toSeconds(
        durationMs
      ) * audioBitrate

      // The division by 8 turns bits into bytes. Dividing by 0.8 adds a 25% margin.
      return (((videoBitrate + audioSize).div(8)) / 0.8).toLong()
    }

    private fun getBitrate(width: Int, height: Int): Int {
      // The bitrate scales with pixel count against 1920x1080 at 16,000,000. Example: 1280x720
      // gives about 7,111,111. Results are clamped to 64,000–40,000,000.
      val targetBitRate = (16 * 1000000 * ((height * width) / (1920 * 1080).toFloat())).toInt()
      return targetBitRate.coerceIn(64000, 40_000_000)
    }

    internal fun getTrackInfo(filePath: String): String {
      val extractor = MediaExtractor().apply {
        setDataSource(filePath)
      }

      var videoTrack: Tracks.Details? = null
      var audioTrack: Tracks.Details? = null

      // The track search repeats selectTracks but never skips audio.
      val numTracks = extractor.trackCount
      for (i in 0 until numTracks) {
        val format = extractor.getTrackFormat(i)
        when {
          isAudio(format) && audioTrack == null -> {
            audioTrack = Tracks.Details(i, format)
          }

          isVideo(format) && videoTrack == null -> {
            videoTrack = Tracks.Details(i, format)
          }
        }
        if (videoTrack != null && audioTrack != null) {
          break
        }
      }
      extractor.release()
      // Returns the Tracks data class's string form, listing both indices and formats, or null for
      // missing tracks.
      return Tracks(videoTrack, audioTrack).toString()
    }

    internal fun compressImageFile(
      mediaFile: MediaFile,
      options: BitmapFactory.Options,
      dimension: MediaDimension
    ): Bitmap? {
      // Source bounds come from the bitmap options, so Original passes them through unchanged.
      val isOriginalDimensionRequested = dimension == MediaDimension.Original
      var finalWidth = options.outWidth
      var finalHeight = options.outHeight

      if (!isOriginalDimensionRequested) {
        when (val targetDim = dimension) {
          is MediaDimension.Custom -> {
            finalWidth = targetDim.width
            finalHeight = targetDim.height
          }

          else -> {
            // Target size of the shorter side
            val size = when (targetDim) {
              MediaDimension.Max1080 -> 1080
              MediaDimension.Max720 -> 720
              MediaDimension.Max480 -> 480
              else -> 1200
            }
            // Unlike the video path, the size is neither rounded to multiples of 16 nor capped at
            // the source, so Max1080 on a 640x480 image asks for 1440x1080.
            val aspectRatio = options.outWidth.toFloat() / options.outHeight.toFloat()

            if (options.outWidth > options.outHeight) {
              finalWidth = (size * aspectRatio).toInt()
              finalHeight = size
            } else {
              finalHeight = (size / aspectRatio).toInt()
              finalWidth = size
            }
          }
        }
      }
      // The computed target size goes to decodeAndResizeBitmap, whose result, possibly null, is
      // returned as is.
      return mediaFile.decodeAndResizeBitmap(finalWidth, finalHeight)
    }
  }
}
