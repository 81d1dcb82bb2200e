/*
 * Hosts the conversation widgets view and adds a search action to it. onCreateView inflates the
 * binding. onViewCreated then requests the options menu, and onCreateOptionsMenu wires the hidden
 * search item to that binding. Query text from the SearchView goes to binding.widgetsView.
 * Expanding or collapsing the search action shows or hides binding.searchResultsView. A
 * restoredFromBackStack flag tracks whether the fragment has been paused or lost its view, and
 * onDestroy passes the field-initialised coroutineScope to rv3.b.
 */
package com.zoho.salesiq.presentation.conversations.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.SearchView
import com.zoho.salesiq.BaseFragment
import com.zoho.salesiq.R
import com.zoho.salesiq.databinding.FragmentConversationwidgetsBinding
import unnamed.ai4
import unnamed.ama
import unnamed.c80
import unnamed.jaa
import unnamed.qv3
import unnamed.rv3
import unnamed.tmd
import unnamed.zcd

class ConversationWidgetsFragment : BaseFragment(), tmd {

    lateinit var binding: FragmentConversationwidgetsBinding
    val coroutineScope: qv3 = rv3.a(ai4.b)
    /**
     * The lambda hands ama the arguments bundle and throws IllegalStateException when the fragment
     * has none, so reading args on a fragment without arguments fails.
     */
    private val argsDelegate: ama<ConversationWidgetsFragmentArgs> = ama(ConversationWidgetsFragmentArgs::class) { arguments ?: throw IllegalStateException("Fragment $this has null arguments") }
    val args: ConversationWidgetsFragmentArgs
        get() = argsDelegate.value

    var searchMenuItem: MenuItem? = null
    /**
     * Starts false on each onCreate and becomes true after onPause or onDestroyView, so true means
     * this instance has already been paused or had its view torn down.
     */
    var restoredFromBackStack = false
    override fun onCreate(savedInstanceState: Bundle?) {
        restoredFromBackStack = false
        super.onCreate(savedInstanceState)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.menu_search, menu)
        searchMenuItem = menu.findItem(R.id.search)
        // The item starts hidden, and nothing in this class makes it visible again.
        searchMenuItem!!.isVisible = false
        (searchMenuItem!!.actionView as SearchView).setOnQueryTextListener(binding.widgetsView)
        (searchMenuItem!!.actionView as SearchView).setOnQueryTextFocusChangeListener { _, _ -> }
        // Shows the results view only while the search action is expanded. Returning true in both
        // callbacks lets the expand or collapse go ahead.
        searchMenuItem!!.setOnActionExpandListener(object : MenuItem.OnActionExpandListener {
            override fun onMenuItemActionExpand(item: MenuItem): Boolean {
                binding.searchResultsView.setVisibility(View.VISIBLE)
                return true
            }

            override fun onMenuItemActionCollapse(item: MenuItem): Boolean {
                binding.searchResultsView.setVisibility(View.GONE)
                return true
            }
        })
        // Tints every item in the menu with the theme's primary text colour. requireContext throws
        // if the fragment is not attached.
        c80.a.setMenuItemsColor(menu, zcd.o(requireContext(), R.attr.textColorPrimary))
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        // Inflate the layout for this fragment
        binding = FragmentConversationwidgetsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroy() {
        // This runs in onDestroy rather than onDestroyView, so the scope created at field init
        // outlives view recreation and ends only with the fragment.
        rv3.b(coroutineScope, null)
        super.onDestroy()
    }

    override fun onDestroyView() {
        restoredFromBackStack = true
        super.onDestroyView()
    }

    override fun onPause() {
        restoredFromBackStack = true
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        // Clears any click handler on the main activity's toolbar on every resume. The null-safe
        // calls skip this when there is no main activity or toolbar.
        getMainActivity()?.toolBar?.setOnClickListener(null)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        jaa.c("Conversation Widgets")
        // The menu is requested only after onCreateView, so binding is initialised by the time
        // onCreateOptionsMenu reads binding.widgetsView.
        setHasOptionsMenu(true)
    }

    /**
     * Submit is reported as handled, while text changes return false and leave default handling in
     * place.
     */
    override fun onQueryTextSubmit(query: String?): Boolean {
        return true
    }

    override fun onQueryTextChange(newText: String?): Boolean {
        return false
    }
}
