/*
 * Shows one bitmap scaled so its shorter side matches a square crop frame, lets the user pan and
 * pinch-zoom it under that frame, and returns the framed region as a new bitmap. setBitmap sizes
 * and centers the image and places the frame, on a detected face when one is found and otherwise
 * on the screen center. It also records in boundsx/boundsy where the frame's top-left falls inside
 * the image. Drag and pinch both change the shared image matrix, keep the frame inside the image
 * through the startx/starty and right/bottom limits, and shift boundsx/boundsy to match. getBitmap
 * applies the matrix's scale and cuts out the frame at boundsx/boundsy.
 */
package com.zoho.salesiq.customview;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.Rect;
import android.media.FaceDetector;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import com.zoho.salesiq.util.SalesIQUtil;

public class CropView extends AppCompatImageView {

    // These matrices will be used to scale points of the image
    public static Matrix normalMatrix;
    public Matrix matrix = new Matrix();
    /**
     * Set to DRAG on finger down, ZOOM when a pinch begins and NONE when any finger lifts; only
     * DRAG lets ACTION_MOVE pan the image.
     */
    int mode = NONE;

    // Remember some things for zooming
    PointF last = new PointF();
    PointF start = new PointF();
    float minScale = 1f;
    float maxScale = 3f;
    /**
     * Scratch array for matrix.getValues; index 2 is the x translation and index 5 the y
     * translation.
     */
    float[] m;

    /**
     * Offsets that center the bitmap on the screen, set by alignCenter; negative when the bitmap
     * is larger than the screen on that axis.
     */
    float redundantXSpace, redundantYSpace;

    float width, height;
    /**
     * Total zoom applied by the matrix, kept within minScale..maxScale by scaleImage and reset to
     * 1 by alignCenter.
     */
    float saveScale = 1f;
    /**
     * right and bottom come from calculateBounds: -right and -bottom are the lowest translations
     * allowed before the image's far edge would pass the crop frame's far edge.
     */
    float right, bottom, origWidth, origHeight, bmWidth, bmHeight;

    private ScaleGestureDetector mScaleDetector;
    private Bitmap myBitmap = null;
    Paint paint = new Paint();
    /**
     * lbounds..bbounds are the screen edges of the centered bitmap and startx..endy are the crop
     * frame on screen. boundsx/boundsy hold the frame's top-left measured from the image's
     * top-left in displayed pixels, which is the crop origin getBitmap uses.
     */
    private float lbounds, rbounds, tbounds, bbounds, boundsx, boundsy, startx, starty, endx, endy;

    static final int NONE = 0;
    static final int DRAG = 1;
    static final int ZOOM = 2;
    /**
     * CLICK is not a mode but a tap threshold in pixels: a finger that moves less than 3 px on
     * both axes between down and up counts as a click.
     */
    static final int CLICK = 3;

    float imgy;
    boolean exit = true;
    /**
     * False until the first onMeasure has run alignCenter; resetIsCenter clears it again.
     */
    boolean iscenter = false;

    public CropView(Context context)
    {
        super(context);
        sharedConstructing(context);
        // Gives the crop frame its default centered position before any bitmap is set, because
        // setBitmap reads the frame size to scale the image.
        loadRect();
    }

