/*
 * Shows a bottom sheet for handing a chat or a call to another department or operator, plus
 * top-level empty-state images and an activity-level transfer alert. Inside the sheet, a two-route
 * NavHost moves from a department list to that department's operator list, then to a confirmation
 * dialog that calls the view model's transferChat with a note. Screen state lives in
 * TransferChatViewModel. The fragment writes its arguments into it in onCreateView, and
 * setupBottomSheet writes the sheet's slide offset and expanded state into it. The composables
 * read that state to drive draggability, header height, search and the back button. They also
 * write to the lateinit behavior, which setupBottomSheet assigns when the dialog is shown and
 * again on every onStart.
 */
package com.zoho.salesiq.presentation.transferChat

import android.app.Dialog
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.WindowManager
import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.animateDpAsState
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
import androidx.compose.runtime.SideEffect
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
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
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
import com.zoho.salesiq.presentation.mainActivity.composables.TextFieldConfig
import com.zoho.salesiq.presentation.transferChat.scrollerBubble.BubbleWithLazyColumn
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import unnamed.getCrossAppStatusMessage
import com.zoho.salesiq.util.ImageUtil
import unnamed.AppUtils
import com.zoho.salesiq.util.SalesIQUtil
import unnamed.onScrollStateChange
import unnamed.rippleClickable
import android.app.Activity
import android.widget.Toast
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import java.util.Locale
import androidx.compose.material.MaterialTheme
import com.zoho.salesiq.presentation.common.composables.SalesIQColors
import com.zoho.salesiq.presentation.common.composables.SalesIQText
import com.zoho.salesiq.presentation.common.composables.SalesIQTheme
import com.zoho.salesiq.presentation.common.composables.TypeScale
import com.zoho.salesiq.presentation.common.composables.Typography
import com.zoho.salesiq.presentation.common.composables.salesIQColors
import com.zoho.salesiq.util.AppearancesUtil

/**
 * Dialog fragment that builds its whole content in Compose. It drives the Material
 * BottomSheetBehavior found in the dialog, and it dismisses itself when a transfer finishes or
 * when a local broadcast with the action "SALESIQRECEIVER" arrives.
 */
@AndroidEntryPoint
class TransferChatBottomSheet : Hilt_TransferChatBottomSheet() {

    /**
     * Scoped to this fragment by viewModels(). It holds the arguments, the loaded lists, the
     * selections, the search text and the sheet state that every composable below reads.
     */
    internal val viewModel: TransferChatViewModel by viewModels()
    /**
     * Assigned only in setupBottomSheet. The composables set its state and isDraggable, so reading
     * it before that assignment throws UninitializedPropertyAccessException.
     */
    private lateinit var behavior: BottomSheetBehavior<View>

    /**
     * Read inside composition, so every composable that uses it picks up the colours of the theme
     * currently provided.
     */
    private val theme: SalesIQColors
        @Composable get() = MaterialTheme.salesIQColors

    // Surface colour with a light tint of the secondary background on top
    private val surfaceBackground: Modifier
        /**
         * Modifier backgrounds are drawn in chain order, so the 8% alpha elevated colour lands
         * over the opaque primary surface. The header strip, both app bars and the profile image
         * share it.
         */
        @Composable get() = Modifier
            .background(theme.surface.primary)
            .background(theme.surfaces.surfaceElevated.copy(alpha = 0.08f))

    /**
     * Style resource applied to the dialog that super.onCreateDialog creates.
     */
    override fun getTheme(): Int = R.style.SIQBottomSheetDialogStyle

    override fun onAttach(context: Context) {
        super.onAttach(context)
    }

