/*
 * Full-screen dialog that shows a list of time zones or form options in a bottom sheet, for single
 * or multiple selection with optional search. showWith stores every input and only then opens the
 * dialog, and onCreate builds all views from those stored inputs. The sheet starts hidden and
 * slides up to collapsed shortly after creation. Closing first animates the sheet to hidden, and
 * the hidden-state callback finishes the close. Picks go out through callback, and search filters
 * the adapter's items locally while also launching optionCallback's search for option lists.
 */
package unnamed

import android.animation.ValueAnimator
import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import androidx.appcompat.widget.SearchView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.marginTop
import androidx.core.view.updateLayoutParams
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.zoho.messaging.platform.forms.R as FormsR
import com.zoho.messaging.platform.forms.data.model.Form
import com.zoho.messaging.platform.forms.data.model.TimeZone
import com.zoho.messaging.platform.forms.ui.customviews.CustomSearchView
import com.zoho.messaging.platform.forms.ui.dialog.layoutbehaviors.LockableBottomSheetBehavior
import com.zoho.salesiq.R
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class FormSelectDialog(private val context: Context): Dialog(context, R.style.Theme_Forms_Dialog_Wide),
    LifecycleOwner, SearchView.OnQueryTextListener, MenuItem.OnActionExpandListener {

    /**
     * The dialog is its own LifecycleOwner: ON_CREATE is signalled at the end of onCreate and
     * ON_DESTROY in dismiss, so coroutines launched in lifecycleScope, such as searches, are
     * cancelled when it is destroyed.
     */
    private val lifecycleRegistry = LifecycleRegistry(this)

    /**
     * Intentionally does nothing, so the dialog opens only through showWith, after the lateinit
     * fields that onCreate reads have been assigned.
     */
    override fun show() {}

    /**
     * Inflated during construction, so a layout that lacks a required view makes the constructor
     * throw.
     */
    private val binding = inflateBinding(context)

    /**
     * The full list shown when no search is active; its first element decides how filtering treats
     * the items.
     */
    private lateinit var data: List<Any>
    /**
     * Holds time zone ids or option labels, matched against data items rather than being items
     * themselves.
     */
    private lateinit var selections: List<Any>
    private lateinit var title: String
    private var callback: ListCallback? = null
    private var optionCallback: OptionLoader? = null

    private var searchable = false
    private var multiSelect = false
    /**
     * Minimum number of picked items before the save button is enabled in multi-select; 0 enables
     * it at once.
     */
    private var selectionLimit = 0
    private var maxItems: Int = Int.MAX_VALUE

    private var bottomSheetBehavior: LockableBottomSheetBehavior<ConstraintLayout>? = null
    private var searchView: CustomSearchView? = null
    private lateinit var selectAdapter: OptionAdapter

    /**
     * The most recently launched search; cancelled before a new filter pass so only one search
     * runs at a time.
     */
    private var searchJob: Job? = null

    fun showWith(data: List<Any>,
                 selections: List<Any>,
                 title: String,
                 callback: ListCallback?,
                 optionCallback: FormOptionLoader?,
                 searchable: Boolean,
                 multiSelect: Boolean,
                 selectionLimit: Int,
                 maxItems: Int) {

        // Every field must be set before super.show(), because showing the dialog for the first
        // time runs onCreate, which reads them.
        this@FormSelectDialog.data = data
        this@FormSelectDialog.selections = selections
        this@FormSelectDialog.title = title
        this@FormSelectDialog.callback = callback
        this@FormSelectDialog.optionCallback = optionCallback
        this@FormSelectDialog.searchable = searchable
        this@FormSelectDialog.multiSelect = multiSelect
        this@FormSelectDialog.selectionLimit = selectionLimit
        this@FormSelectDialog.maxItems = maxItems

        super.show()
    }

    /**
     * Closing takes two calls. The first, while the sheet is visible, makes it hideable and hides
     * it; the sheet callback then calls dismiss again, which now sees STATE_HIDDEN and closes the
     * window. ON_DESTROY is signalled on every call, including the first.
     */
    override fun dismiss() {
        if(bottomSheetBehavior?.state == BottomSheetBehavior.STATE_HIDDEN) {
            super.dismiss()
        } else {
            bottomSheetBehavior?.isHideable = true
            bottomSheetBehavior?.state = BottomSheetBehavior.STATE_HIDDEN
        }

        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    }

    override fun getLifecycle(): Lifecycle = lifecycleRegistry

    override fun onCreate(savedInstanceState: Bundle?) {
        requestWindowFeature(Window.FEATURE_NO_TITLE)

        val container = binding.root as CoordinatorLayout
        val saveButton = binding.fab as FloatingActionButton
        val selectList = binding.recyclerView as RecyclerView
        val toolbar = binding.toolbar as Toolbar

        setContentView(container)

        // A transparent, full-screen window with resize mode lets the sheet sit over the content
        // and shrink instead of being covered by the keyboard.
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)

        window?.statusBarColor = ThemeUtils2.resolveColor(context, R.attr.formToolbarBackgroundColor)

        toolbar.setBackgroundColor(ThemeUtils2.resolveColor(context, R.attr.formToolbarBackgroundColor))
        toolbar.setTitleTextColor(ThemeUtils2.resolveColor(context, android.R.attr.textColorPrimary))
        selectList.setBackgroundColor(ThemeUtils2.resolveColor(context, R.attr.formBackgroundColor))

        // The constraint layout in the inflated layout must carry a LockableBottomSheetBehavior,
        // or this cast throws.
        bottomSheetBehavior = BottomSheetBehavior.from(binding.constraintLayout as ConstraintLayout) as LockableBottomSheetBehavior<ConstraintLayout>
        bottomSheetBehavior!!.isHideable = true
        // Starts hidden so the delayed step at the end of onCreate can slide it up.
        bottomSheetBehavior?.state = BottomSheetBehavior.STATE_HIDDEN

        (toolbar.layoutParams as ViewGroup.MarginLayoutParams).apply {
            // The toolbar starts 64dp above its place; the sheet callback animates it down to 0
            // when collapsed and back to -64dp when hidden.
            topMargin = -64.dpToPx().toInt()
        }

        bottomSheetBehavior
            ?.setBottomSheetCallback(
                object : BottomSheetBehavior.BottomSheetCallback() {
                    override fun onStateChanged(bottomSheet: View, newState: Int) {
                        if (newState == BottomSheetBehavior.STATE_COLLAPSED) {
                            // Each animation starts from the toolbar's current margin, so a state
                            // change mid-animation continues from where the toolbar is, over 200
                            // ms.
                            ValueAnimator.ofInt(toolbar.marginTop, 0).apply {
                                addUpdateListener { anim -> toolbar.updateLayoutParams<ViewGroup.MarginLayoutParams> { topMargin = anim.animatedValue as Int } }
                                duration = 200
                                start()
                            }
                        } else if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                            ValueAnimator.ofInt(toolbar.marginTop, -64.dpToPx().toInt()).apply {
                                addUpdateListener { anim -> toolbar.updateLayoutParams<ViewGroup.MarginLayoutParams> { topMargin = anim.animatedValue as Int } }
                                duration = 200
                                start()
                            }
                            // Hiding completes the close: this second dismiss call sees
                            // STATE_HIDDEN and calls the base dismiss.
                            dismiss()
                        }
                    }

                    override fun onSlide(bottomSheet: View, slideOffset: Float) {}
                })

        toolbar.setNavigationOnClickListener { dismiss() }
        toolbar.inflateMenu(R.menu.form_select_menu_search)
        // The search collapse arrow reuses the navigation icon and is tinted to the primary text
        // colour like the menu icon.
        toolbar.collapseIcon = toolbar.navigationIcon
        toolbar.collapseIcon?.setTint(ThemeUtils2.resolveColor(context, android.R.attr.textColorPrimary))
        toolbar.menu.apply {
            getItem(0).icon?.setTint(ThemeUtils2.resolveColor(context, android.R.attr.textColorPrimary))
            // The dialog receives the search item's expand and collapse events so collapsing can
            // restore the full list.
            getItem(0).setOnActionExpandListener(this@FormSelectDialog) }

        // Menu item 0 must have a CustomSearchView as its action view; the dialog handles its
        // query text.
        searchView = (toolbar.menu.getItem(0).actionView as CustomSearchView).apply { setOnQueryTextListener(this@FormSelectDialog) }

        // A tap on the container outside the sheet closes the dialog through the same two-step
        // hide.
        container.setOnClickListener { dismiss() }

        selectList.layoutManager = LinearLayoutManager(context)

        // selections holds time zone ids and option labels; the picked items themselves are kept.
        var selectedItems: List<Any> = data.filter {
            // Items of any type other than TimeZone or Option never start as selected.
            when(it) {
                is TimeZone -> it.id in selections
                is Form.Input.Option -> it.label in selections
                else -> false
            }
        }

        bottomSheetBehavior?.run {
            // One 56dp row per item plus one extra row, capped at half the display's real height.
            // Example: 5 items give 6 × 56dp; at density 3 that is 1008px, so on a 2000px display
            // the 1000px cap wins. If context.display is null the metrics stay zero and the cap
            // becomes 0.
            val defaultHeight = (data.size + 1) * 56.dpToPx().toInt()
            val windowMetrics = DisplayMetrics().also { context.display?.getRealMetrics(it) }
            val windowHeight = (windowMetrics.heightPixels * .50).toInt()

            peekHeight = if(defaultHeight > windowHeight) windowHeight else defaultHeight
        }

        // In multi-select with existing selections the title shows their count; otherwise the
        // given title is used.
        if(selections.isNotEmpty() && multiSelect)
            toolbar.title = getContext().getString(FormsR.string.form_select_title, selections.size)
        else
            toolbar.title = title

        saveButton.visibility = if(multiSelect) View.VISIBLE else View.GONE
        // Example: with selectionLimit 2 and one item already picked, save stays disabled until a
        // second item is tapped.
        saveButton.isEnabled = selectedItems.size >= selectionLimit
        saveButton.setOnClickListener {
            // Reports the whole picked list and closes through the base dismiss, bypassing the
            // sheet-hiding path of this class's dismiss.
            callback?.onSelected(selectedItems)
            super.dismiss()
        }

        // Row clicks: in multi-select a click toggles the item and re-checks the save button, and
        // the dialog stays open; in single-select the clicked item is reported at once and the
        // dialog closes.
        selectAdapter = OptionAdapter(context, data, { selection ->
            if(multiSelect) {
                // Builds a new list each time; minus removes the first occurrence, so tapping a
                // picked item twice restores the earlier list.
                selectedItems = if(selection in selectedItems) selectedItems - selection else selectedItems + selection

                // The lambda uses selectAdapter inside its own constructor call; this holds
                // because clicks arrive only after the lateinit field is assigned.
                selectAdapter.notifyDataSetChanged()

                saveButton.isEnabled = selectedItems.size >= selectionLimit
                return@OptionAdapter
            }

            callback?.onSelected(selection)
            super.dismiss()
        }, CollectionUtils3.toList(selections), multiSelect, maxItems)

        selectList.adapter = selectAdapter

        // Index of the first preselected item, or -1 when no data item matches selections.
        val selectedIndex = data.indexOfFirst {
            when(it) {
                is TimeZone -> it.id in selections
                is Form.Input.Option -> it.label in selections
                else -> false
            }
        }

        selectList.l0(selectedIndex)

        Handler(Looper.getMainLooper())
            .postDelayed({
                bottomSheetBehavior?.state = BottomSheetBehavior.STATE_COLLAPSED
                bottomSheetBehavior?.isHideable = false
            }, 100)

        super.onCreate(savedInstanceState)

        // Signalled only after all views and listeners are in place.
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_CREATE)
    }

    /**
     * Looks up the four required views in turn and throws a NullPointerException naming the first
     * one missing; the root view must be a CoordinatorLayout.
     */
    private fun inflateBinding(context: Context): SelectDialogBinding {
        val view = LayoutInflater.from(context).inflate(R.layout.bottomsheet_select, null, false)

        // Tracks the view that is looked up, so a missing one can be reported by name
        var missingId = R.id.constraintLayout_select_parent
        val constraintLayout = ViewUtils.findChildViewById(R.id.constraintLayout_select_parent, view) as ConstraintLayout?
        if (constraintLayout != null) {
            missingId = R.id.fab_select_save
            val fab = ViewUtils.findChildViewById(R.id.fab_select_save, view) as FloatingActionButton?
            if (fab != null) {
                missingId = R.id.recyclerView_select
                val recyclerView = ViewUtils.findChildViewById(R.id.recyclerView_select, view) as RecyclerView?
                if (recyclerView != null) {
                    missingId = R.id.toolbar
                    val toolbar = ViewUtils.findChildViewById(R.id.toolbar, view) as Toolbar?
                    if (toolbar != null) {
                        return SelectDialogBinding(view as CoordinatorLayout, constraintLayout, fab, recyclerView, toolbar, 3)
                    }
                }
            }
        }

        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onMenuItemActionExpand(item: MenuItem): Boolean { return true }

    override fun onMenuItemActionCollapse(item: MenuItem): Boolean {
        // Collapsing the search always brings back the full list, whatever the last query
        // filtered.
        selectAdapter.items = data
        selectAdapter.notifyDataSetChanged()

        return true
    }

    /**
     * Submit and every text change both filter; returning true marks the event as handled.
     */
    override fun onQueryTextSubmit(query: String?): Boolean {
        filterData(query)

        return true
    }

    override fun onQueryTextChange(newText: String?): Boolean {
        filterData(newText)

        return true
    }

    private fun filterData(query: String?) {
        // A null or blank query shows the full list again and returns before any search is
        // cancelled or launched.
        if(query.isNullOrBlank()) {
            selectAdapter.items = data
            selectAdapter.notifyDataSetChanged()
            return
        }

        searchJob?.cancel()

        // The item type is read from the first element, so data must hold a single kind here.
        // An empty list yields no matches.
        val filteredItems =
            when(data.firstOrNull()) {
                is TimeZone -> data.filter { (it as TimeZone).label.contains(query, ignoreCase = true) }
                is Form.Input.Option -> {
                    // Only option lists with an optionCallback trigger onSearch in lifecycleScope;
                    // the local case-insensitive filter below still applies at once, so "ca"
                    // matches both "Canada" and "Africa".
                    optionCallback?.run {
                        searchJob?.cancel()
                        searchJob = lifecycleScope.launch { onSearch(query) }
                    }
                    data.filter { (it as Form.Input.Option).label.contains(query, ignoreCase = true) }
                }
                else -> emptyList()
            }

        // The search progress indicator is turned off as soon as the local result is shown.
        searchView?.showSearchProgress = false

        // The adapter gets the filtered list and redraws every row.
        selectAdapter.items = filteredItems
        selectAdapter.notifyDataSetChanged()
    }
}
