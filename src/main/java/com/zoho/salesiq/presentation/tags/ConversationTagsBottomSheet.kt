package com.zoho.salesiq.presentation.tags

import androidx.core.view.WindowCompat
import android.app.Dialog
import android.content.ClipboardManager
import android.content.Context
import android.content.res.Configuration
import android.content.res.Resources
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.RelativeLayout
import android.widget.Toast
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.MutatorMutex
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.isImeVisible
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.TextField
import androidx.compose.material.TextFieldDefaults
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.FocusState
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.LocalClipboard
import androidx.compose.ui.platform.LocalClipboardManager
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.platform.LocalUriHandler
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.GravityCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.navigation.NavHostController
import androidx.navigation.compose.currentBackStackEntryAsState
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.zoho.accounts.zohoaccounts.PhotoCropView
import com.zoho.salesiq.R
import com.zoho.salesiq.SalesIQApplication
import com.zoho.salesiq.customview.CustomSnackBarHost_ww6aTOc
import com.zoho.salesiq.presentation.mainActivity.composables.AlertDialogBox
import com.zoho.salesiq.presentation.tags.viewmodel.ConversationTagsViewModel
import com.zoho.salesiq.presentation.transferChat.CustomIconButton
import com.zoho.salesiq.presentation.transferChat.NoDataFoundImage
import com.zoho.salesiq.presentation.transferChat.NoMatchFoundImage
import com.zoho.zsiqavlibrary.ktx.dpToPx
import dagger.hilt.android.AndroidEntryPoint
import java.util.Locale
import kotlin.Unit
import kotlin.jvm.JvmStatic
import kotlin.math.roundToInt
import kotlinx.coroutines.launch
import unnamed.ActionButton
import unnamed.ActionStateValue
import unnamed.AppThemeScaffold
import unnamed.AppUtils
import unnamed.ButtonState
import unnamed.ChartThemeHolder
import unnamed.ConversationTagsDefaults
import unnamed.CoreTextWithStyle
import unnamed.CoroutineBridge
import unnamed.EmptyTagsState
import unnamed.FlowMapper
import unnamed.FontValue
import unnamed.IntentUtils
import unnamed.KeyboardController
import unnamed.LimitExceeded
import unnamed.MutexGuardedRunner
import androidx.navigation.NavController
import unnamed.NavControllerBinder
import unnamed.NoData
import unnamed.NoDataAfterSearch
import unnamed.NoSearchResult
import unnamed.ScrollAnimator
import unnamed.ScrollableStateHolder
import unnamed.SheetDialogImpl
import unnamed.SheetFlowCollector
import unnamed.SheetStateCallback
import unnamed.SheetStateReader
import unnamed.SizeClass
import androidx.compose.material.SnackbarDuration
import unnamed.SnapshotFlows
import unnamed.StateReader
import unnamed.StyledText
import unnamed.TagData
import unnamed.TagFeedback
import unnamed.TagListItem
import unnamed.TagRoute
import unnamed.TagsListEmpty
import unnamed.TagsListLoading
import unnamed.TagsListState
import unnamed.TagsNavRoute
import unnamed.TagsNestedScrollConnection
import unnamed.TextRole
import unnamed.UnavailableTagsState
import unnamed.ViewUtils
import unnamed.currentTheme
import unnamed.e49
import unnamed.ece
import unnamed.ema
import unnamed.ey
import unnamed.gae
import unnamed.gde
import unnamed.hda
import unnamed.hr5
import unnamed.ika
import unnamed.j03
import unnamed.jn4
import unnamed.kmi
import unnamed.o8c
import unnamed.ona
import unnamed.ope
import unnamed.ov6
import unnamed.qa8
import unnamed.qma
import unnamed.qv3
import unnamed.rna
import unnamed.rp7
import unnamed.rv2
import unnamed.tia
import unnamed.u03
import unnamed.u69
import unnamed.u9e
import unnamed.wm5
import unnamed.xx
import unnamed.zcd
import com.zoho.salesiq.presentation.common.composables.LocalSalesIQColors
import com.zoho.salesiq.presentation.common.composables.SalesIQText
import com.zoho.salesiq.presentation.common.composables.TypeScale
import com.zoho.salesiq.presentation.common.composables.Typography

@AndroidEntryPoint
class ConversationTagsBottomSheet : Hilt_ConversationTagsBottomSheet() {
    suspend fun NavigateToCreateTagBlock(navController: NavController) {
        // Wait for the sheet state to match before navigating
        CoroutineBridge.awaitFirst(FlowMapper(SnapshotFlows.create(SheetStateReader(this, 6)), 1))
        NavControllerBinder.navigate(navController, TagRoute.CREATE_TAG.value)
    }

    suspend fun ExpandSheetBlock() {
        behavior.state = BottomSheetBehavior.STATE_EXPANDED
    }

    suspend fun ShowInfoSnackBar(snackbarHostState: MutexGuardedRunner) {
        snackbarHostState.showSnackbar(getString(2132084795), SnackbarDuration.Short)
    }

    suspend fun ScrollStateReset(scrollState: ScrollableStateHolder) {
        // Scrolls by the negative of the current offset to return to the top; at offset 240 this
        // animates by -240.
        ScrollAnimator.animateScrollBy(scrollState, 0 - scrollState.scrollValue.currentValue())
    }

    suspend fun ShowErrorSnackBar(snackbarHostState: MutexGuardedRunner) {
        snackbarHostState.showSnackbar(getString(2132084921), SnackbarDuration.Short)
    }

    suspend fun FocusAndHideKeyboardBlock(
        focusRequester: FocusRequester,
        keyboardController: KeyboardController?
    ) {
        FocusRequester.b(focusRequester)
        // With no keyboard controller, only the focus step happens.
        keyboardController?.hide()
    }

    suspend fun ScrollStateObserver(scrollState: ScrollableStateHolder) {
        // Repeated equal values are dropped, so the collector runs only when the mapped value
        // changes.
        CoroutineBridge.distinctUntilChanged(
            FlowMapper(SnapshotFlows.create(StateReader(scrollState, 20)), 0)
        ).collect(SheetFlowCollector(this, 0))
    }

    suspend fun ButtonStateUpdater(
        buttonState: MutableState<ActionStateValue>,
        isButtonEnabled: State<Boolean>
    ) {
        buttonState.value = buttonState.value.copy(enabled = isButtonEnabled.value)
    }

    suspend fun CreateTagResultHandler(
        tagExistsError: String,
        onClick: () -> Unit,
        showSuccessSnackBar: () -> Unit,
        result: State<String?>,
        errorText: MutableState<String>,
        buttonState: MutableState<ActionStateValue>
    ) {
        val current = result.value
        // Order matters here because "21102" is itself all digits, so the digits-only check below
        // would treat it as success if it ran first. A non-null result that is neither the error
        // code nor all digits matches no branch and leaves every state unchanged.
        when {
            // Error code returned when the tag name already exists
            current == "21102" -> {
                errorText.value = tagExistsError
                viewModel.clearInsertResult()
                buttonState.value = buttonState.value.copy(empty = false)
            }

            current == null -> {
                buttonState.value = buttonState.value.copy(empty = false)
            }

            // A numeric result means the tag was inserted
            TextUtils.isDigitsOnly(result.value!!) -> {
                onClick()
                showSuccessSnackBar()
                errorText.value = ""
                viewModel.clearInsertResult()
                buttonState.value = buttonState.value.copy(empty = false)
            }
        }
    }

    	lateinit var behavior: BottomSheetBehavior<View>

    lateinit var fab: RelativeLayout

    private var globalLayoutListener: ViewTreeObserver.OnGlobalLayoutListener? = null

    private var isFabAttached = false

    private var observedBottomSheet: View? = null

    /**
     * This must be assigned before any composable below runs, or reading it throws
     * UninitializedPropertyAccessException.
     */
    lateinit var viewModel: ConversationTagsViewModel

    /**
     * Visible sheet heights at or below this many pixels (240 dp) hide the FAB in the global
     * layout listener.
     */
    val thresholdHeightPx: Int by lazy { SWIPE_OPENED_THRESHOLD_DP.dpToPx() }

