/*
 * Drives one ExoPlayer instance: URIs become DASH, SmoothStreaming, HLS or progressive sources,
 * optionally read through a disk cache that a DownloadManager fills, and player and analytics
 * events are relayed to one MediaPlayerListener. Player work is queued as coroutines on
 * exoDispatcher, whose HandlerThread is also the player's looper, so queued operations and player
 * callbacks run one at a time in posting order; most callbacks then hop to Dispatchers.Main.
 * initMedia must come first, since it creates exoScope and builds and prepares the player; before
 * that, queued calls are dropped and direct ones such as setSeekInProgress throw. release frees
 * everything and quits the thread.
 */
package com.zoho.media.player

import android.content.Context
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Handler
import android.os.HandlerThread
import android.os.Looper
import android.os.Process
import android.util.Log
import android.view.TextureView
import com.google.android.exoplayer2.source.dash.DashMediaSource
import com.google.android.exoplayer2.source.hls.HlsMediaSource
import com.google.android.exoplayer2.source.smoothstreaming.SsMediaSource
import com.zoho.media.utils.logD
import java.io.File
import java.io.IOException
import java.net.CookieHandler
import java.net.CookieManager
import java.net.CookiePolicy
import java.util.ArrayList
import java.util.concurrent.Executors
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.DefaultLoadControl
import com.google.android.exoplayer2.DefaultRenderersFactory
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.Format
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.MediaMetadata
import com.google.android.exoplayer2.PlaybackException
import com.google.android.exoplayer2.PlaybackParameters
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.Timeline
import com.google.android.exoplayer2.Tracks
import com.google.android.exoplayer2.analytics.AnalyticsListener
import com.google.android.exoplayer2.audio.AudioAttributes
import com.google.android.exoplayer2.database.StandaloneDatabaseProvider
import com.google.android.exoplayer2.decoder.DecoderCounters
import com.google.android.exoplayer2.decoder.DecoderReuseEvaluation
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory
import com.google.android.exoplayer2.metadata.Metadata
import com.google.android.exoplayer2.offline.DefaultDownloadIndex
import com.google.android.exoplayer2.offline.DefaultDownloaderFactory
import com.google.android.exoplayer2.offline.DownloadManager
import com.google.android.exoplayer2.offline.DownloadRequest
import com.google.android.exoplayer2.scheduler.Requirements
import com.google.android.exoplayer2.source.ClippingMediaSource
import com.google.android.exoplayer2.source.LoadEventInfo
import com.google.android.exoplayer2.source.MediaLoadData
import com.google.android.exoplayer2.source.MediaSource
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.source.TrackGroupArray
import com.google.android.exoplayer2.source.dash.DefaultDashChunkSource
import com.google.android.exoplayer2.source.hls.playlist.DefaultHlsPlaylistParserFactory
import com.google.android.exoplayer2.source.hls.playlist.HlsPlaylistParserFactory
import com.google.android.exoplayer2.source.smoothstreaming.DefaultSsChunkSource
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector
import com.google.android.exoplayer2.trackselection.TrackSelectionArray
import com.google.android.exoplayer2.upstream.DataSource
import com.google.android.exoplayer2.upstream.DefaultDataSource
import com.google.android.exoplayer2.upstream.DefaultHttpDataSource
import com.google.android.exoplayer2.upstream.cache.CacheDataSource
import com.google.android.exoplayer2.util.Util
import com.google.android.exoplayer2.video.VideoSize
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.android.HandlerDispatcher
import kotlinx.coroutines.android.asCoroutineDispatcher
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.yield

/**
 * The context is used for the package lookup, the renderers factory, the track selector, the
 * download database and the download manager. Each controller owns its own thread and cookie
 * manager from construction on.
 */
