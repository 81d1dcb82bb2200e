/*
 * Builds a form field on ConstraintLayout with a label TextView at child index 0, a hint/message
 * TextView at index 1, and one caller-supplied input view at index 2. The drawBorder, required,
 * label and hint setters, setError and the focus callbacks all share the same state: the hasError
 * and focused flags, one GradientDrawable whose stroke shows the state, and the InsetDrawable
 * wrapping it. The wrapper's bottom inset grows from 8dp to 26dp when a message is visible, so the
 * message sits below the border. Any change that can alter the hint's visibility posts layout()
 * onto hintView, so the input's margins are recomputed once the hint has been measured. Focus is
 * set in requestChildFocus and cleared in onDescendantInvalidated, and setError with error false
 * schedules errorResetTask to restore the hint after 3 seconds.
 */
package com.zoho.messaging.platform.forms.ui.customviews

import android.animation.LayoutTransition
import android.content.Context
import android.graphics.Rect
import android.graphics.Typeface
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.InsetDrawable
import android.os.SystemClock
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.constraintlayout.widget.ConstraintSet.BOTTOM
import androidx.constraintlayout.widget.ConstraintSet.END
import androidx.constraintlayout.widget.ConstraintSet.PARENT_ID
import androidx.constraintlayout.widget.ConstraintSet.START
import androidx.constraintlayout.widget.ConstraintSet.TOP
import androidx.core.content.ContextCompat
import androidx.core.graphics.toColorInt

import com.zoho.salesiq.R

import com.zoho.livechat.android.utils.ResourceUtil
import unnamed.dpToPx
import unnamed.spToPx

/**
 * A custom base view for form inputs, providing a consistent layout with:
 * - A label (TextView)
 * - A user-defined content view (e.g., EditText)
 * - A hint/error message below the content view
 *
 * This view handles layout transitions, required field indicators, and visual feedback for focus and errors.
 */