    /**
     * The sheet container only exists inside the dialog's layout once the dialog is shown, so the
     * setup is deferred to the show listener.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog =  super.onCreateDialog(savedInstanceState)

        dialog.setOnShowListener { setupBottomSheet() }

        return dialog
    }

    /**
     * Copies the fragment arguments into the view model and starts the department and permission
     * loads before returning the Compose host. Values read from arguments here are only set once
     * per view creation.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The window background is the scrim colour. The sheet itself is made transparent in
        // setupBottomSheet, so the rounded Compose clip decides the visible shape.
        dialog?.window?.setBackgroundDrawableResource(R.color.scrim_color)
        // A missing "isChat" argument becomes false, which selects the call wording for both
        // titles below.
        viewModel.isChat = arguments?.getBoolean("isChat") ?: false
        viewModel.getRolesAndPermissionsByCategories()
        viewModel.getDepartments()
        // Without a "conversationId" argument the id is 0L, and transferChat later receives that
        // value.
        viewModel.conversationId = arguments?.getLong("conversationId") ?: 0L
        viewModel.transferTitle = getString(if (viewModel.isChat) R.string.chat_options_transferchat else R.string.transfer_the_call)
        viewModel.transferAlertTitle = getString(if (viewModel.isChat) R.string.siq_transfer_chat_title else R.string.siq_transfer_call_title)
        // newInstance may store a null chatId. getString then returns null and the elvis turns it
        // into an empty string.
        viewModel.chatId = arguments?.getString("chatId") ?: ""
        // Disposing on the view tree lifecycle ties the composition to the fragment's view, so it
        // is released when onDestroyView runs rather than when the view merely detaches.
        return ComposeView(inflater.context).apply {
            setViewCompositionStrategy(
                ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed
            )
            setContent {
                // The second and third arguments are true only when the stored theme mode and font
                // type each equal 1.
                SalesIQTheme(
                    AppearancesUtil.getThemeColorPref(),
                    AppearancesUtil.getThemeMode() == 1,
                    AppearancesUtil.getFontType() == 1
                ) {
                    // The back stack state is collected so the route change below reruns whenever
                    // navigation happens.
                    val navController = rememberNavController()
                    val navBackStackEntry by navController.currentBackStackEntryAsState()
                    var showTransferAlert by remember { mutableStateOf(false) }
                    val scope = rememberCoroutineScope()

                    // Keyed on the back stack entry, so showOperators flips to true on entering
                    // the operators route and back to false after popping to departments. The
                    // AppBar subtitle and back button depend on it.
                    LaunchedEffect(navBackStackEntry) {
                        viewModel.showOperators =
                            navBackStackEntry?.destination?.route == TransferChatRoutes.OPERATORS.value
                    }

                    val context = LocalContext.current
                    // The receiver lives as long as this composition and is unregistered in
                    // onDispose. This keeps a disposed view from calling dismissSafely.
                    DisposableEffect(context) {
                        val receiver = object : BroadcastReceiver() {
                            override fun onReceive(context: Context?, intent: Intent?) {
                                dismissSafely()
                            }
                        }
                        LocalBroadcastManager.getInstance(context)
                            .registerReceiver(receiver, IntentFilter("SALESIQRECEIVER"))
                        onDispose {
                            LocalBroadcastManager.getInstance(context).unregisterReceiver(receiver)
                        }
                    }

                    // The SDK check is constant for the process, so the animateDpAsState call
                    // stays at a stable position in composition. On API 33 and above, corners
                    // animate over 200 ms from 16dp to 0dp as the sheet expands; on older versions
                    // they stay at 16dp.
                    val cornerRadius = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        val animatedRadius by animateDpAsState(
                            targetValue = if (viewModel.isExpanded) 0.dp else 16.dp,
                            animationSpec = tween(200),
                            label = "sheetCornerRadius"
                        )
                        animatedRadius
                    } else {
                        16.dp
                    }

                    // Clipping before the background confines the surface colour to the rounded
                    // top corners, and the transparent sheet view shows the scrim around them.
                    Column(
                        modifier = Modifier
                            .fillMaxSize()
                            .clip(RoundedCornerShape(cornerRadius, cornerRadius))
                            .background(MaterialTheme.salesIQColors.surface.primary)
                    ) {
                        Header(navController)
                        // Forward navigation slides toward the start edge and popping slides
                        // toward the end edge, so the operators screen appears to push in from the
                        // trailing side.
                        NavHost(
                            navController = navController,
                            startDestination = TransferChatRoutes.DEPARTMENT.value,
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
                            }
                        ) {
                            // A department click navigates first and then resets the chip filter
                            // to the first chip. ChipGroup treats that chip as the one that leaves
                            // showAvailableUsers false.
                            composable(TransferChatRoutes.DEPARTMENT.value) {
                                DepartmentLazyList {
                                    navController.navigate(TransferChatRoutes.OPERATORS.value)
                                    viewModel.selectedChips =
                                        viewModel.getChipsValue(SalesIQApplication.getAppContext())[0]
                                }
                            }
                            // Both the operator id and the display name are stored before the
                            // alert opens. The "any operator" row passes id 0L with the department
                            // name.
                            composable(TransferChatRoutes.OPERATORS.value) {
                                OperatorLazyList { id, name ->
                                    viewModel.selectedOperatorId = id
                                    viewModel.selectedOperatorName = name
                                    scope.launch {
                                        showTransferAlert = true
                                    }
                                }
                                // The alert is composed inside the operators route, so it exists
                                // only while that screen is shown, and closing it just clears
                                // showTransferAlert.
                                TransferChatAlert(viewModel.selectedOperatorName, showTransferAlert) {
                                    showTransferAlert = false
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Runs on every start as well as on the first show, so the window flags, sheet size and
     * behavior reference are applied again after the fragment returns to the foreground.
     */
    override fun onStart() {
        super.onStart()
        setupBottomSheet()
    }

    /**
     * Confirmation dialog for the chosen operator. Confirming starts the transfer, or warns when
     * offline, and then closes the whole sheet; cancelling only hides the dialog.
     */
    @Composable
    private fun ColumnScope.TransferChatAlert(
        operatorName: String,
        visible: Boolean,
        onDismiss: () -> Unit
    ) {
        // The note passed to transferChat is built from a string resource with the operator name.
        // Text typed in the dialog's field goes separately to viewModel.notesTextValue through the
        // TextFieldConfig callback.
        val transferNote = stringResource(R.string.siq_transfer_note, operatorName)
        // Remembered per composition of this dialog. It is set on confirm and passed into
        // AlertDialogBox along with its negation.
        var isTransferring by remember { mutableStateOf(false) }
        val scope = rememberCoroutineScope()
        val conversationType = stringResource(if (viewModel.isChat) R.string.siq_chat else R.string.siq_call)
        // The exit animation lasts 0 ms, so the dialog vanishes at once on dismiss while the enter
        // fade still plays.
        AnimatedVisibility(
            visible = visible,
            enter = fadeIn(),
            exit = fadeOut(animationSpec = tween(durationMillis = 0))
        ) {
            AlertDialogBox(
                viewModel.transferAlertTitle,
                stringResource(R.string.siq_transfer_message, conversationType, operatorName),
                R.string.transfer,
                R.string.siq_common_cancel,
                {
                    // Set before the network check, so both the online and offline paths leave the
                    // dialog in its transferring state until the sheet closes.
                    isTransferring = true
                    if (SalesIQUtil.isNetworkAvailable()) {
                        // The completion lambda hides the dialog, sends the stop-end-timer
                        // broadcast and then dismisses the sheet, in that order. It runs on the
                        // remembered scope, so it executes on the composition's dispatcher
                        // whatever thread invokes the callback.
                        viewModel.transferChat(transferNote, viewModel.conversationId) {
                            scope.launch {
                                onDismiss()
                                sendStopEndTimerBroadcast()
                                dismissSafely()
                            }
                        }
                    } else {
                        // Offline confirmation does not call transferChat. It shows a short toast,
                        // then runs the same close sequence as a finished transfer, including the
                        // broadcast.
                        AppUtils.showToastOnMainThread(Toast.LENGTH_SHORT, getString(R.string.siq_unable_to_transfer_offline))
                        scope.launch {
                            onDismiss()
                            sendStopEndTimerBroadcast()
                            dismissSafely()
                        }
                    }
                },
                { onDismiss() },
                onDismiss,
                theme.theme,
                TextFieldConfig(4, 250, stringResource(R.string.title_notes)) { viewModel.notesTextValue = it },
                isTransferring,
                !isTransferring,
                true
            )
        }
    }

