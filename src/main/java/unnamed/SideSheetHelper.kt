/*
 * Computes side sheet geometry from a SideSheetBehavior, using one formula for the start edge and
 * another for any other edge, and gathers unrelated static helpers in its companion.
 * GrowableIntList is kept as an array-backed max-heap by heapInsert and popHeap, and ObserverSet
 * is used as a multimap whose value per key is one object or an InvalidationSink list, which
 * mapPut, removeValue and removeMapping keep consistent. Other helpers draw text, inspect XML
 * parser state, parse Vorbis comments, post JSON, name mode bits and rebase themes;
 * readCommentsHeader validates its header through checkVorbisHeader first, and rebaseTheme caches
 * a reflected method in ThemeRebaseState under a lock.
 */
package unnamed

import android.content.SharedPreferences
import android.content.res.Resources
import android.os.Build
import android.util.Base64
import android.util.Log
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.AbstractComposeView
import com.google.android.material.sidesheet.SideSheetBehavior
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.zoho.wms.common.HttpDataWraper
import java.io.BufferedReader
import java.io.InputStream
import java.io.InputStreamReader
import java.io.PrintWriter
import java.lang.reflect.InvocationTargetException
import java.net.HttpURLConnection
import java.net.URL
import java.nio.charset.Charset
import java.util.Hashtable
import kotlin.math.ceil
import kotlin.math.max
import org.xmlpull.v1.XmlPullParser
import org.xmlpull.v1.XmlPullParserException

/**
 * Every method switches on edge: START_EDGE takes the first formula, and any other value, not just
 * one other constant, takes the second.
 */
class SideSheetHelper(@JvmField val sheetBehavior: SideSheetBehavior<*>, @JvmField val edge: Int) {

  /**
   * The start edge sums n and o; other edges subtract l and o from m; either result is clamped at
   * zero. Example: m = 1080, l = 800, o = 16 gives 264, while l = 1100 would give 0.
   */
  fun getExpandedSize(): Int {
    return when (edge) {
      START_EDGE -> {
        max(0, sheetBehavior.n + sheetBehavior.o)
      }
      else -> {
        max(0, sheetBehavior.m - sheetBehavior.l - sheetBehavior.o)
      }
    }
  }

  /**
   * The start edge returns the negation of l plus o, so l = 300 and o = 16 give -316; other edges
   * return m unchanged.
   */
  fun getHiddenOffset(): Int {
    return when (edge) {
      START_EDGE -> -sheetBehavior.l - sheetBehavior.o
      else -> sheetBehavior.m
    }
  }

  /**
   * The start edge uses the child's right plus o, other edges its left minus o; right = 320 with o
   * = 16 gives 336.
   */
  fun getEdgeOffset(child: View): Int {
    return when (edge) {
      START_EDGE -> child.right + sheetBehavior.o
      else -> child.left - sheetBehavior.o
    }
  }

  fun getSign(): Int {
    return when (edge) {
      START_EDGE -> 1
      else -> -1
    }
  }

  /**
   * Only one side's margin is written; the other keeps whatever value params already held.
   */
  fun setMargin(params: ViewGroup.MarginLayoutParams, margin: Int) {
    when (edge) {
      START_EDGE -> params.leftMargin = margin
      else -> params.rightMargin = margin
    }
  }

