/*
 * Holds the state and drawing logic for annotating an image: it decodes the source bitmap sized to
 * the view, centres it, and keeps separate lists of arrows, blur strokes, scribbles and rectangles
 * for portrait and landscape. Touch events flow from onTouchEventAction into
 * createPathOnTouchActionDown and changePathOnTouchActionMove, which grow the newest shape in the
 * current orientation and record its style in paintListMap. onDrawAction then paints the image,
 * the smart masks and every list in a fixed layer order. When the orientation changes,
 * setImageBitmapWithAdjustedDimensions maps the other orientation's shapes onto the new image
 * rectangle and stores them in the Transform lists. Many methods pass results through the shared
 * scratch rects rect and rectCopy and the shared matrix, so the order of calls matters.
 */
package com.zoho.apptics.feedback.annotation

import android.content.Context
import android.content.res.Configuration
import android.content.res.TypedArray
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Rect
import android.graphics.RectF
import android.net.Uri
import android.os.ParcelFileDescriptor
import android.util.DisplayMetrics
import android.view.MotionEvent
import android.view.View

import com.zoho.apptics.DebugLogger
import com.zoho.apptics.feedback.R

import kotlin.math.PI
import kotlin.math.abs
import kotlin.math.atan
import kotlin.math.pow
import kotlin.math.sqrt
import kotlin.math.tan

import androidx.core.view.GestureDetectorCompat
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/**
 * Receives an IZAImageAnnotationAction whose blurRenderScript supplies the blurred copy of the
 * image. All drawing state lives here, and the view is passed into each call that needs it rather
 * than being stored.
 */
internal class IZAImageAnnotationViewModel (private val action: IZAImageAnnotationAction) : ViewModel() {

    //Bitmap to be displayed i.e source image
    internal var image: Bitmap? = null

    //Bitmap used for the background blur effect
    // The blur will be drawn only on the portion where it is to be applied.
    internal var blurredBitmap: Bitmap ?= null

    //Size for 'image' Bitmap
    internal var portWidth = 0
    /**
     * Each width and height pair is captured only the first time the image is laid out in that
     * orientation, while its RectF is still empty. Zero means that orientation has not been seen
     * yet. The diagonal ratios and smart-mask scales read these values.
     */
    internal var portHeight = 0
    internal var landWidth = 0
    internal var landHeight = 0

    // to find scale of the annotation objects e.g; paths
    internal var diagonalRatioPort = 0f
    /**
     * Ratio of this orientation's image diagonal to the other orientation's, set only once both
     * sizes exist. Example: portrait 600x800 (diagonal 1000) and landscape 300x400 (diagonal 500)
     * give diagonalRatioPort 2 and diagonalRatioLand 0.5.
     */
    internal var diagonalRatioLand = 0f

    //Starting of image
    internal var portStartX = 0F
    /**
     * Top-left of the image inside the view for each orientation, fixed together with the sizes
     * above; they become the corners of portRectFOfBitmap and landRectFOfBitmap.
     */
    internal var portStartY = 0F
    internal var landStartX = 0F
    internal var landStartY = 0F

    //Starting location of image
    internal var imageStart = 0F
    /**
     * Offsets that centre the current image in the view, recomputed on every layout. A 1080-wide
     * view holding a 1000-wide image gives imageStart 40. Touch points arrive in view coordinates,
     * and these offsets convert them to image pixels and back.
     */
    internal var imageTop = 0F

    //BitMap drawn when blur is set
    internal var emptyBitmap: Bitmap ? = null

    /**
     * Point of the last ACTION_DOWN. Blur strokes are rebuilt from it on every move, so the blur
     * area is the box whose diagonal runs from this point to the finger.
     */
    private var startX = 0F
    private var startY = 0F
    /**
     * Shared between methods: setImageBitmapWithAdjustedDimensions fills it with a rect-to-rect
     * mapping, and both smart-mask methods overwrite it with a scale, so its content depends on
     * which of them ran last.
     */
    internal val matrix = Matrix()
    /**
     * Passed as the outPadding argument of decodeFileDescriptor, which may write into it.
     */
    internal val dummyRect = Rect(-1,-1,-1,-1)

    //TypedArray is the source of the attributes
    internal var typedArray: TypedArray? = null

    /**
     * -1 means no layout has happened yet. The first resolved orientation is stored and kept, and
     * stroke widths are scaled only when the current orientation differs from it.
     */
    internal var initialOrientation: Int = -1
    /**
     * Selects which list set, portrait or landscape, every touch, draw and undo operation reads
     * and writes.
     */
    internal var isPortraitMode = false
    /**
     * Must be assigned before onTouchEventAction, which feeds it every event first; reading it
     * earlier throws UninitializedPropertyAccessException.
     */
    internal lateinit var detector: GestureDetectorCompat
    /**
     * Tap tolerance in pixels for hitting a smart mask. It stays 0 until convertDpToPixels runs,
     * and at 0 a tap must fall inside a mask's bounds.
     */
    private var dp16 = 0
    /**
     * False while an arrow drag is in progress. onDrawAction draws the newest arrow half
     * transparent until this turns true, and then stores its final path.
     */
    internal var hasTouchStoppedWhileDrawingArrow = false
    /**
     * Orientation from the resources configuration at the last layout; compared with
     * initialOrientation to decide whether stroke widths are scaled.
     */
    internal var resConfigOrient: Int = 0

    // Path List for smart mask
    private val pathListSmartMaskPortraitOriginal = ArrayList<Path>()
    /**
     * Full set of mask paths as supplied, kept so that enableSmartMask(true) can bring back masks
     * the user removed by tapping.
     */
    private val pathListSmartMaskLandscapeOriginal = ArrayList<Path>()

    /**
     * Working lists that taps remove from. They hold the same Path objects as the originals, not
     * copies.
     */
    private val pathListSmartMaskPortraitUsed = ArrayList<Path>()
    private val pathListSmartMaskLandscapeUsed = ArrayList<Path>()

    /**
     * Starts true and is only ever set to a Boolean in this class, so the !! in isSmartMaskEnabled
     * holds.
     */
    private var smartMaskEnabledState = MutableLiveData(true)
    val isSmartMaskEnabled: Boolean get() = smartMaskEnabledState.value!!


    ///-----Lists drawn in portrait-----///

    internal val portRectFOfBitmap = RectF()
    /**
     * Bounds of the image in the view for each orientation. Each is empty until the first layout
     * in that orientation and is not reset afterwards, not even by clearPaths. setRectToRect maps
     * between the two to carry shapes across rotations.
     */
    internal val landRectFOfBitmap = RectF()

    /**
     * Index-aligned with pathListForBlurForPortrait. Each blur stroke gets a 1x1 placeholder on
     * touch down, which is replaced by its cropped blurred region while it is the newest stroke.
     */
    internal val bitmapArrayForPortrait = ArrayList<Bitmap>(2)
    /**
     * Crops for pathListForBlurForPortraitTransform, appended in step with those paths; an empty
     * crop appends nothing.
     */
    internal val bitmapArrayForPortraitTransform = ArrayList<Bitmap>()

    /**
     * Landscape counterparts of the two portrait blur bitmap lists, with the same alignment rules.
     */
    internal val bitmapArrayForLandscape = ArrayList<Bitmap>(2)
    internal val bitmapArrayForLandscapeTransform = ArrayList<Bitmap>()

    /**
     * Each scribble is one Path started with moveTo at touch down and extended with lineTo on
     * every move.
     */
    internal val pathListForScribbleForPortrait = ArrayList<Path>(2)
    /**
     * Each blur path is a single segment from the down point to the latest move point; only its
     * bounds are used.
     */
    internal val pathListForBlurForPortrait = ArrayList<Path>(2)

    /**
     * Empty placeholders until onDrawAction stores the finished arrow shape built from the
     * matching coordinates entry.
     */
    internal val pathListForArrowForPortrait = ArrayList<Path>(2)
    /**
     * Each entry holds two points: the down point and the current opposite corner.
     */
    internal val pathListForRectangleForPortrait = ArrayList<ArrayList<Point>>(2)
    /**
     * Each entry is [start, end]; only the end follows the finger.
     */
    internal val coordinatesListsForArrowForPortrait = ArrayList<ArrayList<Point>>(2)