    /**
     * Draws a status-bar-height strip that grows with the sheet's slide offset, then the app bar,
     * with the search bar laid over it while search is open.
     */
    @Composable
    private fun Header(navController: NavHostController) {
        val statusBarHeight = rememberStatusBarHeight()
        // For example, a 24dp status bar at slide offset 0.5 gives a 12dp strip, and at offset 1
        // (fully expanded) the full 24dp. The title therefore clears the status bar only once the
        // sheet covers the screen.
        val headerHeight = statusBarHeight * viewModel.bottomSheetSlideOffset
        val keyboardController = LocalSoftwareKeyboardController.current

        // Closes the search when the sheet is being dragged down
        LaunchedEffect(viewModel.bottomSheetSlideOffset) {
            // A smaller offset than the previous one means the sheet is moving down. When that
            // happens while search is open, search is cleared and the keyboard is hidden.
            if (viewModel.bottomSheetSlideOffset < viewModel.previousSlideOffset && viewModel.expandSearch) {
                clearSearchAndHideKeyBoard(keyboardController)
            }
            // Stored after the comparison so the next change is compared against this value.
            viewModel.previousSlideOffset = viewModel.bottomSheetSlideOffset
        }

        Column(modifier = Modifier.fillMaxWidth()) {
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(headerHeight)
                    .then(surfaceBackground)
            )
            Box(modifier = Modifier.fillMaxWidth()) {
                // The back arrow replaces the close icon only on the operators route and only
                // while the sheet is expanded. The search action expands the sheet before opening
                // the search bar and showing the keyboard.
                AppBar(
                    viewModel.transferTitle,
                    stringResource(if (viewModel.showOperators) R.string.transfer_to_operator else R.string.transfer_to_department),
                    viewModel.showOperators && viewModel.isExpanded,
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
                // Composed after AppBar in the same Box, so the search bar draws on top of it at
                // the same 64dp height.
                if (viewModel.expandSearch) {
                    SearchAppBar {
                        clearSearchAndHideKeyBoard(keyboardController)
                    }
                }
            }
        }
    }

