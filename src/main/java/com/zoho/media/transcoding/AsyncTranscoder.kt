/*
 * Re-encodes one video track from an extractor into a muxer, optionally trimmed to a time window,
 * by chaining two asynchronous MediaCodecs through surfaces. The extractor feeds the decoder from
 * callbacks on a dedicated handler thread. Decoded frames are rendered to an OutputSurface and
 * drawn into the encoder's InputSurface, and encoder output reaches the muxer once the encoder's
 * output format is known. The calling thread blocks in awaitEncode on this object's monitor until
 * the encoder reports end of stream or onFailure runs, then releases both codecs and surfaces.
 * Encoded buffers that arrive before the muxer starts are queued and replayed in order.
 */
package com.zoho.media.transcoding

import android.annotation.SuppressLint
import android.media.MediaCodec
import android.media.MediaExtractor
import android.media.MediaFormat
import android.media.MediaMuxer
import android.os.HandlerThread
import com.zoho.media.utils.logD
import com.zoho.media.utils.logE
import java.nio.ByteBuffer
import java.util.LinkedList
import java.util.Queue

class AsyncTranscoder {
    /**
     * Starts true and is set false by any caught exception or codec error; it ends the wait in
     * awaitEncode and is the value transcode returns.
     */
    private var videoTranscodeResult = true
    private lateinit var outputVideoFormat: MediaFormat
    private lateinit var videoDetails: MediaTranscoder.Tracks.Details

    /**
     * Trim window in microseconds; an endTimeUs of 0 or less disables the end cutoff.
     */
    private var startTimeUs: Long = 0
    private var endTimeUs: Long = 0

    private lateinit var videoExtractor: MediaExtractor

    private var videoDecoderHandlerThread: HandlerThread? = null

    private lateinit var muxer: MediaMuxer

    /**
     * Stays -1 until setupMuxer adds the track built from the encoder's output format.
     */
    private var outputVideoTrackIndex = -1

    private var videoExtractorDone = false

    private lateinit var outputSurface: OutputSurface
    private var inputSurface: InputSurface? = null
    private lateinit var outputScaling: VideoScaling

    private var muxerStarted = false

    private lateinit var encoder: MediaCodec
    private lateinit var decoder: MediaCodec

    private var videoDecoderDone = false
    private var videoEncoderDone = false

    private var encoderOutputVideoFormat: MediaFormat? = null

    /**
     * Holds encoder output that arrives before the muxer has started; setupMuxer drains it
     * first-in first-out, so samples reach the muxer in encoder order.
     */
    private val pendingVideoEncoderOutputBufferInfo: Queue<EncodedDataInfo> = LinkedList()

    companion object {
        // Returns true only if no failure was reported before the encoder reached end of stream;
        // each call uses its own instance because the flags and the pending queue are never reset.
        fun transcodeAndWriteVideoTrack(
            videoDetails: MediaTranscoder.Tracks.Details,
            extractor: MediaExtractor,
            muxer: MediaMuxer,
            outputFormat: MediaFormat,
            outputScaling: VideoScaling,
            startTimeUs: Long,
            endTimeUs: Long
        ): Boolean {
            val transcoder = AsyncTranscoder()
            return transcoder.execute(
                videoDetails,
                extractor,
                muxer,
                outputFormat,
                outputScaling,
                startTimeUs,
                endTimeUs
            )
        }
    }

    private fun execute(
        videoDetails: MediaTranscoder.Tracks.Details,
        extractor: MediaExtractor,
        muxer: MediaMuxer,
        outputFormat: MediaFormat,
        outputScaling: VideoScaling,
        startTimeUs: Long,
        endTimeUs: Long
    ): Boolean {
        init(videoDetails, extractor, muxer, outputFormat, outputScaling, startTimeUs, endTimeUs)
        return transcode()
    }

    private fun init(
        videoDetails: MediaTranscoder.Tracks.Details,
        extractor: MediaExtractor,
        muxer: MediaMuxer,
        outputFormat: MediaFormat,
        outputScaling: VideoScaling,
        startTimeUs: Long,
        endTimeUs: Long
    ) {
        videoExtractor = extractor
        this.outputVideoFormat = outputFormat
        this.muxer = muxer
        this.videoDetails = videoDetails
        this.startTimeUs = startTimeUs
        this.endTimeUs = endTimeUs
        this.outputScaling = outputScaling
    }