    ///-----Portrait transform lists-----///
    internal val pathListForScribbleForPortraitTransform = ArrayList<Path>()
    internal val pathListForBlurForPortraitTransform = ArrayList<Path>()
    /**
     * Smart-mask paths to draw in each orientation, built from both orientations' Used lists by
     * the make…ListTransform methods.
     */
    internal val pathListSmartMaskPortraitTransform = ArrayList<Path>()
    internal val pathListSmartMaskLandscapeTransform = ArrayList<Path>()

    internal val pathListForArrowForPortraitTransform = ArrayList<Path>()
    /**
     * Rectangles taken from the other orientation are stored here as closed four-sided paths built
     * from their two corners and then transformed.
     */
    internal val pathListForRectangleForPortraitTransform = ArrayList<Path>()

    ///-----Landscape transform lists-----///

    internal val pathListForScribbleForLandscapeTransform = ArrayList<Path>()
    /**
     * Filled from the portrait lists whenever a landscape layout happens after a portrait rect is
     * known. They are cleared and rebuilt each time, so they reflect the portrait drawings at that
     * moment.
     */
    internal val pathListForBlurForLandscapeTransform = ArrayList<Path>()
    internal val pathListForArrowForLandscapeTransform = ArrayList<Path>()
    internal val pathListForRectangleForLandscapeTransform = ArrayList<Path>()


    ///-----Lists drawn in landscape-----///

    internal var pathListForScribbleForLandscape = ArrayList<Path>(2)
    /**
     * Landscape counterparts of the portrait drawing lists, with the same layout for each entry.
     */
    internal var pathListForBlurForLandscape = ArrayList<Path>(2)

    internal var pathListForArrowForLandscape = ArrayList<Path>(2)
    internal var pathListForRectangleForLandscape = ArrayList<ArrayList<Point>>(2)
    internal var coordinatesListsForArrowForLandscape = ArrayList<ArrayList<Point>>(2)

    /**
     * Scratch rectangle shared by many methods. One method computes bounds into it, and the next
     * one (crop, clip, hit test or draw) reads it, so no other bounds call may run in between.
     */
    internal var rect = RectF()
    /**
     * Keeps the unshifted path bounds in view coordinates next to rect, which may have been
     * shifted.
     */
    internal val rectCopy = RectF()

    //Angles for arrow tail and arrow head
    private val headBigAngle = PI/6
    /**
     * Angles in radians: the head angles are 30° and 20°, and the tail angles are 8° and 4°. The
     * tail angles set how wide the shaft opens from the start point, and the head angles set the
     * barbs at the end.
     */
    private val headSmallAngle = PI/9
    private val tailSmallAngle = PI/180*4
    private val tailBigAngle = PI/180*8

    //Each value corresponds to a particular draw style
    internal var paintListMap = HashMap<Int, Int>()

    //The particular colour of the paint is stored here
    internal val scribblePaint = Paint(Paint.ANTI_ALIAS_FLAG)
    /**
     * Stroke widths are set in setImageBitmapWithAdjustedDimensions, and colours are set in
     * initViewPropertiesFromAttributeSet.
     */
    internal val rectanglePaint = Paint(Paint.ANTI_ALIAS_FLAG)
    /**
     * Filled style. Its alpha is switched between 255 and 128 while arrows are drawn, so it keeps
     * whichever alpha was used last.
     */
    internal val arrowPaintFilled = Paint(Paint.ANTI_ALIAS_FLAG)

    /**
     * Current tool, judged by the lists each value writes: 0 arrow, 1 blur, 2 scribble, 3
     * rectangle. It starts at 2.
     */
    internal var drawStyle = MutableLiveData(2)

    /**
     * Map an index in a smart-mask Transform list to the index in the Used list the path came
     * from, so a tapped mask can be removed from its source. Keys are overwritten on each rebuild
     * and never cleared. The values index whichever Used list the entry was taken from.
     */
    private val mapSmartMaskPortraitTransformToActual = HashMap<Int, Int>()
    private val mapSmartMaskLandscapeTransformToActual = HashMap<Int, Int>()

    /**
     * Decodes twice. The first pass uses inJustDecodeBounds to read outWidth and outHeight without
     * allocating pixels. The second uses getOptions to scale the image down to the view. The view
     * must already be measured, since its measured size sets the target.
     */
    private fun getBitmapFromResource(imageBitmapRes: Int,imageAnnotationView: IZAImageAnnotation){
        val boundsOptions = BitmapFactory.Options()
        boundsOptions.inJustDecodeBounds = true
        BitmapFactory.decodeResource(imageAnnotationView.context.resources, imageBitmapRes, boundsOptions)
        image = BitmapFactory.decodeResource(imageAnnotationView.context.resources, imageBitmapRes, getOptions(boundsOptions, imageAnnotationView.measuredWidth, imageAnnotationView.measuredHeight))
    }

    /**
     * Same two-pass decode, from a content URI opened read-only. Any failure, including a null
     * descriptor hitting the !!, is logged and leaves image as it was, which callers check for
     * null.
     */
    private fun getBitmapFromUri(imageBitmapUri: Uri, imageAnnotationView: IZAImageAnnotation){
        try {
            val parcelFileDescriptor: ParcelFileDescriptor = imageAnnotationView.context.contentResolver.openFileDescriptor(imageBitmapUri, "r")!!
            val fileDescriptor = parcelFileDescriptor.fileDescriptor
            val boundsOptions = BitmapFactory.Options()
            boundsOptions.inJustDecodeBounds = true
            BitmapFactory.decodeFileDescriptor(fileDescriptor,dummyRect,boundsOptions)
            image = BitmapFactory.decodeFileDescriptor(fileDescriptor,dummyRect, getOptions(boundsOptions, imageAnnotationView.measuredWidth, imageAnnotationView.measuredHeight))
            parcelFileDescriptor.close()
        }catch (e: Exception){
            DebugLogger.error("AppticsFeedback:\n ${e.stackTraceToString()}")
        }
    }

    /**
     * Crops blurredBitmap to rect, which callers have already shifted into image pixels. Negative
     * edges are clamped to 0, the size is cut at the bitmap edges, and null is returned when
     * nothing remains. The origin then moves back one pixel where possible, and one pixel is added
     * to each dimension. Example: rect (-5,10)-(40,30) on a 100x100 bitmap gives x 0, y 9 and size
     * 41x21.
     */
    private fun getBitmapWithTheCorrectRegion(): Bitmap?{
        val rectLeft = if (rect.left.toInt()>0)rect.left.toInt() else 0
        val rectRight = if (rect.right.toInt()>0)rect.right.toInt() else 0
        var width = abs(rectRight - rectLeft)

        val rectTop = if (rect.top.toInt()>0)rect.top.toInt() else 0
        val rectBottom = if (rect.bottom.toInt()>0)rect.bottom.toInt() else 0
        var height = abs(rectBottom - rectTop)

        //the x coordinate on the image on which that point rests.
        var xOfBitmap = if (rect.left.toInt()>0)rect.left.toInt() else 0
        //the y coordinate on the image on which that point rests.
        var yOfBitmap = if (rect.top.toInt()>0)rect.top.toInt() else 0

        if(xOfBitmap + width > blurredBitmap!!.width)width = blurredBitmap!!.width - xOfBitmap
        if(yOfBitmap + height > blurredBitmap!!.height)height = blurredBitmap!!.height - yOfBitmap

        // Empty or fully off-bitmap regions give null, and callers then skip adding or replacing a
        // bitmap.
        if(width <=0 || height<=0)return null

        if(xOfBitmap>0)xOfBitmap--
        if(yOfBitmap>0)yOfBitmap--
        return Bitmap.createBitmap(blurredBitmap!!, xOfBitmap, yOfBitmap,width+1,height+1)
    }

