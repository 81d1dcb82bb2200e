/*
 * Holds one process-wide SimpleCache and offers companion extensions to check, remove and export
 * cached media. Every function reaches the cache through getMediaCache, so the context and
 * directory of the first caller decide which cache later calls use. saveCachedDataToFile checks
 * completeness, may start a download, then streams the bytes to a file while a
 * CacheExportTransferListener schedules the callback.
 */
@file:JvmName("MediaPlayerControllerKt")

package com.zoho.media.player

import android.content.Context
import android.net.Uri
import android.util.Log
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.database.StandaloneDatabaseProvider
import com.google.android.exoplayer2.upstream.DataSource
import com.google.android.exoplayer2.upstream.DataSpec
import com.google.android.exoplayer2.upstream.FileDataSource
import com.google.android.exoplayer2.upstream.cache.Cache
import com.google.android.exoplayer2.upstream.cache.CacheDataSink
import com.google.android.exoplayer2.upstream.cache.CacheDataSource
import com.google.android.exoplayer2.upstream.cache.ContentMetadata
import com.google.android.exoplayer2.upstream.cache.NoOpCacheEvictor
import com.google.android.exoplayer2.upstream.cache.SimpleCache
import com.zoho.media.utils.logD
import com.zoho.media.utils.logE
import java.io.File
import java.io.FileOutputStream
import java.io.OutputStream
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.withContext

@Volatile
internal var cache: SimpleCache? = null

/**
 * The fast path reads the volatile field without locking; only a null falls through to the
 * synchronized initializer.
 */
internal fun getMediaCache(context: Context, cacheDirectory: File): SimpleCache {
    if (cache != null) {
        return cache as SimpleCache
    }
    return initMediaCache(context, cacheDirectory)
}

@Synchronized
private fun initMediaCache(context: Context, cacheDirectory: File): SimpleCache {
    if (cache == null) {
        cache = SimpleCache(
            cacheDirectory,
            NoOpCacheEvictor(),
            StandaloneDatabaseProvider(context)
        )
    }
    return cache as SimpleCache
}

private fun isMediaAvailableInCache(url: String, cache: Cache): Boolean {
    val metadata = cache.getContentMetadata(url)
    val contentLength =
        ContentMetadata.getContentLength(metadata)
    val contentInCache = cache.getCachedBytes(url, 0, Long.MAX_VALUE)
    // Counts as full when at least one byte is cached and the cached bytes reach the stored
    // length. If no length is stored, the library returns C.LENGTH_UNSET (-1), so 10 cached bytes
    // pass, while 600 of 1000 fail.
    val isFullCached = contentInCache > 0 && contentInCache >= contentLength
    MediaPlayerController.logD("Full video available in cache : $isFullCached | content_length: $contentLength, content_in_cache: $contentInCache")
    return isFullCached
}

suspend fun MediaPlayerController.Companion.clearCachedMedia(
    context: Context,
    cacheDirectory: File,
    key: String
) {
    getMediaCache(context, cacheDirectory).removeResource(key)
}

suspend fun MediaPlayerController.Companion.saveCachedDataToFile(
    context: Context,
    uri: Uri,
    cacheDirectory: File,
    outputFile: File,
    headers: Map<String, String?>? = null,
    offlineOnly: Boolean = false,
    downloadCallback: (suspend () -> Unit)? = null
): CacheExportStatus = withContext(Dispatchers.IO) {
    val cache: SimpleCache = getMediaCache(context, cacheDirectory)
    var dataSource: DataSource? = null
    val isAvailable = isMediaAvailableInCache(uri.toString(), cache)
    // With offlineOnly set, missing content is not downloaded and the export reads whatever the
    // cache holds.
    if (!isAvailable && !offlineOnly) {
        MediaPlayerController.logE("Content not available in exo cache")
        MediaPlayerController(context).apply {
            setCacheDirectory(cacheDirectory)
            @Suppress("UNCHECKED_CAST")
            startDownload(uri, headers as Map<String, String>?)
            dataSource = getCacheDataSourceFactory()?.createDataSource()
        }
        downloadCallback?.invoke()
    }
    val cacheReadDataSourceFactory: DataSource =
        dataSource ?: CacheDataSource(
            cache, null, FileDataSource(), CacheDataSink(
                cache, 20 * 1024
            ), 0, null
        )
    var job = Ref.ObjectRef<Job?>()
    cacheReadDataSourceFactory.addTransferListener(
        CacheExportTransferListener(
            downloadCallback, loadingJob = job, scope = this
        )
    )
    var dataSpec = DataSpec(uri)
    var outputStream: OutputStream? = null
    return@withContext try {
        outputStream = FileOutputStream(outputFile)
        cacheReadDataSourceFactory.open(dataSpec)
        val buffer = ByteArray(1024)
        // Seeded with a non-end value only to enter the loop; read returns C.RESULT_END_OF_INPUT
        // when the data runs out, and every other count is written.
        var length = 1024
        while (length != C.RESULT_END_OF_INPUT) {
            length = cacheReadDataSourceFactory.read(buffer, 0, buffer.size)
            if (length != C.RESULT_END_OF_INPUT) {
                outputStream.write(buffer, 0, length)
            }
        }

        CacheExportStatus.Success
    } catch (e: Exception) {
        MediaPlayerController.logD("Exo Cache export failed | exception: ${Log.getStackTraceString(e)}")
        CacheExportStatus.Failed
    } finally {
        // Wrapped so an error while closing the source does not skip closing the output file.
        runCatching { cacheReadDataSourceFactory.close() }
        outputStream?.flush()
        outputStream?.close()
    }
}


suspend fun MediaPlayerController.Companion.isMediaAvailableInCache(
    context: Context,
    cacheDirectory: File,
    uri: Uri
): Boolean = isMediaAvailableInCache(uri.toString(), getMediaCache(context, cacheDirectory))
