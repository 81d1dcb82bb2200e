/*
 * Holds suspend bodies for the tag sheet's effects and a composable that sets up its content. The
 * effects wait on a snapshot flow before navigating, expand the bottom sheet, show short snackbars
 * and scroll back to the top. They also request focus and hide the keyboard, keep a button's
 * enabled flag in step with a State, and turn a create-tag result into error text, callbacks and
 * button updates. TagsContent resolves the sheet from the current view, supplies clipboard, URI
 * handler, view and navigation locals, and composes TagsList beneath them.
 */
package com.zoho.salesiq.presentation.tags

// Staged out for good with the start cycle: members of ConversationTagsBottomSheet from another
// version of the sheet that no code of the build calls (coroutine bodies of its effects, written
// against an older view model with ActionStateValue, and TagsContent, which provides navigation
// and clipboard locals that no file declares). Kept unchanged for reference.
private class ConversationTagsBottomSheetRest {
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
        // Scrolls by the negative of the current offset. From an offset of 240 it animates by -240
        // and stops at 0, the top.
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
        // With a null controller the safe call skips hiding, while the focus request above still
        // runs.
        keyboardController?.hide()
    }

    suspend fun ScrollStateObserver(scrollState: ScrollableStateHolder) {
        // distinctUntilChanged passes only values that differ from the previous one, so the
        // collector is not re-run for repeated readings of the same mapped value.
        CoroutineBridge.distinctUntilChanged(
            FlowMapper(SnapshotFlows.create(StateReader(scrollState, 20)), 0)
        ).collect(SheetFlowCollector(this, 0))
    }

    suspend fun ButtonStateUpdater(
        buttonState: MutableState<ActionStateValue>,
        isButtonEnabled: State<Boolean>
    ) {
        // copy replaces only enabled and keeps every other field of the current value.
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
        // The branches are tried in order. "21102" is all digits too, so it has to be checked
        // before the digits branch or it would be taken as a successful insert. Null is handled
        // before the digits branch, which dereferences the result with !!. A non-null result that
        // fits no branch leaves all state unchanged.
        val current = result.value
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
                // On success the callback and the success snackbar run first, then the error text
                // is cleared and the insert result is reset.
                onClick()
                showSuccessSnackBar()
                errorText.value = ""
                viewModel.clearInsertResult()
                buttonState.value = buttonState.value.copy(empty = false)
            }
        }
    }

    @Composable
    private fun appTheme(): AppThemeUtils {
        // Uses lightTheme unless the system is in dark theme.
        return if (!isSystemInDarkTheme()) lightTheme else darkTheme
    }

    @Composable
    fun ColumnScope.TagsContent(
        showBackButton: Boolean,
        imeState: State<Boolean>,
        configuration: Configuration,
        animatedVisibilityScope: AnimatedContentScope
    ) {
        // The as cast throws unless the fragment found for the current view is a
        // ConversationTagsBottomSheet.
        val sheet = LocalView.current.findViewTreeFragmentCompat() as ConversationTagsBottomSheet
        val navController = rememberNavController(
            navigatorProvider = sheet.navigatorProvider, navHostFragment = sheet
        )
        val context = LocalContext.current
        // remember keeps one ClipboardManager for the life of this composition instead of fetching
        // it on each recomposition.
        val clipboardManager = remember {
            context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        }
        val coroutineScope = rememberCoroutineScope()
        // The same mutex and coroutine scope are handed to both the URI handler and the clipboard
        // implementation.
        val mutex = remember { MutatorMutex() }
        // LocalView is overridden with the sheet's own root view, and requireView throws if the
        // sheet has no view at this point.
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
