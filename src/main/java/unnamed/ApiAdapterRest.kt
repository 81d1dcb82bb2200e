/*
 * Implements many small strategy interfaces in one class. The kind changes behavior only in
 * getWindowBounds and toString; every other member acts the same whatever the kind. The members
 * include a task continuation that turns a failed RPC task into an IOException, a layout
 * arrangement and equality policies. Others supply weak-value map segments and entries, window
 * bounds, density, listener cleanup for a compose view, a bitmap pool that keeps nothing, a
 * ByteBuffer file encoder and an outline shape. Metadata decoders and JSON content-type matching
 * complete the set. The companion holds shared instances for most kinds and a nullable preferences
 * field.
 */
package unnamed

import android.app.Activity
import android.content.Context
import android.content.SharedPreferences
import android.content.res.Configuration
import android.graphics.Bitmap
import android.graphics.Point
import android.graphics.Rect
import android.net.Uri
import android.os.Bundle
import android.util.Log
import androidx.compose.ui.platform.AbstractComposeView
import com.google.android.gms.tasks.Task
import com.zoho.salesiq.SalesIQApplication
import java.io.File
import java.io.IOException
import java.lang.reflect.InvocationTargetException
import java.nio.ByteBuffer
import java.util.Hashtable
import okhttp3.ResponseBody