class FormInputBaseView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = DEFAULT_VALUE
) :
    ConstraintLayout(context, attrs, defStyleAttr, 0) {

    /**
     * Cast to GradientDrawable so setStroke can be called on it. This one instance is wrapped by
     * every InsetDrawable built later, so a stroke change shows through whichever wrapper is the
     * current background.
     */
    private val backgroundDrawable by lazy {
        ContextCompat.getDrawable(
            context,
            R.drawable.form_input_base_view_bg
        ) as GradientDrawable
    }
    /**
     * Starts with 8dp top and bottom insets, which is the no-hint state. Wherever the bottom inset
     * must change, this is replaced with a new wrapper rather than changed in place.
     */
    private var insetBackground = InsetDrawable(
        backgroundDrawable, 0, 8.dpToPx().toInt(), 0, 8.dpToPx().toInt()
    )

    /**
     * Gets a generated id so ConstraintSet calls can refer to it. The 12sp size and 4sp extra line
     * spacing suit the bordered mode; setBorder switches them for the borderless mode.
     */
    private val labelView: TextView
            by lazy {
                TextView(context).apply {
                    id = generateViewId()
                    textSize = 12f
                    setTextAppearance(R.style.HeaderText1)
                    setLineSpacing(4.spToPx(), 1f)
                }
            }

    /**
     * Built with this view's own attribute set and default style attribute. It starts GONE, so no
     * space is reserved until a non-blank hint or message is shown.
     */
    private val hintView: TextView
            by lazy {
                TextView(context, attrs, defStyleAttr).apply {
                    id = generateViewId()
                    textSize = 10f
                    setTextAppearance(R.style.BodyText2)
                    setLineSpacing(2.spToPx(), 1f)
                    visibility = GONE
                }
            }
    /**
     * Written only by setError. The stroke and label color choices in setBorder and in the focus
     * callbacks read it, and it takes precedence over the focused color there.
     */
    private var hasError = false

    var drawBorder: Boolean = true
        set(value) {
            // The field is stored before setBorder runs because the layout() call posted from
            // setBorder reads drawBorder when it runs.
            field = value
            setBorder(drawBorder)
            // The container is focusable and clickable only in bordered mode. In that mode a tap
            // on the border area reaches onFocusChanged, which forwards focus to the input view.
            setFocusable(drawBorder)
            setFocusableInTouchMode(drawBorder)
            isClickable = drawBorder
        }

    private fun setBorder(drawBorder: Boolean) {

        // Clones the current constraints so that the input view's existing connections survive
        // applyTo. Only the hint's vertical anchor is switched.
        val labelCS = ConstraintSet()
        labelCS.clone(this)
        labelCS.connect(hintView.id, START, PARENT_ID, START)
        if (drawBorder) {
            // The opposite edge is cleared first. Otherwise a constraint left over from the other
            // mode would anchor the hint to both parent edges and centre it vertically.
            labelCS.clear(hintView.id, TOP)
            labelCS.connect(hintView.id, BOTTOM, PARENT_ID, BOTTOM)
        } else {
            labelCS.clear(hintView.id, BOTTOM)
            labelCS.connect(hintView.id, TOP, PARENT_ID, TOP)
        }
        labelCS.applyTo(this)
        if (drawBorder) {
            // In bordered mode the hint gets 6dp above and below and no start offset, so it fits
            // inside the 26dp bottom inset under the border.
            val labelParams = hintView.layoutParams as ViewGroup.MarginLayoutParams
            labelParams.setMargins(0, 6.dpToPx().toInt(), 0, 6.dpToPx().toInt())
            labelParams.marginStart = 0
            // Error wins over focus because the when checks hasError first. For example, with
            // hasError and focused both true the stroke is 2dp in the error color, and with
            // neither it is 1dp in the plain border color.
            backgroundDrawable.setStroke(
                if (hasError || focused) 2.dpToPx().toInt() else 1.dpToPx().toInt(),
                when {
                    hasError -> ResourceUtil.getColorAttribute(
                        context,
                        R.attr.formInputErrorBorderColor
                    )

                    focused -> ResourceUtil.getColorAttribute(
                        context,
                        R.attr.formInputFocussedBorderColor
                    )

                    else -> ResourceUtil.getColorAttribute(context, R.attr.formInputBorderColor)
                }
            )

            // The bottom inset depends on whether the hint is visible right now: 26dp leaves a
            // strip under the border for the hint, and 8dp matches the top inset.
            insetBackground = InsetDrawable(
                backgroundDrawable,
                0,
                8.dpToPx().toInt(),
                0,
                if (hintView.visibility == View.VISIBLE) 26.dpToPx().toInt() else 8.dpToPx().toInt()
            )
            background = insetBackground
            val leftRightPadding = 12.dpToPx().toInt()
            setPadding(leftRightPadding, 0, leftRightPadding, 0)
            // Deferred to the hint's message queue because layout() adds hintView.height, which is
            // only valid after the hint has been measured.
            hintView.post {
                layout()
            }
            // Bordered mode uses a small normal-weight label; borderless mode switches to 14sp
            // bold with tighter spacing.
            labelView.textSize = 12f
            labelView.setTypeface(null, Typeface.NORMAL)
            labelView.setLineSpacing(4.spToPx(), 1f)
        } else {
            val labelParams = hintView.layoutParams as ViewGroup.MarginLayoutParams
            // Without a border the hint sits near the top, 24dp down and 4dp in from the start,
            // and layout() then pushes the input below it.
            labelParams.setMargins(0, 24.dpToPx().toInt(), 0, 6.dpToPx().toInt())
            labelParams.marginStart = 4.dpToPx().toInt()
            // Borderless mode drops the background and all padding, so the input spans the full
            // width.
            background = null
            setPadding(0, 0, 0, 0)
            hintView.post {
                layout()
            }
            labelView.textSize = 14f
            labelView.setTypeface(null, Typeface.BOLD)
            labelView.setLineSpacing(2.spToPx(), 1f)
        }
    }

    /**
     * Rebuilds the label text from the current label. For example, label "Name" becomes "Name *",
     * which has length 6, so the span covers index 5 to 6, which is only the asterisk. A null
     * label gives " *".
     */
    var required: Boolean = true
        set(value) {
            field = value
            labelView.text = if (field) {
                val requiredText = (label.orEmpty() + " *")
                SpannableStringBuilder(requiredText).apply {
                    setSpan(
                        ForegroundColorSpan("#b00020".toColorInt()),
                        requiredText.length - 1,
                        requiredText.length,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                }
            } else {
                // When not required, the plain label is shown, including null.
                label
            }
        }

    /**
     * Sets the label text displayed above the content view.
     * If [required] is true, an asterisk (*) is appended with a specific color.
     */
    var label: String? = null
        set(value) {
            // Mirrors the required setter with the roles swapped. Whichever of the two is assigned
            // last, the label text reflects both values.
            field = value
            labelView.text = if (required) {
                val requiredText = (value.orEmpty() + " *")
                SpannableStringBuilder(requiredText).apply {
                    setSpan(
                        ForegroundColorSpan("#b00020".toColorInt()),
                        requiredText.length - 1,
                        requiredText.length,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                }
            } else value
        }

    /**
     * Whether this container considers its input focused. requestChildFocus and
     * onVisibilityChanged set it, and onDescendantInvalidated clears it. Each of them checks it
     * first, so the focus restyling runs once per transition rather than on every callback.
     */
    private var focused = false

    /**
     * Sets the hint/error text displayed below the content view.
     * Automatically adjusts the background inset, minimum height and hint visibility.
     */
    var hint: String = ""
        set(value) {
            // Assigning the same text does nothing. The old value stays in field until the end
            // because the check below compares the old value with the new one.
            if (field != value) {
                hintView.text = value
                // Layout work happens only when the value goes from blank to non-blank or back.
                // For example, "" to "Enter name" grows the bottom inset to 26dp and the minimum
                // height from 72dp to 90dp, while "A" to "B" only swaps the text.
                if (!field.isNullOrBlank() != !value.isNullOrBlank()) {
                    if (drawBorder) {
                        insetBackground = InsetDrawable(
                            backgroundDrawable,
                            0,
                            8.dpToPx().toInt(),
                            0,
                            if (value.isNullOrBlank()) 8.dpToPx().toInt() else 26.dpToPx().toInt(),
                        )

                        // A new wrapper is needed because the bottom inset is fixed when an
                        // InsetDrawable is built.
                        background = insetBackground
                        val leftRightPadding = 12.dpToPx().toInt()
                        setPadding(leftRightPadding, 0, leftRightPadding, 0)
                    } else {
                        background = null
                        setPadding(0, 0, 0, 0)
                    }

                    // Because hint is a non-null String, isNullOrBlank acts as isBlank here. A
                    // hint made only of spaces counts as empty and hides the row.
                    if (!value.isNullOrBlank()) {
                        minHeight = 90.dpToPx().toInt()
                        hintView.visibility = VISIBLE
                    } else {
                        minHeight = 72.dpToPx().toInt()
                        hintView.visibility = GONE
                    }
                    // Posted so the margin pass sees the hint's measured height after the
                    // visibility change.
                    hintView.post {
                        layout()
                    }
                }
                field = value
            }
        }

    // Add LayoutTransition to animate visibility changes
    init {
        // Animates the hint row appearing and disappearing, and the shifts of sibling views that
        // this causes, over 500ms.
        val layoutTransition = LayoutTransition()
        // Set duration for transitions
        layoutTransition.setDuration(500)
        layoutTransition.enableTransitionType(LayoutTransition.APPEARING)
        layoutTransition.enableTransitionType(LayoutTransition.DISAPPEARING)
        layoutTransition.enableTransitionType(LayoutTransition.CHANGE_APPEARING)
        layoutTransition.enableTransitionType(LayoutTransition.CHANGE_DISAPPEARING)
        this.layoutTransition = layoutTransition

        // The minimum height starts at 72dp, which matches the hidden hint; 90dp is used whenever
        // a message row is visible.
        minHeight = 72.dpToPx().toInt()
        background = insetBackground
        val leftRightPadding = 12.dpToPx().toInt()
        setPadding(leftRightPadding, 0, leftRightPadding, 0)

        // The label is added first and the hint second, so they take indices 0 and 1. layout(),
        // onFocusChanged and onVisibilityChanged count on the input being at index 2.
        addView(
            labelView
        )
        addView(
            hintView, ConstraintLayout.LayoutParams(
                ConstraintLayout.LayoutParams.WRAP_CONTENT,
                ConstraintLayout.LayoutParams.WRAP_CONTENT
            )
        )
        // In the layout editor preview, a sample hint is shown so the expanded state is visible.
        if (isInEditMode) {
            hint = "Hint text"
        }
        // Assigning these runs their custom setters, which have no equality check. This applies
        // the bordered constraints and focusability, and builds the " *" label text while label is
        // still null.
        drawBorder = true
        required = true
    }

    /**
     * Prevents the addition of more than three children (label, hint and one input view).
     *
     * Edge Cases:
     * - If called after 3 children are already added, the new view will be ignored.
     */
    override fun addView(child: View?, index: Int, params: ViewGroup.LayoutParams?) {
        // Our base view has these children:
        // - TextView for label
        // - TextView for hint
        // - Input view
        if (childCount < 3) {
            // Every addView overload, XML inflation included, ends here. With label and hint
            // already added in init, only the first input view is kept and later children are
            // dropped silently.
            super.addView(child, index, params)
        }
    }

    /**
     * Updates the margins of the input views so that they leave room for the label and the hint,
     * then requests a new layout for each of them.
     */
    fun layout() {
        // Runs only once an input view is present. Because addView caps the children at three, the
        // loop handles at most index 2.
        if (childCount >= 3) {
            for (i in 2 until childCount) {
                getChildAt(i)?.let { view ->
                    val params = view.layoutParams as MarginLayoutParams
                    // In bordered mode the hint is below the input. For example, at density 2 with
                    // a visible 28px hint, the bottom margin is 36 + 28 = 64px and the top margin
                    // is 36px. The existing left and right margins are kept.
                    if (drawBorder) {
                        params.setMargins(
                            (view.layoutParams as? MarginLayoutParams)?.leftMargin ?: 0,
                            18.dpToPx().toInt(),
                            (view.layoutParams as? MarginLayoutParams)?.rightMargin ?: 0,
                            18.dpToPx().toInt() + if (hintView.visibility == VISIBLE) hintView.height else 0
                        )
                    } else {
                        // In borderless mode the hint is above the input, so its height is added
                        // to the 32dp top margin instead.
                        params.setMargins(
                            (view.layoutParams as? MarginLayoutParams)?.leftMargin ?: 0,
                            32.dpToPx().toInt() + if (hintView.visibility == VISIBLE) hintView.height else 0,
                            (view.layoutParams as? MarginLayoutParams)?.rightMargin ?: 0,
                            8.dpToPx().toInt()
                        )
                    }
                    // Changing the params object in place does not trigger a layout pass on its
                    // own, so one is requested.
                    view.requestLayout()
                }

            }
        }
    }

    // Restores the hint text and its normal styling after a non-error message was shown.
    private val errorResetTask = Runnable {
        // Undoes a temporary non-error message: it restores the hint text, secondary text color,
        // visibility, minimum height and inset. The label color and stroke, which setError already
        // set for the non-error case, are left as they are.
        hintView.text = hint
        hintView.setTextColor(
            ResourceUtil.getColorAttribute(
                context,
                android.R.attr.textColorSecondary
            )
        )
        if (!hint.isNullOrBlank()) {
            minHeight = 90.dpToPx().toInt()
            hintView.visibility = VISIBLE
        } else {
            minHeight = 72.dpToPx().toInt()
            hintView.visibility = GONE
        }
        // The background is rebuilt only in bordered mode; in borderless mode it stays null.
        if (drawBorder) {
            insetBackground = InsetDrawable(
                backgroundDrawable,
                0,
                8.dpToPx().toInt(),
                0,
                if (!hint.isNullOrBlank()) 26.dpToPx().toInt() else 8.dpToPx().toInt(),
            )
            background = insetBackground
        }
        hintView.post {
            layout()
        }
    }

    /**
     * Displays an error message or hint text.
     * When `error` is true, it applies error styling (error colored text and border).
     * When `error` is false, a non-blank message is replaced by the hint again after 3 seconds.
     *
     * @param message The message to display.
     * @param error True to indicate an error state, false for a normal hint.
     */
    fun setError(message: String?, error: Boolean) {
        // hasError is stored first so that every color choice below sees the new state.
        hasError = error
        // Cancels any pending reset, so an earlier temporary message cannot replace this call's
        // result 3 seconds later.
        removeCallbacks(errorResetTask)
        // Clearing path. A non-error call with no message returns to the plain hint with normal
        // label and border styling.
        if (!error && message.isNullOrBlank()) {
            hintView.text = hint;
            hintView.setTextColor(
                ResourceUtil.getColorAttribute(
                    context,
                    android.R.attr.textColorSecondary
                )
            )
            // On this path hasError has just been set to false, so the label color comes from the
            // focus state.
            labelView.setTextColor(
                when {
                    hasError -> ResourceUtil.getColorAttribute(
                        context,
                        R.attr.formInputErrorBorderColor
                    )

                    focused -> ResourceUtil.getColorAttribute(
                        context,
                        R.attr.formInputFocussedBorderColor
                    )

                    else -> ResourceUtil.getColorAttribute(
                        context,
                        android.R.attr.textColorPrimary
                    )
                }
            )
            if (drawBorder) {
                backgroundDrawable.setStroke(
                    if (focused) 2.dpToPx().toInt() else 1.dpToPx().toInt(),
                    if (focused) ResourceUtil.getColorAttribute(
                        context,
                        R.attr.formInputFocussedBorderColor
                    ) else ResourceUtil.getColorAttribute(context, R.attr.formInputBorderColor)
                )
                // Asks the current wrapper to redraw after the stroke on the shared drawable has
                // changed.
                insetBackground.invalidateDrawable(backgroundDrawable)

                // The bottom inset here follows the hint, not the message, because the hint is
                // what is shown again.
                insetBackground = InsetDrawable(
                    backgroundDrawable,
                    0,
                    8.dpToPx().toInt(),
                    0,
                    if (!hint.isNullOrBlank()) 26.dpToPx().toInt() else 8.dpToPx().toInt(),
                )
                background = insetBackground
                val leftRightPadding = 12.dpToPx().toInt()
                setPadding(leftRightPadding, 0, leftRightPadding, 0)
            } else {
                background = null
                setPadding(0, 0, 0, 0)
            }

            // The row visibility and minimum height also follow the hint on this path.
            if (!hint.isNullOrBlank()) {
                minHeight = 90.dpToPx().toInt()
                hintView.visibility = VISIBLE
            } else {
                minHeight = 72.dpToPx().toInt()
                hintView.visibility = GONE
            }
            hintView.post {
                layout()
            }
            return
        }

        // A non-blank message is shown in the error color whether or not error is true. For
        // example, setError("Saved", false) shows "Saved" in that color, and the hint returns 3
        // seconds later.
        hintView.text = message
        hintView.setTextColor(
            ResourceUtil.getColorAttribute(
                context,
                R.attr.formInputErrorBorderColor
            )
        )
        if (error) labelView.setTextColor(
            ResourceUtil.getColorAttribute(
                context,
                R.attr.formInputErrorBorderColor
            )
        ) else {
            labelView.setTextColor(
                if (focused) ResourceUtil.getColorAttribute(
                    context,
                    R.attr.formInputFocussedBorderColor
                ) else ResourceUtil.getColorAttribute(
                    context,
                    android.R.attr.textColorPrimary
                )
            )
            // A temporary message clears itself: errorResetTask runs on this view's queue after
            // 3000ms unless another setError call cancels it first.
            postDelayed(errorResetTask, 3000)
        }
        if (drawBorder) {
            // An error always gets a 2dp error-colored stroke. A non-error message keeps the
            // stroke that the focus state calls for.
            if (error) {
                backgroundDrawable.setStroke(
                    2.dpToPx().toInt(),
                    ResourceUtil.getColorAttribute(
                        context,
                        R.attr.formInputErrorBorderColor
                    )
                )
                insetBackground.invalidateDrawable(backgroundDrawable)
            } else {
                backgroundDrawable.setStroke(
                    if (focused) 2.dpToPx().toInt() else 1.dpToPx().toInt(),
                    if (focused) ResourceUtil.getColorAttribute(
                        context,
                        R.attr.formInputFocussedBorderColor
                    ) else ResourceUtil.getColorAttribute(context, R.attr.formInputBorderColor)
                )
                insetBackground.invalidateDrawable(backgroundDrawable)
            }
            // The inset follows the message. For example, setError(null, true) keeps an 8dp inset,
            // hides the row and sets the minimum height to 72dp, while the border turns to the
            // error color.
            insetBackground = InsetDrawable(
                backgroundDrawable,
                0,
                8.dpToPx().toInt(),
                0,
                if (message.isNullOrBlank()) 8.dpToPx().toInt() else 26.dpToPx().toInt(),
            )

            background = insetBackground
            val leftRightPadding = 12.dpToPx().toInt()
            setPadding(leftRightPadding, 0, leftRightPadding, 0)
        } else {
            background = null
            setPadding(0, 0, 0, 0)
        }

        // Visibility and minimum height also follow the message, so an error with no text changes
        // only the colors.
        if (!message.isNullOrBlank()) {
            minHeight = 90.dpToPx().toInt()
            hintView.visibility = VISIBLE
        } else {
            minHeight = 72.dpToPx().toInt()
            hintView.visibility = GONE
        }

        // Posted so the input's margins take the new hint height into account.
        hintView.post {
            layout()
        }
    }

    /**
     * Called when a descendant view is invalidated.
     * Used here to detect if focus has been lost from a child and hide the soft keyboard.
     *
     * @param child The direct child containing the invalidated descendant.
     * @param target The descendant that was invalidated.
     */
    override fun onDescendantInvalidated(child: View, target: View) {
        // Used to detect that focus has left the input, since this callback fires whenever a
        // descendant redraws.
        super.onDescendantInvalidated(child, target)
        // The check needs this container to think it is focused and the changed child to no longer
        // hold focus. Redraws of the label and hint are ignored.
        if (focused && !child.hasFocus() && child.id != hintView.id && child.id != labelView.id) {
            // The styling is reset only while the window has focus and is not gone. When the
            // window itself loses focus, for example under a dialog, the focused look stays.
            if (hasWindowFocus() && windowVisibility != GONE) {
                if (drawBorder) {
                    backgroundDrawable.setStroke(
                        if (hasError) 2.dpToPx().toInt() else 1.dpToPx().toInt(),
                        if (hasError) ResourceUtil.getColorAttribute(
                            context,
                            R.attr.formInputErrorBorderColor
                        ) else ResourceUtil.getColorAttribute(
                            context,
                            R.attr.formInputBorderColor
                        )
                    )
                    // Keeps the 2dp error stroke if there is an error; otherwise the stroke
                    // returns to the 1dp plain border.
                    insetBackground.invalidateDrawable(backgroundDrawable)
                    val leftRightPadding = 12.dpToPx().toInt()
                    setPadding(leftRightPadding, 0, leftRightPadding, 0)
                } else {
                    background = null
                    setPadding(0, 0, 0, 0)
                }

                labelView.setTextColor(
                    if (hasError) ResourceUtil.getColorAttribute(
                        context,
                        R.attr.formInputErrorBorderColor
                    ) else ResourceUtil.getColorAttribute(
                        context,
                        android.R.attr.textColorPrimary
                    )
                )
                // Cleared so that the next requestChildFocus restyles the field as focused.
                focused = false
            }
            // Runs whether or not the window check passed. Any exception from the service lookup,
            // the cast or the hide call is caught and dropped, so focus-loss handling cannot fail
            // a draw pass.
            try {
                context.getSystemService(Context.INPUT_METHOD_SERVICE).let {
                    (it as InputMethodManager).hideSoftInputFromWindow(
                        child.windowToken,
                        InputMethodManager.HIDE_NOT_ALWAYS
                    )
                }
            } catch (_: Throwable) {
            }
        }
    }

    /**
     * Called when the focused state of this view changes.
     * When focused, it attempts to set focus and dispatch touch events to the main content view.
     *
     * Edge Cases:
     * - Relies on `getChildAt(2)` being the content view.
     */
    override fun onFocusChanged(gainFocus: Boolean, direction: Int, previouslyFocusedRect: Rect?) {
        super.onFocusChanged(gainFocus, direction, previouslyFocusedRect)
        // Forwards focus that lands on the container, which is possible only while drawBorder
        // makes it focusable, to the input view at index 2.
        if (gainFocus && childCount >= 3) {
            getChildAt(2).let {
                it.requestFocus()
                // A synthetic down/up pair at the input's top-right corner lets the input run its
                // own tap handling, as if the user had touched it.
                it.dispatchTouchEvent(
                    MotionEvent.obtain(
                        SystemClock.uptimeMillis(),
                        SystemClock.uptimeMillis(),
                        MotionEvent.ACTION_DOWN,
                        it.width.toFloat(),
                        0f,
                        0
                    )
                )
                it.dispatchTouchEvent(
                    MotionEvent.obtain(
                        SystemClock.uptimeMillis(),
                        SystemClock.uptimeMillis(),
                        MotionEvent.ACTION_UP,
                        it.width.toFloat(),
                        0f,
                        0
                    )
                )
            }
        }
    }

    /**
     * Called when a new view is added to this view's hierarchy.
     * If it's a new child (typically the content view), it sets up ConstraintLayout rules
     * and triggers layout updates.
     *
     * Edge Cases:
     * - Manages `view.id` if not already set to ensure proper ConstraintLayout constraints.
     */
    override fun onViewAdded(child: View?) {
        super.onViewAdded(child)
        // This override runs for every child, but the label and hint arrive as the first two and
        // are skipped. Only the third child, the input, is constrained here.
        if (childCount >= 3) {
            child?.let {
                // -1 is View.NO_ID. An id is needed because ConstraintSet refers to views by id.
                if (it.id == -1) {
                    it.id = generateViewId()
                }
                val cs = ConstraintSet()
                cs.clone(this)

                // The input is tied to all four parent edges, so it fills the area between them,
                // and the margins from layout() decide where it actually sits.
                cs.connect(child.id, START, PARENT_ID, START)
                cs.connect(child.id, END, PARENT_ID, END)
                cs.connect(child.id, TOP, PARENT_ID, TOP)
                cs.connect(child.id, BOTTOM, PARENT_ID, BOTTOM)

                cs.applyTo(this)
            }

            // Repeats the focusability rule from the drawBorder setter, now that an input exists
            // for focus to be forwarded to.
            isFocusable = drawBorder
            isFocusableInTouchMode = drawBorder
            isClickable = drawBorder
            layout()
        }
    }

    /**
     * Called when the visibility of the view or any of its ancestors changes.
     * Applies the focused styling if the content view already has focus.
     *
     * @param changedView The view whose visibility changed.
     * @param visibility The new visibility of `changedView`.
     */
    override fun onVisibilityChanged(changedView: View, visibility: Int) {
        super.onVisibilityChanged(changedView, visibility)
        // Covers an input that already holds focus when visibility changes; it gets the focused
        // styling without a new requestChildFocus.
        if (!focused) {
            // getChildAt returns null while the input is missing, so the block is skipped.
            getChildAt(2)?.let {
                if (it.hasFocus()) {
                    if (drawBorder) {
                        backgroundDrawable.setStroke(
                            2.dpToPx().toInt(),
                            if (hasError) ResourceUtil.getColorAttribute(
                                context,
                                R.attr.formInputErrorBorderColor
                            ) else ResourceUtil.getColorAttribute(
                                context,
                                R.attr.formInputFocussedBorderColor
                            )
                        )
                        insetBackground.invalidateDrawable(backgroundDrawable)
                        val leftRightPadding = 12.dpToPx().toInt()
                        setPadding(leftRightPadding, 0, leftRightPadding, 0)
                    } else {
                        background = null
                        setPadding(0, 0, 0, 0)
                    }
                    labelView.setTextColor(
                        if (hasError) ResourceUtil.getColorAttribute(
                            context,
                            R.attr.formInputErrorBorderColor
                        ) else
                            ResourceUtil.getColorAttribute(
                                context,
                                R.attr.formInputFocussedBorderColor
                            )
                    )
                    // Marked focused so requestChildFocus does not apply the same styling again.
                    focused = true
                }
            }
        }
    }

    /**
     * Called when a child of this view is requesting focus.
     * Updates the visual state (stroke, text color) to indicate focus.
     *
     * @param child The child requesting focus.
     * @param focused Who, if anything, to request focus for.
     */
    override fun requestChildFocus(child: View?, focused: View?) {
        // Any descendant taking focus ends up here. The parameter named focused shadows the
        // property, so the property is reached through this.
        super.requestChildFocus(child, focused)
        if (!this.focused) {
            if (drawBorder) {
                // The focus stroke is always 2dp, but it keeps the error color while hasError is
                // true.
                backgroundDrawable.setStroke(
                    2.dpToPx().toInt(),
                    if (hasError) ResourceUtil.getColorAttribute(
                        context,
                        R.attr.formInputErrorBorderColor
                    ) else ResourceUtil.getColorAttribute(
                        context,
                        R.attr.formInputFocussedBorderColor
                    )
                )
                insetBackground.invalidateDrawable(backgroundDrawable)
                val leftRightPadding = 12.dpToPx().toInt()
                setPadding(leftRightPadding, 0, leftRightPadding, 0)
            } else {
                background = null
                setPadding(0, 0, 0, 0)
            }
            labelView.setTextColor(
                if (hasError) ResourceUtil.getColorAttribute(
                    context,
                    R.attr.formInputErrorBorderColor
                ) else
                    ResourceUtil.getColorAttribute(
                        context,
                        R.attr.formInputFocussedBorderColor
                    )
            )
            // Set last so that later focus requests inside the same field do not restyle it again.
            this.focused = true
        }
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
