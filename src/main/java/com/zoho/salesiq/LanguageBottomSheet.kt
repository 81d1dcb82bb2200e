/*
 * Builds a dialog that holds a bottom sheet list of either language names or timezone values,
 * depending on whether textfield is "Language". showBottomSheet fills bottomsheet_list, inflates
 * the layout, binds the list to a RecyclerView through BottomSheetAdapter and adds a search menu
 * whose query text filters rows through getDataSet and changeDataSet. Tapping a row closes the
 * dialog, hides the keyboard and passes the row text and textfield to
 * bottomSheetCallback.itemselect. Closing goes through the sheet behavior, so the sheet slides to
 * hidden before the dialog itself is dismissed. showBottomSheet must run first, because it assigns
 * the lateinit fields that the adapter and click handlers read.
 */
package com.zoho.salesiq

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.Handler
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.content.res.AppCompatResources
import androidx.appcompat.widget.SearchView
import androidx.appcompat.widget.Toolbar
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.zoho.messaging.platform.forms.ui.dialog.layoutbehaviors.LockableBottomSheetBehavior
import com.zoho.salesiq.customview.CustomSearchView
import com.zoho.salesiq.util.SalesIQUtil
import java.io.BufferedReader
import java.io.IOException
import java.io.InputStreamReader
import unnamed.GlobalState

/**
 * The textfield value "Language" selects the language list, and any other value selects the
 * timezone list. The same value is passed back unchanged with each selection, so the callback can
 * tell which field was edited.
 */
class LanguageBottomSheet(activity: MainActivity, var context: Context?, var textfield: String, var bottomSheetCallback: BottomSheetCallback) {
    var activity: Activity = activity
    /**
     * Holds the full unfiltered list. Each call to showBottomSheet appends to it and nothing
     * clears it, so a second call on the same instance adds every entry again.
     */
    var bottomsheet_list = ArrayList<String?>()
    var languagearray = arrayOf("English", "中文", "français", "日本語", "Deutsch", "português brasileiro", "português", "русский", "español", "Türkçe", "Dansk", "ελληνικά", "magyar", "Italiano", "Nederlands", "polski", "svenska", "tiếng Việt", "hrvatski", "čeština", "slovenský", "العربية", "Philippines", "Indonesian", "Thai")
    /**
     * This is assigned in showBottomSheet. The adapter's row click handler and the dismiss paths
     * all read it.
     */
    lateinit var bottomSheetDialog: Dialog
    lateinit var searchView: SearchView
    lateinit var dialog: Dialog
    lateinit var searchemptyview: RelativeLayout

