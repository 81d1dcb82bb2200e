/*
 * Hosts the WhatsApp templates screen as a Compose view inside a fragment and adds a search field
 * to the app bar. The first time a view is created, it reads the app ID from the arguments, starts
 * both template fetches and collects `showSearch` to turn the options menu on or off. Typing in
 * the search field passes each change to `searchTemplates`. The companion flag `isFragmentAdded`
 * limits that setup to one run per instance; `onDestroy` and a new activity intent clear it, and a
 * new intent also clears the view model's shared placeholder and bitmap state.
 */
package com.zoho.salesiq.presentation.whatsappTemplate

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.appcompat.widget.SearchView
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.core.util.Consumer
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.findNavController
import com.zoho.salesiq.R
import com.zoho.salesiq.presentation.whatsappTemplate.viewModel.WhatsappTemplatesViewModel
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import unnamed.ThemeManager
import unnamed.WhatsappTemplatesContent
import unnamed.AppUtils.isDarkTheme
import com.zoho.salesiq.presentation.common.composables.SalesIQTheme
import com.zoho.salesiq.util.AppearancesUtil
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class WhatsappTemplatesFragment : Hilt_WhatsappTemplatesFragment(), SearchView.OnQueryTextListener {

    /**
     * Search menu item set in `onCreateOptionsMenu`; null until the menu has been built.
     */
    var item: MenuItem? = null

    private val viewModel by viewModels<WhatsappTemplatesViewModel>()

    /**
     * Clearing the flag here makes the next `onViewCreated` fetch templates again instead of
     * reusing the old state.
     */
    private val newIntentListener = Consumer<Intent> {
        isFragmentAdded = false
        WhatsappTemplatesViewModel.updatedMessagePlaceholders.clear()
        WhatsappTemplatesViewModel.bitmapSourceFromMediaInfo = null
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Reset the shared template state when the activity receives a new intent
        activity?.addOnNewIntentListener(newIntentListener)
        // The companion flag outlives view recreation, so the fetches and the collector are not
        // started twice. The collector runs in the fragment's scope rather than the view's, so it
        // keeps running when only the view is recreated.
        if (!isFragmentAdded) {
            isFragmentAdded = true
            // Null when there are no arguments; a missing key gives 0.
            viewModel.appID = arguments?.getLong("app_id")
            viewModel.getWhatsappTemplates(true)
            viewModel.getRemoteTemplates(true)
            lifecycleScope.launch {
                viewModel.showSearch.collectLatest {
                    // Each emission turns the options menu on or off, so the search item shows
                    // only while the value is true.
                    setHasOptionsMenu(it)
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        val view = ComposeView(inflater.context)
        view.setContent {
            // Theme mode and font type are passed as true only when their stored value equals 1.
            SalesIQTheme(
                AppearancesUtil.getThemeColorPref(),
                AppearancesUtil.getThemeMode() == 1,
                AppearancesUtil.getFontType() == 1,
                content = {
                    LocalSoftwareKeyboardController.current?.hide()
                    WhatsappTemplatesContent(
                        viewModel,
                        arguments,
                        view.findNavController(),
                    ) { }
                },
            )
        }
        return view
    }

    override fun onDestroyView() {
        // Matches the add in `onViewCreated`, so recreated views don't stack duplicate listeners.
        activity?.removeOnNewIntentListener(newIntentListener)
        super.onDestroyView()
    }

    override fun onDestroy() {
        super.onDestroy()
        isFragmentAdded = false
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        // Clears any earlier items so that inflating again doesn't add a second search item.
        menu.clear()
        inflater.inflate(R.menu.menu_search, menu)
        item = menu.findItem(R.id.search)?.apply {
            isVisible = true
        }
        if (mainActivity != null) {
            val searchView = item?.actionView as SearchView?
            searchView?.setOnQueryTextListener(this)
            
            // Setup the close button (X) to clear the search
            val searchCloseButton = searchView?.findViewById<ImageView>(R.id.search_close_btn)
            // `setQuery` triggers `onQueryTextChange`, which sets `loadListToTop` to false, so the
            // assignment after it leaves the value true.
            searchCloseButton?.setOnClickListener {
                // Clear the search query
                searchView?.setQuery("", false)
                viewModel.loadListToTop = true
            }
        }
        // Menu icons are tinted white on a dark theme and black otherwise.
        val isDark = isDarkTheme()
        if (isDark) {
            ThemeManager.setMenuItemsColor(menu, Color.WHITE)
        } else {
            ThemeManager.setMenuItemsColor(menu, Color.BLACK)
        }
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onResume() {
        super.onResume()
        setAppBarTitle(getString(R.string.whatsapp_templates))
        setAppBarSubTitle(null)
    }

    override fun onQueryTextSubmit(query: String?): Boolean {
        // The list already filters on each keystroke, so submitting only consumes the event.
        return true
    }

    override fun onQueryTextChange(newText: String?): Boolean {
        // A null text is ignored; an empty string still triggers a search.
        newText?.let {
            viewModel.loadListToTop = false
            viewModel.searchTemplates(it)
        }
        return false
    }

    companion object {
        /**
         * Shared by all instances of this fragment.
         */
        var isFragmentAdded = false
    }
}
