package com.zoho.salesiq.presentation.tags

import android.os.Bundle
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.TextField
import androidx.compose.material.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp
import androidx.fragment.app.FragmentManager
import com.zoho.salesiq.presentation.tags.viewmodel.ConversationTagsViewModel
import dagger.hilt.android.AndroidEntryPoint
import unnamed.ActionButton
import unnamed.AppText
import unnamed.AppTextStyle
import unnamed.ButtonState
import unnamed.TextRole
import unnamed.TextSize
import unnamed.currentTheme
import unnamed.dpToPx
import unnamed.AppUtils.getScreenWidth
import unnamed.AppUtils.isLandscape
import unnamed.AppUtils.isTablet

@AndroidEntryPoint
class ConversationTagsBottomSheet: Hilt_ConversationTagsBottomSheet() {
	lateinit var viewModel: ConversationTagsViewModel

	companion object {
		@JvmStatic
		fun newInstance(conversationId: Long, fragmentManager: FragmentManager, selectedTags: ArrayList<String>,
						tagLimit : Int, associateTagLimit:Int ) {
			ConversationTagsBottomSheet().apply {
				arguments = Bundle().apply {
					putLong("conversationId", conversationId)
					putStringArrayList("selectedTagIds", selectedTags)
					putInt("tag_limit", tagLimit)
					putInt("associate_tag_limit", associateTagLimit)
				}
			}.show(fragmentManager, "")
		}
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
		val horizontalPadding = if (getScreenWidth() >= dpToPx(640.0) && isTablet()) 48.dp else 16.dp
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

		val isLandscapeMode = isLandscape()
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
								tint = getTheme().text.tertiary
							)
						}
					},
					singleLine = true,
					colors = TextFieldDefaults.textFieldColors(
						textColor = getTheme().text.primary,
						cursorColor = getTheme().accent.primary,
						errorCursorColor = getTheme().accent.primary,
						focusedIndicatorColor = getTheme().surface.border,
						focusedLabelColor = getTheme().accent.primary,
						unfocusedLabelColor = getTheme().text.secondary
					)
				)
				Row(
					modifier = Modifier
						.padding(horizontal = horizontalPadding)
						.padding(top = 4.dp)
				) {
					AppText(
						text = errorMessage,
						modifier = Modifier,
						color = getTheme().accent.error,
						style = AppTextStyle(TextRole.BODY, TextSize.SMALL)
					)
					AppText(
						text = stringResource(2132085078, tagName.text.length),
						modifier = Modifier
							.fillMaxWidth()
							.wrapContentWidth(Alignment.End),
						color = getTheme().text.secondary,
						style = AppTextStyle(TextRole.LABEL, TextSize.MEDIUM)
					)
				}
				Spacer(modifier = Modifier.height(if (!isLandscapeMode) 32.dp else 16.dp))
				FlowRow(
					modifier = Modifier
						.fillMaxWidth()
						.padding(horizontal = horizontalPadding),
					horizontalArrangement = Arrangement.SpaceBetween,
					verticalArrangement = Arrangement.spacedBy(if (isTablet() && !isLandscapeMode) 24.dp else 20.dp),
					maxItemsInEachRow = 4
				) {
					colors.forEach { color ->
						Box(
							modifier = Modifier
								.size(32.dp)
								.border(
									2.dp,
									if (selectedColor == color) getTheme().text.primary else Color.Transparent,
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
					.background(getTheme().surface.primary, RectangleShape)
					.fillMaxWidth()
			) {
				Spacer(
					modifier = Modifier
						.fillMaxWidth()
						.height(0.33.dp)
						.background(getTheme().surface.border, RectangleShape)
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
}
