package com.zoho.salesiq.presentation.tags

import android.text.TextUtils
import com.google.android.material.bottomsheet.BottomSheetBehavior
import unnamed.ActionStateValue
import unnamed.CoroutineBridge
import unnamed.FlowMapper
import androidx.compose.ui.focus.FocusRequester
import unnamed.KeyboardController
import androidx.compose.runtime.MutableState
import unnamed.MutexGuardedRunner
import androidx.navigation.NavController
import unnamed.NavControllerBinder
import unnamed.ScrollAnimator
import unnamed.ScrollableStateHolder
import unnamed.SheetFlowCollector
import unnamed.SheetStateReader
import androidx.compose.material.SnackbarDuration
import unnamed.SnapshotFlows
import androidx.compose.runtime.State
import unnamed.StateReader
import unnamed.TagRoute

internal class ConversationTagsBottomSheet {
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
}
