/*
 * Wraps one untyped delegate whose concrete type is fixed by kind, and turns calls into casts of
 * that delegate. It acts as a player window holder, a SQL transaction helper, a bounded command
 * queue, a shimmer builder, camera controls, a byte source or codec capabilities. Player
 * navigation branches on kind: kind 1 uses the class's own timeline, index and seekTo accessors,
 * while other kinds cast this to PlayerImpl and route seeks through seekToWindow. observeTables
 * and endTransaction share transaction state held by the delegate database. applyAttributes fills
 * the shimmer builder and ends in build(). Calling a method whose expected delegate type does not
 * match kind throws ClassCastException.
 */
package unnamed

import android.content.res.TypedArray
import android.graphics.Rect
import android.media.MediaCodecInfo
import java.io.IOException
import java.io.InputStream
import java.security.GeneralSecurityException
import java.util.ArrayDeque
import java.util.Collections
import java.util.LinkedHashSet
import java.util.Objects

/**
 * delegate is a public mutable field and every method reads it afresh, so replacing it changes the
 * target of every later forward; kind is fixed at construction.
 */
abstract class PlayerWrapper(
    @JvmField var delegate: Any?,
    @JvmField val kind: Int
) : PlaybackControls, Configurable, LoaderFactory, ByteSource, CameraControls {
    /**
     * Picks the delegate through initialDelegate, so kind 6 starts with a null delegate and kinds
     * without a listed case get a java.util.ArrayDeque sized for 20 items, the shape
     * enqueueCommand expects.
     */
    constructor(kind: Int) : this(initialDelegate(kind), kind) {
    }

    /**
     * Stores the codec's capabilities for mime as the delegate under kind 4; capabilitiesOf throws
     * TaskException instead of ever storing null.
     */
    constructor(info: MediaCodecInfo, mime: String) : this(
        Companion.capabilitiesOf(
            info,
            mime
        ), 4
    ) {
    }

    /**
     * applyAttributes returns whatever this produces after it has copied the attributes into the
     * delegate builder.
     */
    abstract fun build(): PlayerWrapper
    abstract fun wrapSource(source: SourceMessage): SourceMessage

    @Throws(DecodeException::class)
    abstract fun prepareSource(dataSource: ByteChunk): SourceMessage

    @Throws(GeneralSecurityException::class)
    abstract fun setMediaSource(mediaSource: SourceMessage)
    /**
     * Sink for every PlayerImpl-path seek; isRepeatingCurrentItem is passed true only when the
     * neighbor index that next or previous navigation resolved equals the current index.
     */
    abstract fun seekToWindow(
        mediaItemIndex: Int,
        positionMs: Long,
        isRepeatingCurrentItem: Boolean
    )

    /**
     * Like each CameraControls forward below, casts and then applies !!, so a null delegate (kind
     * 6) throws NullPointerException and a delegate of another type throws ClassCastException.
     */
    override open fun getState(): ControlState {
        return (delegate as CameraControls?)!!.getState()
    }

    /**
     * Reads flag i from the available commands: kind 1 through its own getAvailableCommands, other
     * kinds through PlayerImpl.commands after verifyThread, which requires this to be a
     * PlayerImpl.
     */
    open fun isTrackSelected(i: Int): Boolean {
        when (kind) {
            1 -> return getAvailableCommands().flags.values.get(i)
            else -> {
                val gs: PlayerImpl = this as PlayerImpl
                gs.verifyThread()
                return gs.commands.flags.values.get(i)
            }
        }
    }

    /**
     * Casts this to PlayerImpl whatever kind is, and hands the delegate to getWindow as its
     * Window2 argument; an empty timeline yields false without touching the delegate.
     */
    open fun isCurrentMediaItemLive(): Boolean {
        val gs: PlayerImpl = this as PlayerImpl
        val timeline: PlaybackTimeline = gs.getCurrentTimeline()
        return if (timeline.isEmpty()) false else timeline.getWindow(gs.getCurrentIndex(), (delegate) as Window2, 0L).isLive
    }

    /**
     * Same lookup shape as isCurrentMediaItemDynamic: kind 1 reads the window through a Window1
     * delegate, other kinds through PlayerImpl with a Window2 delegate, and an empty timeline
     * gives false.
     */
    open fun isCurrentMediaItemSeekable(): Boolean {
        when (kind) {
            1 -> {
                val timeline: MediaTimeline = getTimeline()
                return if (timeline.isEmpty()) false else timeline.getWindow(
                    getCurrentIndex(),
                    (delegate) as Window1,
                    0L
                ).isSeekable()
            }

            else -> {
                val gs: PlayerImpl = this as PlayerImpl
                val timeline: PlaybackTimeline = gs.getCurrentTimeline()
                return if (timeline.isEmpty()) false else timeline.getWindow(gs.getCurrentIndex(), (delegate) as Window2, 0L)
                    .isSeekable()
            }
        }
    }

    open fun isCurrentMediaItemDynamic(): Boolean {
        when (kind) {
            1 -> {
                val timeline: MediaTimeline = getTimeline()
                return if (timeline.isEmpty()) false else timeline.getWindow(
                    getCurrentIndex(),
                    (delegate) as Window1,
                    0L
                ).isDynamic
            }

            else -> {
                val gs: PlayerImpl = this as PlayerImpl
                val timeline: PlaybackTimeline = gs.getCurrentTimeline()
                return if (timeline.isEmpty()) false else timeline.getWindow(gs.getCurrentIndex(), (delegate) as Window2, 0L).isDynamic
            }
        }
    }

    /**
     * True only when the playback state is 3, play-when-ready is set and the suppression reason is
     * 0; on the PlayerImpl path the suppression reason is read only after the first two checks
     * pass and verifyThread has run.
     */
    open fun isPlayingNormally(): Boolean {
        when (kind) {
            1 -> return getPlaybackState() == 3 && getPlayWhenReady() && getPlaybackSuppressionReason() == 0
            else -> {
                val gs: PlayerImpl = this as PlayerImpl
                if (gs.getPlaybackState() == 3 && gs.getPlayWhenReady()) {
                    gs.verifyThread()
                    if (gs.playbackInfo.suppressionReason == 0) {
                        return true
                    }
                }
                return false
            }
        }
    }

    /**
     * The map is Collections.emptyMap, so any write through the MutableMap type throws
     * UnsupportedOperationException.
     */
    open fun getStats(): MutableMap<Any?, Any?> {
        return Collections.emptyMap<Any?, Any?>()
    }

    /**
     * With a transaction held by the delegate database, key i is registered once and tableProvider
     * runs only on that first registration, so a repeated key is ignored. Without a transaction,
     * tables are gathered into an insertion-ordered set and observers are notified at once, even
     * when the set is empty.
     */
    open fun observeTables(i: Int, tableProvider: (Any?) -> Any?) {
        val b: SqlDatabase = (delegate) as SqlDatabase
        val transactionWrapper: TransactionBuilder? = (b.transactionHolder.get()) as TransactionBuilder?
        if (transactionWrapper != null) {
            if (transactionWrapper.registeredKeys.add(i)) {
                tableProvider(TransactionTableCollector(transactionWrapper))
            }
        } else {
            val arraySet: MutableSet<String> = LinkedHashSet<String>()
            tableProvider(SetTableCollector(arraySet))
            b.notifyObservers(*arraySet.toTypedArray<String>())
        }
    }

    /**
     * Bounded to 20 pending commands: with 20 queued, the 21st is dropped without error. The cast
     * requires a java.util.ArrayDeque delegate, as built for kinds that reach initialDelegate's
     * default case.
     */
    open fun enqueueCommand(command: PoolKey) {
        val handler: java.util.ArrayDeque<PoolKey> =
            (delegate) as java.util.ArrayDeque<PoolKey>
        if (handler.size < 20) {
            handler.offer(command)
        }
    }

    /**
     * Closes one transaction level. A nested level folds its success, callbacks, keys and changed
     * tables into parent, so nothing runs until the outermost level ends. At the root, success of
     * this level and of all children notifies observers of changed tables and runs commit
     * callbacks; otherwise rollback callbacks run. The result is then o, or the value carried by a
     * root ReturnValueException, or failure rethrown.
     */
    open fun endTransaction(
        transaction: TransactionBuilder,
        parent: TransactionBuilder?,
        failure: Throwable?,
        o: Any?
    ): Any? {
        val keys = transaction.registeredKeys
        val rollbacks = transaction.onRollback
        val commits = transaction.onCommit
        val tables = transaction.changedTables
        if (parent == null) {
            // Both flags must hold: a single failed child, recorded through childrenSuccessful
            // during merging, turns the whole root into a rollback.
            if (transaction.isSuccessful && transaction.childrenSuccessful) {
                if (tables.isNotEmpty()) {
                    val b: SqlDatabase = delegate as SqlDatabase
                    b.notifyObservers(*tables.toTypedArray<String>())
                }
                // Tables and keys are cleared after notification and commit callbacks are cleared
                // after running, so the same TransactionBuilder does not replay them if ended
                // again.
                tables.clear()
                keys.clear()
                for (function in commits) {
                    function.invoke()
                }
                commits.clear()
            } else {
                try {
                    for (function in rollbacks) {
                        function.invoke()
                    }
                } catch (th: Throwable) {
                    if (failure != null) {
                        throw Throwable(
                            "Exception while rolling back from an exception.\n" +
                                    "Original exception: ${failure}\n" +
                                    "with cause ${failure.cause}\n\n" +
                                    "Rollback exception: ${th}", th
                        )
                    }
                    throw th
                }
                // Reached only when every rollback callback completed, so a throwing rollback
                // leaves the list intact.
                rollbacks.clear()
            }
        } else {
            // Combined with AND so that once a child has failed, the parent's childrenSuccessful
            // stays false for every later child.
            parent.childrenSuccessful = parent.childrenSuccessful && transaction.isSuccessful && transaction.childrenSuccessful
            parent.onCommit.addAll(commits)
            parent.onRollback.addAll(rollbacks)
            parent.registeredKeys.addAll(keys)
            parent.changedTables.addAll(tables)
        }
        // Only the root unwraps ReturnValueException; a nested level rethrows it below so it
        // travels up to the outermost endTransaction.
        if (parent == null && failure is ReturnValueException) {
            return failure.value
        }
        if (failure == null) {
            return o
        }
        throw failure
    }

    /**
     * Seeks backwards by seekBackIncrementMs through seekToOffset, which clamps the target at 0.
     */
    open fun seekBack() {
        val gs: PlayerImpl = this as PlayerImpl
        gs.verifyThread()
        seekToOffset(11, -gs.seekBackIncrementMs)
    }

    open fun seekForward() {
        val gs: PlayerImpl = this as PlayerImpl
        gs.verifyThread()
        seekToOffset(12, gs.seekForwardIncrementMs)
    }

    override fun release() {
        (delegate as CameraControls?)!!.release()
    }

    /**
     * Moves to the next item in repeat-and-shuffle order. Kind 1 does nothing during an ad or on
     * an empty timeline, seeks to the next index if one exists, and otherwise reseeks the current
     * item only when it is seekable and live. The PlayerImpl path follows the same choices but
     * goes through seekToWindow.
     */
    open fun seekToNext() {
        when (kind) {
            1 -> {
                if (getTimeline().isEmpty() || isPlayingAd()) {
                    return
                }
                val timeline: MediaTimeline = getTimeline()
                // A repeat mode of 1 is passed to getNextIndex as 0; every other mode is passed
                // unchanged, as are the current index and shuffle flag.
                val next: Int =
                    if (timeline.isEmpty()) -1 else timeline.getNextIndex(
                        getCurrentIndex(),
                        getRepeatMode().let { if (it == 1) 0 else it },
                        isShuffleEnabled()
                    )
                if (next != -1) {
                    val timeline2: MediaTimeline = getTimeline()
                    // The next index is looked up a second time from a fresh timeline read, and
                    // that second result decides the seek target.
                    val next2: Int =
                        if (timeline2.isEmpty()) -1 else timeline2.getNextIndex(
                            getCurrentIndex(),
                            getRepeatMode().let { if (it == 1) 0 else it },
                            isShuffleEnabled()
                        )
                    if (next2 != -1) {
                        seekTo(next2, -9223372036854775807L)
                    }
                } else if (isCurrentMediaItemSeekable()) {
                    val timeline2: MediaTimeline = getTimeline()
                    if (!timeline2.isEmpty() && timeline2.getWindow(
                            getCurrentIndex(),
                            (delegate) as Window1,
                            0L
                        ).isLive
                    ) {
                        seekTo(getCurrentIndex(), -9223372036854775807L)
                    }
                }
            }

            else -> {
                val gs: PlayerImpl = this as PlayerImpl
                if (gs.getCurrentTimeline().isEmpty() || gs.isPlayingAd()) {
                    return
                }
                val timeline: PlaybackTimeline = gs.getCurrentTimeline()
                val next: Int
                if (timeline.isEmpty()) {
                    next = -1
                } else {
                    val index = gs.getCurrentIndex()
                    gs.verifyThread()
                    val repeatMode = gs.repeatModeState
                    gs.verifyThread()
                    next = timeline.getNextIndex(index, if (repeatMode == 1) 0 else repeatMode, gs.shuffleState)
                }
                if (next != -1) {
                    val timeline2: PlaybackTimeline = gs.getCurrentTimeline()
                    val next2: Int
                    if (timeline2.isEmpty()) {
                        next2 = -1
                    } else {
                        val index = gs.getCurrentIndex()
                        gs.verifyThread()
                        val repeatMode = gs.repeatModeState
                        gs.verifyThread()
                        next2 = timeline2.getNextIndex(index, if (repeatMode == 1) 0 else repeatMode, gs.shuffleState)
                    }
                    if (next2 != -1) {
                        // When the next index resolves to the current one, the seek keeps the
                        // current index and is flagged as repeating the current item.
                        if (next2 == gs.getCurrentIndex()) {
                            seekToWindow(gs.getCurrentIndex(), -9223372036854775807L, true)
                        } else {
                            seekToWindow(next2, -9223372036854775807L, false)
                        }
                    }
                } else if (isCurrentMediaItemSeekable() && isCurrentMediaItemLive()) {
                    seekToWindow(gs.getCurrentIndex(), -9223372036854775807L, false)
                }
            }
        }
    }

    /**
     * Target is the current position plus offsetMs, clamped to [0, duration], with no upper clamp
     * when duration equals -9223372036854775807L. Example: position 58000 with offset 15000 and
     * duration 60000 gives 60000; position 5000 with offset -10000 gives 0.
     */
    open fun seekToOffset(command: Int, offsetMs: Long) {
        val gs: PlayerImpl = this as PlayerImpl
        val position: Long = gs.getCurrentPosition() + offsetMs
        val duration: Long = gs.getDuration()
        val target: Long = Math.max(if (duration != -9223372036854775807L) Math.min(position, duration) else position, 0L)
        seekToWindow(gs.getCurrentIndex(), target, false)
    }

    /**
     * Moves to the previous item or restarts the current one. With no previous index, a seekable,
     * non-dynamic item is left alone. Otherwise the 3000 ms threshold decides between stepping
     * back and restarting.
     */
    open fun seekToPrevious() {
        when (kind) {
            1 -> {
                if (getTimeline().isEmpty() || isPlayingAd()) {
                    return
                }
                val timeline: MediaTimeline = getTimeline()
                val previous: Int = if (timeline.isEmpty()) -1 else timeline.getPreviousIndex(
                    getCurrentIndex(),
                    getRepeatMode().let { if (it == 1) 0 else it },
                    isShuffleEnabled()
                )
                val isPreviousMediaItemAvailable: Boolean = previous != -1
                // Example for an item that is unseekable or dynamic and has a previous item: at
                // 2500 ms the player moves to the previous item, at 4000 ms it restarts the
                // current item at 0.
                if (!isCurrentMediaItemSeekable() || isCurrentMediaItemDynamic()) {
                    if (isPreviousMediaItemAvailable) {
                        val currentPosition: Long = getCurrentPosition()
                        // result unused; the threshold below is fixed at 3000 ms
                        getMaxSeekToPreviousPosition()
                        if (currentPosition <= 3000L) {
                            val timeline2: MediaTimeline = getTimeline()
                            val previous2: Int =
                                if (timeline2.isEmpty()) -1 else timeline2.getPreviousIndex(
                                    getCurrentIndex(),
                                    getRepeatMode().let { if (it == 1) 0 else it },
                                    isShuffleEnabled()
                                )
                            if (previous2 != -1) {
                                seekTo(previous2, -9223372036854775807L)
                            }
                            return
                        }
                    }
                    // Also reached when no previous item exists, so an unseekable or dynamic item
                    // is always restarted in that case.
                    seekTo(getCurrentIndex(), 0L)
                } else if (isPreviousMediaItemAvailable) {
                    val timeline2: MediaTimeline = getTimeline()
                    val previous2: Int =
                        if (timeline2.isEmpty()) -1 else timeline2.getPreviousIndex(
                            getCurrentIndex(),
                            getRepeatMode().let { if (it == 1) 0 else it },
                            isShuffleEnabled()
                        )
                    if (previous2 != -1) {
                        seekTo(previous2, -9223372036854775807L)
                    }
                }
            }

            else -> {
                val gs: PlayerImpl = this as PlayerImpl
                if (gs.getCurrentTimeline().isEmpty() || gs.isPlayingAd()) {
                    return
                }
                val timeline: PlaybackTimeline = gs.getCurrentTimeline()
                val previous: Int
                if (timeline.isEmpty()) {
                    previous = -1
                } else {
                    val index = gs.getCurrentIndex()
                    gs.verifyThread()
                    val repeatMode = gs.repeatModeState
                    gs.verifyThread()
                    previous = timeline.getPreviousIndex(index, if (repeatMode == 1) 0 else repeatMode, gs.shuffleState)
                }
                val isPreviousMediaItemAvailable2: Boolean =
                    previous != -1
                if (!isCurrentMediaItemSeekable() || isCurrentMediaItemDynamic()) {
                    if (isPreviousMediaItemAvailable2) {
                        val currentPosition2: Long = gs.getCurrentPosition()
                        gs.verifyThread()
                        if (currentPosition2 <= 3000L) {
                            val timeline2: PlaybackTimeline = gs.getCurrentTimeline()
                            val previous2: Int
                            if (timeline2.isEmpty()) {
                                previous2 = -1
                            } else {
                                val index = gs.getCurrentIndex()
                                gs.verifyThread()
                                val repeatMode = gs.repeatModeState
                                gs.verifyThread()
                                previous2 = timeline2.getPreviousIndex(index, if (repeatMode == 1) 0 else repeatMode, gs.shuffleState)
                            }
                            if (previous2 != -1) {
                                // A previous index equal to the current one seeks the current
                                // index flagged as repeating; if the recomputed index is -1, the
                                // method returns without seeking.
                                if (previous2 == gs.getCurrentIndex()) {
                                    seekToWindow(gs.getCurrentIndex(), -9223372036854775807L, true)
                                    return
                                }
                                seekToWindow(previous2, -9223372036854775807L, false)
                                return
                            }
                            return
                        }
                    }
                    seekToWindow(gs.getCurrentIndex(), 0L, false)
                } else if (isPreviousMediaItemAvailable2) {
                    val timeline2: PlaybackTimeline = gs.getCurrentTimeline()
                    val previous2: Int
                    if (timeline2.isEmpty()) {
                        previous2 = -1
                    } else {
                        val index = gs.getCurrentIndex()
                        gs.verifyThread()
                        val repeatMode = gs.repeatModeState
                        gs.verifyThread()
                        previous2 = timeline2.getPreviousIndex(index, if (repeatMode == 1) 0 else repeatMode, gs.shuffleState)
                    }
                    if (previous2 != -1) {
                        if (previous2 == gs.getCurrentIndex()) {
                            seekToWindow(gs.getCurrentIndex(), -9223372036854775807L, true)
                        } else {
                            seekToWindow(previous2, -9223372036854775807L, false)
                        }
                    }
                }
            }
        }
    }

    /**
     * Each ByteSource forward below casts the delegate and applies !!, throwing
     * NullPointerException when it is null and ClassCastException when it is not a ByteSource.
     */
    @Throws(IOException::class)
    override fun available(): Int {
        return (delegate as ByteSource?)!!.available()
    }

    override fun submitRequests(list: ArrayList<*>, z: Int, i: Int): FutureResult {
        return (delegate as CameraControls?)!!.submitRequests(list, z, i)
    }

    override fun close() {
        (delegate as ByteSource?)!!.close()
    }

    override fun triggerCapture(i: Int, i2: Int): FutureResult {
        return (delegate as CameraControls?)!!.triggerCapture(i, i2)
    }

    /**
     * Resets the delegate before opening, so every stream obtained here is preceded by a reset of
     * the same shared source.
     */
    @Throws(IOException::class)
    override fun openStream(): InputStream {
        val source: ByteSource = delegate as ByteSource
        source.reset()
        return source.openStream()
    }

    override fun setLevel(i: Int): FutureResult {
        return (delegate as CameraControls?)!!.setLevel(i)
    }

    override fun clearSettings() {
        (delegate as CameraControls?)!!.clearSettings()
    }

    override fun startFocus(request: FocusRequest): FutureResult {
        return (delegate as CameraControls?)!!.startFocus(request)
    }

    override fun cancelRequests() {
        (delegate as CameraControls?)!!.cancelRequests()
    }

    override fun setState(state: ControlState) {
        (delegate as CameraControls?)!!.setState(state)
    }

    @Throws(IOException::class)
    override fun peek(): Byte {
        return (delegate as ByteSource?)!!.peek()
    }

    override fun position(): Int {
        return (delegate as ByteSource?)!!.position()
    }

    override fun setZoom(f: Float): FutureResult {
        return (delegate as CameraControls?)!!.setZoom(f)
    }

    @Throws(IOException::class)
    override fun read(bs: ByteArray, i: Int, i2: Int): Int {
        return (delegate as ByteSource?)!!.read(bs, i, i2)
    }

    @Throws(IOException::class)
    override fun reset() {
        (delegate as ByteSource?)!!.reset()
    }

    override fun getSensorRect(): Rect {
        return (delegate as CameraControls?)!!.getSensorRect()
    }

    @Throws(IOException::class)
    override fun skip(count: Long): Long {
        return (delegate as ByteSource?)!!.skip(count)
    }

    /**
     * Every call builds a new VgLoader around the delegate, which must be a StreamOpener.
     */
    override fun createLoader(factory: ImageViewerBinding): DataLoader {
        return VgLoader((delegate) as StreamOpener, 2)
    }

    override fun setMode(i: Int) {
        (delegate as CameraControls?)!!.setMode(i)
    }

    /**
     * Writes four gradient colors and four stop positions in place into the builder's own arrays,
     * which must each hold at least four entries, and returns the same builder. When shape is not
     * 1, the colors run base, highlight, highlight, base and the stops are symmetric around 0.5;
     * when shape is 1, the colors run highlight, highlight, base, base and the stops start at 0.
     */
    open fun buildShimmerParams(): ShimmerBuilder {
        val builder: ShimmerBuilder = delegate as ShimmerBuilder
        val colors: IntArray = builder.colors
        val shape: Int = builder.shape
        if (shape != 1) {
            colors[0] = builder.baseColor
            colors[1] = builder.highlightColor
            colors[2] = builder.highlightColor
            colors[3] = builder.baseColor
        } else {
            colors[0] = builder.highlightColor
            colors[1] = builder.highlightColor
            colors[2] = builder.baseColor
            colors[3] = builder.baseColor
        }
        val positions: FloatArray = builder.positions
        if (shape != 1) {
            // Example with intensity 0 and dropoff 0.5: the stops are 0.25, 0.4995, 0.5005 and
            // 0.75. The 0.001 keeps the two inner stops apart, and max and min clamp them to [0,
            // 1].
            positions[0] = Math.max((1.0f - builder.intensity - builder.dropoff) / 2.0f, 0.0f)
            positions[1] = Math.max((1.0f - builder.intensity - 0.001f) / 2.0f, 0.0f)
            positions[2] = Math.min((builder.intensity + 1.0f + 0.001f) / 2.0f, 1.0f)
            positions[3] = Math.min((builder.intensity + 1.0f + builder.dropoff) / 2.0f, 1.0f)
        } else {
            // Example with intensity 0.2 and dropoff 0.5: the stops are 0, 0.2, 0.7 and 1.
            positions[0] = 0.0f
            positions[1] = Math.min(builder.intensity, 1.0f)
            positions[2] = Math.min(builder.intensity + builder.dropoff, 1.0f)
            positions[3] = 1.0f
        }
        return builder
    }

    override open fun setConfig(ue: CaptureConfig) {
        (delegate as CameraControls?)!!.setConfig(ue)
    }

    /**
     * Copies only the attributes present in array into the delegate builder, then returns build().
     * Each value is validated just before it is assigned, so an IllegalArgumentException leaves
     * earlier attributes applied and later ones untouched. tilt, repeatCount and repeatMode are
     * taken without checks.
     */
    open fun applyAttributes(array: TypedArray): PlayerWrapper {
        val builder: ShimmerBuilder = delegate as ShimmerBuilder
        if (array.hasValue(3)) {
            builder.clipToChildren = array.getBoolean(3, builder.clipToChildren)
        }
        if (array.hasValue(0)) {
            builder.autoStart = array.getBoolean(0, builder.autoStart)
        }
        if (array.hasValue(1)) {
            val maskColorVal: Float = array.getFloat(1, 0.3f)
            // The float is clamped to [0, 1], scaled by 255 and placed in the top byte, while the
            // mask 16777215 keeps the low 24 color bits. Example: 0.3 gives 76 as the top byte.
            builder.baseColor =
                (builder.baseColor and 16777215) or ((java.lang.Math.min(1.0f, java.lang.Math.max(0.0f, maskColorVal)) * 255.0f).toInt() shl 24)
        }
        if (array.hasValue(11)) {
            val maskColorVal: Float = array.getFloat(11, 1.0f)
            builder.highlightColor =
                (builder.highlightColor and 16777215) or ((java.lang.Math.min(1.0f, java.lang.Math.max(0.0f, maskColorVal)) * 255.0f).toInt() shl 24)
        }
        // Negative durations, repeat delays, dropoffs, sizes, intensities and ratios are rejected
        // with IllegalArgumentException; zero is accepted.
        if (array.hasValue(7)) {
            val duration: Long = array.getInt(7, builder.animationDuration.toInt()).toLong()
            if (duration < 0) {
                throw IllegalArgumentException("Given a negative duration: $duration")
            }
            builder.animationDuration = duration
        }
        if (array.hasValue(14)) {
            builder.repeatCount = array.getInt(14, builder.repeatCount)
        }
        if (array.hasValue(15)) {
            val delay: Long = array.getInt(15, builder.repeatDelay.toInt()).toLong()
            if (delay < 0) {
                throw IllegalArgumentException(
                    "Given a negative repeat delay: $delay"
                )
            }
            builder.repeatDelay = delay
        }
        if (array.hasValue(16)) {
            builder.repeatMode = array.getInt(16, builder.repeatMode)
        }
        if (array.hasValue(5)) {
            val direction: Int = array.getInt(5, builder.direction)
            // Values 1, 2 and 3 are kept and every other value, including negatives, becomes 0.
            val normalizedDirection: Int =
                if (direction != 1) if (direction != 2) if (direction != 3) 0 else 3 else 2 else 1
            builder.direction = normalizedDirection
        }
        if (array.hasValue(17)) {
            val shape: Int = array.getInt(17, builder.shape)
            // Only 1 is kept; every other value becomes 0, which buildShimmerParams treats as the
            // symmetric layout.
            val normalizedShape: Int =
                if (shape != 1) 0 else 1
            builder.shape = normalizedShape
        }
        if (array.hasValue(6)) {
            val f2: Float = array.getFloat(6, builder.dropoff)
            if (f2 < 0) {
                throw IllegalArgumentException("Given invalid dropoff value: $f2")
            }
            builder.dropoff = f2
        }
        if (array.hasValue(9)) {
            val width: Int = array.getDimensionPixelSize(9, builder.fixedWidth)
            if (width < 0) {
                throw IllegalArgumentException("Given invalid width: $width")
            }
            builder.fixedWidth = width
        }
        if (array.hasValue(8)) {
            val height: Int = array.getDimensionPixelSize(8, builder.fixedHeight)
            if (height < 0) {
                throw IllegalArgumentException("Given invalid height: $height")
            }
            builder.fixedHeight = height
        }
        if (array.hasValue(13)) {
            val f3: Float = array.getFloat(13, builder.intensity)
            if (f3 < 0) {
                throw IllegalArgumentException("Given invalid intensity value: $f3")
            }
            builder.intensity = f3
        }
        if (array.hasValue(19)) {
            val f4: Float = array.getFloat(19, builder.widthRatio)
            if (f4 < 0) {
                throw IllegalArgumentException("Given invalid width ratio: $f4")
            }
            builder.widthRatio = f4
        }
        if (array.hasValue(10)) {
            val f5: Float = array.getFloat(10, builder.heightRatio)
            if (f5 < 0) {
                throw IllegalArgumentException("Given invalid height ratio: $f5")
            }
            builder.heightRatio = f5
        }
        if (array.hasValue(18)) {
            builder.tilt = array.getFloat(18, builder.tilt)
        }
        return build()
    }

    override open fun setOptions(options: CaptureOptions) {
        (delegate as CameraControls?)!!.setOptions(options)
    }

    override open fun setEnabled(z: Boolean): FutureResult {
        return (delegate as CameraControls?)!!.setEnabled(z)
    }

    /**
     * Converts the current window's durationUs through AndroidUtils.usToMs; an empty timeline
     * yields -9223372036854775807L, the same value seekToOffset skips when clamping.
     */
    open fun getDurationMs(): Long {
        val gs: PlayerImpl = this as PlayerImpl
        val timeline: PlaybackTimeline = gs.getCurrentTimeline()
        return if (timeline.isEmpty()) -9223372036854775807L else AndroidUtils.usToMs(
            timeline.getWindow(gs.getCurrentIndex(), (delegate) as Window2, 0L).durationUs
        )
    }

    companion object {
        /**
         * Builds a parenthesized list of i question marks. Example: 3 gives "(?,?,?)" and 0 gives
         * "()"; a negative i still yields "(?)" because the leading mark is always appended.
         */
        @JvmStatic
        fun placeholderArgs(i: Int): String {
            if (i == 0) {
                return "()"
            }
            val sb: java.lang.StringBuilder = StringBuilder(i + 2)
            sb.append("(?")
            for (i2 in 1 until i) {
                sb.append(",?")
            }
            sb.append(')')
            return sb.toString()
        }

        /**
         * Maps kind to the delegate's starting value. Kind 6 starts null, so every forward that
         * applies !! to the delegate fails for it.
         */
        private fun initialDelegate(kind: Int): Any? {
            when (kind) {
                1 -> return Window1()
                2 -> return Window2()
                3 -> return kotlin.collections.ArrayDeque<Any>()
                10 -> return ShimmerBuilder()
                6 -> return null
                else -> {
                    // read only so that the holder class gets initialized
                    CharTables.hexDigits
                    return ArrayDeque<Any>(20)
                }
            }
        }

        /**
         * requireNonNull turns null capabilities into a NullPointerException, which is caught as a
         * RuntimeException and rethrown as TaskException with mime in the message.
         */
        private fun capabilitiesOf(info: MediaCodecInfo, mime: String): Any {
            try {
                return Objects.requireNonNull(info.getCapabilitiesForType(mime))
            } catch (e: RuntimeException) {
                throw TaskException(
                    "Unable to get CodecCapabilities for mime: $mime",
                    e
                )
            }
        }
    }
}