    /**
     * The icon button closes the sheet unless showBack is set, in which case it runs onBackClick.
     * The search icon appears only when the view model allows it.
     */
    @Composable
    private fun AppBar(
        title: String,
        subtitle: String,
        showBack: Boolean,
        onSearchClick: () -> Unit,
        onBackClick: () -> Unit
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(64.dp)
                .then(surfaceBackground),
            verticalAlignment = Alignment.CenterVertically
        ) {
            CustomIconButton(
                Modifier.size(56.dp),
                if (showBack) R.drawable.ic_action_back else R.drawable.ic_close,
                "Close",
                theme.text.primary,
                {
                    if (showBack) {
                        onBackClick()
                    } else {
                        dismiss()
                    }
                }
            )
            Column(
                modifier = Modifier
                    .weight(1f)
                    .padding(top = 8.dp, bottom = 8.dp),
                verticalArrangement = Arrangement.Center
            ) {
                SalesIQText(
                    title,
                    color = theme.text.primary,
                    typeScale = TypeScale(Typography.Style.BODY, Typography.DisplayStyle.LARGE)
                )
                // When a search finds nothing, only the title remains, and the empty-state screen
                // shows the explanatory text instead.
                if (viewModel.transferListState != TransferListState.NoSearchResultFound) {
                    SalesIQText(
                        subtitle,
                        color = theme.text.secondary,
                        typeScale = TypeScale(Typography.Style.BODY, Typography.DisplayStyle.MEDIUM)
                    )
                }
            }
            if (viewModel.showSearchIcon) {
                CustomIconButton(
                    Modifier.size(56.dp),
                    R.drawable.ic_search_black_24dp,
                    "Search",
                    theme.text.primary,
                    onSearchClick
                )
            }
        }
    }

    /**
     * Back clears the search text, closes the search bar and hides the keyboard. The trailing
     * clear button appears only for non-empty text and empties the key while keeping the bar open.
     */
    @Composable
    private fun SearchAppBar(onBackClick: () -> Unit) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(64.dp)
                .then(surfaceBackground),
            verticalAlignment = Alignment.CenterVertically
        ) {
            CustomIconButton(
                Modifier.size(56.dp),
                R.drawable.ic_action_back,
                "Back icon",
                theme.text.primary,
                onBackClick
            )
            SearchField(
                Modifier.weight(1f),
                viewModel.expandSearch,
                viewModel.searchKey,
                viewModel::onValueChange
            )
            if (viewModel.searchKey.isNotEmpty()) {
                CustomIconButton(
                    Modifier.size(56.dp),
                    R.drawable.ic_close,
                    "Back icon",
                    theme.text.primary,
                    { viewModel.onValueChange("") }
                )
            }
        }
    }

    /**
     * The scroll position is restored from the view model and saved back when the list leaves
     * composition. Returning from the operators route therefore reopens at the same department.
     */
    @Composable
    private fun ColumnScope.DepartmentLazyList(onDepartmentClick: () -> Unit) {
        val listState = rememberLazyListState(
            viewModel.departmentListScrollIndex,
            viewModel.departmentListScrollOffset
        )
        // derivedStateOf turns every scroll change into a single boolean, so readers recompose
        // only when the list reaches or leaves its top.
        val isAtTop by remember {
            derivedStateOf {
                listState.firstVisibleItemIndex == 0 && listState.firstVisibleItemScrollOffset == 0
            }
        }
        var userScrollEnabled by remember { mutableStateOf(true) }
        val view = LocalView.current
        val scope = rememberCoroutineScope()
        var previousSearchKey by remember { mutableStateOf(viewModel.searchKey) }

        // The sheet may only be dragged while the list sits at its top or the sheet is not expanded
        SideEffect {
            // SideEffect runs after every successful recomposition, so the flag follows isExpanded
            // and isAtTop as they change.
            behavior.isDraggable = !viewModel.isExpanded || isAtTop
        }

        // For 500 ms after isAtTop changes while the sheet is draggable, the list rejects scroll
        // gestures, so drags in that window are not consumed by the list.
        LaunchedEffect(isAtTop) {
            if (behavior.isDraggable) {
                userScrollEnabled = false
                delay(500L)
                userScrollEnabled = true
            }
        }

        // onDispose is the last point where listState is still readable, so the index and offset
        // are copied out here for the next rememberLazyListState.
        DisposableEffect(listState) {
            onDispose {
                viewModel.departmentListScrollIndex = listState.firstVisibleItemIndex
                viewModel.departmentListScrollOffset = listState.firstVisibleItemScrollOffset
            }
        }

        // previousSearchKey starts equal to the current key, so the first run leaves the restored
        // position alone. A real change in the key, including clearing it, jumps back to item 0.
        LaunchedEffect(viewModel.searchKey) {
            if (viewModel.searchKey != previousSearchKey) {
                listState.requestScrollToItem(0)
                previousSearchKey = viewModel.searchKey
            }
        }

        // Both empty states force the sheet fully open, so the empty message is not hidden below
        // the peek height.
        LaunchedEffect(viewModel.transferListState) {
            when (viewModel.transferListState) {
                TransferListState.NoSearchResultFound, TransferListState.NoDataAvailable ->
                    behavior.state = BottomSheetBehavior.STATE_EXPANDED
                TransferListState.DataAvailable -> Unit
            }
        }

        Box(
            modifier = Modifier
                .fillMaxWidth()
                .weight(1f)
                .background(theme.surface.primary)
        ) {
            when (viewModel.transferListState) {
                TransferListState.DataAvailable -> {
                    // Any scroll-state change hides the keyboard, so scrolling results while
                    // searching dismisses the input.
                    LazyColumn(
                        modifier = Modifier
                            .fillMaxSize()
                            .onScrollStateChange { AppUtils.hideKeyboard(view) },
                        state = listState,
                        userScrollEnabled = userScrollEnabled
                    ) {
                        handleDepartmentSection(onDepartmentClick, scope)
                    }
                }
                TransferListState.NoDataAvailable -> {}
                TransferListState.NoSearchResultFound -> {
                    NoSearchResultFound(stringResource(R.string.transfer_user_not_found))
                }
            }
        }
    }

    /**
     * Operators screen: on entry it expands the sheet and turns dragging off. Depending on the
     * list state, it shows the operators inside a bubble scroller, a no-operators screen, or a
     * no-match screen.
     */
    @Composable
    private fun ColumnScope.OperatorLazyList(onOperatorClick: (Long, String) -> Unit) {
        var listState = rememberLazyListState()
        val isAtTop by remember {
            derivedStateOf {
                listState.firstVisibleItemIndex == 0 && listState.firstVisibleItemScrollOffset == 0
            }
        }
        var userScrollEnabled by remember { mutableStateOf(true) }
        val statusBarHeight = rememberStatusBarHeight()
        // topOffset is the status bar plus the 64dp app bar. For example, 24dp + 64dp = 88dp, and
        // on an 800dp-tall screen maxListHeight is 800 − 88 = 712dp.
        val topOffset = statusBarHeight + 64.dp
        val maxListHeight = LocalConfiguration.current.screenHeightDp.dp - topOffset
        val view = LocalView.current

        // Keyed on Unit, so it runs once each time this route enters composition, not on every
        // recomposition.
        LaunchedEffect(Unit) {
            behavior.isDraggable = false
            behavior.state = BottomSheetBehavior.STATE_EXPANDED
        }

        LaunchedEffect(isAtTop) {
            if (behavior.isDraggable) {
                userScrollEnabled = false
                delay(500L)
                userScrollEnabled = true
            }
        }

        // Each operator uses the same name-or-email fallback as the row titles below. The
        // LazyColumn emits three items before the operator rows, and offset = 3 is passed to the
        // scroller alongside this list.
        val operatorNames = viewModel.operators.map { it.name.ifEmpty { it.mailId } }

        when (viewModel.transferListState) {
            TransferListState.DataAvailable -> {
                // The scroller is turned off while the search bar is open.
                BubbleWithLazyColumn(
                    enabledScroller = !viewModel.expandSearch,
                    searchBoxSpacingConstraint = maxListHeight,
                    offset = 3,
                    heightIncludingSearchBoxConstraint = topOffset,
                    list = operatorNames
                ) { state ->
                    listState = state
                    LazyColumn(
                        modifier = Modifier
                            .fillMaxSize()
                            .weight(1f)
                            .background(theme.surface.primary)
                            .onScrollStateChange { AppUtils.hideKeyboard(view) },
                        state = state,
                        userScrollEnabled = userScrollEnabled
                    ) {
                        handleOperatorSection(onOperatorClick)
                    }
                }
            }
            TransferListState.NoDataAvailable -> {
                NoDataAvailable(
                    theme.surface.primary,
                    stringResource(R.string.siq_no_operators_title),
                    stringResource(R.string.siq_no_operators_available)
                )
            }
            TransferListState.NoSearchResultFound -> {
                NoSearchResultFound(stringResource(R.string.drawer_category_users))
            }
        }
    }

    /**
     * Renders the view model's chips in a flow row. Index 1 is replaced by a divider, so with
     * chips [A, B, C] the row shows A, then a divider, then C. Selecting C sets selectedChips to
     * C, sets showAvailableUsers to true because C differs from chips[0], and reloads operators
     * for the current department and search key.
     */
    @OptIn(ExperimentalLayoutApi::class)
    @Composable
    fun ChipGroup() {
        val chipsValue = viewModel.getChipsValue(SalesIQApplication.getAppContext())
        FlowRow(
            modifier = Modifier.padding(vertical = 4.dp),
            verticalArrangement = Arrangement.Center
        ) {
            chipsValue.forEachIndexed { index, chip ->
                if (index == 0) {
                    Spacer(modifier = Modifier.width(16.dp))
                }
                // The second position holds a vertical divider instead of a chip
                if (index == 1) {
                    Spacer(modifier = Modifier.width(8.dp))
                    Box(
                        modifier = Modifier
                            .width(1.dp)
                            .height(30.dp)
                            .align(Alignment.CenterVertically)
                            .background(MaterialTheme.salesIQColors.surfaces.separator)
                    )
                    Spacer(modifier = Modifier.width(8.dp))
                } else {
                    TransferOperatorChip(viewModel.selectedChips == chip, chip) {
                        viewModel.selectedChips = chip
                        viewModel.showAvailableUsers = chipsValue[0] != viewModel.selectedChips
                        // The reload uses whatever department and search text are current, so the
                        // chip filter combines with an active search.
                        viewModel.getOperators(viewModel.selectedDepartmentId, viewModel.searchKey)
                    }
                }
            }
        }
    }

    /**
     * A selected chip has no border, a check icon, and a fill taken from a theme attribute:
     * colorAccent in dark theme, outgoing_chat otherwise. An unselected chip has a 1dp
     * separator-coloured border on the primary surface.
     */
    @OptIn(ExperimentalMaterialApi::class)
    @Composable
    private fun TransferOperatorChip(selected: Boolean, text: String, onClick: () -> Unit) {
        val selectedColor = Color(AppUtils.resolveThemeColor(SalesIQApplication.getAppContext(), if (AppUtils.isDarkTheme()) R.attr.colorAccent else R.attr.outgoing_chat))
        FilterChip(
            selected = selected,
            onClick = onClick,
            shape = RoundedCornerShape(8.dp),
            border = if (selected) null else BorderStroke(1.dp, MaterialTheme.salesIQColors.surfaces.separator),
            colors = ChipDefaults.filterChipColors(
                backgroundColor = MaterialTheme.salesIQColors.surface.primary,
                selectedBackgroundColor = selectedColor
            ),
            leadingIcon = if (selected) {
                { Icon(imageVector = Icons.Filled.Check, contentDescription = null) }
            } else {
                null
            }
        ) {
            SalesIQText(
                text,
                Modifier.fillMaxSize(),
                // The dark mode's selected chip is the theme's light accent: its text is the dark text on it.
                color = if (selected && AppUtils.isDarkTheme()) MaterialTheme.salesIQColors.font.onPrimary else MaterialTheme.salesIQColors.text.primary,
                typeScale = TypeScale(Typography.Style.LABEL, Typography.DisplayStyle.LARGE)
            )
        }
    }

    /**
     * Small tertiary-coloured section label, placed between the chips and the operator rows, with
     * 8dp of space above it.
     */
    @Composable
    private fun OperatorsTitle() {
        Spacer(modifier = Modifier.height(8.dp))
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(16.dp)
                .padding(start = 16.dp),
            contentAlignment = Alignment.CenterStart
        ) {
            SalesIQText(
                stringResource(R.string.drawer_category_users),
                color = theme.text.tertiary,
                typeScale = TypeScale(Typography.Style.LABEL, Typography.DisplayStyle.MEDIUM)
            )
        }
    }

    /**
     * One tappable row with a 42dp profile image, the title, the subtitle and a status message. A
     * divider starts 62dp in from the leading edge. The optional letter header is drawn above and
     * outside the clickable area.
     */
    @Composable
    private fun OperatorsItem(
        title: String,
        subtitle: String,
        statusColor: Color? = null,
        imageId: String? = null,
        firstLetter: String? = null,
        status: Int = 0,
        onClick: () -> Unit
    ) {
        // The ripple uses white in dark theme and black otherwise, applied at 12% alpha.
        val rippleColor = if (AppUtils.isDarkTheme()) SalesIQColors.WhiteText else SalesIQColors.BlackText
        // The status message comes from the status code, which defaults to 0 when the caller
        // passes none.
        val statusMessage = getCrossAppStatusMessage(
            SalesIQApplication.getAppContext(),
            status
        )
        if (firstLetter != null) {
            NameFirstLetter(firstLetter)
        }
        Spacer(modifier = Modifier.height(8.dp))
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .rippleClickable(rippleColor.copy(alpha = 0.12f), onClick),
            verticalArrangement = Arrangement.SpaceBetween
        ) {
            Spacer(modifier = Modifier.height(8.dp))
            Row(
                modifier = Modifier
                    .wrapContentHeight()
                    .fillMaxWidth(),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Spacer(modifier = Modifier.width(12.dp))
                ProfileImageWithStatus(
                    Modifier
                        .size(42.dp)
                        .then(surfaceBackground),
                    ImageUtil.getOperatorImageUrl(imageId),
                    statusColor
                )
                Spacer(modifier = Modifier.width(12.dp))
                UserDetails(title, subtitle, statusMessage)
            }
            // The divider's start padding of 62dp lines it up past the 12dp spacer, the 42dp image
            // and part of the following gap.
            Spacer(modifier = Modifier.height(16.dp))
            Box(
                modifier = Modifier
                    .height(1.dp)
                    .fillMaxWidth()
                    .padding(start = 62.dp, end = 16.dp)
                    .background(MaterialTheme.salesIQColors.surfaces.separator)
            )
        }
    }

    /**
     * Shows the section label, for example "users" on the operators route, at the top left. Below
     * it are the no-match image and a generic empty-search text.
     */
    @Composable
    private fun NoSearchResultFound(message: String) {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(MaterialTheme.salesIQColors.surface.primary),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            SalesIQText(
                message,
                Modifier
                    .fillMaxWidth()
                    .padding(start = 16.dp, top = 14.dp, bottom = 82.dp),
                color = MaterialTheme.salesIQColors.text.tertiary,
                typeScale = TypeScale(Typography.Style.LABEL, Typography.DisplayStyle.MEDIUM)
            )
            NoMatchFoundImage()
            SalesIQText(
                stringResource(R.string.articles_and_faqs_empty_search_state),
                Modifier.padding(top = 22.dp),
                color = MaterialTheme.salesIQColors.text.primary,
                typeScale = TypeScale(Typography.Style.BODY, Typography.DisplayStyle.LARGE)
            )
        }
    }

    /**
     * Worked cases with a 640dp maximum and a 112dp margin at density 2: a 1080px phone is below
     * 1280px and gets MATCH_PARENT. A 2560px tablet has 2560 − 224 = 2336px available, which is
     * capped at 1280px. A 1400px tablet has 1176px available, which is used as is.
     */
    private fun calculateBottomSheetWidth(): Int {
        val screenWidthPx = AppUtils.getScreenWidth()
        val maxWidthPx = SalesIQUtil.dpToPx(MAX_BOTTOM_SHEET_WIDTH_DP)

        // Any screen narrower than the maximum uses full width, whether or not it is a tablet.
        if (screenWidthPx < maxWidthPx) {
            return MATCH_PARENT
        }

        // Non-tablet devices use full width even when wide enough, for example a phone in
        // landscape.
        if (!AppUtils.isTablet()) {
            return MATCH_PARENT
        }

        val marginPx = SalesIQUtil.dpToPx(LARGE_SCREEN_MARGIN_DP)
        val availableWidth = screenWidthPx - marginPx

        return if (availableWidth > maxWidthPx) {
            maxWidthPx
        } else {
            availableWidth
        }
    }

    /**
     * The order matters: closing the search bar and then emptying the key fires
     * DepartmentLazyList's searchKey effect, which scrolls the list back to the top.
     */
    private fun clearSearchAndHideKeyBoard(
        keyboardController: SoftwareKeyboardController?
    ) {
        viewModel.expandSearch = false
        keyboardController?.hide()
        viewModel.onValueChange("")
    }

    /**
     * isAdded guards the calls that arrive from the broadcast receiver and from transfer callbacks
     * after the fragment may already be removed. dismissAllowingStateLoss also works after the
     * state has been saved.
     */
    internal fun dismissSafely() {
        if (!isAdded) return

        dismissAllowingStateLoss()
    }

    private fun sendStopEndTimerBroadcast() {
        // This broadcast uses the same action as the receiver registered in onCreateView, so
        // sending it also dismisses this sheet once it is delivered, whatever extras it carries.
        val intent = Intent("SALESIQRECEIVER")
        intent.putExtra("module", "113")
        intent.putExtra("type", 1)
        intent.putExtra("operation", "stopendtimer")
        // chid carries the chat id from the arguments, which is empty when none was given.
        intent.putExtra("chid", viewModel.chatId)
        LocalBroadcastManager.getInstance(SalesIQApplication.getAppContext())
            .sendBroadcast(intent)
    }

    /**
     * Each department pair supplies the row title from its second element. On click, the pair's
     * first element and its name go to selectDepartment inside a coroutine on the passed scope,
     * together with the navigation callback. An 8dp spacer leads the list.
     */
    private fun LazyListScope.handleDepartmentSection(
        onClick: suspend () -> Unit,
        scope: CoroutineScope,
    ) {
        item {
            Spacer(modifier = Modifier.height(8.dp))
        }
        items(viewModel.departmentList) { department ->
            OperatorsItem(
                title = department.second,
                subtitle = "",
                onClick = {
                    scope.launch {
                        selectDepartment(department.second, department.first, onClick)
                    }
                }
            )
        }
    }

    /**
     * Item order is fixed: chips, section title, an "any operator" row, then one row per operator.
     * The "any operator" row reports id 0L and the department name. Operator rows report lsuid and
     * the name, falling back to the mail id when the name is empty.
     */
    private fun LazyListScope.handleOperatorSection(
        onClick: (id: Long, agentName: String) -> Unit
    ) {
        item {
            ChipGroup()
        }
        item {
            OperatorsTitle()
        }
        item {
            OperatorsItem(
                title = stringResource(R.string.siq_any_operator_in_department),
                subtitle = viewModel.selectedDepartment,
                onClick = { onClick(0L, viewModel.selectedDepartment) }
            )
        }
        items(viewModel.operators) { operator ->
            OperatorsItem(
                title = operator.name.ifEmpty { operator.mailId },
                subtitle = operator.mailId,
                onClick = { onClick(operator.lsuid, operator.name.ifEmpty { operator.mailId }) }
            )
        }
    }

    /**
     * Configures the shown dialog: status bar icon style, navigation bar insets, window flags,
     * sheet size and background, peek height, and the behavior callbacks that feed the view model.
     */
    private fun setupBottomSheet() {
        val window = dialog?.window
        // In light theme, SYSTEM_UI_FLAG_LIGHT_STATUS_BAR asks for dark status bar icons; in dark
        // theme the flags are cleared.
        window?.decorView?.systemUiVisibility =
            if (AppUtils.isDarkTheme()) View.SYSTEM_UI_FLAG_VISIBLE else View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        window?.decorView?.let { decorView ->
            ViewCompat.setOnApplyWindowInsetsListener(decorView) { view, windowInsets ->
                val insets = windowInsets.getInsets(WindowInsetsCompat.Type.navigationBars())
                // Only the navigation bar's bottom inset becomes padding. Returning CONSUMED stops
                // the same insets from reaching child views again.
                view.setPadding(0, 0, 0, insets.bottom)
                WindowInsetsCompat.CONSUMED
            }
        }
        window?.addFlags(
            WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS or
                WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION
        )
        // design_bottom_sheet is the container that the Material bottom sheet dialog wraps around
        // the content. Without it, none of the sizing or behavior setup runs and behavior stays
        // unassigned.
        dialog?.findViewById<View>(R.id.design_bottom_sheet)?.let { view ->
            view.layoutParams.height = MATCH_PARENT
            view.layoutParams.width = calculateBottomSheetWidth()
            // A transparent background lets the Compose column's rounded clip define the visible
            // corners.
            view.background = ColorDrawable(0)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
                view.cancelDragAndDrop()
            val behavior = BottomSheetBehavior.from(view)
            // Example: on a screen 2000px tall, the collapsed height is 2000 × 0.50588 = 1011.76,
            // truncated to 1011px.
            behavior.peekHeight = (resources.displayMetrics.heightPixels * PEEK_HEIGHT_RATIO).toInt()
            behavior.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
                override fun onSlide(bottomSheet: View, slideOffset: Float) {
                    // The slide offset reaches the view model on every drag frame, and the Header
                    // uses it to grow its status bar strip and to detect downward drags.
                    viewModel.bottomSheetSlideOffset = slideOffset
                }

                override fun onStateChanged(bottomSheet: View, newState: Int) {
                    // isExpanded is true only in STATE_EXPANDED. It drives the corner radius,
                    // draggability and the back-versus-close icon.
                    viewModel.isExpanded = newState == BottomSheetBehavior.STATE_EXPANDED
                    if (newState == BottomSheetBehavior.STATE_EXPANDED || newState == BottomSheetBehavior.STATE_COLLAPSED) {
                        // Once the sheet settles expanded or collapsed, both the sheet and the
                        // fragment view are invalidated so they redraw in their final state.
                        bottomSheet.postInvalidate()
                        this@TransferChatBottomSheet.view?.postInvalidate()
                    }
                }
            })
            // The local value shadows the field of the same name, so the explicit this assigns the
            // field that the composables use.
            this.behavior = behavior
            // Requests a new layout pass so the changed width and height take effect.
            this.view?.requestLayout()

        }
        // A tap on the dimmed area outside the sheet dismisses the dialog.
        dialog?.findViewById<View?>(R.id.touch_outside)?.setOnClickListener { dismiss() }
    }


    companion object {
        const val TAG = "TransferChatBottomSheet"
        private const val MAX_BOTTOM_SHEET_WIDTH_DP = 640.0
        private const val LARGE_SCREEN_MARGIN_DP = 112.0
        private const val PEEK_HEIGHT_RATIO = 0.50588

        /**
         * Builds the fragment with its arguments and shows it right away; nothing is returned to
         * the caller. Its optional chatId defaults to null, which onCreateView turns into an empty
         * string.
         */
        @JvmStatic
        fun newInstance(
            isChat: Boolean,
            conversationId: Long,
            fragmentManager: FragmentManager,
            chatId: String? = null
        ) {
            TransferChatBottomSheet().apply {
                arguments = Bundle().apply {
                    putLong("conversationId", conversationId)
                    putString("chatId", chatId)
                    putBoolean("isChat", isChat)
                }
            }.show(fragmentManager, "")
        }
    }
}

