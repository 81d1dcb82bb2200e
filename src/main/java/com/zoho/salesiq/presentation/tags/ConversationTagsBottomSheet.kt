/*
 * Shows a conversation's tags in a bottom sheet dialog where the user selects tags, searches them,
 * creates a new tag and saves the selection. onCreateView copies the launch arguments into the
 * view model, inflates a layout holding a ComposeView and a FAB, and sets renderContent as the
 * Compose content. onStart then runs setupBottomSheet, which assigns behavior, tracks the sheet's
 * visible height and moves the FAB into the sheet's CoordinatorLayout. renderContent hosts the
 * Header and a NavHost with a tags list destination and a create-tag destination, and hoists the
 * limit dialog's title, message and visibility plus the snack bar's failure flag so both
 * destinations share them. Most other shared state lives in the view model: the selected ids, the
 * search key, the list state, the slide offset and the createConversationTag flag that each
 * destination sets while it composes.
 */
package com.zoho.salesiq.presentation.tags

import androidx.core.view.WindowCompat
import android.app.Dialog
import android.content.Context
import android.content.Intent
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
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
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
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Icon
import androidx.compose.material.Scaffold
import androidx.compose.material.SnackbarDuration
import androidx.compose.material.SnackbarHostState
import androidx.compose.material.Text
import androidx.compose.material.TextField
import androidx.compose.material.TextFieldDefaults
import androidx.compose.material.rememberScaffoldState
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableIntStateOf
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
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.input.nestedscroll.NestedScrollSource
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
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
import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.currentBackStackEntryAsState
import androidx.navigation.compose.rememberNavController
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.zoho.accounts.zohoaccounts.PhotoCropView
import com.zoho.salesiq.R
import com.zoho.salesiq.SalesIQApplication
import com.zoho.salesiq.customview.CustomSnackBarHost
import com.zoho.salesiq.presentation.mainActivity.composables.AlertDialogBox
import com.zoho.salesiq.presentation.tags.viewmodel.ConversationTagsViewModel
import com.zoho.salesiq.presentation.transferChat.CustomIconButton
import com.zoho.salesiq.presentation.transferChat.NoDataFoundImage
import com.zoho.salesiq.presentation.transferChat.NoMatchFoundImage
import dagger.hilt.android.AndroidEntryPoint
import java.util.Locale
import kotlin.jvm.JvmStatic
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import unnamed.AppUtils
import unnamed.ButtonState
import unnamed.SheetDialogImpl
import unnamed.SheetStateCallback
import unnamed.TagData
import unnamed.TagsListState
import unnamed.TagsNavRoute
import unnamed.dpToPx
import com.zoho.salesiq.presentation.common.composables.LocalSalesIQColors
import com.zoho.salesiq.presentation.common.composables.SalesIQText
import com.zoho.salesiq.presentation.common.composables.TypeScale
import com.zoho.salesiq.presentation.common.composables.Typography

/**
 * The lateinit fields must be assigned before use: viewModel and fab in onCreateView, and behavior
 * only in setupBottomSheet, which onStart calls, so the composables that read behavior depend on
 * that call having run.
 */
@AndroidEntryPoint
class ConversationTagsBottomSheet : Hilt_ConversationTagsBottomSheet() {
    	/**
    	 * The Material behavior of the dialog's design_bottom_sheet view; setupBottomSheet
    	 * reassigns it on every start, and the composables change its peek height, state, hideable
    	 * and draggable flags.
    	 */
    	lateinit var behavior: BottomSheetBehavior<View>

    /**
     * The FAB from the inflated layout; setupBottomSheet later moves it into the sheet's
     * CoordinatorLayout, and its visibility is switched both by the layout listener and by the
     * navigation code.
     */
    lateinit var fab: RelativeLayout

    /**
     * The layout listener currently registered on observedBottomSheet, kept so it can be removed
     * before a new one is added and again in onDestroyView.
     */
    private var globalLayoutListener: ViewTreeObserver.OnGlobalLayoutListener? = null

    /**
     * Set once the FAB has been moved into the CoordinatorLayout, so later setupBottomSheet calls
     * do not move it again.
     */
    private var isFabAttached = false

    /**
     * The sheet view that globalLayoutListener and the state callback were attached to;
     * setupBottomSheet compares it by identity to tell whether it faces a new sheet view.
     */
    private var observedBottomSheet: View? = null

    /**
     * Obtained in onCreateView through ViewModelProvider scoped to this fragment; nearly every
     * composable here reads and writes its state.
     */
    lateinit var viewModel: ConversationTagsViewModel

    /**
     * The FAB hide threshold in pixels, computed once on first use from SWIPE_OPENED_THRESHOLD_DP
     * through dpToPx.
     */
    val thresholdHeightPx: Int by lazy { SWIPE_OPENED_THRESHOLD_DP.dpToPx().toInt() }

    companion object {
        private const val LARGE_SCREEN_MARGIN_DP = 112.0

        private const val MAX_BOTTOM_SHEET_WIDTH_DP = 640.0

        private const val PEEK_HEIGHT_RATIO = 0.50588

        const val TAG = "ConversationTagsBottomSheet"

        /**
         * Creates the sheet, stores the arguments under the same keys onCreateView reads back, and
         * shows it at once; it returns nothing, so callers keep no reference to the sheet.
         */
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
            bottomSheet.show(fragmentManager, "")
        }

        // Callbacks of the search field in SearchBar.
        private fun refreshTagsForSearchKey(sheet: ConversationTagsBottomSheet) {
            // Trims the stored key before searching, so a key of '  red ' queries 'red' while the
            // stored key keeps its spaces.
            sheet.viewModel.getTagsBySearchKey(sheet.viewModel.searchKey.trim())
        }

        private fun onSearchFocusStateChanged(isFocused: MutableState<Boolean>, focusState: FocusState) {
            isFocused.value = focusState.isFocused
        }

        /**
         * A change longer than 50 characters is ignored as a whole, so pasting 51 characters
         * leaves the previous key in place rather than cutting it to 50.
         */
        private fun onSearchKeyChanged(sheet: ConversationTagsBottomSheet, text: String) {
            // Search input is capped at 50 characters.
            if (text.length <= 50) {
                sheet.viewModel.searchKey = text
            }
        }

        @Composable
        private fun searchFieldContent(sheet: ConversationTagsBottomSheet, innerTextField: @Composable () -> Unit) {
            Box(contentAlignment = Alignment.TopStart) {
                // The placeholder is drawn only while the key is empty; innerTextField follows it
                // in the same Box, so the field sits on top at the start corner.
                if (sheet.viewModel.searchKey.isEmpty()) {
                    SalesIQText(
                        text = stringResource(id = R.string.siq_search_tags),
                        color = LocalSalesIQColors.current.text.tertiary,
                        typeScale = TypeScale(Typography.Style.BODY, Typography.DisplayStyle.MEDIUM)
                    )
                }
                innerTextField()
            }
        }

        /**
         * Marks the field focused and then expands the sheet from a coroutine; the cast is
         * checked, so when the dialog is not a BottomSheetDialog only the flag changes.
         */
        private fun onSearchFieldClicked(sheet: ConversationTagsBottomSheet, isFocused: MutableState<Boolean>) {
            isFocused.value = true
            sheet.lifecycleScope.launch {
                (sheet.dialog as? BottomSheetDialog)?.let {
                    it.behavior.state = BottomSheetBehavior.STATE_EXPANDED
                }
            }
        }

        /**
         * Clears the key and hides the keyboard; focus itself is not changed.
         */
        private fun onSearchCleared(sheet: ConversationTagsBottomSheet, keyboardController: SoftwareKeyboardController?) {
            sheet.viewModel.searchKey = ""
            keyboardController?.hide()
        }

