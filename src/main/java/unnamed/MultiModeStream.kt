/*
 * Packs several unrelated roles into one class, and mode decides which cast of source each call
 * relies on. As a bit set, offset holds bits 0 to 63, and higher bits live in a chain of mode 2
 * children or, for toString's mode 1 and nextClearBit, in a LongArray whose first element starts
 * at bit 128. In modes 5 and 6 it forwards reads and peeks to a wrapped input and reports
 * positions shifted back by offset. Other members read a SampleIndex, forward to a TrackSource or
 * IndexSource, or act as an HTTP callback that stores related info and emits offset.
 */
package unnamed

import com.zoho.salesiq.provider.CursorUtility
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response
import java.io.IOException
import java.util.ArrayList
import java.util.Hashtable

/**
 * Multi-purpose class; [mode] selects which of its roles applies (bit sets, offset-adjusted
 * inputs, forwarding outputs, sample-index seeking, related-info responses).
 */
class MultiModeStream : Callback, PositionMap, SeekableSource, StreamInput, StreamInputB,
    TrackSource, IndexSource {
   /**
    * Picks the branch in the forwarding methods, release and toString; any value not named in a
    * branch falls to its else case.
    */
   @JvmField val mode: Int
   /**
    * Shared by every role: the low 64 bits of a bit set, an amount subtracted from wrapped
    * positions and times, or the value emitted after a successful response.
    */
   @JvmField var offset: Long = 0L
   /**
    * Cast on each call to whatever the role needs; in a mode 2 bit set, null means no child bucket
    * exists yet.
    */
   @JvmField var source: Any? = null

  /**
   * Stores the values as given, with no check between offset and source; the next constructor
   * differs only in argument order.
   */
  constructor(offset: Long, source: Any?, mode: Int) {
    this.mode = mode
    this.offset = offset
    this.source = source
  }

  constructor(source: Any?, offset: Long, mode: Int) {
    this.mode = mode
    this.source = source
    this.offset = offset
  }

  /**
   * Always mode 5; the check requires the input to be at or past offset already, so getPosition
   * starts at zero or above.
   */
  constructor(source: StreamInput, offset: Long) {
    this.mode = 5
    this.source = source
    InputAssertions.checkArgument(source.getPosition() >= offset)
    this.offset = offset
  }

  constructor(source: StreamInputB, offset: Long) {
    this.mode = 6
    this.source = source
    UiHelpers.checkArgument(source.getPosition() >= offset)
    this.offset = offset
  }

  /**
   * Leaves source null, so a mode 2 instance starts as an empty bit set with no child.
   */
  constructor(mode: Int) {
    this.mode = mode
    when (mode) {
      2 -> offset = 0L
    }
  }

  override fun isSeekable(): Boolean = true

  override fun getDurationUs(): Long = 0L

  override fun getFirstSampleOffset(position: Long, length: Long): Long =
    (this.source as SampleIndex).firstSampleOffset

  /**
   * Walks down the chain, 64 bits per level; an index past the last existing child is already
   * clear, so nothing is created.
   */
  fun clearBit(index: Int) {
    when {
      index >= 64 -> {
        val child = this.source as MultiModeStream?
        when {
          child != null -> child.clearBit(index - 64)
          else -> return
        }
      }

      else -> {
        this.offset = this.offset and (1L shl index).inv()
      }
    }
  }

  /**
   * Counts set bits strictly below bitCount; with a child, 64 or more counts this word fully and
   * recurses. Example: offset 0b1011, bitCount 2 masks with 0b11 and returns 2.
   */
  fun countBitsBefore(bitCount: Int): Int {
    val child = source as MultiModeStream?
    return when (child) {
      null -> {
        val bitCount = if (bitCount >= 64) {
          java.lang.Long.bitCount(this.offset)
        } else {
          java.lang.Long.bitCount(this.offset and ((1L shl bitCount) - 1L))
        }
        bitCount
      }

      else -> {
        val bitCount = if (bitCount < 64) {
          java.lang.Long.bitCount(offset and ((1L shl bitCount) - 1L))
        } else {
          child.countBitsBefore(bitCount - 64) + java.lang.Long.bitCount(offset)
        }
        bitCount
      }
    }
  }

  /**
   * The recursive getBit, setBit, insertBit and removeBit call this before casting source as
   * non-null.
   */
  fun ensureChild() {
    val child = source as MultiModeStream?
    when (child) {
      null -> source = MultiModeStream(2)
    }
  }

  /**
   * Reading at 64 or more creates missing children as a side effect, which later makes insertBit
   * carry into them.
   */
  fun getBit(index: Int): Boolean {
    return when {
      index >= 64 -> {
        ensureChild()
        (source as MultiModeStream).getBit(index - 64)
      }

      else -> (offset and (1L shl index)) != 0L
    }
  }

  fun insertBit(index: Int, value: Boolean) {
    when {
      index >= 64 -> {
        ensureChild()
        (source as MultiModeStream).insertBit(index - 64, value)
      }

      else -> {
        // Captured before the shift, since bit 63 is lost when the word moves left.
        val hasHighBit = ((1L shl 63) and this.offset) != 0L
        val lowMask = (1L shl index) - 1L
        // Bits at index and above move up one place, lower bits stay. Example: offset 0b101, index
        // 1 gives lowMask 0b1 and 0b1001 before bit 1 is written.
        this.offset = (((lowMask.inv() and this.offset) shl 1)) or (lowMask and this.offset)
        when {
          value -> setBit(index)
          else -> clearBit(index)
        }
        // The bit shifted out of the top is carried into the child bucket
        if (hasHighBit || (source as MultiModeStream?) != null) {
          // The carry goes into child bit 0 even when false, so an existing chain shifts as one
          // long vector.
          ensureChild()
          (source as MultiModeStream).insertBit(0, hasHighBit)
        }
      }
    }
  }

  /**
   * Word 1 is treated as all clear, and array element i holds bits from i*64+128. Example: offset
   * all ones, index 0 finds nothing in word 0, then returns 64 from word 1.
   */
  fun nextClearBit(index: Int): Int {
    if (index < 64) {
      val shifted = ((offset.inv() ushr index) shl index)
      val trailing = java.lang.Long.numberOfTrailingZeros(shifted)
      if (trailing < 64) {
        return trailing
      }
    }
    if (index < 128) {
      val shifted = ((0L.inv() ushr maxOf(index - 64, 0)) shl maxOf(index - 64, 0))
      val trailing = java.lang.Long.numberOfTrailingZeros(shifted)
      if (trailing < 64) {
        return trailing + 64
      }
    }
    // Reached only for index 128 or more, since the word 1 step always returns; start is the
    // element holding max.
    val max = maxOf(index, 128)
    val start = max / 64 - 2
    val words = source as LongArray
    for (i in start until words.size) {
      val current = words[i]
      var masked = current.inv()
      if (i == start) {
        val bit = (max % 64)
        masked = (masked ushr bit) shl bit
      }
      val trailing = java.lang.Long.numberOfTrailingZeros(masked)
      if (trailing < 64) {
        // Adds 128 back for the two words kept outside the array; no clear bit anywhere yields
        // Int.MAX_VALUE.
        return i * 64 + 128 + trailing
      }
    }
    return Int.MAX_VALUE
  }

  /**
   * Deletes the bit and shifts every higher bit down one across the chain; returns whether the
   * removed bit was set.
   */
  fun removeBit(index: Int): Boolean {
    val result: Boolean = when {
      index >= 64 -> {
        ensureChild()
        (source as MultiModeStream).removeBit(index - 64)
      }

      else -> {
        val mask = 1L shl index
        val wasSet = (this.offset and mask) != 0L
        var updated = this.offset and mask.inv()
        this.offset = updated
        // Bits above the removed one move down by one
        updated = (updated and (mask - 1L)) or java.lang.Long.rotateRight(updated and (mask - 1L).inv(), 1)
        // The removed bit was cleared first, so the rotation brings it in as zero and leaves bit
        // 63 clear. Example: offset 0b1010, index 1 gives 0b1000, then 0b100.
        this.offset = updated
        val child = source as MultiModeStream?
        if (child != null) {
          // Only a set carry needs writing into bit 63 before the child drops its own bit 0.
          if (child.getBit(0)) {
            setBit(63)
          }
          (source as MultiModeStream).removeBit(0)
        }

        wasSet
      }
    }

    return result
  }

  /**
   * Zeroes every word in the chain but keeps the child instances.
   */
  fun clearAll() {
    offset = 0L
    val child = source as MultiModeStream?
    if (child != null) {
      child.clearAll()
    }
  }

  fun setBit(index: Int) {
    when {
      index >= 64 -> {
        ensureChild()
        (source as MultiModeStream).setBit(index - 64)
      }

      else -> {
        this.offset = this.offset or (1L shl index)
      }
    }
  }

  /**
   * position is the index into times; offset is subtracted from the stored time.
   */
  override fun getTimeOffset(position: Long): Long = (source as SampleIndex).times[position.toInt()] - offset

  override fun readFullyOrEnd(
    buffer: ByteArray,
    offset: Int,
    length: Int,
    allowEnd: Boolean
  ): Boolean {
    // Mode 5 reaches StreamInput and every other mode StreamInputB; the same split repeats in each
    // forwarding method.
    return when (mode) {
      5 -> (source as StreamInput).readFullyOrEnd(buffer, offset, length, allowEnd)
      else -> (source as StreamInputB).readFullyOrEnd(buffer, offset, length, allowEnd)
    }
  }

  override fun resetPeek() {
    when (mode) {
      5 -> (source as StreamInput).resetPeek()
      else -> (source as StreamInputB).resetPeek()
    }
  }

  override fun peekFullyOrEnd(
    buffer: ByteArray,
    offset: Int,
    length: Int,
    allowEnd: Boolean
  ): Boolean {
    return when (mode) {
      5 -> (source as StreamInput).peekFullyOrEnd(buffer, offset, length, allowEnd)
      else -> (source as StreamInputB).peekFullyOrEnd(buffer, offset, length, allowEnd)
    }
  }

  override fun peekFully(length: Int, buffer: ByteArray, offset: Int) {
    when (mode) {
      5 -> (source as StreamInput).peekFully(length, buffer, offset)
      else -> (source as StreamInputB).peekFully(length, buffer, offset)
    }
  }

  /**
   * Peek position, length and position all subtract offset, so callers see values relative to
   * where the wrapper began.
   */
  override fun getPeekPosition(): Long {
    return when (mode) {
      5 -> (source as StreamInput).getPeekPosition()
      else -> (source as StreamInputB).getPeekPosition()
    } - offset
  }

  override fun getLength(): Long {
    return when (mode) {
      5 -> (source as StreamInput).getLength()
      else -> (source as StreamInputB).getLength()
    } - offset
  }

  override fun getPosition(): Long {
    return when (mode) {
      5 -> (source as StreamInput).getPosition()
      else -> (source as StreamInputB).getPosition()
    } - offset
  }

  override fun skipFully(length: Int) {
    when (mode) {
      5 -> (source as StreamInput).skipFully(length)
      else -> (source as StreamInputB).skipFully(length)
    }
  }

  override fun peekRead(offset: Int, buffer: ByteArray, length: Int): Int {
    return when (mode) {
      5 -> (source as StreamInput).peekRead(offset, buffer, length)
      else -> (source as StreamInputB).peekRead(offset, buffer, length)
    }
  }

  override fun advancePeek(length: Int) {
    when (mode) {
      5 -> (source as StreamInput).advancePeek(length)
      else -> (source as StreamInputB).advancePeek(length)
    }
  }

  /**
   * Mode 7 releases a TrackSource and every other mode an IndexSource.
   */
  override fun release() {
    when (mode) {
      7 -> (source as TrackSource).release()
      else -> (source as IndexSource).release()
    }
  }

  override fun getReadCount(): Int = (source as StreamInput).getReadCount()

  override fun getTrackOutput(trackId: Int, type: Int): SessionCallback? =
    (source as TrackSource).getTrackOutput(trackId, type)

  override fun getKeyframeOffset(index: Long, position: Long): Long =
    (source as SampleIndex).keyframeOffsets[index.toInt()]

  override fun getStartOffset(index: Long, position: Long): Long = 0L

  /**
   * A transport failure reaches the emitter unwrapped.
   */
  override fun onFailure(call: Call, e: IOException): Unit {
    (source as ObservableResultEmitter).onError(e)
  }

  // Stores the related integration info of the response and emits the offset
  override fun onResponse(call: Call, response: Response): Unit {
    val emitter = source as ObservableResultEmitter
    // Stays null until the body is read, so an error raised earlier carries no body text.
    var raw: String? = null

    try {
      // A failed status is reported with the body text and returns before onNext or onComplete.
      if (!response.isSuccessful) {
        emitter.onError(
          SessionManager.createRelatedInfoError(
            response.isSuccessful, response.code, response.message, response.body!!.string(), null
          )
        )
        return
      }
      raw = response.body!!.string()
      val type = AppUtils.getObjType(raw)
      // Only a non-null type other than "error" leads to parsing and to onNext and onComplete.
      if (type != null && type != "error") {
        val hashtable = AppUtils.getObjString(raw) as Hashtable<Any?, Any?>?
        if (hashtable != null) {
          // Each top-level key is mapped to a numeric code, 0 when unmatched; the code picks the
          // branch and goes into every sync call.
          for (key in hashtable.keys as Set<String>) {
            // Integration code of the section
            val prefix = when (key) {
              "ZohoCRM" -> 2
              "Salesforce" -> 12
              "ZSupport" -> 3
              "ZenDesk" -> 11
              "MailChimp" -> 10
              "ZohoCampaign" -> 6
              "Clearbit" -> 16
              else -> 0
            }
            val entries = hashtable[key] as ArrayList<Any?>
            for (i in 0 until entries.size) {
              val integData = entries[i] as Hashtable<Any?, Any?>
              val action = AppUtils.toUnescapedString(integData["type"])
              // break ends only this section's entry list; later sections still run.
              if (action == "error" || action == "showaddtask") {
                break
              }
              val data = integData["data"]
              // Code 16 stores the whole entry under the section key, only when its "Reveal" table
              // is non-empty.
              if (prefix == 16 && integData.isNotEmpty()) {
                val reveal = integData["Reveal"] as Hashtable<Any?, Any?>?
                if (reveal != null && reveal.isNotEmpty()) {
                  CursorUtility.syncIntegInfo(integData, key, this.offset, prefix)
                }
              } else if (prefix != 10 && prefix != 6) {
                // Other codes except 10 and 6 go by data's shape: a table per action, a list as
                // is, anything else ignored.
                if (data is Hashtable<*, *>) {
                  val store = data as Hashtable<Any?, Any?>
                  when {
                    action == "ticketforthischat" -> {
                      // Code 3 reads requestinfo "0", 11 reads ticket, and other codes get an
                      // empty table.
                      val ticket: Hashtable<Any?, Any?>? = when (prefix) {
                        3 -> {
                          ((store["requestinfo"] as Hashtable<Any?, Any?>)["0"] as Hashtable<Any?, Any?>?)
                        }
                        11 -> store["ticket"] as Hashtable<Any?, Any?>?
                        else -> Hashtable()
                      }
                      val normalized = CrmIntegrationDb.normalizeCase(prefix, ticket)
                      if (normalized.isNotEmpty()) {
                        CursorUtility.syncIntegInfo(normalized, action, this.offset, prefix)
                      }
                    }

                    action == "recentticket" -> {
                      if (store.isNotEmpty()) {
                        val list = CrmIntegrationDb.normalizeCases(prefix, store)
                        if (list.isNotEmpty()) {
                          CursorUtility.syncIntegInfo(list, action, this.offset, prefix)
                        }
                      }
                    }

                    // Any other action stores the table unless it is empty or has an "error" key.
                    store.isNotEmpty() && !store.containsKey("error") -> {
                      CursorUtility.syncIntegInfo(store, action, this.offset, prefix)
                    }
                  }
                } else if (data is ArrayList<*>) {
                  val dataList = data as ArrayList<Any?>
                  // Lists are synced under the action name, skipping empty ones and contactdetail.
                  if (dataList.isNotEmpty() && action != "contactdetail" && action != "error") {
                    CursorUtility.syncIntegInfo(dataList, action, this.offset, prefix)
                  }
                }
              } else {
                // Codes 10 and 6 are normalized into a case list, 10 from the whole entry and 6
                // from data, stored under the section key.
                val cases = CrmIntegrationDb.normalizeCaseList(
                  prefix,
                  when (prefix) {
                    10 -> integData
                    else -> data as Hashtable<Any?, Any?>?
                  }
                )
                if (cases.isNotEmpty()) {
                  CursorUtility.syncIntegInfo(cases, key, this.offset, prefix)
                }
              }
            }
          }
        }

        emitter.onNext(this.offset)
        emitter.onComplete()
      }
    } catch (e: Exception) {
      // Any exception, a failed cast included, becomes one error carrying raw.
      emitter.onError(
        SessionManager.createRelatedInfoError(
          response.isSuccessful, response.code, response.message, raw, e
        )
      )
    }
  }

  /**
   * A non-empty text passes through; an empty one is replaced by the held string, styled with
   * StyleSpec from offset; the mapper always uses the original text.
   */
  override fun transformText(text: AnnotatedText): TransformedTextData {
    val normalized = if (text.text.length != 0) {
      text
    } else {
      val length = this.offset
      val pieces = this.source as StateHolder<*>
      val builder = AnnotatedBuilder()

      // pop runs in finally, so the style closes even if the cast of the held value fails.
      val token = builder.pushStyle(StyleSpec(length))

      try {
        builder.append(pieces.value as String)
        Unit
      } finally {
        builder.pop(token)
      }

      val finalText = builder.toAnnotatedString()
      finalText
    }
    return TransformedTextData(normalized, OffsetMapper(text, 27))
  }

  override fun getSeekStartUs(index: Long, position: Long): Long = -9223372036854775807L

  override fun getSeekPoints(timeUs: Long): SeekResult? {
    // timeUs is narrowed to Int and used as the index into both point arrays.
    val index = timeUs.toInt()
    return SeekResult(null, (source as SampleIndex).pointTimes[index], (source as SampleIndex).pointPositions[index])
  }

  override fun read(buffer: ByteArray, offset: Int, length: Int): Int {
    return when (mode) {
      5 -> (source as StreamInput).read(buffer, offset, length)
      else -> (source as StreamInputB).read(buffer, offset, length)
    }
  }

  override fun readFully(buffer: ByteArray, offset: Int, length: Int) {
    when (mode) {
      5 -> (source as StreamInput).readFully(buffer, offset, length)
      else -> (source as StreamInputB).readFully(buffer, offset, length)
    }
  }

  /**
   * Adds offset before searching, the reverse of getTimeOffset's subtraction.
   */
  override fun getSeekTimeUs(position: Long, length: Long): Long = TimeFormatUtil.binarySearchFloor((source as SampleIndex).times, position + offset, true)

  override fun toString(): String {
    return when (mode) {
      1 -> {
        val indexRaw: Int = 0
        var idx: Int = 1
        val sb = StringBuilder()
        sb.append("BitVector [")
        // Covers the two inline words plus every array element.
        val limit = (((source as LongArray).size + 2) * 64)
        fun isSet(index: Int): Boolean {
          when {
            index < 64 -> return (this.offset and (1L shl index)) != 0L
            // Word 1 is always zero here, so these indexes never print.
            index < 128 -> return (0L and (1L shl (index - 64))) != 0L
            else -> {
              val bitsList = source as LongArray
              val bitsCount = bitsList.size
              if (bitsCount == 0) {
                return false
              }
              val segment = (index / 64) - 2
              if (segment >= bitsCount) {
                return false
              }
              return (bitsList[segment] and (1L shl (index % 64))) != 0L
            }
          }
        }
        for (i in 0 until limit) {
          if (!isSet(i)) {
            continue
          }
          // idx drops to 0 after the first printed index, so only later ones get a comma. Example:
          // bits 0 and 3 print "BitVector [0, 3]".
          if (idx == 0) {
            sb.append(", ")
          }
          sb.append(i)
          idx = indexRaw
        }

        sb.append(']').toString()
      }

      // Prints the chain highest bucket first, then "xx" and this word; leading zeros are dropped.
      // Example: child 1 and word 0b10 give "1xx10".
      2 -> {
        (if (this.source as MultiModeStream? == null) java.lang.Long.toBinaryString(this.offset) else "${source as MultiModeStream}xx${java.lang.Long.toBinaryString(this.offset)}"
            .toString())
      }

      else -> {
        return super.toString()
      }
    }
  }

  /**
   * Wraps the provider together with this instance.
   */
  override fun bindLayout(provider: LayoutProvider) {
    (source as TrackSource).bindLayout(LayoutBinding(this, provider))
  }

  override fun getFirstSampleOffsetWith(position: Long): Long = (source as SampleIndex).firstSampleOffset

  /**
   * frameSource is passed twice into the FrameBinding, together with this instance.
   */
  override fun bindFrameSource(frameSource: FrameSource) {
    (source as IndexSource).bindFrameSource(FrameBinding(this, frameSource, frameSource))
  }

  override fun getTrackId(index: Int): Int = (source as StreamInputB).getTrackId(index)

  override fun getTrackOutputWithLength(trackId: Int, type: Int): Binder2? =
    (source as IndexSource).getTrackOutputWithLength(trackId, type)
}
