/*
 * Shows a list of options in a full-window dialog with a bottom sheet, lets the user pick one or
 * several, and reports the choice to a listener. The parameterized show stores the list, the
 * current selections and the rules, then calls super.show, so onCreate can read them to build the
 * toolbar, search menu, adapter and sheet height. In single mode the first pick is reported at
 * once; in multiple mode the picks are reported only when the save button is pressed and the
 * minimum and mandatory rules pass. Search filters by label, either locally or through an optional
 * suspend listener that can replace the list. Closing always goes through dismiss, which first
 * slides the sheet hidden and only then closes the window.
 */
package com.zoho.messaging.platform.forms.ui.dialog

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.Window
import android.view.WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
import androidx.annotation.StyleRes
import androidx.appcompat.widget.SearchView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetBehavior.STATE_COLLAPSED
import com.google.android.material.bottomsheet.BottomSheetBehavior.STATE_HIDDEN
import com.zoho.messaging.platform.forms.R
import com.zoho.messaging.platform.forms.data.model.Form
import com.zoho.messaging.platform.forms.data.model.FormResponse
import com.zoho.messaging.platform.forms.data.model.TimeZone
import com.zoho.messaging.platform.forms.databinding.BottomsheetSelectBinding
import com.zoho.messaging.platform.forms.ktx.dp
import com.zoho.messaging.platform.forms.ktx.getAttributeColor
import com.zoho.messaging.platform.forms.ktx.getDisplayMetrics
import com.zoho.messaging.platform.forms.ui.adapters.SelectAdapter
import com.zoho.messaging.platform.forms.ui.customviews.CustomSearchView
import com.zoho.messaging.platform.forms.ui.dialog.layoutbehaviors.LockableBottomSheetBehavior
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * The dialog is its own LifecycleOwner, so lifecycleScope in searchList is bound to the ON_CREATE
 * and ON_DESTROY events this class sends itself.
 */