    companion object {
        private const val LARGE_SCREEN_MARGIN_DP = 112.0

        private const val MAX_BOTTOM_SHEET_WIDTH_DP = 640.0

        private const val PEEK_HEIGHT_RATIO = 0.50588

        const val TAG = "ConversationTagsBottomSheet"

        @JvmStatic
        fun newInstance(
            conversationId: Long,
            fragmentManager: FragmentManager,
            selectedTags: ArrayList<String>,
            tagsLimit: Int,
            associateTagLimit: Int
        ) {
            val bottomSheet = ConversationTagsBottomSheet()
            val args = Bundle().apply {
                putLong("conversationId", conversationId)
                putStringArrayList("selectedTagIds", selectedTags)
                putInt("tag_limit", tagsLimit)
                putInt("associate_tag_limit", associateTagLimit)
            }
            bottomSheet.arguments = args
            // The sheet is shown with an empty tag, so it cannot be looked up by tag later.
            bottomSheet.show(fragmentManager, "")
        }

        // Callbacks of the search field in SearchBar.
        private fun refreshTagsForSearchKey(sheet: ConversationTagsBottomSheet) {
            // The query is trimmed, so "  abc " searches "abc" while the stored key keeps its
            // spaces.
            sheet.viewModel.getTagsBySearchKey(sheet.viewModel.searchKey.trim())
        }

        private fun onSearchFocusStateChanged(isFocused: MutableState<Boolean>, focusState: FocusState) {
            isFocused.value = focusState.isFocused
        }

        private fun onSearchKeyChanged(sheet: ConversationTagsBottomSheet, text: String) {
            // Search input is capped at 50 characters.
            if (text.length <= 50) {
                sheet.viewModel.searchKey = text
            }
        }

        @Composable
        private fun searchFieldContent(sheet: ConversationTagsBottomSheet, innerTextField: @Composable () -> Unit) {
            Box(contentAlignment = Alignment.TopStart) {
                // The hint shows only while the key is empty; innerTextField is drawn after it, so
                // the text sits on top.
                if (sheet.viewModel.searchKey.isEmpty()) {
                    StyledText(
                        text = stringResource(id = 2132085067),
                        fontValue = FontValue(
                            role = TextRole.BODY,
                            size = SizeClass.MEDIUM
                        ),
                        color = sheet.theme.text.hint
                    )
                }
                innerTextField()
            }
        }

        private fun onSearchFieldClicked(sheet: ConversationTagsBottomSheet, isFocused: MutableState<Boolean>) {
            isFocused.value = true
            sheet.lifecycleScope.launch {
                (sheet.dialog as? BottomSheetDialog)?.let {
                    it.behavior.state = BottomSheetBehavior.STATE_EXPANDED
                }
            }
        }

        private fun onSearchCleared(sheet: ConversationTagsBottomSheet, keyboardController: SoftwareKeyboardController?) {
            sheet.viewModel.searchKey = ""
            keyboardController?.hide()
        }

        /**
         * Fraction of the display height used as the peek height. For example, a 2000 px tall
         * display gives (2000 * 0.50588).toInt() = 1011 px.
         */
        const val DEFAULT_PROPORTION = 0.50588

        private const val SWIPE_OPENED_THRESHOLD_DP: Int =
            240
    }

    @Composable
    private fun AppBar(
        conversationTitle: String,
        showBackButton: Boolean,
        onClose: () -> Unit,
        onSave: () -> Unit,
        isSaveEnabled: Boolean
    ) {
        val selectedTagIds by viewModel.selectedTagIds.collectAsState()
        val preSelectedTagIds = viewModel.preSelectedTagIds
        // Saving is only possible once the selection differs from the initial one
        val saveEnabled by remember {
            // Compared as sets, so the same tags in another order or repeated IDs leave Save
            // disabled. preSelectedTagIds is captured at first composition, and only changes to
            // selectedTagIds re-derive this.
            derivedStateOf { preSelectedTagIds.toSet() != selectedTagIds.toSet() }
        }
        Column(
            modifier = Modifier.fillMaxWidth()
                .height(64.dp)
                .then(getSurfaceBackground())
        ) {
            Row(
                modifier = Modifier.fillMaxSize()
                    .padding(horizontal = 16.dp)
                    .align(Alignment.CenterHorizontally),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Close button
                CustomIconButton(
                    modifier = Modifier.size(24.dp),
                    icon = if (showBackButton) R.drawable.ic_action_back else R.drawable.ic_close,
                    contentDescription = "Close",
                    tint = LocalSalesIQColors.current.text.primary,
                    onClick = {
                        if (showBackButton) {
                            // The back icon only navigates within the sheet and skips the discard
                            // check. That check applies only when the close icon would dismiss the
                            // whole sheet.
                            onClose()
                        } else if (hasUnsavedChanges()) {
                            // Unsaved edits open the confirmation dialog instead of dismissing, so
                            // dismissal happens only through the dialog's confirm button.
                            viewModel.showDiscardDialog = true
                        } else {
                            // The keyboard is hidden before dismiss() so the IME does not stay
                            // open after the sheet is gone.
                            view?.let { ViewUtils.hideKeyboard(it) }
                            dismiss()
                        }
                    }
                )
                Spacer(modifier = Modifier.width(16.dp))
                // Title
                Column(
                    modifier = Modifier.weight(1f),
                    verticalArrangement = Arrangement.Center
                ) {
                    SalesIQText(
                        text = conversationTitle,
                        color = LocalSalesIQColors.current.text.primary,
                        typeScale = TypeScale(Typography.Style.TITLE, Typography.DisplayStyle.LARGE)
                    )
                }
                // Save button
                if (isSaveEnabled) {
                    Spacer(modifier = Modifier.width(16.dp))
                    val saveText = stringResource(R.string.salesiq_string_report_save_title)
                    val saveColor = if (saveEnabled) {
                        appTheme().semantics.statusInfoText
                    } else {
                        // 38% alpha gives the disabled look. The text stays clickable, but the
                        // click is ignored below.
                        appTheme().surface.onSurface.copy(alpha = 0.38f)
                    }
                    SalesIQText(
                        text = saveText,
                        modifier = Modifier.clickable {
                            // This guard is what makes the disabled state real, because the
                            // modifier itself is always clickable.
                            if (saveEnabled) {
                                onSave()
                            }
                        }.padding(horizontal = 12.dp, vertical = 12.dp)
                            .align(Alignment.CenterVertically),
                        color = saveColor,
                        typeScale = TypeScale(Typography.Style.LABEL, Typography.DisplayStyle.LARGE)
                    )
                }
            }
        }
    }

    @OptIn(ExperimentalLayoutApi::class)
    @Composable
    fun rememberImeState(): State<Boolean> {
        // Wrapped in rememberUpdatedState so readers of the returned State always see the latest
        // IME visibility after each recomposition.
        return rememberUpdatedState(WindowInsets.isImeVisible)
    }

    @Composable
    fun getLocale(): Locale {
        val configuration = LocalConfiguration.current
        // Returns the first, highest-priority locale from the current configuration.
        return configuration.locales[0]
    }

    /**
     * Shows a discard confirmation dialog when the user tries to close with unsaved tag changes.
     */
    @Composable
    fun ColumnScope.DiscardAlertDialogue() {
        val showDialog by viewModel.showDiscardDialog.collectAsState()
        if (showDialog) {
            // Tapping outside or pressing back only hides the dialog and keeps the sheet and its
            // edits. Only the confirm button closes the sheet and drops the changes.
            AlertDialog(containerColor = MaterialTheme.colorScheme.surface,
                onDismissRequest = { viewModel.setShowDiscardDialog(false) },
                title = {
                    Text(
                        text = stringResourceCompat(R.string.cobrowse_exit_title),
                        style = MaterialTheme.typography.titleLarge,
                        color = MaterialTheme.colorScheme.onSurface
                    )
                },
                text = {
                    Text(
                        text = stringResourceCompat(R.string.salesiq_string_discard_settings),
                        style = MaterialTheme.typography.bodyLarge,
                        color = MaterialTheme.colorScheme.onSurface
                    )
                },
                confirmButton = {
                    ConversationTagsDefaults.TextButton(
                        modifier = Modifier.ripple(bounded = false), onClick = {
                            viewModel.showDiscardDialog = false
                            dismiss()
                        }) {
                        Text(
                            text = stringResourceCompat(R.string.salesiq_tag_discard_popup_discard),
                            style = MaterialTheme.typography.labelLarge,
                            color = appTheme().interactive.interactivePrimary
                        )
                    }
                },
                dismissButton = {
                    ConversationTagsDefaults.TextButton(
                        modifier = Modifier.ripple(bounded = false), onClick = {
                            viewModel.showDiscardDialog = false
                        }) {
                        Text(
                            text = stringResourceCompat(R.string.core_cancel),
                            style = MaterialTheme.typography.labelLarge,
                            color = appTheme().interactive.interactivePrimary
                        )
                    }
                })
        }
    }

