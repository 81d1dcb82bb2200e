/*
 * Lets the user draw freehand strokes over a background bitmap that is scaled to fit and centered
 * in the view, using marker, highlighter, eraser and blur brushes, with undo and redo. Each touch
 * point is mapped through the inverse of the display matrix into image coordinates and smoothed
 * into a quadratic path. On release the path is stored as a DrawPath record, in the blur stack or
 * the pen stack and also on the undo stack. onDraw rebuilds the whole picture every frame from
 * these records, so nothing appears until setBackgroundImage has supplied an image. When an image
 * listener is set, each committed change raises a flag, and the next onDraw sends it a composited
 * bitmap.
 */
package com.zoho.media.picker.ui.customviews

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PointF
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import com.zoho.media.ktx.dp
import java.util.Stack
import kotlin.math.min
import androidx.compose.ui.geometry.Offset

class ZPaintView(context: Context, attrs: AttributeSet) : View(context, attrs) {

    /**
     * MARKER and HIGHLIGHTER paint colored strokes, ERASER clears pixels on the pen layer only,
     * and BLUR reveals the blur bitmap wherever it is stroked.
     */
    enum class Brush {
        MARKER, HIGHLIGHTER, ERASER, BLUR
    }

    /**
     * One committed stroke, with the paint settings captured at release. Color and alpha are null
     * for blur strokes; on replay penPaint keeps its previous values when a field is null.
     */
    data class DrawPath(
        val type: Brush, val color: Int? = null,
        val alpha: Int? = null, val cap: Paint.Cap,
        val stroke: Float, val path: Path, val time: Long,
    )

    companion object {
        /**
         * Alpha values are out of 255, so highlighter strokes at 70 are translucent.
         */
        const val DEFAULT_PAINT_ALPHA = 255
        const val DEFAULT_HIGHLIGHTER_ALPHA = 70
    }

    private val drawPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val bitmapPaint = Paint()
    /**
     * Replays committed blur strokes. DST_OUT removes the background under each stroke, leaving a
     * transparent hole for the blur bitmap to fill. Its width is reset from each record before
     * drawing.
     */
    private val drawBlurPaint = Paint().apply {
        xfermode = PorterDuffXfermode(PorterDuff.Mode.DST_OUT)
        strokeWidth = 15.dp.floatPx
        style = Paint.Style.STROKE
        isAntiAlias = true
        isFilterBitmap = true
        isDither = true
    }
    /**
     * Draws the blur stroke in progress, and its width is what ACTION_UP records. It is then
     * switched to DST_ATOP to lay the blur bitmap into the holes.
     */
    private val blurPaint = Paint().apply {
        xfermode = PorterDuffXfermode(PorterDuff.Mode.DST_OUT)
        strokeWidth = 15.dp.floatPx
        style = Paint.Style.STROKE
        isAntiAlias = true
        isFilterBitmap = true
        isDither = true
    }
    private var backgroundImage: Bitmap? = null

    private val drawPath = Path()
    private var currOffset = Offset(0.0f, 0.0f)
    /**
     * View pixels per image pixel. Widths are divided by it so strokes keep their on-screen
     * thickness in image space; at scale 0.5, an 18 px width becomes 36 image pixels.
     */
    private var imgScale = 1.0f
    private var currentX = 0f
    private var currentY = 0f
    private var motionTouchEventX = 0f
    private var motionTouchEventY = 0f
    private var erase = false

    private var porterDuffXferClearMode = PorterDuffXfermode(PorterDuff.Mode.CLEAR)
    private var porterDuffXferDestAtopMode = PorterDuffXfermode(PorterDuff.Mode.DST_ATOP)
    private var porterDuffXferDestOutMode = PorterDuffXfermode(PorterDuff.Mode.DST_OUT)

