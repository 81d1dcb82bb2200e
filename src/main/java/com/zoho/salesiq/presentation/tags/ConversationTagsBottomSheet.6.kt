package com.zoho.salesiq.presentation.tags

import android.os.Bundle
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.key
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.focus.FocusState
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.lifecycleScope
import com.google.accompanist.flowlayout.FlowRow
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.zoho.salesiq.presentation.mainActivity.composables.AlertDialogBox
import com.zoho.salesiq.presentation.tags.viewmodel.ConversationTagsViewModel
import kotlin.jvm.JvmStatic
import kotlinx.coroutines.launch
import unnamed.FontValue
import unnamed.LimitExceeded
import unnamed.NoData
import unnamed.NoDataAfterSearch
import unnamed.NoSearchResult
import unnamed.SizeClass
import unnamed.StyledText
import unnamed.TagData
import unnamed.TagFeedback
import unnamed.TagListItem
import unnamed.TagsNestedScrollConnection
import unnamed.TextRole
import unnamed.appColors

class ConversationTagsBottomSheet : Hilt_ConversationTagsBottomSheet() {
    lateinit var viewModel: ConversationTagsViewModel

    @Composable
    private fun TagLimitReachedAlertDialogue(confirmationDialogState: Boolean, lambda: () -> Unit, title: String, message: String) {
        AnimatedVisibility(
            visible = confirmationDialogState,
            enter = fadeIn(),
            exit = fadeOut(animationSpec = tween(durationMillis = 0))
        ) {
            val buttonColor = appColors().action.primary
            val scrimModifier = Modifier.background(appColors().surface.backdrop.copy(alpha = 0.11f))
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

    companion object {
        @JvmStatic
        fun newInstance(conversationId: Long, fragmentManager: FragmentManager, selectedTags: ArrayList<String>, tagLimit: Int, associateTagLimit: Int) {
            val fragment = ConversationTagsBottomSheet()
            // Values go in the arguments Bundle so they survive the fragment being recreated.
            fragment.arguments = Bundle().apply {
                putLong("conversationId", conversationId)
                putStringArrayList("selectedTagIds", selectedTags)
                putInt("tag_limit", tagLimit)
                putInt("associate_tag_limit", associateTagLimit)
            }
            fragment.show(fragmentManager, "")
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
    }
}