    fun hasUnsavedChanges(): Boolean {
        // A focused search field alone counts as unsaved, so a backdrop tap shows the discard
        // dialog instead of dismissing.
        return isSearchFieldFocused || viewModel.descriptionText.isNotEmpty() || viewModel.isThereAnyChangeInSelectedTags()
    }

    /**
     * Returns true and emits an error if the total tag count exceeds tag_limit
     */
    private fun isTagLimitExceeded(): Boolean {
        // Strictly greater than the limit, so a selection of exactly tagLimit passes. With a limit
        // of 5, a sixth tag shows the toast and returns true.
        if (viewModel.selectedTagIds.value.size > viewModel.tagLimit) {
            val tagLimit = viewModel.tagLimit
            AppUtils.showToast(
                message = getString(R.string.salesiq_tag_limit_exceeded, tagLimit), context = context, duration = Toast.LENGTH_SHORT
            )
            return true
        }
        return false
    }

    @Composable
    fun stringResourceCompat(
        id: Int, vararg formatArgs: Any
    ): String {
        // Resolves through LocalContext's resources, so it uses the same formatting rules as
        // Resources.getString with the given arguments.
        return LocalContext.current.resources.getString(id, *formatArgs)
    }

    override fun getTheme(): Int {
        return R.style.SIQBottomSheetDialogStyle
    }

    @Composable
    private fun appTheme(): AppThemeUtils {
        // Follows the system dark-mode setting and is re-evaluated on recomposition when that
        // setting changes.
        return if (!isSystemInDarkTheme()) lightTheme else darkTheme
    }

    @Composable
    fun ColumnScope.TagsContent(
        showBackButton: Boolean,
        imeState: State<Boolean>,
        configuration: Configuration,
        animatedVisibilityScope: AnimatedContentScope
    ) {
        // The `as` cast throws if the fragment found for this view is not a
        // ConversationTagsBottomSheet or is null.
        val sheet = LocalView.current.findViewTreeFragmentCompat() as ConversationTagsBottomSheet
        val navController = rememberNavController(
            navigatorProvider = sheet.navigatorProvider, navHostFragment = sheet
        )
        val context = LocalContext.current
        // One system ClipboardManager is remembered and shared by both clipboard locals below.
        val clipboardManager = remember {
            context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        }
        val coroutineScope = rememberCoroutineScope()
        // The same mutex instance is passed to the URI handler and the clipboard, so both
        // coordinate through it.
        val mutex = remember { MutatorMutex() }
        CompositionLocalProvider(
            LocalNavAnimatedVisibilityScope provides animatedVisibilityScope,
            LocalClipboardManager provides remember { ClipboardManagerImpl(clipboardManager) },
            LocalUriHandler provides remember { UriHandlerImpl(context, coroutineScope, mutex) },
            LocalView provides sheet.requireView(),
            LocalClipboard provides
                    remember {
                        ClipboardImpl(
                            clipboardManager = clipboardManager,
                            coroutineScope = coroutineScope,
                            mutex = mutex
                        )
                    },
            LocalNavHostFragment provides sheet
        ) { TagsList(navController) }
    }

    	@OptIn(ExperimentalLayoutApi::class)
    	@Composable
    	private fun CreateTag(
    		handleTagsAction: () -> Unit,
    		t: String,
    		onCreateTagResult: () -> Unit,
    		onBackPress: () -> Unit
    	) {
    		// Each entry is parsed with android.graphics.Color.parseColor, so entries must stay valid
    		// colour strings or parsing throws. With four per row, the 12 entries form three rows.
    		val colors = listOf(
    			"#365aad",
    			"#4d7bee",
    			"#007ab2",
    			"#6a7c92",
    			"#00a1ab",
    			"#de5db9",
    			"#9c41e1",
    			"#f45b60",
    			"#ff7711",
    			"#8c7761",
    			"#00a34a",
    			"#68813d"
    		)
    		// The default is the first palette entry. The choice survives configuration changes such
    		// as rotation.
    		var selectedColor by rememberSaveable {
    			mutableStateOf("#365aad")
    		}
    		// TextFieldValue needs its Saver to survive recreation; this also keeps the cursor and
    		// selection.
    		var tagName by rememberSaveable(stateSaver = TextFieldValue.Saver) {
    			mutableStateOf(TextFieldValue(t))
    		}
    		var errorMessage by rememberSaveable {
    			mutableStateOf("")
    		}
    		val insertErrorMessage = stringResource(2132085077)
    		val tagNameLimitMessage = stringResource(2132084862)
    		val tagInsertResult by viewModel.tagInsertResult.collectAsState()
    		val keyboardController = LocalSoftwareKeyboardController.current
    		// A name needs at least one non-whitespace character, so "   " is invalid. This is
    		// re-evaluated only when tagName changes.
    		val isTagNameValid by remember {
    			derivedStateOf { tagName.text.trim().isNotEmpty() }
    		}
    		// Wider side padding on tablets with a wide screen
    		val horizontalPadding = if (AppUtils.getScreenWidth() >= AppUtils.dpToPixelsInt(640.0) && AppUtils.isTablet()) 48.dp else 16.dp
    		// Arguments are (isLoading, isEnabled). The button starts idle and disabled until the
    		// validity effect below runs.
    		var buttonState by remember {
    			mutableStateOf(ButtonState(false, false))
    		}
    		val focusRequester = remember { FocusRequester() }

    		// The Unit key makes this run once on entering composition, so focus and keyboard are
    		// requested when the sheet opens, not on recomposition.
    		LaunchedEffect(Unit) {
    			focusRequester.requestFocus()
    			keyboardController?.show()
    		}
    		// Runs again for each new insert result; null means no insert has finished yet. An empty
    		// result counts as success, so the tags action runs and the sheet closes. Any other value
    		// shows the insert error. Loading is cleared in both cases and the enabled flag is kept.
    		LaunchedEffect(tagInsertResult) {
    			val result = tagInsertResult ?: return@LaunchedEffect
    			buttonState = ButtonState(false, buttonState.isEnabled)
    			if (result.isEmpty()) {
    				handleTagsAction()
    				onBackPress()
    			} else {
    				errorMessage = insertErrorMessage
    			}
    		}
    		// Keeps the enabled flag in step with the name check and preserves any loading state set
    		// by a click.
    		LaunchedEffect(isTagNameValid) {
    			buttonState = ButtonState(buttonState.isLoading, isTagNameValid)
    		}

    		val isLandscapeMode = AppUtils.isLandscape()
    		// imePadding lifts the content and the bottom button above the keyboard.
    		Box(modifier = Modifier.fillMaxSize().imePadding()) {
    			Column(
    				modifier = Modifier
    					.fillMaxSize()
    					.verticalScroll(rememberScrollState(), enabled = isLandscapeMode)
    			) {
    				Spacer(modifier = Modifier.height(16.dp))
    				TextField(
    					value = tagName,
    					onValueChange = {
    						if (it.text.length <= 50) {
    							if (errorMessage.isNotEmpty()) {
    								errorMessage = ""
    							}
    							tagName = it
    						} else {
    							errorMessage = tagNameLimitMessage
    						}
    					},
    					modifier = Modifier
    						.fillMaxWidth()
    						.padding(horizontal = horizontalPadding)
    						.focusRequester(focusRequester),
    					label = { Text(text = "Tag name") },
    					trailingIcon = {
    						if (tagName.text != "") {
    							Icon(
    								painter = painterResource(id = com.zoho.salesiq.R.drawable.close_icon),
    								contentDescription = "close icon",
    								modifier = Modifier
    									.size(11.dp)
    									.align(Alignment.CenterHorizontally)
    									.clickable {
    										if (errorMessage.isNotEmpty()) {
    											errorMessage = ""
    										}
    										// Empties the field with the cursor at the start and also
    										// hides the keyboard.
    										tagName = TextFieldValue("", TextRange(0, 0))
    										keyboardController?.hide()
    									},
    								tint = LocalSalesIQColors.current.text.tertiary
    							)
    						}
    					},
    					singleLine = true,
    					colors = TextFieldDefaults.textFieldColors(
    						textColor = LocalSalesIQColors.current.text.primary,
    						cursorColor = appTheme().accent.primary,
    						errorCursorColor = appTheme().accent.primary,
    						focusedIndicatorColor = LocalSalesIQColors.current.surfaces.outline,
    						focusedLabelColor = appTheme().accent.primary,
    						unfocusedLabelColor = LocalSalesIQColors.current.text.secondary
    					)
    				)
    				Row(
    					modifier = Modifier
    						.padding(horizontal = horizontalPadding)
    						.padding(top = 4.dp)
    				) {
    					SalesIQText(
    						text = errorMessage,
    						modifier = Modifier,
    						color = appTheme().accent.error,
    						typeScale = TypeScale(Typography.Style.BODY, Typography.DisplayStyle.SMALL)
    					)
    					SalesIQText(
    						text = stringResource(2132085078, tagName.text.length),
    						modifier = Modifier
    							.fillMaxWidth()
    							.wrapContentWidth(Alignment.End),
    						color = LocalSalesIQColors.current.text.secondary,
    						typeScale = TypeScale(Typography.Style.LABEL, Typography.DisplayStyle.MEDIUM)
    					)
    				}
    				Spacer(modifier = Modifier.height(if (!isLandscapeMode) 32.dp else 16.dp))
    				FlowRow(
    					modifier = Modifier
    						.fillMaxWidth()
    						.padding(horizontal = horizontalPadding),
    					horizontalArrangement = Arrangement.SpaceBetween,
    					verticalArrangement = Arrangement.spacedBy(if (AppUtils.isTablet() && !isLandscapeMode) 24.dp else 20.dp),
    					maxItemsInEachRow = 4
    				) {
    					colors.forEach { color ->
    						Box(
    							modifier = Modifier
    								.size(32.dp)
    								.border(
    									2.dp,
    									if (selectedColor == color) LocalSalesIQColors.current.text.primary else Color.Transparent,
    									CircleShape
    								)
    								.background(Color(android.graphics.Color.parseColor(color)), CircleShape)
    								.clickable { selectedColor = color }
    						)
    					}
    				}
    				// Leaves room so the last swatch row can clear the button bar drawn over the
    				// bottom of this column.
    				Spacer(modifier = Modifier.height(80.dp))
    			}
    			Column(
    				modifier = Modifier
    					.align(Alignment.BottomCenter)
    					.background(LocalSalesIQColors.current.surface.primary, RectangleShape)
    					.fillMaxWidth()
    			) {
    				Spacer(
    					modifier = Modifier
    						.fillMaxWidth()
    						.height(0.33.dp)
    						.background(LocalSalesIQColors.current.surfaces.outline, RectangleShape)
    				)
    				val createButtonText = stringResource(2132084919)
    				// Colours follow isTagNameValid directly rather than buttonState.
    				val buttonContainerColor = if (isTagNameValid) {
    					currentTheme().accent.primary
    				} else {
    					currentTheme().neutral.primary.copy(alpha = 0.18f)
    				}
    				val buttonContentColor = if (isTagNameValid) {
    					currentTheme().text.onAccent
    				} else {
    					currentTheme().neutral.primary.copy(alpha = 0.38f)
    				}
    				// The trimmed name is sent, matching the validity check. onCreateTagResult runs as
    				// soon as the insert starts, not when it completes.
    				ActionButton(
    					text = createButtonText,
    					onClick = {
    						buttonState = ButtonState(true, buttonState.isEnabled)
    						viewModel.insertTag(tagName.text.trim(), selectedColor)
    						onCreateTagResult()
    					},
    					state = buttonState,
    					modifier = Modifier
    						.fillMaxWidth()
    						.padding(horizontal = horizontalPadding, vertical = 12.dp)
    						.align(Alignment.CenterHorizontally),
    					containerColor = buttonContainerColor,
    					shape = RoundedCornerShape(100),
    					contentColor = buttonContentColor,
    					contentPadding = PaddingValues(start = 24.dp, top = 10.dp, end = 24.dp, bottom = 10.dp)
    				)
    			}
    		}
    	}