    /**
     * Committed pen strokes, including eraser strokes, replayed in order onto the pen layer.
     */
    private val drawPathList = Stack<DrawPath>()
    /**
     * Committed blur strokes; they stay separate because they act on the background, not on the
     * pen layer.
     */
    private val blurPathList = Stack<DrawPath>()
    /**
     * Undo and redo history. Each stroke record sits on exactly one of these stacks, as well as in
     * its drawing list when it is visible.
     */
    private val undoPath = Stack<DrawPath>()
    private val redoPath = Stack<DrawPath>()
    private var backgroundScaledWidth = 0f
    private var backgroundScaledHeight = 0f
    private var listener: EditActionNotifyListener? = null
    /**
     * Maps image coordinates to view coordinates. onDraw builds it and onTouchEvent inverts it; it
     * stays the identity until a background has been drawn.
     */
    private val touchMatrix = Matrix()
    private var currBrush = Brush.MARKER
    private var prevBrush = Brush.MARKER
    /**
     * Last touch point in image space, used as the next control point. The value -1 marks that
     * none exists yet.
     */
    private var previousX = -1f
    private var previousY = -1f
    private var prePreviousX = -1f
    private var prePreviousY = -1f
    private val drawnPoints = mutableListOf<Pair<PointF, PointF>>()
    private var isStreamModeEnabled = false
    // Stroke width per brush, in pixels before image scaling
    private val weightMap = mapOf(
        Brush.MARKER to 6.dp.floatPx,
        Brush.HIGHLIGHTER to 15.dp.floatPx,
        Brush.ERASER to 15.dp.floatPx,
        Brush.BLUR to 15.dp.floatPx
    )
    private var onImageUpdate: ((Bitmap) -> Unit)? = null
    private var pushImageToStream = false
    /**
     * Replays committed pen strokes. Its settings are overwritten from each record.
     */
    private var penPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { strokeJoin = Paint.Join.ROUND }
    /**
     * Offscreen pen layer. init creates a 600x800 placeholder, and setBackgroundImage replaces it
     * with one the size of the image so that it lines up with the background at 0,0.
     */
    private lateinit var paintBitmap: Bitmap
    private lateinit var paintCanvas: Canvas
    private var blurBitmap: Bitmap? = null

    /**
     * Fit-inside scale: a 2160x2880 image in a 1080x1920 view gives min(0.5, 0.667) = 0.5.
     */
    private fun calculateScale(
        viewWidth: Float,
        viewHeight: Float,
        imageWidth: Float,
        imageHeight: Float
    ): Float = min(viewWidth / imageWidth, viewHeight / imageHeight)

    init {
        setupDrawPaint()
        paintBitmap = Bitmap.createBitmap(600, 800, Bitmap.Config.ARGB_8888)
        paintCanvas = Canvas(paintBitmap)
    }

    /**
     * Marker gets full alpha and round caps, and every other brush gets alpha 70 and butt caps.
     * Clearing the xfermode here means eraser clearing must be reapplied afterwards.
     */
    private fun setupDrawPaint() {
        drawPaint.apply {
            alpha = if (currBrush == Brush.MARKER) DEFAULT_PAINT_ALPHA else DEFAULT_HIGHLIGHTER_ALPHA
            isAntiAlias = true
            isDither = true
            style = Paint.Style.STROKE
            strokeJoin = Paint.Join.ROUND
            strokeCap = if (currBrush == Brush.MARKER) Paint.Cap.ROUND else Paint.Cap.BUTT
            strokeWidth = getStrokeWidth(currBrush) / imgScale
            xfermode = null
        }
    }

