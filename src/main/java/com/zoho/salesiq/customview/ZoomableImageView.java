/*
 * Shows an image through a matrix that first fits and centers it in the view, then lets the user
 * pinch-zoom between minScale and maxScale, double-tap to alternate between a 2x zoom and
 * re-fitting, and drag the zoomed image within its edges. One touch listener passes every event to
 * a ScaleGestureDetector and a GestureDetector, then runs its own drag and release logic. All
 * these paths edit the shared matrix, saveScale and the right/bottom pan limits, and the listener
 * applies the matrix after each event. While the image fits, a vertical drag fades the background
 * of an optional layout and a slow release slides the image back.
 */
package com.zoho.salesiq.customview;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.widget.ImageView;

import com.zoho.salesiq.SalesIQApplication;
import com.zoho.salesiq.ViewProfileImageFragment;

import unnamed.DelayedNotifier;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

public class ZoomableImageView extends ImageView {
    /**
     * Image transform shared by every gesture path; changes reach the screen only when
     * setImageMatrix is called, which the touch listener does after each event.
     */
    public Matrix matrix = new Matrix();

    // Touch states; CLICK is also the movement threshold for a click
    static final int NONE = 0;
    static final int DRAG = 1;
    static final int ZOOM = 2;
    static final int CLICK = 3;
    
    /**
     * DRAG from ACTION_DOWN, ZOOM once a pinch begins, NONE after a finger lifts; only DRAG lets
     * ACTION_MOVE pan.
     */
    int mode = NONE;
    
    boolean exit = true;
    /**
     * Set once alignCenter has run from onMeasure, so later measure passes keep the user's zoom;
     * resetIsCenter clears it.
     */
    boolean iscenter = false;
    // Remember some things for zooming
    PointF last = new PointF();
    /**
     * start holds the ACTION_DOWN point for the whole gesture, while last moves to each processed
     * point so zoomImage gets per-event deltas.
     */
    PointF start = new PointF();
    float minScale = 1f;
    float maxScale = 3f;
    /**
     * Nine-entry buffer that getValues fills so MTRANS_X and MTRANS_Y can be read.
     */
    float[] matrixValues;
    /**
     * Counts the 20 slide-back steps of the ACTION_UP animation.
     */
    int animationStep = 0;
    float imgy;
    /**
     * Fit scale from alignCenter: the image-to-view factor that keeps the whole image visible.
     */
    float scale = 0f;
    /**
     * Displayed image size at saveScale 1: the view size minus the centering margins.
     */
    float origWidth;
    float origHeight;
    float width;
    float height;
    /**
     * Intrinsic image size, taken from the bitmap or drawable when one is set.
     */
    float bmWidth;
    float bmHeight;
    /**
     * Zoom relative to the fitted size; 1 means fitted, and checkScale keeps it within [minScale,
     * maxScale].
     */
    float saveScale = 1f;
    /**
     * How far the zoomed image exceeds the view in x and y; allowed translations run from -right
     * to 0 and -bottom to 0, and the value is negative while the image is smaller than the view.
     */
    float right;
    float bottom;
    /**
     * Half of the empty space left on each axis after fitting, used to center the image.
     */
    float redundantYSpace;
    float redundantXSpace;
    float left;
    float top;
    float curimgleft;
    float curimgtop;
    ViewProfileImageFragment object	= new ViewProfileImageFragment();
    /**
     * Copy of the matrix from the latest alignCenter; being static, it holds the most recent call
     * from any instance.
     */
    public static Matrix normalMatrix;

    /**
     * sharedConstructing runs before detector is assigned, which works because the touch listener
     * reads detector only when an event arrives; one ImageListener handles plain and double-tap
     * gestures.
     */
    public ZoomableImageView(Context context) {
        super(context);
        sharedConstructing(context);
        ImageListener listener = new ImageListener(context);
        detector = new GestureDetector(context, listener);
        detector.setOnDoubleTapListener(listener);
    }

