/*
 * Lazily creates one image disk cache, stores it in MediaStrategy.sharedState and returns that
 * stored cache on later calls. The cache lives in a subdirectory of the context's cache directory,
 * and its size comes from the capacity of the underlying volume.
 */
package unnamed

import android.os.StatFs

class DiskCacheProvider(val owner: DiskCacheOwner) : Function0<ImageDiskCache> {
    override fun invoke(): ImageDiskCache {
        val companion = MediaStrategy
        val context = owner.context
        // The null check and the assignment share one lock, so concurrent first calls cannot each
        // create a cache.
        return synchronized(companion) {
            val instance = MediaStrategy.sharedState ?: run {
                val dispatchersHolder = DispatchersHolder.dispatcher
                val dispatchers = Dispatchers2.shared
                val coroutineDispatchers = CoroutineDispatchers.shared
                val bitmapConfigs = Constants.bitmapConfigs
                val cacheDir = context.cacheDir ?: throw IllegalStateException("cacheDir == null")

                cacheDir.mkdirs()
                val cacheSubDir = k0(cacheDir)
                val okioPath = OkioPath.get(cacheSubDir) ?: throw IllegalStateException("directory == null")

                // 2% of the volume size, kept between 10 MB and 250 MB
                val cacheSize = try {
                    // For example, a 64 GB volume gives 1.28 GB, which is capped at 250 MB, and a
                    // 200 MB volume gives 4 MB, which is raised to 10 MB.
                    val file = okioPath.toFile()
                    file.mkdir()
                    val statFs = StatFs(file.absolutePath)
                    (0.02 * statFs.blockCountLong * statFs.blockSizeLong).toLong().coerceIn(10485760L, 262144000L)
                } catch (e: Exception) {
                    // Any failure, such as StatFs rejecting the path, falls back to the 10 MB
                    // minimum.
                    10485760L
                }

                val uvDiskCacheProvider = RealImageDiskCache(cacheSize, coroutineDispatchers, dispatchersHolder, okioPath)
                MediaStrategy.sharedState = uvDiskCacheProvider
                uvDiskCacheProvider
            }
            instance
        }
    }
}