    /**
     * Wipes the pen layer and every stroke stack, leaves erase mode and tells the listener that
     * undo and redo are gone. The flag makes the next onDraw push the cleared image.
     */
    fun clearPaint() {
        paintCanvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR)
        blurPathList.clear()
        drawPathList.clear()
        undoPath.clear()
        redoPath.clear()
        setEraseMode(false)
        listener?.onRedoAndUndoUnAvailable()
        invalidate()
        pushImageToStream = true
    }

    fun getActiveBrush() = currBrush

    /**
     * Returns the unscaled width, not the one divided by imgScale.
     */
    fun getCurrentStrokeWidth(): Float = weightMap[currBrush]!!

    /**
     * Composites at the image's own resolution in the same order as onDraw: background, blur
     * holes, blur bitmap, then the pen layer as the last onDraw rendered it. On any exception it
     * recycles the partial bitmap and returns an immutable copy of the background.
     */
    fun getFinalBitmap(): Bitmap {
        val bitmap = Bitmap.createBitmap(
            backgroundImage!!.width, backgroundImage!!.height, Bitmap.Config.ARGB_8888
        )
        try {
            with(blurPaint) {
                val canvas = Canvas(bitmap)
                canvas.drawBitmap(backgroundImage!!, 0f, 0f, null)
                xfermode = porterDuffXferDestOutMode
                blurPathList.forEach {
                    drawBlurPaint.strokeWidth = it.stroke
                    canvas.drawPath(it.path, drawBlurPaint)
                }
                if (currBrush == Brush.BLUR) canvas.drawPath(drawPath, blurPaint)
                xfermode = porterDuffXferDestAtopMode
                maskFilter = null
                // Uses blurPaint in DST_ATOP, so the blur only fills the transparent holes.
                canvas.drawBitmap(blurBitmap!!, 0f, 0f, this)
                canvas.drawBitmap(paintBitmap, 0f, 0f, null)
            }
        } catch (_: Exception) {
            bitmap.recycle()
            return backgroundImage!!.copy(Bitmap.Config.ARGB_8888, false)
        }
        return bitmap
    }

    fun getStrokeWidth(brush: Brush): Float = when (brush) {
        Brush.MARKER -> weightMap[Brush.MARKER]!!
        Brush.HIGHLIGHTER -> weightMap[Brush.HIGHLIGHTER]!!
        Brush.ERASER -> weightMap[Brush.ERASER]!!
        Brush.BLUR -> weightMap[Brush.BLUR]!!
    }

    fun isEraseEnabled(): Boolean = erase

    /**
     * Rebuilds the frame from scratch each time, and leaves it blank until a background is set.
     */
    public override fun onDraw(canvas: Canvas) {
        backgroundImage?.let { bgImg ->
            imgScale = calculateScale(
                width.toFloat(), height.toFloat(),
                bgImg.width.toFloat(), bgImg.height.toFloat()
            )
            // Offset that centers the scaled image, in image coordinates
            val offsetX = (width - (bgImg.width * imgScale)) / 2f / imgScale
            val offsetY = (height - (bgImg.height * imgScale)) / 2f / imgScale
            currOffset = Offset(offsetX, offsetY)
            backgroundScaledHeight = imgScale
            backgroundScaledWidth = bgImg.width * imgScale
            // preTranslate after preScale applies the translation to a point first, so view =
            // (image + offset) * scale.
            touchMatrix.reset()
            // save and restore keep the image matrix from leaking into anything else drawn on this
            // canvas.
            canvas.save()

            touchMatrix.run {
                preScale(imgScale, imgScale)
                preTranslate(offsetX, offsetY)
            }

            canvas.setMatrix(touchMatrix)
            canvas.drawBitmap(bgImg, 0f, 0f, bitmapPaint)
            with(blurPaint) {
                xfermode = porterDuffXferDestOutMode
                blurPathList.forEach {
                    drawBlurPaint.strokeWidth = it.stroke
                    canvas.drawPath(it.path, drawBlurPaint)
                }
                // The blur stroke in progress is punched out live, before the blur bitmap is
                // drawn.
                if (currBrush == Brush.BLUR) canvas.drawPath(drawPath, blurPaint)
                xfermode = porterDuffXferDestAtopMode
                maskFilter = null
                canvas.drawBitmap(blurBitmap!!, 0f, 0f, blurPaint)
                xfermode = null
            }
            // The pen layer is cleared and replayed from the records every frame, so undo only has
            // to remove a record.
            paintCanvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR)
            penPaint.xfermode = null
            drawPathList.forEach {
                // Eraser strokes use CLEAR on the pen layer, which removes earlier pen pixels but
                // leaves the background and the blur untouched.
                penPaint.xfermode = if (it.type == Brush.ERASER) porterDuffXferClearMode else null
                penPaint.strokeWidth = it.stroke
                penPaint.strokeCap = it.cap
                penPaint.style = Paint.Style.STROKE
                if (it.alpha != null) penPaint.alpha = it.alpha
                if (it.color != null) penPaint.color = it.color
                paintCanvas.drawPath(it.path, penPaint)
            }
            // A blur stroke in progress was already drawn above, so only pen and eraser strokes
            // are drawn here.
            if (currBrush != Brush.BLUR) {
                if (currBrush == Brush.ERASER) drawPaint.xfermode = porterDuffXferClearMode
                else drawPaint.xfermode = null
                paintCanvas.drawPath(drawPath, drawPaint)
            }
            canvas.drawBitmap(paintBitmap, 0f, 0f, bitmapPaint)

            canvas.restore()

            // Sends the composite at most once per committed change, then lowers the flag.
            if (pushImageToStream) {
                onImageUpdate?.invoke(getFinalBitmap())
                pushImageToStream = false
            }
        }
    }

    public override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        backgroundImage?.let {
            imgScale = calculateScale(
                w.toFloat(), h.toFloat(),
                it.width.toFloat(), it.height.toFloat()
            )
            // Rescales the current paint width for the new view size.
            setupDrawPaint()
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        // Map the touch point from view coordinates into image coordinates
        val touchArray = floatArrayOf(event.x, event.y)
        motionTouchEventX = event.x
        motionTouchEventY = event.y
        // Inverts the display transform. With scale 0.5 and offsetY 480, a touch at view (100,
        // 300) becomes image (200, 120).
        val inversed = Matrix()
        touchMatrix.invert(inversed)
        inversed.mapPoints(touchArray)
        val touchX = touchArray[0]
        val touchY = touchArray[1]
        // Only down, move and up are handled; any other action returns false and leaves drawPath
        // as it is.
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                previousX = touchX
                previousY = touchY
                drawPath.reset()
                drawPath.moveTo(touchX, touchY)
                currentX = touchX
                currentY = touchY
                // The -1 values mark that no earlier point exists for the new stroke.
                prePreviousX = -1f
                prePreviousY = -1f
                drawnPoints.add(
                    PointF(currentX, currentY) to PointF(
                        (currentX + motionTouchEventX) / 2,
                        (currentY + motionTouchEventY) / 2
                    )
                )
            }

            MotionEvent.ACTION_MOVE -> {
                drawnPoints.add(
                    PointF(touchX, touchY) to PointF(
                        (touchX + motionTouchEventX) / 2,
                        (touchY + motionTouchEventY) / 2
                    )
                )
                currentX = motionTouchEventX
                currentY = motionTouchEventY
                // The previous point is the control and the midpoint is the end, which smooths the
                // stroke. Example: previousX 10 and touchX 20 end the segment at x 15.
                drawPath.quadTo(previousX, previousY, (touchX + previousX) / 2, (touchY + previousY) / 2)
                prePreviousX = previousX
                prePreviousY = previousY
                previousX = touchX
                previousY = touchY
                invalidate()
            }

            // The final lineTo reaches the finger, because each quad segment stops at a midpoint.
            MotionEvent.ACTION_UP -> {
                drawnPoints.clear()
                drawPath.lineTo(touchX, touchY)
                if (currBrush == Brush.BLUR) {
                    val cap = blurPaint.strokeCap
                    val strokeWidth = blurPaint.strokeWidth
                    // Copies the path, because drawPath is reset and reused for the next stroke.
                    val path = Path(drawPath)
                    val item = DrawPath(
                        Brush.BLUR, null, null,
                        cap, strokeWidth, path, System.currentTimeMillis()
                    )
                    // Inserting at the current size appends the stroke, like add.
                    blurPathList.add(blurPathList.size, item)
                    undoPath.add(item)
                } else {
                    val color = drawPaint.color
                    val alpha = drawPaint.alpha
                    val cap = drawPaint.strokeCap
                    val strokeWidth = drawPaint.strokeWidth
                    val path = Path(drawPath)
                    val item = DrawPath(
                        currBrush, color, alpha,
                        cap, strokeWidth, path, System.currentTimeMillis()
                    )
                    drawPathList.add(item)
                    undoPath.add(item)
                    // Only pen strokes count toward this callback; blur strokes never change it.
                    listener?.onEraseVisibilityChange(drawPathList.isNotEmpty())
                }
                // A new stroke discards the redo history.
                redoPath.clear()
                if (drawPathList.isNotEmpty() || blurPathList.isNotEmpty()) listener?.onUndoAvailable()
                drawPath.reset()
                invalidate()
                pushImageToStream = true
            }

            else -> return false
        }
        return true
    }

    /**
     * Returns true only if more redo steps remain; with one item queued, the call redoes it and
     * returns false.
     */
    fun redo(): Boolean {
        if (redoPath.isNotEmpty()) {
            val item = redoPath.pop()
            if (item.type == Brush.BLUR) blurPathList.add(item)
            else {
                drawPathList.add(item)
            }
            undoPath.push(item)
            listener?.onUndoAvailable()
            invalidate()
            pushImageToStream = true
        }
        return redoPath.isNotEmpty() && undoPath.isNotEmpty()
    }

    /**
     * Replaces the pen layer with a blank one at image size; the stroke stacks are kept and
     * replayed on the next onDraw. Scale is set here only once the view is laid out; otherwise
     * onSizeChanged sets it.
     */
    fun setBackgroundImage(bitmap: Bitmap, blur: Bitmap?) {
        backgroundImage = bitmap
        blurBitmap = blur
        paintBitmap = Bitmap.createBitmap(
            bitmap.width, bitmap.height, Bitmap.Config.ARGB_8888
        )
        paintCanvas = Canvas(paintBitmap)
        if (width > 0 && height > 0) {
            imgScale = calculateScale(
                width.toFloat(), height.toFloat(),
                bitmap.width.toFloat(), bitmap.height.toFloat()
            )
            setupDrawPaint()
        }
        invalidate()
    }

    /**
     * Leaves erase mode first, which restores the earlier brush, then applies the new one. Any
     * brush other than marker or blur gets highlighter settings, and blur only updates blurPaint's
     * width.
     */
    fun setBrush(brush: Brush) {
        setEraseMode(false)
        currBrush = brush
        if (currBrush != Brush.BLUR) {
            if (brush == Brush.MARKER) {
                drawPaint.alpha = DEFAULT_PAINT_ALPHA
                drawPaint.style = Paint.Style.STROKE
                drawPaint.strokeCap = Paint.Cap.ROUND
                drawPaint.strokeWidth = weightMap[Brush.MARKER]!! / imgScale
                drawPaint.colorFilter = null
            } else {
                drawPaint.style = Paint.Style.STROKE
                drawPaint.alpha = DEFAULT_HIGHLIGHTER_ALPHA
                drawPaint.strokeWidth = weightMap[Brush.HIGHLIGHTER]!! / imgScale
                drawPaint.strokeCap = Paint.Cap.BUTT
                drawPaint.colorFilter = null
            }
        } else blurPaint.strokeWidth = weightMap[Brush.BLUR]!! / imgScale
        invalidate()
    }

    /**
     * Paint.setColor also replaces alpha with the color's alpha, so the brush's alpha is set again
     * afterwards.
     */
    fun setColor(color: Int) {
        setEraseMode(false)
        drawPaint.color = color
        drawPaint.alpha = if (currBrush == Brush.MARKER) DEFAULT_PAINT_ALPHA else DEFAULT_HIGHLIGHTER_ALPHA
        invalidate()
    }

    /**
     * Updates only the stored defaults; paints pick them up the next time their width is set, for
     * example by setBrush.
     */
    fun setDefaultStrokeWidth(markerWidth: Float?, width: Float?) {
        if (markerWidth != null) (weightMap as MutableMap)[Brush.MARKER] = markerWidth
        if (width != null) {
            (weightMap as MutableMap).apply {
                put(Brush.HIGHLIGHTER, width)
                put(Brush.ERASER, width)
                put(Brush.BLUR, width)
            }
        }
    }

    fun setEditActionNotifyListener(listener: EditActionNotifyListener) {
        this.listener = listener
    }

    /**
     * The early return keeps repeated true calls from overwriting prevBrush with ERASER. Turning
     * erase mode off restores that brush and its width.
     */
    fun setEraseMode(erase: Boolean) {
        if (this.erase == erase) return
        this.erase = erase
        if (erase) prevBrush = currBrush
        if (erase) {
            currBrush = Brush.ERASER
            val brush = currBrush
            drawPaint.xfermode = porterDuffXferClearMode
            drawPaint.strokeWidth = weightMap[brush]!! / imgScale
        } else {
            drawPaint.xfermode = null
            drawPaint.strokeWidth = getStrokeWidth(prevBrush) / imgScale
            currBrush = prevBrush
        }
    }

    fun setOnImageUpdateListener(onImageUpdateListener: (Bitmap) -> Unit) {
        // The flag is raised here, but nothing shown reads it.
        isStreamModeEnabled = true
        onImageUpdate = onImageUpdateListener
    }

    /**
     * Stores the unscaled value for the current brush, which is ERASER while erase mode is on.
     */
    fun setStrokeWidth(value: Float) {
        (weightMap as MutableMap)[currBrush] = value
        if (currBrush != Brush.BLUR) drawPaint.strokeWidth = value / imgScale
        else blurPaint.strokeWidth = value / imgScale
        invalidate()
    }

    /**
     * Looks only at pen strokes and the stroke in progress; blur strokes are ignored.
     */
    fun shouldShowDiscard(): Boolean {
        return drawPathList.isNotEmpty() || !drawPath.isEmpty
    }

    /**
     * Moves the latest record to redo and removes the last entry of the list that matches its
     * type. Returns true only if both undo and redo still hold items afterwards.
     */
    fun undo(): Boolean {
        if (undoPath.isNotEmpty()) {
            val item = undoPath.pop()
            redoPath.push(item)
            listener?.onRedoAvailable()
            val removedPath = if (item.type == Brush.BLUR) {
                blurPathList.removeLastOrNull()
            } else {
                drawPathList.removeLastOrNull()
            }
            invalidate()
            pushImageToStream = true
        }
        return undoPath.isNotEmpty() && redoPath.isNotEmpty()
    }

    /**
     * Callbacks for updating the undo, redo and erase controls; the view calls them after strokes,
     * undo, redo and clearing.
     */
    interface EditActionNotifyListener {
        fun onEraseVisibilityChange(isVisible: Boolean)

        fun onRedoAvailable()

        fun onRedoAndUndoUnAvailable()

        fun onUndoAvailable()
    }
}