    	@Composable
    	private fun Header(navController: NavHostController, onBackClicked: () -> Unit) {
    		val keyboardController = LocalSoftwareKeyboardController.current
    		val backStackEntry by navController.currentBackStackEntryAsState()
    		// Null until the nav graph has a current destination, which reads as not on the create-tag
    		// route.
    		val title = backStackEntry?.destination?.route
    		// Save stays hidden while creating a tag and when there are no tags to pick from.
    		var showSave =
    			!viewModel.createConversationTag && viewModel.tagsListState !in listOf(EmptyTagsState, UnavailableTagsState)
    		val isCreateTag = title == TagRoute.CREATE_TAG.value
    		val onSaveResult by viewModel.saveResult.collectAsState()
    		// Re-runs only when the save result changes, and acts only once it becomes true.
    		LaunchedEffect(key1 = onSaveResult) {
    			if (onSaveResult) {
    				val intent = IntentUtils.buildIntentWithExtras(1, "SALESIQRECEIVER", "module", "113", "type")
    				intent.putExtra("operation", "conversationtagsupdate")
    				intent.putExtra("cuid", viewModel.conversationId)
    				// Tells local receivers that the tags of this conversation changed, before the
    				// sheet closes.
    				LocalBroadcastManager.getInstance(SalesIQApplication.getAppContext()).sendBroadcast(intent)
    				// Done before dismiss() while the fragment's view can still be reached; a null
    				// view skips it.
    				view?.let { AppUtils.hideKeyboard(it) }
    				dismiss()
    			}
    		}
    		LaunchedEffect(key1 = viewModel.bottomSheetSlideOffset) {
    			// Hide the keyboard while the sheet is being dragged down
    			if (viewModel.bottomSheetSlideOffset < viewModel.previousSlideOffset) {
    				hideKeyBoard(keyboardController)
    			}
    			// Stored after the comparison, so the next offset is compared against this one; a
    			// falling offset means the sheet is moving down.
    			viewModel.previousSlideOffset = viewModel.bottomSheetSlideOffset
    		}
    		Column(modifier = Modifier.fillMaxWidth()) {
    			AppBar(
    				title = if (isCreateTag) stringResource(id = R.string.commons_add_tag) else stringResource(
    					id = R.string.conversation_tag
    				),
    				isCreateTag = isCreateTag,
    				onBackClicked = { navController.navigateUp() },
    				onPrimaryButtonClicked = {
    					// Tablets save directly, otherwise the caller handles it
    					if (AppUtils.isTablet()) {
    						viewModel.onSave()
    					} else onBackClicked()
    				}, showPrimaryButton = showSave
    			)
    		}
    	}

    	@Composable
    	private fun NoDataAvailable(
    		onBackClicked: () -> Unit,
    		modifier: Modifier = Modifier,
    		showHeader: Boolean,
    	) {
    		// Keyed on Unit, so it runs once each time this placeholder enters composition.
    		LaunchedEffect(key1 = Unit) {
    			if (viewModel.tagsListState == EmptyTagsState){
    				behavior.peekHeight = PhotoCropView.dpToPx(532)
    			}
    			else{
    				behavior.peekHeight = PhotoCropView.dpToPx(500)
    			}
    			// Collapsing after the peek height changes makes the sheet settle at that height; the
    			// empty state peeks at 532dp, others at 500dp.
    			behavior.state = BottomSheetBehavior.STATE_COLLAPSED
    		}
    		Column(
    			modifier = modifier
    				.fillMaxWidth()
    				.padding(horizontal = 48.dp, vertical = 32.dp)
    		) {
    			Column(
    				modifier = Modifier.fillMaxWidth(),
    				horizontalAlignment = Alignment.CenterHorizontally
    			) {
    				NoDataFoundImage()
    			}
    			Spacer(modifier = Modifier.height(20.dp))
    			SalesIQText(
    				text = stringResource(id = 2132085006),
    				modifier = Modifier.fillMaxWidth(),
    				color = LocalSalesIQColors.current.text.primary,
    				textAlign = TextAlign.Center,
    				typeScale = TypeScale(Typography.Style.TITLE, Typography.DisplayStyle.MEDIUM)
    			)
    			Spacer(modifier = Modifier.height(7.dp))
    			SalesIQText(
    				text = stringResource(id = 2132085005),
    				modifier = Modifier
    					.fillMaxWidth()
    					.padding(5.dp),
    				color = LocalSalesIQColors.current.text.secondary,
    				textAlign = TextAlign.Center,
    				typeScale = TypeScale(Typography.Style.BODY, Typography.DisplayStyle.MEDIUM)
    			)
    			Spacer(modifier = Modifier.height(24.dp))
    			// The add-tag button is shown only when the caller asks for the header.
    			if (showHeader) {
    				Button(
    					onClick = onBackClicked,
    					modifier = Modifier
    						.fillMaxWidth()
    						.padding(horizontal = 24.dp),
    					shape = RoundedCornerShape(100),
    					colors = ButtonDefaults.buttonColors(backgroundColor = appTheme().button.primary)
    				) {
    					Text(
    						text = stringResource(id = R.string.commons_add_tag),
    						color = LocalSalesIQColors.current.text.primary
    					)
    				}
    			}
    		}
    	}

