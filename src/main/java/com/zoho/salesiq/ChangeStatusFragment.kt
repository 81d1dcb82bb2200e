/*
 * Shows a Compose list for picking the signed-in user's status and keeps its selection in step
 * with the stored status code. onCreateView builds a StatusSelectionState from the current code
 * and hands it to StatusContent, whose row taps come back through onStatusSelected. That method
 * marks the tapped row and a loading flag on the shared state, sends the matching code through the
 * activity-scoped MainViewModel, and then re-derives the row from the stored code. refreshView
 * does the same reset when a matching broadcast arrives, and back navigation returns to the
 * settings screen.
 */
package com.zoho.salesiq

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavOptions
import androidx.navigation.Navigation
import com.zoho.salesiq.presentation.mainActivity.viewmodel.MainViewModel
import kotlinx.coroutines.launch
import unnamed.AppUtils
import unnamed.StatusContent
import unnamed.StatusSelectionState

class ChangeStatusFragment : Hilt_ChangeStatusFragment() {

    /**
     * Scoped to the activity, so this fragment shares the MainViewModel instance the host activity
     * uses.
     */
    private val mainViewModel: MainViewModel by activityViewModels()

    // ── State ──────────────────────────────────────────────────────────────
    private var statusState: StatusSelectionState? = null

    // ── Lifecycle ──────────────────────────────────────────────────────────

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        mainActivity?.toolBar?.visibility = View.VISIBLE

        val initialPosition = getInitialPosition()
        // The state is built before the ComposeView so that onStatusSelected and refreshView can
        // read it as soon as the content exists.
        statusState = StatusSelectionState(initialPosition)

        return ComposeView(requireContext()).apply {
            // Captures a non-null reference for the composable so that recomposition never reads
            // the nullable field.
            val state = statusState!!
            setViewCompositionStrategy(
                ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed
            )
            setContent {
                StatusContent(
                    state          = state,
                    onStatusSelect = { position -> onStatusSelected(position) }
                )
            }
        }
    }

    override fun onResume() {
        super.onResume()
        setAppBarTitle(getString(R.string.current_status))
        setAppBarSubTitle(null)
    }

    // ── Position helpers ───────────────────────────────────────────────────

    /** Maps the current user status code to its position in the status list. */
    private fun getInitialPosition(): Int = when (AppUtils.getLoginUserStatusCode()) {
        // Example: a stored code of 3 selects row 1, 7 selects row 2, and any other code falls
        // back to row 0.
        3    -> 1
        7    -> 2
        else -> 0
    }

    /** Maps the current user status code to the position selected after a reset. */
    private fun getStatusPosition(): Int = when (AppUtils.getLoginUserStatusCode()) {
        3    -> 1
        7    -> 2
        else -> 0
    }

    // ── Interaction ────────────────────────────────────────────────────────

    /**
     * Called from Compose when the user taps a status row.
     * Applies the screen-level guard then hands off to Compose state + ViewModel.
     */
    fun onStatusSelected(position: Int) {
        val state = statusState ?: return
        // Ignores taps on the row that is already selected and any tap while a previous change is
        // still running.
        if (state.selectedPosition.intValue == position || state.isLoading.value) return

        // Marks the tapped row at once, before the view model call finishes.
        state.isLoading.value          = true
        state.selectedPosition.intValue = position

        // This is the reverse of getStatusPosition: row 0 sends "1", row 2 sends "7", and row 1 or
        // any other value sends "3".
        val status = when (position) {
            0    -> "1"
            2    -> "7"
            else -> "3"
        }

        // Runs in the view's lifecycle scope, so the work is cancelled when the view is destroyed.
        viewLifecycleOwner.lifecycleScope.launch {
            mainViewModel.setStatus(status)
            statusState?.let {
                it.isLoading.value           = false
                // Re-reads the stored status code rather than keeping the tapped row, so the
                // selection shows the status that was actually stored after setStatus returns.
                it.selectedPosition.intValue = getStatusPosition()
            }
        }
    }

    // ── Misc ───────────────────────────────────────────────────────────────

    private fun refreshView() {
        statusState?.let {
            it.isLoading.value           = false
            it.selectedPosition.intValue = getStatusPosition()
        }
    }

    // ── Broadcast ──────────────────────────────────────────────────────────

    override fun broadCastReceiver(bundle: Bundle) {
        val mId = bundle.getString("module")
        // Refreshes only for module "111" broadcasts that concern the logged-in user's current
        // status.
        if ("111" == mId) {
            val userId          = bundle.getLong("lsuid", 0)
            val isCurrentStatus = bundle.getInt("iscurrentuserstatus", 0)
            if (userId == AppUtils.getLoggedInUserId() && isCurrentStatus == 1) {
                refreshView()
            }
        }
    }

    // ── Back navigation ────────────────────────────────────────────────────

    override fun onBackPressed(): Boolean {
        // Returns false when there is no view or mainActivity, which leaves back handling to the
        // caller.
        val view = view ?: return false
        return mainActivity?.run {
            try {
                // Pops back when settings is already on the stack; otherwise it navigates to
                // settings and removes this screen from the stack (inclusive popUpTo).
                if (isInBackStack(R.id.settingsFragment)) {
                    Navigation.findNavController(view).popBackStack()
                } else {
                    Navigation.findNavController(view).navigate(
                        R.id.settingsFragment,
                        null,
                        NavOptions.Builder()
                            .setPopUpTo(R.id.changeStatusFragment, true)
                            .build()
                    )
                }
                true
            } catch (ignore: IllegalStateException) {
                false
            }
        } ?: false
    }
}