        /**
         * Fraction of the display height used for the collapsed peek height in setupBottomSheet; a
         * 2400 px tall display gives (2400 × 0.50588).toInt() = 1214 px.
         */
        const val DEFAULT_PROPORTION = 0.50588

        /**
         * Visible sheet height, in dp, at or below which the layout listener hides the FAB; read
         * through thresholdHeightPx.
         */
        private const val SWIPE_OPENED_THRESHOLD_DP: Int =
            240
    }

    /**
     * Draws the 64 dp top bar: a close or back icon, the title and, when isSaveEnabled is set, a
     * save label whose colour and action follow whether the selection has changed.
     */
    @Composable
    private fun AppBar(
        conversationTitle: String,
        showBackButton: Boolean,
        onClose: () -> Unit,
        onSave: () -> Unit,
        isSaveEnabled: Boolean
    ) {
        val selectedTagIds by viewModel.selectedTagIds.collectAsState()
        // Read on each composition, but the remember block below captures the value from the first
        // one, so the derived state keeps comparing against that first list even if the view
        // model's list is replaced later.
        val preSelectedTagIds = viewModel.preSelectedTagIds
        // Saving is only possible once the selection differs from the initial one
        val saveEnabled by remember {
            // Comparing sets ignores order and duplicates: pre-selected [a, b] and selected [b, a]
            // count as unchanged, so save stays disabled.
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
                    iconId = if (showBackButton) R.drawable.ic_action_back else R.drawable.ic_close,
                    contentDescription = "Close",
                    tint = LocalSalesIQColors.current.text.primary,
                    onClick = {
                        if (showBackButton) {
                            // On the create-tag screen the icon is a back arrow and only navigates
                            // up; nothing is dismissed.
                            onClose()
                        } else if (hasUnsavedChanges()) {
                            // The dialog is drawn by DiscardAlertDialogue in renderContent, which
                            // reads this flag.
                            viewModel.showDiscardDialog = true
                        } else {
                            // With no unsaved changes the keyboard is hidden from the fragment's
                            // view and then the sheet is dismissed.
                            view?.let { AppUtils.hideKeyboard(it) }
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
                    // Disabled save uses the primary text colour at 38% alpha; the label stays
                    // clickable, but the click reaches onSave only while saveEnabled is true.
                    val saveColor = if (saveEnabled) {
                        LocalSalesIQColors.current.themeColor
                    } else {
                        LocalSalesIQColors.current.text.primary.copy(alpha = 0.38f)
                    }
                    SalesIQText(
                        text = saveText,
                        modifier = Modifier.clickable {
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

    /**
     * Wraps the IME visibility in rememberUpdatedState, so the returned State holds the value read
     * in the latest composition.
     */
    @OptIn(ExperimentalLayoutApi::class)
    @Composable
    fun rememberImeState(): State<Boolean> {
        return rememberUpdatedState(WindowInsets.isImeVisible)
    }

    /**
     * Returns the first locale of the current configuration's locale list, the one with the
     * highest preference.
     */
    @Composable
    fun getLocale(): Locale {
        val configuration = LocalConfiguration.current
        return configuration.locales[0]
    }

    /**
     * Shows a discard confirmation dialog when the user tries to close with unsaved tag changes.
     */
    @Composable
    fun ColumnScope.DiscardAlertDialogue() {
        // Shown only while the view model flag is set; confirming clears the flag and dismisses
        // the whole sheet without saving, while cancel or an outside tap only clears the flag.
        val showDialog = viewModel.showDiscardDialog
        if (showDialog) {
            AlertDialog(containerColor = MaterialTheme.colorScheme.surface,
                onDismissRequest = { viewModel.showDiscardDialog = false },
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
                    TextButton(onClick = {
                            viewModel.showDiscardDialog = false
                            dismiss()
                        }) {
                        Text(
                            text = stringResourceCompat(R.string.salesiq_tag_discard_popup_discard),
                            style = MaterialTheme.typography.labelLarge,
                            color = LocalSalesIQColors.current.themeColor
                        )
                    }
                },
                dismissButton = {
                    TextButton(onClick = {
                            viewModel.showDiscardDialog = false
                        }) {
                        Text(
                            text = stringResourceCompat(R.string.core_cancel),
                            style = MaterialTheme.typography.labelLarge,
                            color = LocalSalesIQColors.current.themeColor
                        )
                    }
                })
        }
    }

    /**
     * Used by the close icon, the backdrop tap and the isHideable collector; a focused search
     * field alone counts as a change even when no tag was toggled.
     */
    fun hasUnsavedChanges(): Boolean {
        return isSearchFieldFocused || viewModel.isThereAnyChangeInSelectedTags()
    }

    /**
     * Returns true and emits an error if the total tag count exceeds tag_limit
     */
    private fun isTagLimitExceeded(): Boolean {
        // Counts the selected ids, not all tags, against tagsLimit: with a limit of 10, 11
        // selected ids show the toast and return true, while exactly 10 return false and let the
        // save go ahead.
        if (viewModel.selectedTagIds.value.size > viewModel.tagsLimit) {
            val tagLimit = viewModel.tagsLimit
            AppUtils.showToastOnMainThread(Toast.LENGTH_SHORT, getString(R.string.salesiq_tag_limit_exceeded, tagLimit))
            return true
        }
        return false
    }

    /**
     * Formats the string through the resources of the context read from LocalContext, passing the
     * varargs on as format arguments.
     */
    @Composable
    fun stringResourceCompat(
        id: Int, vararg formatArgs: Any
    ): String {
        return LocalContext.current.resources.getString(id, *formatArgs)
    }

    override fun getTheme(): Int {
        return R.style.SIQBottomSheetDialogStyle
    }

    	/**
    	 * The create-tag form: a name field prefilled with t, a 12-colour palette and a create
    	 * button. The button inserts the tag through the view model; the insert result, observed
    	 * below, either runs handleTagsAction then onBackPress or shows an error. Name, colour and
    	 * error survive recreation through rememberSaveable.
    	 */
    	@OptIn(ExperimentalLayoutApi::class)
    	@Composable
    	private fun CreateTag(
    		handleTagsAction: () -> Unit,
    		t: String,
    		onCreateTagResult: () -> Unit,
    		onBackPress: () -> Unit
    	) {
    		// Twelve palette colours; with maxItemsInEachRow = 4 in the FlowRow below they lay out
    		// as three rows of four.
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
    		// Starts at the first palette colour, so a tag created without picking a colour uses
    		// it.
    		var selectedColor by rememberSaveable {
    			mutableStateOf("#365aad")
    		}
    		// TextFieldValue.Saver keeps text and selection across recreation; t is used only as
    		// the initial value, so later changes to the argument do not reach the field.
    		var tagName by rememberSaveable(stateSaver = TextFieldValue.Saver) {
    			mutableStateOf(TextFieldValue(t))
    		}
    		// An empty message shows nothing in the error slot under the field.
    		var errorMessage by rememberSaveable {
    			mutableStateOf("")
    		}
    		val insertErrorMessage = stringResource(R.string.siq_tag_add_failed)
    		val tagNameLimitMessage = stringResource(R.string.siq_character_limit_tag_name)
    		val tagInsertResult by viewModel.tagInsertResult.collectAsState()
    		val keyboardController = LocalSoftwareKeyboardController.current
    		// Whitespace-only names count as invalid: '   ' trims to empty, so the button stays
    		// disabled and dimmed.
    		val isTagNameValid by remember {
    			derivedStateOf { tagName.text.trim().isNotEmpty() }
    		}
    		// Wider side padding on tablets with a wide screen
    		val horizontalPadding = if (AppUtils.getScreenWidth() >= AppUtils.dpToPixelsInt(640.0) && AppUtils.isTablet()) 48.dp else 16.dp
    		// Starts neither loading nor enabled; the isTagNameValid effect below sets enabled,
    		// and the create click and the insert result set loading.
    		var buttonState by remember {
    			mutableStateOf(ButtonState(false, false))
    		}
    		val focusRequester = remember { FocusRequester() }

    		// Runs once when the form enters composition: focuses the name field and opens the
    		// keyboard.
    		LaunchedEffect(Unit) {
    			focusRequester.requestFocus()
    			keyboardController?.show()
    		}
    		// Restarts whenever the insert result changes; a null result means no insert has
    		// finished, and the effect returns at once.
    		LaunchedEffect(tagInsertResult) {
    			val result = tagInsertResult ?: return@LaunchedEffect
    			// Loading is cleared before either outcome is handled, so the button shows its
    			// text again.
    			buttonState = ButtonState(false, buttonState.enabled)
    			// An empty result counts as success and leaves the screen through the two
    			// callbacks; any other value shows the insert failure text.
    			if (result.isEmpty()) {
    				handleTagsAction()
    				onBackPress()
    			} else {
    				errorMessage = insertErrorMessage
    			}
    		}
    		// Keeps the button's enabled flag in step with the name's validity while preserving
    		// its loading flag.
    		LaunchedEffect(isTagNameValid) {
    			buttonState = ButtonState(buttonState.loading, isTagNameValid)
    		}

    		// The column scrolls only in landscape; in portrait the verticalScroll is present but
    		// disabled, and the gap above the palette is 32 dp instead of 16 dp.
    		val isLandscapeMode = AppUtils.isLandscape()
    		// imePadding lifts the Box, and with it the bottom button bar, above the keyboard.
    		Box(modifier = Modifier.fillMaxSize().imePadding()) {
    			Column(
    				modifier = Modifier
    					.fillMaxSize()
    					.verticalScroll(rememberScrollState(), enabled = isLandscapeMode)
    			) {
    				Spacer(modifier = Modifier.height(16.dp))
    				// Edits over 50 characters are rejected whole: with 50 characters typed, a
    				// 51st leaves the text at 50 and shows the limit message; an accepted edit
    				// clears any error.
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
    										// Clearing resets the text with the cursor at 0 and
    										// hides the keyboard; the create button then disables
    										// through isTagNameValid.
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
    						cursorColor = LocalSalesIQColors.current.themeColor,
    						errorCursorColor = LocalSalesIQColors.current.themeColor,
    						focusedIndicatorColor = LocalSalesIQColors.current.surfaces.outline,
    						focusedLabelColor = LocalSalesIQColors.current.themeColor,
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
    						color = LocalSalesIQColors.current.text.red,
    						typeScale = TypeScale(Typography.Style.BODY, Typography.DisplayStyle.SMALL)
    					)
    					// Character count of the untrimmed text, right-aligned in the rest of the
    					// row beside the error.
    					SalesIQText(
    						text = stringResource(R.string.siq_tag_char_count, tagName.text.length),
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
    					// Each swatch is a 32 dp circle parsed from its hex string; the selected
    					// one gets a 2 dp border in the primary text colour and the others a
    					// transparent one.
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
    				// Leaves room under the palette for the button bar that is overlaid at the
    				// bottom of the Box.
    				Spacer(modifier = Modifier.height(80.dp))
    			}
    			// Aligned to the bottom of the Box and drawn after the form column, so it stays on
    			// top of it; the 0.33 dp spacer is its top divider line.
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
    				val createButtonText = stringResource(R.string.siq_create)
    				// Invalid names dim the button to 18% alpha and its content to 38% alpha;
    				// ActionButton reuses these colours for its disabled state.
    				val buttonContainerColor = if (isTagNameValid) {
    					LocalSalesIQColors.current.themeColor
    				} else {
    					LocalSalesIQColors.current.text.primary.copy(alpha = 0.18f)
    				}
    				val buttonContentColor = if (isTagNameValid) {
    					LocalSalesIQColors.current.font.onPrimary
    				} else {
    					LocalSalesIQColors.current.text.primary.copy(alpha = 0.38f)
    				}
    				// A click sets loading, sends the trimmed name, the selected colour and the
    				// 'conversations' string to insertConversationTag, then calls
    				// onCreateTagResult without waiting; the outcome arrives later through
    				// tagInsertResult.
    				ActionButton(
    					text = createButtonText,
    					onClick = {
    						buttonState = ButtonState(true, buttonState.enabled)
    						viewModel.insertConversationTag(tagName.text.trim(), selectedColor, "conversations")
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

    	/**
    	 * Tracks the current route to pick the title and back icon, sends a local broadcast and
    	 * dismisses when the view model reports a successful save, and hides the keyboard while
    	 * the sheet is dragged down.
    	 */
    	@Composable
    	private fun Header(navController: NavHostController, onBackClicked: () -> Unit) {
    		val keyboardController = LocalSoftwareKeyboardController.current
    		val backStackEntry by navController.currentBackStackEntryAsState()
    		val title = backStackEntry?.destination?.route
    		// Save is hidden on the create-tag screen and in the NoTags and NoUnassociatedTags
    		// states.
    		var showSave =
    			!viewModel.createConversationTag && viewModel.tagsListState !in listOf(TagsListState.NoTags, TagsListState.NoUnassociatedTags)
    		val isCreateTag = title == TagsNavRoute.CREATE_TAG.value
    		val onSaveResult by viewModel.saveResult.collectAsState()
    		// Restarts whenever saveResult changes; only a true value broadcasts and dismisses, so
    		// a false emission does nothing.
    		LaunchedEffect(key1 = onSaveResult) {
    			if (onSaveResult) {
    				// The intent carries fixed module, type and operation extras plus the
    				// conversation id, and goes through LocalBroadcastManager on the application
    				// context, so only receivers in this process registered for this action get
    				// it.
    				val intent = Intent("SALESIQRECEIVER")
				intent.putExtra("module", "113")
				intent.putExtra("type", 1)
    				intent.putExtra("operation", "conversationtagsupdate")
    				intent.putExtra("cuid", viewModel.conversationId)
    				LocalBroadcastManager.getInstance(SalesIQApplication.getAppContext()).sendBroadcast(intent)
    				view?.let { AppUtils.hideKeyboard(it) }
    				dismiss()
    			}
    		}
    		LaunchedEffect(key1 = viewModel.bottomSheetSlideOffset) {
    			// Hide the keyboard while the sheet is being dragged down
    			if (viewModel.bottomSheetSlideOffset < viewModel.previousSlideOffset) {
    				hideKeyBoard(keyboardController)
    			}
    			// previousSlideOffset is updated on every run, so each comparison is against the
    			// offset seen just before: 0.8 then 0.6 hides the keyboard, 0.6 then 0.9 does not.
    			viewModel.previousSlideOffset = viewModel.bottomSheetSlideOffset
    		}
    		Column(modifier = Modifier.fillMaxWidth()) {
    			AppBar(
    				conversationTitle = if (isCreateTag) stringResource(id = R.string.commons_add_tag) else stringResource(
    					id = R.string.conversation_tag
    				),
    				showBackButton = isCreateTag,
    				onClose = { navController.navigateUp() },
    				onSave = {
    					// Tablets save directly, otherwise the caller handles it
    					if (AppUtils.isTablet()) {
    						viewModel.onSave()
    					} else onBackClicked()
    				}, isSaveEnabled = showSave
    			)
    		}
    	}

    	/**
    	 * Empty state for NoTags and NoUnassociatedTags; showHeader decides whether the add tag
    	 * button is drawn, and that button calls onBackClicked.
    	 */
    	@Composable
    	private fun NoDataAvailable(
    		onBackClicked: () -> Unit,
    		modifier: Modifier = Modifier,
    		showHeader: Boolean,
    	) {
    		// Runs once when the view enters composition: sets the peek height to 532 dp for
    		// NoTags or 500 dp otherwise and collapses the sheet to it, which needs behavior to be
    		// assigned already.
    		LaunchedEffect(key1 = Unit) {
    			if (viewModel.tagsListState == TagsListState.NoTags){
    				behavior.peekHeight = PhotoCropView.dpToPx(532)
    			}
    			else{
    				behavior.peekHeight = PhotoCropView.dpToPx(500)
    			}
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
    				text = stringResource(id = R.string.siq_no_data_tags_title),
    				modifier = Modifier.fillMaxWidth(),
    				color = LocalSalesIQColors.current.text.primary,
    				textAlign = TextAlign.Center,
    				typeScale = TypeScale(Typography.Style.TITLE, Typography.DisplayStyle.MEDIUM)
    			)
    			Spacer(modifier = Modifier.height(7.dp))
    			SalesIQText(
    				text = stringResource(id = R.string.siq_no_data_tags_desc),
    				modifier = Modifier
    					.fillMaxWidth()
    					.padding(5.dp),
    				color = LocalSalesIQColors.current.text.secondary,
    				textAlign = TextAlign.Center,
    				typeScale = TypeScale(Typography.Style.BODY, Typography.DisplayStyle.MEDIUM)
    			)
    			Spacer(modifier = Modifier.height(24.dp))
    			if (showHeader) {
    				Button(
    					onClick = onBackClicked,
    					modifier = Modifier
    						.fillMaxWidth()
    						.padding(horizontal = 24.dp),
    					shape = RoundedCornerShape(100),
    					colors = ButtonDefaults.buttonColors(backgroundColor = LocalSalesIQColors.current.themeColor)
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
            text = stringResource(R.string.siq_create),
            color = LocalSalesIQColors.current.font.onPrimary,
            textAlign = TextAlign.Center,
            typeScale = TypeScale(Typography.Style.TITLE, Typography.DisplayStyle.SMALL)
        )
    }

    /**
     * Shown for NoSearchResults. The top line formats the current search key into the create-tag
     * string; tapping it runs onClick, which TagsList wires to the create-tag flow, where the key
     * prefills the tag name.
     */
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
                text = stringResource(R.string.siq_create_tag, viewModel.searchKey),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 14.dp, bottom = 34.dp)
                    .clickable { onClick() },
                color = LocalSalesIQColors.current.themeColor,
                style = TextStyle(
                    fontSize = 17.sp,
                    fontWeight = FontWeight.SemiBold,
                    lineHeight = 22.sp
                )
            )
            NoMatchFoundImage()
            SalesIQText(
                text = stringResource(R.string.articles_and_faqs_empty_search_state),
                modifier = Modifier.padding(top = 22.dp),
                color = LocalSalesIQColors.current.text.primary,
                typeScale = TypeScale(Typography.Style.BODY, Typography.DisplayStyle.LARGE)
            )
        }
    }

    /**
     * A bordered search row. The field is disabled until isExpanded is set, by the search icon or
     * by the transparent overlay, and its focus changes are mirrored into the view model, where
     * hasUnsavedChanges reads them.
     */
    @Composable
    private fun SearchBar(modifier: Modifier) {
        // Local focus flag used for the border colour and for the focus request below; it is not
        // saved across recreation.
        var isFocused by remember { mutableStateOf(false) }
        val focusRequester = remember { FocusRequester() }
        val keyboardController = LocalSoftwareKeyboardController.current

        // Requesting keyboard when the search is expanded
        LaunchedEffect(viewModel.isExpanded) {
            // Both conditions are needed: an overlay tap sets expanded and focused together, so
            // the field gets focus and the keyboard; the search icon sets only isExpanded, so with
            // isFocused still false no focus is requested.
            if (viewModel.isExpanded && isFocused) {
                focusRequester.requestFocus()
                keyboardController?.show()
            }
        }
        // Search UI
        Column(modifier = modifier.fillMaxWidth()) {
            val borderColor = if (isFocused) {
                LocalSalesIQColors.current.themeColor
            } else {
                LocalSalesIQColors.current.surfaces.outline
            }
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .border(1.dp, borderColor, RoundedCornerShape(14.dp))
                    .padding(start = 14.dp, top = 10.dp, end = 12.dp, bottom = 10.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Tapping the icon only enables the field; focus follows once the user taps the
                // field itself.
                CustomIconButton(
                    Modifier.size(20.dp),
                    R.drawable.ic_search_black_24dp,
                    "Search",
                    LocalSalesIQColors.current.text.secondary,
                    { viewModel.isExpanded = true }
                )
                Spacer(Modifier.width(8.dp))
                Box(modifier = Modifier.weight(1f)) {
                    // Each edit is written straight to viewModel.searchKey, which also drives the
                    // placeholder in searchFieldContent.
                    BasicTextField(
                        value = viewModel.searchKey,
                        onValueChange = { viewModel.searchKey = it },
                        modifier = Modifier
                            .fillMaxWidth()
                            .focusRequester(focusRequester)
                            .onFocusChanged { state ->
                                isFocused = state.isFocused
                                // Feeds isSearchFieldFocused, so focusing this field makes
                                // hasUnsavedChanges true.
                                viewModel.searchTagFieldFocusState = state.isFocused
                            },
                        enabled = viewModel.isExpanded,
                        readOnly = false,
                        textStyle = TextStyle(color = LocalSalesIQColors.current.text.primary),
                        singleLine = true,
                        cursorBrush = SolidColor(LocalSalesIQColors.current.themeColor),
                        decorationBox = { innerTextField -> searchFieldContent(this@ConversationTagsBottomSheet, innerTextField) }
                    )
                    // While collapsed, a transparent overlay takes the clicks instead of the text field
                    if (!viewModel.isExpanded) {
                        // indication = null removes the ripple, so the tap only sets both flags
                        // and the effect above then focuses the field.
                        Box(
                            modifier = Modifier
                                .matchParentSize()
                                .clickable(
                                    interactionSource = remember { MutableInteractionSource() },
                                    indication = null
                                ) {
                                    viewModel.isExpanded = true
                                    isFocused = true
                                }
                        )
                    }
                }
                // The clear icon appears for any non-empty key, spaces included; it empties the
                // key and hides the keyboard.
                if (viewModel.searchKey.length > 0) {
                    Icon(
                        painter = painterResource(id = R.drawable.ic_close),
                        contentDescription = "Clear",
                        modifier = Modifier
                            .size(20.dp)
                            .padding(4.7.dp)
                            .clickable {
                                viewModel.searchKey = ""
                                keyboardController?.hide()
                            },
                        tint = LocalSalesIQColors.current.text.secondary
                    )
                }
            }
        }
    }

    /**
     * Limit dialog built on AlertDialogBox; the OK choice and the icon button both call onDismiss.
     */
    @Composable
    private fun TagLimitReachedAlertDialogue(confirmationDialogState: Boolean, onDismiss: () -> Unit, title: String, message: String) {
        // Fades in with the default animation and out with a 0 ms tween, so closing removes it at
        // once.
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
                selectedButtonText = R.string.siq_common_ok,
                onSelection = { onDismiss() },
                onIconButtonClick = onDismiss,
                backgroundColor = buttonColor,
                modifier = scrimModifier
            )
        }
    }

    @OptIn(ExperimentalLayoutApi::class)
    @Composable
    private fun TagsDataAvailable(onLimitReached: () -> Unit, feedback: LayoutCoordinates?) {
        // Collected here, so every new list from the view model recomposes the chips.
        val tagsList = viewModel.combinedTags.collectAsState().value

        Spacer(modifier = Modifier.height(16.dp))
        FlowRow(
            modifier = Modifier.padding(horizontal = 16.dp),
            horizontalArrangement = Arrangement.spacedBy(6.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp)
        ) {
            // Keys combine tagId and index, so two entries with the same tagId still get distinct
            // keys; colours pass through toDisplayColor before conversion, so '#365aad' is drawn
            // as '#5873C1'.
            tagsList.forEachIndexed { index, item: TagData ->
                key("${item.tagId}_$index") {
                    TagListItem(
                        hexColor = item.color.toDisplayColor().toComposeColor(),
                        title = item.tagName,
                        isSelected = item.isSelected,
                        onChecked = {
                            if (viewModel.selectedTagIds.value.size < viewModel.associateTagLimit || item.isSelected) {
                                // Deselecting is always allowed; selecting is allowed only below
                                // associateTagLimit. With a limit of 5 and 5 chosen, tapping an
                                // unselected tag calls onLimitReached (the limit dialog) instead of
                                // toggling.
                                viewModel.toggleTag(item)
                            } else {
                                onLimitReached()
                            }
                        },
                    )
                }
            }
        }
        Spacer(modifier = Modifier.height(72.dp))
    }

    /**
     * Scrollable body of the tags list destination: the search bar when it applies, then one view
     * per list state. onCreateTag goes to the empty and no-result views, onLimitReached to the
     * chips.
     */
    @Composable
    private fun TagsList(onCreateTag: () -> Unit, onLimitReached: () -> Unit, feedback: LayoutCoordinates?) {
        val viewModelTagsListState = viewModel.tagsListState
        // The search bar appears only for NoSearchResults and Content; the two empty states show
        // no search field.
        val showSearchBar = viewModelTagsListState in listOf(TagsListState.NoSearchResults, TagsListState.Content)
        val scrollState = rememberScrollState(0)
        // Same set comparison as the save label in AppBar, read by the nested scroll connection on
        // each pre-scroll.
        val hasSelectionChanged = remember {
            derivedStateOf {
                viewModel.preSelectedTagIds.toSet() != viewModel.selectedTagIds.value.toSet()
            }
        }
        // Remembered once, so the connection keeps this State object and always reads its current
        // value.
        val nestedScrollConnection = remember {
            TagsNestedScrollConnection(hasSelectionChanged, this@ConversationTagsBottomSheet)
        }
        // snapshotFlow emits when scrolling starts or stops; on each start clearFocus is called on
        // the fragment's root view.
        LaunchedEffect(scrollState) {
            snapshotFlow { scrollState.isScrollInProgress }.collect { scrolling ->
                if (scrolling) {
                    view?.clearFocus()
                }
            }
        }
        // Scrolls to the top whenever this list enters composition, overriding any position
        // rememberScrollState restored.
        LaunchedEffect(Unit) {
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
                TagsListState.NoTags -> {
                    NoDataAvailable(
                        onCreateTag,
                        Modifier.padding(horizontal = 16.dp),
                        false
                    )
                }

                TagsListState.NoUnassociatedTags -> {
                    NoDataAvailable(
                        onCreateTag,
                        Modifier.padding(horizontal = 16.dp),
                        true
                    )
                }

                TagsListState.NoSearchResults -> {
                    NoSearchResultFound(
                        onCreateTag,
                        Modifier.padding(horizontal = 16.dp)
                    )
                }

                // This is the state that lists the tags; onLimitReached is what fires when a tap would
                // exceed the limit.
                TagsListState.Content -> {
                    TagsDataAvailable(
                        onLimitReached = onLimitReached,
                        feedback = feedback,
                    )
                }
            }
        }
    }

    // Caps the sheet width on wide tablet screens; -1 (match parent) otherwise
    fun calculateBottomSheetWidth(): Int {
        // Caps at 640 dp and otherwise leaves 112 dp of screen free. If dpToPixelsInt gives 1280
        // for 640 dp and 224 for 112 dp, a 1600 px screen gives 1376, capped to 1280, a 1400 px
        // screen gives 1176, and when isTablet is false the result is -1.
        val screenWidth = AppUtils.getScreenWidth()
        val maxWidth = AppUtils.dpToPixelsInt(640.0)
        if (screenWidth >= maxWidth && AppUtils.isTablet()) {
            val width = screenWidth - AppUtils.dpToPixelsInt(112.0)
            if (width > maxWidth) {
                return maxWidth
            }
            return width
        }
        return -1
    }

    /**
     * The create button: disabled or loading as its state says; while loading it shows a progress
     * indicator in place of the text.
     */
    @Composable
    private fun ActionButton(
        text: String,
        onClick: () -> Unit,
        state: ButtonState,
        modifier: Modifier,
        containerColor: Color,
        shape: Shape,
        contentColor: Color,
        contentPadding: PaddingValues
    ) {
        // Disabled colours equal the enabled ones, so being disabled or loading does not change
        // the look; callers pass dimmed colours themselves. Taps are ignored while loading, so a
        // second click cannot start another insert.
        Button(
            onClick = onClick,
            modifier = modifier,
            enabled = state.enabled && !state.loading,
            shape = shape,
            colors = ButtonDefaults.buttonColors(
                backgroundColor = containerColor,
                contentColor = contentColor,
                disabledBackgroundColor = containerColor,
                disabledContentColor = contentColor
            ),
            contentPadding = contentPadding
        ) {
            if (state.loading) {
                CircularProgressIndicator(modifier = Modifier.size(20.dp), color = contentColor, strokeWidth = 2.dp)
            } else {
                SalesIQText(
                    text = text,
                    color = contentColor,
                    typeScale = TypeScale(Typography.Style.LABEL, Typography.DisplayStyle.LARGE)
                )
            }
        }
    }

    /** One tag chip: its colour dot and name, outlined in its colour while selected; a tap toggles it. */
    @Composable
    private fun TagListItem(hexColor: Color, title: String, isSelected: Boolean, onChecked: () -> Unit) {
        // Selected chips take the tag colour for the border and a 12% alpha fill; unselected ones
        // use the outline colour and no fill.
        Row(
            modifier = Modifier
                .border(
                    1.dp,
                    if (isSelected) hexColor else LocalSalesIQColors.current.surfaces.outline,
                    RoundedCornerShape(100)
                )
                .background(if (isSelected) hexColor.copy(alpha = 0.12f) else Color.Transparent, RoundedCornerShape(100))
                .clickable(onClick = onChecked)
                .padding(horizontal = 12.dp, vertical = 6.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Box(modifier = Modifier.size(8.dp).background(hexColor, CircleShape))
            Spacer(modifier = Modifier.width(6.dp))
            SalesIQText(
                text = title,
                color = LocalSalesIQColors.current.text.primary,
                typeScale = TypeScale(Typography.Style.LABEL, Typography.DisplayStyle.LARGE)
            )
        }
    }

    /**
     * Scrolling the tags list keeps the sheet hideable only while the selection is unchanged, so
     * a drag cannot swipe away unsaved tags.
     */
    private class TagsNestedScrollConnection(
        private val hasSelectionChanged: State<Boolean>,
        private val sheet: ConversationTagsBottomSheet
    ) : NestedScrollConnection {
        /**
         * Runs before every nested scroll step, changes only isHideable and consumes nothing by
         * returning Offset.Zero. The collector in setupBottomSheet writes the same flag from
         * hasUnsavedChanges, which also counts search focus, so whichever runs last decides.
         */
        override fun onPreScroll(available: Offset, source: NestedScrollSource): Offset {
            sheet.behavior.isHideable = !hasSelectionChanged.value
            return Offset.Zero
        }
    }

    private fun hideKeyBoard(keyboardController: SoftwareKeyboardController?) {
        keyboardController?.hide()
    }

    /**
     * Two stacked backgrounds: the opaque primary surface, then the common primary colour at 8%
     * alpha over it, giving the app bar its tinted fill.
     */
    @Composable
    private fun getSurfaceBackground(): Modifier = Modifier
        .background(
            LocalSalesIQColors.current.surface.primary,
            RectangleShape
        )
        .background(
            LocalSalesIQColors.current.common.primary.copy(alpha = 0.08f),
            RectangleShape
        )

    // Stores the layout coordinates reported for the tags list.
    private fun onTagsListCoordinatesChanged(coordinatesState: MutableState<LayoutCoordinates?>, coordinates: LayoutCoordinates) {
        coordinatesState.value = coordinates
    }

    private fun getTagsListCoordinates(coordinatesState: MutableState<LayoutCoordinates?>): LayoutCoordinates? {
        return coordinatesState.value
    }

    private fun isTagLimitDialogVisible(state: MutableState<Boolean>): Boolean {
        return state.value
    }

    private fun setTagLimitDialogVisible(state: MutableState<Boolean>, visible: Boolean) {
        state.value = visible
    }

    private fun showTagsErrorSnackBar(failureState: MutableState<Boolean>, scope: CoroutineScope, snackBarHostState: SnackbarHostState) {
        failureState.value = true
        scope.launch { showErrorSnackBar(snackBarHostState) }
    }

    /**
     * showSnackbar suspends until the snack bar is dismissed, which is why callers launch these in
     * a coroutine scope.
     */
    private suspend fun showInfoSnackBar(snackbarHostState: SnackbarHostState) {
        snackbarHostState.showSnackbar(getString(R.string.siq_assign_tag_success), duration = SnackbarDuration.Short)
    }

    private suspend fun showErrorSnackBar(snackbarHostState: SnackbarHostState) {
        snackbarHostState.showSnackbar(getString(R.string.siq_create_tag), duration = SnackbarDuration.Short)
    }

    /**
     * The sheet's content: the header, the navigation between the tags list and the create-tag
     * screen, the discard dialog and the snack bar host.
     */
    @Composable
    private fun renderContent() {
        // navController and snackBarHostState are remembered here so the Header, both destinations
        // and the host share one instance of each.
        val navController = rememberNavController()
        val coroutineScope = rememberCoroutineScope()
        val snackBarHostState = remember { SnackbarHostState() }
        // Chooses the snack bar's failure or success look.
        val failureState = remember { mutableStateOf(false) }
        // A resource id of 0 means no text has been chosen yet.
        val dialogTitleState = remember { mutableIntStateOf(0) }
        val dialogMessageState = remember { mutableIntStateOf(0) }
        val dialogVisibleState = remember { mutableStateOf(false) }
        // Set by the NavHost's onGloballyPositioned and passed to TagsList as its feedback
        // argument.
        val coordinatesState = remember { mutableStateOf<LayoutCoordinates?>(null) }
        // Creating tags is part of the portal plan's tags feature.
        val canCreateTag = AppUtils.isTagsInPortalPlan()
        // The Scaffold background is transparent; the inner Column paints the primary surface, and
        // the snack bar host reads failureState to pick its icon and tint.
        Scaffold(
            scaffoldState = rememberScaffoldState(snackbarHostState = snackBarHostState),
            snackbarHost = { hostState -> tagsSnackBarHost(hostState, failureState) },
            backgroundColor = Color.Transparent
        ) { padding ->
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(padding)
                    .background(LocalSalesIQColors.current.surface.primary)
            ) {
                // On phones the header's save button comes back here.
                Header(navController) {
                    // The selection is saved only while it stays within the tag limit.
                    if (!isTagLimitExceeded()) {
                        viewModel.onSave()
                    }
                }
                // Starts on the tags list; entering, leaving and popping all use the same 100 ms
                // fades.
                NavHost(
                    navController = navController,
                    startDestination = TagsNavRoute.TAGS_LIST.value,
                    modifier = Modifier
                        .fillMaxSize()
                        .onGloballyPositioned { onTagsListCoordinatesChanged(coordinatesState, it) },
                    enterTransition = { navEnterTransition() },
                    exitTransition = { navExitTransition() },
                    popEnterTransition = { navEnterTransition() },
                    popExitTransition = { navExitTransition() }
                ) {
                    buildTagsNavGraph(
                        canCreateTag,
                        navController,
                        dialogTitleState,
                        dialogMessageState,
                        dialogVisibleState,
                        coordinatesState,
                        coroutineScope,
                        failureState,
                        snackBarHostState
                    )
                }
                // Placed after the NavHost in the same Column; it draws only while the view
                // model's discard flag is set.
                DiscardAlertDialogue()
            }
        }
    }

    // Fades of 100 ms between the two destinations.
    private fun navEnterTransition(): EnterTransition = fadeIn(tween(100))

    private fun navExitTransition(): ExitTransition = fadeOut(tween(100))

    // Registers the tags list and create-tag destinations of the sheet's navigation graph.
    private fun NavGraphBuilder.buildTagsNavGraph(
        canCreateTag: Boolean,
        navController: NavHostController,
        dialogTitleState: MutableIntState,
        dialogMessageState: MutableIntState,
        dialogVisibleState: MutableState<Boolean>,
        coordinatesState: MutableState<LayoutCoordinates?>,
        coroutineScope: CoroutineScope,
        failureState: MutableState<Boolean>,
        snackBarHostState: SnackbarHostState,
    ) {
        composable(TagsNavRoute.TAGS_LIST.value) {
            tagsListDestination(
                canCreateTag,
                navController,
                dialogTitleState,
                dialogMessageState,
                dialogVisibleState,
                coordinatesState,
            )
        }
        composable(TagsNavRoute.CREATE_TAG.value) {
            createTagDestination(navController, coroutineScope, failureState, snackBarHostState)
        }
    }

    @Composable
    private fun tagsListDestination(
        canCreateTag: Boolean,
        navController: NavHostController,
        dialogTitleState: MutableIntState,
        dialogMessageState: MutableIntState,
        dialogVisibleState: MutableState<Boolean>,
        coordinatesState: MutableState<LayoutCoordinates?>,
    ) {
        // These assignments run on every composition of this destination and undo what
        // createTagDestination set: the Header can show save again and the sheet becomes
        // draggable.
        viewModel.createConversationTag = false
        behavior.isDraggable = true
        // The create-tag callback is rebuilt only when one of its keys changes, so TagsList keeps
        // getting the same callback across recompositions.
        val onCreateTag = remember(canCreateTag, this, navController) {
            { onCreateTagClicked(canCreateTag, navController, dialogTitleState, dialogMessageState, dialogVisibleState) }
        }
        // Remembered without keys; it only fills the shared dialog states, which this destination
        // reads further down.
        val onShowLimitInfo = remember {
            { showTagsLimitInfo(dialogTitleState, dialogMessageState, dialogVisibleState) }
        }
        TagsList(onCreateTag, onShowLimitInfo, getTagsListCoordinates(coordinatesState))
        // This uses the same keys as the create-tag callback, so the FAB listener is replaced
        // under the same conditions.
        val onFabClick = remember(canCreateTag, this, navController) {
            View.OnClickListener { view ->
                onFabClicked(canCreateTag, dialogTitleState, dialogMessageState, dialogVisibleState, navController, view)
            }
        }
        // The listener is set again on every recomposition, but it stays the same remembered
        // object until one of its keys changes.
        fab.setOnClickListener(onFabClick)
        val dialogVisible = isTagLimitDialogVisible(dialogVisibleState)
        val onDismissDialog = remember { { dismissTagLimitDialog(dialogVisibleState) } }
        val titleResId = getDialogTitleRes(dialogTitleState)
        val title = if (titleResId == 0) "" else stringResource(titleResId)
        val messageResId = getDialogMessageRes(dialogMessageState)
        val message = if (messageResId == 0) "" else stringResource(messageResId)
        TagLimitReachedAlertDialogue(dialogVisible, onDismissDialog, title, message)
    }

    private fun onCreateTagClicked(
        canCreateTag: Boolean,
        navController: NavHostController,
        dialogTitleState: MutableIntState,
        dialogMessageState: MutableIntState,
        dialogVisibleState: MutableState<Boolean>,
    ) {
        // When creation is not allowed, neither the dialog nor navigation happens and only the
        // toast is shown.
        if (!canCreateTag) {
            AppUtils.showToast(R.string.siq_tag_no_permission, 3000)
        } else {
            // Compares tagsSize with tagsLimit: with a limit of 100, 100 existing tags open the
            // limit dialog while 99 go on to the create screen.
            val tagsSize = viewModel.tagsSize
            if (tagsSize >= viewModel.tagsLimit) {
                setDialogTitleRes(dialogTitleState, R.string.siq_tag_limit_reached_title)
                setDialogMessageRes(dialogMessageState, R.string.siq_tag_limit_reached)
                setTagLimitDialogVisible(dialogVisibleState, true)
            } else {
                // The FAB is hidden before navigating; closeCreateTag shows it again on the way
                // back.
                fab.visibility = View.GONE
                navController.navigate(TagsNavRoute.CREATE_TAG.value)
            }
        }
    }

    /**
     * Fills the shared dialog states with the limit info texts and shows the dialog;
     * TagsDataAvailable calls this when a selection would pass associateTagLimit.
     */
    private fun showTagsLimitInfo(dialogTitleState: MutableIntState, dialogMessageState: MutableIntState, dialogVisibleState: MutableState<Boolean>) {
        setDialogTitleRes(dialogTitleState, R.string.siq_tag_limit_info_title)
        setDialogMessageRes(dialogMessageState, R.string.siq_tag_limit_info)
        setTagLimitDialogVisible(dialogVisibleState, true)
    }

    private fun onFabClicked(
        canCreateTag: Boolean,
        dialogTitleState: MutableIntState,
        dialogMessageState: MutableIntState,
        dialogVisibleState: MutableState<Boolean>,
        navController: NavHostController,
        view: View,
    ) {
        // This mirrors onCreateTagClicked, but it also expands the sheet and navigates inside a
        // coroutine once the sheet has settled, instead of directly.
        if (!canCreateTag) {
            AppUtils.showToast(R.string.siq_tag_no_permission, 3000)
            return
        }
        val tagsSize = viewModel.tagsSize
        if (tagsSize >= viewModel.tagsLimit) {
            setDialogTitleRes(dialogTitleState, R.string.siq_tag_limit_reached_title)
            setDialogMessageRes(dialogMessageState, R.string.siq_tag_limit_reached)
            setTagLimitDialogVisible(dialogVisibleState, true)
            return
        }
        fab.visibility = View.GONE
        // Navigation is not done here; navigateToCreateTag waits in lifecycleScope until the
        // expansion is reached.
        behavior.state = BottomSheetBehavior.STATE_EXPANDED
        lifecycleScope.launch { navigateToCreateTag(navController) }
    }

    // Waits for the sheet to be expanded, then opens the create-tag screen.
    private suspend fun navigateToCreateTag(navController: NavController) {
        // first suspends until an emitted offset passes the test; the first emission is the
        // current offset, so an already expanded sheet navigates at once. The behavior state is
        // only checked when an offset is emitted.
        snapshotFlow { viewModel.bottomSheetSlideOffset }
            .first { it >= 1f || behavior.state == BottomSheetBehavior.STATE_EXPANDED }
        navController.navigate(TagsNavRoute.CREATE_TAG.value)
    }

    private fun dismissTagLimitDialog(dialogVisibleState: MutableState<Boolean>) {
        setTagLimitDialogVisible(dialogVisibleState, false)
    }

    @Composable
    private fun createTagDestination(
        navController: NavHostController,
        coroutineScope: CoroutineScope,
        failureState: MutableState<Boolean>,
        snackBarHostState: SnackbarHostState,
    ) {
        // Runs on each composition of this destination: hides the save label and the FAB, and
        // turns dragging off so the sheet cannot be swiped while the form is open.
        viewModel.createConversationTag = true
        fab.visibility = View.GONE
        behavior.isDraggable = false
        val onBack = remember(this, navController) { { closeCreateTag(navController) } }
        // The trimmed key is read before it is reset below; CreateTag uses it only as the initial
        // name, so the later empty key does not clear the field.
        val searchKey = viewModel.searchKey.trim()
        val onCreateFailed = remember(coroutineScope, this) {
            { onCreateTagFailed(failureState, coroutineScope, snackBarHostState) }
        }
        val onCreated = remember(coroutineScope, this) {
            { onTagCreated(failureState, coroutineScope, snackBarHostState) }
        }
        // Arguments by position: onBack is handleTagsAction, the key is the initial name, an empty
        // lambda is onCreateTagResult and onCreated is onBackPress. On an empty insert result
        // CreateTag therefore calls closeCreateTag first and then onTagCreated for the success
        // snack bar.
        CreateTag(onBack, searchKey, {}, onCreated)
        // Reset after every composition, so returning to the list starts with an empty search.
        viewModel.searchKey = ""
    }

    /**
     * Clears the key, leaves the create screen and shows the FAB again; the list destination then
     * resets dragging and the create flag when it composes.
     */
    private fun closeCreateTag(navController: NavHostController) {
        viewModel.searchKey = ""
        navController.popBackStack()
        fab.visibility = View.VISIBLE
    }

    private fun onCreateTagFailed(failureState: MutableState<Boolean>, scope: CoroutineScope, snackBarHostState: SnackbarHostState) {
        failureState.value = true
        scope.launch { showErrorSnackBar(snackBarHostState) }
    }

    /**
     * failureState false selects the success icon and tint in tagsSnackBarHost before the message
     * is shown.
     */
    private fun onTagCreated(failureState: MutableState<Boolean>, scope: CoroutineScope, snackBarHostState: SnackbarHostState) {
        failureState.value = false
        scope.launch { showInfoSnackBar(snackBarHostState) }
    }

    // Snack bar styled as failure or success depending on the failure state.
    @Composable
    private fun tagsSnackBarHost(snackBarHostState: SnackbarHostState, failureState: MutableState<Boolean>) {
        // Failure uses ic_banner_failure tinted in the red text colour; success uses ic_done in
        // sea green.
        val iconRes = if (failureState.value) R.drawable.ic_banner_failure else R.drawable.ic_done
        val iconTint = if (failureState.value) {
            LocalSalesIQColors.current.text.red
        } else {
            LocalSalesIQColors.current.additionalColors.seaGreen
        }
        CustomSnackBarHost(snackBarHostState, true, iconRes, iconTint)
    }

    private fun getDialogTitleRes(state: MutableIntState): Int {
        return state.intValue
    }

    private fun setDialogTitleRes(state: MutableIntState, resId: Int) {
        state.intValue = resId
    }

    private fun getDialogMessageRes(state: MutableIntState): Int {
        return state.intValue
    }

    private fun setDialogMessageRes(state: MutableIntState, resId: Int) {
        state.intValue = resId
    }

    /**
     * For '#RRGGBB' input parseColor sets alpha to 255, and unparseable strings throw
     * IllegalArgumentException; channels are scaled from 0–255 to 0–1, so '#00a34a' gives red 0,
     * green 0.64, blue 0.29 and alpha 1.
     */
    fun String.toComposeColor(): androidx.compose.ui.graphics.Color {
        val color = android.graphics.Color.parseColor(this)
        val red = android.graphics.Color.red(color) / 255f
        val green = android.graphics.Color.green(color) / 255f
        val blue = android.graphics.Color.blue(color) / 255f
        val alpha = android.graphics.Color.alpha(color) / 255f
        return androidx.compose.ui.graphics.Color(red, green, blue, alpha)
    }

    /**
     * Matching is case-insensitive, so '#365AAD' also maps to '#5873C1'; colours other than the
     * two listed are returned unchanged.
     */
    fun String.toDisplayColor(): String {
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
        // Status bar icons are set dark on a light theme and light on a dark theme.
        dialog?.window?.let { window ->
            val insetsController = WindowCompat.getInsetsController(window, window.decorView)
            insetsController.setAppearanceLightStatusBars(!AppUtils.isDarkTheme())
        }
        // Both flags are added to the dialog window on every call; adding a flag that is already
        // set changes nothing.
        dialog?.window?.let { window ->
            window.addFlags(
                WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS or
                    WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION
            )
        }

        // design_bottom_sheet is the Material sheet container inside the dialog; its height is
        // forced to match the parent and its background cleared, so the Compose content supplies
        // the visible surface.
        dialog?.findViewById<View>(R.id.design_bottom_sheet)?.let { bottomSheet ->
            bottomSheet.layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
            bottomSheet.background = ColorDrawable(android.graphics.Color.TRANSPARENT)

            // cancelDragAndDrop exists from API 24, hence the version check.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                bottomSheet.cancelDragAndDrop()
            }

            // onStart can call this more than once; the old listener is replaced each time, but
            // the state callback and the selection collector are added only when the sheet view
            // differs from the one seen before, so repeat calls do not stack them.
            val isNewSheet = observedBottomSheet !== bottomSheet
            globalLayoutListener?.let { old ->
                observedBottomSheet?.viewTreeObserver?.takeIf { it.isAlive }?.removeOnGlobalLayoutListener(old)
            }
            observedBottomSheet = bottomSheet
            // On every layout pass it stores the sheet's visible height in the view model and,
            // outside the create screen and the two empty states, hides the FAB at or below
            // thresholdHeightPx; with a threshold of 720 px, 700 px visible hides it and 900 px
            // shows it.
            globalLayoutListener = ViewTreeObserver.OnGlobalLayoutListener {
                val measuredHeight = calculateVisibleHeightFromPosition(bottomSheet)
                viewModel.updateBottomSheetHeight(measuredHeight)
                if (!viewModel.createConversationTag &&
                    !listOf<TagsListState>(TagsListState.NoTags, TagsListState.NoUnassociatedTags).contains(viewModel.tagsListState)
                ) {
                    this.fab.visibility = if (measuredHeight <= thresholdHeightPx) View.GONE else View.VISIBLE
                }
            }
            bottomSheet.viewTreeObserver.addOnGlobalLayoutListener(globalLayoutListener)

            behavior = BottomSheetBehavior.from(bottomSheet).apply {
                // The peek height is reset on every start, replacing any height set earlier.
                peekHeight =
                    (resources.displayMetrics.heightPixels * DEFAULT_PROPORTION).toInt()
                if (isNewSheet) addBottomSheetCallback(
                    SheetStateCallback(
                        this@ConversationTagsBottomSheet,
                        2
                    )
                )
            }
            // This collector runs in lifecycleScope until the fragment is destroyed; each new
            // selection recomputes whether the sheet may be hidden by dragging.
            if (isNewSheet) lifecycleScope.launch {
                viewModel.selectedTagIds.collect {
                    behavior.isHideable = !hasUnsavedChanges()
                }
            }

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
            // The first child of the sheet gets an id so the FAB's anchorId below can point to it.
            sheetContentChild.id = R.id.sheetContent
            val margin = 16.dpToPx().toInt()
            // On wide tablets the sheet is centred, so the FAB follows its end edge.
            val screenWidth = AppUtils.getScreenWidth()
            // Computed under the same tablet and width test as calculateBottomSheetWidth, so that
            // method never returns -1 here; a 1600 px screen with a 1280 px sheet adds (1600 -
            // 1280) / 2 = 160 px to the end margin.
            val extraEndMargin = if (screenWidth >= AppUtils.dpToPixelsInt(640.0) &&
                AppUtils.isTablet()) {
                val sheetWidth = calculateBottomSheetWidth()
                (screenWidth - sheetWidth) / 2
            } else 0
            // Anchored at the bottom end of the sheet content, so the FAB follows the sheet as it
            // moves.
            val fabLp = CoordinatorLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT
            ).apply {
                anchorId = R.id.sheetContent
                gravity = GravityCompat.END or Gravity.BOTTOM
                // fitting fab with ui container
                marginEnd = margin + extraEndMargin
                bottomMargin = 16.dpToPx().toInt()

            }

            // Runs once: the FAB is detached from its inflated parent first, because a view can be
            // added to only one parent.
            if (!isFabAttached) {
                (fab.parent as? ViewGroup)?.let { it.removeView(fab) }
                coordinator.addView(fab, fabLp)
                isFabAttached = true
            }

            // Keep the FAB above the keyboard.
            ViewCompat.setOnApplyWindowInsetsListener(designSheet) { _, insets ->
                val imeBottom = insets.getInsets(WindowInsetsCompat.Type.ime()).bottom
                // Moves the FAB up by the keyboard's bottom inset, for example -800 px for an 800
                // px keyboard and 0 once it closes; the insets are returned unconsumed.
                fab.translationY = -imeBottom.toFloat()
                insets
            }
        }
    }

    /**
     * Uses the system display height and the sheet's y position: on a 2400 px display with the
     * sheet top at 1400 px the result is 1000, and a sheet pushed below the screen bottom gives 0
     * instead of a negative number.
     */
    fun calculateVisibleHeightFromPosition(bottomSheet: View): Int {
        val screenHeight = Resources.getSystem().displayMetrics.heightPixels
        val visibleHeight = screenHeight - bottomSheet.y.toInt()
        return maxOf(visibleHeight, 0)
    }

    /**
     * A null focus state counts as not focused.
     */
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
        // Arguments missing from the bundle fall back to 0 or an empty list.
        viewModel = ViewModelProvider(this)[ConversationTagsViewModel::class]
        viewModel.conversationId = arguments?.getLong("conversationId") ?: 0
        viewModel.preSelectedTagIds = arguments?.getStringArrayList("selectedTagIds") ?: arrayListOf()
        viewModel.tagsLimit = arguments?.getInt("tag_limit") ?: 0
        viewModel.associateTagLimit = arguments?.getInt("associate_tag_limit") ?: 0
        // Each call passes the current selectedTagIds value plus one id; with ['a', 'b'] the first
        // call gets the starting value plus 'a', the second the value held then plus 'b'.
        viewModel.preSelectedTagIds.forEach { selectedId ->
            viewModel.setInitialSelectedTags(viewModel.selectedTagIds.value + selectedId)
        }
        val view = inflater.inflate(R.layout.conversation_tags_bottom_sheet, container, false)
        val composeView = view.findViewById<ComposeView>(R.id.compose_view)
        // fab is assigned here, before the Compose content and setupBottomSheet use it;
        // bringToFront and the raised elevation draw it above the ComposeView.
        fab = view.findViewById(R.id.fab)
        fab.bringToFront()
        fab.elevation = 100f
        fab.translationZ = 100f
        // All the sheet's UI is Compose inside the inflated layout, built by renderContent.
        composeView.setContent {
            renderContent()
        }

        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Removes the listener only while the observer is still alive; clearing
        // observedBottomSheet makes the next setupBottomSheet treat the sheet as new.
        globalLayoutListener?.let { listener ->
            val observer = observedBottomSheet?.viewTreeObserver
            if (observer?.isAlive == true) {
                observer.removeOnGlobalLayoutListener(listener)
            }
        }
        globalLayoutListener = null
        observedBottomSheet = null
    }

    override fun onStart() {
        super.onStart()
        // Runs after super.onStart, when the dialog is shown and its sheet views can be found; it
        // runs again on every start.
        setupBottomSheet()
    }
}
