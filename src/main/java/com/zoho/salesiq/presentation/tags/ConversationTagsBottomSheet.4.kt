package com.zoho.salesiq.presentation.tags

import android.os.Bundle
import android.view.View
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.fragment.app.FragmentManager
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.navigation.NavHostController
import androidx.navigation.compose.currentBackStackEntryAsState
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.zoho.accounts.zohoaccounts.PhotoCropView
import com.zoho.salesiq.R
import com.zoho.salesiq.SalesIQApplication
import com.zoho.salesiq.presentation.tags.viewmodel.ConversationTagsViewModel
import com.zoho.salesiq.presentation.transferChat.NoDataFoundImage
import unnamed.AppTextStyle
import unnamed.AppUtils
import unnamed.CoreTextWithStyle
import unnamed.EmptyTagsState
import unnamed.IntentUtils
import unnamed.TagRoute
import unnamed.TextRole
import unnamed.TextSize
import unnamed.UnavailableTagsState

class ConversationTagsBottomSheet : Hilt_ConversationTagsBottomSheet() {
	lateinit var behavior: BottomSheetBehavior<View>
	lateinit var viewModel: ConversationTagsViewModel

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
			CoreTextWithStyle(
				text = stringResource(id = 2132085006),
				modifier = Modifier.fillMaxWidth(),
				color = getTheme().text.primary,
				textAlign = TextAlign.Center,
				style = AppTextStyle(TextRole.TITLE, TextSize.MEDIUM)
			)
			Spacer(modifier = Modifier.height(7.dp))
			CoreTextWithStyle(
				text = stringResource(id = 2132085005),
				modifier = Modifier
					.fillMaxWidth()
					.padding(5.dp),
				color = getTheme().text.secondary,
				textAlign = TextAlign.Center,
				style = AppTextStyle(TextRole.BODY, TextSize.MEDIUM)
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
					colors = ButtonDefaults.buttonColors(backgroundColor = getTheme().button.primary)
				) {
					Text(
						text = stringResource(id = R.string.commons_add_tag),
						color = getTheme().text.primary
					)
				}
			}
		}
	}

	companion object {
		@JvmStatic
		fun newInstance(
			conversationId: Long,
			fragmentManager: FragmentManager,
			selectedTags: ArrayList<String?>,
			tagLimit: Int,
			associateTagLimit: Int,
		) {
			// Arguments are attached before show(), so the sheet has them when it is created.
			ConversationTagsBottomSheet().apply {
				Bundle().apply {
					putLong("conversationId", conversationId)
					// The selected tags are read back under the key "selectedTagIds".
					putStringArrayList("selectedTagIds", selectedTags)
					putInt("tag_limit", tagLimit)
					putInt("associate_tag_limit", associateTagLimit)
				}.also { arguments = it }
			}.show(fragmentManager, "")
		}
	}
}
