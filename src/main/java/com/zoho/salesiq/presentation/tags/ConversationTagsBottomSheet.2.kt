package com.zoho.salesiq.presentation.tags

import android.content.ClipboardManager
import android.content.Context
import android.content.res.Configuration
import android.content.res.Resources
import android.os.Bundle
import android.view.View
import android.view.ViewTreeObserver
import android.widget.RelativeLayout
import android.widget.Toast
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.MutatorMutex
import androidx.compose.foundation.clickable
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.isImeVisible
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalClipboard
import androidx.compose.ui.platform.LocalClipboardManager
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalUriHandler
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.fragment.app.FragmentManager
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.zoho.salesiq.R
import com.zoho.salesiq.presentation.tags.viewmodel.ConversationTagsViewModel
import com.zoho.salesiq.presentation.transferChat.CustomIconButton
import java.util.Locale
import kotlin.Unit
import kotlin.jvm.JvmStatic
import unnamed.AppUtils
import unnamed.ConversationTagsDefaults
import unnamed.Text
import unnamed.TextRole
import unnamed.TextSize
import unnamed.TypographyStyle
import unnamed.ViewUtils

class ConversationTagsBottomSheet : Hilt_ConversationTagsBottomSheet() {

    lateinit var behavior: BottomSheetBehavior<View>
    lateinit var fab: RelativeLayout
    private var globalLayoutListener: ViewTreeObserver.OnGlobalLayoutListener? = null
    private var isFabAttached = false
    private var observedBottomSheet: View? = null
    lateinit var viewModel: ConversationTagsViewModel

    /**
     * 11.328% of the full device display height from Resources.getSystem(), not of this window;
     * for example, 2400 px tall gives about 271.9 px, kept as a Double.
     */
    private val thresholdHeightPx by lazy {
        Resources.getSystem().displayMetrics.heightPixels * 0.11328
    }

    companion object {
        private const val LARGE_SCREEN_MARGIN_DP = 112.0
        private const val MAX_BOTTOM_SHEET_WIDTH_DP = 640.0
        private const val PEEK_HEIGHT_RATIO = 0.50588
        const val TAG = "ConversationTagsBottomSheet"

        @JvmStatic
        fun newInstance(
            chatId: Long,
            fragmentManager: FragmentManager,
            selectedTags: ArrayList<String>,
            tag_limit: Int,
            associate_tag_limit: Int
        ) {
            // The sheet is shown right away and nothing is returned, so callers cannot keep a
            // reference to it.
            ConversationTagsBottomSheet().apply {
                val args = Bundle().apply {
                    putLong("conversationId", chatId)
                    putStringArrayList("selectedTagIds", selectedTags)
                    putInt("tag_limit", tag_limit)
                    putInt("associate_tag_limit", associate_tag_limit)
                }
                // Values go through fragment arguments so the FragmentManager can restore them
                // when it recreates the sheet.
                arguments = args
                show(fragmentManager, "")
            }
        }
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
                    tint = getTheme().text.textPrimary,
                    onClick = {
                        if (showBackButton) {
                            // The back icon only navigates within the sheet and skips the discard
                            // check. That check applies only when the close icon would dismiss the
                            // whole sheet.
                            onClose()
                        } else if (hasUnsavedChanges()) {
                            // Unsaved edits open the confirmation dialog instead of dismissing, so
                            // dismissal happens only through the dialog's confirm button.
                            viewModel.setShowDiscardDialog(true)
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
                    Text(
                        text = conversationTitle,
                        color = getTheme().text.textPrimary,
                        style = TypographyStyle(TextRole.TITLE, TextSize.LARGE)
                    )
                }
                // Save button
                if (isSaveEnabled) {
                    Spacer(modifier = Modifier.width(16.dp))
                    val saveText = stringResource(R.string.salesiq_string_report_save_title)
                    val saveColor = if (saveEnabled) {
                        getTheme().semantics.statusInfoText
                    } else {
                        // 38% alpha gives the disabled look. The text stays clickable, but the
                        // click is ignored below.
                        getTheme().surface.onSurface.copy(alpha = 0.38f)
                    }
                    Text(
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
                        style = TypographyStyle(TextRole.LABEL, TextSize.LARGE)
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
            AlertDialog(containerColor = AppTheme.colorScheme.surface,
                onDismissRequest = { viewModel.setShowDiscardDialog(false) },
                title = {
                    Text(
                        text = stringResourceCompat(R.string.cobrowse_exit_title),
                        style = MaterialTheme.typography.titleLarge,
                        color = AppTheme.colorScheme.onSurface
                    )
                },
                text = {
                    Text(
                        text = stringResourceCompat(R.string.salesiq_string_discard_settings),
                        style = MaterialTheme.typography.bodyLarge,
                        color = AppTheme.colorScheme.onSurface
                    )
                },
                confirmButton = {
                    ConversationTagsDefaults.TextButton(
                        modifier = Modifier.ripple(bounded = false), onClick = {
                            viewModel.setShowDiscardDialog(false)
                            dismiss()
                        }) {
                        Text(
                            text = stringResourceCompat(R.string.salesiq_tag_discard_popup_discard),
                            style = MaterialTheme.typography.labelLarge,
                            color = getTheme().interactive.interactivePrimary
                        )
                    }
                },
                dismissButton = {
                    ConversationTagsDefaults.TextButton(
                        modifier = Modifier.ripple(bounded = false), onClick = {
                            viewModel.setShowDiscardDialog(false)
                        }) {
                        Text(
                            text = stringResourceCompat(R.string.core_cancel),
                            style = MaterialTheme.typography.labelLarge,
                            color = getTheme().interactive.interactivePrimary
                        )
                    }
                })
        }
    }

    /**
     * Compares the current selection with the pre-selected tags to detect unsaved changes
     */
    fun hasUnsavedChanges(): Boolean {
        val preSelected = viewModel.preSelectedTagIds
        val currentSelected = viewModel.selectedTagIds.value.toList()
        // Compared as lists, so the same tags in a different order count as an unsaved change
        // here.
        return preSelected != currentSelected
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

    @Composable
    private fun getTheme(): AppThemeUtils {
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
}
