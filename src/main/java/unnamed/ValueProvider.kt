package unnamed

import com.zoho.salesiq.pexhandlers.LegacyPortalMessageHandler
import com.zoho.salesiq.presentation.reports.fragment.ReportFragment

/**
 * Variant selects the value (7; the kinds nothing in the start set constructs are in
 * ValueProviderRest), and any other variant falls to ReportFragment.createFallbackValue.
 */
class ValueProvider(val variant: Int) : () -> Any? {

    override fun invoke(): Any? {
        return when (variant) {
            7 -> LegacyPortalMessageHandler.resetFlowState()
            else -> ReportFragment.createFallbackValue()
        }
    }
}
