/*
 * Sizes a ConstraintLayout so that a secondary child view sits in its bottom-right corner, either
 * beside the last line of a main text view when there is room or on its own row below it. The
 * constructor reads two child ids and a wrap flag from XML, and onAttachedToWindow resolves those
 * children and, when alwaysPlaceTimeBelow is set, shows and tints the template row and divider.
 * onMeasure lets ConstraintLayout measure the children first and then replaces the measured size,
 * using the width of the main text's last line and the secondary view's size. It caches that size
 * in fields that onLayout then reads to pin the view to the corner. Visibility and tint are
 * applied only at attach time, so updateAlwaysPlaceTimeBelow changes later passes but not which
 * views are shown once the layout is attached.
 */
package com.zoho.salesiq.customview

import com.zoho.salesiq.presentation.common.composables.SalesIQColors
import android.graphics.Typeface
import android.content.Context
import android.content.res.ColorStateList
import android.content.res.TypedArray
import android.util.AttributeSet
import android.util.DisplayMetrics
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.compose.ui.graphics.toArgb
import androidx.constraintlayout.widget.ConstraintLayout
import com.zoho.salesiq.R
import com.zoho.salesiq.SalesIQApplication
import com.zoho.salesiq.domain.messages.entities.MessageSide
import unnamed.dpToPx
import com.zoho.salesiq.util.FontsUtil
import unnamed.FontStyleables
import unnamed.AppUtils.isDarkTheme

class FlexBoxLayout : ConstraintLayout {
    private var mainMessageView: TextView?=null
    private var subMessageView: View?=null
    /**
     * Secondary view's measured size plus its margins; the height also adds the main view's top
     * padding. Set in onMeasure and read by onLayout, and 0 until the first override pass.
     */
    private var subMessageViewWidth:Int = 0
    private var subMessageViewHeight:Int = 0
    private var flexBoxStylesAttributes: TypedArray? = null
    private var mainMessageViewId: Int? = null
    private var subMessageViewId: Int? = null
    /**
     * Wrap flag from XML. It is copied into wrapLayout on attach unless wrap is already on or
     * setWidthForced has run.
     */
    private var wrapLayoutAttribute: Boolean? = null
    private var wrapLayout:Boolean = false
    /**
     * Set by setWidthForced so that a later attach does not bring the XML wrap flag back.
     */
    private var isLayoutForceInvalidated:Boolean= false
    /**
     * Upper bound for the measured width, 74% of the screen width by default; for example, 1080 px
     * gives 799.
     */
    var layoutMaxWidth=(displayMetrics.widthPixels*0.74).toInt()
    private var messageSide:MessageSide?=null
    var whatsappTemplateLayout: ConstraintLayout?= null
    private var whatsappTemplateTextView: TextView?=null
    var divider: View?=null
    private var alwaysPlaceTimeBelow=false
    private companion object {
        /**
         * Read once from the application context and shared by every instance.
         */
        val displayMetrics: DisplayMetrics =
            SalesIQApplication.getAppContext().getResources().getDisplayMetrics()
    }

    private fun setAlwaysPlaceTimeBelow(value:Boolean){
        alwaysPlaceTimeBelow = value
        requestLayout()
        invalidate()
    }



    /**
     * This constructor leaves the child ids null, so the lookup on attach throws, the exception is
     * caught, and both child views stay null. Measure and layout then keep the plain
     * ConstraintLayout result.
     */
    constructor(context: Context): super(context){}

    constructor(context: Context, attributeSet: AttributeSet?):super(context,attributeSet){
        // Index 0 and 1 are child view ids (default -1) and index 2 is the wrap flag. The array is
        // recycled right away, so these values are read only here.
        flexBoxStylesAttributes = context.obtainStyledAttributes(attributeSet, FontStyleables.flexBoxLayout,0,0)
        mainMessageViewId = flexBoxStylesAttributes!!.getResourceId(0,-1)
        subMessageViewId = flexBoxStylesAttributes!!.getResourceId(1,-1)
        wrapLayoutAttribute = flexBoxStylesAttributes!!.getBoolean(2,false)
        flexBoxStylesAttributes!!.recycle()
        flexBoxStylesAttributes = null
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        try{
            mainMessageView = findViewById(mainMessageViewId!!)
            subMessageView = findViewById(subMessageViewId!!)
            // Keeps wrap on if it is already true, and keeps a forced width from being overridden
            // by the XML flag.
            if(!wrapLayout && !isLayoutForceInvalidated){
                wrapLayout= wrapLayoutAttribute!!
            }
            whatsappTemplateLayout = findViewById(R.id.layout_whatsapp_template)
            divider = findViewById(R.id.divider)


            if(alwaysPlaceTimeBelow){
                whatsappTemplateLayout?.visibility = View.VISIBLE
                divider?.visibility = View.VISIBLE
                // Dark-theme messages on the LEFT side use the light primary text color; all other
                // cases use black text.
                val color =if(isDarkTheme() && messageSide == MessageSide.LEFT) {
                    SalesIQColors.PrimaryTextDark
                } else{
                    SalesIQColors.BlackText
                }

                // The divider gets the chosen color at 14% alpha, while the indicator icon and the
                // template text below get it at 64%.
                findViewById<View>(R.id.divider).setBackgroundColor(color.copy(alpha = 0.14f).toArgb())
                findViewById<ImageView>(R.id.image_whatsapp_indication).imageTintList = ColorStateList.valueOf(color.copy(alpha = 0.64f).toArgb())

                whatsappTemplateTextView = findViewById<TextView>(R.id.text_template).also {
                    it.setTextColor(color.copy(alpha = 0.64f).toArgb())
                    it.typeface = FontsUtil.getDefaultTypeface(Typeface.BOLD)
                }

            } else{
                whatsappTemplateLayout?.visibility = View.GONE
                divider?.visibility = View.GONE
            }
        }catch (e:Exception){

        }
    }

