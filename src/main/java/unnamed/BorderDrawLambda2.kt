/*
 * Builds the draw step for a node's border: it turns the border width into a pixel stroke, caps it
 * at half the smaller canvas side, asks the node's shape for an outline, and picks a draw step by
 * outline kind. Generic path outlines get their border drawn into a cached off-screen bitmap,
 * rounded outlines get a single rounded-rect draw or a path difference, and rectangles get a
 * stroked or filled rect. The node's borderCache holds the path, bitmap, canvas and draw scope,
 * which are reused between calls. If the size checks fail, the empty draw step is returned.
 */
package unnamed

import android.graphics.Bitmap
import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Ref

// Builds the draw step for a border around the node's shape outline.
class BorderDrawLambda2(@JvmField internal val node: BorderDrawLambda) : Lambda<DrawResult>(1), Function1<DrawScopeHelper, DrawResult> {
	override fun invoke(scope: DrawScopeHelper): DrawResult {
		val borderWidth = node.borderWidth
		// Both checks must pass to draw anything; a zero-sized canvas falls through to the empty
		// draw step at the end.
		if (scope.getDensity() * borderWidth >= 0.0f && CanvasSize.minDimension(scope.cacheParams.size()) > 0.0f) {
			val widthPx: Float
			// A hairline border is always one pixel wide, whatever the density.
			if (Dp2.areEqual(node.borderWidth, Dp2.Companion.getHairline_D9Ej5fM())) {
				widthPx = 1.0f
			} else {
				val currentWidth = node.borderWidth
				widthPx = Math.ceil((scope.getDensity() * currentWidth).toDouble()).toFloat()
			}
			val minDimension = CanvasSize.minDimension(scope.cacheParams.size())
			val two = 2f
			// The stroke is capped at half the smaller side, rounded up: density 2, width 1.5
			// gives ceil(3.0)=3; a 5px minimum side caps at ceil(2.5)=3, so strokeWidth 3 and
			// halfStroke 1.5.
			val strokeWidth = Math.min(widthPx, Math.ceil((minDimension / two).toDouble()).toFloat())
			val halfStroke = strokeWidth / two
			// Offset packed as two float bit patterns (x in the high half, y in the low half)
			val topLeft = (halfStroke.toRawBits().toLong() shl 32) or (halfStroke.toRawBits().toLong() and 0xffffffffL)
			// The packed size holds width in the high 32 bits. The rect shrinks by the full stroke
			// because it starts at halfStroke: width 100 and stroke 4 give a 96-wide rect at x=2,
			// whose stroke covers 0..100.
			val insetWidth = Float.fromBits((scope.cacheParams.size() shr 32).toInt()) - strokeWidth
			val insetHeight = Float.fromBits((scope.cacheParams.size() and 0xffffffffL).toInt()) - strokeWidth
			val widthBits = insetWidth.toRawBits().toLong()
			val borderSize = (insetHeight.toRawBits().toLong() and 0xffffffffL) or (widthBits shl 32)
			val doubleStroke = strokeWidth * two
			// When strokes from opposite sides would overlap (6 > 5 in the example above), the
			// shape is filled instead of stroked.
			val fillArea = doubleStroke > CanvasSize.minDimension(scope.cacheParams.size())
			val outline = node.shape.createOutline_Pq9zytI(scope.cacheParams.size(), scope.cacheParams.getLayoutDirection(), scope)
			if (outline is OutlineGeneric) {
				val borderNode = node
				val brush = borderNode.brush
				val genericOutline = outline
				val path = genericOutline.path
				if (fillArea) {
					return scope.drawWith(PathBorderDrawLambda(genericOutline, brush))
				}
				val config: Int
				val colorFilter: TintFilter?
				if (Checks.isNotNull(brush)) {
					config = ImageFrame.Companion.getAlpha8__sVssgQ()
					colorFilter = ColorFilters.`tint_xETnrds$default`(TintFilter.Companion, Color3.copyColor(brush.color, 1.0f, 0.0f, 0.0f, 0.0f, 14), 0, 2, null)
				} else {
					config = ImageFrame.Companion.getArgb8888__sVssgQ()
					colorFilter = null
				}
				val bounds = (path as NativePath).getBounds()
				val top = bounds.top
				val left = bounds.left
				if (borderNode.borderCache == null) {
					borderNode.borderCache = BorderCache()
				}
				val cache = borderNode.borderCache!!
				var borderPath = cache.borderPath
				if (borderPath == null) {
					borderPath = PathFactory.create()
					cache.borderPath = borderPath
				}
				borderPath.reset()
				PathOps.addRect(borderPath, bounds)
				// The border path becomes the outline's bounding rect minus the outline itself,
				// the area just outside the shape.
				borderPath.op(PathOpKinds.Companion.getDifference_b3I0S0c(), borderPath, path)
				val bitmapRef = Ref.ObjectRef<BitmapImage>()
				val bitmapWidth = Math.ceil((bounds.right - left).toDouble()).toFloat().toInt()
				// The bitmap size is the bounds rounded up, packed with width high and height low.
				val bitmapSize = (Math.ceil((bounds.bottom - top).toDouble()).toFloat().toInt().toLong() and 0xffffffffL) or (bitmapWidth.toLong() shl 32)
				val bitmapCache = borderNode.borderCache!!
				var imageBitmap = bitmapCache.imageBitmap
				var canvas = bitmapCache.canvas
				val currentConfig = if (imageBitmap != null) ImageFrame(imageBitmap.configValue()) else null
				val argb8888 = ImageFrame.Companion.getArgb8888__sVssgQ()
				val compatible: Boolean
				// An existing ARGB8888 bitmap suits either config; any other cached config must
				// match the one needed now.
				if (currentConfig == null || currentConfig.value != argb8888) {
					val cachedConfig = if (imageBitmap != null) ImageFrame(imageBitmap.configValue()) else null
					compatible = !(!Checks.isNotNull(cachedConfig) || config != cachedConfig!!.value)
				} else {
					compatible = true
				}
				// The cached bitmap is reused only if it is large enough and has a usable config
				var reuse = false
				if (imageBitmap != null && canvas != null) {
					val sizeWidth = Float.fromBits((scope.cacheParams.size() shr 32).toInt())
					val bitmap: Bitmap = imageBitmap.bitmap
					// The cached bitmap is checked against the canvas size, not the bounds size.
					if (!(sizeWidth > bitmap.width)
						&& !(Float.fromBits((scope.cacheParams.size() and 0xffffffffL).toInt()) > bitmap.height) && compatible) {
						reuse = true
					}
				}
				if (!reuse) {
					imageBitmap = ImageBitmaps.createImageBitmap((bitmapSize shr 32).toInt(), (bitmapSize and 0xffffffffL).toInt(), config, 24)
					bitmapCache.imageBitmap = imageBitmap
					canvas = Canvases.createCanvas(imageBitmap)
					bitmapCache.canvas = canvas
				}
				var drawScope = bitmapCache.canvasDrawScope
				if (drawScope == null) {
					drawScope = BitmapDrawScope()
					bitmapCache.canvasDrawScope = drawScope
				}
				val drawContext = drawScope.drawContext
				val drawParams = drawScope.drawParams
				val size = IntSizes.toSize(bitmapSize)
				val layoutDirection = scope.cacheParams.getLayoutDirection()
				// The shared draw scope's params are saved here and put back after drawing, so the
				// cached scope is left as it was found.
				val previousDensity = drawParams.density
				val previousLayoutDirection = drawParams.layoutDirection
				val previousCanvas = drawParams.canvas
				val previousSize = drawParams.size
				drawParams.density = scope
				drawParams.layoutDirection = layoutDirection
				drawParams.canvas = canvas
				drawParams.size = size
				canvas.save()
				val black = Color3.Companion.getBlack_0d7_KjU()
				val blendModes = BlendModes.Companion
				// Clearing the whole bitmap first removes anything left from an earlier draw.
				DrawScopeDefaults.drawRectDefault(drawScope, black, 0L, size, 0.0f, blendModes.getClear_0nO6VwU(), 58)
				// Translating by the negated bounds origin maps the outline's top-left to the
				// bitmap's origin.
				val translateX = -left
				val translateY = -top
				(drawContext.transform as DrawTransformImpl).translate(translateX, translateY)
				try {
					// The outline is stroked at twice the stroke width. Half of that lands outside
					// the shape and is cleared next.
					DrawScopeDefaults.drawPathDefault(drawScope, genericOutline.path, brush, 0.0f, RoundedRectDrawLambda(doubleStroke, 0.0f, 0, 0, null, 30), 0, 52)
					val scopeWidth = Float.fromBits((drawScope.size() shr 32).toInt())
					val one = 1f
					// Scaling by (size+1)/size about the center grows the cleared region by about
					// one pixel: width 100 gives 1.01.
					val scaleX = (scopeWidth + one) / Float.fromBits((drawScope.size() shr 32).toInt())
					val scaleY = (Float.fromBits((drawScope.size() and 0xffffffffL).toInt()) + one) /
						Float.fromBits((drawScope.size() and 0xffffffffL).toInt())
					val center = drawScope.center()
					val previousContextSize = drawContext.getSize()
					// The scale only lasts for the clear; the canvas and context size are restored
					// even if drawing throws.
					drawContext.getCanvas().save()
					try {
						(drawContext.transform as DrawTransformImpl).scale(scaleX, scaleY, center)
						// Clearing the slightly enlarged border path leaves only the stroke's inner edge
						DrawScopeDefaults.drawPathDefault(drawScope, borderPath, brush, 0.0f, null, blendModes.getClear_0nO6VwU(), 28)
					} finally {
						drawContext.getCanvas().restore()
						drawContext.setSize(previousContextSize)
					}
				} finally {
					(drawContext.transform as DrawTransformImpl).translate(-translateX, -translateY)
				}
				canvas.restore()
				drawParams.density = previousDensity
				drawParams.layoutDirection = previousLayoutDirection
				drawParams.canvas = previousCanvas
				drawParams.size = previousSize
				// The finished bitmap goes to the draw step through bitmapRef, along with the
				// bounds, its size and the optional tint.
				imageBitmap.bitmap.prepareToDraw()
				bitmapRef.element = imageBitmap
				return scope.drawWith(RoundedRectDrawLambda2(bounds, bitmapRef, bitmapSize, colorFilter))
			}
			if (outline is OutlineRounded) {
				val borderNode = node
				val brush = borderNode.brush
				val roundRect = outline.roundRect
				// With simple corners the top-left radius stands for all four, so no path is
				// built.
				if (RoundRects.isSimple(roundRect)) {
					val cornerRadius = roundRect.topLeftRadius
					val stroke = RoundedRectDrawLambda(strokeWidth, 0.0f, 0, 0, null, 30)
					return scope.drawWith(BorderDrawLambda3(fillArea, brush, cornerRadius, halfStroke, strokeWidth, topLeft, borderSize, stroke))
				}
				if (borderNode.borderCache == null) {
					borderNode.borderCache = BorderCache()
				}
				val cache = borderNode.borderCache!!
				var borderPath = cache.borderPath
				if (borderPath == null) {
					borderPath = PathFactory.create()
					cache.borderPath = borderPath
				}
				borderPath.reset()
				PathOps.addRoundRect(borderPath, roundRect)
				if (!fillArea) {
					// The inner round rect starts at strokeWidth on both axes, and each corner
					// radius is reduced by strokeWidth through CornerRadii.shrinkRadius.
					// Subtracting it leaves a ring; when fillArea is set, the whole round rect is
					// filled.
					val insetPath = PathFactory.create()
					val innerWidth = roundRect.width() - strokeWidth
					val innerHeight = roundRect.height() - strokeWidth
					val topLeftRadius = CornerRadii.shrinkRadius(strokeWidth, roundRect.topLeftRadius)
					val topRightRadius = CornerRadii.shrinkRadius(strokeWidth, roundRect.topRightRadius)
					val bottomLeftRadius = CornerRadii.shrinkRadius(strokeWidth, roundRect.bottomLeftRadius)
					val bottomRightRadius = CornerRadii.shrinkRadius(strokeWidth, roundRect.bottomRightRadius)
					PathOps.addRoundRect(insetPath, RoundedBox(strokeWidth, strokeWidth, innerWidth, innerHeight, topLeftRadius, topRightRadius, bottomRightRadius, bottomLeftRadius))
					borderPath.op(PathOpKinds.Companion.getDifference_b3I0S0c(), borderPath, insetPath)
				}
				return scope.drawWith(DrawBrushLambda(borderPath, brush))
			}
			// Only generic, rounded and rectangle outlines are handled; any other outline throws.
			if (outline !is OutlineRectangle) {
				throw NoWhenBranchMatchedException()
			}
			val brush = node.brush
			// A filled rectangle covers the whole canvas from zero, while a stroked one uses the
			// half-stroke offset and inset size from above.
			val offset = if (fillArea) PackedOffset2.Companion.getZero_F1C5BW0() else topLeft
			val rectSize = if (fillArea) scope.cacheParams.size() else borderSize
			val style: PaintStyle = if (fillArea) FillStyle.INSTANCE else RoundedRectDrawLambda(strokeWidth, 0.0f, 0, 0, null, 30)
			return scope.drawWith(BorderDrawLambda4(brush, offset, rectSize, style))
		}
		return scope.drawWith(EmptyDrawLambda.INSTANCE)
	}
}