class SelectDialog<DataType : Any> @JvmOverloads constructor(
    context: Context,
    @StyleRes themeResId: Int = R.style.Theme_Forms_Dialog_Wide,
) : Dialog(context, themeResId), LifecycleOwner, SearchView.OnQueryTextListener,
    MenuItem.OnActionExpandListener {
    /**
     * Set only by the parameterized show; onCreate reads it, so opening the dialog any other way
     * throws UninitializedPropertyAccessException. A remote search result can replace it.
     */
    private lateinit var data: List<DataType>
    private val baseContext = context
    fun interface OnSelectionChangeListener<DataType> {
        fun onSelectionChange(selectedItems: List<DataType>)
    }

    private val lifecycleRegistry = LifecycleRegistry(this)
    private var bottomSheetBehavior: LockableBottomSheetBehavior<ConstraintLayout>? = null
    private val bottomSheetSelectBinding =
        BottomsheetSelectBinding.inflate(LayoutInflater.from(context))
    private var searchView: CustomSearchView? = null
    /**
     * Keys of the preselected items: TimeZone ids, or Form.Input.Option values or labels depending
     * on the step in onCreate.
     */
    private lateinit var selections: List<String>
    private lateinit var title: String
    private lateinit var selectionChangeListener: OnSelectionChangeListener<DataType>
    private var searchQueryListener: OnSearchQueryListener? = null
    private lateinit var selectAdapter: SelectAdapter<DataType>
    private var isMandatory = false
    private var allowMultipleSelections = false
    private var minSelections = 0
    private var maxSelections = Int.MAX_VALUE
    private var searchJob: Job? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(bottomSheetSelectBinding.root)
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        window?.setSoftInputMode(SOFT_INPUT_ADJUST_RESIZE)
        window?.setLayout(MATCH_PARENT, MATCH_PARENT)
        window?.statusBarColor = baseContext.getAttributeColor(R.attr.formToolbarBackgroundColor)
        bottomSheetSelectBinding.toolbar.setBackgroundColor(
            baseContext.getAttributeColor(R.attr.formToolbarBackgroundColor)
        ).also {
            bottomSheetSelectBinding.toolbar.setTitleTextColor(baseContext.getAttributeColor(android.R.attr.textColorPrimary))
        }
        bottomSheetSelectBinding.recyclerViewSelect.setBackgroundColor(baseContext.getAttributeColor(R.attr.formBackgroundColor))
        // The sheet layout must declare a LockableBottomSheetBehavior, or this cast throws
        // ClassCastException.
        bottomSheetBehavior =
            BottomSheetBehavior.from(bottomSheetSelectBinding.constraintLayoutSelectParent) as LockableBottomSheetBehavior<ConstraintLayout>
        bottomSheetBehavior?.isHideable = true
        // Starts hidden so that the delayed step near the end of onCreate can move it up to its
        // peek height.
        bottomSheetBehavior?.state = STATE_HIDDEN
        // Keeps the toolbar hidden above the sheet
        (bottomSheetSelectBinding.toolbar.layoutParams as ViewGroup.MarginLayoutParams).topMargin =
            -(64.dp.intPx)
        // The extra row stands for the toolbar, so 3 items give 4 rows when the peek height is
        // worked out below.
        val dataSize = data.size + 1
        bottomSheetBehavior?.setBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onStateChanged(bottomSheet: View, newState: Int) {
                // Dragging or swiping the sheet away ends in STATE_HIDDEN, and dismiss then closes
                // the window because the sheet is already hidden.
                if (newState == STATE_HIDDEN) {
                    dismiss()
                }
            }

            override fun onSlide(bottomSheet: View, slideOffset: Float) {}
        })
        bottomSheetSelectBinding.toolbar.setNavigationOnClickListener {
            this.dismiss()
        }
        bottomSheetSelectBinding.toolbar.inflateMenu(R.menu.form_select_menu_search)
        // The collapsed search view reuses the navigation icon, tinted the same as the title.
        bottomSheetSelectBinding.toolbar.collapseIcon = bottomSheetSelectBinding.toolbar.navigationIcon
        bottomSheetSelectBinding.toolbar.collapseIcon?.setTint(baseContext.getAttributeColor(android.R.attr.textColorPrimary))
        bottomSheetSelectBinding.toolbar.menu.getItem(0).icon.setTint(baseContext.getAttributeColor(android.R.attr.textColorPrimary))
        bottomSheetSelectBinding.toolbar.menu.getItem(0).setOnActionExpandListener(this)
        // Assumes the first menu item is the search item and that its action view is a
        // CustomSearchView.
        searchView = bottomSheetSelectBinding.toolbar.menu.getItem(0).actionView as CustomSearchView
        searchView?.setOnQueryTextListener(this)
        bottomSheetSelectBinding.root.setOnClickListener {
            dismiss()
        }
        bottomSheetSelectBinding.recyclerViewSelect.layoutManager = LinearLayoutManager(baseContext)
        // Working copy of the chosen items in multiple mode. Options are matched by value here,
        // and the adapter callback below replaces this list on each change.
        var dialogSelections = data.filter { option ->
            when (option) {
                is TimeZone -> selections.contains(option.id)
                is Form.Input.Option -> selections.contains(option.value)
                else -> false
            }
        }
        // One row per item plus the toolbar, at most half the screen
        bottomSheetBehavior?.peekHeight = (dataSize * 56.dp.intPx).coerceAtMost((baseContext.getDisplayMetrics().heightPixels * 0.5).toInt())
        // In multiple mode with existing picks, the title shows how many are picked instead of the
        // given title.
        if (selections.isNotEmpty() && allowMultipleSelections) {
            bottomSheetSelectBinding.toolbar.title = context.getString(R.string.form_select_title, selections.size)
        } else {
            bottomSheetSelectBinding.toolbar.title = title
        }
        bottomSheetSelectBinding.fabSelectSave.visibility = if (allowMultipleSelections) VISIBLE else GONE
        bottomSheetSelectBinding.fabSelectSave.setOnClickListener {
            // Saving is allowed when no minimum or mandatory rule applies, or when at least the
            // minimum number of items is selected.
            if (((minSelections <= 0 && !isMandatory)) || (dialogSelections.isNotEmpty() && dialogSelections.size >= minSelections)) {
                selectionChangeListener.onSelectionChange(dialogSelections)
                dismiss()
            }
        }
        // The adapter receives a copy of the keys as its initial selection and enforces
        // maxSelections itself.
        selectAdapter = SelectAdapter<DataType>(context = baseContext, data = data, selectionChangeListener = OnSelectionChangeListener { selectedItems ->
            if (allowMultipleSelections) {
                dialogSelections = selectedItems
                // Clearing every pick restores the given title. If a minimum or mandatory rule
                // applies, the save button is also hidden, because saving an empty list would fail
                // the rule.
                if (selectedItems.isEmpty()) {
                    bottomSheetSelectBinding.toolbar.title = title
                    if (((minSelections > 0 || isMandatory)) && selectedItems.isEmpty()) {
                        bottomSheetSelectBinding.fabSelectSave.visibility = GONE
                    }
                } else {
                    bottomSheetSelectBinding.fabSelectSave.visibility = VISIBLE
                    bottomSheetSelectBinding.toolbar.title = "${selectedItems.size} selected"
                }
            } else if (selectedItems.isNotEmpty()) {
                selectionChangeListener.onSelectionChange(selectedItems)
                dismiss()
            }
        }, selected = selections.toList(), allowMultipleSelections = allowMultipleSelections, maxSelections = maxSelections)
        bottomSheetSelectBinding.recyclerViewSelect.adapter = selectAdapter
        // Finds the first preselected item so the list opens scrolled to it. Unlike the step
        // above, options are matched by label here.
        val targetPosition = data.indexOfFirst { option ->
            when (option) {
                is TimeZone -> selections.contains(option.id)
                is Form.Input.Option -> selections.contains(option.label)
                else -> false
            }
        }
        bottomSheetSelectBinding.recyclerViewSelect.scrollToPosition(targetPosition)
        // After 100 ms the sheet moves from hidden to collapsed, which shows it at peekHeight.
        Handler(Looper.getMainLooper()).postDelayed(
            {
                this.bottomSheetBehavior?.state = STATE_COLLAPSED
            }, 100,
        )
        // ON_CREATE is sent only after the views are set up, so no search coroutine can start
        // before then.
        super.onCreate(savedInstanceState)
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_CREATE)
    }

    /**
     * Empty on purpose relative to the rest of the class: only the parameterized show reaches
     * super.show, so a plain show call opens nothing.
     */
    override fun show() {
    }

    /**
     * Remote lookup for option lists. It may return null, or a response without options, and the
     * list is then left unchanged.
     */
    fun interface OnSearchQueryListener {
        suspend fun onQuery(query: String): FormResponse.DynamicFields?
    }

    fun show(
        data: List<DataType>,
        selections: List<String>,
        title: String,
        selectionChangeListener: OnSelectionChangeListener<DataType>,
        searchQueryListener: OnSearchQueryListener?,
        isMandatory: Boolean = false,
        allowMultipleSelections: Boolean = false,
        minSelections: Int = 0,
        maxSelections: Int = Int.MAX_VALUE,
    ) {
        this.data = data
        this.selections = selections
        this.title = title
        this.selectionChangeListener = selectionChangeListener
        this.searchQueryListener = searchQueryListener
        this.isMandatory = isMandatory
        this.allowMultipleSelections = allowMultipleSelections
        this.minSelections = minSelections
        this.maxSelections = maxSelections
        // Every field above must be set before this call, because it leads to onCreate, which
        // reads them.
        super.show()
    }

    /**
     * The first call only starts the hide animation. The sheet callback calls dismiss again once
     * it reaches STATE_HIDDEN, and that second call closes the window. ON_DESTROY is sent on each
     * call, which cancels any running lifecycleScope search.
     */
    override fun dismiss() {
        if (bottomSheetBehavior != null && bottomSheetBehavior?.state == STATE_HIDDEN) {
            super.dismiss()
        } else {
            bottomSheetBehavior?.isHideable = true
            bottomSheetBehavior?.state = STATE_HIDDEN
        }
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    }

    override val lifecycle: Lifecycle
        get() = lifecycleRegistry

    override fun onQueryTextSubmit(query: String?): Boolean {
        return this.searchList(query)
    }

    override fun onQueryTextChange(newText: String?): Boolean {
        return this.searchList(newText)
    }

    /**
     * Both query callbacks use this. A blank or null query shows the full current list again.
     */
    private fun searchList(query: String?): Boolean {
        if (query.isNullOrBlank()) {
            selectAdapter.changeData(data)
            return true
        }
        // The kind of list is chosen from its first element, so an empty list is treated as
        // neither kind and ends up with no rows.
        val remoteSearch = searchQueryListener != null && data.firstOrNull() is Form.Input.Option
        val updatedList = when {
            data.firstOrNull() is TimeZone -> {
                (data as List<TimeZone>).filter {
                    it.label.contains(query, ignoreCase = true)
                }
            }

            // With a listener, any earlier search job is cancelled and a new one started. The
            // local label filter is still shown at once. When the remote result arrives, it
            // replaces data and is shown filtered by the same query.
            data.firstOrNull() is Form.Input.Option -> {
                searchQueryListener?.let { listener ->
                    searchJob?.cancel()
                    searchJob = lifecycleScope.launch {
                        searchView?.showSearchProgress = true
                        val result = listener.onQuery(query)
                        if (result != null) {
                            (result.options as List<DataType>?)?.let { list ->
                                data = list
                                selectAdapter.changeData(
                                    data.filter { option ->
                                        (option as Form.Input.Option).label.contains(query, ignoreCase = true)
                                    },
                                )
                            }
                        }
                        searchView?.showSearchProgress = false
                    }
                }
                (data as List<Form.Input.Option>).filter {
                    it.label.contains(query, ignoreCase = true)
                }
            }

            else -> {
                // Lists of any other type show no rows while a query is active.
                emptyList<String>()
            }
        }
        // Local-only searches stop any search still running from before and clear the progress
        // indicator.
        if (!remoteSearch) {
            searchJob?.cancel()
            searchView?.showSearchProgress = false
        }
        selectAdapter.changeData(updatedList as List<DataType>)
        return true
    }

    override fun onMenuItemActionExpand(item: MenuItem): Boolean {
        return true
    }

    /**
     * Closing search shows the whole list again, including a list that a remote search put in
     * place of the original one.
     */
    override fun onMenuItemActionCollapse(item: MenuItem): Boolean {
        selectAdapter.changeData(data)
        return true
    }
}