/**
 * Centred empty state: 74dp of top space, the layered image, a title and a secondary subtitle. It
 * fills the width and takes only the height it needs.
 */
@Composable
fun NoDataAvailable(backgroundColor: Color, title: String, subtitle : String) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(backgroundColor)
        ,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {

        Spacer(modifier = Modifier.height(74.dp))

        NoDataFoundImage()

        SalesIQText(
            text = title,
            modifier = Modifier
                .wrapContentWidth()
                .align(Alignment.CenterHorizontally)
                .padding(top = 24.dp),
            color = MaterialTheme.salesIQColors.text.primary,
            textAlign = TextAlign.Center,
            typeScale = TypeScale(Typography.Style.TITLE, Typography.DisplayStyle.MEDIUM)
        )

        SalesIQText(
            text = subtitle,
            modifier = Modifier
                .wrapContentWidth()
                .align(Alignment.CenterHorizontally)
                .padding(top = 7.dp),
            color = MaterialTheme.salesIQColors.text.secondary,
            textAlign = TextAlign.Center,
            typeScale = TypeScale(Typography.Style.BODY, Typography.DisplayStyle.MEDIUM)
        )
    }
}

/**
 * Two same-sized drawables are stacked in one Box, and the second one draws over the first. Each
 * is tinted with a colour resolved from a theme attribute, so the picture follows the theme.
 */