    public CropView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        sharedConstructing(context);
        loadRect();
    }

    /**
     * Re-centers at zoom 1 now, and by clearing iscenter also at the next onMeasure. A bitmap set
     * after the first measure is centered this way, because that first pass sets iscenter even
     * when no bitmap exists yet.
     */
    public void resetIsCenter()
    {
        iscenter = false;
        alignCenter();
        invalidate();
    }

    public void sharedConstructing(Context context)
    {
        super.setClickable(true);
        mScaleDetector = new ScaleGestureDetector(context, new ScaleListener());
        matrix.setTranslate(1f, 1f);
        m = new float[9];
        setImageMatrix(matrix);
        // Scale type MATRIX makes the ImageView draw through the matrix, so each postTranslate or
        // postScale moves the picture once setImageMatrix is called.
        setScaleType(ImageView.ScaleType.MATRIX);

        setOnTouchListener(new OnTouchListener()
        {

            @Override
            public boolean onTouch(View v, MotionEvent event)
            {

                // The detector sees every event first, so a pinch can switch mode to ZOOM before
                // the switch below handles the same event.
                mScaleDetector.onTouchEvent(event);

                // Translation before this event's change; zoomImage tests the drag step against
                // these values.
                matrix.getValues(m);
                float x = m[Matrix.MTRANS_X];
                float y = m[Matrix.MTRANS_Y];
                PointF curr = new PointF(event.getX(), event.getY());

                switch (event.getActionMasked())
                {
                    case MotionEvent.ACTION_DOWN:
                        last.set(event.getX(), event.getY());
                        start.set(last);
                        mode = DRAG;
                        imgy = getTop();
                        break;

                    // first finger lifted
                    case MotionEvent.ACTION_POINTER_UP:
                        // Lifting any one finger of a multi-touch gesture ends dragging until the
                        // next ACTION_DOWN, so the remaining finger cannot pan.
                        mode = NONE;
                        break;
                    case MotionEvent.ACTION_UP:
                        // Distances are truncated to ints before the tap test, so a 2.9 px drift
                        // counts as 2 and still passes.
                        int xDiff = (int) Math.abs(curr.x - start.x);
                        int yDiff = (int) Math.abs(curr.y - start.y);
                        mode = NONE;
                        if (xDiff < CLICK && yDiff < CLICK)
                            performClick();
                        break;

                    case MotionEvent.ACTION_MOVE:

                        // A ZOOM set by onScaleBegin blocks panning here for the rest of the
                        // gesture.
                        if (mode == DRAG)
                        {
                            zoomImage(x, y, curr);
                        }
                        break;
                }
                // The matrix is applied and the view redrawn after every event, whichever branch
                // ran.
                setImageMatrix(matrix);
                invalidate();
                // Returning true consumes the event, so a tap clicks only through performClick above.
                return true;
            }
        });
    }

    /**
     * Scales the bitmap so its shorter side equals the frame side, computes its centered screen
     * edges, moves the frame onto a face if one is detected, and places the caption TextView below
     * the image. Exceptions are caught and printed, so a failure part-way leaves fields partly
     * updated.
     */
    public void setBitmap(Bitmap unscaledBitmap, TextView view)
    {
        if (unscaledBitmap != null)
        {
            try
            {
                int width = unscaledBitmap.getWidth();
                int height = unscaledBitmap.getHeight();
                int resizewidth, resizeheight;
                // Example with a 720 px frame: a 1000x2000 bitmap is asked for 720x1440 and a
                // 2000x1000 one for 1440x720; square bitmaps take the else branch.
                if (unscaledBitmap.getWidth() < unscaledBitmap.getHeight())
                {

                    float wvar = (endx - startx) / width;
                    resizewidth = (int) (endx - startx);
                    resizeheight = (int) (height * wvar);
                    if (resizeheight > SalesIQUtil.getDeviceHeight())
                    {
                        resizeheight = SalesIQUtil.getDeviceHeight();
                    }
                }
                else
                {
                    float wvar = (endy - starty) / height;
                    resizeheight = (int) (endy - starty);
                    resizewidth = (int) (width * wvar);
                    if (resizewidth > SalesIQUtil.getDeviceWidth())
                    {
                        resizewidth = SalesIQUtil.getDeviceWidth();
                    }
                }

                myBitmap = resize(unscaledBitmap, resizewidth, resizeheight);
                super.setImageBitmap(myBitmap);

                // Integer arithmetic: on a 1080x1920 screen a 1440x720 bitmap gives lbounds -180,
                // rbounds 1260, tbounds 600 and bbounds 1320.
                lbounds = (SalesIQUtil.getDeviceWidth() / 2) - (myBitmap.getWidth() / 2);
                rbounds = (SalesIQUtil.getDeviceWidth() / 2) + (myBitmap.getWidth() / 2);
                tbounds = (SalesIQUtil.getDeviceHeight() / 2) - (myBitmap.getHeight() / 2);
                bbounds = (SalesIQUtil.getDeviceHeight() / 2) + (myBitmap.getHeight() / 2);

                // FaceDetector only accepts RGB_565 bitmaps
                Bitmap bitmap = myBitmap.copy(Bitmap.Config.RGB_565, true);

                // Up to 10 faces are searched; only faces[0] is used. Face detection takes only an
                // even width, so an odd-width bitmap, like a failed copy, finds no face.
                FaceDetector detector = new FaceDetector(myBitmap.getWidth(), myBitmap.getHeight(), 10);
                FaceDetector.Face[] faces = new FaceDetector.Face[10];
                int find = bitmap != null && bitmap.getWidth() % 2 == 0 ? detector.findFaces(bitmap, faces) : 0;

                if (find > 0)
                {

                    // Only the first face found is used, and only when its confidence exceeds 0.3.
                    FaceDetector.Face face = faces[0];
                    PointF sPosition = new PointF();
                    face.getMidPoint(sPosition);
                    // The midpoint is in bitmap pixels; move it to screen pixels.
                    sPosition.offset(lbounds, tbounds);
                    if (face.confidence() > 0.3f)
                    {

                        // Centers a frame of half-side deviceWidth/3 on the face. If it would
                        // cross only the image's right edge the center is pulled left to touch it,
                        // and if only the left edge it is pulled right. If the image is still too
                        // narrow, loadRect resets both axes. If it crosses both edges, no branch
                        // runs and startx/endx keep their earlier values.
                        if (sPosition.x - SalesIQUtil.getDeviceWidth() / 3 >= lbounds && sPosition.x + SalesIQUtil.getDeviceWidth() / 3 <= rbounds)
                        {
                            startx = sPosition.x - SalesIQUtil.getDeviceWidth() / 3;
                            endx = sPosition.x + SalesIQUtil.getDeviceWidth() / 3;
                        }
                        else if (sPosition.x - SalesIQUtil.getDeviceWidth() / 3 >= lbounds && sPosition.x + SalesIQUtil.getDeviceWidth() / 3 >= rbounds)
                        {
                            sPosition.x = rbounds - SalesIQUtil.getDeviceWidth() / 3;
                            if (sPosition.x - SalesIQUtil.getDeviceWidth() / 3 >= lbounds && sPosition.x + SalesIQUtil.getDeviceWidth() / 3 <= rbounds)
                            {
                                startx = sPosition.x - SalesIQUtil.getDeviceWidth() / 3;
                                endx = sPosition.x + SalesIQUtil.getDeviceWidth() / 3;
                            }
                            else
                            {
                                loadRect();
                            }

                        }
                        else if (sPosition.x - SalesIQUtil.getDeviceWidth() / 3 <= lbounds && sPosition.x + SalesIQUtil.getDeviceWidth() / 3 <= rbounds)
                        {
                            sPosition.x = lbounds + SalesIQUtil.getDeviceWidth() / 3;
                            if (sPosition.x - SalesIQUtil.getDeviceWidth() / 3 >= lbounds && sPosition.x + SalesIQUtil.getDeviceWidth() / 3 <= rbounds)
                            {
                                startx = sPosition.x - SalesIQUtil.getDeviceWidth() / 3;
                                endx = sPosition.x + SalesIQUtil.getDeviceWidth() / 3;
                            }
                            else
                            {
                                loadRect();
                            }
                        }

                        // The vertical axis repeats the same clamping against tbounds/bbounds,
                        // still using deviceWidth/3 so the frame stays square.
                        if (sPosition.y - SalesIQUtil.getDeviceWidth() / 3 >= tbounds && sPosition.y + SalesIQUtil.getDeviceWidth() / 3 <= bbounds)
                        {
                            starty = sPosition.y - SalesIQUtil.getDeviceWidth() / 3;
                            endy = sPosition.y + SalesIQUtil.getDeviceWidth() / 3;
                        }
                        else if (sPosition.y - SalesIQUtil.getDeviceWidth() / 3 >= tbounds && sPosition.y + SalesIQUtil.getDeviceWidth() / 3 >= bbounds)
                        {
                            sPosition.y = bbounds - SalesIQUtil.getDeviceWidth() / 3;
                            if (sPosition.y - SalesIQUtil.getDeviceWidth() / 3 >= tbounds && sPosition.y + SalesIQUtil.getDeviceWidth() / 3 <= bbounds)
                            {
                                starty = sPosition.y - SalesIQUtil.getDeviceWidth() / 3;
                                endy = sPosition.y + SalesIQUtil.getDeviceWidth() / 3;
                            }
                            else
                            {
                                loadRect();
                            }
                        }
                        else if (sPosition.y - SalesIQUtil.getDeviceWidth() / 3 <= tbounds && sPosition.y + SalesIQUtil.getDeviceWidth() / 3 <= bbounds)
                        {
                            sPosition.y = tbounds + SalesIQUtil.getDeviceWidth() / 3;
                            if (sPosition.y - SalesIQUtil.getDeviceWidth() / 3 >= tbounds && sPosition.y + SalesIQUtil.getDeviceWidth() / 3 <= bbounds)
                            {
                                starty = sPosition.y - SalesIQUtil.getDeviceWidth() / 3;
                                endy = sPosition.y + SalesIQUtil.getDeviceWidth() / 3;
                            }
                            else
                            {
                                loadRect();
                            }
                        }

                    }

                }

                bmWidth = resizewidth;
                bmHeight = resizeheight;
                // Frame's top-left relative to the image's top-left: with startx 180 and lbounds
                // -180, boundsx is 360, so the crop starts 360 px into the bitmap.
                boundsx = startx - lbounds;
                boundsy = starty - tbounds;

                FrameLayout.LayoutParams captionParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                Rect bounds = new Rect();
                view.getPaint().getTextBounds(view.getText().toString(), 0, view.getText().length(), bounds);
                int height1 = bounds.height();

                // The bottom margin centers the caption in the gap below the image: with screen
                // height 1920 and bbounds 1320 the gap is 600, so the margin is 300 minus half the
                // text height.
                captionParams.setMargins(0, 0, 0, (int) (((float) SalesIQUtil.getDeviceHeight() - bbounds) / 2) - height1 / 2);
                captionParams.gravity = (Gravity.BOTTOM | Gravity.CENTER);
                view.setLayoutParams(captionParams);

                view.setGravity(Gravity.CENTER);
                invalidate();
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
        }

        // Runs even when unscaledBitmap is null, restoring the sizes of the bitmap set earlier;
        // otherwise it replaces the requested sizes with the bitmap's actual ones.
        if (myBitmap != null)
        {
            bmWidth = myBitmap.getWidth();
            bmHeight = myBitmap.getHeight();
        }

    }

    /**
     * Returns the area under the crop frame, or null when no bitmap is set or the cut fails.
     * Bitmap.createBitmap with the matrix keeps its scale but drops its translation, so the zoomed
     * image starts at (0,0) and boundsx/boundsy index into it directly. myBitmap is replaced by
     * that zoomed copy.
     */
    public Bitmap getBitmap()
    {
        try
        {
            if (myBitmap == null)
            {
                return null;
            }

            myBitmap = Bitmap.createBitmap(myBitmap, 0, 0, myBitmap.getWidth(), myBitmap.getHeight(), matrix, true);

            // When the image is no wider or taller than the frame the crop starts at its edge;
            // negative offsets are clamped to 0 as well.
            if (myBitmap.getWidth() <= (endx - startx))
            {
                boundsx = 0;
            }

            if (myBitmap.getHeight() <= (endy - starty))
            {
                boundsy = 0;
            }

            if (boundsx < 0)
            {
                boundsx = 0;
            }

            if (boundsy < 0)
            {
                boundsy = 0;
            }

            int width = (int) (endx - startx);
            int height = (int) (endy - starty);
            // If the frame would run past the image edge, the width or height falls back to the
            // full image size.
            if (width + boundsx > myBitmap.getWidth())
            {
                width = myBitmap.getWidth();
            }

            if (height + boundsy > myBitmap.getHeight())
            {
                height = myBitmap.getHeight();
            }

            return Bitmap.createBitmap(myBitmap, (int) boundsx, (int) boundsy, width, height);
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
            return null;
        }


    }

    // Resize the bitmap
    private static Bitmap resize(Bitmap image, int maxWidth, int maxHeight)
    {
        // Non-positive bounds return the image unchanged. Otherwise the result keeps the image's
        // aspect ratio: when maxWidth exceeds maxHeight the width is recomputed from maxHeight,
        // otherwise the height from maxWidth.
        if (maxHeight > 0 && maxWidth > 0)
        {
            int width = image.getWidth();
            int height = image.getHeight();
            float ratioBitmap = (float) width / (float) height;
            float ratioMax = (float) maxWidth / (float) maxHeight;

            int finalWidth = maxWidth;
            int finalHeight = maxHeight;
            // Example: 2000x1000 into 1440x720 has ratioMax 2, so finalWidth = 720 * 2 = 1440;
            // 1000x2000 into 720x1440 has ratioMax 0.5, so finalHeight = 720 / 0.5 = 1440.
            if (ratioMax > 1)
            {
                finalWidth = (int) ((float) maxHeight * ratioBitmap);
            }
            else
            {
                finalHeight = (int) ((float) maxWidth / ratioBitmap);
            }
            image = Bitmap.createScaledBitmap(image, finalWidth, finalHeight, true);
            return image;
        }
        else
        {
            return image;
        }
    }

    // Sets the maxZoom variable
    public void setMaxZoom(float x)
    {
        // Takes effect at the next scaleImage, which clamps any current zoom above the new limit.
        maxScale = x;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
    {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Width comes from the measure spec but height is always the device height, so the pan
        // limits and the zoom pivot use the full screen height.
        width = MeasureSpec.getSize(widthMeasureSpec);
        height = SalesIQUtil.getDeviceHeight();

        // Centers only on the first measure, so later layout passes do not undo the user's pan and
        // zoom.
        if (iscenter == false)
        {
            alignCenter();
            iscenter = true;
        }
    }

    public void alignCenter()
    {
        // Does nothing until a bitmap is set, leaving zoom and translation as they were.
        if (myBitmap == null)
        {
            return;
        }

        matrix.reset();
        setImageMatrix(matrix);
        saveScale = 1;

        // Halves are taken in int before the float cast: a 1440x720 bitmap on a 1080x1920 screen
        // gives redundantXSpace -180 and redundantYSpace 600.
        redundantYSpace = (float) (SalesIQUtil.getDeviceHeight() / 2) - (float) (myBitmap.getHeight() / 2);
        redundantXSpace = (float) (SalesIQUtil.getDeviceWidth() / 2) - (float) (myBitmap.getWidth() / 2);
        matrix.postTranslate(redundantXSpace, redundantYSpace);

        origWidth = width - redundantXSpace * 2;
        origHeight = height - redundantYSpace * 2;
        calculateBounds();

        setImageMatrix(matrix);

        normalMatrix = new Matrix();
        normalMatrix.set(matrix);
    }

    /**
     * -right and -bottom are the lowest allowed translations, and startx/starty are the highest.
     * Example at scale 1 with view width 1080, a 1440 px wide bitmap, redundantXSpace -180,
     * lbounds -180, rbounds 1260 and endx 900: right = 0 + 180 + 360 = 540. x may then range from
     * -540, where the image's right edge sits on endx, to 180, where its left edge sits on startx.
     */
    public void calculateBounds()
    {
        right = Math.round((width * saveScale) - myBitmap.getWidth() - (2 * redundantXSpace * saveScale) - lbounds + (rbounds - endx));
        bottom = Math.round((height * saveScale) - myBitmap.getHeight() - (2 * redundantYSpace * saveScale) - tbounds + (bbounds - endy));
    }

    // Call this while zooming the image
    public void scaleImage(float scaleFactor, float focusX, float focusY)
    {
        float lastScale = saveScale;
        float scaleboundsX = boundsx;
        float scaleboundsY = boundsy;
        saveScale *= scaleFactor;
        // Clamps the total scale and shrinks the step to reach the limit exactly: at saveScale 2.9
        // a factor of 1.05 would give 3.045, so saveScale becomes 3 and the factor 3/2.9, about
        // 1.034.
        if (saveScale > maxScale)
        {
            saveScale = maxScale;
            scaleFactor = maxScale / lastScale;
        }
        else if (saveScale < minScale)
        {
            saveScale = minScale;
            scaleFactor = minScale / lastScale;
        }

        // The limits must reflect the new scale before the translation checks below.
        calculateBounds();

        matrix.getValues(m);

        // translation before scaling
        float ytransb = Math.round(m[5]);
        float x = Math.round(m[2]);

        // Scales about the point (width/2, height/2), which moves the translation; the checks
        // below then pull the image back so it still covers the frame.
        matrix.postScale(scaleFactor, scaleFactor, width / 2f, height / 2f);

        // translation after scaling
        matrix.getValues(m);

        float y1 = Math.round(m[5]);
        float x2 = Math.round(m[2]);

        // translate if new dimensions are not within the bounds of image view
        if (x2 >= startx)
        {
            scaleboundsX += (x - x2) - (startx - x2);
            matrix.postTranslate(-(x2 - startx), 0);
        }
        else if (x2 <= -right)
        {
            scaleboundsX += (x - x2) - (-right - x2);
            matrix.postTranslate(-right - x2, 0);

        }
        else
        {
            scaleboundsX += x - x2;
        }

        // Same clamping vertically against starty and -bottom.
        if (y1 >= starty)
        {
            scaleboundsY += (ytransb - y1) - (starty - y1);
            matrix.postTranslate(0, -(y1 - starty));
        }
        else if (y1 <= -bottom)
        {
            scaleboundsY += (ytransb - y1) - (-bottom - y1);
            matrix.postTranslate(0, -bottom - y1);
        }
        else
        {
            scaleboundsY += (ytransb - y1);
        }

        boundsx = scaleboundsX;
        boundsy = scaleboundsY;
    }

    /**
     * Uses the system display density and truncates: 1 dp at density 2.75 gives 2 px.
     */
    private static int dpToPx(float dp)
    {
        DisplayMetrics metrics = Resources.getSystem().getDisplayMetrics();
        return (int) (dp * metrics.density);
    }

    @Override
    protected void onDraw(Canvas canvas)
    {
        super.onDraw(canvas);

        // The frame overlay is drawn only for bitmaps larger than 300 px on both sides; smaller
        // ones show without it.
        if (myBitmap != null && myBitmap.getWidth() > 300 && myBitmap.getHeight() > 300)
        {
            drawCrop(canvas);
        }

    }

    /**
     * Darkens the screen outside the frame with four translucent bands (above, left, right and
     * below), then draws a dashed white outline and lines at thirds of the frame in each
     * direction.
     */
    public void drawCrop(Canvas canvas)
    {
        paint.setColor(Color.parseColor("#99000000"));
        paint.setStrokeWidth(0);
        canvas.drawRect(0, 0, SalesIQUtil.getDeviceWidth(), starty, paint);

        paint.setColor(Color.parseColor("#99000000"));
        paint.setStrokeWidth(0);
        canvas.drawRect(0, starty, startx, endy, paint);


        paint.setColor(Color.parseColor("#99000000"));
        paint.setStrokeWidth(0);
        canvas.drawRect(endx, starty, SalesIQUtil.getDeviceWidth(), endy, paint);


        paint.setColor(Color.parseColor("#99000000"));
        paint.setStrokeWidth(0);
        canvas.drawRect(0, endy, SalesIQUtil.getDeviceWidth(), SalesIQUtil.getDeviceHeight(), paint);


        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.parseColor("#00000000"));
        paint.setStrokeWidth(CropView.dpToPx(1));
        canvas.drawRect(startx, starty, endx, endy, paint);

        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(Color.parseColor("#aaffffff"));
        paint.setStrokeWidth(CropView.dpToPx(1));
        // The dash effect stays on the shared paint, so the grid lines below are dashed too and
        // later draws start with it set.
        DashPathEffect dp = new DashPathEffect(new float[]{10, 10}, 5);
        paint.setPathEffect(dp);
        canvas.drawRect(startx, starty, endx, endy, paint);

        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.parseColor("#aaffffff"));
        paint.setStrokeWidth(CropView.dpToPx(1));
        canvas.drawLine(startx + (endx - startx) / 3f, starty, startx + (endx - startx) / 3f, endy, paint);

        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.parseColor("#aaffffff"));
        paint.setStrokeWidth(CropView.dpToPx(1));
        canvas.drawLine(startx + (endx - startx) * 2f / 3f, starty, startx + (endx - startx) * 2f / 3f, endy, paint);

        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.parseColor("#aaffffff"));
        paint.setStrokeWidth(CropView.dpToPx(1));
        canvas.drawLine(startx, starty + (endy - starty) / 3f, endx, starty + (endy - starty) / 3f, paint);

        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.parseColor("#aaffffff"));
        paint.setStrokeWidth(CropView.dpToPx(1));
        canvas.drawLine(startx, starty + (endy - starty) * 2f / 3f, endx, starty + (endy - starty) * 2f / 3f, paint);
    }

    /**
     * Default frame: a square of side 2*(deviceWidth/3) centered on the screen, which on a
     * 1080x1920 screen spans x 180..900 and y 600..1320. Called from the constructors and when a
     * face-centered frame cannot fit.
     */
    public void loadRect()
    {
        startx = (SalesIQUtil.getDeviceWidth() / 2) - (SalesIQUtil.getDeviceWidth() / 3);
        starty = (SalesIQUtil.getDeviceHeight() / 2) - (SalesIQUtil.getDeviceWidth() / 3);
        endx = (SalesIQUtil.getDeviceWidth() / 2) + (SalesIQUtil.getDeviceWidth() / 3);
        endy = (SalesIQUtil.getDeviceHeight() / 2) + (SalesIQUtil.getDeviceWidth() / 3);

    }

    // Drag the imageView
    private void zoomImage(float x, float y, PointF curr)
    {
        // Changes
        float deltaX = Math.round(curr.x - last.x);
        float deltaY = Math.round(curr.y - last.y);

        // A step that would take the x translation above startx or below -right is dropped whole
        // rather than shortened, so the image can stop short of the limit by up to one step.
        if (x + deltaX > startx)
        {
            deltaX = 0;
            if (x + deltaX < -right)
            {
                deltaX = 0;
            }
        }
        else if (x + deltaX < -right)
        {
            deltaX = 0;
            if (x + deltaX > startx)
            {
                deltaX = 0;
            }
        }

        // Same rule vertically against starty and -bottom.
        if (y + deltaY > starty)
        {
            deltaY = 0;
            if (y + deltaY < -bottom)
            {
                deltaY = 0;
            }
        }
        else if (y + deltaY < -bottom)
        {
            deltaY = 0;
            if (y + deltaY > starty)
            {
                deltaY = 0;
            }
        }

        matrix.postTranslate(deltaX, deltaY);
        // boundsx/boundsy move opposite to the image, so they keep pointing at the frame's
        // top-left inside it.
        boundsx -= deltaX;
        boundsy -= deltaY;

        // last is updated even when a delta was dropped, so the next step is measured from the
        // current finger position.
        last.set(curr.x, curr.y);
    }

    // ScaleListener Calls the scaleImage with the events parameters
    private class ScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener
    {
        @Override
        public boolean onScaleBegin(ScaleGestureDetector detector)
        {
            // Switching to ZOOM stops ACTION_MOVE from panning until the next ACTION_DOWN.
            mode = ZOOM;
            return true;
        }

        @Override
        public boolean onScale(ScaleGestureDetector detector)
        {
            // Each event's factor is limited to 0.95..1.05, so a reported 1.2 applies as 1.05 and
            // fast pinches zoom in steps of at most 5%.
            float mScaleFactor = (float) Math.min(Math.max(.95f, detector.getScaleFactor()), 1.05);
            scaleImage(mScaleFactor, mScaleDetector.getFocusX(), mScaleDetector.getFocusY());
            return true;
        }

    }


}
