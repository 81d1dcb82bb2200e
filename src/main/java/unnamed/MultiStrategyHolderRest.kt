/*
 * Bundles unrelated strategies into one class whose integer variant picks the branch each override
 * takes, with the companion holding preset instances. For hash-map entries, variant 10 builds
 * strong-key segments and entries and every other variant builds weak-key ones; newSegment,
 * newEntry, copyEntry and setValue must receive objects from the same variant or their casts fail.
 * For HTTP bodies, variant 3 buffers a ResponseBody into memory and every other variant closes it
 * and yields null. The companion also lazily builds one shared image loader under LOCK_HOLDER and
 * skips JSON property names for two reader kinds.
 */
package unnamed

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Point
import android.graphics.Rect
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import com.google.gson.JsonPrimitive
import com.zoho.salesiq.SalesIQApplication
import java.io.ByteArrayInputStream
import java.io.InputStream
import java.security.MessageDigest
import java.util.Hashtable
import java.util.UUID
import okhttp3.ResponseBody

/*
 * The variants and interfaces of the merged class MultiStrategyHolder that no file of the start set
 * uses; the intent token and the request callbacks are MultiStrategyHolder's.
 */
class MultiStrategyHolderRest(
    @JvmField val variant: Int
) : DataConverter, WindowBoundsProvider, BodyConverter, EntryHelper,
    ValueMapper, EqualityPolicy, DrawHandler, ComposeShape,
    RangeProvider, StringRequestCallback, HorizontalArrangement2,
    HorizontalArrangementType, ArrangementSpec, ConversionContract {
    /**
     * Behaviour follows the number passed to the constructor, not the field name:
     * STRONG_ENTRY_HELPER is variant 10, the only preset taking the strong-key branches, and
     * EMPTY3 is variant 3, the only preset whose convert buffers a body.
     */
    companion object {
        /**
         * This instance is also the monitor obtainCache synchronizes on, so it must stay one
         * shared object.
         */
        @JvmField
        val LOCK_HOLDER = MultiStrategyHolderRest(0)

        @JvmField
        val ANNOTATION_CLASS2 = MultiStrategyHolderRest(1)

        @JvmField
        val ANNOTATION_CLASS3 = MultiStrategyHolderRest(2)

        @JvmField
        val EMPTY3 = MultiStrategyHolderRest(3)

        @JvmField
        val EMPTY4 = MultiStrategyHolderRest(4)

        @JvmField
        val RESPONSE_EXTRA = MultiStrategyHolderRest(5)

        @JvmField
        val SCHEMA3 = MultiStrategyHolderRest(6)

        @JvmField
        val TYPE_PROPERTIES = MultiStrategyHolderRest(7)

        @JvmField
        val STRONG_ENTRY_HELPER = MultiStrategyHolderRest(10)

        @JvmField
        val EMPTY5 = MultiStrategyHolderRest(11)

        @JvmField
        val EMPTY6 = MultiStrategyHolderRest(13)

        @JvmField
        val invokeonRecognizeContent = MultiStrategyHolderRest(14)

        @JvmField
        val NUMBER3 = MultiStrategyHolderRest(15)

        @JvmField
        val NUMBER4 = MultiStrategyHolderRest(16)

        @JvmField
        val BIGDECIMAL1 = MultiStrategyHolderRest(17)

        @JvmField
        val type22 = MultiStrategyHolderRest(18)

        @JvmField
        val invokeonRecognize = MultiStrategyHolderRest(19)

        @JvmField
        var sharedInstance: MultiStrategyHolderRest? = null

        @JvmField
        var sharedConfig: CallActionHandler? = null

        @JvmField
        var sharedCache: ImageSize? = null

        /**
         * Returns the shared loader, creating it on first use.
         */
        @JvmStatic
        fun obtainCache(context: Context): ImageLoaderApi {
            // Checked twice: the unlocked read is the fast path once the loader exists, and the
            // read inside the lock stops two threads that both saw null from each building one;
            // the second thread to enter finds the first one's loader.
            return sharedCache ?: kotlin.synchronized(LOCK_HOLDER) {
                sharedCache ?: run {
                    context.applicationContext
                    ImageLoaderBuilder(context).build().also { sharedCache = it }
                }
            }
        }

        @JvmStatic
        fun skipName(reader: StreamingJsonReader) {
            // For the tree-backed reader, the top of the stack is an iterator over the current
            // object's entries; the next entry's value is pushed before its key, so the key's
            // primitive ends on top, above its value.
            if (reader is JsonElementReader) {
                reader.expect(JsonTokenKind.NAME)
                val currentEntry = (reader.peekStack() as Iterator<*>).next() as Map.Entry<*, *>
                reader.push(currentEntry.value)
                reader.push(JsonPrimitive(currentEntry.key as String))
            } else {

                // The streaming reader caches its last peek; 0 means nothing is cached, so doPeek
                // computes it. The name is never read: 13 becomes 9, 12 becomes 8 and 14 becomes
                // 10, and any other code throws with the actual token and the reader location.
                var p = reader.peeked
                if (p == 0) {
                    p = reader.doPeek()
                }

                if (p == 13) {
                    reader.peeked = 9
                } else if (p == 12) {
                    reader.peeked = 8
                } else {
                    if (p != 14) {
                        throw IllegalStateException("Expected a name but was " + reader.peek() + reader.locationString())
                    }
                    reader.peeked = 10
                }
            }
        }
    }

    override fun dataClass(): Class<*> = InputStream::class.java
    override fun transform(l: Long): Long = l
    override fun draw(ub: DrawScopeDelegate) {
        ub.drawContent()
    }

    /**
     * Variant 3 copies the body so it can be read after the network source is gone; every other
     * variant only releases the body and returns null, dropping its content.
     */
    override fun convert(p1: Any?): Any? {
        return when (variant) {
            3 -> {
                val source = p1 as ResponseBody
                try {
                    val buffer = Buffer2()
                    source.source().readAll(buffer)
                    ResponseBody.create(
                        source.contentType(),
                        source.contentLength(),
                        buffer
                    )
                } finally {
                    // Runs even when reading fails, so the original body is always closed and the
                    // read error still propagates.
                    source.close()
                }
            }

            else -> {
                (p1 as ResponseBody).close()
                null
            }
        }
    }

    /**
     * p1 packs the width as float bits in its high 32 bits and the height in its low 32 bits; the
     * rectangle is widened on both sides by the inset but not vertically, and the layout direction
     * has no effect.
     */
    override fun createOutline_Pq9zytI(
        p1: Long,
        p2: LayoutDir,
        p3: Density2
    ): Outline2 {
        // Example: width 100f with an inset that converts to 4f pixels gives left -4 and right
        // 104, while top stays 0 and bottom equals the height.
        val rightSize = p3.toPx(OutlineDefaults.inset)
        return ConfigKeyHolder(
            RectF2(
                -rightSize,
                0f,
                Float.fromBits((p1 shr 32).toInt()) + rightSize,
                Float.fromBits((p1 and 4294967295L).toInt())
            )
        )
    }

    /**
     * Starts from the display's reported size and, outside multi-window mode, adds the navigation
     * bar height to one edge only when that exactly reaches the real screen size.
     */
    override fun computeWindowBounds(activity: Activity): Rect {
        val rect = Rect()
        val display = activity.windowManager.defaultDisplay
        display.getRectSize(rect)
        if (!activity.isInMultiWindowMode) {
            val realSize = Point()
            display.getRealSize(realSize)
            val resources = activity.resources
            val resourceId = resources.getIdentifier("navigation_bar_height", "dimen", "android")
            val hasNavBarOnScreen =
                if (resourceId > 0) resources.getDimensionPixelSize(resourceId) else 0
            val bottomWithNav = rect.bottom + hasNavBarOnScreen
            // Bottom is tried first: bottom 1794, bar 126 and real height 1920 give 1920 and
            // return. Only if that fails is the right edge tried; if neither sum matches, the rect
            // comes back unchanged.
            if (bottomWithNav == realSize.y) {
                rect.bottom = bottomWithNav
                return rect
            }
            val rightWithNav = rect.right + hasNavBarOnScreen
            if (rightWithNav == realSize.x) {
                rect.right = rightWithNav
                return rect
            }
        }
        return rect
    }

    override fun spacing(): Float {
        return 0f
    }

    override fun arrangeVertically(
        p1: Density2,
        p2: Int,
        p3: IntArray,
        p4: IntArray
    ) {
        SpacingArrangements.arrangeStart(p3, p4, false)
    }

    override fun selectionRange(p1: SelectionInfo, p2: Int): Long {
        return p1.layoutInfo.rangeAt(p2)
    }

    /**
     * Always aligns to the end; the layout direction ra is not consulted, so right-to-left layouts
     * get the same positions.
     */
    override fun arrangeHorizontally(uo: Density2, i: Int, iss: IntArray, ra: LayoutDir, iss1: IntArray) {
        SpacingArrangements.arrangeEnd(i, iss, iss1, false)
    }

    override fun valueStrength(): EntryStrength {
        return when (variant) {
            10 -> EntryStrength.STRONG
            else -> EntryStrength.STRONG
        }
    }

    fun createHandler(looper: Looper, callback: Handler.Callback): HandlerWrapper {
        return HandlerWrapper(Handler(looper, callback))
    }

    /**
     * The casts require a segment and entry made by this variant's newSegment and newEntry; mixing
     * variants throws ClassCastException. The weak-key branch stores p3 on the entry itself.
     */
    override fun setValue(p1: MapSegment, p2: HashEntry, p3: Any?) {
        when (variant) {
            10 -> {
                val entry = p1 as StrongKeySegment
                val bucket = p2 as StrongKeyEntry
                val value = p3 as DummyValue
            }

            else -> {
                val entry = p1 as WeakKeySegment
                val bucket = p2 as WeakKeyEntry
                bucket.value = p3
            }
        }
    }

    /**
     * ByteArrayInputStream reads the given array without copying it, so later writes to the array
     * show through the stream.
     */
    override fun fromBytes(p1: ByteArray?): Any {
        return ByteArrayInputStream(p1)
    }

    /**
     * p4 is the entry that follows in the bucket chain: null gives a plain entry ending the chain,
     * otherwise a linked entry pointing at p4, so new entries go at the head. Weak-key entries
     * also get the segment's queueForKeys.
     */
    override fun newEntry(p1: MapSegment, p2: Any?, p3: Int, p4: HashEntry?): HashEntry {
        return when (variant) {
            10 -> {
                val entry = p1 as StrongKeySegment
                val newBucket = p4 as StrongKeyEntry?
                if (newBucket == null) {
                    StrongKeyEntry(p2, p3)
                } else {
                    LinkedStrongKeyEntry(p2, p3, newBucket)
                }
            }

            else -> {
                val entry = p1 as WeakKeySegment
                val oldBucket = p4 as WeakKeyEntry?
                val newBucket = if (oldBucket == null) {
                    WeakKeyEntry(entry.queueForKeys, p2, p3)
                } else {
                    LinkedWeakKeyEntry(entry.queueForKeys, p2, p3, oldBucket)
                }
                newBucket
            }
        }

    }

    /**
     * Both callbacks build a fresh MultiStrategyHolder of the same variant per call, so nothing is
     * kept here between responses.
     */
    override fun onErrorResponse(p1: Hashtable<*, *>?) = MultiStrategyHolder(variant).onErrorResponse(p1)

    override fun onStringResponse(p1: String?) = MultiStrategyHolder(variant).onStringResponse(p1)

    override fun newSegment(n: InternalMap, i: Int): MapSegment {
        return when (variant) {
            10 -> {
                StrongKeySegment(n, i)
            }

            else -> {
                WeakKeySegment(n, i)
            }
        }
    }

    /**
     * Only variant 10 keeps keys strongly, matching the segment type newSegment picks.
     */
    override fun keyStrength(): EntryStrength {
        return when (variant) {
            10 -> EntryStrength.STRONG
            else -> EntryStrength.WEAK
        }
    }

    override fun toString(): String {
        return when (variant) {
            14 -> "coil.request.NullRequestData"
            15 -> "ReferentialEqualityPolicy"
            24 -> "AbsoluteArrangement#Right"
            25 -> "Arrangement#Top"
            else -> super.toString()
        }
    }

    /**
     * Rebuilds oldBucket as a new entry linked to p3. In the weak-key branch, a key already
     * cleared makes get() return null, so the result is null and the collected entry is not
     * carried over.
     */
    override fun copyEntry(
        p1: MapSegment,
        p2: HashEntry?,
        p3: HashEntry?
    ): HashEntry? {
        return when (variant) {
            10 -> {
                val entry = p1 as StrongKeySegment
                val oldBucket = p2 as StrongKeyEntry
                val newBucket = p3 as StrongKeyEntry?
                val key = oldBucket.key
                val hash = oldBucket.hash
                if (newBucket == null) {
                    StrongKeyEntry(key, hash)
                } else {
                    LinkedStrongKeyEntry(key, hash, newBucket)
                }
            }

            else -> {
                val entry = p1 as WeakKeySegment
                val oldBucket = p2 as WeakKeyEntry
                val newBucket = p3 as WeakKeyEntry?
                val key = oldBucket.get()
                key?.let {
                    val hash = oldBucket.hash
                    val newValue = if (newBucket == null) {
                        WeakKeyEntry(
                            entry.queueForKeys, it, hash
                        )
                    } else {
                        LinkedWeakKeyEntry(
                            entry.queueForKeys,
                            it,
                            hash,
                            newBucket
                        )
                    }
                    // The constructors take only key, hash and next, so the value is copied
                    // separately.
                    newValue.value = oldBucket.value
                    newValue
                }
            }
        }

    }

    /**
     * Identity comparison: two distinct String instances with the same text are not equivalent.
     */
    override fun equivalent(p1: Any?, p2: Any?): Boolean {
        return p1 === p2
    }


    private fun logMessage(params: String) {
    }

    private fun applyParams(params: Hashtable<*, *>) {
    }

    private fun applyHeaders(params: Hashtable<*, *>) {
    }
}
