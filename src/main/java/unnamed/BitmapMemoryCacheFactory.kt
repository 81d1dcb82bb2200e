/*
 * Builds a memory cache pair sized from the app's heap class. A share of the memory class,
 * converted to bytes, becomes the byte limit for the callback. The same CacheTracker is passed to
 * the callback and returned in the pair.
 */
package unnamed

import android.app.ActivityManager

class BitmapMemoryCacheFactory(private val host: CacheHost) : () -> DependencyPair {

    override fun invoke(): DependencyPair {

        val context = host.context
        val density = Constants.bitmapConfigs

        // Low-RAM devices get 15% of the heap and others 20%; any exception while reaching
        // ActivityManager falls back to 20%.
        val fraction = try {
            val memoryClass = context.getSystemService(ActivityManager::class.java)!!

            when {
                memoryClass.isLowRamDevice -> 0.15
                else -> 0.2
            }
        } catch (e: Exception) { 0.2 }

        val expectedMemory = CacheTracker()
        val byteLimit = when {
            fraction > 0.0 -> {
                val metricsDensity = Constants.bitmapConfigs

                val l = try {
                    val service = context.getSystemService(ActivityManager::class.java)!!

                    when {
                        // largeHeap requested in the manifest
                        context.applicationInfo.flags and 1_048_576 != 0 -> service.largeMemoryClass
                        else -> service.memoryClass
                    }
                } catch (e: Exception) { 256 }

                // Converts megabytes to bytes; a memory class of 256 at 0.2 gives 268,435,456 *
                // 0.2, truncated to 53,687,091 bytes.
                val expected = l * 1024.0 * 1024.0

                (expected * fraction).toInt()
            }

            else -> 0
        }

        // A zero limit arises only when the fraction is not positive, and then DelegatingCallbacks
        // is used instead.
        val callback = when {
            byteLimit > 0 -> PathDataParser(byteLimit, expectedMemory)
            else -> DelegatingCallbacks(expectedMemory, 10)
        }

        return DependencyPair(callback, expectedMemory)
    }
}