    private fun getEmptyPath(): Path{
        return Path()
    }

    /**
     * Runs after each decode and lays out the image for the current orientation. It centres the
     * image, creates the blurred copy and records the orientation's rect the first time. If the
     * other orientation's rect is known, it rebuilds this orientation's Transform lists by mapping
     * every shape drawn there. Finally it sets stroke widths: index 0 for rectangles and 1 for
     * scribbles.
     */
    private fun setImageBitmapWithAdjustedDimensions(strokeWidths: FloatArray, imageAnnotationView: IZAImageAnnotation){
        // 1x1 placeholder shared by every new blur stroke until that stroke's real crop exists.
        if(emptyBitmap == null) {
            emptyBitmap = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888)
        }

        resConfigOrient = imageAnnotationView.resources.configuration.orientation
        // -1 marks the first call; later calls keep the first orientation.
        if(initialOrientation == -1)initialOrientation = resConfigOrient
        isPortraitMode = resConfigOrient == Configuration.ORIENTATION_PORTRAIT
        imageStart = (imageAnnotationView.measuredWidth - image!!.width)/2f
        imageTop = (imageAnnotationView.measuredHeight - image!!.height)/2f
        // Recreated on every call, so crops match the size of the current image.
        blurredBitmap = action.blurRenderScript(imageAnnotationView.context,image)
        if(isPortraitMode){
            // Only the first portrait layout fixes the portrait size and rect; later portrait
            // layouts keep them even if the image was decoded again.
            if(portRectFOfBitmap.isEmpty){
                portWidth = image!!.width
                portHeight = image!!.height
                val height:Int = portHeight
                portStartX = imageStart
                portStartY = imageTop
                portRectFOfBitmap.left = portStartX
                portRectFOfBitmap.top = portStartY
                portRectFOfBitmap.right = portStartX + portWidth
                portRectFOfBitmap.bottom = portStartY + height
            }

            // Needs a landscape size, so while only one orientation has been seen the ratio stays
            // 0.
            if(landWidth!=0) {
                diagonalRatioPort = (sqrt(portWidth.toDouble().pow(2) + portHeight.toDouble().pow(2)) / sqrt(
                    landWidth.toDouble().pow(2) + landHeight.toDouble().pow(2)
                )).toFloat()
            }
            if(!landRectFOfBitmap.isEmpty) {
                // CENTER keeps the aspect ratio and centres the mapped shapes inside
                // portRectFOfBitmap.
                if(!matrix.setRectToRect(landRectFOfBitmap,portRectFOfBitmap,Matrix.ScaleToFit.CENTER))
                    throw RuntimeException()
                else{
                    // Transform lists are rebuilt from scratch on every portrait layout, so shapes
                    // are never mapped twice; the lists drawn in portrait are left untouched.
                    pathListForScribbleForPortraitTransform.clear()
                    pathListForArrowForPortraitTransform.clear()
                    pathListForRectangleForPortraitTransform.clear()

                    pathListForBlurForPortraitTransform.clear()
                    bitmapArrayForPortraitTransform.clear()

                    for(path in pathListForScribbleForLandscape){
                        val transformedPath = Path()
                        path.transform(matrix,transformedPath)
                        pathListForScribbleForPortraitTransform.add(transformedPath)
                    }

                    // Rectangles are stored as two corners, so a closed path through all four
                    // corners is built first and then mapped in place.
                    for(pointsList in pathListForRectangleForLandscape){
                        val transformedPath = Path()
                        transformedPath.moveTo(pointsList[0].x,pointsList[0].y)
                        transformedPath.lineTo(pointsList[0].x,pointsList[1].y)
                        transformedPath.lineTo(pointsList[1].x,pointsList[1].y)
                        transformedPath.lineTo(pointsList[1].x,pointsList[0].y)
                        transformedPath.close()
                        transformedPath.transform(matrix)
                        pathListForRectangleForPortraitTransform.add(transformedPath)
                    }


                    for(path in pathListForArrowForLandscape){
                        val transformedPath = Path()
                        path.transform(matrix,transformedPath)
                        pathListForArrowForPortraitTransform.add(transformedPath)
                    }
                    for(path in pathListForBlurForLandscape){
                        val transformedPath = Path()
                        path.transform(matrix,transformedPath)
                        pathListForBlurForPortraitTransform.add(transformedPath)
                        // Sets rect to the just-added path's bounds in image pixels, then crops
                        // blurredBitmap to it. Because isPortraitMode is true here, the crop is
                        // appended to the portrait transform bitmaps.
                        setBitmapForBlurForPortraitTransform(pathListForBlurForPortraitTransform.size - 1)
                        addBitmapForBlurWithTransforms()
                    }
                }
            }
            // Smart masks are regrouped for portrait on every portrait layout, whether or not a
            // landscape rect exists.
            makeSmartMaskPortraitListTransform(imageAnnotationView.displayMetrics)
        }else{
            // Mirror of the portrait branch: it fixes the landscape size and rect once, then maps
            // portrait shapes into the landscape Transform lists.
            if(landRectFOfBitmap.isEmpty){
                landWidth = image!!.width
                landHeight = image!!.height
                val height:Int = landHeight
                landStartX = imageStart
                landStartY = imageTop
                landRectFOfBitmap.left = landStartX
                landRectFOfBitmap.top = landStartY
                landRectFOfBitmap.right = landStartX + landWidth
                landRectFOfBitmap.bottom = landStartY + height
            }
            if(portWidth !=0) {
                diagonalRatioLand = (sqrt(landWidth.toDouble().pow(2) + landHeight.toDouble().pow(2)) / sqrt(
                    portWidth.toDouble().pow(2) + portHeight.toDouble().pow(2)
                )).toFloat()
            }

            if(!portRectFOfBitmap.isEmpty) {
                if(!matrix.setRectToRect(portRectFOfBitmap,landRectFOfBitmap,Matrix.ScaleToFit.CENTER))
                    throw RuntimeException()
                else{
                    pathListForScribbleForLandscapeTransform.clear()
                    pathListForArrowForLandscapeTransform.clear()
                    pathListForRectangleForLandscapeTransform.clear()

                    pathListForBlurForLandscapeTransform.clear()
                    bitmapArrayForLandscapeTransform.clear()


                    for(path in pathListForScribbleForPortrait){
                        val transformedPath = Path()
                        path.transform(matrix,transformedPath)
                        pathListForScribbleForLandscapeTransform.add(transformedPath)
                    }

                    for(pointsList in pathListForRectangleForPortrait){
                        val transformedPath = Path()
                        transformedPath.moveTo(pointsList[0].x,pointsList[0].y)
                        transformedPath.lineTo(pointsList[0].x,pointsList[1].y)
                        transformedPath.lineTo(pointsList[1].x,pointsList[1].y)
                        transformedPath.lineTo(pointsList[1].x,pointsList[0].y)
                        transformedPath.close()
                        transformedPath.transform(matrix)
                        pathListForRectangleForLandscapeTransform.add(transformedPath)
                    }


                    for(path in pathListForArrowForPortrait){
                        val transformedPath = Path()
                        path.transform(matrix,transformedPath)
                        pathListForArrowForLandscapeTransform.add(transformedPath)
                    }

                    for(path in pathListForBlurForPortrait){
                        val transformedPath = Path()
                        path.transform(matrix,transformedPath)
                        pathListForBlurForLandscapeTransform.add(transformedPath)
                        // isPortraitMode is false here, so addBitmapForBlurWithTransforms appends
                        // to the landscape transform bitmaps.
                        setBitmapForBlurForLandscapeTransform(pathListForBlurForLandscapeTransform.size - 1)
                        addBitmapForBlurWithTransforms()
                    }
                }
            }

            makeSmartMaskLandscapeListTransform(imageAnnotationView.displayMetrics)

        }

