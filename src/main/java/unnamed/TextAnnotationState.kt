/*
 * Holds observable state for text boxes on a container of the given size: one box being edited in
 * current, and a list of committed boxes. startNewText commits any open box and creates a centred
 * placeholder, setText and measureAndPosition update it, and commitEdit or cancelEdit ends the
 * edit by appending it to committed or dropping it. Offsets and sizes are Longs packing two Float
 * bit patterns, with x or width in the high 32 bits and y or height in the low 32.
 */
package unnamed

import android.content.Context
import java.util.UUID

/**
 * State manager for the text annotation tool.
 */
class TextAnnotationState {

  val size = BooleanHashUtils.createStateHolder(ColorValue2(ColorValue2.zero))
  val committed = BooleanHashUtils.createStateHolder(emptyList<TextState>())
  val history = BooleanHashUtils.createStateHolder(emptyList<TextState>())
  val current = BooleanHashUtils.createStateHolder<TextState?>(null)
  
  val isEditing = BooleanHashUtils.createStateHolder(false)

  val textStyle = BooleanHashUtils.createStateHolder(TextStyle.Default)
  val isDirty = BooleanHashUtils.createStateHolder(false)

  /**
   * Called each time a box is appended to committed, by startNewText or commitEdit.
   */
  var onCommit: DispatchAction? = null

  /**
   * Resizes the current box to fit textSize plus padding while keeping its centre fixed; it does
   * nothing when no box is being edited.
   */
  fun measureAndPosition(
    context: Context?,
    textSize: Long,
    textMeasurer: SelectionScope
  ) {
    val cur = current.value ?: return
    val oldTopLeft = cur.offset
    val oldSize = cur.size

    // A zero width means the size is not known yet, so the placeholder text is measured instead
    val measuredSize = if (Float.fromBits((textSize shr 32).toInt()) == 0f) {
      val latest = current.value
      val targetStyle = if (latest != null) {
        val style = latest.style
        val strikethrough = style.strikethrough
        // With a background the text is measured in white; otherwise the style's own colour is
        // used.
        val color = if (style.backgroundMode == TextBackgroundMode.WithBackground) Color3.White else style.color
        val alignment = style.alignmentOption.alignment
        val fontSize = TextUnitPacking.pack(12.0f, 4294967296L)
        val fontFamily = FontResolver.resolve(context, style.fontOption.font)
        val fontWeight = if (style.bold) TextFontWeight.Bold else TextFontWeight.Normal
        val fontStyle = if (style.italic) TextFontStyle.Italic else TextFontStyle.Normal
        val underline = style.underline
        val decoration = if (underline && strikethrough) {
          TextDecorationLine.combine(listOf(TextDecorationLine.Underline, TextDecorationLine.LineThrough))
        } else if (underline) {
          TextDecorationLine.Underline
        } else if (strikethrough) {
          TextDecorationLine.LineThrough
        } else {
          TextDecorationLine.None
        }
        val shadow = if (style.backgroundMode == TextBackgroundMode.Shadow) {
          // Packs the offset (2, 2) in the same high/low Float layout.
          val shadowOffset = (2.0f.toRawBits().toLong() shl 32) or (2.0f.toRawBits().toLong() and 0xFFFFFFFFL)
          TextShadow(Color3.copy(Color3.Black, alpha = 0.8f), shadowOffset)
        } else {
          null
        }
        TextMeasureStyle(
          color = color,
          fontSize = fontSize,
          fontWeight = fontWeight,
          fontStyle = TextFontStyle(fontStyle),
          fontFamily = fontFamily,
          textDecoration = decoration,
          shadow = shadow,
          textAlign = alignment
        )
      } else {
        TextMeasureStyle.Default
      }
      val result = textMeasurer.measure("Add Text", targetStyle)
      SizeArithmetic.plus(IntSizeConversions.toSize(result.size), TextBoxDefaults.padding)
    } else {
      SizeArithmetic.plus(textSize, TextBoxDefaults.padding)
    }

    // Size change per axis: an old box of 100×40 measured as 120×40 gives (20, 0).
    val deltaW = Float.fromBits((measuredSize shr 32).toInt()) - Float.fromBits((oldSize shr 32).toInt())
    val deltaH = Float.fromBits((measuredSize and 0xFFFFFFFFL).toInt()) - Float.fromBits((oldSize and 0xFFFFFFFFL).toInt())
    val adjustedSize = (deltaW.toRawBits().toLong() shl 32) or (deltaH.toRawBits().toLong() and 0xFFFFFFFFL)

    // Shift the box by half the size change so it stays centred
    val centerX = Float.fromBits((oldTopLeft shr 32).toInt()) - Float.fromBits((adjustedSize shr 32).toInt()) / 2
    val centerY = (Float.fromBits((oldTopLeft and 0xFFFFFFFFL).toInt()) - Float.fromBits((adjustedSize and 0xFFFFFFFFL).toInt()) / 2)
    val adjustedTopLeft = (centerX.toRawBits().toLong() shl 32) or (centerY.toRawBits().toLong() and 0xFFFFFFFFL)

    // Continuing the example, x moves left by 10 and the size becomes 120×40, so the centre stays
    // where it was.
    current.value = cur.copy(
      offset = adjustedTopLeft,
      size = SizeArithmetic.plus(oldSize, adjustedSize)
    )
  }

