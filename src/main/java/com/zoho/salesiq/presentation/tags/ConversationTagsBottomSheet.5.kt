package com.zoho.salesiq.presentation.tags

import android.os.Bundle
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.fragment.app.FragmentManager
import com.zoho.salesiq.R
import com.zoho.salesiq.presentation.tags.viewmodel.ConversationTagsViewModel
import com.zoho.salesiq.presentation.transferChat.CustomIconButton
import com.zoho.salesiq.presentation.transferChat.NoMatchFoundImage
import unnamed.AppText
import unnamed.TypographyRole
import unnamed.TypographySize
import unnamed.TypographyToken
import unnamed.appColors

class ConversationTagsBottomSheet : Hilt_ConversationTagsBottomSheet() {

    companion object {

        @JvmStatic
        fun newInstance(
            conversationId: Long,
            fragmentManager: FragmentManager,
            selectedTags: ArrayList<String>,
            tagLimit: Int,
            associateTagLimit: Int
        ) {
            val bottomSheet = ConversationTagsBottomSheet()
            val bundle = Bundle().apply {
                // These keys must match the ones read back from arguments. The list goes under
                // "selectedTagIds", not the parameter's name.
                putLong("conversationId", conversationId)
                putStringArrayList("selectedTagIds", selectedTags)
                putInt("tag_limit", tagLimit)
                putInt("associate_tag_limit", associateTagLimit)
            }
            bottomSheet.arguments = bundle
            // The sheet is shown immediately, and nothing is returned, so callers get no reference
            // to it.
            bottomSheet.show(fragmentManager, "")
        }
    }

    /**
     * This must be assigned before any composable below runs, or reading it throws
     * UninitializedPropertyAccessException.
     */
    lateinit var viewModel: ConversationTagsViewModel

    // Label shown inside the button of the no-data view
    @Composable
    private fun RowScope.NoDataAvailableButtonLabel() {
        AppText(
            text = stringResource(2132084919),
            color = getTheme().text.onBrand,
            textAlign = TextAlign.Center,
            typography = TypographyToken(TypographyRole.TITLE, TypographySize.SMALL)
        )
    }

    @Composable
    private fun NoSearchResultFound(onClick: () -> Unit, modifier: Modifier = Modifier) {
        Column(
            modifier = modifier
                .fillMaxSize()
                .background(appColors().background.primary),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Shows the current search key; clicking it runs the given action
            AppText(
                text = stringResource(2132084921, viewModel.searchKey),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 14.dp, bottom = 34.dp)
                    .clickable { onClick() },
                color = getTheme().brand.primary,
                style = TextStyle(
                    fontSize = 17.sp,
                    fontWeight = FontWeight(600),
                    lineHeight = 22.sp
                )
            )
            NoMatchFoundImage()
            AppText(
                text = stringResource(2132082853),
                modifier = Modifier.padding(top = 22.dp),
                color = appColors().text.primary,
                typography = TypographyToken(TypographyRole.BODY, TypographySize.LARGE)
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
                getTheme().brand.primary
            } else {
                getTheme().border.input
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
                    getTheme().text.icon,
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
                        textStyle = TextStyle(color = getTheme().text.primary),
                        singleLine = true,
                        cursorBrush = SolidColor(getTheme().brand.primary),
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
                        tint = getTheme().text.icon
                    )
                }
            }
        }
    }

}
