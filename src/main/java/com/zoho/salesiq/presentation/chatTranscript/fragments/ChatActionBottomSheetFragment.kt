/*
 * Shows the chat actions held by the parent fragment's TranscriptViewModel as a Compose list
 * inside a bottom-sheet dialog, styled with the stored theme, mode and font preferences.
 * onCreateView gets the view model from the parent fragment and builds the ComposeView. Picking an
 * item dismisses the sheet and passes the action to the parent ChatTranscriptFragment. onStart,
 * which runs after the dialog exists, sizes the sheet, clears its background and attaches a
 * BottomSheetBehavior callback whose slide offset drives expandIconAngle, a state the composable
 * also reads.
 */
package com.zoho.salesiq.presentation.chatTranscript.fragments

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.compose.ui.platform.ComposeView

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.zoho.salesiq.ChatTranscriptFragment
import com.zoho.salesiq.R
import com.zoho.salesiq.presentation.conversations.viewmodels.TranscriptViewModel

import unnamed.AppUtils
import unnamed.AppUtils2
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.FloatState
import unnamed.showChatActionsSheet
import androidx.lifecycle.ViewModelProvider
import com.zoho.salesiq.presentation.common.viewmodel.SiqViewModelFactory
import com.zoho.salesiq.presentation.common.composables.SalesIQTheme
import com.zoho.salesiq.util.AppearancesUtil

class ChatActionBottomSheetFragment : Hilt_ChatActionBottomSheetFragment() {

    /**
     * Filled by the dagger injector by direct field assignment, so it stays a public lateinit
     * property.
     */
    lateinit var siqViewModelFactory: SiqViewModelFactory
    private var composeView: ComposeView? = null
    private val isExpanded = AppUtils2.createStateHolder(false)
    private var behavior: BottomSheetBehavior<View>? = null
    /**
     * The composable gets this as a read-only FloatState; the fragment casts it back to
     * MutableFloatState to write it. It starts at 180 degrees.
     */
    private val expandIconAngle: FloatState = mutableFloatStateOf(180f)
    private lateinit var transcriptViewModel: TranscriptViewModel

    override fun onAttach(context: Context) {
        super.onAttach(context)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val provider = requireParentFragment()
        // The parent fragment is the owner, so this is the same TranscriptViewModel instance the
        // parent uses. requireParentFragment throws if the sheet has no parent fragment.
        transcriptViewModel = ViewModelProvider(provider).get(TranscriptViewModel::class)
        // If the parent is not a ChatTranscriptFragment this is null, and selecting an item only
        // dismisses the sheet.
        val parentFragment = parentFragment as? ChatTranscriptFragment
        composeView = ComposeView(inflater.context).apply {
            setContent {
               SalesIQTheme(
                   AppearancesUtil.getThemeColorPref(),
                   AppearancesUtil.getThemeMode() == 1,
                   AppearancesUtil.getFontType() == 1
               ) {
                   showChatActionsSheet(
                       chatActions = transcriptViewModel.chatActions,
                       onItemSelected = { chatAction ->
                           dismiss()
                           parentFragment?.onChatActionSelected(chatAction)
                       },
                       expanded = expandIconAngle,
                   )
               }
            }
        }

        return composeView!!
    }

    override fun onStart() {
        super.onStart()
        (expandIconAngle as MutableFloatState).floatValue = 180f
        // Without a dialog there is no sheet view to size or hook, so the rest is skipped.
        val dialog = dialog ?: return

        val bottomSheet = dialog.findViewById<View>(R.id.design_bottom_sheet)
        bottomSheet.layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT

        // ✅ Width logic
        val screenWidth = AppUtils.getScreenWidth()
        val maxWidth = AppUtils.dpToPixelsInt(640.0)

        // Example at one pixel per dp: on a tablet an 800 px screen gives 800 - 112 = 688, capped
        // to 640. A 700 px screen gives 588. Phones and screens narrower than 640 dp fill the
        // width.
        bottomSheet.layoutParams.width = when {
            screenWidth >= maxWidth && AppUtils.isTablet() -> {
                val sideMargins = AppUtils.dpToPixelsInt(112.0)
                var desiredWidth = screenWidth - sideMargins
                if (desiredWidth > maxWidth) desiredWidth = maxWidth
                desiredWidth
            }
            else -> ViewGroup.LayoutParams.MATCH_PARENT
        }

        // ✅ Transparent bottom sheet background
        bottomSheet.background = ColorDrawable().apply { color = Color.TRANSPARENT }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            bottomSheet.cancelDragAndDrop()
        }

        behavior = BottomSheetBehavior.from(bottomSheet).apply {
            addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
                override fun onStateChanged(bottomSheet: View, newState: Int) {
                    // True only in STATE_EXPANDED. Dragging, settling and collapsed states all set
                    // it false.
                    isExpanded.value = newState == BottomSheetBehavior.STATE_EXPANDED
                }

                // slideOffset runs from -1 (hidden) through 0 (collapsed) to 1 (expanded), so the
                // angle moves from 0 through 180 to 360 degrees.
                override fun onSlide(bottomSheet: View, slideOffset: Float) {
                    (expandIconAngle as MutableFloatState).floatValue = (1 + slideOffset) * 180f
                }
            })
            // A peek height equal to the display height makes the collapsed state tall enough to
            // show the whole wrap-content sheet.
            peekHeight = resources.displayMetrics.heightPixels
        }

        // Asks for a new layout so the changed width and height take effect.
        view?.requestLayout()
    }
}
