package com.zoho.salesiq.presentation.tags

import android.os.Bundle
import android.view.View
import android.widget.RelativeLayout
import androidx.fragment.app.FragmentManager
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.zoho.salesiq.R
import com.zoho.salesiq.customview.CustomSnackBarHost_ww6aTOc
import com.zoho.salesiq.presentation.tags.viewmodel.ConversationTagsViewModel
import dagger.hilt.android.AndroidEntryPoint
import unnamed.TagsNavRoute
import unnamed.e49
import unnamed.ece
import unnamed.ema
import unnamed.ey
import unnamed.gae
import unnamed.hr5
import unnamed.ika
import unnamed.j03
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
import unnamed.u9e
import unnamed.wm5
import unnamed.xx
import unnamed.zcd

@AndroidEntryPoint
class ConversationTagsBottomSheet : Hilt_ConversationTagsBottomSheet() {
    lateinit var viewModel: ConversationTagsViewModel
    lateinit var behavior: BottomSheetBehavior<View>
    lateinit var fab: RelativeLayout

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

    companion object {
        /**
         * Creates the sheet with the given arguments and shows it.
         *
         * @param conversationId The id of the conversation
         * @param fragmentManager The fragment manager
         */
        @JvmStatic
        fun newInstance(
            conversationId: Long, fragmentManager: FragmentManager, preSelectedTagIdList: ArrayList<String>, tag_limit_text: Int, associateTagLimit: Int
        ) {
            val view = ConversationTagsBottomSheet()
            view.arguments = Bundle().apply {
                putLong("conversationId", conversationId)
                putStringArrayList("selectedTagIds", preSelectedTagIdList)
                putInt("tag_limit", tag_limit_text)
                putInt("associate_tag_limit", associateTagLimit)
            }
            view.show(fragmentManager, "")
        }
    }
}