        // Example with the ratios above: if drawing began in landscape and the screen is now
        // portrait with diagonalRatioPort 2, a scribble width of 20 becomes 40. In the initial
        // orientation it stays 20.
        scribblePaint.strokeWidth = if(resConfigOrient == initialOrientation){
            strokeWidths[1]
        }else if(isPortraitMode) {
            strokeWidths[1] * diagonalRatioPort
        }else{
            strokeWidths[1] * diagonalRatioLand
        }
        rectanglePaint.strokeWidth = if(resConfigOrient == initialOrientation){
            strokeWidths[0]
        }else if(isPortraitMode) {
            strokeWidths[0] * diagonalRatioPort
        }else{
            strokeWidths[0] * diagonalRatioLand
        }
    }

    /**
     * Leaves the bounds of path in the shared rect for the caller to read.
     */
    private fun setRectForPath(path: Path){
        rect.setEmpty()
        path.computeBounds(rect,true)
    }


    /**
     * Leaves the raw bounds in rectCopy and the bounds shifted into image pixels in rect. Each
     * axis is shifted only when both of its edges lie past the image origin. Example: with
     * imageStart 40, x bounds 100..200 become 60..160, while 30..200 stay as they are;
     * getBitmapWithTheCorrectRegion then clamps whatever falls outside.
     */
    private fun setRectForPathWithOriginAtZero(path: Path){
        rect.setEmpty()
        rectCopy.setEmpty()
        path.computeBounds(rect,true)
        path.computeBounds(rectCopy,true)
        if(rect.left > imageStart && rect.right > imageStart){
            rect.left -= imageStart
            rect.right -= imageStart
        }
        if(rect.top > imageTop && rect.bottom > imageTop) {
            rect.top -= imageTop
            rect.bottom -= imageTop
        }

    }

    /**
     * Replaces the mask set. The Used lists are reset too, so earlier tap removals are discarded.
     * Transform lists are not rebuilt here; enableSmartMask or the next layout does that.
     */
    fun addAllSmartMaskPath(portraitPaths: ArrayList<Path>, landscapePaths: ArrayList<Path>) {
        pathListSmartMaskLandscapeOriginal.clear()
        pathListSmartMaskPortraitOriginal.clear()
        pathListSmartMaskPortraitOriginal.addAll(portraitPaths)
        pathListSmartMaskLandscapeOriginal.addAll(landscapePaths)

        pathListSmartMaskPortraitUsed.clear()
        pathListSmartMaskLandscapeUsed.clear()
        pathListSmartMaskPortraitUsed.addAll(portraitPaths)
        pathListSmartMaskLandscapeUsed.addAll(landscapePaths)
    }

    /**
     * Expects rect to hold the current blur path's bounds in image pixels, as left by a
     * setBitmapFor…Transform call. The list it appends to is chosen by isPortraitMode.
     */
    internal fun addBitmapForBlurWithTransforms(){
        //The bitmap to be added must be adjusted such that it lies on the image drawn (the portion over image)
        val bitmapToAdd = getBitmapWithTheCorrectRegion()
        bitmapToAdd?.let {
            if (isPortraitMode) {
                bitmapArrayForPortraitTransform.add(it)
            } else {
                bitmapArrayForLandscapeTransform.add(it)
            }
        }
    }

    /**
     * Extends the newest shape. The shape type comes from the style recorded for the last entry in
     * paintListMap, not from drawStyle, so changing the tool during a drag does not change the
     * shape being drawn. With an empty map the lookup at -1 returns null and nothing happens.
     */
    internal fun changePathOnTouchActionMove(event: MotionEvent) {
        when(paintListMap[paintListMap.size-1]){
            3->{
                if(isPortraitMode) {
                    pathListForRectangleForPortrait.last()[1].x = event.x
                    pathListForRectangleForPortrait.last()[1].y = event.y
                }else{
                    pathListForRectangleForLandscape.last()[1].x = event.x
                    pathListForRectangleForLandscape.last()[1].y = event.y
                }
            }
            2->{
                if(isPortraitMode) {
                    pathListForScribbleForPortrait.last().lineTo(event.x,event.y)
                }else{
                    pathListForScribbleForLandscape.last().lineTo(event.x,event.y)
                }
            }
            1->{
                if(isPortraitMode) {
                    // The path is replaced rather than extended, so it always holds one segment
                    // from the down point to the finger.
                    val path: Path = pathListForBlurForPortrait.last()
                    val newPath = Path()
                    newPath.reset()
                    newPath.moveTo(startX,startY)
                    newPath.lineTo(event.x,event.y)
                    path.set(newPath)
                }else{
                    val path: Path = pathListForBlurForLandscape.last()
                    val newPath = Path()
                    newPath.reset()
                    newPath.moveTo(startX,startY)
                    newPath.lineTo(event.x,event.y)
                    path.set(newPath)
                }
            }
            // Only the arrow's end point moves; onDrawAction rebuilds the shape from both points.
            0->{
                if(isPortraitMode) {
                    coordinatesListsForArrowForPortrait.last()[1].x = event.x
                    coordinatesListsForArrowForPortrait.last()[1].y = event.y
                }else{
                    coordinatesListsForArrowForLandscape.last()[1].x = event.x
                    coordinatesListsForArrowForLandscape.last()[1].y = event.y
                }
            }
        }
    }

    /**
     * Removes every drawn and mapped shape in both orientations and the order map, and marks touch
     * as stopped. Smart masks, image rects and sizes are kept.
     */
    internal fun clearPaths(){
        pathListForScribbleForPortrait.clear()
        pathListForBlurForPortrait.clear()
        pathListForRectangleForPortrait.clear()
        pathListForArrowForPortrait.clear()
        bitmapArrayForPortrait.clear()
        coordinatesListsForArrowForPortrait.clear()

        pathListForScribbleForPortraitTransform.clear()
        pathListForBlurForPortraitTransform.clear()
        pathListForRectangleForPortraitTransform.clear()
        pathListForArrowForPortraitTransform.clear()
        bitmapArrayForPortraitTransform.clear()

        pathListForScribbleForLandscape.clear()
        pathListForBlurForLandscape.clear()
        pathListForArrowForLandscape.clear()
        pathListForRectangleForLandscape.clear()
        bitmapArrayForLandscape.clear()
        coordinatesListsForArrowForLandscape.clear()

        pathListForScribbleForLandscapeTransform.clear()
        pathListForBlurForLandscapeTransform.clear()
        pathListForRectangleForLandscapeTransform.clear()
        pathListForArrowForLandscapeTransform.clear()
        bitmapArrayForLandscapeTransform.clear()

        paintListMap.clear()
        hasTouchStoppedWhileDrawingArrow = true
    }

    /**
     * Integer conversion of 16dp against the 160 dpi baseline: a 420 dpi screen gives 16*420/160 =
     * 42 pixels.
     */
    internal fun convertDpToPixels(context: Context) {
        val displayMetrics = context.resources.displayMetrics
        dp16 = 16*displayMetrics.densityDpi/ DisplayMetrics.DENSITY_DEFAULT
    }

    /**
     * Starts a new shape of the current drawStyle at the touch point, in the current orientation's
     * list, and then records its style in paintListMap.
     */
    internal fun createPathOnTouchActionDown(event: MotionEvent) {
        startX = event.x
        startY = event.y
        when(drawStyle.value!!){
            0->{
                hasTouchStoppedWhileDrawingArrow = false
                // Both points start at the down point. changePathOnTouchActionMove moves the
                // second one, and the empty Path is a slot that is filled when the arrow is
                // finished.
                val coordinates = ArrayList<Point>(4)
                coordinates.add(Point(startX, startY))
                coordinates.add(Point(startX, startY))
                if(isPortraitMode) {
                    coordinatesListsForArrowForPortrait.add(coordinates)
                    pathListForArrowForPortrait.add(Path())
                }else{
                    coordinatesListsForArrowForLandscape.add(coordinates)
                    pathListForArrowForLandscape.add(Path())
                }
            }
            1->{
                val newPath = getEmptyPath()
                newPath.moveTo(startX,startY)
                if(isPortraitMode) {
                    pathListForBlurForPortrait.add(newPath)
                    // The placeholder keeps bitmapArrayForPortrait index-aligned with the blur
                    // paths. emptyBitmap must already exist, which the first layout ensures.
                    bitmapArrayForPortrait.add(emptyBitmap!!)
                }else{
                    pathListForBlurForLandscape.add(newPath)
                    bitmapArrayForLandscape.add(emptyBitmap!!)
                }
            }
            2->{
                val newPath = getEmptyPath()
                newPath.moveTo(startX, startY)
                if(isPortraitMode) {
                    pathListForScribbleForPortrait.add(newPath)
                }else{
                    pathListForScribbleForLandscape.add(newPath)
                }
            }
            3->{
                val coordinates = ArrayList<Point>(4)
                coordinates.add(Point(startX, startY))
                coordinates.add(Point(startX, startY))
                if(isPortraitMode) {
                    pathListForRectangleForPortrait.add(coordinates)
                }else{
                    pathListForRectangleForLandscape.add(coordinates)
                }
            }
        }
        // Keys run 0, 1, 2… in drawing order and values are styles, so the map works as a stack.
        // Drawing a scribble and then an arrow gives {0:2, 1:0}, and size-1 is the key of the
        // newest entry. One map covers both orientations.
        paintListMap[paintListMap.size] = drawStyle.value!!
    }

    /**
     * Turning masks on restores every removed mask by resetting Used from Original, and rebuilds
     * the current orientation's Transform list. Turning them off only hides masks in onDrawAction
     * and keeps the lists as they are.
     */
    fun enableSmartMask(
        enabled: Boolean,
        displayMetrics: DisplayMetrics
    ) {
        smartMaskEnabledState.value = enabled
        if (enabled) {
            pathListSmartMaskPortraitUsed.clear()
            pathListSmartMaskLandscapeUsed.clear()

            pathListSmartMaskPortraitUsed.addAll(pathListSmartMaskPortraitOriginal)
            pathListSmartMaskLandscapeUsed.addAll(pathListSmartMaskLandscapeOriginal)

            if (isPortraitMode) {
                makeSmartMaskPortraitListTransform(displayMetrics)
            } else {
                makeSmartMaskLandscapeListTransform(displayMetrics)
            }
        }
    }

    /**
     * Builds a filled arrow: a thin wedge from the start point widening toward the end, plus two
     * barbs. m is the line's angle, from atan of its slope. A vertical line gives an infinite
     * slope and m of ±π/2, and equal points give NaN. Example: start (0,0), end (100,0) gives
     * corners near (83.9,-5.9) and (80.4,-11.3), tip (100,0), then (80.4,11.3) and (83.9,5.9).
     */
    internal fun getArrowPath(path: ArrayList<Point>): Path {
        val x1 = path[0].x
        val y1 = path[0].y
        val x2 = path[1].x
        val y2 = path[1].y
        val dx = (x2 - x1).toDouble()
        // dy is start minus end, the reverse of the slope numerator on the next line; the corner
        // formulas depend on this sign.
        val dy = (y1 - y2).toDouble()
        val m = atan((y2 - y1) / dx)
        val tanPlusTailBig = tan(tailBigAngle + m)
        val tanMinusHeadBig = tan(m - headBigAngle)
        val tanMinusTailBig = tan(m - tailBigAngle)
        val tanPlusHeadBig = tan(m + headBigAngle)
        val tanPlusTailSmall = tan(m + tailSmallAngle)
        val tanMinusHeadSmall = tan(m - headSmallAngle)
        val tanMinusTailSmall = tan(m - tailSmallAngle)
        val tanPlusHeadSmall = tan(m + headSmallAngle)
        // Each corner is where a line through the start point meets a line through the end point
        val arrowPath = getEmptyPath()
        arrowPath.moveTo(x1, y1) // the starting point
        // The lines have no direction, so the same formulas work for a drag to the left: start
        // (100,0) and end (0,0) put this first corner near the end, at about (16.1,5.9).
        arrowPath.lineTo(
            ((tanPlusHeadSmall * x2 + (dy - tanMinusTailSmall * x1))
                    / (tanPlusHeadSmall - tanMinusTailSmall)).toFloat(),
            ((dx * tanMinusTailSmall * tanPlusHeadSmall + (y1 * tanPlusHeadSmall - y2 * tanMinusTailSmall))
                    / (tanPlusHeadSmall - tanMinusTailSmall)).toFloat()
        )
        arrowPath.lineTo(
            ((tanPlusHeadBig * x2 + (dy - tanMinusTailBig * x1))
                    / (tanPlusHeadBig - tanMinusTailBig)).toFloat(),
            ((tanMinusTailBig * dx * tanPlusHeadBig + (y1 * tanPlusHeadBig - y2 * tanMinusTailBig))
                    / (tanPlusHeadBig - tanMinusTailBig)).toFloat()
        )
        arrowPath.lineTo(x2, y2) // the end point
        arrowPath.lineTo(
            ((tanMinusHeadBig * x2 + (dy - tanPlusTailBig * x1))
                    / (tanMinusHeadBig - tanPlusTailBig)).toFloat(),
            ((tanPlusTailBig * dx * tanMinusHeadBig + (y1 * tanMinusHeadBig - y2 * tanPlusTailBig))
                    / (tanMinusHeadBig - tanPlusTailBig)).toFloat()
        )
        arrowPath.lineTo(
            ((tanMinusHeadSmall * x2 + (dy - tanPlusTailSmall * x1))
                    / (tanMinusHeadSmall - tanPlusTailSmall)).toFloat(),
            ((tanPlusTailSmall * dx * tanMinusHeadSmall + (y1 * tanMinusHeadSmall - y2 * tanPlusTailSmall))
                    / (tanMinusHeadSmall - tanPlusTailSmall)).toFloat()
        )
        arrowPath.lineTo(x1, y1)
        arrowPath.close()
        return arrowPath
    }

    /**
     * Renders the annotated image for export. The image is stretched to the full display size, the
     * caller draws onto a mutable copy, and the result is cropped at imageStart/imageTop using the
     * image's own size. createBitmap throws if that crop runs past the display bitmap, so
     * imageStart plus the image width must fit within widthPixels, and likewise for the height.
     */
    fun getBitmapOfZAImageAnnotation(displayMetrics: DisplayMetrics,onDrawCallBack:Canvas.() -> Unit): Bitmap {
        val scaledBitmap = Bitmap.createScaledBitmap(image!!,displayMetrics.widthPixels,displayMetrics.heightPixels,true)
        // Canvas needs a mutable bitmap, so the scaled bitmap is copied as mutable ARGB_8888
        // before drawing.
        val bitmapForCanvas = scaledBitmap.copy(Bitmap.Config.ARGB_8888, true)
        onDrawCallBack.invoke(Canvas(bitmapForCanvas))
        val returningBitmap = Bitmap.createBitmap(bitmapForCanvas,
                if(imageStart.toInt()>0)imageStart.toInt() else 0, if(imageTop.toInt()>0)imageTop.toInt() else 0,
                image!!.width,image!!.height)
        return returningBitmap
    }

    /**
     * Turns bounds-only options into decode options. When the image is larger than the view in
     * either direction, it sets inDensity and inTargetDensity so the decoder scales by
     * target/density, using the side with the larger ratio so the whole image fits. Example:
     * 2000x1000 into a 1000x800 view has a height ratio of 1.25 and a width ratio of 2, so density
     * 2000 and target 1000 halve it to 1000x500.
     */
    internal fun getOptions(options: BitmapFactory.Options, measuredWidth:Int, measuredHeight: Int): BitmapFactory.Options {
        if(options.outWidth> measuredWidth || options.outHeight>measuredHeight) {
            options.inScaled = true
            val heightRatio = options.outHeight.toDouble() / measuredHeight
            val widthRatio = options.outWidth.toDouble() / measuredWidth

            if (heightRatio > widthRatio) {
                if (measuredHeight >= options.outHeight) {
                    options.inDensity = options.outWidth
                    options.inTargetDensity = measuredWidth
                } else {
                    options.inDensity = options.outHeight
                    options.inTargetDensity = measuredHeight
                }

            } else {
                if (measuredWidth >= options.outWidth) {
                    options.inDensity = options.outHeight
                    options.inTargetDensity = measuredHeight
                } else {
                    options.inDensity = options.outWidth
                    options.inTargetDensity = measuredWidth
                }
            }
        }else {
            options.inScaled = false
        }
        // Must be cleared, or the second decode would again return only bounds.
        options.inJustDecodeBounds = false
        return options
    }


    /**
     * Loads the image and the paints. An explicit uri is decoded first with default widths of 10
     * for rectangles and 20 for scribbles, and a failed decode calls bitmapFromUriError. Then, if
     * typedArray is set, colours are read with resource defaults, and a drawable or uri attribute,
     * if present, decodes again and replaces image and layout. An exception in that block is
     * logged and ends it.
     */
    fun initViewPropertiesFromAttributeSet(imageAnnotationView: IZAImageAnnotation,imageUri: Uri?,bitmapFromUriError:()-> Unit){
        imageUri?.let {
            getBitmapFromUri(it,imageAnnotationView)
            val strokeWidths = arrayOf(10f,20f).toFloatArray()
            if(image == null)bitmapFromUriError()
            else setImageBitmapWithAdjustedDimensions(strokeWidths, imageAnnotationView)
        }
        typedArray?.let {
            try {
                scribblePaint.apply{
                    color = it.getColor(R.styleable.AppticsImageAnnotation_scribblePaintColor, imageAnnotationView.context.getColor(R.color.apptics_scribble_color))
                    style = Paint.Style.STROKE
                }
                rectanglePaint.apply {
                    color = it.getColor(R.styleable.AppticsImageAnnotation_rectanglePaintColor, imageAnnotationView.context.getColor(R.color.apptics_box_color))
                    style = Paint.Style.STROKE
                }
                arrowPaintFilled.apply{
                    color = it.getColor(R.styleable.AppticsImageAnnotation_arrowFillColor, imageAnnotationView.context.getColor(R.color.apptics_arrow_color))
                    style = Paint.Style.FILL
                }
                if (it.hasValue(R.styleable.AppticsImageAnnotation_appticsDrawable)) {
                    getBitmapFromResource(it.getResourceId(R.styleable.AppticsImageAnnotation_appticsDrawable, 0),imageAnnotationView)
                    val strokeWidths = arrayOf(it.getFloat(R.styleable.AppticsImageAnnotation_rectanglePaintStrokeWidth,10f),it.getFloat(R.styleable.AppticsImageAnnotation_scribblePaintStrokeWidth,20f)).toFloatArray()
                    setImageBitmapWithAdjustedDimensions(strokeWidths, imageAnnotationView)
                }else if(it.hasValue(R.styleable.AppticsImageAnnotation_appticsUri)) {
                    getBitmapFromUri(Uri.parse(it.getString(R.styleable.AppticsImageAnnotation_appticsUri)),imageAnnotationView)
                    val strokeWidths = arrayOf(it.getFloat(R.styleable.AppticsImageAnnotation_rectanglePaintStrokeWidth,10f),it.getFloat(R.styleable.AppticsImageAnnotation_scribblePaintStrokeWidth,20f)).toFloatArray()
                    setImageBitmapWithAdjustedDimensions(strokeWidths, imageAnnotationView)
                }
            }catch (e: Exception){
                println("Error while inflating bitmap from TypedArray")
                DebugLogger.error("AppticsFeedback:\n ${e.stackTraceToString()}")
            }
        }
    }

    /**
     * Rebuilds the landscape Transform list, first from the landscape Used masks and then by
     * appending the portrait Used masks. Each path is added unchanged if its bounds start inside
     * blurredBitmap. mapSmartMaskLandscapeTransformToActual stores each Transform index against
     * its index in the Used list it came from, so index values from the two groups can repeat.
     */
    internal fun makeSmartMaskLandscapeListTransform(displayMetrics: DisplayMetrics) {
        pathListSmartMaskLandscapeTransform.clear()

        var maskScaleX = landWidth.toFloat() / displayMetrics.widthPixels
        var maskScaleY = landHeight.toFloat() / displayMetrics.heightPixels
        matrix.setScale(maskScaleX, maskScaleY)

        for (k in 0 until pathListSmartMaskLandscapeUsed.size) {
            val pathSmartMask = pathListSmartMaskLandscapeUsed[k]
            // shouldAddForSmartMaskTransform reads the bounds that setRectForPath has just left in
            // rect.
            setRectForPath(pathSmartMask)
            if(shouldAddForSmartMaskTransform()) {
                mapSmartMaskLandscapeTransformToActual[pathListSmartMaskLandscapeTransform.size] = k
                pathListSmartMaskLandscapeTransform.add(pathListSmartMaskLandscapeUsed[k])
            }
        }

        maskScaleX = landWidth.toFloat() / displayMetrics.heightPixels
        maskScaleY = landHeight.toFloat() / displayMetrics.widthPixels
        matrix.setScale(maskScaleX, maskScaleY)


        for (k in 0 until pathListSmartMaskPortraitUsed.size) {
            val pathSmartMask = pathListSmartMaskPortraitUsed[k]
            setRectForPath(pathSmartMask)
            if(shouldAddForSmartMaskTransform()) {
                mapSmartMaskLandscapeTransformToActual[pathListSmartMaskLandscapeTransform.size] = k
                pathListSmartMaskLandscapeTransform.add(pathListSmartMaskPortraitUsed[k])
            }
        }
    }

    /**
     * Portrait mirror of makeSmartMaskLandscapeListTransform: portrait Used masks come first,
     * followed by the landscape ones, with indices recorded in
     * mapSmartMaskPortraitTransformToActual.
     */
    internal fun makeSmartMaskPortraitListTransform(displayMetrics: DisplayMetrics) {
        pathListSmartMaskPortraitTransform.clear()

        var maskScaleX = portWidth.toFloat() / displayMetrics.widthPixels
        var maskScaleY = portHeight.toFloat() / displayMetrics.heightPixels
        matrix.setScale(maskScaleX, maskScaleY)

        for (k in 0 until pathListSmartMaskPortraitUsed.size) {
            val pathSmartMask = pathListSmartMaskPortraitUsed[k]
            setRectForPath(pathSmartMask)

            if(shouldAddForSmartMaskTransform()) {
                mapSmartMaskPortraitTransformToActual[pathListSmartMaskPortraitTransform.size] = k
                pathListSmartMaskPortraitTransform.add(pathListSmartMaskPortraitUsed[k])
            }
        }


        maskScaleX = portWidth.toFloat() / displayMetrics.heightPixels
        maskScaleY = portHeight.toFloat() / displayMetrics.widthPixels
        matrix.setScale(maskScaleX, maskScaleY)


        for (k in 0 until pathListSmartMaskLandscapeUsed.size) {
            val pathSmartMask = pathListSmartMaskLandscapeUsed[k]
            setRectForPath(pathSmartMask)

            if(shouldAddForSmartMaskTransform()) {
                mapSmartMaskPortraitTransformToActual[pathListSmartMaskPortraitTransform.size] = k
                pathListSmartMaskPortraitTransform.add(pathListSmartMaskLandscapeUsed[k])
            }
        }
    }


    /**
     * Paints in fixed layers, each later one on top: image, smart masks, blur strokes drawn here
     * and then mapped ones, rectangles, scribbles and arrows. If canvas, image or blurredBitmap is
     * missing, it calls bitmapFromUriError instead of drawing. An IndexOutOfBoundsException from
     * lists of different sizes is logged and ends the frame, leaving what was already painted.
     */
    fun onDrawAction(canvas: Canvas?,bitmapFromUriError:()-> Unit){
        if(canvas==null || image==null || blurredBitmap==null){
            bitmapFromUriError.invoke()
        }else{
            canvas.drawBitmap(image!!,imageStart,imageTop,null)

            try{
                if(isPortraitMode) {

                    if (isSmartMaskEnabled) {
                        for (i in 0 until pathListSmartMaskPortraitTransform.size) {
                            // Mask paths are in image pixels. rect becomes the destination in the
                            // view by adding the image offset, and rectCopy, rounded outward,
                            // selects the same area of blurredBitmap.
                            setRectForPathWithOriginAsImageStart(pathListSmartMaskPortraitTransform[i])
                            setRectCopyForPath(pathListSmartMaskPortraitTransform[i])

                            val sourceRect = Rect()
                            rectCopy.roundOut(sourceRect)
                            canvas.drawBitmap(
                                blurredBitmap!!, sourceRect, rect, null
                            )
                        }
                    }


                    for (i in 0 until pathListForBlurForPortrait.size) {
                        // Leaves rect (image pixels) and rectCopy (view) for this stroke. For the
                        // newest stroke, while blur is selected, it also replaces the bitmap with
                        // a fresh crop, so the blur follows the drag.
                        setBitmapForBlurWithoutTransforms(i, pathListForBlurForPortrait.size)
                        canvas.save()

                        canvas.clipRect(rect)
                        // The crop is placed at the stroke's top-left in view coordinates, but
                        // never left of or above the image origin, matching the clamping done when
                        // cropping.
                        canvas.drawBitmap(
                            bitmapArrayForPortrait[i],
                            if (rectCopy.left >= imageStart) rectCopy.left else imageStart,
                            if (rectCopy.top >= imageTop) rectCopy.top else imageTop,
                            null
                        )

                        canvas.restore()
                    }

                    for (i in 0 until pathListForBlurForPortraitTransform.size) {
                        setBitmapForBlurForPortraitTransform(i)
                        canvas.save()

                        canvas.clipRect(rect)
                        canvas.drawBitmap(
                            bitmapArrayForPortraitTransform[i],
                            if (rectCopy.left >= imageStart) rectCopy.left else imageStart,
                            if (rectCopy.top >= imageTop) rectCopy.top else imageTop,
                            null
                        )

                        canvas.restore()
                    }


                    for (i in 0 until pathListForRectangleForPortrait.size) {
                        canvas.drawRect(
                            pathListForRectangleForPortrait[i][0].x,
                            pathListForRectangleForPortrait[i][0].y,
                            pathListForRectangleForPortrait[i][1].x,
                            pathListForRectangleForPortrait[i][1].y,
                            rectanglePaint
                        )
                    }

                    for (i in 0 until pathListForRectangleForPortraitTransform.size) {
                        canvas.drawPath(pathListForRectangleForPortraitTransform[i], rectanglePaint)
                    }


                    for (i in 0 until pathListForScribbleForPortrait.size) {
                        canvas.drawPath(pathListForScribbleForPortrait[i], scribblePaint)
                    }

                    for (i in 0 until pathListForScribbleForPortraitTransform.size) {
                        canvas.drawPath(pathListForScribbleForPortraitTransform[i], scribblePaint)
                    }


                    // Every arrow but the newest is drawn from its stored path. The newest is
                    // rebuilt from its two points each frame: half transparent while the finger is
                    // down, and opaque once touch has stopped, at which point its path is also
                    // stored.
                    for (i in 0 until pathListForArrowForPortrait.size) {
                        if (i < pathListForArrowForPortrait.size - 1) {
                            arrowPaintFilled.alpha = 255
                            canvas.drawPath(pathListForArrowForPortrait[i], arrowPaintFilled)
                        } else {
                            val coordinates = coordinatesListsForArrowForPortrait[i]
                            val path = getArrowPath(coordinates)
                            if (hasTouchStoppedWhileDrawingArrow) {
                                arrowPaintFilled.alpha = 255
                                canvas.drawPath(path, arrowPaintFilled)
                                pathListForArrowForPortrait[i] = path
                            } else {
                                arrowPaintFilled.alpha = 128
                                canvas.drawPath(path, arrowPaintFilled)
                            }
                        }
                    }

                    for (i in 0 until pathListForArrowForPortraitTransform.size) {
                        arrowPaintFilled.alpha = 255
                        canvas.drawPath(pathListForArrowForPortraitTransform[i], arrowPaintFilled)
                    }
                }else{

                    if (isSmartMaskEnabled) {
                        for (i in 0 until pathListSmartMaskLandscapeTransform.size) {
                            setRectForPathWithOriginAsImageStart(pathListSmartMaskLandscapeTransform[i])
                            setRectCopyForPath(pathListSmartMaskLandscapeTransform[i])

                            val sourceRect = Rect()
                            rectCopy.roundOut(sourceRect)
                            canvas.drawBitmap(
                                blurredBitmap!!, sourceRect, rect, null
                            )
                        }
                    }


                    // Unlike the portrait branch, landscape blur crops are drawn without saving
                    // and clipping the canvas.
                    for (i in 0 until pathListForBlurForLandscape.size) {
                        setBitmapForBlurWithoutTransforms(i, pathListForBlurForLandscape.size)
                        canvas.drawBitmap(
                            bitmapArrayForLandscape[i],
                            if (rectCopy.left >= imageStart) rectCopy.left else imageStart,
                            if (rectCopy.top >= imageTop) rectCopy.top else imageTop,
                            null
                        )
                    }

                    for (i in 0 until pathListForBlurForLandscapeTransform.size) {
                        setBitmapForBlurForLandscapeTransform(i)
                        canvas.drawBitmap(
                            bitmapArrayForLandscapeTransform[i],
                            if (rectCopy.left >= imageStart) rectCopy.left else imageStart,
                            if (rectCopy.top >= imageTop) rectCopy.top else imageTop,
                            null
                        )
                    }

                    for (i in 0 until pathListForRectangleForLandscape.size) {
                        canvas.drawRect(
                            pathListForRectangleForLandscape[i][0].x,
                            pathListForRectangleForLandscape[i][0].y,
                            pathListForRectangleForLandscape[i][1].x,
                            pathListForRectangleForLandscape[i][1].y,
                            rectanglePaint
                        )
                    }

                    for (i in 0 until pathListForRectangleForLandscapeTransform.size) {
                        canvas.drawPath(
                            pathListForRectangleForLandscapeTransform[i],
                            rectanglePaint
                        )
                    }


                    for (i in 0 until pathListForScribbleForLandscape.size) {
                        canvas.drawPath(pathListForScribbleForLandscape[i], scribblePaint)
                    }

                    for (i in 0 until pathListForScribbleForLandscapeTransform.size) {
                        canvas.drawPath(
                            pathListForScribbleForLandscapeTransform[i],
                            scribblePaint
                        )
                    }


                    for (i in 0 until pathListForArrowForLandscape.size) {
                        if (i < pathListForArrowForLandscape.size - 1) {
                            arrowPaintFilled.alpha = 255
                            canvas.drawPath(pathListForArrowForLandscape[i], arrowPaintFilled)
                        } else {
                            val coordinates = coordinatesListsForArrowForLandscape[i]
                            val path = getArrowPath(coordinates)
                            if (hasTouchStoppedWhileDrawingArrow) {
                                arrowPaintFilled.alpha = 255
                                canvas.drawPath(path, arrowPaintFilled)
                                pathListForArrowForLandscape[i] = path
                            } else {
                                arrowPaintFilled.alpha = 128
                                canvas.drawPath(path, arrowPaintFilled)
                            }
                        }
                    }

                    for (i in 0 until pathListForArrowForLandscapeTransform.size) {
                        arrowPaintFilled.alpha = 255
                        canvas.drawPath(pathListForArrowForLandscapeTransform[i], arrowPaintFilled)
                    }
                }
            }catch (e: IndexOutOfBoundsException){
                DebugLogger.error("AppticsFeedback:",e)
            }
        }
    }

    /**
     * Hit-tests smart masks in the current orientation against the tap, shifted into image pixels
     * and widened by dp16 on every side. Example: with dp16 48 and imageStart 40, tap x 300
     * becomes 260, so a mask matches horizontally when its left is at most 308 and its right at
     * least 212. The first match is removed from the Transform list and, through both index maps,
     * from the Used lists.
     */
    @ExperimentalStdlibApi
    fun onSingleTapConfirmed(e: MotionEvent) {
        // delete mask if clicked on
        var isMaskRemoved = false
        if (isPortraitMode) {
            for (i in 0 until pathListSmartMaskPortraitTransform.size) {
                val path = pathListSmartMaskPortraitTransform[i]
                setRectForPath(path)
                if (
                    rect.left <= e.x - imageStart + dp16 &&
                    rect.right >= e.x - imageStart - dp16 &&
                    rect.top <= e.y - imageTop + dp16 &&
                    rect.bottom >= e.y - imageTop - dp16
                ) {
                    // The loop breaks right after this removal, so the shifted indices are never
                    // visited.
                    pathListSmartMaskPortraitTransform.removeAt(i)
                    try {
                        // The same Transform index i is looked up in both maps. A failed lookup or
                        // removal in either is logged and does not stop the other.
                        pathListSmartMaskPortraitUsed.removeAt(mapSmartMaskPortraitTransformToActual[i]!!)
                    } catch (e: Exception) {
                        DebugLogger.error("AppticsFeedback:\n ${e.stackTraceToString()}")
                    }
                    try {
                        pathListSmartMaskLandscapeUsed.removeAt(mapSmartMaskLandscapeTransformToActual[i]!!)
                    } catch (e: Exception) {
                        DebugLogger.error("AppticsFeedback:\n ${e.stackTraceToString()}")
                    }
                    isMaskRemoved = true
                    break
                }
            }
        } else {
            for (i in 0 until pathListSmartMaskLandscapeTransform.size) {
                val path = pathListSmartMaskLandscapeTransform[i]
                setRectForPath(path)
                if (
                    rect.left <= e.x - imageStart + dp16 &&
                    rect.right >= e.x - imageStart - dp16 &&
                    rect.top <= e.y - imageTop + dp16 &&
                    rect.bottom >= e.y - imageTop - dp16
                ) {
                    pathListSmartMaskLandscapeTransform.removeAt(i)
                    try {
                        pathListSmartMaskLandscapeUsed.removeAt(mapSmartMaskLandscapeTransformToActual[i]!!)
                    } catch (e: Exception) {
                        DebugLogger.error("AppticsFeedback:\n ${e.stackTraceToString()}")
                    }
                    try {
                        pathListSmartMaskPortraitUsed.removeAt(mapSmartMaskPortraitTransformToActual[i]!!)
                    } catch (e: Exception) {
                        DebugLogger.error("AppticsFeedback:\n ${e.stackTraceToString()}")
                    }
                    isMaskRemoved = true
                    break
                }
            }
        }
        // the last drawn item is only undone when a mask was tapped
        if (!isMaskRemoved) return


        // Pops the style at the top of paintListMap from the current orientation's lists; blur
        // also pops its bitmap so both lists stay aligned. An empty map matches no branch.
        when (paintListMap[paintListMap.size - 1]) {
            3 -> {
                if (isPortraitMode) {
                    pathListForRectangleForPortrait.removeLast()
                } else {
                    pathListForRectangleForLandscape.removeLast()
                }
            }
            2 -> {
                if (isPortraitMode) {
                    pathListForScribbleForPortrait.removeLast()
                } else {
                    pathListForScribbleForLandscape.removeLast()
                }
            }
            1 -> {
                if (isPortraitMode) {
                    pathListForBlurForPortrait.removeLast()
                    bitmapArrayForPortrait.removeLast()
                } else {
                    pathListForBlurForLandscape.removeLast()
                    bitmapArrayForLandscape.removeLast()
                }
            }
            0 -> {
                if (isPortraitMode) {
                    coordinatesListsForArrowForPortrait.removeLast()
                    pathListForArrowForPortrait.removeLast()
                } else {
                    coordinatesListsForArrowForLandscape.removeLast()
                    pathListForArrowForLandscape.removeLast()
                }
            }
        }
        // Drops the top entry, so the next undo or move acts on the entry below it.
        paintListMap.remove(paintListMap.size-1)
    }


    /**
     * The gesture detector sees each event first, so a confirmed tap can remove masks. Then down
     * starts a shape, move extends it and up marks the arrow finished. event.action is compared as
     * a whole, so multi-touch actions that carry a pointer index match none of these branches.
     */
    fun onTouchEventAction(event: MotionEvent){
        detector.onTouchEvent(event)

        when(event.action){
            MotionEvent.ACTION_DOWN -> createPathOnTouchActionDown(event)
            MotionEvent.ACTION_MOVE -> changePathOnTouchActionMove(event)
            MotionEvent.ACTION_UP -> {
                // Lets the next onDrawAction draw the newest arrow opaque and store its path.
                hasTouchStoppedWhileDrawingArrow = true
            }
        }
    }



    /**
     * Only positions rect and rectCopy for a mapped blur stroke; its crop was already made during
     * layout, so nothing is cropped again here.
     */
    internal fun setBitmapForBlurForLandscapeTransform(index: Int) {
        setRectForPathWithOriginAtZero(
            pathListForBlurForLandscapeTransform[index]
        )
    }


    internal fun setBitmapForBlurForPortraitTransform(index: Int) {
        setRectForPathWithOriginAtZero(
            pathListForBlurForPortraitTransform[index]
        )
    }

    /**
     * maxSize is the length of the blur list, so the new crop applies only to the newest stroke
     * and only while blur is the selected tool. After that, the stroke keeps its last crop.
     */
    internal fun setBitmapForBlurWithoutTransforms(index: Int, maxSize:Int) {
        val path = (if (isPortraitMode) pathListForBlurForPortrait else pathListForBlurForLandscape)[index]
        setRectForPathWithOriginAtZero(path)
        if(index == maxSize-1 && drawStyle.value!! == 1) {
            val finalBitmapToBeAdded = getBitmapWithTheCorrectRegion()
            finalBitmapToBeAdded?.let {
                if (isPortraitMode) {
                    bitmapArrayForPortrait[index] = it
                } else {
                    bitmapArrayForLandscape[index] = it
                }
            }
        }
    }

    /**
     * The clicked view's tag carries the style as text. A non-numeric tag throws from toInt, and
     * numbers outside 0..3 throw RuntimeException before drawStyle changes.
     */
    fun setDrawStyleValue(view: View){
        val taggedValue = view.tag.toString().toInt()
        if(taggedValue == 0 || taggedValue == 1 || taggedValue == 2|| taggedValue == 3)
            drawStyle.value = taggedValue
        else{
            throw RuntimeException("You are trying to set an invalid drawStyleValue : $taggedValue")
        }
    }


    /**
     * Puts the raw path bounds into rectCopy, where they serve as the source area when smart masks
     * are drawn.
     */
    internal fun setRectCopyForPath(path: Path) {
        rectCopy.setEmpty()
        path.computeBounds(rectCopy,true)
    }

    /**
     * Opposite of setRectForPathWithOriginAtZero: it adds the image offset so that bounds in image
     * pixels land in view coordinates.
     */
    internal fun setRectForPathWithOriginAsImageStart(path: Path){
        rect.setEmpty()
        path.computeBounds(rect,true)
        rect.left += imageStart
        rect.right += imageStart
        rect.top += imageTop
        rect.bottom += imageTop
    }


    /**
     * Rejects a mask whose bounds start beyond blurredBitmap's width or height, and clips rect's
     * right and bottom to the bitmap. Example: for a 500x800 bitmap and rect x 450..600, the left
     * edge is inside, but 450+150 exceeds 500, so right becomes 500 and the mask is kept. Only
     * rect changes; the path keeps its size.
     */
    internal fun shouldAddForSmartMaskTransform(): Boolean {
        if (blurredBitmap!!.width < rect.left || blurredBitmap!!.height < rect.top)
            return false
        if (blurredBitmap!!.width < (rect.width() + rect.left))
            rect.right = blurredBitmap!!.width.toFloat()
        if (blurredBitmap!!.height < (rect.height() + rect.top))
            rect.bottom = blurredBitmap!!.height.toFloat()
        return true
    }


}
