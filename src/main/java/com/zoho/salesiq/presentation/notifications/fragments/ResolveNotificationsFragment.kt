/*
 * Shows the screen for resolving notification issues in a fragment whose whole view is a Compose
 * tree. onCreateView records the screen for tracking, sets the app bar title and returns a
 * ComposeView. That view picks a font family, lays out a Scaffold with a top bar, and holds one
 * lazy-list item that passes the view model to ResolveNotificationScreen. onViewCreated gets the
 * view model from ViewModelProvider, and onResume sets the action bar title and calls update on it
 * each time the fragment resumes. onDestroy sends a local broadcast carrying REFRESH_NAV_DRAWER,
 * and the top bar's back arrow forwards to the activity's back handling.
 */
package com.zoho.salesiq.presentation.notifications.fragments

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material.ProvideTextStyle
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.dp
import androidx.lifecycle.ViewModelProvider
import com.zoho.salesiq.R
import com.zoho.salesiq.presentation.notifications.viewmodels.ResolveNotificationViewModel
import dagger.hilt.android.AndroidEntryPoint
import com.zoho.salesiq.presentation.widgets.composeui.attributeResource
import androidx.compose.ui.res.stringResource
import com.zoho.salesiq.presentation.common.composables.getRobotoFontFamily
import com.zoho.salesiq.presentation.notifications.composables.ResolveNotificationScreen
import unnamed.createIntentWithExtra
import unnamed.AppBarWithNavigation
import unnamed.SalesIQHelper
import unnamed.ThemeManager
import unnamed.UiUtilHelpers
import com.zoho.salesiq.presentation.common.viewmodel.SiqViewModelFactory

/**
 * The annotation and the generated Hilt_ base class let Hilt inject this fragment's fields.
 */
@AndroidEntryPoint
class ResolveNotificationsFragment : Hilt_ResolveNotificationsFragment() {

    /**
     * Filled by the dagger injector by direct field assignment, so it stays a public lateinit
     * property.
     */
    lateinit var siqViewModelFactory: SiqViewModelFactory

    /**
     * Assigned in onViewCreated. Fragments reach onResume, and the composed item is drawn, only
     * after that, so update() and the screen see it initialised.
     */
    lateinit var resolveNotificationViewModel: ResolveNotificationViewModel

    override fun onAttach(context: Context) {
        // Hilt injects fields in the generated base class's onAttach, so this super call must
        // stay.
        super.onAttach(context)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Tracking and title setting run on every view creation, including when the fragment comes
        // back from the back stack.
        SalesIQHelper.trackScreen("Resolve Notification issues")
        setAppBarTitle("Resolve Notification issues")
        setAppBarSubTitle(null)
        val composeView = ComposeView(inflater.context)
        composeView.setContent {
            renderBody()
        }
        return composeView
    }

    override fun onDestroy() {
        super.onDestroy()
        // Sent from onDestroy, so listeners for REFRESH_NAV_DRAWER hear of it only once the
        // fragment itself is destroyed, not merely when its view goes.
        val intent = createIntentWithExtra("SALESIQRECEIVER", "module", "REFRESH_NAV_DRAWER")
        UiUtilHelpers.sendLocalBroadcast(intent)
    }

    override fun onResume() {
        super.onResume()
        (activity as AppCompatActivity?)?.supportActionBar?.title = getString(R.string.res_resolve_notfication_actionbar_title)
        resolveNotificationViewModel.update()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // ViewModelProvider(this) scopes the view model to this fragment, so it outlives
        // configuration changes but not the fragment's final removal.
        resolveNotificationViewModel = ViewModelProvider(this).get(ResolveNotificationViewModel::class)
    }

    @Composable
    private fun renderBody(){
        // Font type 1 uses the app's own font family
        val fontFamily = if (ThemeManager.getFontType() == 1) getRobotoFontFamily(LocalContext.current) else FontFamily.Default
        ProvideTextStyle(TextStyle(fontFamily = fontFamily)) {
            renderScreen()
        }
    }

    @Composable
    private fun renderScreen(){
        Scaffold(
            topBar = { renderTopBar() },
            backgroundColor = attributeResource(R.attr.surface_white_1)
        ) {
            renderContent()
        }
    }

    @Composable
    private fun renderTopBar(){
        // The only action wired to the bar is the back callback, which goes through onBackClicked.
        AppBarWithNavigation(stringResource(R.string.res_resolve_notfication_actionbar_title),
            Modifier.height(0.dp), 0f) {onBackClicked()}
    }

    private fun onBackClicked() {
        // activity is null once the fragment is detached, so a click does nothing then.
        activity?.onBackPressed()
    }

    @Composable
    private fun renderContent(){
        LazyColumn {
            buildLazyList()
        }
    }

    private fun LazyListScope.buildLazyList() {
        // There is exactly one item, so the LazyColumn only supplies scrolling for the screen's
        // content.
        item {
            renderResolveItem()
        }
    }

    @Composable
    private fun renderResolveItem(){
        // The screen gets the same fontType == 1 check that picks the font family in renderBody.
        ResolveNotificationScreen(model = resolveNotificationViewModel, useAppFont = ThemeManager.getFontType() == 1)
    }

}
