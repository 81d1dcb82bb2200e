/*
 * Keeps a laser trail fully visible for three seconds, fades it out linearly over one second, then
 * removes it.
 */
package unnamed

internal class LaserPenFadeJob(
    private val newPath: Trail,
    private val laserPenPaths: LaserTrailList
) {
    suspend fun fade() {
        Delays.delay(3000L)
        val startTime = System.currentTimeMillis()
        val duration = 1000L

        while (System.currentTimeMillis() - startTime < duration) {
            val elapsed = System.currentTimeMillis() - startTime
            // At 250 ms elapsed, progress is 0.25 and alpha is 0.75.
            val progress = elapsed.toFloat() / duration
            newPath.alpha.value = 1f - progress
            Delays.delay(16L) // ~60fps
        }

        newPath.alpha.value = 0f
        laserPenPaths.remove(newPath)
    }
}