    @SuppressLint("ResourceType")
    fun showBottomSheet() {
        // The context must be non-null here, or the !! throws before anything is shown.
        val am = context!!.assets
        if (textfield == "Language") {
            am.open("language.properties").close()
        } else {
            am.open("timezone.properties").close()
        }
        if (textfield == "Language") {
            // Entries keep their array order, except that one equal to GlobalState.userId is moved
            // to index 0. For example, if it equals "Deutsch", the list starts Deutsch, English,
            // 中文, français.
            for (i in languagearray.indices) {
                if (languagearray[i] == GlobalState.userId) {
                    bottomsheet_list!!.add(0, languagearray[i])
                } else {
                    bottomsheet_list!!.add(languagearray[i])
                }
            }
        } else {
            var reader: BufferedReader? = null
            try {
                reader = BufferedReader(InputStreamReader(am.open("timezone.txt")))
                var mLine = reader.readLine()
                while (mLine != null) {
                    // each line is "key=value"; the value is listed
                    val properties = mLine.split("=")
                    // Each line must contain '=', because a line without it gives a one-element
                    // split, and properties[1] then throws an exception that the IOException catch
                    // does not handle. For "a=b=c", only "b" is kept. A value equal to
                    // GlobalState.userName goes to the front.
                    if (properties[1] == GlobalState.userName) {
                        bottomsheet_list!!.add(0, properties[1])
                    } else {
                        bottomsheet_list.add(properties[1])
                    }
                    mLine = reader.readLine()
                }
            } catch (e: IOException) {
                // an unreadable timezone list keeps the entries read so far
            } finally {
                reader?.close()
            }
        }

        val view = View.inflate(activity, R.layout.operator_language_bottomsheet, null)
        val searchview_empty = view.findViewById<LinearLayout>(R.id.bottomsheetemptyview)
        val bottomSheetRecyclerView = view.findViewById<RecyclerView>(R.id.bottomsheet_recyclerview)
        // The bottomsheet_parent view in the layout must carry a LockableBottomSheetBehavior, or
        // this cast throws ClassCastException.
        val bottomSheetBehaviour: LockableBottomSheetBehavior<*> = BottomSheetBehavior.from(view.findViewById<View>(R.id.bottomsheet_parent) as RelativeLayout) as LockableBottomSheetBehavior<*>
        val searchempty = view.findViewById<ImageView>(R.id.searchview_empty)
        if (SalesIQUtil.isdarktheme()) {
            searchempty.setImageDrawable(activity.resources.getDrawable(R.drawable.empty_search_dark))
        } else {
            searchempty.setImageDrawable(activity.resources.getDrawable(R.drawable.empty_search_light))
        }
        searchemptyview = view.findViewById<View>(R.id.serachviewnocondition) as RelativeLayout
        // dismiss is overridden so that the first call only slides the sheet to STATE_HIDDEN. The
        // behavior callback below then sees STATE_HIDDEN and calls dismiss again, which now
        // reaches super.dismiss and closes the dialog.
        bottomSheetDialog = object : Dialog(activity, R.style.WideDialog) {
            override fun dismiss() {
                if (bottomSheetBehaviour.getState() == BottomSheetBehavior.STATE_HIDDEN) {
                    super.dismiss()
                } else {
                    bottomSheetBehaviour.setHideable(true)
                    bottomSheetBehaviour.setState(BottomSheetBehavior.STATE_HIDDEN)
                }
            }
        }
        bottomSheetDialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        var window = bottomSheetDialog.window
        // The transparent window background lets only the inflated layout's own background show.
        // ADJUST_RESIZE shrinks the window when the keyboard opens, so the search results stay
        // visible.
        window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        window.decorView.minimumHeight = 300
        bottomSheetDialog.setContentView(view)
        val bottomSheetAdapter = BottomSheetAdapter(activity, bottomsheet_list)
        bottomSheetRecyclerView.adapter = bottomSheetAdapter
        // The sheet starts hidden and is moved to collapsed 200 ms later on the current thread's
        // looper, which makes it slide up into view instead of appearing at once.
        bottomSheetBehaviour.setHideable(true)
        bottomSheetBehaviour.setState(BottomSheetBehavior.STATE_HIDDEN)
        Handler().postDelayed({ bottomSheetBehaviour.setState(BottomSheetBehavior.STATE_COLLAPSED) }, 200)
        val toolbar = view.findViewById<View>(R.id.bottomsheet_toolbar) as Toolbar
        // This is the second half of the dismiss handshake: any route that ends in STATE_HIDDEN,
        // including a swipe, closes the dialog.
        bottomSheetBehaviour.setBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onStateChanged(bottomSheet: View, newState: Int) {
                if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                    bottomSheetDialog.dismiss()
                }
            }

