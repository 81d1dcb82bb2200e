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
import java.util.Collections
import java.util.concurrent.CopyOnWriteArraySet
import java.util.concurrent.Executors
import unnamed.a27
import unnamed.a47
import unnamed.ag4
import unnamed.ai1
import unnamed.ak
import unnamed.anf
import unnamed.aof
import unnamed.b6c
import unnamed.bg4
import unnamed.bj5
import unnamed.bof
import unnamed.bsb
import unnamed.byb
import unnamed.c84
import unnamed.de4
import unnamed.die
import unnamed.dr8
import unnamed.ecg
import unnamed.eg9
import unnamed.ehe
import unnamed.f47
import unnamed.f49
import unnamed.fif
import unnamed.fv3
import unnamed.g3e
import unnamed.geh
import unnamed.gf9
import unnamed.hif
import unnamed.hy0
import unnamed.i0f
import unnamed.irb
import unnamed.j5a
import unnamed.j64
import unnamed.jf9
import unnamed.jj1
import unnamed.jz4
import unnamed.kmi
import unnamed.knf
import unnamed.l07
import unnamed.l5e
import unnamed.l7
import unnamed.lh4
import unnamed.lz4
import unnamed.m07
import unnamed.md4
import unnamed.mh4
import unnamed.mib
import unnamed.mrb
import unnamed.nf4
import unnamed.ni4
import unnamed.nl4
import unnamed.nz4
import unnamed.oah
import unnamed.of9
import unnamed.om4
import unnamed.pah
import unnamed.qb9
import unnamed.qi7
import unnamed.qv3
import unnamed.rf4
import unnamed.rf9
import unnamed.ri4
import unnamed.rrb
import unnamed.rv3
import unnamed.rw7
import unnamed.s64
import unnamed.sk1
import unnamed.srb
import unnamed.sv8
import unnamed.tig
import unnamed.u5c
import unnamed.vh9
import unnamed.wd4
import unnamed.wf6
import unnamed.wf9
import unnamed.wg4
import unnamed.xj
import unnamed.xrb
import unnamed.xwc
import unnamed.y91
import unnamed.yj2
import unnamed.yk0
import unnamed.z39
import unnamed.zf9
import unnamed.zh1
import unnamed.zj
import unnamed.zrb

