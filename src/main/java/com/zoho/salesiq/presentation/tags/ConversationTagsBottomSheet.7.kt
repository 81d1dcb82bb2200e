package com.zoho.salesiq.presentation.tags

import android.os.Bundle
import android.widget.RelativeLayout
import androidx.compose.foundation.background
import androidx.compose.runtime.Composable
import androidx.fragment.app.FragmentManager
import com.zoho.salesiq.presentation.tags.viewmodel.ConversationTagsViewModel
import unnamed.AppUtils
import unnamed.gde
import unnamed.hda
import unnamed.jn4
import unnamed.u69
import kotlin.math.roundToInt

class ConversationTagsBottomSheet : Hilt_ConversationTagsBottomSheet() {

    lateinit var viewModel: ConversationTagsViewModel

    lateinit var fab: RelativeLayout

    val thresholdHeightPx: Int by lazy {
        val deviceHeight = AppUtils.dpToPixelsInt(0.toDouble())
        (deviceHeight * 0.88f).roundToInt()
    }

    // Caps the sheet width on wide tablet screens; -1 (match parent) otherwise
    fun calculateBottomSheetWidth(): Int {
        val screenWidth = AppUtils.getScreenWidth()
        val maxWidth = AppUtils.dpToPixelsInt(640.0)
        // Screens narrower than 640dp, or any phone, fall through to -1.
        if (screenWidth >= maxWidth && AppUtils.isTablet()) {
            // Keeps a 112dp margin, capped at 640dp. For example, an 800dp screen gives 688dp,
            // capped to 640dp, and a 700dp screen gives 588dp.
            val width = screenWidth - AppUtils.dpToPixelsInt(112.0)
            if (width > maxWidth) {
                return maxWidth
            }
            return width
        }
        return -1
    }

    fun hasUnsavedChanges(): Boolean {
        val initialTags = viewModel.getPreSelectedTagIds().toSet()
        val currentTags = viewModel.selectedTagIds.value.toSet()
        // Comparing as sets ignores order and duplicates, so picking the same tags in a different
        // order is not an unsaved change.
        return initialTags != currentTags
    }

    private fun hideKeyBoard(keyboardController: gde?) {
        if (keyboardController != null) {
            (keyboardController as jn4).a()
        }
    }

    @Composable
    @JvmName(name = "getSurfaceBackground")
    private fun getSurfaceBackground(): hda = hda.S0
        .background(
            getTheme().surface.background,
            u69.g
        )
        .background(
            getTheme().surface.overlay.copy(alpha = 0.08f),
            u69.g
        )

    companion object {
        @JvmStatic
        fun newInstance(
            conversationId: Long,
            fragmentManager: FragmentManager,
            selectedTags: ArrayList<String>,
            tagLimit: Int,
            associateTagLimit: Int
        ) {
            val sheet = ConversationTagsBottomSheet()
            val bundle = Bundle()
            bundle.putLong("conversationId", conversationId)
            bundle.putStringArrayList("selectedTagIds", selectedTags)
            bundle.putInt("tag_limit", tagLimit)
            bundle.putInt("associate_tag_limit", associateTagLimit)
            sheet.arguments = bundle
            sheet.show(fragmentManager, "")
        }
    }
}
