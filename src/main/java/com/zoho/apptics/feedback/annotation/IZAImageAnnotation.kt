/*
 * A view for marking up an image: touches, confirmed taps and drawing go to a view model, and the
 * view invalidates afterwards so the marks redraw. Each constructor binds that view model, records
 * display metrics and stores a smart-mask gesture detector on it, and the attribute-set
 * constructors also keep styled attributes that layout applies together with imageUri. Callers set
 * imageUri, the error callback and paint colors before layout and drawing, and
 * getBitmapOfZAImageAnnotation renders the current view into a bitmap.
 */
package com.zoho.apptics.feedback.annotation

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.net.Uri
import android.util.AttributeSet
import android.util.DisplayMetrics
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View

import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.GestureDetectorCompat
import androidx.lifecycle.ViewModelProvider

import com.zoho.apptics.DebugLogger
import com.zoho.apptics.feedback.R

import kotlin.ExperimentalStdlibApi

@Suppress("unused")
class IZAImageAnnotation : View {

    /**
     * Obtained from ViewModelProvider with the hosting activity as owner and the default key, so
     * every IZAImageAnnotation in one activity shares this instance and its paths and paints.
     */
    internal var viewModel: IZAImageAnnotationViewModel

    var imageUri: Uri? = null

    /**
     * Filled from the default display in each constructor and passed to the view model for smart
     * masking and bitmap capture.
     */
    internal val displayMetrics = DisplayMetrics()

    /**
     * Handed to the view model on every layout and draw; the default does nothing.
     */
    var bitmapFromUriError: () -> Unit = { }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        viewModel.initViewPropertiesFromAttributeSet(
            this,
            imageUri,
            bitmapFromUriError
        )
        // Layout can run more than once, and recycling an already recycled TypedArray throws, so
        // the exception is logged rather than propagated.
        try {
            viewModel.typedArray?.recycle()
        } catch (exception: Exception) {
            DebugLogger.error("AppticsFeedback:\n ${exception.stackTraceToString()}")
        }
    }

    fun enableSmartMask(enable: Boolean) {
        viewModel.enableSmartMask(enable, displayMetrics)
    }

    fun clearPaths() {
        viewModel.clearPaths()
        invalidate()
    }

    /**
     * Inner so that a confirmed single tap can reach viewModel and invalidate this view; returning
     * true marks the tap as handled.
     */
    inner class SmartMaskGestureListener : GestureDetector.SimpleOnGestureListener() {
        @ExperimentalStdlibApi
        override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
            viewModel.onSingleTapConfirmed(e)
            invalidate()
            return true
        }
    }

    fun getBitmapOfZAImageAnnotation(): Bitmap? {
        // The block runs with a Canvas receiver, and View.draw paints this view's current content
        // onto it; the result may be null.
        return viewModel.getBitmapOfZAImageAnnotation(displayMetrics) {
            draw(this)
        }
    }

    /**
     * Paint changes take effect on the next draw, since none of these setters invalidates the
     * view.
     */
    fun setRectanglePaintProperties(color: Int) {
        viewModel.rectanglePaint.apply {
            this.color = color
            style = Paint.Style.STROKE
        }
    }

    fun setScribblePaintProperties(color: Int) {
        viewModel.scribblePaint.apply {
            this.color = color
            style = Paint.Style.STROKE
        }
    }

    /**
     * Arrows use FILL, while rectangles and scribbles use STROKE outlines.
     */
    fun setArrowPaintProperties(color: Int) {
        viewModel.arrowPaintFilled.apply {
            this.color = color
            style = Paint.Style.FILL
        }
    }

    override fun onDraw(canvas: Canvas) {
        // The view model paints the image and marks before the base View drawing runs.
        viewModel.onDrawAction(canvas, bitmapFromUriError)
        super.onDraw(canvas)
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        viewModel.onTouchEventAction(event)
        invalidate()
        return true
    }

    /**
     * The context must be an AppCompatActivity or these casts throw; this constructor loads no
     * styled attributes, so typedArray is left as the view model holds it.
     */
    constructor(context: Context) : super(context) {
        val iZAImageAnnotationActionImpl = IZAImageAnnotationActionImpl()
        val modelFactory = IZAImageAnnotationViewModelFactory(
            iZAImageAnnotationActionImpl
        )
        viewModel = ViewModelProvider(context as AppCompatActivity, modelFactory)
            .get(IZAImageAnnotationViewModel::class)
        // to get the device measure metrics
        (context as Activity).windowManager.defaultDisplay.getMetrics(displayMetrics)
        viewModel.detector =
            GestureDetectorCompat(this.context, SmartMaskGestureListener())
        
        viewModel.convertDpToPixels(context)
    }

    constructor(context: Context, attributeSet: AttributeSet) : super(context, attributeSet) {
        val iZAImageAnnotationActionImpl = IZAImageAnnotationActionImpl()
        val modelFactory = IZAImageAnnotationViewModelFactory(
            iZAImageAnnotationActionImpl
        )
        viewModel = ViewModelProvider(context as AppCompatActivity, modelFactory)
            .get(IZAImageAnnotationViewModel::class)
        // to get the device measure metrics
        (context as Activity).windowManager.defaultDisplay.getMetrics(displayMetrics)
        viewModel.detector =
            GestureDetectorCompat(this.context, SmartMaskGestureListener())
        
        viewModel.convertDpToPixels(context)
        // Kept on the view model so onLayout can read it and then recycle it.
        viewModel.typedArray = context.theme.obtainStyledAttributes(
            attributeSet,
            R.styleable.AppticsImageAnnotation,
            0,
            0
        )
    }

    constructor(context: Context, attributeSet: AttributeSet, defStyle: Int) : super(
        context,
        attributeSet,
        defStyle
    ) {
        val iZAImageAnnotationActionImpl = IZAImageAnnotationActionImpl()
        val modelFactory = IZAImageAnnotationViewModelFactory(
            iZAImageAnnotationActionImpl
        )
        viewModel = ViewModelProvider(context as AppCompatActivity, modelFactory)
            .get(IZAImageAnnotationViewModel::class)
        // to get the device measure metrics
        (context as Activity).windowManager.defaultDisplay.getMetrics(displayMetrics)
        viewModel.detector =
            GestureDetectorCompat(this.context, SmartMaskGestureListener())
        
        viewModel.convertDpToPixels(context)
        // defStyle reaches the View superclass only; attributes are resolved with no default style
        // attribute or resource.
        viewModel.typedArray = context.theme.obtainStyledAttributes(
            attributeSet,
            R.styleable.AppticsImageAnnotation,
            0,
            0
        )
    }

}