@Suppress("unused")
class MediaPlayerController(
    private val context: Context
) {

    private var cacheDataSourceFactory: sk1? = null
    private var cacheDirectory: File? = null
    private var downloadManager: lz4? = null
    private var exoScope: qv3? = null
    private var hlsPlaylistParserFactory: ZHlsPlaylistParserFactory? = null
    private var listener: MediaPlayerListener? = null
    private var player: pah? = null
    private var positionUpdateJob: rw7? = null
    private var seekInProgress: Boolean = false
    private var videoTextureView: TextureView? = null
    private var mediaItems: MutableList<Uri> = ArrayList()
    private var mediaSources: MutableList<vh9> = ArrayList()
    private var exoPlayerListener: ExoPlayerListener = ExoPlayerListener()
    private var exoPlayerAnalyticsListener: ExoPlayerAnalyticsListener = ExoPlayerAnalyticsListener()
    /**
     * The thread starts as soon as the controller is constructed. Its looper backs both
     * exoDispatcher and the player (builder.i). The hashCode in the name tells apart the threads
     * of different controllers.
     */
    private var exoThread: HandlerThread =
        HandlerThread("Exo-Thread-${hashCode()}", Process.THREAD_PRIORITY_FOREGROUND).apply { start() }
    private var exoLooper: Looper = exoThread.looper
    private val exoDispatcher: m07 = l07(Handler(exoLooper), "Exo-Handler-${hashCode()}", false)
    private val databaseProvider: die by lazy { die(context) }
    private var resetToDefaultPositionOnEnd: Boolean = true
    private var enableCaching: Boolean = true
    private var cookieManager: CookieManager = CookieManager().apply {
        setCookiePolicy(CookiePolicy.ACCEPT_ORIGINAL_SERVER)
    }
    private var httpDataSourceFactory: mh4
    private var mediaDataSourceFactory: rf4? = null

    init {
        httpDataSourceFactory = mh4().apply {
            // "?" is kept if the package lookup fails.
            var appVersionName: String? = "?" // No I18N
            try {
                val packageName = context.packageName
                appVersionName = context.packageManager.getPackageInfo(packageName, 0).versionName
            } catch (e: PackageManager.NameNotFoundException) {
            }
            val appRelease = Build.VERSION.RELEASE
            b = "ExampleStreamKit/$appVersionName (Linux;Android $appRelease) ExoPlayerLib/2.16.1" // No I18N
            c = 8000
            d = 8000
            e = true
        }
        if (CookieHandler.getDefault() !== cookieManager) {
            // This makes the manager the process-wide default CookieHandler, used by every
            // HttpURLConnection in the app. Each new controller replaces the default with its own
            // manager.
            CookieHandler.setDefault(cookieManager)
        }
        mediaDataSourceFactory = rf4(this.context, httpDataSourceFactory)
        // At construction cacheDirectory is still null, so with caching enabled this call only
        // logs the warning. The cache is built by a later initCache from setEnableCaching or
        // startDownload, after setCacheDirectory. mediaDataSourceFactory must be assigned before
        // any initCache, which reads it with !!.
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
     * @return The launched [rw7], or null if the scope is not created yet.
     */
    private fun exoScope(dispatcher: fv3 = exoDispatcher, block: suspend qv3.() -> Unit): rw7? =
        exoScope?.let { scope -> kmi.F(scope, dispatcher, null, block, 2) }

    /**
     * Builds and returns a media source from the given URI and content type
     *
     * @param uri - The URI of the media source
     * @param contentType - The content type of the media source (optional)
     *
     * @return A [vh9] instance that represents the media source
     */
    private fun buildMediaSource(uri: Uri?, contentType: Int? = null): vh9 {

        // Get media type (dash/ss/hls/progressive) to build suitable media source
        val mediaType: Int = contentType ?: ecg.B(uri)
        // mediaType is the explicit contentType, or the value ecg.B infers from the uri. Only 0,
        // 1, 2 and 4 are handled; 3 or any other value throws IllegalArgumentException.
        return when (mediaType) {

            // DASH
            0 -> {
                // Cleared for every non-HLS source. updateHlsBaseUrl requires it, so it only works
                // when the most recently built source was HLS. In a mixed playlist the last item
                // built decides.
                hlsPlaylistParserFactory = null
                // Media chunks go through the cache when a cache factory exists. The manifest
                // factory below is always mediaDataSourceFactory, never the cache.
                val dataSourceFactory: c84 = cacheDataSourceFactory ?: mediaDataSourceFactory!!
                val chunkSourceFactory = nf4(dataSourceFactory)
                val manifestDataSourceFactory = mediaDataSourceFactory
                val factory = DashMediaSource.Factory(chunkSourceFactory, manifestDataSourceFactory)
                val clippingBuilder = gf9()
                // A null uri gives a null configuration here, and the !! below turns that into a
                // NullPointerException. Callers must pass a uri.
                val localConfiguration = if (uri != null) {
                    rf9(uri, "application/dash+xml", null, Collections.emptyList(), null, qi7.of())
                } else {
                    null
                }
                // -9223372036854775807L is Long.MIN_VALUE + 1 and -3.4028235E38f is
                // -Float.MAX_VALUE. The code treats the long as "no value": needsTargetLiveOffset
                // tests for it, and the position getters return it when there is no player.
                val liveConfiguration = of9(
                    -9223372036854775807L, -9223372036854775807L, -9223372036854775807L,
                    -3.4028235E38f, -3.4028235E38f
                )
                var mediaItem = wf9("", jf9(clippingBuilder), localConfiguration, liveConfiguration, eg9.H)
                val targetLiveOffset = factory.d
                localConfiguration!!
                var manifestParser: mib = j64()
                // Stream keys on the item win over the factory's defaults. When any are in effect,
                // the manifest parser is wrapped by bj5 with them.
                val streamKeys = if (localConfiguration.c.isEmpty()) factory.f else localConfiguration.c
                if (streamKeys.isNotEmpty()) {
                    manifestParser = bj5(manifestParser, 4, streamKeys, false)
                }
                // The item is rebuilt only when the keys came from the factory, or when the
                // factory has a target live offset the item lacks. Otherwise it is passed on
                // unchanged.
                val needsStreamKeys = localConfiguration.c.isEmpty() && streamKeys.isNotEmpty()
                val needsTargetLiveOffset =
                    liveConfiguration.a == -9223372036854775807L && targetLiveOffset != -9223372036854775807L
                if (needsStreamKeys || needsTargetLiveOffset) {
                    val builder = mediaItem.a()
                    if (needsStreamKeys) {
                        builder.f(streamKeys)
                    }
                    if (needsTargetLiveOffset) {
                        val liveBuilder = liveConfiguration.a()
                        liveBuilder.a = targetLiveOffset
                        builder.j = liveBuilder.a().a()
                    }
                    mediaItem = builder.a()
                }
                s64(
                    mediaItem, manifestDataSourceFactory, manifestParser, chunkSourceFactory,
                    factory.b, factory.a.d(mediaItem), factory.c, factory.e
                )
            }

            // SmoothStreaming
            1 -> {
                hlsPlaylistParserFactory = null
                val dataSourceFactory: c84 = cacheDataSourceFactory ?: mediaDataSourceFactory!!
                val chunkSourceFactory = nf4(dataSourceFactory)
                val manifestDataSourceFactory = mediaDataSourceFactory
                val factory = SsMediaSource.Factory(chunkSourceFactory, manifestDataSourceFactory)
                val clippingBuilder = gf9()
                val localConfiguration = if (uri != null) {
                    rf9(uri, "application/vnd.ms-sstr+xml", null, Collections.emptyList(), null, qi7.of())
                } else {
                    null
                }
                val liveConfiguration = of9(
                    -9223372036854775807L, -9223372036854775807L, -9223372036854775807L,
                    -3.4028235E38f, -3.4028235E38f
                )
                var mediaItem = wf9("", jf9(clippingBuilder), localConfiguration, liveConfiguration, eg9.H)
                localConfiguration!!
                val defaultManifestParser = rrb(13)
                val streamKeys = if (localConfiguration.c.isNotEmpty()) localConfiguration.c else factory.e
                val manifestParser: mib = if (streamKeys.isNotEmpty()) {
                    bj5(defaultManifestParser, 4, streamKeys, false)
                } else {
                    defaultManifestParser
                }
                if (localConfiguration.c.isEmpty() && streamKeys.isNotEmpty()) {
                    val builder = mediaItem.a()
                    builder.f(streamKeys)
                    mediaItem = builder.a()
                }
                ehe(
                    mediaItem, manifestDataSourceFactory, manifestParser, chunkSourceFactory,
                    factory.a, factory.b.d(mediaItem), factory.c, factory.d
                )
            }

            // HLS
            2 -> {
                // A fresh parser factory is made on every HLS build. A base URL set through
                // updateHlsBaseUrl therefore does not carry over when the source is rebuilt, for
                // example by setVideoClipPositions.
                hlsPlaylistParserFactory = ZHlsPlaylistParserFactory()
                val dataSourceFactory: c84 = cacheDataSourceFactory ?: mediaDataSourceFactory!!
                val factory = HlsMediaSource.Factory(dataSourceFactory)
                factory.h = true
                val customParserFactory: f47? = hlsPlaylistParserFactory
                factory.c = customParserFactory ?: zh1(11)
                val clippingBuilder = gf9()
                val localConfiguration = if (uri != null) {
                    rf9(uri, "application/x-mpegURL", null, Collections.emptyList(), null, qi7.of())
                } else {
                    null
                }
                val liveConfiguration = of9(
                    -9223372036854775807L, -9223372036854775807L, -9223372036854775807L,
                    -3.4028235E38f, -3.4028235E38f
                )
                var mediaItem = wf9("", jf9(clippingBuilder), localConfiguration, liveConfiguration, eg9.H)
                localConfiguration!!
                var playlistParserFactory: f47 = factory.c
                val streamKeys = if (localConfiguration.c.isEmpty()) factory.j else localConfiguration.c
                if (streamKeys.isNotEmpty()) {
                    playlistParserFactory = bj5(playlistParserFactory, 3, streamKeys, false)
                }
                if (localConfiguration.c.isEmpty() && streamKeys.isNotEmpty()) {
                    val builder = mediaItem.a()
                    builder.f(streamKeys)
                    mediaItem = builder.a()
                }
                val drmSessionManager = factory.f.d(mediaItem)
                val loadErrorHandlingPolicy = factory.g
                val playlistTracker = lh4(factory.a, loadErrorHandlingPolicy, playlistParserFactory)
                a47(
                    mediaItem, factory.a, factory.b, factory.e, drmSessionManager, loadErrorHandlingPolicy,
                    playlistTracker, factory.k, factory.h, factory.i
                )
            }

            // Progressive
            4 -> {
                hlsPlaylistParserFactory = null
                val dataSourceFactory: c84 = cacheDataSourceFactory ?: mediaDataSourceFactory!!
                val extractorsFactory = wg4()
                synchronized(extractorsFactory) {
                    extractorsFactory.a = true
                }
                val progressiveExtractorFactory = qb9(extractorsFactory, 15)
                val drmSessionManagerProvider = l7(3)
                val loadErrorHandlingPolicy = ai1(11)
                val clippingBuilder = gf9()
                val localConfiguration = if (uri != null) {
                    rf9(uri, null, null, Collections.emptyList(), null, qi7.of())
                } else {
                    null
                }
                val liveConfiguration = of9(
                    -9223372036854775807L, -9223372036854775807L, -9223372036854775807L,
                    -3.4028235E38f, -3.4028235E38f
                )
                val mediaItem = wf9("", jf9(clippingBuilder), localConfiguration, liveConfiguration, eg9.H)
                localConfiguration!!
                u5c(
                    mediaItem, dataSourceFactory, progressiveExtractorFactory,
                    drmSessionManagerProvider.d(mediaItem), loadErrorHandlingPolicy
                )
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

        // Each resource is created only while its field is null, so repeated calls keep the first
        // cache, factory and download manager. Turning caching off later does not clear them, and
        // buildMediaSource keeps preferring cacheDataSourceFactory while it is set.
        if (enableCaching && cacheDirectory != null) {
            if (cache == null) {
                cache = getMediaCache(context, cacheDirectory!!)
            }
            if (cacheDataSourceFactory == null) {
                // Captures the current cache and mediaDataSourceFactory. Reassigning either field
                // later does not reach this factory.
                cacheDataSourceFactory = sk1().apply {
                    b = jj1(23)
                    a = cache!!
                    c = mediaDataSourceFactory!!
                }
            }
            if (downloadManager == null) {
                val downloadIndex = ag4(databaseProvider)
                val downloaderFactory = bg4(
                    cacheDataSourceFactory!!,
                    Executors.newCachedThreadPool()
                )
                val manager = lz4(context, downloadIndex, downloaderFactory)
                manager.e(xwc(0))
                // Allow up to 10 parallel downloads
                if (manager.j != 10) {
                    manager.j = 10
                    manager.f++
                    manager.c.obtainMessage(4, 10, 0).sendToTarget()
                }
                downloadManager = manager
            }
        } else if (enableCaching && cacheDirectory == null) {
            Log.w("javaClass", "Caching is enabled but cache directory is not set hence skipping the cache.") // No I18N
        }
    }

    fun initMedia(
        mediaUris: List<Uri>,
        headers: Map<String, String> = emptyMap(),
        playWhenReady: Boolean = true
    ) {
        // An empty list is rejected here. The single-uri overload cannot receive an empty one.
        if (mediaUris.isEmpty()) throw IllegalArgumentException("Media Uris cannot be empty") // No I18N
        mediaItems.clear()
        mediaItems.addAll(mediaUris)
        httpDataSourceFactory.a(headers)
        // initPlayer only queues the player build on exoScope. preparePlayer queues its block
        // after it on the same dispatcher, so by the time that block runs, player has been
        // assigned and checkPlayerState passes. Swapping these two calls loses that ordering.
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
        mediaItems.clear()
        mediaItems.add(mediaUri)
        httpDataSourceFactory.a(headers)
        initPlayer(playWhenReady)
        // The defaults 0 and Long.MIN_VALUE both mean no clipping, since preparePlayer only clips
        // on positive values.
        preparePlayer(contentType, startPositionMs, endPositionMs)
    }

    private fun initPlayer(playWhenReady: Boolean) {
        val trackSelector = nl4(context, a27(20))

        // The previous scope is cancelled before a new one is made. This also cancels its queued
        // blocks and the position update job launched in it. The old player is released inside the
        // new block, on the player thread, before the replacement is built.
        exoScope?.let { rv3.b(it, null) }
        exoScope = rv3.a(exoDispatcher + byb.c())
        exoScope {
            (player as geh?)?.W0()
            seekInProgress = false

            val renderersFactory = l5e(context, 6)
            renderersFactory.b = true
            val builder = oah(context, renderersFactory)
            // Every builder change is preceded by a check that builder.s is still false. s is set
            // true just before geh(builder), so the builder takes no changes after that point.
            f49.A(!builder.s)
            // The player is bound to the same looper that runs the exoScope blocks.
            builder.i = exoLooper
            f49.A(!builder.s)
            builder.e = ri4(trackSelector, 4)

            // Validate the buffer durations of the load control
            ni4.a("bufferForPlaybackMs", 0, 0, "0")
            ni4.a("bufferForPlaybackAfterRebufferMs", 0, 0, "0")
            ni4.a("minBufferMs", 2000, 0, "bufferForPlaybackMs")
            ni4.a("minBufferMs", 2000, 0, "bufferForPlaybackAfterRebufferMs")
            ni4.a("maxBufferMs", 31000, 2000, "minBufferMs")
            ni4.a("backBufferDurationMs", 30000, 0, "0")
            val loadControl = ni4(de4(), 2000, 31000, 0, 0, true, 30000, true)
            f49.A(!builder.s)
            builder.f = ri4(loadControl, 5)
            f49.A(!builder.s)
            builder.s = true

            val exoPlayer = geh(builder)
            exoPlayer.E = false
            // Applies a view that setVideoTextureView stored before this player existed.
            exoPlayer.O(videoTextureView)
            exoPlayer.d1()
            val playerImpl = exoPlayer.f
            // Posts the message at most once per player, and only while internalPlayer.z is false
            // and internalPlayer.i is alive. Both conditions are checked under internalPlayer's
            // lock.
            if (!playerImpl.z) {
                playerImpl.z = true
                val internalPlayer = playerImpl.h
                synchronized(internalPlayer) {
                    if (!internalPlayer.z && internalPlayer.i.isAlive) {
                        val handler = internalPlayer.h
                        val message = i0f.b()
                        message.a = handler.a.obtainMessage(13, 1, 0)
                        message.b()
                    }
                }
            }
            exoPlayer.A(playWhenReady)
            exoPlayer.C(exoPlayerListener)
            val analyticsListeners = exoPlayer.j.f
            if (!analyticsListeners.g) {
                analyticsListeners.d.add(dr8(exoPlayerAnalyticsListener))
            }
            // Assigned last, so other threads see null until the player is fully configured.
            player = exoPlayer
        }
    }

    private fun preparePlayer(
        contentType: Int? = null,
        startPosition: Long = -1L,
        endPosition: Long = -1L
    ) {
        exoScope {

            checkPlayerState()

            // Prepare the player with the media items
            if (mediaItems.size == 1) {
                val uri = mediaItems[0]
                // startDownload runs initCache first. With caching on and a directory set,
                // cacheDataSourceFactory therefore exists before buildMediaSource chooses between
                // it and mediaDataSourceFactory. The multi-item branch skips this; those items
                // start downloading from onMediaItemTransition.
                startDownload(uri)
                var mediaSource = buildMediaSource(uri, contentType)
                // Clip bounds arrive in milliseconds and are passed in microseconds, and only
                // positive values count. Example: start 1500 and end 0 give yj2(source, 1_500_000,
                // Long.MIN_VALUE), a clip from 1.5 s with no end. initMedia's defaults (0 and
                // Long.MIN_VALUE) and these defaults (-1) all skip clipping.
                if (startPosition > 0L || endPosition > 0L) {
                    mediaSource = yj2(
                        mediaSource,
                        if (startPosition > 0L) startPosition * 1000 else 0L,
                        if (endPosition > 0L) endPosition * 1000 else Long.MIN_VALUE
                    )
                }
                val exoPlayer = player!! as geh
                exoPlayer.d1()
                exoPlayer.f.c1(Collections.singletonList(mediaSource))
            } else {
                val sources = ArrayList<vh9>()
                for (i in 0 until mediaItems.size) {
                    sources.add(buildMediaSource(mediaItems[i], contentType))
                }
                val exoPlayer = player!! as geh
                exoPlayer.d1()
                exoPlayer.f.c1(sources)
            }
            (player!! as geh).a()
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
        listener: jz4? = null,
    ) {
        // Does nothing when caching is off, and queues nothing while downloadManager is null, that
        // is, until a cache directory has been set. Headers go to the same httpDataSourceFactory
        // that playback requests use. The request id is uri.toString(), so a given uri always maps
        // to the same id.
        if (enableCaching) {
            // Initialize caching resources
            initCache()

            // Set custom headers (if provided)
            if (headers != null) httpDataSourceFactory.a(headers)

            // Add listener (if provided)
            if (listener != null) downloadManager?.e?.add(listener)

            // Start the downloading
            downloadManager?.let { manager ->
                val request = nz4(uri.toString(), uri, null, qi7.of(), null, null, null)
                manager.f++
                manager.c.obtainMessage(6, 0, 0, request).sendToTarget()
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
        // An existing job is kept unless forceLaunch is set. stopPositionUpdates nulls the field,
        // so the next Ready state starts a fresh job.
        if (currentJob != null && !forceLaunch) return

        // Cancel any existing job before starting a new one.
        currentJob?.e(null)
        // With no scope, no job starts and positionUpdateJob stays null. The loop runs in the
        // scope's own context, so onPlayerPositionChanged is not routed through z39.a like the
        // other listener callbacks. At one update per 50 ms this is about 20 per second.
        positionUpdateJob = exoScope?.let { scope ->
            kmi.F(scope, null, null, {

                // Keep sending updates until the coroutine is cancelled.
                while (rv3.d(this)) {

                    // The percentage is computed in Double: 30_000 of 120_000 ms gives 25.0. A
                    // duration of 0 yields NaN or Infinity instead of an exception.
                    if (isPlaying) {

                        // Notify the listener of the current position and buffered position.
                        getListener()?.onPlayerPositionChanged(
                            currentPosition = getCurrentPosition(),
                            bufferedPosition = bufferedPosition,
                            duration = duration,
                            positionPercentage = getCurrentPosition().toDouble() / duration * 100
                        )

                        // Delay for 50ms before sending the next update.
                        om4.b(50L)

                    } else {

                        // Nothing to emit while not playing
                        b6c.t()

                    }
                }
            }, 3)
        }
    }

    /**
     * Stops the emission of media current position, buffered position, and duration updates.
     */
    private fun stopPositionUpdates() {
        positionUpdateJob?.e(null)
        positionUpdateJob = null
    }

    /**
     * These getters read player directly, without exoScope, and return Long.MIN_VALUE + 1 when
     * there is none.
     */
    val bufferedDuration: Long
        get() = (player as geh?)?.n() ?: -9223372036854775807L

    val bufferedPosition: Long
        get() {
            val currentPlayer = player ?: return -9223372036854775807L
            val exoPlayer = currentPlayer as geh
            exoPlayer.d1()
            val playerImpl = exoPlayer.f
            if (playerImpl.l()) {
                val playbackInfo = playerImpl.E
                if (playbackInfo.k == playbackInfo.b) {
                    return ecg.Q(playerImpl.E.q)
                }
                return playerImpl.getDuration()
            }
            return playerImpl.r0()
        }

    internal fun getCacheDataSourceFactory(): sk1? {
        return cacheDataSourceFactory
    }

    internal fun setCacheDataSourceFactory(cacheDataSourceFactory: sk1?) {
        this.cacheDataSourceFactory = cacheDataSourceFactory
    }

    fun getCacheDirectory(): File? {
        return cacheDirectory
    }

    /**
     * Only stored. Nothing is created until initCache runs from setEnableCaching or startDownload.
     */
    fun setCacheDirectory(cacheDirectory: File?) {
        this.cacheDirectory = cacheDirectory
    }

    val currentManifest: Any?
        get() {
            val currentPlayer = player ?: return null
            val basePlayer = currentPlayer as hy0
            val timeline = basePlayer.J()
            // Null when there is no player or the timeline is empty.
            if (timeline.p()) return null
            return timeline.m(basePlayer.l0(), basePlayer.b as fif, 0L).d
        }

    fun getCurrentPeriodIndex(): Int = (player as geh?)?.X() ?: 0

    fun getCurrentPosition(): Long = (player as geh?)?.getCurrentPosition() ?: -9223372036854775807L

    fun getCurrentTimeline(): hif = (player as geh?)?.J() ?: hif.a

    val duration: Long
        get() = (player as geh?)?.getDuration() ?: -9223372036854775807L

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
     * Throws without a player. Returns true as soon as one group's c equals 1, and false when
     * there are no groups.
     */
    fun hasAudioTrack(): Boolean {
        checkPlayerState()
        val trackGroups = (player as geh?)?.I()?.a
        if (trackGroups != null) {
            if (trackGroups.isEmpty()) return false
            for (trackGroup in trackGroups) {
                if ((trackGroup as aof).c == 1) return true
            }
        }
        return false
    }

    /**
     * With no player, null == 0f is false, so this reports unmuted.
     */
    val isMuted: Boolean
        get() = (player as geh?)?.B == 0f

    /**
     * False without a player. Needs both h() == 3 and S().
     */
    val isPlaying: Boolean
        get() = (player as geh?)?.h() == 3 && (player as geh?)?.S() == true

    fun mute(mute: Boolean) {
        exoScope {
            checkPlayerState()
            (player as geh?)?.b1(if (mute) 0f else 1f)
        }
    }

    fun pause() {
        exoScope {
            checkPlayerState()
            (player as geh?)?.A(false)
        }
    }

    fun play() {
        exoScope {
            checkPlayerState()
            (player as geh?)?.A(true)
        }
    }

    fun release() {
        seekInProgress = false
        exoScope {
            val mediaCache = cache
            if (mediaCache != null) {
                synchronized(mediaCache) {
                    // The cache is closed at most once. h guards entry, and the finally block sets
                    // it even when storing the index fails; that failure is only logged.
                    if (!mediaCache.h) {
                        mediaCache.e.clear()
                        mediaCache.o()
                        try {
                            mediaCache.c.p()
                        } catch (e: IOException) {
                            y91.w("SimpleCache", "Storing index file failed", e) // No I18N
                        } finally {
                            g3e.q(mediaCache.a)
                            mediaCache.h = true
                        }
                    }
                }
            }
            // Nulling cache lets the next initCache create a new one.
            cache = null
            downloadManager?.c()
            // The scope is cancelled from inside its own block. Cancellation only takes effect at
            // a suspension point, so the lines below still run and release the player. Afterwards
            // every exoScope call is dropped until initMedia creates a new scope.
            exoScope?.let { rv3.b(it, null) }
            exoScope = null
            (player as geh?)?.W0()
            player = null
        }
    }

    fun restartPlayback() {
        seekInProgress = false
        exoScope {
            (player as geh?)?.a()
        }
    }

    /**
     * The listener hears the target position before the seek is issued, and only when it lies in
     * 0..duration; out-of-range positions still reach the player. Example: 45_000 of 90_000 ms
     * reports 50.0.
     */
    fun seekTo(position: Long) {
        exoScope {

            checkPlayerState()

            if ((player!! as hy0).E0()) {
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
                val exoPlayer = player!! as geh
                exoPlayer.Q((player!! as geh).l0(), position)
            }
        }
    }

    /**
     * Runs on the caller's thread without exoScope, so it throws IllegalStateException until the
     * initPlayer block has set player. onPlaybackStateChanged calls it inside an exoScope block.
     * The position passed is Long.MIN_VALUE + 1.
     */
    fun seekToDefaultPosition() {

        checkPlayerState()

        val basePlayer: bsb = player!! as hy0
        basePlayer.Q(basePlayer.l0(), -9223372036854775807L)
    }

    fun setAudioAttributes(attributes: yk0) {
        exoScope {
            checkPlayerState()
            val exoPlayer = player!! as geh
            val usage = attributes.c
            // Audio focus is handled only for media and game usages
            val handleAudioFocus = usage == 1 || usage == 14
            val audioFocusManager = exoPlayer.l
            exoPlayer.d1()
            if (!exoPlayer.F) {
                if (!ecg.a(exoPlayer.A, attributes)) {
                    exoPlayer.A = attributes
                    exoPlayer.Y0(1, 3, attributes)
                    exoPlayer.m.d(ecg.y(attributes.c))
                    exoPlayer.j.onAudioAttributesChanged(attributes)
                    for (playerListener in exoPlayer.i as CopyOnWriteArraySet<xrb>) {
                        playerListener.onAudioAttributesChanged(attributes)
                    }
                }
                audioFocusManager.b(if (handleAudioFocus) attributes else null)
                val playWhenReady = exoPlayer.S()
                val playerCommand = audioFocusManager.d(exoPlayer.h(), playWhenReady)
                exoPlayer.c1(playerCommand, if (playWhenReady && playerCommand != 1) 2 else 1, playWhenReady)
            }
        }
    }

    /**
     * Enabling runs initCache, so set the cache directory first.
     */
    fun setEnableCaching(value: Boolean) {
        enableCaching = value
        initCache()
    }

    fun setHandleAudioBecomingNoisy(handleAudioBecomingNoisy: Boolean) {
        exoScope {
            checkPlayerState()
            val exoPlayer = player!! as geh
            exoPlayer.d1()
            if (!exoPlayer.F) {
                exoPlayer.k.x(handleAudioBecomingNoisy)
            }
        }
    }

    fun setListener(listener: MediaPlayerListener?) {
        this.listener = listener
    }

    fun setPlaybackSpeed(speed: Float) {
        exoScope {
            checkPlayerState()
            // Thrown inside the block, so a non-positive speed fails in the coroutine, not at the
            // call site. The second parameter is kept from the current b().b.
            require(speed > 0f) { "Playback speed must be greater than 0." } // No I18N
            (player as hy0?)?.let { basePlayer ->
                basePlayer.c(mrb(speed, basePlayer.b().b))
            }
        }
    }

    fun setResetToDefaultPositionOnEnd(reset: Boolean) {
        this.resetToDefaultPositionOnEnd = reset
    }

    /**
     * Runs synchronously on the caller's thread. While true, the player gets A(false), as in
     * pause(), and onPause callbacks are suppressed. Setting it back to false calls A(true)
     * whatever the state was before.
     */
    fun setSeekInProgress(inProgress: Boolean) {
        checkPlayerState()
        seekInProgress = inProgress
        (player!! as geh).A(!inProgress)
    }

    /**
     * The rebuilt source always gets a null contentType, so its type is inferred from the uri even
     * if initMedia received an explicit one. startDownload is also called again for the item.
     */
    fun setVideoClipPositions(startPosition: Long, endPosition: Long) {
        if (mediaItems.size != 1)
            error("Clipping positions not supported when there are more than 1 items in playlist.") // No I18N
        preparePlayer(null, startPosition, endPosition)
    }

    /**
     * Stored so that a later initPlayer applies it to a new player.
     */
    fun setVideoTextureView(value: TextureView?) {
        this.videoTextureView = value
        exoScope {
            (player as geh?)?.O(value)
        }
    }

    fun setVolume(volume: Float) {
        exoScope {
            checkPlayerState()
            (player as geh?)?.b1(volume)
        }
    }

    fun stop(reset: Boolean = false) {
        exoScope {
            checkPlayerState()

            (player as geh?)?.A(false)
            (player as geh?)?.let { exoPlayer ->
                exoPlayer.d1()
                exoPlayer.l.d(1, exoPlayer.S())
                exoPlayer.f.e1(null)
                exoPlayer.D = Collections.emptyList()
            }

            if (reset) (player as hy0?)?.V()

            kmi.Z(z39.a) {
                listener?.onStop()
            }
        }
    }

    /**
     * Checked on the caller's thread. Fails until player exists, and unless the last built source
     * was HLS.
     */
    fun updateHlsBaseUrl(baseUrl: String, appendExistingPath: Boolean = true) {
        checkPlayerState()
        require(hlsPlaylistParserFactory != null)
        hlsPlaylistParserFactory?.setCustomBaseUri(baseUrl, appendExistingPath)
    }

    companion object

    interface MediaPlayerListener {
        fun isLoadingChanged(isLoading: Boolean) {}

        fun onDownstreamFormatChanged(
            eventTime: xj,
            mediaLoadData: zf9
        ) {
        }

        fun onEnded() {}

        fun onError(error: Exception) {}

        fun onFirstFrameRendered() {}

        fun onIsLoadingChanged(
            eventTime: xj,
            loading: Boolean
        ) {
        }

        fun onLoadCanceled(
            eventTime: xj,
            loadEventInfo: sv8,
            mediaLoadData: zf9
        ) {
        }

        fun onLoadCompleted(
            eventTime: xj,
            loadEventInfo: sv8,
            mediaLoadData: zf9
        ) {
        }

        fun onLoadError(
            eventTime: xj,
            loadEventInfo: sv8,
            mediaLoadData: zf9,
            error: IOException,
            wasCanceled: Boolean
        ) {
        }

        fun onLoadStarted(
            eventTime: xj,
            loadEventInfo: sv8,
            mediaLoadData: zf9
        ) {
        }

        fun onMediaMetadataChanged(metadata: eg9) {}

        fun onMetadata(metadata: j5a) {}

        fun onPause() {}

        fun onPlay() {}

        fun onPlayerIdle() {}

        fun onPlayerPositionChanged(
            currentPosition: Long,
            bufferedPosition: Long,
            duration: Long,
            positionPercentage: Double
        ) {
        }

        fun onPlaylistMetadataChanged(metadata: eg9) {}

        fun onReady() {}

        fun onStop() {}

        fun onTimelineChanged(
            timeline: hif,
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

    inner class ExoPlayerListener : xrb {

        @Deprecated("")
        override fun onLoadingChanged(isLoading: Boolean) {
        }

        override fun onMediaItemTransition(
            mediaItem: wf9?,
            reason: Int
        ) {
            // Each playlist item starts downloading when playback moves to it. For single-item
            // playback, preparePlayer starts the download.
            mediaItem?.d?.h?.let { startDownload(it) }
        }

        /**
         * onPlay and onPause may also come from onPlayWhenReadyChanged, so a listener can receive
         * either one twice for a single change.
         */
        override fun onIsPlayingChanged(isPlaying: Boolean) {
            if (isPlaying) {
                val currentPlayer = player
                if (currentPlayer != null && (currentPlayer as hy0).F0()) {
                    exoScope(z39.a) {
                        listener?.onPlay()
                    }
                    return
                }
            }
            if (!isPlaying) {
                val currentPlayer = player
                if (currentPlayer != null && !(currentPlayer as hy0).F0() && !seekInProgress) {
                    exoScope(z39.a) {
                        listener?.onPause()
                    }
                }
            }
        }

        /**
         * Updates stop at once, while the listener is notified through z39.a.
         */
        override fun onPlayerError(error: irb) {
            exoScope(z39.a) {
                listener?.onError(error)
            }
            stopPositionUpdates()
        }

        override fun onMediaMetadataChanged(mediaMetadata: eg9) {
            exoScope(z39.a) {
                listener?.onMediaMetadataChanged(mediaMetadata)
            }
        }

        fun onPlaylistMetadataChanged(mediaMetadata: eg9) {
            exoScope(z39.a) {
                listener?.onPlaylistMetadataChanged(mediaMetadata)
            }
        }

        /**
         * isLoadingChanged is called directly on the callback's thread, unlike the callbacks
         * dispatched through z39.a.
         */
        override fun onPlaybackStateChanged(state: Int) {
            getListener()?.isLoadingChanged(state == 2)

            when (state) {
                // Idle
                1 -> {
                    exoScope(z39.a) {
                        listener?.onPlayerIdle()
                    }
                    stopPositionUpdates()
                }
                // Buffering
                2 -> stopPositionUpdates()
                // Ready
                3 -> {
                    exoScope(z39.a) {
                        listener?.onReady()
                    }
                    // A job that is still set is kept. Buffering and Idle clear it first through
                    // stopPositionUpdates.
                    startPositionUpdates()
                }
                // Ended
                4 -> exoScope {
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
            if (playWhenReady) {
                exoScope(z39.a) {
                    listener?.onPlay()
                }
            } else if (!seekInProgress) {
                exoScope(z39.a) {
                    listener?.onPause()
                }
            }
        }

        @Deprecated("")
        override fun onPositionDiscontinuity(reason: Int) = Unit

        override fun onPositionDiscontinuity(
            oldPosition: zrb,
            newPosition: zrb,
            reason: Int
        ) = Unit

        override fun onRenderedFirstFrame() {
            exoScope(z39.a) {
                listener?.onFirstFrameRendered()
            }
        }

        override fun onTimelineChanged(timeline: hif, reason: Int) {
            exoScope(z39.a) {
                listener?.onTimelineChanged(timeline, reason, currentManifest)
            }
        }

        override fun onVideoSizeChanged(videoSize: tig) {
            exoScope(z39.a) {
                listener?.onVideoSizeChanged(
                    videoWidth = videoSize.t,
                    videoHeight = videoSize.u,
                    unappliedRotationDegrees = videoSize.v,
                    pixelWidthHeightRatio = videoSize.w
                )
            }
        }

        override fun onMetadata(metadata: j5a) {
            exoScope(z39.a) {
                listener?.onMetadata(metadata)
            }
        }
    }

    inner class ExoPlayerAnalyticsListener : ak {

        override fun onAudioAttributesChanged(
            eventTime: xj,
            audioAttributes: yk0
        ) = Unit

        override fun onAudioCodecError(
            eventTime: xj,
            audioCodecError: Exception
        ) = Unit

        @Deprecated("")
        override fun onAudioDecoderInitialized(
            eventTime: xj,
            decoderName: String,
            initializationDurationMs: Long
        ) = Unit

        override fun onAudioDecoderReleased(
            eventTime: xj,
            decoderName: String
        ) = Unit

        override fun onAudioDisabled(eventTime: xj, decoderCounters: md4) = Unit

        override fun onAudioEnabled(eventTime: xj, decoderCounters: md4) = Unit

        @Deprecated("")
        override fun onAudioInputFormatChanged(eventTime: xj, format: wf6) = Unit

        override fun onAudioPositionAdvancing(eventTime: xj, playoutStartSystemTimeMs: Long) =
            Unit

        override fun onAudioSinkError(eventTime: xj, audioSinkError: Exception) = Unit

        override fun onAudioUnderrun(
            eventTime: xj,
            bufferSize: Int,
            bufferSizeMs: Long,
            elapsedSinceLastFeedMs: Long
        ) = Unit

        override fun onAvailableCommandsChanged(eventTime: xj, availableCommands: srb) = Unit

        override fun onBandwidthEstimate(
            eventTime: xj,
            totalLoadTimeMs: Int,
            totalBytesLoaded: Long,
            bitrateEstimate: Long
        ) {
            // Integer division: 2_450_000 bps logs 2450 kbps, and the remainder is dropped.
            val bitrateKbps = bitrateEstimate / 1000
            Companion.logD("Estimated bitrate: $bitrateKbps kbps") // No I18N
        }

        @Deprecated("")
        override fun onDecoderDisabled(
            eventTime: xj,
            trackType: Int,
            decoderCounters: md4
        ) = Unit

        @Deprecated("")
        override fun onDecoderEnabled(
            eventTime: xj,
            trackType: Int,
            decoderCounters: md4
        ) = Unit

        @Deprecated("")
        override fun onDecoderInitialized(
            eventTime: xj,
            trackType: Int,
            decoderName: String,
            initializationDurationMs: Long
        ) = Unit

        @Deprecated("")
        override fun onDecoderInputFormatChanged(
            eventTime: xj,
            trackType: Int,
            format: wf6
        ) = Unit

        override fun onDownstreamFormatChanged(
            eventTime: xj,
            mediaLoadData: zf9
        ) {
            exoScope(z39.a) {
                listener?.onDownstreamFormatChanged(eventTime, mediaLoadData)
            }
        }

        override fun onDroppedVideoFrames(
            eventTime: xj,
            droppedFrames: Int,
            elapsedMs: Long
        ) = Unit

        override fun onEvents(player: bsb, events: zj) = Unit

        override fun onIsLoadingChanged(eventTime: xj, loading: Boolean) {
            exoScope(z39.a) {
                listener?.onIsLoadingChanged(eventTime, loading)
            }
        }

        override fun onIsPlayingChanged(eventTime: xj, isPlaying: Boolean) = Unit

        override fun onLoadCanceled(
            eventTime: xj,
            loadEventInfo: sv8,
            mediaLoadData: zf9
        ) {
            exoScope(z39.a) {
                listener?.onLoadCanceled(eventTime, loadEventInfo, mediaLoadData)
            }
        }

        override fun onLoadCompleted(
            eventTime: xj,
            loadEventInfo: sv8,
            mediaLoadData: zf9
        ) {
            exoScope(z39.a) {
                listener?.onLoadCompleted(eventTime, loadEventInfo, mediaLoadData)
            }
        }

        override fun onLoadError(
            eventTime: xj,
            loadEventInfo: sv8,
            mediaLoadData: zf9,
            error: IOException,
            wasCanceled: Boolean
        ) {
            exoScope(z39.a) {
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
            eventTime: xj,
            loadEventInfo: sv8,
            mediaLoadData: zf9
        ) {
            exoScope(z39.a) {
                listener?.onLoadStarted(eventTime, loadEventInfo, mediaLoadData)
            }
        }

        @Deprecated("")
        override fun onLoadingChanged(eventTime: xj, isLoading: Boolean) = Unit

        override fun onMediaItemTransition(
            eventTime: xj,
            mediaItem: wf9?,
            reason: Int
        ) = Unit

        override fun onMediaMetadataChanged(
            eventTime: xj,
            mediaMetadata: eg9
        ) = Unit

        override fun onMetadata(eventTime: xj, metadata: j5a) = Unit

        override fun onPlayWhenReadyChanged(
            eventTime: xj,
            playWhenReady: Boolean,
            reason: Int
        ) = Unit

        override fun onPlaybackParametersChanged(
            eventTime: xj,
            playbackParameters: mrb
        ) = Unit

        override fun onPlaybackStateChanged(eventTime: xj, state: Int) = Unit

        override fun onPlaybackSuppressionReasonChanged(
            eventTime: xj,
            playbackSuppressionReason: Int
        ) = Unit

        override fun onPlayerError(eventTime: xj, error: irb) = Unit

        override fun onPlayerReleased(eventTime: xj) = Unit

        @Deprecated("")
        override fun onPlayerStateChanged(eventTime: xj, playWhenReady: Boolean, state: Int) = Unit

        @Deprecated("")
        override fun onPositionDiscontinuity(eventTime: xj, reason: Int) = Unit

        @Deprecated("")
        override fun onSeekProcessed(eventTime: xj) = Unit

        @Deprecated("")
        override fun onSeekStarted(eventTime: xj) = Unit

        override fun onShuffleModeChanged(eventTime: xj, shuffleModeEnabled: Boolean) = Unit

        override fun onRepeatModeChanged(eventTime: xj, repeatMode: Int) = Unit

        override fun onSkipSilenceEnabledChanged(eventTime: xj, skipSilenceEnabled: Boolean) = Unit

        override fun onSurfaceSizeChanged(eventTime: xj, width: Int, height: Int) = Unit

        override fun onTimelineChanged(eventTime: xj, reason: Int) = Unit

        @Deprecated("")
        override fun onTracksChanged(
            eventTime: xj,
            trackGroups: anf,
            trackSelections: knf
        ) = Unit

        override fun onTracksInfoChanged(eventTime: xj, tracksInfo: bof) {}

        override fun onUpstreamDiscarded(eventTime: xj, mediaLoadData: zf9) = Unit

        override fun onVideoCodecError(eventTime: xj, videoCodecError: Exception) = Unit

        @Deprecated("")
        override fun onVideoDecoderInitialized(
            eventTime: xj,
            decoderName: String,
            initializationDurationMs: Long
        ) = Unit

        override fun onVideoDecoderReleased(eventTime: xj, decoderName: String) = Unit

        override fun onVideoDisabled(eventTime: xj, decoderCounters: md4) = Unit

        override fun onVideoEnabled(eventTime: xj, decoderCounters: md4) = Unit

        override fun onVideoFrameProcessingOffset(
            eventTime: xj,
            totalProcessingOffsetUs: Long,
            frameCount: Int
        ) = Unit

        @Deprecated("")
        override fun onVideoInputFormatChanged(eventTime: xj, format: wf6) = Unit

        @Deprecated("")
        override fun onVideoSizeChanged(
            eventTime: xj,
            width: Int,
            height: Int,
            unappliedRotationDegrees: Int,
            pixelWidthHeightRatio: Float
        ) = Unit

        override fun onVolumeChanged(eventTime: xj, volume: Float) = Unit

        override fun onAudioDecoderInitialized(
            eventTime: xj,
            decoderName: String,
            initializedTimestampMs: Long,
            initializationDurationMs: Long
        ) = Unit

        override fun onAudioInputFormatChanged(
            eventTime: xj,
            format: wf6,
            decoderReuseEvaluation: wd4?
        ) = Unit

        fun onDrmSessionAcquired(eventTime: xj, state: Int) = Unit

        override fun onPositionDiscontinuity(
            eventTime: xj,
            oldPosition: zrb,
            newPosition: zrb,
            reason: Int
        ) = Unit

        override fun onVideoDecoderInitialized(
            eventTime: xj,
            decoderName: String,
            initializedTimestampMs: Long,
            initializationDurationMs: Long
        ) = Unit

        override fun onVideoInputFormatChanged(
            eventTime: xj,
            format: wf6,
            decoderReuseEvaluation: wd4?
        ) {
            // Same arithmetic on format.h: 800_500 logs 800 kbps.
            format.h.also {
                Companion.logD("Current Track Bitrate: $it bps (${it / 1000} kbps)") // No I18N
            }
        }

        override fun onVideoSizeChanged(eventTime: xj, videoSize: tig) = Unit
    }
}