  companion object {
    const val START_EDGE = 0

    /**
     * Builds one ChatParticipant per item, in input order, into a list presized to the input; the
     * name falls back to displayName, and the state is SILENT for members
     * MemberRole.isSilentMember accepts and ACTIVE otherwise.
     */
    @JvmStatic
    suspend fun List<HodiedItems>.toChatParticipants(): ArrayList<ChatParticipant> {
      MemberRegistry.Companion.instance()
      val nicknames: Map<String, String>? = null
      return mapTo(ArrayList<ChatParticipant>(size)) { participant ->
        val userId = participant.userId!!
        ChatParticipant(
          userId,
          nicknames?.get(IdFormatter.toLookupKey(userId)) ?: participant.displayName,
          state = if (MemberRole.isSilentMember(participant.memberType!!)) MemberState.SILENT else MemberState.ACTIVE,
        )
      }
    }

    /**
     * Refuses a lifecycle already at or below DESTROYED by throwing IllegalStateException through
     * error; otherwise registers a LifecycleDispatcher for this view and returns a
     * LifecycleDisposer holding both the lifecycle and that observer.
     */
    @JvmStatic
    fun AbstractComposeView.disposeCompositionOnLifecycle(
      lifecycle: ViewLifecycle,
    ): LifecycleDisposer {
      if (lifecycle.currentStage() <= LifecycleStage.DESTROYED) {
        error("Cannot configure $this to disposeComposition at Lifecycle ON_DESTROY: ${lifecycle}is already destroyed")
      }
      val observer = LifecycleDispatcher(this, 5)
      lifecycle.addObserver(observer)
      return LifecycleDisposer(lifecycle, observer)
    }

    /**
     * Keeps the list as a max-heap: the item is appended and moved up past every smaller parent.
     * Example: [9, 5, 7] plus 8 moves 5 down to index 3, stops under 9 and gives [9, 8, 7, 5].
     */
    @JvmStatic
    fun GrowableIntList.heapInsert(item: Int) {
      if (size != 0) {
        if (get(0) == item || get(size - 1) == item) {
          // Ignore duplicates
          return
        }
      }
      var k = this.size
      add(item)
      while (k > 0) {
        // (k + 1) ushr 1 minus 1 is the parent of index k; k = 3 and k = 4 both give 1.
        val parent = (k + 1).ushr(1) - 1
        val parentItem = get(parent)
        if (item > parentItem) {
          set(k, parentItem)
          k = parent
        } else {
          break
        }
      }
      set(k, item)
    }

    /**
     * Holds one value per key and switches to an InvalidationSink once a second distinct value
     * arrives: put(k, A) stores A, put(k, B) stores a sink [A, B], and put(k, C) appends C.
     * Putting the same instance again leaves the entry as it is.
     */
    @JvmStatic
    fun ObserverSet.mapPut(key: Any?, value: Any?) {
      // findInsertIndex is negative when the key is absent, and its bitwise inverse is then the
      // slot to fill, so keys and values are written at that same slot.
      val index = findInsertIndex(key)
      val absent = index < 0

      var existing = if (absent) null else values[index]

      val newValue = existing.let { existing ->
        when {
          existing == null -> {
            value
          }

          existing is InvalidationSink -> {
            // The existing value is already a lists value so just add the
            // value to it
            existing.add(value)
            existing
          }

          // Compared by identity, so an equal but distinct object still turns the entry into a
          // list.
          existing !== value -> {
            // Going from unary to binary so create a list
            val newList = InvalidationSink()
            newList.add(existing)
            newList.add(value)
            newList
          }

          else -> {
            existing
          }
        }
      }
      if (absent) {
        val insertion = index.inv()
        keys[insertion] = key
        values[insertion] = newValue
      } else {
        values[index] = newValue
      }
    }

    @JvmStatic
    fun createObjectMap(): ObserverSet {
      return ObserverSet()
    }

    /**
     * Measures title with textStyle and clip overflow under constraints derived from measureSize,
     * then draws it with its top-left at the itemSize offset. measureSize and itemSize each pack
     * two floats: width or x in the high 32 bits and height or y in the low 32 bits.
     */
    @JvmStatic
    fun drawTextLayout(
      cy: PaintingDrawScope,
      selectionScope: SelectionScope,
      title: String,
      itemSize: Long,
      textStyle: TextLayoutStyle,
      measureSize: Long
    ) {
      val canvas = cy.drawContext
      val overflowModes = TextOverflowAccessors.Companion
      val textOverflow = overflowModes.getClip_gIe3tQ8()
      val blendMode = BlendDefaults.Companion.getDefaultBlendMode_0nO6VwU()
      val annotatedString = AnnotatedText(title)

      // 9205357640488583168L is the packed unspecified size; then the free space after the offset is used
      val minWidth: Int
      val maxWidth: Int
      // A component fixed in measureSize sets both min and max to its ceiling, so 120.2 gives 121;
      // otherwise the max is the current size minus the offset, so 200 - 50.5 gives 150, and the
      // min stays 0.
      val fixedWidth = Float.fromBits((measureSize shr 32).toInt())
      if (measureSize != 9205357640488583168L && !fixedWidth.isNaN()) {
        minWidth = Math.round(ceil(fixedWidth))
        maxWidth = minWidth
      } else {
        maxWidth = Math.round(
          ceil(Float.fromBits((cy.currentSize() shr 32).toInt()) - Float.fromBits((itemSize shr 32).toInt()))
        )
        minWidth = 0
      }

      var minHeight = 0
      val maxHeight: Int
      // Height follows the same rule, read from the low 32 bits of each packed value.
      val fixedHeight = Float.fromBits((measureSize and 0xFFFFFFFFL).toInt())
      if (measureSize != 9205357640488583168L && !fixedHeight.isNaN()) {
        minHeight = Math.round(ceil(fixedHeight))
        maxHeight = minHeight
      } else {
        maxHeight = Math.round(
          ceil(
            Float.fromBits((cy.currentSize() and 0xFFFFFFFFL).toInt()) -
              Float.fromBits((itemSize and 0xFFFFFFFFL).toInt())
          )
        )
      }

      val layoutResult = SelectionScope.measureWithDefaults(
        selectionScope,
        annotatedString,
        textStyle,
        textOverflow,
        ConstraintsFactory.create(minWidth, maxWidth, minHeight, maxHeight),
        cy.drawParams.layoutDirection,
        cy,
        null,
        1568
      )

      // The value read before save() is handed to restoreCanvas in finally, so the translation and
      // clip are undone even when painting throws.
      val saveCount = canvas.currentSize()
      canvas.canvas().save()
      try {
        val transform = canvas.transform as ValueWrapper
        transform.translate(
          Float.fromBits((itemSize shr 32).toInt()),
          Float.fromBits((itemSize and 0xFFFFFFFFL).toInt())
        )

        // Clipping to the laid-out box happens only when the text overflowed and the overflow mode
        // is not Visible.
        if (layoutResult.hasVisualOverflow() && layoutResult.layoutInput.overflow != overflowModes.getVisible_gIe3tQ8()) {
          val packedSize = layoutResult.size

          // Unlike the offsets, the result size packs two ints, so its halves are converted rather
          // than read as float bits.
          val width = (packedSize shr 32).toInt().toFloat()

          val height = (packedSize and 0xFFFFFFFFL).toInt().toFloat()

          val clipRect = ConfigHolder.Companion.getIntersect_rtfAjoo()

          (transform.drawContext as DrawingContext).canvas().clipRect(0.0f, 0.0f, width, height, clipRect)
        }

        // Paints at offset zero because the canvas is already translated to the item position.
        ParagraphPainter.paintWithDefaults(
          layoutResult.multiParagraph,
          canvas.canvas(),
          0L,
          null,
          null,
          null,
          blendMode,
          30
        )
      } finally {
        DrawingContextSupport.restoreCanvas(canvas, saveCount)
      }
    }

    /**
     * Returns the value of the first attribute whose name matches exactly, or null when none does
     * or the tag has no attributes.
     */
    @JvmStatic
    fun XmlPullParser.findAttributeValue(attribute: String): String? {
      val attributeCount = this.attributeCount
      for (index in 0 until attributeCount) {
        if (getAttributeName(index) == attribute) {
          return getAttributeValue(index)
        }
      }
      return null
    }

    /**
     * Only an empty list yields ALLOW; any element makes it throw whatever
     * CommonUtils.unexpectedElement builds from the iterator.
     */
    @JvmStatic
    fun List<*>.validatePermissions(): PermissionDecision {
      val iterator = iterator()
      if (iterator.hasNext()) {
        throw CommonUtils.unexpectedElement(iterator)
      }
      return PermissionDecision.ALLOW
    }

    /**
     * Reads the JSON stored under lastStatusUpdatedDateForPortal and decodes it with Gson into a
     * string-to-string map; a missing key gives a new empty map.
     */
    @JvmStatic
    fun SharedPreferences.readLastUpdatedMap(): HashMap<String, String> {
      val statusListString = getString("lastStatusUpdatedDateForPortal", null)
      statusListString?.let {
        return Gson().fromJson<HashMap<String, String>>(
          statusListString,
          object : TypeToken<HashMap<String, String>>() {}.type
        )!!
      }
      return HashMap<String, String>()
    }

    /**
     * Tests bits 4, 1 and 2 in that fixed order and joins the names with |, so 5 gives
     * IMAGE_CAPTURE|PREVIEW and 0 gives an empty string; other bits are ignored.
     */
    @JvmStatic
    fun Int.captureModesToString(): String {
      val modes = mutableListOf<String>()

      if ((this and 4) != 0) {
        modes.add("IMAGE_CAPTURE")
      }

      if ((this and 1) != 0) {
        modes.add("PREVIEW")
      }

      if ((this and 2) != 0) {
        modes.add("VIDEO_CAPTURE")
      }

      return modes.joinToString("|")
    }

    /**
     * Both tag checks read only the current event and never advance the parser.
     */
    @JvmStatic
    @Throws(XmlPullParserException::class)
    fun XmlPullParser.isEndTag(tagName: String): Boolean {
      return this.eventType == XmlPullParser.END_TAG && this.name == tagName
    }

    @JvmStatic
    @Throws(XmlPullParserException::class)
    fun XmlPullParser.isStartTag(tagName: String): Boolean {
      return this.eventType == XmlPullParser.START_TAG && this.name == tagName
    }

    /**
     * Sends params as JSON in a POST with 30 second connect and read timeouts, and reports true
     * only for a 200 response whose body is not blank. Every exception is printed and turned into
     * false, and the response stream is closed in finally.
     */
    @JvmStatic
    fun postJson(
      url: String,
      params: Hashtable<String, Any?>
    ): Boolean {
      val TIMEOUT_MILLISEC = 30000
      var inputStream: InputStream? = null
      try {
        val uri = URL(url)
        val urlConnection = uri.openConnection() as HttpURLConnection
        urlConnection.doOutput = true
        urlConnection.requestMethod = "POST"
        urlConnection.connectTimeout = TIMEOUT_MILLISEC
        urlConnection.readTimeout = TIMEOUT_MILLISEC

        // The fixed streaming length is the byte count of the serialized params in the default
        // charset, and the same string is written again through PrintWriter, so the two must stay
        // in step.
        val postData = HttpDataWraper.getString(params).toByteArray(Charset.defaultCharset())
        urlConnection.setFixedLengthStreamingMode(postData.size)
        urlConnection.setRequestProperty(
          "Content-Type",
          "application/json;charset=UTF-8",
        )

        val out = PrintWriter(urlConnection.outputStream)
        out.print(HttpDataWraper.getString(params))
        out.flush()
        out.close()

        if (urlConnection.responseCode == 200) {
          inputStream = urlConnection.inputStream
          var content: String
          val reader = BufferedReader(
            InputStreamReader(inputStream)
          )
          var line: String?
          content = ""
          // Lines are joined without separators; only whether anything non-blank remains decides
          // the result.
          while (reader.readLine().also { line = it } != null) {
            content += line
          }

          if (content.trim { it <= ' ' }.isNotEmpty()) {
            return true
          }
        }
      } catch (e: Exception) {
        e.printStackTrace()
      } finally {
        try {
          if (inputStream != null) {
            inputStream.close()
          }
        } catch (e2: Exception) {
          e2.printStackTrace()
        }
      }
      return false
    }

    /**
     * Splits each string at its first '=' into a key and value, decodes METADATA_BLOCK_PICTURE
     * values from base64 into picture frames, and keeps other pairs as VorbisCommentEntry,
     * preserving input order. Strings without '=' and pictures that fail with a RuntimeException
     * are logged and skipped.
     */
    @JvmStatic
    fun List<String>.parseVorbisComments(): MetadataBundle? {
      val imageFrames: MutableList<Any> = ArrayList()
      for (i in 0 until size) {
        // limit = 2 keeps any later '=' in the value, so ARTIST=A=B gives ARTIST and A=B.
        val tokens: Array<String> = this[i].split("=".toRegex(), limit = 2).toTypedArray()
        if (tokens.size != 2) {
          MediaLog.warn("VorbisUtil", "Failed to parse Vorbis comment: " + this[i])
        } else if (tokens[0] == "METADATA_BLOCK_PICTURE") {
          // The picture block is base64-encoded and has to be decoded before it is parsed.
          try {
            val pictureData: ByteArray = Base64.decode(tokens[1], Base64.DEFAULT)
            val pictureFrame = PictureFrameParser.parse(ByteCursor(pictureData))
            imageFrames.add(pictureFrame)
          } catch (e: RuntimeException) {
            MediaLog.warnWithCause("VorbisUtil", "Failed to parse vorbis picture", e)
          }
        } else {
          val comment = VorbisCommentEntry(tokens[0], tokens[1])
          imageFrames.add(comment)
        }
      }
      // Returns null rather than an empty bundle when nothing was kept.
      return if (imageFrames.isEmpty()) null else MetadataBundle(imageFrames)
    }

    /**
     * @param hasFramingBit Whether to require reading the framing bit in comment headers.
     */
    @JvmStatic
    @Throws(MalformedMediaException::class)
    fun readCommentsHeader(
      input: ByteCursor,
      hasMetadataHeader: Boolean,
      hasFramingBit: Boolean
    ): CommentHeader {
      // With hasMetadataHeader, the header check runs in throwing mode for type 3 before anything
      // else is read.
      if (hasMetadataHeader) {
        checkVorbisHeader(3, input, false)
      }

      // The vendor string is read and discarded.
      input.readString(input.readLittleEndianUnsignedInt().toInt(), CharsetConstants.UTF_8)

      val commentListLen = input.readLittleEndianUnsignedInt()
      // Every comment carries at least a four byte length field.
      if (commentListLen > input.bytesLeft() / 4) {
        throw MalformedMediaException.createForMalformedContainer("comment count too large: $commentListLen", null)
      }
      val comments = arrayOfNulls<String>(commentListLen.toInt())
      var i = 0
      while (i < commentListLen) {
        comments[i] = input.readString(input.readLittleEndianUnsignedInt().toInt(), CharsetConstants.UTF_8)
        i++
      }
      // The framing bit is the lowest bit of the byte after the last comment, and it is read only
      // when hasFramingBit is set.
      if (hasFramingBit && (input.readUnsignedByte() and 0x01) == 0) {
        throw MalformedMediaException.createForMalformedContainer("framing bit expected to be set", null)
      }
      return CommentHeader(comments, 26)
    }

    /**
     * Requires at least 7 bytes, a type byte equal to headerType, and six fixed bytes after it.
     * When released is true a failed check returns false; otherwise it throws
     * MalformedMediaException.
     */
    @JvmStatic
    @Throws(MalformedMediaException::class)
    fun checkVorbisHeader(headerType: Int, input: ByteCursor, released: Boolean): Boolean {
      if (input.bytesLeft() < 7) {
        return if (released) {
          false
        } else {
          throw MalformedMediaException.createForMalformedContainer("too short header: " + input.bytesLeft(), null)
        }
      }
      if (input.readUnsignedByte() != headerType) {
        return if (released) {
          false
        } else {
          throw MalformedMediaException.createForMalformedContainer(
            "expected header type " + Integer.toHexString(headerType), null
          )
        }
      }
      // || stops at the first mismatch, so after a false result or a throw the cursor may sit
      // anywhere from one to six bytes past the type byte.
      if ((input.readUnsignedByte() != 118
          || input.readUnsignedByte() != 111
          || input.readUnsignedByte() != 114
          || input.readUnsignedByte() != 98
          || input.readUnsignedByte() != 105
          || input.readUnsignedByte() != 115)
      ) {
        return if (released) {
          false
        } else {
          throw MalformedMediaException.createForMalformedContainer("expected characters 'vorbis'", null)
        }
      }
      return true
    }

    /**
     * From API 29 the rebase goes through AccessibilityCompat.rebase; on earlier versions,
     * Theme.rebase is looked up by reflection and invoked on this theme.
     */
    @JvmStatic
    fun Resources.Theme.rebaseTheme() {
      if (Build.VERSION.SDK_INT >= 29) {
        AccessibilityCompat.rebase(this)
      } else {
        synchronized(ThemeRebaseState.LOCK) {
          // The lookup runs once under ThemeRebaseState.LOCK: rebaseMethodFetched is set even when
          // the method is missing, so a failed lookup is never retried.
          if (!ThemeRebaseState.rebaseMethodFetched) {
            try {
              val rebase =
                Resources.Theme::class.java.getDeclaredMethod("rebase")
              ThemeRebaseState.rebaseMethod = rebase
              rebase.isAccessible = true
            } catch (e: NoSuchMethodException) {
              Log.i("ResourcesCompat", "Failed to retrieve rebase() method", e)
            }
            ThemeRebaseState.rebaseMethodFetched = true
          }
          val rebaseMethod = ThemeRebaseState.rebaseMethod
          if (rebaseMethod != null) {
            try {
              rebaseMethod.invoke(this)
            } catch (e: IllegalAccessException) {
              // An invocation failure clears the cached method, so later calls skip rebasing.
              Log.i("ResourcesCompat", "Failed to invoke rebase() method via reflection", e)
              ThemeRebaseState.rebaseMethod = null
            } catch (e: InvocationTargetException) {
              Log.i("ResourcesCompat", "Failed to invoke rebase() method via reflection", e)
              ThemeRebaseState.rebaseMethod = null
            }
          }
        }
      }
    }

    /**
     * The key is checked first, so when both are null the message names the key.
     */
    @JvmStatic
    fun checkKeyValue(key: Any?, value: Any?) {
      when {
        key == null -> throw NullPointerException("null key in entry: null=$value")
        value == null -> throw NullPointerException("null value in entry: $key=null")
      }
    }

    /**
     * Removes value from every mapping. A single value is removed when it is the same instance,
     * while an InvalidationSink loses the value and its slot is removed once the sink is empty.
     * Slots are found by scanning the control words in metadata, not by key.
     */
    @JvmStatic
    fun ObserverSet.removeValue(value: Any?) {
      val groups = metadata
      val last = groups.size - 2
      if (last < 0) return
      for (i in 0..last) {
        var slot = groups[i]

        // Each word holds the control bytes of 8 slots; skip words whose slots are all empty or deleted.
        if (((slot.inv() shl 7) and slot and -9187201950435737472L) != -9187201950435737472L) {
          // The last word may hold fewer than 8 slots.
          val slotsToCheck = 8 - (i - last).inv().ushr(31)

          for (slotOffset in 0 until slotsToCheck) {
            // A control byte below 0x80 marks a full slot
            if ((slot and 0xFFL) < 128L) {
              val index = (i shl 3) + slotOffset
              val v = values[index]
              val remove = if (v is InvalidationSink) {
                v.remove(value)
                v.isEmpty()
              } else {
                v === value
              }
              if (remove) {
                removeValueAt(index)
              }
            }
            slot = slot shr 8
          }
          if (slotsToCheck != 8) return
        }
      }
    }

    /**
     * Unlike removeValue, the single-value case compares with ==, so an equal object removes the
     * key. For a sink, only that value is removed, and the key goes once the sink empties; a
     * missing key returns false.
     */
    @JvmStatic
    fun ObserverSet.removeMapping(key: Any?, value: Any?): Boolean {
      val old = get(key)
      when (old) {
        null -> return false
        is InvalidationSink -> {

          val list = old
          val removed = list.remove(value)
          if (removed && old.isEmpty()) remove(key)
          return removed
        }

        else -> {
          return if (old == value) {
            // Equivalent values so remove the mapping
            remove(key)
            true
          } else false
        }
      }
    }

    /**
     * Expects a non-empty list, since index 0 is read first. Returns the maximum and removes every
     * copy of it: [9, 9, 4, 3] moves 3 to the top and sifts it to [9, 3, 4], then moves 4 up,
     * settles at [4, 3], and returns 9.
     */
    @JvmStatic
    fun GrowableIntList.popHeap(): Int {
      val value = get(0)

      // Pop every copy of the top value.
      while (size != 0 && get(0) == value) {
        // Move the last value the 0 position and sift it down.
        set(0, last())
        removeAt(size - 1)

        val end = size
        val half = end ushr 1
        var index = 0
        while (index < half) {
          val prev = get(index)
          // Children of index i sit at 2i + 1 and 2i + 2; the larger child is swapped up until
          // neither child exceeds the moved value.
          val right = (index + 1) * 2
          val left = right - 1
          val leftIndex = get(left)
          if (right < end) {
            val rightIndex = get(right)
            if (rightIndex > leftIndex) {
              if (rightIndex > prev) {
                // Swap the prev with right
                set(index, rightIndex)
                set(right, prev)
                index = right
                continue
              }
              break
            }
          }
          if (leftIndex <= prev) {
            break
          }
          // Swap the prev with left
          set(index, leftIndex)
          set(left, prev)
          index = left
        }
      }
      return value
    }

  }
}