    @SuppressLint("NewApi")
    private fun transcode(): Boolean {
        try {
            videoExtractor.selectTrack(videoDetails.index)

            // Seeking to the previous sync frame can start decoding before startTimeUs, and those
            // earlier frames are decoded but not rendered; with a start of 5,000,000 and a key
            // frame at 4,000,000, frames from 4.0 s up to just under 5.0 s are dropped.
            if (startTimeUs > 0) {
                videoExtractor.seekTo(startTimeUs, MediaExtractor.SEEK_TO_PREVIOUS_SYNC)
            } else {
                videoExtractor.seekTo(0, MediaExtractor.SEEK_TO_PREVIOUS_SYNC)
            }

            // The encoder must exist first because it creates inputSurface, whose EGL context is
            // current while the decoder and its OutputSurface are created.
            encoder = createVideoEncoder(outputVideoFormat)

            inputSurface!!.makeCurrent()

            decoder = createVideoDecoder(videoDetails.format)

            // The context is released because each frame is later drawn on the decoder's handler
            // thread, which makes it current there.
            inputSurface!!.releaseEGLContext()

            awaitEncode()

            videoExtractor.unselectTrack(videoDetails.index)
        } catch (e: Exception) {
            // Any setup or wait exception marks the run failed, and the cleanup below still runs.
            videoTranscodeResult = false
        } finally {
            // Each release is guarded separately, so one failure, including a lateinit codec that
            // was never assigned, does not skip the rest.
            try {
                decoder.stop()
                decoder.release()
            } catch (e: Exception) {
                logE("error while releasing videoDecoder $e")
            }
            try {
                outputSurface.release()
            } catch (e: Exception) {
                logE("error while releasing outputSurface $e")
            }
            try {
                encoder.stop()
                encoder.release()
            } catch (e: Exception) {
                logE("error while releasing videoEncoder $e")
            }
            try {
                inputSurface?.release()
            } catch (e: Exception) {
                logE("error while releasing inputSurface $e")
            }
            videoDecoderHandlerThread?.quitSafely()
        }
        return videoTranscodeResult
    }

    @SuppressLint("NewApi")
    private fun createVideoDecoder(inputFormat: MediaFormat): MediaCodec {
        // Decoder callbacks run on this thread's looper, not on the thread blocked in awaitEncode.
        videoDecoderHandlerThread = HandlerThread("DecoderThread")
        videoDecoderHandlerThread!!.start()

        val handler = EncodedCallBackHandler(videoDecoderHandlerThread!!.looper)

        val decoderCallback = object : MediaCodec.Callback() {
            override fun onInputBufferAvailable(codec: MediaCodec, index: Int) {
                try {
                    val inputBuffer: ByteBuffer = codec.getInputBuffer(index)!!
                    var sampleSize = videoExtractor.readSampleData(inputBuffer, 0)
                    val presentationTimeUs = videoExtractor.sampleTime
                    // End the stream when no sample is left or the sample lies past the end time
                    videoExtractorDone = if ((sampleSize < 0) ||
                        ((endTimeUs in 1 until presentationTimeUs))
                    ) {
                        // The range check is true only when endTimeUs is at least 1 and below the
                        // sample time; with endTimeUs 10,000,000, a sample at 10,033,000 ends the
                        // stream, while one at exactly 10,000,000 is still queued.
                        codec.queueInputBuffer(
                            index,
                            0,
                            0,
                            0L,
                            MediaCodec.BUFFER_FLAG_END_OF_STREAM
                        )
                        true
                    } else {
                        codec.queueInputBuffer(
                            index,
                            0,
                            sampleSize,
                            presentationTimeUs,
                            videoExtractor.sampleFlags
                        )
                        // advance returns false once no samples remain; the next callback then
                        // reads a negative size and queues end of stream.
                        !videoExtractor.advance()
                    }
                } catch (e: Exception) {
                    onFailure()
                }
            }

            override fun onOutputBufferAvailable(
                codec: MediaCodec,
                index: Int,
                info: MediaCodec.BufferInfo
            ) {
                try {
                    if (info.flags and MediaCodec.BUFFER_FLAG_CODEC_CONFIG == 0) {
                        // Only non-empty frames at or after startTimeUs are rendered; releasing
                        // with false discards the others without drawing anything.
                        val doRender = info.size != 0 && info.presentationTimeUs >= startTimeUs
                        codec.releaseOutputBuffer(index, doRender)
                        if (doRender) {
                            // For each rendered frame the encoder's context is taken, the decoded
                            // image is awaited and drawn, stamped in nanoseconds (microseconds
                            // times 1000), swapped to the encoder, and the context is released
                            // again.
                            inputSurface?.makeCurrent()
                            outputSurface.awaitNewImage()
                            outputSurface.drawImage()
                            inputSurface?.setPresentationTime(info.presentationTimeUs * 1000)
                            inputSurface?.swapBuffers()
                            inputSurface?.releaseEGLContext()
                        }
                        if (info.flags and MediaCodec.BUFFER_FLAG_END_OF_STREAM != 0) {
                            synchronized(this) {
                                // The flag ends the encoder's input once, which later makes the
                                // encoder emit its own end-of-stream buffer.
                                if (!videoDecoderDone) {
                                    videoDecoderDone = true
                                    encoder.signalEndOfInputStream()
                                }
                            }
                        }

                    } else {
                        // Codec config buffers carry no frame, so they are released without
                        // rendering.
                        codec.releaseOutputBuffer(index, false)
                    }
                } catch (e: Exception) {
                    onFailure()
                }
            }

            override fun onOutputFormatChanged(codec: MediaCodec, format: MediaFormat) {}

            override fun onError(codec: MediaCodec, exception: MediaCodec.CodecException) {
                onFailure()
            }
        }

        val decoder = MediaCodec.createDecoderByType(getMimeType(inputFormat))
        outputSurface = OutputSurface()
        // In asynchronous mode MediaCodec needs the callback set before configure; decoded frames
        // go to outputSurface instead of byte buffers.
        decoder.setCallback(decoderCallback, handler)
        decoder.configure(inputFormat, outputSurface.surface, null, 0)

        // Scaling is set after configure and before start, so it is in place before the first
        // frame is drawn.
        outputSurface.setupFrameScale(outputScaling)

        decoder.start()
        return decoder
    }

