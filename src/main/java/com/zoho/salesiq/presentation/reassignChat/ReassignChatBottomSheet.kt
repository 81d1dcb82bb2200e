/*
 * Shows a full-height bottom sheet dialog for reassigning a conversation: it lists departments
 * first, then the operators of the chosen department, then asks for confirmation before the view
 * model carries out the reassignment. onCreateView copies the launch arguments into the view
 * model, and the composed UI reads and writes view-model fields for navigation, search, scroll
 * position and selection. setupBottomSheet looks up the BottomSheetBehavior; its slide callback
 * feeds the offset that drives corner radius, status-bar padding and search closing, and reaching
 * the collapsed state dismisses the dialog. A companion operator sheet is opened and closed
 * through fragment results on the parent fragment manager, and a local broadcast with one action
 * both announces a finished reassign and closes this sheet.
 */
package com.zoho.salesiq.presentation.reassignChat

import android.app.Dialog
import android.content.BroadcastReceiver
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.IntentFilter
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ChipDefaults
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.FilterChip
import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.times
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.viewModels
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.currentBackStackEntryAsState
import androidx.navigation.compose.rememberNavController
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.zoho.salesiq.R
import com.zoho.salesiq.SalesIQApplication
import com.zoho.salesiq.presentation.mainActivity.composables.AlertDialogBox
import com.zoho.salesiq.presentation.transferChat.CustomIconButton
import com.zoho.salesiq.presentation.transferChat.DepartmentItem
import com.zoho.salesiq.presentation.transferChat.NameFirstLetter
import com.zoho.salesiq.presentation.transferChat.NoDataAvailable
import com.zoho.salesiq.presentation.transferChat.NoMatchFoundImage
import com.zoho.salesiq.presentation.transferChat.ProfileImageWithStatus
import com.zoho.salesiq.presentation.transferChat.SearchField
import com.zoho.salesiq.presentation.transferChat.TransferChatRoutes
import com.zoho.salesiq.presentation.transferChat.TransferListState
import com.zoho.salesiq.presentation.transferChat.UserDetails
import com.zoho.salesiq.presentation.transferChat.rememberStatusBarHeight
import com.zoho.salesiq.presentation.transferChat.scrollerBubble.BubbleWithLazyColumn
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import unnamed.getCrossAppStatusMessage
import unnamed.AppUtils
import com.zoho.salesiq.util.ImageUtil
import unnamed.onScrollStateChange
import unnamed.rippleClickable
import com.zoho.salesiq.presentation.common.composables.SalesIQColors
import com.zoho.salesiq.presentation.common.composables.SalesIQText
import com.zoho.salesiq.presentation.common.composables.SalesIQTheme
import com.zoho.salesiq.presentation.common.composables.TypeScale
import com.zoho.salesiq.presentation.common.composables.Typography
import com.zoho.salesiq.util.AppearancesUtil
import androidx.compose.material.MaterialTheme
import com.zoho.salesiq.presentation.common.composables.salesIQColors

/**
 * Dialog fragment with Hilt injection. Callers should create it through newInstance so the
 * arguments read in onCreateView are present.
 */
@AndroidEntryPoint
class ReassignChatBottomSheet : Hilt_ReassignChatBottomSheet()
{
    /**
     * Holds all screen state, so the composables below stay stateless apart from a few remembered
     * flags. It is scoped to this fragment by viewModels().
     */
    val viewModel: ReassignChatViewModel by viewModels()

    /**
     * Assigned in setupBottomSheet. DepartmentLazyList, OperatorLazyList and the search button
     * read and write it, and reading it before assignment throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var behavior: BottomSheetBehavior<View>

    /**
     * Reads the colors of the current MaterialTheme, so it can only be used from composable code
     * inside the theme set up in onCreateView.
     */
    private val themeColors: SalesIQColors
        @Composable get() = MaterialTheme.salesIQColors

    /**
     * Draws two backgrounds in order: the primary surface, then an 8% alpha elevated tint on top
     * of it. Headers, app bars and item backgrounds share this tinted look.
     */
    val surfaceBackground: Modifier
        @Composable get() = Modifier
            .background(themeColors.surface.primary, RectangleShape)
            .background(themeColors.surfaces.surfaceElevated.copy(alpha = 0.08f), RectangleShape)

    //region OPERATOR SELECTION RELATED METHODS AND ELEMENTS
    fun openOperatorBottomSheet() {
        // The attender id and the two attended flags travel in the result bundle. The operator
        // sheet opened by the parent can therefore be set up without asking this fragment.
        val bundle = Bundle().apply {
            putLong("attender", viewModel.attender)
            putBoolean("attended_by_me", viewModel.isAttendedByMe)
            putBoolean("attended_by_bot", viewModel.isAttendedByBot)
        }
        // A fragment result goes to the listener registered for this key on the parent fragment
        // manager. If no listener is registered yet, the manager keeps only the latest result for
        // the key until one is set.
        parentFragmentManager.setFragmentResult("open_operator_sheet", bundle)
    }