    // Label shown inside the button of the no-data view
    @Composable
    private fun RowScope.NoDataAvailableButtonLabel() {
        SalesIQText(
            text = stringResource(2132084919),
            color = LocalSalesIQColors.current.font.onPrimary,
            textAlign = TextAlign.Center,
            typeScale = TypeScale(Typography.Style.TITLE, Typography.DisplayStyle.SMALL)
        )
    }

    @Composable
    private fun NoSearchResultFound(onClick: () -> Unit, modifier: Modifier = Modifier) {
        Column(
            modifier = modifier
                .fillMaxSize()
                .background(LocalSalesIQColors.current.surface.primary),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Shows the current search key; clicking it runs the given action
            Text(
                text = stringResource(2132084921, viewModel.searchKey),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 14.dp, bottom = 34.dp)
                    .clickable { onClick() },
                color = appTheme().brand.primary,
                style = TextStyle(
                    fontSize = 17.sp,
                    fontWeight = FontWeight(600),
                    lineHeight = 22.sp
                )
            )
            NoMatchFoundImage()
            SalesIQText(
                text = stringResource(2132082853),
                modifier = Modifier.padding(top = 22.dp),
                color = LocalSalesIQColors.current.text.primary,
                typeScale = TypeScale(Typography.Style.BODY, Typography.DisplayStyle.LARGE)
            )
        }
    }

    @Composable
    private fun SearchBar(modifier: Modifier) {
        var isFocused by remember { mutableStateOf(false) }
        val focusRequester = remember { FocusRequester() }
        val keyboardController = LocalSoftwareKeyboardController.current

        // Requesting keyboard when the search is expanded
        LaunchedEffect(viewModel.isExpanded) {
            // The field is disabled while collapsed and cannot gain focus by itself, so isFocused
            // is set by the overlay click in the same handler that expands. This effect reruns
            // only when isExpanded changes.
            if (viewModel.isExpanded && isFocused) {
                focusRequester.requestFocus()
                keyboardController?.show()
            }
        }
        // Search UI
        Column(modifier = modifier.fillMaxWidth()) {
            // The border colour tracks the focus state reported by onFocusChanged on the text
            // field.
            val borderColor = if (isFocused) {
                appTheme().brand.primary
            } else {
                appTheme().border.input
            }
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .border(1.dp, borderColor, RoundedCornerShape(14.dp))
                    .padding(start = 14.dp, top = 10.dp, end = 12.dp, bottom = 10.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                CustomIconButton(
                    Modifier.size(20.dp),
                    R.drawable.ic_search_black_24dp,
                    "Search",
                    appTheme().text.icon,
                    { viewModel.isExpanded = true }
                )
                Spacer(Modifier.width(8.dp))
                // weight(1f) gives the field all the width left between the search icon and the
                // clear icon.
                Box(modifier = Modifier.weight(1f)) {
                    // enabled follows isExpanded, so a collapsed field ignores input and taps; the
                    // overlay below handles taps instead.
                    BasicTextField(
                        value = viewModel.searchKey,
                        onValueChange = { viewModel.onSearchQueryChanged(it) },
                        modifier = Modifier
                            .fillMaxWidth()
                            .focusRequester(focusRequester)
                            .onFocusChanged { state -> isFocused = state.isFocused },
                        enabled = viewModel.isExpanded,
                        readOnly = false,
                        textStyle = TextStyle(color = LocalSalesIQColors.current.text.primary),
                        singleLine = true,
                        cursorBrush = SolidColor(appTheme().brand.primary),
                        decorationBox = { innerTextField -> innerTextField() }
                    )
                    // While collapsed, a transparent overlay takes the clicks instead of the text field
                    if (!viewModel.isExpanded) {
                        // matchParentSize lets the overlay cover exactly the text field's area
                        // without changing the Box's measured size. indication = null suppresses
                        // the ripple, so it looks like a tap on the field itself.
                        Box(
                            modifier = Modifier
                                .matchParentSize()
                                .clickable(
                                    interactionSource = remember { MutableInteractionSource() },
                                    indication = null
                                ) {
                                    // Both flags are set in one handler, so by the next
                                    // recomposition the effect sees isExpanded and isFocused both
                                    // true and focuses the field.
                                    viewModel.isExpanded = true
                                    isFocused = true
                                }
                        )
                    }
                }
                // The clear icon appears only when there is text to clear.
                if (viewModel.searchKey.length > 0) {
                    Icon(
                        painter = painterResource(id = R.drawable.ic_close),
                        contentDescription = "Clear",
                        modifier = Modifier
                            .size(20.dp)
                            .padding(4.7.dp)
                            .clickable {
                                // Clearing goes through the same call as typing, so any filtering
                                // tied to the query also resets. Only the keyboard is hidden;
                                // isExpanded stays true.
                                viewModel.onSearchQueryChanged("")
                                keyboardController?.hide()
                            },
                        tint = appTheme().text.icon
                    )
                }
            }
        }
    }

    @Composable
    private fun TagLimitReachedAlertDialogue(confirmationDialogState: Boolean, lambda: () -> Unit, title: String, message: String) {
        AnimatedVisibility(
            visible = confirmationDialogState,
            enter = fadeIn(),
            exit = fadeOut(animationSpec = tween(durationMillis = 0))
        ) {
            val buttonColor = LocalSalesIQColors.current.themeColor
            val scrimModifier = Modifier.background(LocalSalesIQColors.current.common.primary.copy(alpha = 0.11f))
            AlertDialogBox(
                title = title,
                description = message,
                positiveButtonText = 2132084909,
                onPositiveClick = { lambda() },
                onCancelClick = lambda,
                buttonColor = buttonColor,
                alertDialogState = true,
                modifier = scrimModifier
            )
        }
    }

    @Composable
    private fun TagsDataAvailable(lambda: () -> Unit, feedback: TagFeedback) {
        val tagsList = viewModel.combinedTags.collectAsState().value

        Spacer(modifier = Modifier.height(16.dp))
        FlowRow(modifier = Modifier.padding(horizontal = 16.dp), mainAxisSpacing = 6.dp, crossAxisSpacing = 8.dp) {
            // The key joins id and position, so two entries sharing an id still get distinct keys.
            tagsList.forEachIndexed { index, item: TagData ->
                key("${item.id}_$index") {
                    TagListItem(
                        hexColor = item.color.toDisplayColor().toComposeColor(),
                        title = item.tagName,
                        isSelected = item.isSelected,
                        onChecked = {
                            if (viewModel.selectedTagIds.value.size < viewModel.associateTagLimit || item.isSelected) {
                                // Deselecting is always allowed; selecting is allowed only below
                                // associateTagLimit. With a limit of 5 and 5 chosen, tapping an
                                // unselected tag calls lambda (the limit dialog) instead of
                                // toggling.
                                viewModel.toggleTag(item)
                            } else {
                                lambda()
                            }
                        },
                        feedback = feedback,
                    )
                }
            }
        }
        Spacer(modifier = Modifier.height(72.dp))
    }

    @Composable
    private fun TagsList(lambda: () -> Unit, lambda2: () -> Unit, feedback: TagFeedback) {
        val viewModelTagsListState = viewModel.tagsListState
        // The search bar shows only with results or an empty search; the NoData states leave it
        // out.
        val showSearchBar = viewModelTagsListState in listOf(NoSearchResult, LimitExceeded)
        val scrollState = rememberScrollState(0)
        val hasSelectionChanged = remember {
            derivedStateOf {
                // Compared as sets, so order and duplicates don't count as a change: [a, b] and
                // [b, a] give false.
                viewModel.preSelectedTagIds.toSet() != viewModel.selectedTagIds.value.toSet()
            }
        }
        // Remembered once; it gets the derived state object itself, so it reads the current
        // selection on every scroll.
        val nestedScrollConnection = remember {
            TagsNestedScrollConnection(hasSelectionChanged, this@ConversationTagsBottomSheet)
        }
        LaunchedEffect(scrollState) {
            // Any scroll gesture drops focus from the sheet's view, which takes it off the search
            // field. view is null once the fragment view is gone, and then nothing happens.
            snapshotFlow { scrollState.isScrollInProgress }.collect { scrolling ->
                if (scrolling) {
                    view?.clearFocus()
                }
            }
        }
        LaunchedEffect(Unit) {
            // Runs once each time this enters composition, so the list opens at the top.
            scrollState.scrollTo(0)
        }
        val scrollModifier = Modifier
            .fillMaxSize()
            .nestedScroll(nestedScrollConnection)
            .verticalScroll(scrollState)
            .clipToBounds()
        Column(modifier = scrollModifier) {
            if (showSearchBar) {
                Spacer(modifier = Modifier.height(16.dp))
                SearchBar(Modifier.padding(horizontal = 16.dp))
            }
            when (viewModelTagsListState) {
                NoData -> {
                    NoDataAvailable(
                        lambda,
                        Modifier.padding(horizontal = 16.dp),
                        false
                    )
                }

                NoDataAfterSearch -> {
                    NoDataAvailable(
                        lambda,
                        Modifier.padding(horizontal = 16.dp),
                        true
                    )
                }

                NoSearchResult -> {
                    NoSearchResultFound(
                        lambda,
                        Modifier.padding(horizontal = 16.dp)
                    )
                }

                // This is the state that lists the tags; lambda2 is what fires when a tap would
                // exceed the limit.
                LimitExceeded -> {
                    TagsDataAvailable(
                        lambda = lambda2,
                        feedback = feedback,
                    )
                }
            }
        }
    }

    // Caps the sheet width on wide tablet screens; -1 (match parent) otherwise
    fun calculateBottomSheetWidth(): Int {
        val screenWidth = AppUtils.getScreenWidth()
        val maxWidth = AppUtils.dpToPixelsInt(640.0)
        // Screens narrower than 640dp, or any phone, fall through to -1.
        if (screenWidth >= maxWidth && AppUtils.isTablet()) {
            // Keeps a 112dp margin, capped at 640dp. For example, an 800dp screen gives 688dp,
            // capped to 640dp, and a 700dp screen gives 588dp.
            val width = screenWidth - AppUtils.dpToPixelsInt(112.0)
            if (width > maxWidth) {
                return maxWidth
            }
            return width
        }
        return -1
    }

    private fun hideKeyBoard(keyboardController: gde?) {
        if (keyboardController != null) {
            (keyboardController as jn4).a()
        }
    }

    @Composable
    @JvmName(name = "getSurfaceBackground")
    private fun getSurfaceBackground(): hda = hda.S0
        .background(
            LocalSalesIQColors.current.surface.primary,
            u69.g
        )
        .background(
            appTheme().surface.overlay.copy(alpha = 0.08f),
            u69.g
        )

    // Stores the layout coordinates reported for the tags list.
    private fun onTagsListCoordinatesChanged(coordinatesState: ika, coordinates: qa8) {
        setTagsListCoordinates(coordinatesState, coordinates)
    }

    /**
     * This throws if the value is null or not a Boolean.
     */
    private fun isTagLimitDialogVisible(state: ika): Boolean {
        return state.value as Boolean
    }

    private fun setTagLimitDialogVisible(state: ika, visible: Boolean) {
        state.value = visible
    }

    private fun showTagsErrorSnackBar(failureState: ika, scope: qv3, snackBarHostState: gae) {
        failureState.value = true
        kmi.F(scope, null, null, TagsErrorSnackBarJob(snackBarHostState, this, null), 3)
    }

    private fun navEnterTransition(scope: ey): wm5 {
        return androidx.compose.animation.c.f(e49.w0(100, 0, null, 6), 2)
    }

    private fun navExitTransition(scope: ey): hr5 {
        return androidx.compose.animation.c.g(e49.w0(100, 0, null, 6), 2)
    }

    private fun navPopEnterTransition(scope: ey): wm5 {
        return androidx.compose.animation.c.f(e49.w0(100, 0, null, 6), 2)
    }

    private fun navPopExitTransition(scope: ey): hr5 {
        return androidx.compose.animation.c.g(e49.w0(100, 0, null, 6), 2)
    }

    // Registers the tags list and create-tag destinations of the sheet's navigation graph.
    private fun buildTagsNavGraph(
        canCreateTag: Boolean,
        navController: rna,
        dialogTitleState: tia,
        dialogMessageState: tia,
        dialogVisibleState: ika,
        coordinatesState: ika,
        coroutineScope: qv3,
        failureState: ika,
        snackBarHostState: gae,
        builder: ona,
    ) {
        val tagsListRoute = TagsNavRoute.TAGS_LIST.value
        val tagsListContent: (xx, ema, j03, Int) -> Unit = { scope, entry, composer, changed ->
            tagsListDestination(
                canCreateTag,
                navController,
                dialogTitleState,
                dialogMessageState,
                dialogVisibleState,
                coordinatesState,
                scope,
                entry,
                composer,
                changed,
            )
        }
        // Routes are registered by TagsNavRoute value, and the same value is used when navigating
        // to CREATE_TAG.
        rp7.r(builder, tagsListRoute, rv2(tagsListContent, true, 1262648870))
        val createTagRoute = TagsNavRoute.CREATE_TAG.value
        val createTagContent: (xx, ema, j03, Int) -> Unit = { scope, entry, composer, changed ->
            createTagDestination(navController, coroutineScope, failureState, snackBarHostState, scope, entry, composer, changed)
        }
        rp7.r(builder, createTagRoute, rv2(createTagContent, true, 571347087))
    }

    private fun tagsListDestination(
        canCreateTag: Boolean,
        navController: rna,
        dialogTitleState: tia,
        dialogMessageState: tia,
        dialogVisibleState: ika,
        coordinatesState: ika,
        scope: xx,
        entry: ema,
        composer: j03,
        changed: Int,
    ) {
        // Entering the list resets the create flag and re-enables dragging, undoing what
        // createTagDestination sets.
        viewModel.createConversationTag = false
        behavior.isDraggable = true
        val composerImpl = composer as u03
        val createKeysChanged = composerImpl.g(canCreateTag) or composerImpl.h(this) or composerImpl.h(navController)
        var onCreateTag = composerImpl.I()
        val composerCompanion = j03.a
        // A new create-tag callback is built and stored through h0 only when createKeysChanged is
        // true or the slot still holds the empty marker. Otherwise the stored instance is reused,
        // so TagsList keeps getting the same callback across recompositions.
        if (createKeysChanged || onCreateTag == composerCompanion.getEmpty()) {
            val created = { onCreateTagClicked(canCreateTag, navController, dialogTitleState, dialogMessageState, dialogVisibleState) }
            composerImpl.h0(created)
            onCreateTag = created
        }
        var onShowLimitInfo = composerImpl.I()
        // This callback has no keys. It is built once and then reused, so it keeps the state
        // objects captured on the first run.
        if (onShowLimitInfo == composerCompanion.getEmpty()) {
            onShowLimitInfo = { showTagsLimitInfo(dialogTitleState, dialogMessageState, dialogVisibleState) }
            composerImpl.h0(onShowLimitInfo)
        }
        @Suppress("UNCHECKED_CAST")
        TagsList(
            onCreateTag as () -> Unit,
            onShowLimitInfo as () -> Unit,
            getTagsListCoordinates(coordinatesState),
            composerImpl,
            48,
        )
        val fabView: View = fab
        val clickKeysChanged = composerImpl.g(canCreateTag) or composerImpl.h(this) or composerImpl.h(navController)
        var onFabClick = composerImpl.I()
        // This uses the same key set as the create-tag callback, so the FAB listener is replaced
        // under the same conditions.
        if (clickKeysChanged || onFabClick == composerCompanion.getEmpty()) {
            val listener = View.OnClickListener { view ->
                onFabClicked(canCreateTag, dialogTitleState, dialogMessageState, dialogVisibleState, navController, view)
            }
            composerImpl.h0(listener)
            onFabClick = listener
        }
        // The FAB is a view outside the composed content, so its listener is reassigned on every
        // run of this destination.
        fabView.setOnClickListener(onFabClick as View.OnClickListener)
        val dialogVisible = isTagLimitDialogVisible(dialogVisibleState)
        var onDismissDialog = composerImpl.I()
        if (onDismissDialog == composerCompanion.getEmpty()) {
            onDismissDialog = { dismissTagLimitDialog(dialogVisibleState) }
            composerImpl.h0(onDismissDialog)
        }
        val titleResId = getDialogTitleRes(dialogTitleState)
        // A resource id of 0 means no text has been chosen yet.
        val titleRes: Int? = if (titleResId == 0) null else titleResId
        var title: String?
        if (titleRes == null) {
            // Each branch calls W with its own key and p(false) exactly once; keep that pairing
            // when editing either branch.
            composerImpl.W(252396481)
            composerImpl.p(false)
            title = null
        } else {
            composerImpl.W(252396482)
            title = o8c.r(composerImpl, titleRes)
            composerImpl.p(false)
        }
        val emptyText = ""
        // A missing title falls back to an empty string, so the dialog always receives non-null
        // text.
        if (title == null) {
            title = ""
        }
        val messageResId = getDialogMessageRes(dialogMessageState)
        // As with the title, 0 means no message has been chosen.
        val messageRes: Int? = if (messageResId == 0) null else messageResId
        var message: String? = null
        if (messageRes == null) {
            composerImpl.W(252599841)
        } else {
            composerImpl.W(252599842)
            message = o8c.r(composerImpl, messageRes)
        }
        // A single p(false) closes whichever group either branch opened.
        composerImpl.p(false)
        @Suppress("UNCHECKED_CAST")
        TagLimitReachedAlertDialogue(
            dialogVisible,
            onDismissDialog as () -> Unit,
            title,
            message ?: emptyText,
            composerImpl,
            48,
        )
    }

    private fun onCreateTagClicked(
        canCreateTag: Boolean,
        navController: rna,
        dialogTitleState: tia,
        dialogMessageState: tia,
        dialogVisibleState: ika,
    ) {
        // When creation is not allowed, neither the dialog nor navigation happens and only zcd.s1
        // is called.
        if (!canCreateTag) {
            zcd.s1(2132085085, 3000)
        } else {
            val tagsSize = viewModel.tagsSize
            // The check uses >=, so with tagsLimit 10 and 10 tags the limit dialog opens instead
            // of navigating.
            if (tagsSize >= viewModel.tagsLimit) {
                setDialogTitleRes(dialogTitleState, 2132085084)
                setDialogMessageRes(dialogMessageState, 2132085083)
                setTagLimitDialogVisible(dialogVisibleState, true)
            } else {
                val fabView: View = fab
                // The FAB stays hidden while the create screen is shown, and closeCreateTag makes
                // it visible again.
                fabView.visibility = View.GONE
                qma.g(navController, TagsNavRoute.CREATE_TAG.value)
            }
        }
    }

    private fun showTagsLimitInfo(dialogTitleState: tia, dialogMessageState: tia, dialogVisibleState: ika) {
        setDialogTitleRes(dialogTitleState, 2132085080)
        setDialogMessageRes(dialogMessageState, 2132085079)
        setTagLimitDialogVisible(dialogVisibleState, true)
    }

    private fun onFabClicked(
        canCreateTag: Boolean,
        dialogTitleState: tia,
        dialogMessageState: tia,
        dialogVisibleState: ika,
        navController: rna,
        view: View,
    ) {
        // This mirrors onCreateTagClicked, but it also expands the sheet and navigates inside
        // OpenCreateTagJob instead of directly.
        if (!canCreateTag) {
            zcd.s1(2132085085, 3000)
            return
        }
        val tagsSize = viewModel.tagsSize
        if (tagsSize >= viewModel.tagsLimit) {
            setDialogTitleRes(dialogTitleState, 2132085084)
            setDialogMessageRes(dialogMessageState, 2132085083)
            setTagLimitDialogVisible(dialogVisibleState, true)
            return
        }
        val fabView: View = fab
        fabView.visibility = View.GONE
        // The sheet is expanded before the job that opens the create screen is launched.
        behavior.state = BottomSheetBehavior.STATE_EXPANDED
        kmi.F(ov6.t0(this), null, null, OpenCreateTagJob(navController, this, null), 3)
    }

    private fun dismissTagLimitDialog(dialogVisibleState: ika) {
        setTagLimitDialogVisible(dialogVisibleState, false)
    }

    private fun createTagDestination(
        navController: rna,
        coroutineScope: qv3,
        failureState: ika,
        snackBarHostState: gae,
        scope: xx,
        entry: ema,
        composer: j03,
        changed: Int,
    ) {
        viewModel.createConversationTag = true
        val fabView: View = fab
        fabView.visibility = View.GONE
        // Dragging stays off while a tag is being created, and tagsListDestination turns it back
        // on.
        behavior.isDraggable = false
        val composerImpl = composer as u03
        val backKeysChanged = composerImpl.h(this) or composerImpl.h(navController)
        var onBack = composerImpl.I()
        val composerCompanion = j03.a
        if (backKeysChanged || onBack == composerCompanion.getEmpty()) {
            onBack = { closeCreateTag(navController) }
            composerImpl.h0(onBack)
        }
        // searchKey is read here and cleared right after CreateTag is called, so only this run
        // receives it. A later recomposition passes an empty string.
        val searchKey = ope.B0(viewModel.searchKey).toString()
        val failureKeysChanged = composerImpl.h(coroutineScope) or composerImpl.h(this)
        var onCreateFailed = composerImpl.I()
        if (failureKeysChanged || onCreateFailed == composerCompanion.getEmpty()) {
            val failed = { onCreateTagFailed(failureState, coroutineScope, snackBarHostState) }
            composerImpl.h0(failed)
            onCreateFailed = failed
        }
        val successKeysChanged = composerImpl.h(coroutineScope) or composerImpl.h(this)
        var onCreated = composerImpl.I()
        if (successKeysChanged || onCreated == composerCompanion.getEmpty()) {
            val created = { onTagCreated(failureState, coroutineScope, snackBarHostState) }
            composerImpl.h0(created)
            onCreated = created
        }
        @Suppress("UNCHECKED_CAST")
        CreateTag(
            onBack as () -> Unit,
            searchKey,
            onCreateFailed as () -> Unit,
            onCreated as () -> Unit,
            composerImpl,
            0,
        )
        viewModel.searchKey = ""
    }

    private fun closeCreateTag(navController: rna) {
        // The search key is cleared before popping back, so reopening the create screen starts
        // empty.
        viewModel.searchKey = ""
        navController.j()
        val fabView: View = fab
        fabView.visibility = View.VISIBLE
    }

    private fun onCreateTagFailed(failureState: ika, scope: qv3, snackBarHostState: gae) {
        // failureState is set before the job is launched, so tagsSnackBarHost picks the failure
        // icon and colour.
        failureState.value = true
        kmi.F(scope, null, null, CreateTagFailureSnackBarJob(snackBarHostState, this, null), 3)
    }

    private fun onTagCreated(failureState: ika, scope: qv3, snackBarHostState: gae) {
        // Setting this to false makes the next snack bar use the success icon and colour.
        failureState.value = false
        kmi.F(scope, null, null, CreateTagSuccessSnackBarJob(snackBarHostState, this, null), 3)
    }

    // Snack bar styled as failure or success depending on the failure state.
    private fun tagsSnackBarHost(snackBarHostState: gae, failureState: ika, data: u9e, composer: j03, changed: Int) {
        // Failure uses ic_banner_failure with theme colour g.b; success uses ic_done with g.a.
        val iconRes = if (failureState.value as Boolean) R.drawable.ic_banner_failure else R.drawable.ic_done
        val composerImpl: u03
        val backgroundColor: Long
        if (failureState.value as Boolean) {
            composerImpl = composer as u03
            composerImpl.W(-142066020)
            backgroundColor = getTheme(composerImpl, 0).g.b
        } else {
            composerImpl = composer as u03
            composerImpl.W(-142064774)
            backgroundColor = getTheme(composerImpl, 0).g.a
        }
        composerImpl.p(false)
        CustomSnackBarHost_ww6aTOc(snackBarHostState, true, iconRes, backgroundColor, composer, 54, 0)
    }

    private fun getDialogTitleRes(state: tia): Int {
        return (state as ece).B()
    }

    private fun setDialogTitleRes(state: tia, resId: Int) {
        (state as ece).C(resId)
    }

    private fun getDialogMessageRes(state: tia): Int {
        return (state as ece).B()
    }

    private val theme: ChartThemeHolder
        @Composable
        get() = AppThemeScaffold.currentTheme()

    fun String.toComposeColor(): androidx.compose.ui.graphics.Color {
        val color = android.graphics.Color.parseColor(this)
        val red = android.graphics.Color.red(color) / 255f
        val green = android.graphics.Color.green(color) / 255f
        val blue = android.graphics.Color.blue(color) / 255f
        val alpha = android.graphics.Color.alpha(color) / 255f
        // parseColor throws on strings it cannot parse. Each channel is scaled to 0..1, so
        // "#80FF0000" gives alpha 128/255 ≈ 0.502.
        return androidx.compose.ui.graphics.Color(red, green, blue, alpha)
    }

    fun String.toDisplayColor(): String {
        // Matching ignores case. Any other value is returned unchanged.
        return when (this.lowercase()) {
            "#365aad" -> {
                "#5873C1"
            }

            "#4d7bee" -> "#5957E6"
            else -> this
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
    }

    /**
     * Configures the dialog window and status bar appearance, sets the sheet's peek height,
     * tracks the sheet's visible height, routes backdrop taps through the unsaved-changes
     * check and anchors the FAB to the sheet content.
     */
    private fun setupBottomSheet() {
        dialog?.window?.let { window ->
            val insetsController = WindowCompat.getInsetsController(window, window.decorView)
            insetsController.setAppearanceLightStatusBars(!AppUtils.isDarkTheme())
        }
        dialog?.window?.let { window ->
            window.addFlags(
                WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS or
                    WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION
            )
        }

        dialog?.findViewById<View>(R.id.design_bottom_sheet)?.let { bottomSheet ->
            bottomSheet.layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
            bottomSheet.background = ColorDrawable(Color.TRANSPARENT)

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                bottomSheet.cancelDragAndDrop()
            }

            // Kept so onDestroyView can detach the listener from the same view.
            observedBottomSheet = bottomSheet
            globalLayoutListener = ViewTreeObserver.OnGlobalLayoutListener {
                val measuredHeight = calculateVisibleHeightFromPosition(bottomSheet)
                viewModel.updateBottomSheetHeight(measuredHeight)
                // The FAB's visibility is only changed while not creating a tag and while the list
                // is neither loading nor empty. Otherwise it keeps its current state.
                if (!viewModel.createConversationTag &&
                    !listOf<TagsListState>(TagsListLoading, TagsListEmpty).contains(viewModel.tagsListState)
                ) {
                    this.fab.visibility = if (measuredHeight <= thresholdHeightPx) View.GONE else View.VISIBLE
                }
            }
            bottomSheet.viewTreeObserver.addOnGlobalLayoutListener(globalLayoutListener)

            behavior = BottomSheetBehavior.from(bottomSheet).apply {
                peekHeight =
                    (resources.displayMetrics.heightPixels * DEFAULT_PROPORTION).toInt()
                addBottomSheetCallback(
                    SheetStateCallback(
                        this@ConversationTagsBottomSheet,
                        2
                    )
                )
            }
            lifecycleScope.launch {
                viewModel.selectedTagIds.collect {
                    viewModel.updateToolbarExpectedSelectedTagsCount(viewModel.isThereAnyChangeInSelectedTags())
                }
            }

            // Forces a layout pass so the global layout listener reports an initial height.
            view?.requestLayout()
        }

        // Backdrop taps go through the unsaved-changes check before dismissing.
        dialog?.findViewById<View>(R.id.touch_outside)?.setOnClickListener {
            if (hasUnsavedChanges()) {
                viewModel.showDiscardDialog = true
            } else {
                view?.let { AppUtils.hideKeyboard(it) }
                dismiss()
            }
        }

        // Move the FAB into the sheet's CoordinatorLayout, anchored to the bottom end of the
        // sheet content.
        dialog?.findViewById<View>(R.id.design_bottom_sheet)?.let { designSheet ->
            val coordinator = designSheet.parent as CoordinatorLayout
            val sheetContent = designSheet as ViewGroup
            val sheetContentChild = sheetContent.getChildAt(0)
            // The anchorId below refers to this id, so the id must be set before the layout params
            // are built.
            sheetContentChild.id = R.id.sheetContent
            val margin = 16.dpToPx()
            // On wide tablets the sheet is centred, so the FAB follows its end edge.
            val screenWidth = AppUtils.getScreenWidth()
            // On tablets at least 640 dp wide, half of the width outside the sheet is added to the
            // end margin. For example, a 2560 px screen with a 1600 px sheet gives 480 px.
            val extraEndMargin = if (screenWidth >= AppUtils.dpToPixelsInt(640.0) &&
                AppUtils.isTablet()) {
                val sheetWidth = calculateBottomSheetWidth()
                (screenWidth - sheetWidth) / 2
            } else 0
            val fabLp = CoordinatorLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT
            ).apply {
                anchorId = R.id.sheetContent
                gravity = GravityCompat.END or Gravity.BOTTOM
                // fitting fab with ui container
                marginEnd = margin + extraEndMargin
                bottomMargin = 16.dpToPx()

            }

            // onStart runs on every start, so setupBottomSheet repeats. The flag keeps the FAB
            // from being added to the coordinator twice.
            if (!isFabAttached) {
                (fab.parent as? ViewGroup)?.let { it.removeView(fab) }
                coordinator.addView(fab, fabLp)
                isFabAttached = true
            }

            // Keep the FAB above the keyboard.
            ViewCompat.setOnApplyWindowInsetsListener(designSheet) { _, insets ->
                val imeBottom = insets.getInsets(WindowInsetsCompat.Type.ime()).bottom
                // A negative translation lifts the FAB by the keyboard's height. The insets are
                // passed on unchanged.
                fab.translationY = -imeBottom.toFloat()
                insets
            }
        }
    }

    /**
     * Measures against the system display height, not the dialog window. The result is clamped at
     * 0 when the sheet sits below the screen. For example, a 2400 px screen with sheet y = 1500
     * gives 900.
     */
    fun calculateVisibleHeightFromPosition(bottomSheet: View): Int {
        val screenHeight = Resources.getSystem().displayMetrics.heightPixels
        val visibleHeight = screenHeight - bottomSheet.y.toInt()
        return maxOf(visibleHeight, 0)
    }

    private val isSearchFieldFocused: Boolean
        get() = viewModel.searchTagFieldFocusState ?: false

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return SheetDialogImpl(this, requireContext(), 0)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        viewModel = ViewModelProvider(this)[ConversationTagsViewModel::class]
        // The defaults apply only when there are no arguments at all. Missing keys already read as
        // 0 or null from the Bundle.
        viewModel.conversationId = arguments?.getLong("conversationId") ?: 0
        viewModel.preSelectedTagIds = arguments?.getStringArrayList("selectedTagIds") ?: arrayListOf()
        viewModel.tagsLimit = arguments?.getInt("tag_limit") ?: 0
        viewModel.associateTagLimit = arguments?.getInt("associate_tag_limit") ?: 0
        viewModel.preSelectedTagIds.forEach { selectedId ->
            viewModel.initialSelectedTags = viewModel.selectedTagIds.value + selectedId
        }
        val view = inflater.inflate(R.layout.conversation_tags_bottom_sheet, container, false)
        val composeView = view.findViewById<ComposeView>(R.id.compose_view)
        fab = view.findViewById(R.id.fab)
        // The raised elevation and translationZ keep the FAB drawn above the Compose content.
        fab.bringToFront()
        fab.elevation = 100f
        fab.translationZ = 100f
        composeView.setContent {
            renderContent()
        }

        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
        globalLayoutListener?.let { listener ->
            val observer = observedBottomSheet?.viewTreeObserver
            // Removing a listener through a ViewTreeObserver that is no longer alive throws, so
            // the removal only happens on a live observer.
            if (observer?.isAlive == true) {
                observer.removeOnGlobalLayoutListener(listener)
            }
        }
        globalLayoutListener = null
        observedBottomSheet = null
    }

    override fun onStart() {
        super.onStart()
        // The sheet's views and window are configured here on each start, after the dialog exists.
        setupBottomSheet()
    }
}