    public ZoomableImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        sharedConstructing(context);
        ImageListener listener = new ImageListener(context);
        detector = new GestureDetector(context, listener);
        detector.setOnDoubleTapListener(listener);
    }

    /**
     * Static accessors through which the touch listener reaches this view's private fields.
     */
    public static GestureDetector getDetector(ZoomableImageView view)
    {
    	return view.detector;
    }
    
    public static Handler getTouchHandler(ZoomableImageView view) {
    	return view.touchHandler;
    }
    
    public static View getImagezoomlayout(ZoomableImageView view) {
    	return view.imagezoomlayout;
    }
    public static ScaleGestureDetector getScaleDetector(ZoomableImageView view)
    {
    	return view.mScaleDetector;
    }
    
    public static long getMtime(ZoomableImageView view) {
    	return view.mtime;
    }
    public static boolean isTranslateonly(ZoomableImageView view)
    {
    	return view.translateonly;
    }
    
    public static void setMtime(ZoomableImageView view,long mtime1)
    {
    	view.mtime = mtime1;
    }
    
    public static void disableTranslateOnly(ZoomableImageView view)
    {
    	view.translateonly=false;
    }

    private ScaleGestureDetector mScaleDetector;

	private final Handler touchHandler = new Handler();
	private final GestureDetector detector;

	/**
	 * Time of the last ACTION_DOWN, used to measure release speed.
	 */
	private long mtime;

	/**
	 * True while the image fits and drags only slide it vertically; it gates the slide-back on
	 * ACTION_UP and is cleared by a zoomed drag or a double tap.
	 */
	private boolean translateonly = true;

	/**
	 * Optional background layout whose color this view changes; null until setImagezoomlayout is
	 * called.
	 */
	private View imagezoomlayout;
    
    /**
     * one and two are the matrix's current x and y translation; pointf is the touch point.
     */
    public static void zoomImageAt(ZoomableImageView view, float one, float two, PointF pointf)
    {
    	view.zoomImage(one, two, pointf);
    }
    
    /**
     * Takes the move since last and picks how to apply it by which axes of the zoomed image
     * overflow the view. On an overflowing axis the move is clipped so translation stays in its
     * range; e.g. with two = -200 and bottom = 240, dy = 50 ends at -150 and is kept, but dy = 250
     * becomes 200 so the edge stops at 0.
     */
    private void zoomImage(float one, float two, PointF pointf) {
    	float dy;
    	float dx = pointf.x - last.x;
    	dy = pointf.y - last.y;
        float fixTransX;
        float fixTransY;
        
        // Rounded on-screen size of the image, compared with the view to choose one of four cases.
        float scaleWidth = Math.round(origWidth * saveScale);
        float scaleHeight = Math.round(origHeight * saveScale);
        // With no layout set, a fitting image falls through to the cases below.
        if (scaleWidth <= width && scaleHeight <= height && imagezoomlayout != null) {
        	// Image fits the view: a vertical drag fades the background with the distance
        	translateonly =true;
 		 	// Both forms give 1 - |pointf.y - start.y| / 1000, so the fade depends only on
 		 	// vertical distance from the down point.
 		 	float factor = 1 - ((start.y  - pointf.y) / 1000);
			 if(!(factor<1)) {
				 factor = 1 - ((pointf.y-start.y) / 1000);
			 }
			 if(getDrawable()!=null){
				 getDrawable().setAlpha(255);
			 }
			 setImageAlpha(255);
			 // Works out to about factor * 255; a 200 px drag gives factor 0.8 and an alpha near
			 // 204, and drags past 1000 px go below 0 and are clamped.
			 int alpha = 255 - (int) (255 - (factor * 255));			 
			 if(alpha>255)
				 alpha = 255;
			 if(alpha<0)
				 alpha = 0;
			 // Pads to two hex digits so the string is a valid #AARRGGBB color: black with the
			 // computed alpha.
			 String colorSt = Integer.toHexString(alpha);
			 if(colorSt.length()==1) {
				 colorSt = "0"+colorSt;}
			 if(imagezoomlayout!=null)imagezoomlayout.setBackgroundColor(Color.parseColor("#"+colorSt+"000000"));
			 // The vertical move is applied unclipped and the horizontal move ignored.
			 fixTransX = 0;
			 fixTransY = dy;
		   } else if (scaleWidth < width) {
            fixTransX = 0;
            if (two + dy > 0) {
                fixTransY = -two;
            } else if (two + dy < -bottom)
                fixTransY = -(two + bottom);
            else 
                fixTransY = dy;
            
            if(imagezoomlayout!=null )imagezoomlayout.setBackgroundColor(Color.parseColor("#000000"));
            translateonly =false;
        } else if (scaleHeight < height) {
            if (one + dx > 0) {
                fixTransX = -one;
            } else if (one + dx < -right)
                fixTransX = -(one + right);
            else 
                fixTransX = dx;
            fixTransY = 0;
            
            if(imagezoomlayout!=null )imagezoomlayout.setBackgroundColor(Color.parseColor("#000000"));
            translateonly =false;
        } else {
            if (one + dx > 0) {
               fixTransX = -one;
            } else if (one + dx < -right)
                fixTransX = -(one + right);
            else
                fixTransX = dx;
            if (two + dy > 0) {
                fixTransY = -two;
            } else if (two + dy < -bottom)
                fixTransY = -(two + bottom);
            else
                fixTransY = dy; 
            if(imagezoomlayout!=null )imagezoomlayout.setBackgroundColor(Color.parseColor("#000000"));
            translateonly =false;
        }
        
        matrix.postTranslate(fixTransX, fixTransY);
        // last advances even when the move was clipped, so the next delta is measured from this
        // point.
        last.set(pointf.x, pointf.y);
    }

    /**
     * Re-fits by the smaller view/image ratio, centers with half the leftover space, sets
     * saveScale to 1 and recomputes the pan limits. E.g. a 500x500 image in a 1080x1920 view gets
     * scale 2.16, shows 1080x1080, redundantYSpace 420 and bottom -840. Needs width, height,
     * bmWidth and bmHeight set first.
     */
    public void alignCenter() {
        float scaleX = width / bmWidth;
        float scaleY = height / bmHeight;
        scale = Math.min(scaleX, scaleY);     
        matrix.setScale(scale, scale);
        setImageMatrix(matrix);
        saveScale = 1f;
        // Center the image
        redundantYSpace = (float)height - (scale * (float)bmHeight);
        redundantXSpace = (float)width - (scale * (float)bmWidth);
        redundantYSpace /= (float) 2;
        redundantXSpace /= (float) 2;
        left=redundantXSpace;
        top=redundantYSpace;
        matrix.postTranslate(redundantXSpace, redundantYSpace);
        origWidth = width - 2 * redundantXSpace;
        origHeight = height - 2 * redundantYSpace;
        // Equal to origWidth * saveScale - width, the overflow of the zoomed image; bottom follows
        // the same pattern.
        right = width * saveScale - width - (2 * redundantXSpace * saveScale);
        bottom = height * saveScale - height - (2 * redundantYSpace * saveScale);

        setImageMatrix(matrix);
        // A fresh copy, so later edits to matrix do not change it.
        normalMatrix =  new Matrix();          
        normalMatrix.set(matrix);

    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Records the measured size and fits the image on the first pass only, so relayouts don't
        // undo the zoom.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        width = MeasureSpec.getSize(widthMeasureSpec);
        height = MeasureSpec.getSize(heightMeasureSpec);
        if (!iscenter) {
            alignCenter();
            iscenter = true;
        }
    }

    /**
     * Re-fits now and clears the flag so the next onMeasure fits again with the new size.
     */
    public void resetIsCenter() {
        iscenter = false;
        alignCenter();
        invalidate();
    }


    /**
     * Applies a zoom factor after checkScale clamps it. While either axis of the zoomed image
     * still fits the view, scaling is about the view center, otherwise about (fcx, fcy); when
     * shrinking, the translation is pushed back inside the pan limits so no gap opens at an edge.
     */
    public void scaleImage(float deltaScale, final float fcx, final float fcy) {

    	// checkScale also sets saveScale, so the limits and the fit test below already use the new
    	// zoom.
    	deltaScale = checkScale(deltaScale, saveScale);

        right = width * saveScale - width - redundantXSpace * 2 * saveScale;
        bottom = height * saveScale - height - redundantYSpace * 2 * saveScale;
        
        if (origWidth * saveScale <= width || origHeight * saveScale <= height) {
            matrix.postScale(deltaScale, deltaScale, width / 2, height / 2);
            if (deltaScale < 1f) {
                matrix.getValues(matrixValues);
                float x = matrixValues[Matrix.MTRANS_X];
                float y = matrixValues[Matrix.MTRANS_Y];
                if (deltaScale < 1f) {
                    // Only one axis is corrected here: y when the width still fits, otherwise x.
                    if (Math.round(origWidth * saveScale) < width) {
                        if (y < -bottom)
                            matrix.postTranslate(0, -(y + bottom));
                        else if (y > 0)
                            matrix.postTranslate(0, -y);
                    } else {
                        if (x < -right)
                            matrix.postTranslate(-(x + right), 0);
                        else if (x > 0)
                            matrix.postTranslate(-x, 0);
                    }
                }
            }
        } else {
            matrix.postScale(deltaScale, deltaScale, fcx, fcy);
            // deltap is a strict less-than test; corrections run only when zooming out.
            if (deltap(deltaScale,1f)) {
                matrix.getValues(matrixValues);
                float x = matrixValues[Matrix.MTRANS_X];
                float y = matrixValues[Matrix.MTRANS_Y];
                if (deltaScale < 1f) {
     	
                    if (deltap(x,-right))
                    {
                        matrix.postTranslate(-(x + right), 0);
                    }
                    else if (x > 0)
                        matrix.postTranslate(-x, 0);
                    if (deltap(y,-bottom))
                    {
                        matrix.postTranslate(0, -(y + bottom));
                    }
                    else  if (y > 0)
                        matrix.postTranslate(0, -y);
                }
            }
        }
    }

    private Boolean deltap(float pRat, float compVal) {

     if (pRat < compVal) {
         return true;
     } else {
         return false;
     }
    }
    
    // Updates saveScale within [minScale, maxScale] and returns the factor actually applied
    private float checkScale(float dScale, float sav) {
        float deltaScale = dScale;
        float parentScale = sav * dScale;
        saveScale = parentScale;
        // E.g. saveScale 2.8 and dScale 1.2 give 3.36, above maxScale 3, so the factor becomes 3 /
        // 2.8 ≈ 1.07 and saveScale becomes 3.
        if (parentScale > maxScale) {
            deltaScale = maxScale / sav;
            saveScale = maxScale;
        } else if (parentScale < minScale) {
            deltaScale = minScale / sav;
            saveScale = minScale;
        }
        return deltaScale;
    }

    
    /**
     * Records the bitmap size for alignCenter and posts a DelayedNotifier for this view after 100
     * ms; a null bitmap keeps the old size and posts nothing.
     */
    @Override
    public void setImageBitmap(Bitmap bm) {
        super.setImageBitmap(bm);
        if(bm!=null) {
        bmWidth = bm.getWidth();
        bmHeight = bm.getHeight();
        postDelayed(new DelayedNotifier(this,7), 100);
        }
    }
    
    @Override
    public void setImageDrawable(Drawable d) {
    	super.setImageDrawable(d);
    	if(d!=null) {
            // Same as setImageBitmap but with the drawable's intrinsic size.
            bmWidth = d.getIntrinsicWidth();
            bmHeight = d.getIntrinsicHeight();
            postDelayed(new DelayedNotifier(this,7), 100);
            }    	
    }
    
    public class ScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {
        @Override
        public boolean onScale(ScaleGestureDetector detector) {
            // Limits each callback to a 5% change either way, so a pinch reporting 1.3 applies
            // only 1.05.
            float scaleFactor = (float) Math.min(Math.max(.95f, detector.getScaleFactor()), 1.05);
            scaleImage(scaleFactor,ZoomableImageView.getScaleDetector(ZoomableImageView.this).getFocusX(), ZoomableImageView.getScaleDetector(ZoomableImageView.this).getFocusY());
            return true;
        }

        @Override
        public boolean onScaleBegin(ScaleGestureDetector detector) {
            // Stops ACTION_MOVE from panning until a finger lifts or a new gesture starts.
            mode = ZOOM;
            return true;
        }
    }

    public void setImagezoomlayout(View view) {
          this.imagezoomlayout = view;
     }
    
    /**
     * Takes effect on the next zoom; the current saveScale is not reclamped.
     */
    public void setMaxZoom(float x) {
        maxScale = x;
    }

    public class ImageListener
	    implements
	      GestureDetector.OnGestureListener,
	      GestureDetector.OnDoubleTapListener {
		
	  private final float zoom_Ratio = 2f;  
	  /**
	   * 0 means the next double tap zooms in, 1 means it re-fits.
	   */
	  private int tapCount = 0;
		
	  Context context;
	  
	  public ImageListener(Context context) {
	      this.context = context;
	      
	  }
	  @Override
	    public boolean onDown(MotionEvent e) {
	      return false;
	    }

	    @Override
	    public void onShowPress(MotionEvent e) {

	    }

	    @Override
	    public boolean onSingleTapUp(MotionEvent e) {

	      return false;
	    }

	    @Override
	    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
	        float distanceY) {

	      return false;
	    }

	    @Override
	    public void onLongPress(MotionEvent e) {

	    }

	    @Override
	    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
	        float velocityY) {

	      return false;
	    }

	    @Override
	    public boolean onSingleTapConfirmed(MotionEvent e) {
	    	// Notifies in-process receivers registered for the action "203", sent only after the
	    	// double-tap window has passed.
	    	LocalBroadcastManager.getInstance(SalesIQApplication.getAppContext()).sendBroadcast(new Intent("203"));
	      return true;
	    }

	    @Override
	    public boolean onDoubleTapEvent(MotionEvent e) {
	    	// Clearing translateonly keeps the ACTION_UP slide-back from running on a double tap.
	    	disableTranslateOnly(ZoomableImageView.this);
	      return true;
	    }
	    
		@Override
		public boolean onDoubleTap(final MotionEvent event) {
			
				// The first double tap zooms 2x about the tap point, clamped to maxScale; the next
				// re-fits, and scaleImage with 1 then recomputes the pan limits at that scale.
				if(tapCount != 1){	    
				    mScaleDetector.onTouchEvent(event);									
					ZoomableImageView.this.scaleImage(zoom_Ratio,event.getX(), event.getY());
					++tapCount;
				}
				else
				{
					alignCenter();
					ZoomableImageView.this.scaleImage(1, event.getX(), event.getY());
					tapCount = 0;
				}
	      return false;
		}
	  }
    
	/**
	 * Sets up the matrix display and installs the touch listener that drives all dragging;
	 * ScaleType.MATRIX is what makes setImageMatrix take effect.
	 */
	public void sharedConstructing(Context context) {
        super.setClickable(true);
        mScaleDetector = new ScaleGestureDetector(context, new ScaleListener());
        matrix.setTranslate(1f, 1f);
        matrixValues = new float[9];
        setImageMatrix(matrix);
        setScaleType(ScaleType.MATRIX);
        setOnTouchListener(new OnTouchListener() { 
        	public boolean onTouch(View v, MotionEvent event) {
        		
                // Both detectors see each event before the switch, so a pinch start can change
                // mode for this same event.
                mScaleDetector.onTouchEvent(event);
                detector.onTouchEvent(event);
                // Current translation, passed to zoomImage as the origin for clipping.
                ZoomableImageView.this.matrix.getValues(matrixValues);
                float x = matrixValues[Matrix.MTRANS_X];
                float y = matrixValues[Matrix.MTRANS_Y];
                final PointF curr = new PointF(event.getX(), event.getY());                         
                switch (event.getActionMasked()) {
                    case MotionEvent.ACTION_DOWN:
                    	 // Each new gesture starts with an opaque black background.
                    	 if(getImagezoomlayout(ZoomableImageView.this)!=null)
                           	getImagezoomlayout(ZoomableImageView.this).setBackgroundColor(Color.parseColor("#000000"));
                    	 mtime = System.currentTimeMillis();
                         last.set(event.getX(), event.getY());
                         start.set(last);
                         mode = DRAG;
                         imgy = getTop();
                         break;
                    case MotionEvent.ACTION_MOVE:                                      
                    	if (mode == DRAG) {                        	                        	
                            zoomImageAt(ZoomableImageView.this,x, y, curr);                           
                        }                        
                        break;
                    case MotionEvent.ACTION_UP:
                    	// The slide-back runs only after a fitted, unzoomed vertical drag.
                    	if(getImagezoomlayout(ZoomableImageView.this)!=null && isTranslateonly(ZoomableImageView.this)) {
                    		if(saveScale==1.0)
                    		{                    			
                    			long endTime = System.currentTimeMillis();
                                long timeDiff = endTime-ZoomableImageView.getMtime(ZoomableImageView.this);
                                // Speed in pixels per millisecond truncated to int, so below 1
                                // means slower than 1 px/ms; e.g. 300 px in 500 ms gives 0 and
                                // triggers the animation, while a faster release leaves the image
                                // where it was dropped.
                                int speed = (int)Math.abs(((float)curr.y-ZoomableImageView.this.start.y)/timeDiff);
                                if(speed<1){
                                    	// Slow release: animate the image back over 20 steps
                                    	float factor= (start.y - curr.y);
                                        animationStep=0;
                                        // Twenty equal steps 15 ms apart move the image back by
                                        // start.y - curr.y; a 300 px downward drag gives steps of
                                        // -15.
                                        final float step=(factor/20);
                                        final Runnable r = new Runnable() {
                                            public void run() {
                                              
                                                ZoomableImageView.this.matrix.postTranslate(0, step);
                                                ZoomableImageView.this.setImageMatrix(matrix);
                                                animationStep+=1;
                                                if(animationStep<20){
                                                    // Reposts itself on the same handler until the 20th
                                                    // step.
                                                    ZoomableImageView.getTouchHandler(ZoomableImageView.this).postDelayed(this, 15);
                                                }
                                                else
                                                {
                                            	    // Restores the opaque background once the image is
                                            	    // back.
                                            	    ZoomableImageView.getImagezoomlayout(ZoomableImageView.this).setBackgroundColor(Color.parseColor("#ff000000"));
                                                }
                                            }
                                        };
                                        ZoomableImageView.getTouchHandler(ZoomableImageView.this).postDelayed(r,15);                                       	
                                      }
                    		}
                    	}
                        // Under CLICK (3) px of movement on both axes counts as a click.
                        int xDiff = (int) Math.abs(curr.x - ZoomableImageView.this.start.x);
                        int yDiff = (int) Math.abs(curr.y - ZoomableImageView.this.start.y);
                        mode = NONE;
                        if (xDiff < CLICK && yDiff < CLICK)
                            ZoomableImageView.this.performClick();
                        break;
                    case MotionEvent.ACTION_POINTER_UP:
                    	// Lifting one finger of a pinch ends panning, so the remaining finger does
                    	// not drag until the next ACTION_DOWN.
                    	mode = NONE;
                        break;
                }
                // Applies whatever the detectors and the switch did to the matrix.
                ZoomableImageView.this.setImageMatrix(matrix);
                ZoomableImageView.this.invalidate();
                 // Returning false lets the view's own touch handling also receive the event.
                 return false;              
            }
        });
    }
}