// The kinds of the merged ApiAdapter that no file of the start set constructs; kind 22 (the rating
// request's callback) is ApiAdapter's.
class ApiAdapterRest(@JvmField val kind: Int) :
  WindowBoundsProvider,
  BitmapPoolHandler,
  DensityProvider,
  OutlineShape,
  ValueComputer,
  ContentTypeMatcher,
  EntryHelper,
  SlotCleaner,
  ResponseConverter,
  LoaderFactory,
  CompositionDisposalStrategy,
  TaskContinuation,
  ListenerLifecycle,
  HorizontalArrangement,
  EqualityPolicy,
  ByteArrayConverter,
  DataEncoder,
  MutationPolicy {

   /**
    * When task.j() is false, the task exception is logged at debug level if the Rpc tag allows it.
    * It is then rethrown as an IOException with message SERVICE_NOT_AVAILABLE and that exception
    * as its cause. The builder's capacity is the exception text's length plus 22, the length of
    * the prefix. Otherwise the result is returned as a Bundle.
    */
   @Throws(IOException::class)
   override fun then(task: Task<*>): Bundle? {
      if (!task.j()) {
          if (Log.isLoggable("Rpc", 3)) {
                val str = "${task.exception}"
                Log.d("Rpc", (StringBuilder(str.length + 22).append("Error making request: ")).append(str).toString())
          }
          throw IOException("SERVICE_NOT_AVAILABLE", task.exception)
      }
      return task.result as Bundle?
  }

  override val defaultSpacing: Float
    get() = 0f

  /**
   * Left-to-right layouts use arrangeEnd with its flag false; any other direction uses
   * arrangeStart with its flag true.
   */
  override fun arrange(density: Density2, size: Int, sizes: IntArray, layoutDirection: LayoutDirection, outPositions: IntArray) {
      if (layoutDirection == LayoutDirection.Ltr) {
          SpacingArrangements.arrangeEnd(size, sizes, outPositions, false)
      } else {
          SpacingArrangements.arrangeStart(sizes, outPositions, true)
      }
  }

  /**
   * Only kinds 16 and 24 have their own name; every other kind uses the default from Any.
   */
  override fun toString(): String {
      return when (kind) {
          16 ->  "StructuralEqualityPolicy"
          24 ->  "Arrangement#End"
          else -> super.toString()
      }
  }

   /**
    * Chooses a decoder by the sample MIME type. emsg and DVB AIT both use BinaryMetadataDecoder,
    * with arguments 1 and 0. Any other type, null included, throws IllegalArgumentException.
    */
   fun createDecoder(mimeType: ParcelableItem): CallAnalytics {
      val mimeType = mimeType.sampleMimeType
      when (mimeType) {
          "application/id3" -> return Id3MetadataDecoder(null)
          "application/x-emsg" -> return BinaryMetadataDecoder(1)
          "application/x-scte35" -> return Scte35Decoder()
          "application/x-icy" -> return IcyMetadataDecoder()
          "application/vnd.dvb.ait" -> return BinaryMetadataDecoder(0)
          else -> throw IllegalArgumentException("Attempted to create decoder for unsupported MIME type: $mimeType")
      }
  }

  override fun areEqual(a: Any?, b: Any?): Boolean {
    return a == b
  }

  /**
   * Reports every pair as unequal, even the same object.
   */
  override fun neverEqual(a: Any?, b: Any?): Boolean {
    return false
  }

  /**
   * Puts in a new weak reference to next that is tied to the segment's value queue, then clears
   * the old reference.
   */
  override fun setValue(value: MapSegment, property: MapEntry, next: Any?) {
    val v = value as WeakValueSegment
    val p = property as WeakValueEntry

    // Update the value
    val i1 = p.valueReference
    p.valueReference = WeakValueReferenceImpl(v.queueForValues, next, p)

    i1.clear()
  }

  /**
   * length serves as the next entry: when it is null a plain entry is made, otherwise a linked
   * entry chained to it.
   */
  override fun newRecord(owner: MapSegment, value: Any?, id: Int, length: MapEntry?): MapEntry {
    owner as WeakValueSegment
    val record = length as WeakValueEntry?

    return if (record == null)
      WeakValueEntry(value, id);
    else
      LinkedWeakValueEntry(value, id, record)
  }

  override fun createNode(length: InternalMap, value: Int): MapSegment = WeakValueSegment(length, value)

  /**
   * Returns null when record's value has been collected. Otherwise it builds a new entry with the
   * same key and hash ahead of k, with a value reference copied for the owner's queue and the new
   * entry.
   */
  override fun mergeRecord(owner: MapSegment, record: MapEntry, k: MapEntry?): MapEntry? {
    owner as WeakValueSegment
    record as WeakValueEntry
    k as WeakValueEntry?
    if (MapSegment.isCollected(record)) {
        return null
    }
    val key = record.key
    val hash = record.hash
    val value: WeakValueEntry = if (k == null) WeakValueEntry(key, hash) else LinkedWeakValueEntry(key, hash, k)
    value.valueReference = record.valueReference.copyFor(owner.queueForValues, value)

    return value
  }

  override val weakPolicy: ReferenceStrength
    get() = ReferenceStrength.WEAK

  override val strongPolicy: ReferenceStrength
    get() = ReferenceStrength.STRONG

  override fun clearSlot(slot: WrappedReadOnlyCollection) {
    slot.clear()
  }

  /**
   * Adding a listener starts it at once; removeListener does nothing.
   */
  override fun addListener(listener: LifecycleListener) {
    listener.onStart()
  }

  override fun removeListener(listener: LifecycleListener) {}

    override fun wrapBuffer(byteArray: ByteArray): Any = ByteBuffer.wrap(byteArray)

    override fun evaluate(contextual: ComputedValue): Any? = contextual.compute.invoke()

    /**
     * True for exactly the five MIME types that createDecoder accepts.
     */
    fun isMetadataMime(mimetype: ParcelableItem): Boolean {
        return "application/id3" == mimetype.sampleMimeType || "application/x-emsg" == mimetype.sampleMimeType || "application/x-scte35" == mimetype.sampleMimeType || "application/x-icy" == mimetype.sampleMimeType || "application/vnd.dvb.ait" == mimetype.sampleMimeType
    }

  /**
   * A type that fails the JSON match still passes if, without parameters, it starts with
   * application/ and ends with +json. For example, application/vnd.api+json passes and text/plain
   * fails.
   */
  override fun matches(contentType: ContentType): Boolean {
      if (!contentType.match(ApplicationContentTypes.json)) {
          // Compare without parameters, e.g. "application/problem+json; charset=utf-8"
          val value = (if (!contentType.parameters.isEmpty()) ContentType(contentType.contentType, contentType.contentSubtype) else contentType).toString()
          if (!value.startsWith("application/", false) || !value.endsWith("+json", false)) {
              return false
          }
      }
      return true
  }

  // Window Size
  override fun getWindowBounds(activity: Activity): Rect {
      // Kind 1 returns the display's real size as a Rect from the origin, and falls back to
      // getRectSize when either dimension is 0. Every other kind reads the bounds by reflection.
      when (kind) {
        1 -> {
            val defaultDisplay = activity.windowManager.defaultDisplay
            val rect = Rect()
            val realSize = Point()
            defaultDisplay.getRealSize(realSize)
            if (realSize.x != 0 && realSize.y != 0) {
                rect.right = realSize.x
                rect.bottom = realSize.y
                return rect
            }
            defaultDisplay.getRectSize(rect)
            return rect
        }
        else -> {
            val config = activity.resources.configuration
            return try {
                // Read the hidden Configuration.windowConfiguration bounds
                val declaredField = Configuration::class.java.getDeclaredField("windowConfiguration")
                declaredField.isAccessible = true
                val windowConfiguration = declaredField.get(config)
                val bounds = windowConfiguration!!.javaClass.getDeclaredMethod("getBounds").invoke(windowConfiguration) as Rect
                // The bounds are copied, so changes to the returned Rect leave the configuration's
                // own Rect alone.
                Rect(bounds)
            } catch (ex: Exception) {
                // Only the four reflection failures log a warning and fall back to
                // MediaStrategy.typeTwo; any other exception is rethrown.
                if (ex !is NoSuchFieldException && ex !is NoSuchMethodException &&
                    ex !is IllegalAccessException && ex !is InvocationTargetException) {
                    throw ex
                }
                Log.w(WindowBoundsProvider.DEFAULT.TAG, ex)
                MediaStrategy.typeTwo.getWindowBounds(activity)
            }
        }
    }
  }

  // Density

  override fun getDensity(context: Context): Float = context.resources.displayMetrics.density

  override fun installAttachListener(
    composeView: AbstractComposeView
  ): () -> Unit {
      // Registers an attach-state listener and a pool release listener on the view, and returns a
      // PoolingListenerRemover built from the view and both listeners.
      val listener = AttachStateDisposer(composeView).also { composeView.addOnAttachStateChangeListener(it) }
      val norunHandler = PoolReleaseListener(composeView).also { HandlerFactory2.listenerHolder(composeView).listeners.add(it) }
      return PoolingListenerRemover(composeView, listener, norunHandler)
  }

  override val dataClass: Class<*>
    get() = ByteBuffer::class.java

  override fun clearMemory() {}

  override fun trimToSize(i: Int) {}

  /**
   * put recycles the bitmap instead of keeping it, and both getters allocate a new bitmap on each
   * call, so nothing is pooled.
   */
  override fun put(bitmap: Bitmap) = bitmap.recycle()

  override fun getDirtyBitmap(i: Int, i2: Int, config: Bitmap.Config): Bitmap =
      Bitmap.createBitmap(i, i2, config)

  override fun getBitmap(i: Int, i2: Int, config: Bitmap.Config): Bitmap =
      Bitmap.createBitmap(i, i2, config)

  /**
   * An IOException gives false instead of being thrown; it is logged only when debug logging is on
   * for the tag.
   */
  override fun encodeToFile(obj: Any, file: File, options: LoadOptions): Boolean {
      try {
          ByteBufferFiles.writeToFile(obj as ByteBuffer, file)
          return true
      } catch (e: IOException) {
          if (Log.isLoggable("ByteBufferEncoder", 3)) Log.d("ByteBufferEncoder", "Failed to write data", e)
          return false
      }
  }

  /**
   * Ignores the binding and always returns ModelLoaderFactory.DEFAULT.
   */
  override fun transform(binding: FragmentLocationBinding): Loader =
    ModelLoaderFactory.DEFAULT

  /**
   * Only casts, so the body comes back unchanged, and a non-null value of another type throws
   * ClassCastException.
   */
  override fun convert(responseBody: Any?): Any? = responseBody as ResponseBody?

  // Shapes
  override fun createOutline_Pq9zytI(
    size: Long,
    layoutDirection: LayoutDirection,
    density: Density2
  ): Outline2 {
    // The outline reaches topPadding above and below the packed size. For example, 100 by 40 with
    // a 4 px inset gives left 0, right 100, top −4 and bottom 44.
    val topPadding = with(density) { OutlineDefaults.verticalInset.toPx() }

    // The packed size holds the width in its high 32 bits and the height in its low 32 bits
    return ConfigKeyHolder(
      RectF2(
        left = 0f,
        top = -topPadding,
        right = Float.fromBits((size shr 32).toInt()),
        bottom = Float.fromBits((size and 0xffffffffL).toInt()) + topPadding
      )
    )
  }

  /**
   * Kinds 1 to 19, except 12, each have one shared instance here.
   */
  companion object {
    @JvmField
    var preferences: SharedPreferences? = null
    @JvmField
    val VARIANT_1 = ApiAdapterRest(1)
    @JvmField
    val VARIANT_2 = ApiAdapterRest(2)
    @JvmField
    val VARIANT_3 = ApiAdapterRest(3)
    @JvmField
    val VARIANT_4 = ApiAdapterRest(4)
    @JvmField
    val VARIANT_5 = ApiAdapterRest(5)
    @JvmField
    val VARIANT_6 = ApiAdapterRest(6)
    @JvmField
    val VARIANT_7 = ApiAdapterRest(7)
    @JvmField
    val VARIANT_8 = ApiAdapterRest(8)
    @JvmField
    val VARIANT_9 = ApiAdapterRest(9)
    @JvmField
    val VARIANT_10 = ApiAdapterRest(10)
    @JvmField
    val VARIANT_11 = ApiAdapterRest(11)
    @JvmField
    val VARIANT_13 = ApiAdapterRest(13)
    @JvmField
    val VARIANT_14 = ApiAdapterRest(14)
    @JvmField
    val VARIANT_15 = ApiAdapterRest(15)
    @JvmField
    val VARIANT_16 = ApiAdapterRest(16)
    @JvmField
    val VARIANT_17 = ApiAdapterRest(17)
    @JvmField
    val VARIANT_18 = ApiAdapterRest(18)
    @JvmField
    val VARIANT_19 = ApiAdapterRest(19)

    /**
     * Percent-encodes str with Android's Uri.encode.
     */
    @JvmStatic
    fun encodeUri(str: String): String = Uri.encode(str)
  }
}
