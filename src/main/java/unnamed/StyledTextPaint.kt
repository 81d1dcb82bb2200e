/*
 * Extends TextPaint with setters that remember the last brush, color, stroke, shadow, decoration
 * and blend mode, and touch the paint only when a new value differs. Solid brushes and plain
 * colors set the paint color and drop any cached shader. Shader brushes build a provider keyed by
 * brush and size and reuse it while both stay the same.
 */
package unnamed

import android.graphics.Paint
import android.graphics.Shader
import android.text.TextPaint

class StyledTextPaint(flags: Int) : TextPaint(flags) {

    /**
     * Created on first read and then kept, so the !! uses below never see null.
     */
    var delegate: PaintDelegate? = null
        get() = field ?: PaintDelegate(this).also { field = it }
        private set

    var brush: BrushHolder? = null
        private set
    var brushSize: Size? = null
        private set

    var shaderProvider: ShaderProvider? = null
        private set

    var stroke: DrawStyle? = null
        private set
    var shadow: Shadow? = null
        private set
    var textDecoration: TextDecoration? = null
        private set

    var colorValue: ColorValue? = null
        private set

    private var blendMode: Int = 0

    fun setBlendMode(blendMode: Int) {
        // The comparison is against the last value set here, which starts at 0, so setBlendMode(0)
        // on a fresh paint never reaches the delegate.
        if (blendMode != this.blendMode) {
            delegate!!.blendMode = blendMode
            this.blendMode = blendMode
        }
    }

    fun setBrush(brush: BrushHolder?, size: Long, alpha: Float) {
        if (brush == null) {
            // A null brush clears the cached provider, brush and size and removes the shader.
            brush.also { shaderProvider = it; this.brush = it }
            brushSize = brush
            setShader(null)
            return
        }

        when (brush) {
            is SolidBrush -> applyColor(scaleAlpha(alpha, brush.color))
            is ShaderBrush ->  {
                // For example, the same brush at the same packed size reuses shaderProvider. A new
                // brush or size rebuilds it, unless the size is unspecified, in which case the old
                // provider stays.
                val brushCacheInvalid = this.brush != brush ||
                    brushSize == null || brushSize!!.packedValue != size

                // 9205357640488583168L marks an unspecified size
                if (brushCacheInvalid && size != 9205357640488583168L) {
                    brush.also { this.brush = it }
                    brushSize = Size(size)
                    shaderProvider = shaderProviderOf(ShaderBrushHolder(brush, size))
                }

                delegate!!.setShader(
                    shaderProvider?.value as Shader?
                )

                // Clearing colorValue makes a later applyColor with the previous color apply again
                // instead of being skipped.
                colorValue = null
                applyToPaint(this, alpha)
            }
        }
    }

    fun applyColor(color: Long) {
        val current = colorValue
        // 16L marks an unspecified color
        if ((current == null || current.value != color) && color != 16L) {
            ColorValue(color).also { colorValue = it }

            color.toArgb().let(block = ::setColor)
            // A solid color replaces any brush, so the cached brush state is dropped and the next
            // ShaderBrush call rebuilds its provider.
            shaderProvider = null
            brush = null
            brushSize = null
            setShader(null)
        }
    }

    fun setStroke(value: DrawStyle?) {
        // Null and repeated values are ignored, so passing null never resets the stored stroke.
        if (value != null && stroke != value) {
            stroke = value

            when {
                value == FillStyle -> style = Paint.Style.FILL
                value is StrokeStyle -> {
                    delegate!!.paintStyle = PaintMode.Stroke
                    delegate!!.strokeWidth = value.width
                    delegate!!.paint.strokeMiter = value.miter
                    delegate!!.strokeJoin = value.join
                    delegate!!.strokeCap = value.cap
                    delegate!!.pathEffect = value.pathEffect
                }
            }
        }
    }

    fun setShadow(value: Shadow?) {
        if (value != null && shadow != value) {
            shadow = value

            if (shadow == Shadow.None) clearShadowLayer()
            else {
                // A zero blur is sent as Float.MIN_VALUE because Android removes the shadow layer
                // at radius 0. The packed offset holds x in its high 32 bits and y in its low 32
                // bits, each as float bits.
                setShadowLayer(
                    if (shadow!!.blurRadius == 0.0f) Float.MIN_VALUE else shadow!!.blurRadius,
                    Float.fromBits((shadow!!.offset shr 32).toInt()),
                    Float.fromBits((shadow!!.offset and 4294967295L).toInt()),
                    shadow!!.color.toArgb()
                )
            }
        }
    }

    fun setTextDecoration(decoration: TextDecoration?) {
        if (decoration != null && this.textDecoration != decoration) {
            this.textDecoration = decoration

            // Both flags are recomputed from the new decoration, so a decoration without underline
            // also clears an earlier underline.
            isUnderlineText = decoration.contains(TextDecoration.underline)
            isStrikeThruText = textDecoration!!.contains(TextDecoration.lineThrough)
        }
    }
}