  /**
   * Commits any box still being edited before creating the new one, so the open box is never lost.
   */
  fun startNewText(
    context: Context,
    textColor: Long,
    textMeasurer: SelectionScope
  ) {
    val cur = current.value
    if (cur != null) {
      committed.value = committed.value + cur
      current.value = null
      onCommit?.invoke()
    }
    
    val fontSize = TextUnitPacking.pack(12.0f, 4294967296L)
    val fontFamily = FontResolver.resolve(context, TextStyle.Default.fontOption.font)
    val initialResult = textMeasurer.measure("Add Text", TextMeasureStyle(fontSize = fontSize, fontFamily = fontFamily))
    val initialSize = SizeArithmetic.plus(IntSizeConversions.toSize(initialResult.size), TextBoxDefaults.padding)

    // Center the new text box in the container
    val currentContainerSize = size.value.packedValue
    // A 400×300 container and a 100×40 box give a top-left of (150, 130).
    val left = Float.fromBits((currentContainerSize shr 32).toInt()) / 2 - Float.fromBits((initialSize shr 32).toInt()) / 2
    val top = Float.fromBits((currentContainerSize and 0xFFFFFFFFL).toInt()) / 2 - Float.fromBits((initialSize and 0xFFFFFFFFL).toInt()) / 2
    
    val packedTopLeft = (left.toRawBits().toLong() shl 32) or (top.toRawBits().toLong() and 0xFFFFFFFFL)

    // The chosen colour is stored in textStyle, so later boxes start from it too.
    textStyle.value = textStyle.value.copy(color = textColor)

    // The box starts with empty text, no rotation, scale 2 and the shared textStyle, sized as the
    // measured placeholder plus padding.
    current.value = TextState(
      id = UUID.randomUUID().toString(),
      text = "",
      offset = packedTopLeft,
      size = SizeArithmetic.plus(IntSizeConversions.toSize(initialResult.size), TextBoxDefaults.padding),
      rotation = 0f,
      style = textStyle.value,
      padding = TextBoxDefaults.padding,
      isSelected = false,
      isEditing = false,
      isDirty = false,
      scale = 2f,
      null
    )
    isEditing.value = true
  }

  fun setText(newText: String) {
    val cur = current.value ?: return
    current.value = cur.copy(text = newText)
  }

  /**
   * isEditing is cleared even when there was no box to commit; onCommit fires only when one was
   * appended.
   */
  fun commitEdit() {
    val cur = current.value
    if (cur != null) {
      committed.value = committed.value + cur
      current.value = null
      onCommit?.invoke()
    }
    isEditing.value = false
  }

  /**
   * Drops the current box without adding it to committed and without calling onCommit.
   */
  fun cancelEdit() {
    isEditing.value = false
    if (current.value != null) {
        current.value = null
    }
  }

  // Difference between the vector scaled by s and the vector itself, per component
  private fun scaleDelta(v: Long, s: Float): Long {
    val x = Float.fromBits((v shr 32).toInt())
    val y = Float.fromBits((v and 0xFFFFFFFFL).toInt())
    val dx = x * s - x
    val dy = y * s - y
    return (dx.toRawBits().toLong() shl 32) or (dy.toRawBits().toLong() and 0xFFFFFFFFL)
  }


  /**
   * Rescales every box when the container changes size, using the smaller of the two axis ratios
   * so boxes keep their aspect. From 400×300 to 800×450 the ratios are 2 and 1.5, so scale is 1.5
   * and an offset of (100, 50) becomes (150, 75).
   */
  fun scaleAll(newSize: Long) {
    val currentInfo = size.value
    // An unchanged size returns early and leaves the boxes untouched.
    if (ColorValue2.equals(currentInfo.packedValue, newSize)) return
    val oldSize = currentInfo.packedValue
    size.value = ColorValue2(newSize)
    val scaleX = Float.fromBits((newSize shr 32).toInt()) / Float.fromBits((oldSize shr 32).toInt())
    val scaleY = Float.fromBits((newSize and 0xFFFFFFFFL).toInt()) / Float.fromBits((oldSize and 0xFFFFFFFFL).toInt())
    var scale = Math.min(scaleX, scaleY)
    // A zero component in the old size makes the ratio infinite or NaN. Scale then falls back to
    // 1, so the boxes stay as they are while size still takes the new value.
    if (scale.isNaN() || !(Math.abs(scale) <= Float.MAX_VALUE)) scale = 1f

    current.value?.let { cur ->
      current.value = cur.copy(
        offset = OffsetArithmetic.plus(cur.offset, scaleDelta(cur.offset, scale)),
        size = SizeArithmetic.plus(cur.size, scaleDelta(cur.size, scale)),
        scale = cur.scale * scale
      )
    }

    // Committed boxes get the same scaling as the current one, including the multiplied scale
    // field.
    committed.value = committed.value.map { t ->
      t.copy(
        offset = OffsetArithmetic.plus(t.offset, scaleDelta(t.offset, scale)),
        size = SizeArithmetic.plus(t.size, scaleDelta(t.size, scale)),
        scale = t.scale * scale
      )
    }
  }
}
