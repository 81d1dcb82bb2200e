package com.zoho.salesiq

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.viewModels
import androidx.annotation.DrawableRes
import androidx.appcompat.widget.Toolbar
import androidx.drawerlayout.widget.DrawerLayout
import androidx.fragment.app.Fragment
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.withStarted
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.NavController
import androidx.navigation.NavOptions
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.zoho.salesiq.databinding.CustomToolbarTitleBinding
import com.zoho.salesiq.domain.conversations.entities.DrawerItem
import com.zoho.salesiq.domain.reports.entities.ReportsType
import com.zoho.salesiq.presentation.common.viewmodel.SiqViewModelFactory
import com.zoho.salesiq.presentation.conversations.fragments.ConversationsFragment
import com.zoho.salesiq.presentation.conversations.fragments.ConversationsFragmentArgs
import com.zoho.salesiq.presentation.mainActivity.composables.DrawerHeaderDpState
import com.zoho.salesiq.presentation.mainActivity.composables.DrawerStatusState
import com.zoho.salesiq.presentation.mainActivity.composables.setupDrawerStatusSection
import com.zoho.salesiq.presentation.mainActivity.viewmodel.MainViewModel
import com.zoho.salesiq.util.SalesIQCache
import com.zoho.salesiq.util.SalesIQUtil
import com.zoho.salesiq.util.ShortcutUtil
import com.zoho.salesiq.data.rolesandpermissions.entities.PermissionsCategory
import com.zoho.salesiqembed.ZohoSalesIQ
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import unnamed.AppUtils
import unnamed.CallStateHolder
import unnamed.CallState2
import unnamed.MdmPortalManager
import unnamed.DrawerListAdapter
import unnamed.MainActivityCallbacks
import unnamed.MainActivityCallbacksImpl
import com.zoho.salesiq.data.rolesandpermissions.datasources.local.PermissionsUtil
import unnamed.PexConnectionManager
import unnamed.PortalListAdapter

/**
 * The launcher screen and host of the main navigation graph. It holds the app bar, the drawer with
 * the operator's status, the portal list and the screens list, and routes the extras of the
 * launcher shortcuts, app links and notification taps to the nav host.
 */
class MainActivity : Hilt_MainActivity() {

    /**
     * Filled by MainActivity_MembersInjector by direct field assignment, so it stays a public
     * lateinit property.
     */
    lateinit var siqViewModelFactory: SiqViewModelFactory

