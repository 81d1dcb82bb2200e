/*
 * A SearchView that takes the theme's surface colour and can swap its clear button for a spinner
 * while a search runs. initView runs from every constructor. It styles the inner text field, hides
 * the magnifier icon and adds a ProgressBar beside the close button. The showSearchProgress setter
 * then switches between that bar and the close button. The iconified state goes through
 * SavedState, so the view comes back expanded or collapsed as it was.
 */
package com.zoho.salesiq.customview

import android.content.Context
import android.graphics.Color
import android.os.Parcel
import android.os.Parcelable
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import androidx.appcompat.widget.SearchView
import com.zoho.salesiq.R
import com.zoho.salesiq.SalesIQApplication
import com.zoho.salesiq.util.FontsUtil
import unnamed.AppUtils.dpToPixelsFloat
import unnamed.AppUtils.dpToPixelsInt
import unnamed.AppUtils
import unnamed.AppUtils.setCursorColor
import com.zoho.salesiq.util.AppearancesUtil

class CustomSearchView : SearchView {

    private var searchText: SearchAutoComplete? = null
    private var closeButton: ImageView? = null
    private var progressBar: ProgressBar? = null

    var showSearchProgress: Boolean = false
        set(value) {
            field = value
            // If the close button was not found, only the flag is stored and no view changes.
            if (closeButton == null)
                return
            if (value) {
                progressBar?.visibility = View.VISIBLE
                closeButton?.visibility = View.GONE
            } else {
                progressBar?.visibility = View.GONE
                // The close button comes back only when there is text to clear. With empty text
                // its visibility is left alone, which is GONE right after progress was shown.
                if (searchText?.text?.isNotEmpty() == true) {
                    closeButton?.visibility = View.VISIBLE
                }
            }
        }

    constructor(context: Context) : super(context) {
        initView()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initView()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {

        initView()
    }

    private fun initView() {
        setIconifiedByDefault(true)
        val backgroundColor = AppUtils.resolveThemeColor(context, R.attr.surface_2)
        setBackgroundColor(backgroundColor)
        // Keeps the expanded field from growing past the content width that AppUtils gives for
        // this context.
        this.maxWidth = AppUtils.getContentWidthFor(context)

        searchText = findViewById(R.id.search_src_text)
        val searchPlate = this.findViewById<LinearLayout>(R.id.search_plate)
        searchPlate.setBackgroundColor(backgroundColor)
        val searchFrame = this.findViewById<LinearLayout>(R.id.search_edit_frame)
        // The cast assumes the edit frame sits in a LinearLayout. Zero margins let the field sit
        // flush with the plate.
        val searchFrameParam = searchFrame.layoutParams as LinearLayout.LayoutParams
        searchFrameParam.setMargins(0, 0, 0, 0)

        val imm = this.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // Asks the input method to hide any keyboard shown for the text field's window.
        imm.hideSoftInputFromWindow(searchText?.windowToken, 0)

        searchText?.setPadding(0, 0, 0, 0)
        searchText?.setBackgroundColor(backgroundColor)
        searchText?.let {
            it.typeface = FontsUtil.getDefaultTypeface()
            it.setHintTextColor(AppUtils.resolveThemeColor(it.context, android.R.attr.textColorTertiary))
            // The hint comes from the AppCompat library's own search-hint resource, read through
            // the application context.
            it.hint = SalesIQApplication.getAppContext().resources.getString(androidx.appcompat.R.string.abc_search_hint)
            it.setTextColor(AppUtils.resolveThemeColor(it.context, android.R.attr.textColorPrimary))
            // The cursor takes the theme colour parsed from its string form, and Color.parseColor
            // throws if that string is not a valid colour.
            setCursorColor(it, Color.parseColor(AppearancesUtil.getThemeColor()))
        }

        findViewById<ImageView>(R.id.search_mag_icon)?.apply {
            // Zero-size layout params hide the magnifier while leaving it in the hierarchy.
            layoutParams = LinearLayout.LayoutParams(0, 0)
        }
        closeButton = findViewById(R.id.search_close_btn)
        closeButton?.apply {
            // The bar is added to the close button's parent, and addView gives it that parent's
            // default params, which the next lines adjust. The MarginLayoutParams cast depends on
            // the parent supplying margin-capable params. The bar fills the height, is 20 dp wide
            // with an 11 dp end margin, and is raised 10 dp in Z so it draws above its siblings.
            progressBar = ProgressBar(this@CustomSearchView.context).apply {
                (closeButton?.parent as? ViewGroup)?.addView(this)
                translationZ = dpToPixelsFloat(10f)
                visibility = View.GONE
                layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
                layoutParams.width = dpToPixelsInt(20.0)
                (layoutParams as ViewGroup.MarginLayoutParams).marginEnd = dpToPixelsInt(11.0)
                // A transparent close button lets the field's background show behind it.
                closeButton?.setBackgroundColor(Color.TRANSPARENT)
            }
        }
    }

    override fun onRestoreInstanceState(state: Parcelable?) {
        // A state this class did not write goes straight to the superclass unchanged.
        val savedState = state as? SavedState
        if (savedState == null) {
            super.onRestoreInstanceState(state)
            return
        }
        super.onRestoreInstanceState(savedState.superState)
        this.isIconified = savedState.isIconified
        // The change to isIconified can alter the view's size, so a new layout pass is requested.
        this.requestLayout()
    }

    override fun onSaveInstanceState(): Parcelable? {
        // Wraps the superclass state so that both survive together.
        return SavedState(super.onSaveInstanceState(), this.isIconified)
    }

    data class SavedState(val superState: Parcelable?, val isIconified: Boolean) :
        Parcelable {
        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {

            dest.writeParcelable(superState, flags)
            // The boolean is written as 1 or 0. createFromParcel must read back in the same order:
            // super state first, then this int.
            dest.writeInt(if (this.isIconified) 1 else 0)
        }

        companion object {

            @JvmField
            val CREATOR: Parcelable.Creator<SavedState> =
                object : Parcelable.Creator<SavedState> {
                    override fun createFromParcel(parcel: Parcel): SavedState {
                        val superState = parcel.readParcelable<Parcelable>(SavedState::class.java.classLoader)
                        // Any nonzero value counts as iconified, so 1 becomes true and 0 becomes
                        // false.
                        val isIconified = parcel.readInt() != 0
                        return SavedState(superState, isIconified)
                    }

                    override fun newArray(size: Int): Array<SavedState?> {
                        return arrayOfNulls<SavedState>(size)
                    }

                }

        }

    }
}