@Composable
fun NoDataFoundImage() {
    Box(
        modifier = Modifier.width(264.dp).height(244.dp),
        contentAlignment = Alignment.Center
    ) {
        Image(
            painterResource(id = R.drawable.ic_operators_empty_layer1) , contentDescription = "",
            modifier = Modifier.width(264.dp).height(244.dp),
            colorFilter = ColorFilter.tint(Color(AppUtils.resolveThemeColor(SalesIQApplication.getAppContext(), R.attr.link_text)))
        )

        Image(
            painterResource(id = R.drawable.ic_operators_empty_layer2) , contentDescription = "",
            modifier = Modifier.width(264.dp).height(244.dp),
            colorFilter = ColorFilter.tint(Color(AppUtils.resolveThemeColor(SalesIQApplication.getAppContext(), R.attr.primary_container)))
        )

    }
}

/**
 * Same two-layer technique as NoDataFoundImage, but the tints are swapped: primary_container goes
 * on the first layer and link_text on the top one.
 */
@Composable
fun NoMatchFoundImage() {
    Box(
        modifier = Modifier.height(182.dp).width(200.dp),
        contentAlignment = Alignment.TopStart
    ) {
        Image(
            modifier = Modifier.height(182.dp).width(200.dp),
            painter = painterResource(id = R.drawable.no_match_found_layer1) , contentDescription = "empty search state",
            colorFilter = ColorFilter.tint(Color(AppUtils.resolveThemeColor(SalesIQApplication.getAppContext(), R.attr.primary_container)))
        )

        Image(
            modifier = Modifier.height(182.dp).width(200.dp),
            painter = painterResource(id = R.drawable.no_match_found_layer2) , contentDescription = "empty search state",
            colorFilter = ColorFilter.tint(Color(AppUtils.resolveThemeColor(SalesIQApplication.getAppContext(), R.attr.link_text)))
        )
    }
}