    /**
     * Only the key carries meaning, so an empty bundle is sent. This is called when a department
     * is picked and whenever this dialog is dismissed.
     */
    private fun dismissOperatorBottomSheet() {
        parentFragmentManager.setFragmentResult("close_operator_sheet", Bundle.EMPTY)
    }
    //endregion

    override fun getTheme(): Int = R.style.SIQBottomSheetDialogStyle

    override fun onAttach(context: Context) {
        super.onAttach(context)
    }

    /**
     * The show listener runs setupBottomSheet once the dialog window and its design_bottom_sheet
     * view exist. Before that point the behavior could not be looked up.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {

        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.setOnShowListener {
            setupBottomSheet()
        }
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {

        // Fills the window behind the sheet with the scrim color.
        dialog?.window?.setBackgroundDrawableResource(R.color.scrim_color)

        // Starts loading departments. DepartmentLazyList shows the results through
        // viewModel.departmentList and reassignListState.
        viewModel.getDepartments()
        // getLong and getBoolean already return 0 and false for a missing key. The elvis defaults
        // only apply when the fragment has no arguments bundle at all.
        viewModel.conversationId = arguments?.getLong(CONVERSATION_ID) ?: 0L
        viewModel.reassignTitle = getString(R.string.siq_reassign_chat)
        viewModel.reassignAlertTitle = getString(R.string.siq_reassign_confirm_title)
        // newInstance allows a null chatId, which is stored as null and read back as null, so the
        // view model gets an empty string instead.
        viewModel.chatId = arguments?.getString(CHAT_ID) ?: ""
        viewModel.isAttendedByMe = arguments?.getBoolean(ATTENDED_BY_ME) ?: false
        viewModel.isAttendedByBot = arguments?.getBoolean(ATTENDED_BY_BOT) ?: false

        //operator sheet
        viewModel.attender = arguments?.getLong(ATTENDER) ?: 0L

        // The theme gets the stored color preference, dark mode when getThemeMode() returns 1, and
        // the alternate font when getFontType() returns 1.
        return ComposeView(inflater.context).apply {
            setContent {
                SalesIQTheme(
                    AppearancesUtil.getThemeColorPref(),
                    AppearancesUtil.getThemeMode() == 1,
                    AppearancesUtil.getFontType() == 1,
                ) {
                    MainContent()
                }
            }
        }
    }

    /**
     * Builds the sheet body: a header above a two-route NavHost, going from departments to
     * operators. The top corner radius comes from the slide offset stored by CallBack. For
     * example, offset 0 gives 16 dp, 0.5 gives 8 dp and 1 gives 0 dp.
     */
    @Composable
    private fun MainContent()
    {
        // Top corners flatten while the sheet slides up to full height
        val cornerRadius = ((1 - viewModel.bottomSheetSlideOffset) * 16).dp
        val navController = rememberNavController()
        val currentBackStackEntry by navController.currentBackStackEntryAsState()
        var showReassignAlert by remember { mutableStateOf(false) }
        val scope = rememberCoroutineScope()

        // showOperators comes from the current route, not from click handlers. A pop by the system
        // back button therefore updates the header subtitle and back arrow too.
        LaunchedEffect(currentBackStackEntry) {
            viewModel.showOperators = (
                currentBackStackEntry?.destination?.route == TransferChatRoutes.OPERATORS.value
            )
        }

        val context = LocalContext.current
        // Any local broadcast with this action closes the sheet, including the one this sheet
        // sends when a reassign completes. The receiver is tied to the composition and
        // is unregistered when it leaves, so it cannot fire after this content is gone.
        DisposableEffect(context) {
            // The receiver ignores the intent's extras, so any broadcast with this action
            // dismisses the dialog.
            val receiver = object : BroadcastReceiver() {
                override fun onReceive(context: Context?, intent: Intent?) {
                    dismiss()
                }
            }
            // Registration goes through LocalBroadcastManager, so only broadcasts sent inside this
            // process with the same action reach the receiver.
            LocalBroadcastManager.getInstance(context).registerReceiver(receiver, IntentFilter("SALESIQRECEIVER"))
            onDispose {
                LocalBroadcastManager.getInstance(context).unregisterReceiver(receiver)
            }
        }

        // The clip rounds the top corners of everything below, header included. The sheet's own
        // background is made transparent in setupBottomSheet so these corners stay visible.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .clip(RoundedCornerShape(topStart = cornerRadius, topEnd = cornerRadius))
                .background(themeColors.surface.primary, RectangleShape)
        ) {
            // The header sits outside the NavHost, so it stays in place while the routes slide
            // beneath it.
            Header(navController)
            // Forward navigation slides content toward the start edge, and pops slide it back
            // toward the end edge. The department list is the start destination.
            NavHost(
                navController,
                TransferChatRoutes.DEPARTMENT.value,
                enterTransition = {
                    slideIntoContainer(AnimatedContentTransitionScope.SlideDirection.Start)
                },
                exitTransition = {
                    slideOutOfContainer(AnimatedContentTransitionScope.SlideDirection.Start)
                },
                popEnterTransition = {
                    slideIntoContainer(AnimatedContentTransitionScope.SlideDirection.End)
                },
                popExitTransition = {
                    slideOutOfContainer(AnimatedContentTransitionScope.SlideDirection.End)
                },
            ) {
                // Picking a department closes the operator sheet, moves to the operator route and
                // selects the first chip, so every operator list opens on that chip. The close is
                // posted to the view's message queue, so it runs after the current click handling
                // finishes.
                composable(TransferChatRoutes.DEPARTMENT.value) {
                    DepartmentLazyList(
                        onDepartmentClick = {
                            view?.post { dismissOperatorBottomSheet() }
                            navController.navigate(TransferChatRoutes.OPERATORS.value)
                            viewModel.selectedChips = (
                                viewModel.getChipsValue(SalesIQApplication.getAppContext())[0]
                            )
                        }
                    )
                    // Runs each time the department destination enters composition, including
                    // after popping back from the operator route. The operator sheet is therefore
                    // reopened whenever the department list shows again.
                    LaunchedEffect(Unit) {
                        openOperatorBottomSheet()
                    }
                }

                // The operator list and the confirmation alert share this destination. The alert
                // is drawn after the list, so it appears above it.
                composable(TransferChatRoutes.OPERATORS.value) {
                    OperatorLazyList(
                        onOperatorClick = { userId: Long, name: String ->
                            viewModel.selectedOperatorId = userId
                            viewModel.selectedOperatorName = name
                            scope.launch {
                                // Only shows the alert. The reassignment itself waits for the
                                // confirm button inside ReassignChatAlert.
                                showReassignAlert = true
                            }
                        }
                    )
                    // Shows the name stored by the click above. The alert's callbacks reset
                    // showReassignAlert to false, which hides it again.
                    ReassignChatAlert(
                        operatorName = viewModel.selectedOperatorName,
                        visible = showReassignAlert,
                        onDismiss = {
                            showReassignAlert = false
                        }
                    )
                }
            }
        }
    }

    /**
     * Wide tablet screens get a capped width, and every other device gets MATCH_PARENT (-1). For
     * example, if 640 dp converts to 1280 px and 112 dp to 224 px, a 1600 px tablet gives 1376,
     * which is capped to 1280. A 1400 px tablet gives 1176, which is used as is. A phone of any
     * width gets MATCH_PARENT.
     */
    private fun calculateBottomSheetWidth(): Int {
        val screenWidth = AppUtils.getScreenWidth()
        val maxWidthPx = AppUtils.dpToPixelsInt(MAX_BOTTOM_SHEET_WIDTH_DP)
        return when {
            screenWidth >= maxWidthPx && AppUtils.isTablet() -> {
                val constrainedWidth = screenWidth - AppUtils.dpToPixelsInt(LARGE_SCREEN_MARGIN_DP)
                if (constrainedWidth > maxWidthPx) maxWidthPx else constrainedWidth
            }
            else -> ViewGroup.LayoutParams.MATCH_PARENT
        }
    }

    /**
     * Closes the search bar, hides the keyboard and resets the search key through onValueChange.
     * The lists then reload or refilter as they would for any key change.
     */
    private fun clearSearchAndHideKeyBoard(keyboardController: SoftwareKeyboardController?) {
        viewModel.expandSearch = false
        keyboardController?.hide()
        viewModel.onValueChange("")
    }

    /**
     * Adds a spacer above the app bar whose height follows the slide offset. For example, a 24 dp
     * status bar at offset 0.5 gives 12 dp, so the bar clears the status bar only as the sheet
     * reaches full height.
     */
    @Composable
    private fun Header(navController: NavHostController) {
        val topPadding = viewModel.bottomSheetSlideOffset * rememberStatusBarHeight()
        val keyboardController = LocalSoftwareKeyboardController.current

        // Close the search when the sheet is dragged down
        LaunchedEffect(viewModel.bottomSheetSlideOffset) {
            // A falling offset means the sheet is moving down. The previous value is kept in the
            // view model rather than remembered here.
            if (viewModel.bottomSheetSlideOffset < viewModel.previousSlideOffset &&
                viewModel.expandSearch
            ) {
                clearSearchAndHideKeyBoard(keyboardController)
            }
            // Saved after the comparison, so the next run compares against this offset.
            viewModel.previousSlideOffset = viewModel.bottomSheetSlideOffset
        }

        Column(Modifier.fillMaxWidth()) {
            Box(
                Modifier
                    .fillMaxWidth()
                    .height(topPadding)
                    .then(surfaceBackground)
            )
            // Box stacks its children, so while search is expanded the SearchAppBar covers the
            // AppBar instead of pushing it down.
            Box(Modifier.fillMaxWidth()) {
                // The back arrow appears only on the operator route while the sheet is expanded.
                // Otherwise the leading button closes the dialog.
                AppBar(
                    title = viewModel.reassignTitle,
                    subTitle = stringResource(if (viewModel.showOperators) R.string.transfer_to_operator else R.string.transfer_to_department),
                    isBackNavigation = viewModel.showOperators && viewModel.isExpanded,
                    onSearchClick = {
                        behavior.state = BottomSheetBehavior.STATE_EXPANDED
                        viewModel.expandSearch = true
                        keyboardController?.show()
                    },
                    onBackClick = {
                        navController.popBackStack()
                        viewModel.onBackPress()
                    }
                )
                if (viewModel.expandSearch)
                {
                    SearchAppBar(onBackClick = { clearSearchAndHideKeyBoard(keyboardController) })
                }
            }
        }
    }

    /**
     * Draws the leading close-or-back button, the title with its subtitle, and an optional search
     * button. Every click is passed to the caller except close, which dismisses the dialog
     * directly.
     */
    @Composable
    private fun AppBar(
        title: String,
        subTitle: String,
        isBackNavigation: Boolean,
        onSearchClick: () -> Unit,
        onBackClick: () -> Unit,
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(64.dp)
                .then(surfaceBackground),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            CustomIconButton(
                Modifier.size(56.dp),
                if (isBackNavigation) R.drawable.ic_action_back else R.drawable.ic_close,
                "Close",
                themeColors.text.primary,
            ) {
                if (isBackNavigation) onBackClick() else dismiss()
            }
            Column(
                modifier = Modifier
                    .weight(1f)
                    .padding(vertical = 8.dp),
                verticalArrangement = Arrangement.Center,
            ) {
                SalesIQText(
                    text = title,
                    color = themeColors.text.primary,
                    typeScale = TypeScale(Typography.Style.BODY, Typography.DisplayStyle.LARGE),
                )
                // The subtitle is hidden while a search has no results.
                if (viewModel.reassignListState != TransferListState.NoSearchResultFound) {
                    SalesIQText(
                        text = subTitle,
                        color = themeColors.text.secondary,
                        typeScale = TypeScale(Typography.Style.BODY, Typography.DisplayStyle.MEDIUM),
                    )
                }
            }
            // The view model decides when searching is offered. This composable only reflects that
            // flag.
            if (viewModel.showSearchIcon) {
                CustomIconButton(
                    Modifier.size(56.dp),
                    R.drawable.ic_search_black_24dp,
                    "Search",
                    themeColors.text.primary,
                    onSearchClick,
                )
            }
        }
    }

    /**
     * The back button is supplied by the caller and closes search. The trailing button only clears
     * the key and keeps the search field open.
     */
    @Composable
    private fun SearchAppBar(onBackClick: () -> Unit)
    {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(64.dp)
                .then(surfaceBackground),
            verticalAlignment = Alignment.CenterVertically,
        )
        {
            CustomIconButton(
                Modifier.size(56.dp),
                R.drawable.ic_action_back,
                "Back icon",
                themeColors.text.primary,
                onBackClick,
            )
            SearchField(
                Modifier.weight(1f),
                viewModel.expandSearch,
                viewModel.searchKey,
                viewModel::onValueChange,
            )
            // The clear button appears only while there is text to clear.
            if (viewModel.searchKey.isNotEmpty())
            {
                CustomIconButton(
                    Modifier.size(56.dp),
                    R.drawable.ic_close,
                    "Back icon",
                    themeColors.text.primary,
                ) {
                    viewModel.onValueChange("")
                }
            }
        }
    }

    /**
     * The list position is seeded from the index and offset saved in the view model. The
     * DisposableEffect below saves them again when this destination leaves composition, so
     * returning from the operator route restores the scroll.
     */
    @Composable
    private fun ColumnScope.DepartmentLazyList(onDepartmentClick: () -> Unit) {
        val listState = rememberLazyListState(
            viewModel.departmentListScrollIndex,
            viewModel.departmentListScrollOffset,
        )
        // derivedStateOf recomposes readers only when the boolean changes, not on every scroll
        // pixel.
        val isAtTop by remember {
            derivedStateOf {
                listState.firstVisibleItemIndex == 0 && listState.firstVisibleItemScrollOffset == 0
            }
        }
        var userScrollEnabled by remember { mutableStateOf(true) }
        // Starts at the key already present, so returning to this route with an unchanged key
        // keeps the restored position instead of jumping to the top.
        var previousSearchKey by remember { mutableStateOf(viewModel.searchKey) }
        val view = LocalView.current
        val scope = rememberCoroutineScope()

        DisposableEffect(listState) {
            onDispose {
                viewModel.departmentListScrollIndex = listState.firstVisibleItemIndex
                viewModel.departmentListScrollOffset = listState.firstVisibleItemScrollOffset
            }
        }

        // The sheet may only be dragged while the list is scrolled to the top
        behavior.isDraggable = !viewModel.isExpanded || isAtTop

        // isDraggable is reassigned on every recomposition just above. When isAtTop flips while
        // dragging is allowed, the list ignores user scroll gestures for 500 ms.
        LaunchedEffect(isAtTop) {
            if (behavior.isDraggable) {
                userScrollEnabled = false
                delay(500)
                userScrollEnabled = true
            }
        }

        // A new search key scrolls the list back to its first item, because the old position has
        // no meaning in the filtered list.
        LaunchedEffect(viewModel.searchKey) {
            if (viewModel.searchKey != previousSearchKey) {
                listState.requestScrollToItem(0)
                previousSearchKey = viewModel.searchKey
            }
        }

        // Empty and no-result states force the sheet fully open, so their messages show at full
        // height.
        LaunchedEffect(viewModel.reassignListState) {
            when (viewModel.reassignListState) {
                TransferListState.NoSearchResultFound,
                TransferListState.NoDataAvailable -> behavior.state = BottomSheetBehavior.STATE_EXPANDED
                TransferListState.DataAvailable -> Unit
            }
        }

        Box(
            modifier = Modifier
                .fillMaxWidth()
                .weight(1f)
                .background(themeColors.surface.primary, RectangleShape)
        ) {
            when (viewModel.reassignListState) {
                TransferListState.DataAvailable -> {
                    // The 70 dp bottom padding keeps the last items clear of the bottom edge. Any
                    // scroll state change reported by onScrollStateChange hides the keyboard.
                    LazyColumn(
                        modifier = Modifier
                            .fillMaxSize()
                            .padding(bottom = 70.dp)
                            .onScrollStateChange { AppUtils.hideKeyboard(view) },
                        state = listState,
                        userScrollEnabled = userScrollEnabled,
                    ) {
                        handleDepartmentSection({ onDepartmentClick() }, scope)
                    }
                }

                // Nothing is drawn for this state in the department list.
                TransferListState.NoDataAvailable -> Unit

                TransferListState.NoSearchResultFound -> {
                    NoSearchResultFound(stringResource(R.string.transfer_user_not_found))
                }
            }
        }
    }

    /**
     * Emits a top spacer and then one row per department. Each entry is destructured by component
     * order into id, name and ASAP flag.
     */
    private fun LazyListScope.handleDepartmentSection(
        onClick: suspend () -> Unit,
        scope: CoroutineScope,
    ) {
        item { Spacer(Modifier.height(8.dp)) }
        val departmentList = viewModel.departmentList
        items(departmentList) { (departmentId, departmentName, isASAPDept) ->
            DepartmentItem(surfaceBackground, departmentName, isASAPDept) {
                // The department id is stored before loading operators, so ChipGroup can reload
                // the same department later when a chip changes.
                viewModel.selectedDepartmentId = departmentId
                viewModel.getOperators(departmentId, viewModel.searchKey)
                // The operator load starts with the current search key before onClick navigates,
                // so the request is already running when the operator route appears.
                scope.launch { onClick() }
            }
        }
    }

    /**
     * Each recomposition locks the sheet fully expanded and not draggable while operators show.
     * The bubble wrapper supplies the list state that the LazyColumn uses.
     */
    @Composable
    private fun ColumnScope.OperatorLazyList(
        onOperatorClick: (userId: Long, userName: String) -> Unit,
    ) {
        var listState = rememberLazyListState()
        val isAtTop by remember {
            derivedStateOf {
                listState.firstVisibleItemIndex == 0 && listState.firstVisibleItemScrollOffset == 0
            }
        }
        var userScrollEnabled by remember { mutableStateOf(true) }
        // The top offset is the status bar plus the 64 dp app bar. For example, with a 24 dp
        // status bar on an 800 dp tall screen, topOffset is 88 dp and maxHeight is 712 dp.
        val topOffset = rememberStatusBarHeight() + 64.dp
        val maxHeight = LocalConfiguration.current.screenHeightDp.dp - topOffset
        val view = LocalView.current

        behavior.isDraggable = false
        behavior.state = BottomSheetBehavior.STATE_EXPANDED

        LaunchedEffect(isAtTop) {
            if (behavior.isDraggable) {
                userScrollEnabled = false
                delay(500)
                userScrollEnabled = true
            }
        }

        // Each label falls back to the mail id when the name is empty. The click handler uses the
        // same fallback, so the bubble labels match the names shown in the alert.
        val operatorNames = viewModel.operators.map { operator ->
            operator.name.ifEmpty { operator.mailId }
        }

        when (viewModel.reassignListState)
        {
            TransferListState.DataAvailable -> {
                // The bubble scroller is turned off while the search field is open.
                BubbleWithLazyColumn(
                    enabledScroller = !viewModel.expandSearch,
                    searchBoxSpacingConstraint = maxHeight,
                    offset = 3,
                    heightIncludingSearchBoxConstraint = topOffset,
                    list = operatorNames,
                ) { state ->
                    listState = state
                    LazyColumn(
                        modifier = Modifier
                            .fillMaxSize()
                            .weight(1f)
                            .background(themeColors.surface.primary, RectangleShape)
                            .onScrollStateChange { AppUtils.hideKeyboard(view) },
                        state = state,
                        userScrollEnabled = userScrollEnabled,
                    ) {
                        handleOperatorSection(onOperatorClick)
                    }
                }
            }

            // This uses the operator-specific empty title and message.
            TransferListState.NoDataAvailable -> {
                NoDataAvailable(
                    themeColors.surface.primary,
                    stringResource(R.string.siq_no_operators_title),
                    stringResource(R.string.siq_no_operators_reassign),
                )
            }

            // The header label for this state is the same users string that OperatorsTitle uses.
            TransferListState.NoSearchResultFound -> {
                NoSearchResultFound(stringResource(R.string.drawer_category_users))
            }
        }
    }

    /**
     * Emits the chip row and the users title as the first two items, then one row per operator. A
     * click passes the operator's lsuid and display name.
     */
    private fun LazyListScope.handleOperatorSection(
        onClick: (userId: Long, userName: String) -> Unit,
    ) {
        item { ChipGroup() }
        item { OperatorsTitle() }
        val operators = viewModel.operators
        items(operators) { operator ->
            OperatorsItem(
                name = operator.name,
                email = operator.mailId,
                onClick = { onClick(operator.lsuid, operator.name.ifEmpty { operator.mailId }) },
            )
        }
    }

    /**
     * Stacks the caller's label, the no-match image and the empty-search text, centered over the
     * primary surface.
     */
    @Composable
    private fun NoSearchResultFound(message: String)
    {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(themeColors.surface.primary, RectangleShape),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            SalesIQText(
                text = message,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 16.dp, top = 14.dp, bottom = 82.dp),
                color = themeColors.text.tertiary,
                typeScale = TypeScale(Typography.Style.LABEL, Typography.DisplayStyle.MEDIUM),
            )
            NoMatchFoundImage()
            SalesIQText(
                text = stringResource(R.string.articles_and_faqs_empty_search_state),
                modifier = Modifier.padding(top = 22.dp),
                color = themeColors.text.primary,
                typeScale = TypeScale(Typography.Style.BODY, Typography.DisplayStyle.LARGE),
            )
        }
    }

    /**
     * The chip at index 0 gets a 16 dp leading gap. Index 1 is never drawn as a chip; a divider
     * takes its place. Every other index is drawn as a chip. For example, labels A, B and C
     * produce gap, chip A, divider, chip C. Selection compares labels by string equality.
     */
    @OptIn(ExperimentalLayoutApi::class)
    @Composable
    fun ChipGroup() {
        val chips = viewModel.getChipsValue(SalesIQApplication.getAppContext())
        FlowRow(
            modifier = Modifier.padding(vertical = 4.dp),
            verticalArrangement = Arrangement.Center,
        ) {
            // Chips are read from the view model on every recomposition of this row.
            chips.forEachIndexed { index, chip ->
                if (index == 0) {
                    Spacer(Modifier.width(16.dp))
                }
                if (index == 1) {
                    /* a vertical divider takes the place of the second entry */
                    Spacer(Modifier.width(8.dp))
                    // The divider is 1 dp wide and 30 dp tall, with 8 dp on each side, centered
                    // vertically in the flow row.
                    Box(
                        Modifier
                            .width(1.dp)
                            .height(30.dp)
                            .align(Alignment.CenterVertically)
                            .background(themeColors.surfaces.separator, RectangleShape)
                    )
                    Spacer(Modifier.width(8.dp))
                } else {
                    // A click stores the label, derives showAvailableUsers by comparing it with
                    // the first chip, and reloads operators for the stored department and search
                    // key. Any chip other than the first therefore sets the flag.
                    ReassignOperatorChip(
                        selected = viewModel.selectedChips == chip,
                        label = chip,
                        onClick = {
                            viewModel.selectedChips = chip

                            /* is available operators chip is selected? */
                            viewModel.showAvailableUsers = chips[0] != viewModel.selectedChips

                            viewModel.getOperators(
                                viewModel.selectedDepartmentId,
                                viewModel.searchKey
                            )
                        }
                    )
                }
            }
        }
    }

    /**
     * The selected background comes from a theme attribute: colorAccent in dark theme,
     * outgoing_chat otherwise. Selected chips drop the border and gain a leading check icon.
     */
    @OptIn(ExperimentalMaterialApi::class)
    @Composable
    private fun ReassignOperatorChip(
        selected: Boolean,
        label: String,
        onClick: () -> Unit
    )
    {
        val selectedColor = Color(AppUtils.resolveThemeColor(SalesIQApplication.getAppContext(), if (AppUtils.isDarkTheme()) R.attr.colorAccent else R.attr.outgoing_chat))
        FilterChip(
            selected = selected,
            onClick = onClick,
            shape = RoundedCornerShape(8.dp),
            border = if (selected) null else BorderStroke(1.dp, themeColors.surfaces.separator),
            colors = ChipDefaults.filterChipColors(
                backgroundColor = themeColors.surface.primary,
                selectedBackgroundColor = selectedColor,
            ),
            leadingIcon = if (selected) {
                { Icon(Icons.Filled.Check, contentDescription = null) }
            } else null,
        ) {
            SalesIQText(
                text = label,
                modifier = Modifier.fillMaxSize(),
                color = themeColors.text.primary,
                typeScale = TypeScale(Typography.Style.LABEL, Typography.DisplayStyle.LARGE),
            )
        }
    }

    /**
     * The confirm button switches the dialog to a loading state and hides its label. Cancel and
     * outside dismissal both go to onDismiss. The zero-length fade-out makes the alert vanish at
     * once, while showing it still fades in.
     */
    @Composable
    private fun ColumnScope.ReassignChatAlert(
        operatorName: String,
        visible: Boolean,
        onDismiss: () -> Unit,
    ) {
        // Remembered inside this composable, so the loading state lasts only as long as the alert
        // stays in composition.
        var isReassigning by remember { mutableStateOf(false) }
        val scope = rememberCoroutineScope()
        AnimatedVisibility(
            visible = visible,
            enter = fadeIn(),
            exit = fadeOut(tween(0)),
        ) {
            AlertDialogBox(
                viewModel.reassignAlertTitle,
                stringResource(R.string.siq_reassign_confirm_to, operatorName),
                R.string.reassign,
                R.string.siq_common_cancel,
                {
                    isReassigning = true
                    // On completion the alert is closed, the broadcast is sent, and then the sheet
                    // is dismissed.
                    viewModel.reassignChat(viewModel.conversationId) {
                        // The completion work runs in this composable's coroutine scope. If the
                        // alert has already left composition, that scope is cancelled and the
                        // block does not run.
                        scope.launch {
                            onDismiss()
                            // The action matches the filter registered in MainContent, so this
                            // broadcast also reaches that receiver, which calls dismiss. The
                            // extras are only for other receivers, since that receiver reads none
                            // of them.
                            val intent = Intent("SALESIQRECEIVER").apply {
                                putExtra("module", "113")
                                putExtra("type", 1)
                                putExtra("operation", "stopendtimer")
                                putExtra("chid", viewModel.chatId)
                            }
                            LocalBroadcastManager.getInstance(SalesIQApplication.getAppContext())
                                .sendBroadcast(intent)
                            // Closes the sheet directly after sending the broadcast.
                            dismiss()
                        }
                    }
                },
                { onDismiss() },
                onDismiss,
                themeColors.theme,
                isLoading = isReassigning,
                showLabel = !isReassigning,
                isDestructiveTask = true,
            )
        }
    }

    /**
     * Only the name, email and click handler are passed here. The rest keep their defaults: no
     * status color, no image id, no letter header and status 0. The status message is still
     * computed for status 0. The ripple uses white in dark theme and black otherwise, at 12%
     * alpha.
     */
    @Composable
    private fun OperatorsItem(
        name: String,
        email: String,
        statusColor: Color? = null,
        imageId: String? = null,
        firstLetter: String? = null,
        status: Int = 0,
        onClick: () -> Unit,
    ) {
        val rippleColor = if (AppUtils.isDarkTheme()) SalesIQColors.WhiteText else SalesIQColors.BlackText
        val crossAppStatusMessage =
            getCrossAppStatusMessage(SalesIQApplication.getAppContext(), status)
        // The letter header is drawn above the item only when a letter is given, so it sits
        // outside the clickable area.
        if (firstLetter != null) {
            NameFirstLetter(firstLetter)
        }
        Spacer(Modifier.height(8.dp))
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .rippleClickable(rippleColor.copy(alpha = 0.12f), onClick),
            verticalArrangement = Arrangement.SpaceBetween,
        ) {
            Spacer(Modifier.height(8.dp))
            Row(
                modifier = Modifier
                    .wrapContentHeight()
                    .fillMaxWidth(),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Spacer(Modifier.width(12.dp))
                ProfileImageWithStatus(
                    Modifier
                        .size(42.dp)
                        .then(surfaceBackground),
                    ImageUtil.getOperatorImageUrl(imageId),
                    statusColor,
                )
                Spacer(Modifier.width(12.dp))
                UserDetails(name, email, crossAppStatusMessage)
            }
            Spacer(Modifier.height(16.dp))
            // Draws a 1 dp divider under each row, inset 62 dp from the start and 16 dp from the
            // end.
            Box(
                Modifier
                    .height(1.dp)
                    .fillMaxWidth()
                    .padding(start = 62.dp, end = 16.dp)
                    .background(themeColors.surfaces.separator, RectangleShape)
            )
        }
    }

    /**
     * Draws an 8 dp gap, then a 16 dp tall row holding the users label, start-aligned with 16 dp
     * of padding.
     */
    @Composable
    private fun OperatorsTitle()
    {
        Spacer(Modifier.height(8.dp))
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(16.dp)
                .padding(start = 16.dp),
            contentAlignment = Alignment.CenterStart,
        ) {
            SalesIQText(
                text = stringResource(R.string.drawer_category_users),
                color = themeColors.text.tertiary,
                typeScale = TypeScale(Typography.Style.LABEL, Typography.DisplayStyle.MEDIUM),
            )
        }
    }

    /**
     * Any dismissal, whether by button, back, outside tap, collapse or broadcast, also closes the
     * operator sheet through its fragment result.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        dismissOperatorBottomSheet()
    }

    /**
     * setupBottomSheet runs again on every start, so window flags, insets handling and sheet size
     * are reapplied, for example after the app returns from the background.
     */
    override fun onStart() {
        super.onStart()
        setupBottomSheet()
    }

    /**
     * Applies edge-to-edge window settings and sizes the sheet, then configures its behavior. The
     * status bar gets dark icons in light theme and clears the flag in dark theme.
     */
    private fun setupBottomSheet() {
        val window = dialog?.window

        window?.decorView?.systemUiVisibility =
            if (AppUtils.isDarkTheme()) 0 else View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR

        // The decor view is padded by the navigation bar height at the bottom. The insets are then
        // consumed, so views below do not pad for them again.
        window?.decorView?.let { decorView ->
            ViewCompat.setOnApplyWindowInsetsListener(decorView) { view, windowInsets ->
                val insets = windowInsets.getInsets(WindowInsetsCompat.Type.navigationBars())
                view.setPadding(0, 0, 0, insets.bottom)
                WindowInsetsCompat.CONSUMED
            }
        }

        window?.addFlags(
            WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS or
                WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION or
                WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN
        )

        // Works on the material library's sheet container. Setting its height to MATCH_PARENT lets
        // the sheet expand to the full window height.
        dialog?.findViewById<View>(R.id.design_bottom_sheet)?.let { bottomSheet ->

            bottomSheet.layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
            bottomSheet.layoutParams.width = calculateBottomSheetWidth()

            // Transparent background for modal bottom sheet
            bottomSheet.background = ColorDrawable(android.graphics.Color.TRANSPARENT)
            // View.cancelDragAndDrop exists only from API 24, hence the version guard.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                bottomSheet.cancelDragAndDrop()
            }

            // peekHeight is a fixed fraction of the display height in pixels. For example, 2000 px
            // gives 2000 × 0.50588 = 1011.76, truncated to 1011.
            behavior = BottomSheetBehavior.from(bottomSheet).apply {
                peekHeight = (resources.displayMetrics.heightPixels * PEEK_HEIGHT_RATIO).toInt()
                addBottomSheetCallback(CallBack())
            }

            // Requests a new layout so the changed height and width take effect on the sheet
            // already on screen.
            view?.requestLayout()
        }

        /* code to close the sheet when click outside */
        dialog?.findViewById<View>(R.id.touch_outside)?.setOnClickListener { dismiss() }
    }

    /**
     * Reaching the collapsed state dismisses the dialog, so a drag down to peek height closes the
     * sheet. Each slide stores the offset in the view model, where it drives the corner radius,
     * the header padding and search closing.
     */
    private inner class CallBack : BottomSheetBehavior.BottomSheetCallback()
    {
        override fun onStateChanged(bottomSheet: View, newState: Int) {
            if (newState == BottomSheetBehavior.STATE_COLLAPSED) {
                dismiss()
            }
        }

        override fun onSlide(bottomSheet: View, slideOffset: Float) {
            // The material library reports 0 at peek height and 1 when fully expanded.
            viewModel.bottomSheetSlideOffset = slideOffset
        }
    }

    /**
     * Argument keys shared by newInstance and onCreateView, plus the layout constants used by
     * setupBottomSheet.
     */
    companion object {

        /**
         * Both width constants are in dp and are converted to pixels in calculateBottomSheetWidth.
         */
        private const val MAX_BOTTOM_SHEET_WIDTH_DP = 640.0
        private const val LARGE_SCREEN_MARGIN_DP = 112.0

        private const val PEEK_HEIGHT_RATIO = 0.50588
        private const val CONVERSATION_ID = "conversationId"
        private const val CHAT_ID = "chatId"
        private const val ATTENDED_BY_ME = "attended_by_me"
        private const val ATTENDED_BY_BOT = "attended_by_bot"
        private const val ATTENDER = "attender"

        /**
         * Creates the sheet with its arguments and shows it at once on the given fragment manager.
         * It returns nothing, so callers never hold the instance. A null chatId is allowed and
         * later becomes an empty string.
         */
        @JvmStatic
        fun newInstance(
            conversationId: Long,
            fragmentManager: FragmentManager,
            chatId: String? = null,
            attender: Long,
            attendedByMe: Boolean,
            attendedByBot: Boolean
        ) {
            val bottomSheetDialog = ReassignChatBottomSheet().apply {
                arguments = Bundle().apply {
                    putLong(CONVERSATION_ID, conversationId)
                    putString(CHAT_ID, chatId)
                    putBoolean(ATTENDED_BY_ME, attendedByMe)
                    putLong(ATTENDER, attender)
                    putBoolean(ATTENDED_BY_BOT, attendedByBot)
                }
            }
            // The show tag is the same string as TAG, so the fragment can be found again by that
            // tag.
            bottomSheetDialog.show(fragmentManager, "ReassignChatBottomSheet")
        }
        const val TAG = "ReassignChatBottomSheet"
    }
}