    /**
     * super runs first so ConstraintLayout places every child, then the main and secondary views
     * are moved. Coordinates are relative to this view, so right - left is its width.
     */
    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        if(mainMessageView!=null && subMessageView!=null) {
            val mainViewStartPositionX = paddingLeft
            val mainViewStartPositionY = paddingTop
            // The main view keeps the size from its last pass and is only moved to the top-left
            // padding corner.
            val mainViewEndPositionX = mainViewStartPositionX + mainMessageView!!.width
            val mainViewEndPositionY = mainViewStartPositionY + mainMessageView!!.height
            mainMessageView!!.layout(
                mainViewStartPositionX,
                mainViewStartPositionY,
                mainViewEndPositionX,
                mainViewEndPositionY
            )

            if(alwaysPlaceTimeBelow) {
                // Bottom-right pinning from the cached size. For example, width 500, paddingRight
                // 16 and sub width 120 give left 364 and right 484.
                subMessageView!!.layout(
                    (right - left) - subMessageViewWidth - paddingRight,
                    (bottom - top) - subMessageViewHeight,
                    (right - left) - paddingRight,
                    (bottom - top) - paddingBottom
                )


                val startPositionXForWhatsAppTimePlaceHolder = mainViewStartPositionX
                // The template row starts at the main view's left edge, 8dp below it, and is 8dp
                // taller than the secondary view.
                val startPositionYWhatsAppTimePlaceHolder = mainMessageView!!.bottom + 8.dpToPx().toInt()

                val endPositionXForWhatsAppTimePlaceHolder =
                    this.width - paddingRight - subMessageView!!.measuredWidth + subMessageView!!.measuredWidth

                val endPositionYWhatsAppTimePlaceHolder =
                    subMessageView!!.measuredHeight + startPositionYWhatsAppTimePlaceHolder + 8.dpToPx().toInt()

                whatsappTemplateLayout!!.layout(
                    startPositionXForWhatsAppTimePlaceHolder,
                    startPositionYWhatsAppTimePlaceHolder,
                    endPositionXForWhatsAppTimePlaceHolder,
                    endPositionYWhatsAppTimePlaceHolder
                )
            } else{
                subMessageView!!.layout(
                    (right - left) - subMessageViewWidth - paddingRight,
                    (bottom - top) - subMessageViewHeight,
                    (right - left) - paddingRight,
                    (bottom - top) - paddingBottom
                )
            }
        }

    }

    /**
     * Overrides the size only when both child views were found and the width spec has a positive
     * size; otherwise the ConstraintLayout result stands.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        val usableWidth = View.MeasureSpec.getSize(widthMeasureSpec)
        if(mainMessageView!=null && subMessageView!=null && usableWidth > 0) {
            val usableSpace = usableWidth - paddingLeft - paddingRight
            // Width used by the branches that do not hug the content: the cap minus 24dp.
            var maxTextWidth: Int = this.layoutMaxWidth - (24 * displayMetrics.density).toInt()
            var finalWidthToBeReturned = 0
            var finalHeightToBeReturned = 0
            val mainParams =  mainMessageView!!.layoutParams as ConstraintLayout.LayoutParams
            val mainTextWidth = mainMessageView!!.measuredWidth + mainParams.leftMargin + mainParams.rightMargin
            var mainTextHeight = mainMessageView!!.measuredHeight + mainParams.topMargin + mainParams.bottomMargin

            val subParams =  subMessageView!!.layoutParams as ConstraintLayout.LayoutParams
            subMessageViewWidth = subMessageView!!.measuredWidth + subParams.leftMargin + subParams.rightMargin
            subMessageViewHeight = subMessageView!!.measuredHeight + mainMessageView!!.paddingTop + subParams.topMargin + subParams.bottomMargin

            val lastLineNumber = mainMessageView!!.lineCount
            // The width of the last text line decides whether the secondary view fits beside it;
            // it is 0 when the text has not been laid out into lines.
            val lastLineWidth:Float = if(lastLineNumber > 0 ) mainMessageView!!.layout.getLineWidth(lastLineNumber-1)  else 0f

            val horizontalPaddingWidth = paddingLeft+paddingRight
            val verticalPaddingHeight  = paddingTop+paddingBottom

            if(alwaysPlaceTimeBelow) { // In WhatsApp templates
                var whatsAppTextWidth = 0f
                whatsappTemplateTextView?.let { templateTextView ->
                    if (templateTextView.lineCount > 0) {
                        templateTextView.layout?.let { whatsAppTextWidth = it.getLineWidth(templateTextView.lineCount - 1) }
                    }
                    // With wrap on, this is the template label's last line width plus 54dp plus
                    // the secondary view's width.
                    whatsAppTextWidth = whatsAppTextWidth + 54.dpToPx() + subMessageViewWidth
                }
                // With wrap on, the wider of the main text and the template line wins; otherwise
                // the main text, secondary view and template row widths are summed, less the row's
                // left padding.
                val finalWidth = if(wrapLayout) {if (mainTextWidth < whatsAppTextWidth) whatsAppTextWidth.toInt()  else mainTextWidth }else {(mainTextWidth + subMessageViewWidth + whatsappTemplateLayout!!.measuredWidth - whatsappTemplateLayout!!.paddingLeft).toInt()}
                finalWidthToBeReturned = horizontalPaddingWidth+finalWidth
                // Height stacks the main text, the template row and 9dp.
                finalHeightToBeReturned = verticalPaddingHeight+mainTextHeight+whatsappTemplateLayout!!.measuredHeight +9.dpToPx().toInt()
            }
            else if(lastLineNumber>1 && lastLineWidth+subMessageViewWidth<mainMessageView!!.measuredWidth){
                finalWidthToBeReturned = horizontalPaddingWidth+mainTextWidth
                finalHeightToBeReturned = verticalPaddingHeight+mainTextHeight
            }else if(lastLineNumber>1 && lastLineWidth+subMessageViewWidth>=usableSpace){
                if(wrapLayout){
                    maxTextWidth= if (mainTextWidth < subMessageViewWidth)
                                        subMessageViewWidth
                                    else
                                        mainTextWidth
                }
                finalWidthToBeReturned = horizontalPaddingWidth+maxTextWidth
                finalHeightToBeReturned = verticalPaddingHeight+mainTextHeight+subMessageViewHeight
            }else if(lastLineNumber==1 && mainTextWidth >= usableSpace){
                finalWidthToBeReturned = horizontalPaddingWidth+if(mainTextWidth < subMessageViewWidth) subMessageViewWidth else mainTextWidth
                finalHeightToBeReturned = verticalPaddingHeight+mainTextHeight+subMessageViewHeight
            }else{
                if (wrapLayout){
                    if(lastLineNumber==1){
                        // For example, with usable 600, main 450 and sub 200, the total of 650
                        // overflows, so the width is 450 plus padding and the secondary view's
                        // height is added.
                        if(mainTextWidth+subMessageViewWidth>usableSpace) {
                            finalWidthToBeReturned = horizontalPaddingWidth+if (mainTextWidth < subMessageViewWidth) subMessageViewWidth else mainTextWidth
                            finalHeightToBeReturned = verticalPaddingHeight+mainTextHeight+subMessageViewHeight
                        } else {
                            finalWidthToBeReturned = horizontalPaddingWidth + if (mainTextWidth + subMessageViewWidth <= usableSpace) mainTextWidth + subMessageViewWidth else maxTextWidth
                            finalHeightToBeReturned = verticalPaddingHeight+mainTextHeight
                        }
                    }else{
                        finalWidthToBeReturned = horizontalPaddingWidth + if (mainTextWidth + subMessageViewWidth <= usableSpace) mainTextWidth + subMessageViewWidth else maxTextWidth
                        finalHeightToBeReturned = verticalPaddingHeight+mainTextHeight
                    }
                }
                else {
                    // Without wrap, the width is always the fixed text width, and the height grows
                    // only when a single line can't share its row.
                    finalWidthToBeReturned = horizontalPaddingWidth+maxTextWidth
                    if(lastLineNumber == 1 && mainTextWidth+subMessageViewWidth > usableSpace){
                        mainTextHeight+=subMessageViewHeight
                    }
                    finalHeightToBeReturned = verticalPaddingHeight+mainTextHeight
                }
            }
            // Only the width is capped, and the cap includes padding; the height is never clamped.
            val finalWidth = if(finalWidthToBeReturned>layoutMaxWidth) layoutMaxWidth else finalWidthToBeReturned
            setMeasuredDimension(finalWidth, finalHeightToBeReturned)
        }
    }

    /**
     * Replaces the width cap and turns wrap off for good, because the forced flag stops the XML
     * value from coming back on attach.
     */
    fun setWidthForced(width:Int){
        layoutMaxWidth = width
        wrapLayout=false
        isLayoutForceInvalidated=true
        requestLayout()
        invalidate()
    }

    fun updateAlwaysPlaceTimeBelow(value:Boolean, messageSide: MessageSide?) {
        // The side is read only in onAttachedToWindow to pick the tint color.
        this.messageSide = messageSide
        setAlwaysPlaceTimeBelow(value)
        requestLayout()
        invalidate()
    }
}