/**
 * Chooses an alert text for the call-transfer case. For any other alert type it runs
 * onClickTransfer at once and returns. Otherwise it overlays a full-size Compose alert on the
 * activity's content, which removes itself once dismissed.
 */
fun transferCallAlert(
    activity: Activity,
    isFromSDK: Boolean,
    alertType: TransferCallAlertType,
    onClickTransfer: Runnable,
    endCall: Runnable? = null
) {
    val module = if(isFromSDK) activity.getString(R.string.sdk) else activity.getString(R.string.attr_bot)
    // Locale.ROOT keeps the lowercase conversion independent of the device locale, for example
    // under Turkish rules for the letter I.
    val lowerCaseModule = module.lowercase(Locale.ROOT)

    // The else branch yields null, which the elvis run below handles, so only the two listed types
    // reach the dialog.
    val alertData = when (alertType) {
        TransferCallAlertType.CallConnectedAlert -> {
            val title = activity.getString(
                if (isFromSDK) R.string.salesiq_transfer_call_alert_title_sdk
                else R.string.salesiq_transfer_call_alert_title
            )
            val desc = activity.getString(R.string.salesiq_transfer_call_alert_desc, lowerCaseModule)

            Pair(title, desc)
        }
        TransferCallAlertType.CallNotConnectedAlert -> {
            val title = activity.getString(R.string.salesiq_cannot_end_call_alert_title)
            val desc = activity.getString(R.string.salesiq_cannot_end_call_alert_desc)

            Pair(title, desc)
        }
        else -> null
    } ?: run {
        // No alert for this type: transfer right away
        onClickTransfer.run()

        return
    }

    // Destructures the pair into the dialog's title and description.
    val (title, description) = alertData

    val composeView = ComposeView(activity).apply {
        // Dismissing hides the dialog, then removes the view from the activity's content and
        // disposes its composition. Otherwise it is disposed when the activity's view tree
        // lifecycle is destroyed.
        setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        setContent {
            // Remembered inside the view's composition. Each button sets it to false, which swaps
            // the dialog for the removal effect below.
            var isShown by remember { mutableStateOf(true) }

            if (isShown) {
                SalesIQTheme(
                    AppearancesUtil.getThemeColorPref() , AppearancesUtil.getThemeMode() == 1 , AppearancesUtil.getFontType() == 1
                ) {
                    val context: Context = SalesIQApplication.getAppContext()
                    // Resolves the button colour from a theme attribute on the application context
                    // and passes it to AlertDialogBox as backgroundColor.
                    val buttonColor = Color(AppUtils.resolveThemeColor(context, R.attr.persian_red))

                    AlertDialogBox(
                        title = title,
                        description = description,
                        selectedButtonText = R.string.transfer_anyway,
                        secondaryButtonText = R.string.ls_exception_ok,
                        onSelection = {
                            when (alertType) {
                                // For CallNotConnectedAlert the primary button runs endCall, which
                                // does nothing if endCall is null. Every other type runs
                                // onClickTransfer, and the dialog hides in both cases.
                                TransferCallAlertType.CallNotConnectedAlert -> endCall?.run()
                                else -> onClickTransfer.run()
                            }

                            isShown = false
                        },
                        onDismiss = { isShown = false },
                        onIconButtonClick = { isShown = false },
                        backgroundColor = buttonColor
                    )
                }
            } else {
                // Removal is posted to the view's message queue, so the view is detached and its
                // composition disposed after the current frame rather than during composition.
                LaunchedEffect(Unit) {
                    this@apply.post {
                        (this@apply.parent as? ViewGroup)?.removeView(this@apply)
                        this@apply.disposeComposition()
                    }
                }
            }
        }
    }

    // addContentView adds the view on top of the existing content without replacing it.
    // MATCH_PARENT on both axes lets the dialog cover the whole activity.
    activity.addContentView(
        composeView,
        ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT
        )
    )
}