@Suppress("unused")
class MediaPlayerController(
    private val context: Context
) {

    /**
     * Built only by initCache, and only when caching is enabled and a directory is set.
     * buildMediaSource prefers it over mediaDataSourceFactory, so only sources built after it
     * exists read media through the cache. release sets it back to null.
     */
    private var cacheDataSourceFactory: CacheDataSource.Factory? = null
    /**
     * Null by default and not read at construction, so set it before initMedia. A single-uri
     * prepare calls startDownload, and through it initCache, before the source is built, so a
     * directory set by then is wired into that source.
     */
    private var cacheDirectory: File? = null
    /**
     * Created once by initCache and fed one request per uri by startDownload. release frees it and
     * sets it to null.
     */
    private var downloadManager: DownloadManager? = null
    /**
     * Null until the first initPlayer. Each initPlayer cancels the previous scope and makes a new
     * one, and release sets it to null. While it is null, every exoScope(...) call returns null
     * and its block never runs.
     */
    private var exoScope: CoroutineScope? = null
    /**
     * Replaced with a new instance whenever an HLS source is built and set to null for every other
     * type. For a playlist it therefore follows the type of the last item built. updateHlsBaseUrl
     * requires it to be non-null.
     */
    private var hlsPlaylistParserFactory: ZHlsPlaylistParserFactory? = null
    /**
     * The single receiver of events. Dispatched blocks read this field when they run, so a
     * listener swapped in while events are queued receives those events.
     */
    private var listener: MediaPlayerListener? = null
    private var player: ExoPlayer? = null
    /**
     * Non-null while a position loop has been launched. startPositionUpdates uses it to avoid a
     * second loop, and stopPositionUpdates cancels it and clears it.
     */
    private var positionUpdateJob: Job? = null
    /**
     * While true, onPause is not sent from either pause path. It is cleared by the initPlayer
     * block, release and restartPlayback, as well as by setSeekInProgress(false).
     */
    private var seekInProgress: Boolean = false
    /**
     * Kept so that each newly built player is given the current view in initPlayer, even if the
     * view was set before any player existed.
     */
    private var videoTextureView: TextureView? = null
    /**
     * The uris from the last initMedia call. Its size selects the single-source or playlist branch
     * in preparePlayer, and setVideoClipPositions accepts only exactly one item.
     */
    private var mediaItems: MutableList<Uri> = ArrayList()
    private var mediaSources: MutableList<MediaSource> = ArrayList()
    /**
     * Both listener objects are created once and added to each player that initPlayer builds.
     */
    private var exoPlayerListener: ExoPlayerListener = ExoPlayerListener()
    private var exoPlayerAnalyticsListener: ExoPlayerAnalyticsListener = ExoPlayerAnalyticsListener()
    /**
     * The thread starts as soon as the controller is constructed and is quit by release. Its looper
     * backs both exoDispatcher and the player (setLooper). The hashCode in the name tells apart the
     * threads of different controllers.
     */
    private var exoThread: HandlerThread =
        HandlerThread("Exo-Thread-${hashCode()}", Process.THREAD_PRIORITY_FOREGROUND).apply { start() }
    /**
     * This only works because exoThread is declared, and started in its apply block, before this
     * line. Reordering these fields would read the looper of a thread that is not running.
     */
    private var exoLooper: Looper = exoThread.looper
    /**
     * The default dispatcher of the exoScope(...) helper. Blocks posted through its Handler run on
     * the exo thread in the order they were posted, which is what lets preparePlayer's block find
     * the player built by initPlayer's block.
     */
    private val exoDispatcher: HandlerDispatcher = Handler(exoLooper).asCoroutineDispatcher("Exo-Handler-${hashCode()}")
    /**
     * Created on first use, which is when initCache builds the download index.
     */
    private val databaseProvider: StandaloneDatabaseProvider by lazy { StandaloneDatabaseProvider(context) }
    /**
     * When true, reaching STATE_ENDED seeks back to the default position of the current item.
     */
    private var resetToDefaultPositionOnEnd: Boolean = true
    /**
     * Defaults to true. With it false, startDownload does nothing and initCache builds nothing,
     * but cache objects already built stay in place.
     */
    private var enableCaching: Boolean = true
    /**
     * ACCEPT_ORIGINAL_SERVER keeps only cookies whose domain matches the server that sent them.
     * The init block makes this manager the process-wide CookieHandler, so cookies from HTTP
     * responses are sent again on later requests.
     */
    private var cookieManager: CookieManager = CookieManager().apply {
        setCookiePolicy(CookiePolicy.ACCEPT_ORIGINAL_SERVER)
    }
    /**
     * Shared by every source this controller builds. initMedia replaces its default request
     * headers on each call, and an empty map clears those set before.
     */
    private var httpDataSourceFactory: DefaultHttpDataSource.Factory
    /**
     * Wraps the HTTP factory in DefaultDataSource so that file, asset and content URIs work as
     * well. It is non-null from init on, which the !! in buildMediaSource and initCache rely on.
     */
    private var mediaDataSourceFactory: DefaultDataSource.Factory? = null

    /**
     * The order matters: the HTTP factory comes first, the DefaultDataSource factory is built from
     * it, and initCache needs that factory. At construction cacheDirectory is still null, so with
     * caching enabled initCache only logs its warning.
     */
    init {
        httpDataSourceFactory = DefaultHttpDataSource.Factory().apply {
            // Stays "?" only if the package lookup throws. A null versionName from the lookup
            // appears as "null" in the user agent.
            var appVersionName: String? = "?" // No I18N
            try {
                val packageName = context.packageName
                appVersionName = context.packageManager.getPackageInfo(packageName, 0).versionName
            } catch (e: PackageManager.NameNotFoundException) {
            }
            val appRelease = Build.VERSION.RELEASE
            // The user agent is built from the app version name and the Android release string,
            // for example ".../1.4 (Linux;Android 13) ...".
            setUserAgent("ExampleStreamKit/$appVersionName (Linux;Android $appRelease) ExoPlayerLib/2.16.1") // No I18N
            // Connection and read attempts fail after 8 seconds without progress, and the player
            // reports that failure as a load error.
            setConnectTimeoutMs(8000)
            setReadTimeoutMs(8000)
            // Lets redirects move between http and https, which the default HTTP data source
            // otherwise refuses.
            setAllowCrossProtocolRedirects(true)
        }
        // Each controller makes its own new manager, so on construction this check always passes.
        // The default handler is therefore that of the most recently built controller.
        if (CookieHandler.getDefault() !== cookieManager) {
            CookieHandler.setDefault(cookieManager)
        }
        mediaDataSourceFactory = DefaultDataSource.Factory(this.context, httpDataSourceFactory)
        // Runs initCache once; it creates the cache objects only if cacheDirectory has somehow
        // been set by this point.
        initCache()
    }

    /**
     * Checks that the player (exo) is initialized and throws an exception if it is not
     *
     * @throws IllegalStateException if the player is not initialized
     */
    private fun checkPlayerState() = check(player != null) {
        "Player must be initialized before performing this operation. Call MediaPlayerController.initMedia() to init player." // No I18N
    }

    /**
     * Launches a new coroutine in the current [MediaPlayerController]'s scope
     *
     * @param dispatcher - The dispatcher to use for the coroutine
     * @param block - The block of code to run in the coroutine
     *
     * @return The launched [Job], or null if the scope is not created yet.
     */
    private fun exoScope(dispatcher: CoroutineDispatcher = exoDispatcher, block: suspend CoroutineScope.() -> Unit): Job? =
        exoScope?.launch(dispatcher, block = block)

    /**
     * Builds and returns a media source from the given URI and content type
     *
     * @param uri - The URI of the media source
     * @param contentType - The content type of the media source (optional)
     *
     * @return A [MediaSource] instance that represents the media source
     */
    private fun buildMediaSource(uri: Uri?, contentType: Int? = null): MediaSource {

        // Get media type (dash/ss/hls/progressive) to build suitable media source
        val mediaType: Int = contentType ?: Util.inferContentType(uri!!)
        // mediaType is the explicit contentType, or the value Util.inferContentType infers from
        // the uri. Only 0, 1, 2 and 4 are handled; 3 or any other value throws
        // IllegalArgumentException.
        return when (mediaType) {

            // DASH
            C.CONTENT_TYPE_DASH -> {
                hlsPlaylistParserFactory = null
                // Media segments go through the cache when a cache factory exists, while the
                // manifest factory below is always the uncached mediaDataSourceFactory.
                val dataSourceFactory: DataSource.Factory = cacheDataSourceFactory ?: mediaDataSourceFactory!!
                val chunkSourceFactory = DefaultDashChunkSource.Factory(dataSourceFactory)
                val manifestDataSourceFactory = mediaDataSourceFactory
                val factory = DashMediaSource.Factory(chunkSourceFactory, manifestDataSourceFactory)
                // A null uri throws NullPointerException. Callers must pass a uri.
                factory.createMediaSource(
                    MediaItem.Builder().setUri(uri!!).setMimeType("application/dash+xml").build()
                )
            }

            // SmoothStreaming
            C.CONTENT_TYPE_SS -> {
                hlsPlaylistParserFactory = null
                // Same split as for DASH: chunks may come from the cache, and the manifest is
                // always loaded uncached.
                val dataSourceFactory: DataSource.Factory = cacheDataSourceFactory ?: mediaDataSourceFactory!!
                val chunkSourceFactory = DefaultSsChunkSource.Factory(dataSourceFactory)
                val manifestDataSourceFactory = mediaDataSourceFactory
                val factory = SsMediaSource.Factory(chunkSourceFactory, manifestDataSourceFactory)
                factory.createMediaSource(
                    MediaItem.Builder().setUri(uri!!).setMimeType("application/vnd.ms-sstr+xml").build()
                )
            }

            // HLS
            C.CONTENT_TYPE_HLS -> {
                // A fresh parser factory per HLS source, held in the field so that
                // updateHlsBaseUrl can reconfigure the same instance the source uses.
                hlsPlaylistParserFactory = ZHlsPlaylistParserFactory()
                // For HLS both playlists and segments use this one factory, so with a cache
                // present playlists can also be read through it.
                val dataSourceFactory: DataSource.Factory = cacheDataSourceFactory ?: mediaDataSourceFactory!!
                val factory = HlsMediaSource.Factory(dataSourceFactory)
                // Lets the source finish preparing from the information declared in the playlist
                // without first loading media chunks, where the playlist provides enough of it.
                factory.setAllowChunklessPreparation(true)
                val customParserFactory: HlsPlaylistParserFactory? = hlsPlaylistParserFactory
                // Here customParserFactory is the instance assigned just above, so the source
                // parses playlists with that factory.
                factory.setPlaylistParserFactory(customParserFactory ?: DefaultHlsPlaylistParserFactory())
                factory.createMediaSource(
                    MediaItem.Builder().setUri(uri!!).setMimeType("application/x-mpegURL").build()
                )
            }

            // Progressive
            C.CONTENT_TYPE_OTHER -> {
                hlsPlaylistParserFactory = null
                // Progressive media is read entirely through the cache when one exists, which is
                // the data that startDownload stores for the same uri.
                val dataSourceFactory: DataSource.Factory = cacheDataSourceFactory ?: mediaDataSourceFactory!!
                val extractorsFactory = DefaultExtractorsFactory()
                // Allows seeking in files that have no seek index by assuming a constant bitrate
                // to map a time to a byte offset.
                extractorsFactory.setConstantBitrateSeekingEnabled(true)
                ProgressiveMediaSource.Factory(dataSourceFactory, extractorsFactory)
                    .createMediaSource(MediaItem.Builder().setUri(uri!!).build())
            }

            else -> throw IllegalArgumentException("Unsupported media type: $mediaType") // No I18N
        }
    }

    /**
     * Initializes caching resources for media playback.
     * Sets up the media cache and the cache data source factory if caching is enabled and a cache directory is set.
     * Also initializes the download manager if not already created.
     * Logs a warning if caching is enabled but the cache directory is not set.
     */
    private fun initCache() {

        // Each object is created only if it is still null, so the repeated calls from
        // startDownload and setEnableCaching reuse what exists. The download manager depends on
        // the cache factory built just before it.
        if (enableCaching && cacheDirectory != null) {
            if (cache == null) {
                cache = getMediaCache(context, cacheDirectory!!)
            }
            if (cacheDataSourceFactory == null) {
                cacheDataSourceFactory = CacheDataSource.Factory()
                    .setCache(cache!!)
                    .setUpstreamDataSourceFactory(mediaDataSourceFactory!!)
            }
            if (downloadManager == null) {
                // The download index is stored in the database from databaseProvider, which is
                // first created here.
                val downloadIndex = DefaultDownloadIndex(databaseProvider)
                val downloaderFactory = DefaultDownloaderFactory(
                    cacheDataSourceFactory!!,
                    Executors.newCachedThreadPool()
                )
                val manager = DownloadManager(context, downloadIndex, downloaderFactory)
                // A Requirements with no flags set places no network, charging or idle conditions
                // on downloads, so they start immediately.
                manager.setRequirements(Requirements(0))
                // Allow up to 10 parallel downloads
                manager.setMaxParallelDownloads(10)
                downloadManager = manager
            }
        } else if (enableCaching && cacheDirectory == null) {
            Log.w("javaClass", "Caching is enabled but cache directory is not set hence skipping the cache.") // No I18N
        }
    }

    /**
     * Playlist variant: throws on an empty list, infers the content type of each uri separately
     * and applies no clipping. It queues the build block and then the prepare block on the new
     * scope, so they run in that order.
     */
    fun initMedia(
        mediaUris: List<Uri>,
        headers: Map<String, String> = emptyMap(),
        playWhenReady: Boolean = true
    ) {
        // Thrown synchronously, before any state is changed, so a failed call leaves the previous
        // items and player in place.
        if (mediaUris.isEmpty()) throw IllegalArgumentException("Media Uris cannot be empty") // No I18N
        mediaItems.clear()
        mediaItems.addAll(mediaUris)
        // The default emptyMap() clears headers set by an earlier call; pass them again on every
        // initMedia that needs them.
        httpDataSourceFactory.setDefaultRequestProperties(headers)
        initPlayer(playWhenReady)
        preparePlayer()
    }

    /**
     * Initializes and prepares media playback with the given URI and optional parameters.
     * Playback starts once ready according to [playWhenReady].
     *
     * @param mediaUri          The URI of the media to be played
     * @param contentType       The content type of the media (Optional, if known)
     * @param headers           Custom HTTP headers to be included with media requests (Optional)
     * @param playWhenReady     Whether playback should start automatically once ready
     * @param startPositionMs   The start position for media playback in milliseconds (Optional)
     * @param endPositionMs     The end position for media playback in milliseconds (Optional)
     */
    fun initMedia(
        mediaUri: Uri,
        contentType: Int? = null,
        headers: Map<String, String> = emptyMap(),
        playWhenReady: Boolean = true,
        startPositionMs: Long = 0L,
        endPositionMs: Long = Long.MIN_VALUE  // Long.MIN_VALUE indicates no end position
    ) {
        // Replaces the whole item list with this one uri. In preparePlayer the default start of 0
        // and end of Long.MIN_VALUE both fail the positive checks, so no clipping is applied.
        mediaItems.clear()
        mediaItems.add(mediaUri)
        httpDataSourceFactory.setDefaultRequestProperties(headers)
        initPlayer(playWhenReady)
        preparePlayer(contentType, startPositionMs, endPositionMs)
    }

    /**
     * Replaces the player with a new one on the exo thread. Only the track selector is created on
     * the caller's thread, and it is captured by the block.
     */
    private fun initPlayer(playWhenReady: Boolean) {
        val trackSelector = DefaultTrackSelector(context)

        // Cancelling the old scope drops its blocks that have not started and cancels its position
        // loop.
        exoScope?.cancel()
        // SupervisorJob keeps one failing block, for example one that throws from
        // checkPlayerState, from cancelling the other blocks in the scope.
        exoScope = CoroutineScope(exoDispatcher + SupervisorJob())
        exoScope {
            // The old player is released on its own thread before the new one is built, so at most
            // one player exists at a time.
            player?.release()
            seekInProgress = false

            val renderersFactory = DefaultRenderersFactory(context)
            renderersFactory.setEnableDecoderFallback(true)
            val builder = ExoPlayer.Builder(context, renderersFactory)
            // With the exo thread as the application looper, Player.Listener callbacks arrive on
            // that thread. That is why the listeners can queue plain exoScope blocks and touch
            // player directly.
            builder.setLooper(exoLooper)
            builder.setTrackSelector(trackSelector)

            // The load control buffers at least 2 s and at most 31 s. Playback may start, or
            // resume after a rebuffer, with any amount buffered (0 ms), and the time thresholds
            // take priority over the byte target.
            val loadControl = DefaultLoadControl.Builder()
                .setBufferDurationsMs(2000, 31000, 0, 0)
                .setPrioritizeTimeOverSizeThresholds(true)
                .setBackBuffer(30000, true)
                .build()
            builder.setLoadControl(loadControl)

            val exoPlayer = builder.build()
            // The getters below read the player from other threads; the library keeps this
            // switch package-private.
            exoPlayer.javaClass.getDeclaredMethod("setThrowsWhenUsingWrongThread", Boolean::class.javaPrimitiveType)
                .apply { isAccessible = true }.invoke(exoPlayer, false)
            // This applies a view set before this player existed; setVideoTextureView covers later
            // changes.
            exoPlayer.setVideoTextureView(videoTextureView)
            // In foreground mode the player keeps its resources, such as decoders, while idle, so
            // restarting playback needs no new setup.
            exoPlayer.setForegroundMode(true)
            exoPlayer.playWhenReady = playWhenReady
            exoPlayer.addListener(exoPlayerListener)
            exoPlayer.addAnalyticsListener(exoPlayerAnalyticsListener)
            player = exoPlayer
        }
    }

    /**
     * The -1 defaults fail the positive checks, so calls without bounds apply no clipping. Sources
     * are rebuilt from mediaItems on every call.
     */
    private fun preparePlayer(
        contentType: Int? = null,
        startPosition: Long = -1L,
        endPosition: Long = -1L
    ) {
        // Queued after initPlayer's block on the same thread, so by now player is set unless that
        // block failed.
        exoScope {

            checkPlayerState()

            // Prepare the player with the media items
            if (mediaItems.size == 1) {
                val uri = mediaItems[0]
                // Coming before buildMediaSource, this call runs initCache, so a cache factory
                // created now is already used by the source built next. It also queues a download
                // of the uri. Items of a playlist are downloaded from onMediaItemTransition
                // instead.
                startDownload(uri)
                var mediaSource = buildMediaSource(uri, contentType)
                // Clip bounds arrive in milliseconds and are passed in microseconds, and only
                // positive values count. Example: start 1500 and end 0 give
                // ClippingMediaSource(source, 1_500_000, Long.MIN_VALUE), a clip from 1.5 s with no
                // end. initMedia's defaults (0 and Long.MIN_VALUE) and these defaults (-1) all skip
                // clipping.
                if (startPosition > 0L || endPosition > 0L) {
                    mediaSource = ClippingMediaSource(
                        mediaSource,
                        if (startPosition > 0L) startPosition * 1000 else 0L,
                        if (endPosition > 0L) endPosition * 1000 else Long.MIN_VALUE
                    )
                }
                // setMediaSources replaces every item the player held, so a repeat call, for
                // example from setVideoClipPositions, swaps in the clipped source.
                player!!.setMediaSources(listOf(mediaSource))
            } else {
                val sources = ArrayList<MediaSource>()
                // A single contentType is applied to every item, so an explicit type forces it on
                // all uris, while null lets each uri infer its own.
                for (i in 0 until mediaItems.size) {
                    sources.add(buildMediaSource(mediaItems[i], contentType))
                }
                player!!.setMediaSources(sources)
            }
            // prepare moves the player from idle toward buffering, and playWhenReady, already set
            // by initPlayer, decides whether playback starts.
            player!!.prepare()
        }
    }

    /**
     * Start downloading the media from the given URI.
     *
     * @param uri The URI of the media to be downloaded.
     * @param headers Custom HTTP headers to be included with media requests (Optional)
     * @param listener Listener of the download manager (Optional)
     */
    fun startDownload(
        uri: Uri,
        headers: Map<String, String>? = null,
        listener: DownloadManager.Listener? = null,
    ) {
        // Does nothing when caching is off. Without a cache directory downloadManager stays null,
        // so the headers still change but no listener is added and no request is queued.
        if (enableCaching) {
            // Initialize caching resources
            initCache()

            // Set custom headers (if provided)
            if (headers != null) httpDataSourceFactory.setDefaultRequestProperties(headers)

            // Add listener (if provided)
            if (listener != null) downloadManager?.addListener(listener)

            // Start the downloading
            downloadManager?.let { manager ->
                val request = DownloadRequest.Builder(uri.toString(), uri).build()
                manager.addDownload(request)
            }
        }
    }

    /**
     * Starts emitting the current position, buffered position and duration of the media.
     * If [forceLaunch] is true, existing updates are cancelled and started again.
     *
     * @param forceLaunch If true, forces restarting updates even if already started.
     */
    private fun startPositionUpdates(forceLaunch: Boolean = false) {
        // Return early if updates are already running and not forced to restart.
        val currentJob = positionUpdateJob
        // Without forceLaunch a second call leaves the running loop alone. STATE_READY calls this
        // on every transition to ready.
        if (currentJob != null && !forceLaunch) return

        // Cancel any existing job before starting a new one.
        currentJob?.cancel(null)
        // With no scope, no job starts and positionUpdateJob stays null. The loop runs in the
        // scope's own context, so onPlayerPositionChanged is not routed through Dispatchers.Main
        // like the other listener callbacks. At one update per 50 ms this is about 20 per second.
        positionUpdateJob = exoScope?.launch {

                // Keep sending updates until the coroutine is cancelled.
                while (isActive) {

                    // This is the controller's isPlaying, which needs the ready state and
                    // playWhenReady. A worked example: position 15000 with duration 60000 gives a
                    // positionPercentage of 25.0.
                    if (isPlaying) {

                        // Notify the listener of the current position and buffered position.
                        getListener()?.onPlayerPositionChanged(
                            currentPosition = getCurrentPosition(),
                            bufferedPosition = bufferedPosition,
                            duration = duration,
                            positionPercentage = getCurrentPosition().toDouble() / duration * 100
                        )

                        // Delay for 50ms before sending the next update.
                        delay(50L)

                    } else {

                        // Nothing to emit while not playing
                        yield()

                    }
                }
        }
    }

    /**
     * Stops the emission of media current position, buffered position, and duration updates.
     */
    private fun stopPositionUpdates() {
        // Clearing the field lets the next startPositionUpdates launch a new loop; without it the
        // early return would apply.
        positionUpdateJob?.cancel(null)
        positionUpdateJob = null
    }

    /**
     * Without a player this and the other position getters return -9223372036854775807, which is
     * Long.MIN_VALUE + 1.
     */
    val bufferedDuration: Long
        get() = player?.totalBufferedDuration ?: -9223372036854775807L

    val bufferedPosition: Long
        get() = player?.bufferedPosition ?: -9223372036854775807L

    internal fun getCacheDataSourceFactory(): CacheDataSource.Factory? {
        return cacheDataSourceFactory
    }

    /**
     * initCache creates a factory only while this one is null, so a factory set here is kept and
     * used by buildMediaSource.
     */
    internal fun setCacheDataSourceFactory(cacheDataSourceFactory: CacheDataSource.Factory?) {
        this.cacheDataSourceFactory = cacheDataSourceFactory
    }

    fun getCacheDirectory(): File? {
        return cacheDirectory
    }

    /**
     * Only stores the directory; the cache is built on the next initCache, which runs from
     * setEnableCaching, startDownload or a single-uri prepare.
     */
    fun setCacheDirectory(cacheDirectory: File?) {
        this.cacheDirectory = cacheDirectory
    }

    /**
     * Null without a player or before a manifest-based source has loaded its manifest.
     */
    val currentManifest: Any?
        get() = player?.currentManifest

    /**
     * 0 without a player, the same as the first period.
     */
    fun getCurrentPeriodIndex(): Int = player?.currentPeriodIndex ?: 0

    fun getCurrentPosition(): Long = player?.currentPosition ?: -9223372036854775807L

    /**
     * Timeline.EMPTY without a player, so callers can read it before initMedia without a null
     * check.
     */
    fun getCurrentTimeline(): Timeline = player?.currentTimeline ?: Timeline.EMPTY

    val duration: Long
        get() = player?.duration ?: -9223372036854775807L

    fun getEnableCaching(): Boolean {
        return enableCaching
    }

    fun getListener(): MediaPlayerListener? {
        return listener
    }

    fun getResetToDefaultPositionOnEnd(): Boolean {
        return resetToDefaultPositionOnEnd
    }

    fun getVideoTextureView(): TextureView? {
        return this.videoTextureView
    }

    /**
     * Throws without a player. Returns true as soon as one group's type is audio, and false when
     * there are no groups.
     */
    fun hasAudioTrack(): Boolean {
        checkPlayerState()
        val trackGroups = player?.currentTracks?.groups
        if (trackGroups != null) {
            if (trackGroups.isEmpty()) return false
            for (trackGroup in trackGroups) {
                if (trackGroup.type == C.TRACK_TYPE_AUDIO) return true
            }
        }
        return false
    }

    /**
     * True only for exactly 0f, which setVolume(0f) also produces. Without a player, null is not
     * equal to 0f, so the result is false.
     */
    val isMuted: Boolean
        get() = player?.volume == 0f

    /**
     * False without a player. Needs both the ready state and playWhenReady.
     */
    val isPlaying: Boolean
        get() = player?.playbackState == Player.STATE_READY && player?.playWhenReady == true

    /**
     * Unmuting always sets 1f: after setVolume(0.4f), mute(true) and mute(false), the volume is
     * 1.0, not 0.4.
     */
    fun mute(mute: Boolean) {
        exoScope {
            checkPlayerState()
            player?.volume = if (mute) 0f else 1f
        }
    }

    /**
     * The playWhenReady change reaches onPlayWhenReadyChanged, which sends onPause unless a seek
     * is in progress.
     */
    fun pause() {
        exoScope {
            checkPlayerState()
            player?.playWhenReady = false
        }
    }

    fun play() {
        exoScope {
            checkPlayerState()
            player?.playWhenReady = true
        }
    }

    /**
     * seekInProgress is cleared on the caller's thread at once; everything else is freed on the
     * exo thread in the block below.
     */
    fun release() {
        seekInProgress = false
        exoScope {
            // The cache is closed at most once; a failure to store its index is only logged.
            cache?.release()
            cache = null
            cacheDataSourceFactory = null
            // Releasing the manager stops its running downloads; the downloaded data stays in the
            // cache directory.
            downloadManager?.release()
            downloadManager = null
            // The scope is cancelled from inside its own block. Cancellation only takes effect at
            // a suspension point, so the lines below still run and release the player. Afterwards
            // every exoScope call is dropped; the controller is not used again.
            exoScope?.cancel()
            exoScope = null
            player?.release()
            player = null
        }
        // Quits once the blocks already queued, the one above included, have run.
        exoThread.quitSafely()
    }

    /**
     * Prepares the current items again, for example after an error left the player idle. There is
     * no player check, so without a player the block does nothing.
     */
    fun restartPlayback() {
        seekInProgress = false
        exoScope {
            player?.prepare()
        }
    }

    /**
     * The position is in milliseconds within the current item. The seek only happens if the item
     * is seekable, and the listener is told the target position before the seek, on the exo
     * thread.
     */
    fun seekTo(position: Long) {
        exoScope {

            checkPlayerState()

            if (player!!.isCurrentMediaItemSeekable) {
                // Example: position 30000 with duration 120000 reports 25.0. If the duration is
                // unknown (negative), the range is empty, so no callback is sent, but the seek
                // below still runs.
                if (position in 0..this@MediaPlayerController.duration) {
                    getListener()?.apply {
                        onPlayerPositionChanged(
                            currentPosition = position,
                            bufferedPosition = bufferedPosition,
                            duration = duration,
                            positionPercentage = position.toDouble() / duration * 100
                        )
                    }
                }
                val exoPlayer = player!!
                // The seek stays on the current item of a playlist.
                exoPlayer.seekTo(exoPlayer.currentMediaItemIndex, position)
            }
        }
    }

    /**
     * Runs on the caller's thread without exoScope, so it throws IllegalStateException until the
     * initPlayer block has set player. onPlaybackStateChanged calls it inside an exoScope block.
     * The position passed is C.TIME_UNSET (Long.MIN_VALUE + 1).
     */
    fun seekToDefaultPosition() {

        checkPlayerState()

        val basePlayer: Player = player!!
        // With C.TIME_UNSET the player moves to the item's default position, which is the start
        // for most on-demand media.
        basePlayer.seekTo(basePlayer.currentMediaItemIndex, C.TIME_UNSET)
    }

    fun setAudioAttributes(attributes: AudioAttributes) {
        exoScope {
            checkPlayerState()
            val usage = attributes.usage
            // Audio focus is handled only for media and game usages
            val handleAudioFocus = usage == C.USAGE_MEDIA || usage == C.USAGE_GAME
            // When the second argument is true, the player requests audio focus itself and reacts
            // to losing it.
            player!!.setAudioAttributes(attributes, handleAudioFocus)
        }
    }

    /**
     * Enabling with a directory already set builds the cache objects now; disabling leaves
     * existing ones in place.
     */
    fun setEnableCaching(value: Boolean) {
        enableCaching = value
        initCache()
    }

    fun setHandleAudioBecomingNoisy(handleAudioBecomingNoisy: Boolean) {
        exoScope {
            checkPlayerState()
            // When enabled, playback pauses on the platform's audio-becoming-noisy broadcast, for
            // example when headphones are unplugged.
            player!!.setHandleAudioBecomingNoisy(handleAudioBecomingNoisy)
        }
    }

    fun setListener(listener: MediaPlayerListener?) {
        this.listener = listener
    }

    fun setPlaybackSpeed(speed: Float) {
        exoScope {
            checkPlayerState()
            // Thrown inside the block, so a non-positive speed fails in the coroutine, not at the
            // call site. The pitch is kept from the current parameters.
            require(speed > 0f) { "Playback speed must be greater than 0." } // No I18N
            player?.let { basePlayer ->
                basePlayer.playbackParameters = PlaybackParameters(speed, basePlayer.playbackParameters.pitch)
            }
        }
    }

    fun setResetToDefaultPositionOnEnd(reset: Boolean) {
        this.resetToDefaultPositionOnEnd = reset
    }

    /**
     * Runs synchronously on the caller's thread. While true, the player's playWhenReady is false,
     * as in pause(), and onPause callbacks are suppressed. Setting it back to false sets
     * playWhenReady whatever the state was before.
     */
    fun setSeekInProgress(inProgress: Boolean) {
        // Throws before any change if there is no player, and it touches player directly from the
        // caller's thread.
        checkPlayerState()
        seekInProgress = inProgress
        // The flag is set before playWhenReady so that the listener callbacks this change triggers
        // already see it and leave out onPause.
        player!!.playWhenReady = !inProgress
    }

    /**
     * Re-prepares the single uri with new bounds in milliseconds and re-infers its content type.
     * For example, 5000 and 20000 clip to 5 s through 20 s, and 0 and 0 remove the clip.
     */
    fun setVideoClipPositions(startPosition: Long, endPosition: Long) {
        if (mediaItems.size != 1)
            // Also thrown for an empty list, so this fails before any initMedia call.
            error("Clipping positions not supported when there are more than 1 items in playlist.") // No I18N
        preparePlayer(null, startPosition, endPosition)
    }

    /**
     * Stored even without a player so the next initPlayer uses it; null detaches the view from the
     * current player.
     */
    fun setVideoTextureView(value: TextureView?) {
        this.videoTextureView = value
        exoScope {
            player?.setVideoTextureView(value)
        }
    }

    fun setVolume(volume: Float) {
        exoScope {
            checkPlayerState()
            // The value is passed on as given, and isMuted reports true only when it is 0f.
            player?.volume = volume
        }
    }

    /**
     * Stopping moves the player to idle, which also sends onPlayerIdle and stops position updates
     * through onPlaybackStateChanged. Without reset the items stay, so restartPlayback or play
     * after prepare can resume them.
     */
    fun stop(reset: Boolean = false) {
        exoScope {
            checkPlayerState()

            player?.playWhenReady = false
            player?.stop()

            if (reset) player?.clearMediaItems()

            // The block suspends while onStop runs on the main thread, without holding up the exo
            // thread.
            withContext(Dispatchers.Main) {
                listener?.onStop()
            }
        }
    }

    /**
     * Runs on the caller's thread. It throws IllegalStateException without a player and
     * IllegalArgumentException when the last built source was not HLS.
     */
    fun updateHlsBaseUrl(baseUrl: String, appendExistingPath: Boolean = true) {
        checkPlayerState()
        require(hlsPlaylistParserFactory != null)
        hlsPlaylistParserFactory?.setCustomBaseUri(baseUrl, appendExistingPath)
    }

    /**
     * Serves as the receiver for the logD calls in the analytics listener.
     */
    companion object

    /**
     * Every method has an empty default, so implementers override only what they need. Most calls
     * arrive on the main thread, but onPlayerPositionChanged, onEnded and isLoadingChanged arrive
     * on the exo thread.
     */
    interface MediaPlayerListener {
        /**
         * Sent on every playback state change: true in the buffering state and false in the
         * others.
         */
        fun isLoadingChanged(isLoading: Boolean) {}

        fun onDownstreamFormatChanged(
            eventTime: AnalyticsListener.EventTime,
            mediaLoadData: MediaLoadData
        ) {
        }

        fun onEnded() {}

        /**
         * Receives the player's PlaybackException as delivered by onPlayerError.
         */
        fun onError(error: Exception) {}

        fun onFirstFrameRendered() {}

        /**
         * Forwarded from the analytics event about loader activity, unlike isLoadingChanged, which
         * reflects the buffering state.
         */
        fun onIsLoadingChanged(
            eventTime: AnalyticsListener.EventTime,
            loading: Boolean
        ) {
        }

        fun onLoadCanceled(
            eventTime: AnalyticsListener.EventTime,
            loadEventInfo: LoadEventInfo,
            mediaLoadData: MediaLoadData
        ) {
        }

        fun onLoadCompleted(
            eventTime: AnalyticsListener.EventTime,
            loadEventInfo: LoadEventInfo,
            mediaLoadData: MediaLoadData
        ) {
        }

        fun onLoadError(
            eventTime: AnalyticsListener.EventTime,
            loadEventInfo: LoadEventInfo,
            mediaLoadData: MediaLoadData,
            error: IOException,
            wasCanceled: Boolean
        ) {
        }

        fun onLoadStarted(
            eventTime: AnalyticsListener.EventTime,
            loadEventInfo: LoadEventInfo,
            mediaLoadData: MediaLoadData
        ) {
        }

        fun onMediaMetadataChanged(metadata: MediaMetadata) {}

        fun onMetadata(metadata: Metadata) {}

        fun onPause() {}

        fun onPlay() {}

        fun onPlayerIdle() {}

        /**
         * positionPercentage is currentPosition / duration * 100, computed by the sender.
         */
        fun onPlayerPositionChanged(
            currentPosition: Long,
            bufferedPosition: Long,
            duration: Long,
            positionPercentage: Double
        ) {
        }

        fun onPlaylistMetadataChanged(metadata: MediaMetadata) {}

        fun onReady() {}

        fun onStop() {}

        fun onTimelineChanged(
            timeline: Timeline,
            reason: Int,
            manifest: Any?
        ) {
        }

        fun onVideoSizeChanged(
            videoWidth: Int,
            videoHeight: Int,
            unappliedRotationDegrees: Int,
            pixelWidthHeightRatio: Float
        ) {
        }
    }

    /**
     * Its callbacks run on the exo thread because the player's looper is exoLooper. That is why it
     * can read player and seekInProgress directly.
     */
    inner class ExoPlayerListener : Player.Listener {

        @Deprecated("")
        override fun onLoadingChanged(isLoading: Boolean) {
        }

        override fun onMediaItemTransition(
            mediaItem: MediaItem?,
            reason: Int
        ) {
            // Starts a download for each item the player moves to, including items reached by
            // advancing through a playlist. Items without a local configuration are skipped.
            mediaItem?.localConfiguration?.uri?.let { startDownload(it) }
        }

        /**
         * onPlay and onPause are also sent from onPlayWhenReadyChanged, so one change can produce
         * two calls of the same callback.
         */
        override fun onIsPlayingChanged(isPlaying: Boolean) {
            if (isPlaying) {
                val currentPlayer = player
                // The player's own isPlaying is checked again when the callback runs, so a state
                // that has already changed back sends nothing.
                if (currentPlayer != null && currentPlayer.isPlaying) {
                    exoScope(Dispatchers.Main) {
                        listener?.onPlay()
                    }
                    return
                }
            }
            if (!isPlaying) {
                val currentPlayer = player
                // A pause seen while setSeekInProgress(true) is active is not reported.
                if (currentPlayer != null && !currentPlayer.isPlaying && !seekInProgress) {
                    exoScope(Dispatchers.Main) {
                        listener?.onPause()
                    }
                }
            }
        }

        /**
         * Updates stop at once, while the listener is notified through Dispatchers.Main.
         */
        override fun onPlayerError(error: PlaybackException) {
            exoScope(Dispatchers.Main) {
                listener?.onError(error)
            }
            stopPositionUpdates()
        }

        override fun onMediaMetadataChanged(mediaMetadata: MediaMetadata) {
            exoScope(Dispatchers.Main) {
                listener?.onMediaMetadataChanged(mediaMetadata)
            }
        }

        override fun onPlaylistMetadataChanged(mediaMetadata: MediaMetadata) {
            exoScope(Dispatchers.Main) {
                listener?.onPlaylistMetadataChanged(mediaMetadata)
            }
        }

        /**
         * isLoadingChanged is called directly on the callback's thread, unlike the callbacks
         * dispatched through Dispatchers.Main.
         */
        override fun onPlaybackStateChanged(state: Int) {
            // Called directly on the exo thread, before the state-specific handling below.
            getListener()?.isLoadingChanged(state == Player.STATE_BUFFERING)

            when (state) {
                // Idle
                Player.STATE_IDLE -> {
                    // Idle follows stop, an error or a new player, so updates stop and the
                    // listener is told.
                    exoScope(Dispatchers.Main) {
                        listener?.onPlayerIdle()
                    }
                    stopPositionUpdates()
                }
                // Buffering
                Player.STATE_BUFFERING -> stopPositionUpdates()
                // Ready
                Player.STATE_READY -> {
                    exoScope(Dispatchers.Main) {
                        listener?.onReady()
                    }
                    // Not forced, so returning to ready while a loop exists keeps that loop.
                    startPositionUpdates()
                }
                // Ended
                Player.STATE_ENDED -> exoScope {
                    listener?.onEnded()
                    if (resetToDefaultPositionOnEnd) {
                        seekToDefaultPosition()
                    }
                }
            }
        }

        override fun onPlayWhenReadyChanged(
            playWhenReady: Boolean,
            reason: Int
        ) {
            // Fires for every playWhenReady change, including the ones made by play, pause, stop
            // and setSeekInProgress.
            if (playWhenReady) {
                exoScope(Dispatchers.Main) {
                    listener?.onPlay()
                }
            } else if (!seekInProgress) {
                exoScope(Dispatchers.Main) {
                    listener?.onPause()
                }
            }
        }

        @Deprecated("")
        override fun onPositionDiscontinuity(reason: Int) = Unit

        override fun onPositionDiscontinuity(
            oldPosition: Player.PositionInfo,
            newPosition: Player.PositionInfo,
            reason: Int
        ) = Unit

        /**
         * Sent once the first video frame of the current media is rendered.
         */
        override fun onRenderedFirstFrame() {
            exoScope(Dispatchers.Main) {
                listener?.onFirstFrameRendered()
            }
        }

        /**
         * currentManifest is read when the main-thread block runs, not when the timeline changed.
         */
        override fun onTimelineChanged(timeline: Timeline, reason: Int) {
            exoScope(Dispatchers.Main) {
                listener?.onTimelineChanged(timeline, reason, currentManifest)
            }
        }

        override fun onVideoSizeChanged(videoSize: VideoSize) {
            // The values are copied from VideoSize; the pixel ratio is width over height of one
            // pixel.
            exoScope(Dispatchers.Main) {
                listener?.onVideoSizeChanged(
                    videoWidth = videoSize.width,
                    videoHeight = videoSize.height,
                    unappliedRotationDegrees = videoSize.unappliedRotationDegrees,
                    pixelWidthHeightRatio = videoSize.pixelWidthHeightRatio
                )
            }
        }

        override fun onMetadata(metadata: Metadata) {
            exoScope(Dispatchers.Main) {
                listener?.onMetadata(metadata)
            }
        }
    }

    /**
     * Only downstream format, load and loading events are forwarded; bandwidth and video format
     * changes are only logged, and the other overrides do nothing.
     */
    inner class ExoPlayerAnalyticsListener : AnalyticsListener {

        override fun onAudioAttributesChanged(
            eventTime: AnalyticsListener.EventTime,
            audioAttributes: AudioAttributes
        ) = Unit

        override fun onAudioCodecError(
            eventTime: AnalyticsListener.EventTime,
            audioCodecError: Exception
        ) = Unit

        @Deprecated("")
        override fun onAudioDecoderInitialized(
            eventTime: AnalyticsListener.EventTime,
            decoderName: String,
            initializationDurationMs: Long
        ) = Unit

        override fun onAudioDecoderReleased(
            eventTime: AnalyticsListener.EventTime,
            decoderName: String
        ) = Unit

        override fun onAudioDisabled(eventTime: AnalyticsListener.EventTime, decoderCounters: DecoderCounters) = Unit

        override fun onAudioEnabled(eventTime: AnalyticsListener.EventTime, decoderCounters: DecoderCounters) = Unit

        @Deprecated("")
        override fun onAudioInputFormatChanged(eventTime: AnalyticsListener.EventTime, format: Format) = Unit

        override fun onAudioPositionAdvancing(eventTime: AnalyticsListener.EventTime, playoutStartSystemTimeMs: Long) =
            Unit

        override fun onAudioSinkError(eventTime: AnalyticsListener.EventTime, audioSinkError: Exception) = Unit

        override fun onAudioUnderrun(
            eventTime: AnalyticsListener.EventTime,
            bufferSize: Int,
            bufferSizeMs: Long,
            elapsedSinceLastFeedMs: Long
        ) = Unit

        override fun onAvailableCommandsChanged(eventTime: AnalyticsListener.EventTime, availableCommands: Player.Commands) = Unit

        override fun onBandwidthEstimate(
            eventTime: AnalyticsListener.EventTime,
            totalLoadTimeMs: Int,
            totalBytesLoaded: Long,
            bitrateEstimate: Long
        ) {
            // bitrateEstimate is in bits per second and the division truncates: 2_500_999 logs
            // 2500 kbps.
            val bitrateKbps = bitrateEstimate / 1000
            Companion.logD("Estimated bitrate: $bitrateKbps kbps") // No I18N
        }

        @Deprecated("")
        fun onDecoderDisabled(
            eventTime: AnalyticsListener.EventTime,
            trackType: Int,
            decoderCounters: DecoderCounters
        ) = Unit

        @Deprecated("")
        fun onDecoderEnabled(
            eventTime: AnalyticsListener.EventTime,
            trackType: Int,
            decoderCounters: DecoderCounters
        ) = Unit

        @Deprecated("")
        fun onDecoderInitialized(
            eventTime: AnalyticsListener.EventTime,
            trackType: Int,
            decoderName: String,
            initializationDurationMs: Long
        ) = Unit

        @Deprecated("")
        fun onDecoderInputFormatChanged(
            eventTime: AnalyticsListener.EventTime,
            trackType: Int,
            format: Format
        ) = Unit

        /**
         * Reports the format of media that is about to be played, for example after an adaptive
         * quality switch.
         */
        override fun onDownstreamFormatChanged(
            eventTime: AnalyticsListener.EventTime,
            mediaLoadData: MediaLoadData
        ) {
            exoScope(Dispatchers.Main) {
                listener?.onDownstreamFormatChanged(eventTime, mediaLoadData)
            }
        }

        override fun onDroppedVideoFrames(
            eventTime: AnalyticsListener.EventTime,
            droppedFrames: Int,
            elapsedMs: Long
        ) = Unit

        override fun onEvents(player: Player, events: AnalyticsListener.Events) = Unit

        /**
         * Forwarded on the main thread with the event time, apart from the buffering-based
         * isLoadingChanged.
         */
        override fun onIsLoadingChanged(eventTime: AnalyticsListener.EventTime, loading: Boolean) {
            exoScope(Dispatchers.Main) {
                listener?.onIsLoadingChanged(eventTime, loading)
            }
        }

        override fun onIsPlayingChanged(eventTime: AnalyticsListener.EventTime, isPlaying: Boolean) = Unit

        /**
         * Load callbacks are forwarded unchanged on the main thread, one per loader task.
         */
        override fun onLoadCanceled(
            eventTime: AnalyticsListener.EventTime,
            loadEventInfo: LoadEventInfo,
            mediaLoadData: MediaLoadData
        ) {
            exoScope(Dispatchers.Main) {
                listener?.onLoadCanceled(eventTime, loadEventInfo, mediaLoadData)
            }
        }

        override fun onLoadCompleted(
            eventTime: AnalyticsListener.EventTime,
            loadEventInfo: LoadEventInfo,
            mediaLoadData: MediaLoadData
        ) {
            exoScope(Dispatchers.Main) {
                listener?.onLoadCompleted(eventTime, loadEventInfo, mediaLoadData)
            }
        }

        /**
         * wasCanceled tells whether the error came from a cancelled load; the error is not
         * rethrown here.
         */
        override fun onLoadError(
            eventTime: AnalyticsListener.EventTime,
            loadEventInfo: LoadEventInfo,
            mediaLoadData: MediaLoadData,
            error: IOException,
            wasCanceled: Boolean
        ) {
            exoScope(Dispatchers.Main) {
                listener?.onLoadError(
                    eventTime,
                    loadEventInfo,
                    mediaLoadData,
                    error,
                    wasCanceled
                )
            }
        }

        override fun onLoadStarted(
            eventTime: AnalyticsListener.EventTime,
            loadEventInfo: LoadEventInfo,
            mediaLoadData: MediaLoadData
        ) {
            exoScope(Dispatchers.Main) {
                listener?.onLoadStarted(eventTime, loadEventInfo, mediaLoadData)
            }
        }

        @Deprecated("")
        override fun onLoadingChanged(eventTime: AnalyticsListener.EventTime, isLoading: Boolean) = Unit

        override fun onMediaItemTransition(
            eventTime: AnalyticsListener.EventTime,
            mediaItem: MediaItem?,
            reason: Int
        ) = Unit

        override fun onMediaMetadataChanged(
            eventTime: AnalyticsListener.EventTime,
            mediaMetadata: MediaMetadata
        ) = Unit

        override fun onMetadata(eventTime: AnalyticsListener.EventTime, metadata: Metadata) = Unit

        override fun onPlayWhenReadyChanged(
            eventTime: AnalyticsListener.EventTime,
            playWhenReady: Boolean,
            reason: Int
        ) = Unit

        override fun onPlaybackParametersChanged(
            eventTime: AnalyticsListener.EventTime,
            playbackParameters: PlaybackParameters
        ) = Unit

        override fun onPlaybackStateChanged(eventTime: AnalyticsListener.EventTime, state: Int) = Unit

        override fun onPlaybackSuppressionReasonChanged(
            eventTime: AnalyticsListener.EventTime,
            playbackSuppressionReason: Int
        ) = Unit

        override fun onPlayerError(eventTime: AnalyticsListener.EventTime, error: PlaybackException) = Unit

        override fun onPlayerReleased(eventTime: AnalyticsListener.EventTime) = Unit

        @Deprecated("")
        override fun onPlayerStateChanged(eventTime: AnalyticsListener.EventTime, playWhenReady: Boolean, state: Int) = Unit

        @Deprecated("")
        override fun onPositionDiscontinuity(eventTime: AnalyticsListener.EventTime, reason: Int) = Unit

        @Deprecated("")
        fun onSeekProcessed(eventTime: AnalyticsListener.EventTime) = Unit

        @Deprecated("")
        override fun onSeekStarted(eventTime: AnalyticsListener.EventTime) = Unit

        override fun onShuffleModeChanged(eventTime: AnalyticsListener.EventTime, shuffleModeEnabled: Boolean) = Unit

        override fun onRepeatModeChanged(eventTime: AnalyticsListener.EventTime, repeatMode: Int) = Unit

        override fun onSkipSilenceEnabledChanged(eventTime: AnalyticsListener.EventTime, skipSilenceEnabled: Boolean) = Unit

        override fun onSurfaceSizeChanged(eventTime: AnalyticsListener.EventTime, width: Int, height: Int) = Unit

        override fun onTimelineChanged(eventTime: AnalyticsListener.EventTime, reason: Int) = Unit

        @Deprecated("")
        fun onTracksChanged(
            eventTime: AnalyticsListener.EventTime,
            trackGroups: TrackGroupArray,
            trackSelections: TrackSelectionArray
        ) = Unit

        override fun onTracksChanged(eventTime: AnalyticsListener.EventTime, tracks: Tracks) {}

        override fun onUpstreamDiscarded(eventTime: AnalyticsListener.EventTime, mediaLoadData: MediaLoadData) = Unit

        override fun onVideoCodecError(eventTime: AnalyticsListener.EventTime, videoCodecError: Exception) = Unit

        @Deprecated("")
        override fun onVideoDecoderInitialized(
            eventTime: AnalyticsListener.EventTime,
            decoderName: String,
            initializationDurationMs: Long
        ) = Unit

        override fun onVideoDecoderReleased(eventTime: AnalyticsListener.EventTime, decoderName: String) = Unit

        override fun onVideoDisabled(eventTime: AnalyticsListener.EventTime, decoderCounters: DecoderCounters) = Unit

        override fun onVideoEnabled(eventTime: AnalyticsListener.EventTime, decoderCounters: DecoderCounters) = Unit

        override fun onVideoFrameProcessingOffset(
            eventTime: AnalyticsListener.EventTime,
            totalProcessingOffsetUs: Long,
            frameCount: Int
        ) = Unit

        @Deprecated("")
        override fun onVideoInputFormatChanged(eventTime: AnalyticsListener.EventTime, format: Format) = Unit

        @Deprecated("")
        override fun onVideoSizeChanged(
            eventTime: AnalyticsListener.EventTime,
            width: Int,
            height: Int,
            unappliedRotationDegrees: Int,
            pixelWidthHeightRatio: Float
        ) = Unit

        override fun onVolumeChanged(eventTime: AnalyticsListener.EventTime, volume: Float) = Unit

        override fun onAudioDecoderInitialized(
            eventTime: AnalyticsListener.EventTime,
            decoderName: String,
            initializedTimestampMs: Long,
            initializationDurationMs: Long
        ) = Unit

        override fun onAudioInputFormatChanged(
            eventTime: AnalyticsListener.EventTime,
            format: Format,
            decoderReuseEvaluation: DecoderReuseEvaluation?
        ) = Unit

        override fun onDrmSessionAcquired(eventTime: AnalyticsListener.EventTime, state: Int) = Unit

        override fun onPositionDiscontinuity(
            eventTime: AnalyticsListener.EventTime,
            oldPosition: Player.PositionInfo,
            newPosition: Player.PositionInfo,
            reason: Int
        ) = Unit

        override fun onVideoDecoderInitialized(
            eventTime: AnalyticsListener.EventTime,
            decoderName: String,
            initializedTimestampMs: Long,
            initializationDurationMs: Long
        ) = Unit

        /**
         * Logged on each video input format change. A bitrate of Format.NO_VALUE (-1) logs -1 bps
         * and 0 kbps.
         */
        override fun onVideoInputFormatChanged(
            eventTime: AnalyticsListener.EventTime,
            format: Format,
            decoderReuseEvaluation: DecoderReuseEvaluation?
        ) {
            // Same arithmetic on format.bitrate: 800_500 logs 800 kbps.
            format.bitrate.also {
                Companion.logD("Current Track Bitrate: $it bps (${it / 1000} kbps)") // No I18N
            }
        }

        override fun onVideoSizeChanged(eventTime: AnalyticsListener.EventTime, videoSize: VideoSize) = Unit
    }
}