    /** The app's "SALESIQRECEIVER" broadcasts (status, portal, badges, ...) reach the screen through BroadcastActionHandler. */
    private val salesIQReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            lifecycleScope.launch { BroadcastActionHandler(intent, this@MainActivity).handle() }
        }
    }

    val mainViewModel: MainViewModel by viewModels { siqViewModelFactory }

    lateinit var navController: NavController

    /** The start destination the navigation pops up to; NavigationSetup keeps it in step. */
    var navigationPopUpId: Int = 0

    val appScope = SalesIQApplication.applicationScope

    @JvmField
    var mToolBar: Toolbar? = null

    val toolBar: Toolbar?
        get() = mToolBar

    private var batchIcon: View? = null

    private var bannerNetworkView: View? = null

    private lateinit var customToolbarBinding: CustomToolbarTitleBinding

    lateinit var mDrawerLayout: DrawerLayout

    var mDrawerToggle: MainDrawerListener? = null

    /** Runs once the drawer has closed; opening the drawer again discards it. */
    var pendingDrawerAction: (() -> Unit)? = null

    /** Set when the drawer header is tapped, so the profile opens after the drawer closes. */
    var open_user_profile = false

    val DRAWER = 1

    val PORTAL = 2

    /** Which list the drawer shows: DRAWER or PORTAL. */
    var currentview = DRAWER

    lateinit var drawerListAdapter: DrawerListAdapter

    lateinit var portalAdapter: PortalListAdapter

    lateinit var drawerLayoutManager: LinearLayoutManager

    internal val drawerStatusState = DrawerStatusState(0)

    val drawerHeaderDpState = DrawerHeaderDpState()

    var nameTextView: TextView? = null

    lateinit var portalTextView: TextView

    lateinit var currentPortalView: View

    lateinit var portalView: View

    lateinit var dropdown: ImageView

    var portal_separator: View? = null

    private lateinit var drawerList: RecyclerView

    @JvmField
    var liveToggleButtonsView: LinearLayout? = null

    @JvmField
    var listButton: View? = null

    @JvmField
    var listIcon: ImageView? = null

    @JvmField
    var ringButton: View? = null

    @JvmField
    var ringIcon: ImageView? = null

    private var fab: FloatingActionButton? = null

    /** Status code of the operator: 1 available, 3 busy. */
    var currentStatus = 0

    /** Portal to switch to once the real-time connection is up again. */
    var screenname: String? = null

    var doswitchafterconnection = false

    var doopenafterswitch = false

    /** Visitor id carried by an app link; 0 when the launch came from elsewhere. */
    var applinkingVisitorId = 0L

    var ischatavailableinlocal = false

    var waitForApiCall = false

    /** The fragment now shown by the nav host, if it is one of the app's screens. */
    val currentDestinationFragment: BaseFragment?
        get() {
            val host = supportFragmentManager.findFragmentById(navHostFragmentId) ?: return null
            return host.childFragmentManager.primaryNavigationFragment as? BaseFragment
        }

    override fun getNavHostFragmentId(): Int {
        return R.id.nav_host_fragment
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        bindVersionControlViews()

        mToolBar = findViewById(R.id.toolbar)
        batchIcon = findViewById(R.id.batch_icon)
        bannerNetworkView = findViewById(R.id.banner_network_view)
        setSupportActionBar(mToolBar)
        customToolbarBinding = CustomToolbarTitleBinding.inflate(layoutInflater, mToolBar, false)
        mToolBar!!.addView(customToolbarBinding.root)
        supportActionBar?.setDisplayShowTitleEnabled(false)

        mDrawerLayout = findViewById(R.id.drawer_layout)
        mDrawerToggle = MainDrawerListener(this, mDrawerLayout)
        mDrawerLayout.addDrawerListener(mDrawerToggle!!)

        nameTextView = findViewById(R.id.drawer_name)
        portalTextView = findViewById(R.id.portal_name)
        currentPortalView = findViewById(R.id.current_portal_view)
        portalView = findViewById(R.id.portal_view)
        dropdown = findViewById(R.id.dropdown)
        portal_separator = findViewById(R.id.portal_separator)
        liveToggleButtonsView = findViewById(R.id.live_toggle_buttons)
        listButton = findViewById(R.id.list_button)
        listIcon = findViewById(R.id.list_icon)
        ringButton = findViewById(R.id.ring_button)
        ringIcon = findViewById(R.id.ring_icon)
        fab = findViewById(R.id.fab)

        drawerLayoutManager = LinearLayoutManager(this)
        drawerListAdapter = DrawerListAdapter()
        drawerListAdapter.activity = this
        drawerListAdapter.items = drawerItems()
        drawerList = findViewById(R.id.drawer_list)
        drawerList.layoutManager = drawerLayoutManager
        drawerList.adapter = drawerListAdapter

        portalAdapter = PortalListAdapter()
        portalAdapter.activity = this
        val portalList = findViewById<RecyclerView>(R.id.portal_list)
        portalList.layoutManager = LinearLayoutManager(this)
        portalList.adapter = portalAdapter

        val host = supportFragmentManager.findFragmentById(navHostFragmentId) as NavHostFragment
        navController = host.navController

        LocalBroadcastManager.getInstance(this).registerReceiver(salesIQReceiver, IntentFilter("SALESIQRECEIVER"))
        mainActivityCallBacks = MainActivityCallbacksImpl(this)
        // The sign-in screen reads it: a user found signed in while the app is open goes back up.
        SalesIQCache.getInstance().appopen = true
        // Signed in, the launcher shortcuts are set; signing out removes them (ApiUtil.initLogout).
        if (SalesIQApplication.getAppContext().iamoAuthSDKInstance?.isUserSignedIn == true) ShortcutUtil.setShortCuts()
        setDrawerHeader()
        // The status rows under the drawer header: the header tap opens or closes them, a row sets its status.
        setupDrawerStatusSection(findViewById(R.id.drawer_status), drawerStatusState,
            { drawerStatusState.expanded.value = !drawerStatusState.expanded.value }) { changeStatus(STATUS_CODES[it]) }
        refreshStatusLayout()
        // The graph, its start destination and the drawer items follow the operator's role, so
        // they are set once the roles and permissions are synced.
        lifecycleScope.launch {
            NavigationSetup(this@MainActivity, false).invoke(this)
            // The launch's extras (shortcut, app link, notification tap) route once the graph is set,
            // on the first creation only: a recreated screen keeps the screens it restores.
            if (savedInstanceState == null) withStarted { handleIntent(intent) }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        LocalBroadcastManager.getInstance(this).unregisterReceiver(salesIQReceiver)
        if ((mainActivityCallBacks as MainActivityCallbacksImpl?)?.activity === this) {
            mainActivityCallBacks = null
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        setIntent(intent)
        handleIntent(intent)
    }

    /**
     * Launcher shortcuts carry "pos" (a drawer item value), app links carry "data", and
     * notification taps carry the chat: a visitor chat's conversation id as "cuid", an operator
     * chat's "chid" (with "type" 2 and "name", as the operators list opens it), the message board "type" 3.
     */
    private fun handleIntent(intent: Intent?) {
        val extras = intent?.extras ?: return
        // The set-status shortcut ("changestatus") asks for the status rows, which the drawer holds; its "pos" (10) is
        // the notifications screen in DrawerItem. The new-chat shortcut ("newchat", pos 8: operator chats) asks for a new chat.
        if (extras.getBoolean("changestatus")) {
            mDrawerLayout.openDrawer(android.view.Gravity.START)
            drawerStatusState.expanded.value = true
        } else if (extras.containsKey("pos")) {
            DrawerItem.fromValue(extras.getInt("pos"))?.let { selectDrawerItem(this, it) }
        }
        if (extras.getBoolean("newchat")) navigateIfNotShowing(R.id.startUserChatFragment)
        // A message board notification ("type" 3) carries no chat id: it opens the board as the drawer's row does.
        if (extras.getInt("type") == 3) selectDrawerItem(this, DrawerItem.MessageBoard)
        if (extras.containsKey("cuid") || extras.containsKey("chid")) {
            val args = Bundle(extras)
            navigateIfNotShowing(R.id.chatTranscriptFragment, args)
        }
        extras.get("data")?.toString()?.let { data ->
            applinkingVisitorId = data.substringAfterLast('/').toLongOrNull() ?: 0L
            waitForApiCall = applinkingVisitorId != 0L
        }
    }

    /** The drawer's screens, limited to those the operator's role allows. */
    private fun drawerItems(): MutableList<DrawerItem> {
        val permissions = PermissionsUtil
        val tracking = permissions.isCategoryEnabled(PermissionsCategory.TRACKING)
        val conversations = permissions.isCategoryEnabled(PermissionsCategory.CONVERSATION)
        return DrawerItem.entries.filter {
            when (it) {
                DrawerItem.Online, DrawerItem.History -> tracking
                DrawerItem.Active, DrawerItem.Missed, DrawerItem.Reopened, DrawerItem.Closed,
                DrawerItem.Monitored, DrawerItem.ChatsInQueue -> conversations
                DrawerItem.AllChats -> !conversations
                else -> true
            }
        }.toMutableList()
    }

    /**
     * Runs action each time this activity reaches STARTED, on the main thread.
     */
    fun runWhenStarted(action: () -> Any?) {
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                action()
            }
        }
    }

    /**
     * Once the graph is set: signed out, or the accounts library not set up yet, the sign-in screen goes over the
     * start screen. A sign-in recreates this screen once the operator is synced: the sign-in screen it restores checked
     * for the user before the graph was set, so it goes back up here.
     */
    fun showSignInIfSignedOut() {
        if (SalesIQApplication.getAppContext().iamoAuthSDKInstance?.isUserSignedIn != true) {
            navigateIfNotShowing(R.id.loginFragment)
        } else if (MdmPortalManager.usersSynced && navController.currentDestination?.id == R.id.loginFragment) {
            navController.navigateUp()
        }
    }

    fun isTopLevelDestination(): Boolean {
        return navController.currentDestination?.id == navigationPopUpId
    }

    fun isInBackStack(destinationId: Int): Boolean {
        return try {
            navController.getBackStackEntry(destinationId)
            true
        } catch (e: IllegalArgumentException) {
            false
        }
    }

    /** Navigates unless destinationId is already the screen on top. */
    @JvmOverloads
    fun navigateIfNotShowing(destinationId: Int, args: Bundle? = null, navOptions: NavOptions? = null) {
        if (navController.currentDestination?.id != destinationId) {
            navController.navigate(destinationId, args, navOptions)
        }
    }

    /** Shows the drawer toggle on top-level screens and the back arrow elsewhere. */
    fun setNavigation(showDrawerToggle: Boolean) {
        mDrawerToggle?.isDrawerIndicatorEnabled = showDrawerToggle
        supportActionBar?.setDisplayHomeAsUpEnabled(!showDrawerToggle)
        mDrawerLayout.setDrawerLockMode(
            if (showDrawerToggle) DrawerLayout.LOCK_MODE_UNLOCKED else DrawerLayout.LOCK_MODE_LOCKED_CLOSED
        )
    }

    /** Opens the drawer item at position in the drawer list. */
    fun selectItem(position: Int, args: Bundle?) {
        val item = drawerListAdapter.items.getOrNull(position) as DrawerItem? ?: return
        selectDrawerItem(this, item)
    }

    @JvmOverloads
    fun refreshNavigationDrawer(refreshItems: Boolean = true, closeDrawer: Boolean = false) {
        if (refreshItems) {
            drawerListAdapter.items = drawerItems()
        }
        drawerListAdapter.notifyDataSetChanged()
        portalAdapter.notifyDataSetChanged()
        if (closeDrawer) {
            mDrawerLayout.closeDrawers()
        }
    }

    /** Writes the operator's name and current portal into the drawer header. */
    fun setDrawerHeader() {
        nameTextView?.text = AppUtils.getLoggedInDisplayName()
        val portalName = AppUtils.getDefaultPortalScreenName()
        if (!portalName.isNullOrEmpty()) {
            portalTextView.text = portalName.substring(0, 1).uppercase() + portalName.substring(1)
        }
        setUserDp()
    }

    /** Shows the cached photo of the signed-in operator, if one is on disk. */
    fun setUserDp() {
        val dir = externalCacheDir ?: cacheDir
        val file = File(dir, AppUtils.getLoggedInUserId().toString())
        drawerHeaderDpState.dpImage.value = if (file.exists()) file else null
    }

    /** Shows the operator's status as stored (a status pushed by the server is stored first). */
    fun refreshStatusLayout() {
        setStatusLayout(SalesIQUtil.getUserScode(SalesIQUtil.getCurrentPortalUserID()))
    }

    fun setStatusLayout(statusCode: Int) {
        currentStatus = statusCode
        // The drawer's rows are by position: online, away, busy.
        drawerStatusState.currentPosition.intValue = STATUS_CODES.indexOf(statusCode).coerceAtLeast(0)
    }

    /** Sets the operator's status on the server and in the drawer. */
    fun changeStatus(statusCode: Int) {
        drawerStatusState.loadingState.value = true
        lifecycleScope.launch {
            val result = mainViewModel.setStatus(statusCode.toString())
            drawerStatusState.loadingState.value = false
            if (result.isSuccess) {
                setStatusLayout(statusCode)
            }
        }
    }

    fun onPortalChange(extras: Bundle) {
        setDrawerHeader()
        refreshNavigationDrawer()
    }

    fun onBadgeChange() {
        drawerListAdapter.notifyDataSetChanged()
    }

    /** This app version may no longer be used: the force-update prompt is shown. */
    fun onAppDeprecated() {
        showUpdateAlert(1)
    }

    /**
     * Switches to another portal, reconnecting the real-time channel for it. Nothing is switched
     * while a call is going on.
     */
    fun checkOngoingCallAndSwitchPortal(screenName: String?, portalId: Long) {
        if (screenName == null || CallStateHolder.getCallState() != CallState2.NONE) return
        AppUtils.setDefaultPortal(portalId, screenName)
        PexConnectionManager.getInstance().connectUsingStoredInsid()
        recreate()
    }

    /** Opens the visitor of an app link, in the visitor history or as a chat. */
    fun openUrlAction(isHistory: Boolean) {
        waitForApiCall = false
        val args = Bundle().apply { putLong("visitorId", applinkingVisitorId) }
        if (isHistory) {
            navigateIfNotShowing(R.id.visitorHistoryFragmentV2, args)
        } else {
            navigateIfNotShowing(R.id.conversationsFragment, args)
        }
    }

    /** Swaps the drawer between the screens list and the portal list. */
    fun showView(view: Int) {
        currentview = view
        drawerList.visibility = if (view == DRAWER) View.VISIBLE else View.GONE
        portalView.visibility = if (view == PORTAL) View.VISIBLE else View.GONE
        dropdown.animate().rotation(if (view == PORTAL) 180f else 0f).start()
    }

    fun fastCollapse(view: View) {
        view.visibility = View.GONE
    }

    fun setAppBarTitle(title: CharSequence?) {
        customToolbarBinding.customTitleTextView.text = title
    }

    fun setAppBarSubTitle(subTitle: CharSequence?) {
        customToolbarBinding.customSubtitleTextView.text = subTitle
        customToolbarBinding.customSubtitleTextView.visibility =
            if (subTitle.isNullOrEmpty()) View.GONE else View.VISIBLE
    }

    fun clearAppBarTrailingIcons() {
        customToolbarBinding.toolbarTrailingIconPrimary.visibility = View.GONE
        customToolbarBinding.toolbarTrailingIconSecondary.visibility = View.GONE
    }

    fun setAppBarSecondaryTrailingIcon(
        @DrawableRes iconRes: Int,
        contentDescription: String?,
        onClickListener: View.OnClickListener?
    ) {
        customToolbarBinding.toolbarTrailingIconSecondary.apply {
            setImageResource(iconRes)
            this.contentDescription = contentDescription
            setOnClickListener(onClickListener)
            visibility = View.VISIBLE
        }
    }

    fun setAppBarPrimaryTrailingIcon(
        @DrawableRes iconRes: Int,
        contentDescription: String?,
        onClickListener: View.OnClickListener?
    ) {
        customToolbarBinding.toolbarTrailingIconPrimary.apply {
            setImageResource(iconRes)
            this.contentDescription = contentDescription
            setOnClickListener(onClickListener)
            visibility = View.VISIBLE
        }
    }

    fun getCustomToolbarLayout(): View {
        return customToolbarBinding.root
    }

    fun showBatchIcon(show: Boolean) {
        batchIcon?.visibility = if (show) View.VISIBLE else View.GONE
    }

    fun showFab() {
        fab?.show()
    }

    fun hideFab() {
        fab?.hide()
    }

    /** A theme change takes effect by recreating the screen with the new theme. */
    fun onThemeChange() {
        recreate()
    }

    /** The update prompt's views, which BaseActivity's update alerts show (as PassLockActivity binds them). */
    private fun bindVersionControlViews() {
        ignoreLayout = findViewById(R.id.ignore)
        remindMeLaterLayout = findViewById(R.id.remidme_later)
        updateNowLayout = findViewById(R.id.update_now)
        versionControlParent = findViewById(R.id.version_control_parent)
        versionControlGroup = findViewById(R.id.version_control_group)
        versionControlHeading = findViewById(R.id.version_control_heading)
        versionControlDescription = findViewById(R.id.version_control_description)
        ignoreText = findViewById(R.id.ignore_text)
        updateNowText = findViewById(R.id.update_now_text)
        remindMeLaterButtonText = findViewById(R.id.remindmelaterbuttontext)
    }

    override fun onUpdateUiHide() {
    }

    override fun showUpdateAlert(type: Int) {
        when (type) {
            1 -> showForceUpdateUi()
            2 -> showOptionalUpdateUi()
            3 -> showRemindingUpdateUi()
        }
    }

    /** The connection banner of the tool bar follows the network state. */
    override fun networkChange(isConnected: Boolean) {
        bannerNetworkView?.visibility = if (isConnected) View.GONE else View.VISIBLE
        val screenName = screenname
        if (isConnected && doswitchafterconnection && screenName != null) {
            appScope.launch(Dispatchers.Main) {
                checkOngoingCallAndSwitchPortal(screenName, AppUtils.getPortalIdByScreenName(screenName))
                doswitchafterconnection = false
                doopenafterswitch = true
            }
        }
    }

    override fun onBackPressed() {
        if (mDrawerLayout.isDrawerOpen(android.view.Gravity.START)) {
            mDrawerLayout.closeDrawers()
            return
        }
        if (currentDestinationFragment?.onBackPressed() == true) {
            return
        }
        super.onBackPressed()
    }

    companion object {
        /** Status codes of the drawer's rows, by position (DrawerStatusSection). */
        private val STATUS_CODES = intArrayOf(1, 3, 7)

        /** Set while a status change waits for the real-time connection. */
        @JvmStatic
        var changeStatus = false

        private var position: DrawerItem = DrawerItem.Active

        private var mainActivityCallBacks: MainActivityCallbacks? = null

        /** The drawer item now selected. */
        @JvmStatic
        val currentPosition: DrawerItem
            get() = position

        @JvmStatic
        fun setCurrentPosition(item: DrawerItem) {
            position = item
        }

        @JvmStatic
        fun getMainActivityCallBacks(): MainActivityCallbacks? {
            return mainActivityCallBacks
        }

        /** Opens the screen of a drawer item and marks it selected. */
        @JvmStatic
        fun selectDrawerItem(activity: MainActivity, item: DrawerItem) {
            activity.drawerListAdapter.setSelectedItem(item)
            onNavDrawerItemChosen(activity, null, item)
        }

        /**
         * A tap on a drawer row (the drawer adapter marks the row itself): opens the item's
         * screen and closes the drawer.
         */
        @JvmStatic
        fun onNavDrawerItemChosen(activity: MainActivity, view: View?, item: DrawerItem) {
            setCurrentPosition(item)
            val options = NavOptions.Builder().setPopUpTo(activity.navigationPopUpId, false).build()
            when (item) {
                DrawerItem.Online -> activity.navigateIfNotShowing(R.id.liveVisitorsRings, null, options)
                DrawerItem.History -> activity.navigateIfNotShowing(R.id.visitorHistoryFragmentV2, null, options)
                DrawerItem.Settings -> activity.navigateIfNotShowing(R.id.settingsFragment, null, options)
                DrawerItem.ResolveNotifications ->
                    activity.navigateIfNotShowing(R.id.resolveNotificationsFragment, null, options)
                DrawerItem.BrandReports, DrawerItem.OperatorReports, DrawerItem.LiveInsights -> {
                    val args = Bundle().apply { putString("report_type", ReportsType.valueOf(item.name).value) }
                    activity.navController.navigate(R.id.reportFragment, args, options)
                }
                DrawerItem.OperatorChats -> activity.navigateIfNotShowing(R.id.userChatFragment, null, options)
                DrawerItem.Operators -> activity.navigateIfNotShowing(R.id.startUserChatFragment, null, options)
                // The message board: the chat screen on the board's chat (type 3), whose id the portal's join keeps,
                // named as the board's push names it.
                DrawerItem.MessageBoard -> activity.navController.navigate(R.id.chatTranscriptFragment, Bundle().apply {
                    putInt("type", 3); putString("chid", SalesIQApplication.getSharedPref().getString("msgboardid", ""))
                    putString("name", activity.getString(R.string.chat_title_msgboard))
                }, options)
                DrawerItem.HelpAndSupport -> ZohoSalesIQ.Chat.show()
                else -> {
                    val status = when (item) {
                        DrawerItem.Missed -> ConversationsFragment.ChatStatus.MISSED
                        DrawerItem.Reopened -> ConversationsFragment.ChatStatus.REOPENED
                        DrawerItem.Closed -> ConversationsFragment.ChatStatus.CLOSED
                        DrawerItem.Monitored -> ConversationsFragment.ChatStatus.MONITORED
                        DrawerItem.ChatsInQueue -> ConversationsFragment.ChatStatus.CHAT_QUEUE
                        DrawerItem.AllChats -> ConversationsFragment.ChatStatus.ALL_CHATS
                        else -> ConversationsFragment.ChatStatus.ACTIVE
                    }
                    val args = ConversationsFragmentArgs.Builder(status, 0L, 0L, null, null, null, null).build().toBundle()
                    activity.navController.navigate(R.id.conversationsFragment, args, options)
                }
            }
            activity.mDrawerLayout.closeDrawers()
        }
    }
}
