/*
 * Embeds the Compose translation banner in an Android View hierarchy. The init block installs an
 * outline confined to a thin horizontal strip, and Content wraps the banner in a theme built from
 * stored appearance settings. The banner gets a TranscriptViewModel from the composition's owner,
 * this view as its target, and the optional close listener.
 */
package com.zoho.salesiq.presentation.conversations.composables

import android.content.Context
import android.graphics.Outline
import android.os.Build
import android.util.AttributeSet
import android.view.View
import android.view.ViewOutlineProvider

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.AbstractComposeView
import androidx.lifecycle.viewmodel.compose.viewModel

import com.zoho.salesiq.ktx.dp
import com.zoho.salesiq.presentation.common.composables.SalesIQTheme
import com.zoho.salesiq.presentation.conversations.viewmodels.TranscriptViewModel
import com.zoho.salesiq.util.AppearancesUtil

/**
 * Compose view hosting the translation banner.
 *
 * @param bandVisibilityChangeListener Optional callback passed to the banner;
 *   invoked when the band is closed.
 */
class TranslationBannerView @JvmOverloads constructor(
    context: Context,
    private val bandVisibilityChangeListener: (() -> Unit)? = null,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : AbstractComposeView(context, attrs, defStyleAttr) {

    init {
        // The outline is a 1dp strip along the bottom edge of the view.
        outlineProvider = object : ViewOutlineProvider() {
            override fun getOutline(view: View?, outline: Outline?) {
                // Without a view there is no size to measure, so the outline is left as it is.
                if (view == null) return
                outline?.setRect(0, 0, view.width, 1.dp.intPx)
                // Outline.offset exists only from API 22, so on older versions the strip stays
                // along the top edge.
                if (Build.VERSION.SDK_INT >= 22) {
                    // Shifting by height minus the strip height moves it to the bottom edge: with
                    // view.height 48 and a strip of 2, the rect spans y 46 to 48.
                    outline?.offset(0, view.height - 1.dp.intPx)
                }
            }
        }
    }

    @Composable
    override fun Content() {
        // Settings are read on every composition of Content; mode 1 turns on the night theme and
        // font type 1 turns on Monocraft.
        SalesIQTheme(
            color = AppearancesUtil.getThemeColorPref(),
            isNightTheme = AppearancesUtil.getThemeMode() == 1,
            isMonocraftEnabled = AppearancesUtil.getFontType() == 1,
        ) {
            // viewModel() takes TranscriptViewModel from the composition's ViewModelStoreOwner, so
            // the banner uses the instance that owner keeps.
            TranslationBanner(
                modifier = Modifier,
                viewModel = viewModel<TranscriptViewModel>(),
                targetView = this,
                bandVisibilityChangeListener = bandVisibilityChangeListener,
            )
        }
    }
}
