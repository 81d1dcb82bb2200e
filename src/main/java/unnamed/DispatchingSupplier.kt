/*
 * Dispatches on a fixed integer selector to produce one of many unrelated values or callbacks,
 * letting one class serve as many zero-argument suppliers. The selector is read on each invoke,
 * and the chosen branch runs again on every call rather than caching a result.
 */
package unnamed

import com.zoho.salesiq.SalesIQApplication
import com.zoho.salesiq.UpdateVisitorDataFragment
import com.zoho.salesiq.di.SiqSharedEntryPoint
import com.zoho.salesiq.presentation.conversations.viewmodels.TranscriptViewModel
import com.zoho.salesiq.presentation.reports.fragment.ReportFragment
import com.zoho.salesiq.presentation.reports.fragment.ReportsDetailViewFragment
import com.zoho.salesiq.presentation.transferChat.noOpActionButton
import com.zoho.salesiq.presentation.transferChat.noOpAlertAction
import com.zoho.salesiq.presentation.transferChat.noOpDialogCancel
import com.zoho.salesiq.presentation.transferChat.noOpDialogDismiss
import com.zoho.salesiq.presentation.transferChat.noOpTransferAction
import com.zoho.salesiq.presentation.transferChat.noOpTransferDefault
import com.zoho.salesiq.presentation.whatsappTemplate.WhatsappTemplatesFragment
import com.zoho.zsiqavlibrary.theme.defaultAppColors
import com.zoho.zsiqavlibrary.theme.defaultZSIQThemeColors
import com.zoho.zsiqavlibrary.ui.component.statusBar.emptyAction

/**
 * Returns the value chosen by [selector].
 */
class DispatchingSupplier(
    private val selector: Int,
) : () -> Any {
    /**
     * Selectors 4 and 6 through 11 return Unit, and 23 returns true. Any value outside 0 to 27,
     * including negative ones, falls to the else branch.
     */
    override fun invoke(): Any = when (selector) {
        0 -> ReportFragment.clearAllFilters()
        1 -> ReportFragment.renderFilterSheetDismiss()
        2 -> ReportsDetailViewFragment.noOpCallback()
        3 -> ReportsDetailViewFragment.noOpDismiss()
        4 -> Unit
        5 -> emptyAction()
        6 -> Unit
        7 -> Unit
        8 -> Unit
        9 -> Unit
        10 -> Unit
        11 -> Unit
        12 -> NavGraph.nullSecondaryContent(0, true)
        13 -> defaultAppColors()
        14 -> defaultZSIQThemeColors()
        15 -> TranscriptViewModel.createTranscriptViewModel()
        16 -> noOpAlertAction()
        17 -> noOpDialogCancel()
        18 -> noOpTransferDefault()
        19 -> noOpTransferAction()
        20 -> noOpActionButton()
        21 -> noOpDialogDismiss()
        22 -> {
            // On every call, this looks up the shared entry point from the application context and
            // returns its translation utility.
            val appContext = SalesIQApplication.getAppContext()
            EntryPointLookup.get(appContext, SiqSharedEntryPoint::class.java).translationUtil()
        }
        23 -> true
        // Maps each font key to its asset path under fonts/. A new map is built each time selector
        // 24 is invoked.
        24 -> mapOf(
            "bilbo_swash_caps" to "fonts/bilboswashcapsregular.ttf",
            "courier_prime" to "fonts/courierprime.ttf",
            "fontdiner_swanky" to "fonts/fontdinerswanky.ttf",
            "great_vibes" to "fonts/greatvibesregular.ttf",
            "henny_penny" to "fonts/hennypennyregular.ttf",
            "londrina_shadow" to "fonts/londrinashadowregular.ttf",
            "nicomoji" to "fonts/nicomojiregular.ttf",
            "nosifer" to "fonts/nosiferregular.ttf",
            "poppins" to "fonts/poppinsregular.ttf",
            "roboto_regular" to "fonts/robotoregular.ttf",
            "roboto_mono" to "fonts/robotomonoregular.ttf",
            "satisfy" to "fonts/satisfy.ttf",
            "spectral" to "fonts/spectralregular.ttf"
        )
        // Selectors 25 to 27 each return a separate state from the same fragment's factory
        // functions.
        25 -> UpdateVisitorDataFragment.createFalseState()
        26 -> UpdateVisitorDataFragment.createTrueState()
        27 -> UpdateVisitorDataFragment.createEnabledState()
        else -> WhatsappTemplatesFragment.emptyContent()
    }
}