            override fun onSlide(bottomSheet: View, slideOffset: Float) {}
        })
        bottomSheetDialog.show()
        (toolbar.getLayoutParams() as CoordinatorLayout.LayoutParams).topMargin = -(SalesIQUtil.getToolbarHeight())
        if (textfield == "Language") toolbar.setTitle(context?.getString(R.string.operatorprofile_language)) else toolbar.setTitle(context?.getString(R.string.operatorprofile_timezone))
        toolbar.setTitleTextColor(SalesIQUtil.getColorAttribute(toolbar.getContext(), android.R.attr.textColorPrimary))
        toolbar.setNavigationIcon(R.drawable.ic_close)
        // Both branches make the activity's status bar transparent and set its window background
        // to surface_2. Only the navigation icon tint differs, white for dark theme and black
        // otherwise.
        if (SalesIQUtil.isdarktheme()) {
            toolbar.getNavigationIcon()!!.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_IN)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                activity.window.setStatusBarColor(ContextCompat.getColor(SalesIQApplication.getAppContext(), R.color.transparent))
                activity.window.setBackgroundDrawable(AppCompatResources.getDrawable(SalesIQApplication.getAppContext(), R.drawable.surface_2));
            }
        } else {
            toolbar.getNavigationIcon()!!.setColorFilter(Color.BLACK, PorterDuff.Mode.SRC_IN)
            // In this branch the context must be an AppCompatActivity, or the cast on the next
            // line throws.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                activity.window.setStatusBarColor(ContextCompat.getColor(SalesIQApplication.getAppContext(), R.color.transparent))
               (context as AppCompatActivity).window.setBackgroundDrawable(AppCompatResources.getDrawable(SalesIQApplication.getAppContext(), R.drawable.surface_2));
            }
        }

        toolbar.setNavigationOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                bottomSheetDialog.dismiss()
            }
        })

        searchview_empty.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                bottomSheetDialog.dismiss()
            }
        })

        // Taps on the root view, on the empty-search view and on the list background all close the
        // sheet the same way as the close icon.
        view.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                bottomSheetDialog.dismiss()
            }
        })

        bottomSheetRecyclerView.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                bottomSheetDialog.dismiss()
            }
        })
        toolbar.inflateMenu(R.menu.menu_search)
        var d : Drawable? = null
        // The collapse icon, shown while search is expanded, is tinted with the app's
        // textColorPrimary attribute. This is skipped when context is null.
        if(context != null){
             d = AppCompatResources.getDrawable(context!!,R.drawable.ic_action_back)
            if(d!=null){
                d.setTintList(ColorStateList.valueOf(SalesIQUtil.getColorAttribute(context,R.attr.textColorPrimary)));
            }
            toolbar.setCollapseIcon(d)
        }

        val topMenu = toolbar.menu
        val item: MenuItem = topMenu.findItem(R.id.search)
        if (SalesIQUtil.isdarktheme()) {
            topMenu.findItem(R.id.search).setIcon(SalesIQUtil.changeDrawableColor(context, R.drawable.ic_search_black_24dp, Color.WHITE))
        }
        // The search menu item's action view must be a CustomSearchView, or this cast throws.
        searchView = item.actionView as CustomSearchView
        searchView.setMaxWidth(SalesIQUtil.getModifiedDeviceWidthForLargeScreen())
        val searchEditText = searchView.findViewById<EditText>(R.id.search_src_text)
        searchEditText.setTextColor(SalesIQUtil.getColorAttribute(searchEditText.context, android.R.attr.textColorPrimary))
        searchEditText.setHintTextColor(SalesIQUtil.getColorAttribute(searchEditText.context, android.R.attr.textColorTertiary))
        searchEditText.hint = activity.resources.getString(R.string.abc_search_hint)
        SalesIQUtil.setCursorColor(searchEditText, SalesIQUtil.getColorAttribute(context, R.attr.colorAccent))
        searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            // Returning true consumes submit, since filtering already happens on every text
            // change.
            override fun onQueryTextSubmit(query: String): Boolean {
                return true
            }

            override fun onQueryTextChange(newText: String): Boolean {
                // A non-empty query shows a filtered copy of the list. An empty query hands the
                // adapter bottomsheet_list itself, so the adapter and this class share the same
                // list object again.
                if (newText.length != 0) {
                    bottomSheetAdapter.changeDataSet(getDataSet(newText))
                } else {
                    searchemptyview!!.visibility = View.GONE
                    bottomSheetAdapter.changeDataSet(bottomsheet_list)
                }
                return true
            }
        })
    }

    /**
     * The match is a case-insensitive substring test, and the original order is kept. For example,
     * "ENG" matches only "English". Every entry must be non-null because of the !!. An empty
     * result makes changeDataSet show the no-results view.
     */
    fun getDataSet(searchstring: String): ArrayList<String?> {
        val newDataset = ArrayList<String?>()
        for (i in bottomsheet_list!!.indices) {
            if (bottomsheet_list!![i]!!.contains(searchstring, true)) {
                newDataset.add(bottomsheet_list!![i])
            }
        }
        return newDataset
    }

    /**
     * This does nothing when no view in the activity has focus, because the window token comes
     * from the focused view.
     */
    fun hideSoftKeyboard() {
        if (activity.currentFocus != null) {
            val inputMethodManager = activity.getSystemService(Activity.INPUT_METHOD_SERVICE) as InputMethodManager
            inputMethodManager.hideSoftInputFromWindow(activity.currentFocus!!.windowToken, 0)
        }
    }

    /**
     * The constructor parameter bottomsheet_list hides the outer field of the same name. Here it
     * starts as the same list object, so reordering rows also reorders the outer list until a
     * search swaps in a filtered copy.
     */
    inner class BottomSheetAdapter(var activity: Activity, var bottomsheet_list: ArrayList<String?>) : RecyclerView.Adapter<BottomSheetAdapter.ViewHolder>() {
        inner class ViewHolder(var itemview: View) : RecyclerView.ViewHolder(itemview) {
            var imageView: ImageView
            var textView: TextView

            init {
                imageView = itemview.findViewById(R.id.bottomsheetimageview)
                textView = itemview.findViewById(R.id.bottomsheettextview)
                // The click runs these steps in order: it closes the sheet, hides the keyboard,
                // clears search focus, reports the text, and then moves the clicked entry to index
                // 0 of the adapter's current list. During a search, only the filtered copy is
                // reordered. No notify call follows the move.
                itemview.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(v: View?) {
                        bottomSheetDialog.dismiss()
                        hideSoftKeyboard()
                        searchView.clearFocus()
                        bottomSheetCallback.itemselect(textView.text.toString(), textfield)
                        bottomsheet_list!!.remove(textView.text.toString())
                        bottomsheet_list!!.add(0, textView.text.toString())
                        hideSoftKeyboard()
                    }
                })
            }
        }

        override fun onCreateViewHolder(viewgroup: ViewGroup, viewtype: Int): ViewHolder {
            val view = LayoutInflater.from(context).inflate(R.layout.item_bottomsheet, viewgroup, false)
            return ViewHolder(view)
        }

        override fun onBindViewHolder(viewholder: ViewHolder, position: Int) {
            viewholder.textView.text = bottomsheet_list!![position]
            // The check image is shown for the entry equal to GlobalState.userId or
            // GlobalState.userName. INVISIBLE, rather than GONE, keeps every row's text aligned.
            if (bottomsheet_list!![position] == GlobalState.userId || bottomsheet_list!![position] == GlobalState.userName) {
                viewholder.imageView.visibility = View.VISIBLE
            } else {
                viewholder.imageView.visibility = View.INVISIBLE
            }
            viewholder.imageView.drawable.setColorFilter(SalesIQUtil.getColorAttribute(context, R.attr.colorAccent),
                    PorterDuff.Mode.SRC_ATOP)
        }

        override fun getItemCount(): Int {
            return bottomsheet_list!!.size
        }

        /**
         * The list is replaced by reference, not copied. The no-results view is hidden first and
         * shown again only when the new list is empty.
         */
        fun changeDataSet(bottomsheet_list: ArrayList<String?>) {
            searchemptyview!!.visibility = View.GONE
            if (bottomsheet_list!!.size == 0) {
                searchemptyview!!.visibility = View.VISIBLE
            }
            this.bottomsheet_list = bottomsheet_list
            notifyDataSetChanged()
        }
    }
}
