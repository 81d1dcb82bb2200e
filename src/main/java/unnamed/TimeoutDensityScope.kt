/*
 * Acts as the receiver scope and resumable continuation for handlers on a ComposeNode2, and
 * forwards density and unit conversions to the node. await parks the caller in a new jy1
 * continuation stored in timeoutContinuation. withTimeoutInternal fails that wait at once when the
 * timeout is non-positive, and it otherwise runs a DelayedResumeLambda job beside block. When
 * resumed, the scope removes itself from node.handlers under handlerLock and then resumes the
 * wrapped continuation.
 */
package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.intrinsics.intercepted
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlin.coroutines.resumeWithException
import kotlin.math.max

class TimeoutDensityScope(val node: ComposeNode2, val continuation: jy1<Any?>) :
    CollectionScope,
    Density2,
    Continuation<Any?> {

    val nodeCopy: ComposeNode2 = node

    var timeoutContinuation: jy1<Any?>? = null

    /**
     * Holds the priority passed to the latest await, starting as Main.
     */
    var priority: FetchMode = FetchMode.Main

    override val density: Float
        get() = nodeCopy.density
    override val fontScale: Float
        get() = nodeCopy.fontScale

    override fun toPxPacked(size: Long): Long = CommonHelpers.toPxSize(nodeCopy, size)

    override fun toPxSize(size: Long): Long = CommonHelpers.toDpSize(nodeCopy, size)

    override fun toPx(dp: Float): Float = nodeCopy.density * dp

    override val context: CoroutineContext
        get() = EmptyCoroutineContext

    /**
     * The removal happens under handlerLock, so it never overlaps other code holding that lock,
     * and it finishes before the outer continuation runs.
     */
    override fun resumeWith(result: Result<Any?>) {
        synchronized(node.handlerLock) {
            node.handlers.remove(this)
        }
        continuation.resumeWith(result)
    }

    override fun toDp(px: Int): Float = nodeCopy.toDp(px)

    override fun toDp(px: Long): Float = CommonHelpers.spToPx(nodeCopy, px)

    override fun toDp(px: Float): Float = nodeCopy.toDp(px)

    override fun roundToPx(sizePx: Float): Int = CommonHelpers.toRoundedPx(sizePx, nodeCopy)

    override fun toSizePacked(f: Float): Long = nodeCopy.toSizePacked(f)

    override fun roundToPx(pxPacked: Long): Int = nodeCopy.roundToPx(pxPacked)

    override fun toSp(sizePx: Long): Float = CommonUtils2.spToPx(nodeCopy, sizePx)

    suspend fun <T> withTimeoutInternal(
        timeoutMillis: Long,
        block: suspend TimeoutDensityScope.() -> T
    ): T {

        // A non-positive timeout fails the pending wait right away
        if (timeoutMillis <= 0) {
            timeoutContinuation?.resumeWithException(EventTimeoutException(timeoutMillis))
        }

        // The delay job is launched on the node's coroutine scope even after a non-positive
        // timeout, and DelayedResumeLambda receives the timeout and this scope.
        val delayJob = CoroutineLaunchers.launchJob(
            node.getCoroutineScope(),
            null,
            null,
            DelayedResumeLambda(timeoutMillis, this, null),
            3
        )

        return try {
            block()
        } finally {
            // The job is cancelled whether block returns or throws, so it does not outlive this
            // call.
            delayJob.cancel(TimeoutJobCancellation)
        }
    }

    /**
     * Only EventTimeoutException becomes null, and any other failure from block propagates.
     */
    suspend fun <T> withTimeoutOrNullInternal(
        timeoutMillis: Long,
        block: suspend TimeoutDensityScope.() -> T
    ): T? {
        return try {
            withTimeoutInternal(timeoutMillis, block)
        } catch (e: EventTimeoutException) {
            null
        }
    }

    fun getViewConfiguration(): DelayConfig = InteropUtils.requireHost(node).delayConfig

    /**
     * Priority and the new continuation are recorded before pollResult, so withTimeoutInternal
     * sees the current wait.
     */
    suspend fun await(priority: FetchMode): Any? {
        return suspendCoroutineUninterceptedOrReturn { uCont ->
            val cont = jy1(1, uCont.intercepted())
            cont.enableCancellation()
            this.priority = priority
            timeoutContinuation = cont
            cont.pollResult()
        }
    }

    /**
     * Computes the per-side slack between the host's touch target size and the node's bounds. For
     * example, a 48x48 px target with 40x50 bounds gives x = (48 - 40) / 2 = 4 and y = max(0, 48 -
     * 50) / 2 = 0.
     */
    fun touchPadding(): Long {
        val delayConfig = InteropUtils.requireHost(node).delayConfig
        val viewSize = CommonHelpers.toPxSize(node, delayConfig.touchTargetSize())
        val touchBounds = node.boundsSize

        // viewSize holds float bits while boundsSize holds ints, so only viewSize is decoded with
        // fromBits.
        val halfWidthDiff = max(0.0f, Float.fromBits((viewSize shr 32).toInt()) - (touchBounds shr 32).toInt())
        val totalX = (halfWidthDiff.coerceAtLeast(0.0f)) / 2.0f

        val halfHeightDiff = max(0.0f, Float.fromBits((viewSize and 0xFFFFFFFFL).toInt()) - (touchBounds and 0xFFFFFFFFL).toInt())
        val totalY = (halfHeightDiff.coerceAtLeast(0.0f)) / 2.0f

        // Packs both halves as raw float bits: x in the high word, y in the low word
        return (totalX.toRawBits().toLong() shl 32) or (totalY.toRawBits().toLong() and 0xFFFFFFFFL)
    }
}