    @SuppressLint("NewApi")
    private fun createVideoEncoder(format: MediaFormat): MediaCodec {
        val encoder = MediaCodec.createEncoderByType(getMimeType(format))

        encoder.setCallback(object : MediaCodec.Callback() {
            // Encoder input arrives through the input surface, so no input buffers are filled
            // here.
            override fun onInputBufferAvailable(codec: MediaCodec, index: Int) {}
            override fun onOutputBufferAvailable(
                codec: MediaCodec,
                index: Int,
                info: MediaCodec.BufferInfo
            ) {
                muxVideo(index, info)
            }

            override fun onError(codec: MediaCodec, exception: MediaCodec.CodecException) {
                onFailure()
            }
            // addTrack needs the encoder's actual output format, which is only known at this
            // point.
            override fun onOutputFormatChanged(codec: MediaCodec, format: MediaFormat) {
                encoderOutputVideoFormat = codec.outputFormat
                setupMuxer()
            }
        })

        encoder.configure(format, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE)
        // createInputSurface is allowed only between configure and start; frames swapped into it
        // become encoder input.
        inputSurface = InputSurface(encoder.createInputSurface())

        encoder.start()
        return encoder
    }


    /**
     * Runs under the transcoder's monitor, the same lock that awaitEncode and onFailure use.
     */
    private fun muxVideo(index: Int, info: MediaCodec.BufferInfo): Unit = synchronized(this@AsyncTranscoder) {
        try {
            if (muxerStarted) {
                val encodedData = encoder.getOutputBuffer(index)

                // Codec config buffers are released without being written as samples.
                if (info.flags and MediaCodec.BUFFER_FLAG_CODEC_CONFIG != 0) {
                    encoder.releaseOutputBuffer(index, false)
                    return
                }

                if (info.size != 0) {
                    muxer.writeSampleData(outputVideoTrackIndex, encodedData!!, info)
                }

                encoder.releaseOutputBuffer(index, false)

                // End of stream wakes awaitEncode so transcode can move on to cleanup.
                if (info.flags and MediaCodec.BUFFER_FLAG_END_OF_STREAM != 0) {
                    synchronized(this@AsyncTranscoder) {
                        videoEncoderDone = true
                        notifyAll()
                    }
                }
            } else {
                // Only the index and info are kept; the buffer stays with the encoder until
                // setupMuxer replays it.
                pendingVideoEncoderOutputBufferInfo.add(
                    EncodedDataInfo(index, info)
                )
            }
        } catch (e: Exception) {
            onFailure()
        }
    }

    private fun setupMuxer() {
        // Runs at most once, since muxerStarted stays true unless onFailure stops the muxer.
        if (!muxerStarted && encoderOutputVideoFormat != null) {
            try {
                logD("muxer: adding video track.")
                outputVideoTrackIndex = muxer.addTrack(encoderOutputVideoFormat!!)
                logD("muxer: starting")
                muxer.start()
                muxerStarted = true

                // muxerStarted is already true, so each replayed buffer is written rather than
                // queued again.
                var pendingVideoOutputInfo = pendingVideoEncoderOutputBufferInfo.poll()
                while (pendingVideoOutputInfo != null) {
                    muxVideo(pendingVideoOutputInfo.index, pendingVideoOutputInfo.info)
                    pendingVideoOutputInfo = pendingVideoEncoderOutputBufferInfo.poll()
                }
            } catch (e: Exception) {
                onFailure()
            }
        }
    }

    /**
     * Can be called from either codec's callbacks or from setupMuxer; it stops a started muxer and
     * wakes awaitEncode.
     */
    private fun onFailure() {
        synchronized(this@AsyncTranscoder) {
            videoTranscodeResult = false
            if (muxerStarted) {
                muxer.stop()
                muxerStarted = false
            }
            notifyAll()
        }
    }

    private fun awaitEncode() {
        synchronized(this@AsyncTranscoder) {
            // Interrupts are ignored, so only encoder end of stream or a failure ends the wait;
            // wait gives up the monitor so callbacks can take it.
            while (!videoEncoderDone && videoTranscodeResult) {
                try {
                    wait()
                } catch (e: InterruptedException) {
                }
            }
        }
    }
}

// Monitor helpers, since Kotlin's Any exposes no wait/notifyAll
private fun Any.wait() = (this as Object).wait()

/**
 * Like wait, this must be called while holding the receiver's monitor, or Object.notifyAll throws
 * IllegalMonitorStateException.
 */
fun Any.notifyAll() = (this as Object).notifyAll()
