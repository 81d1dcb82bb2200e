package unnamed

import com.zoho.salesiq.pexhandlers.LegacyPortalMessageHandler

/**
 * Variant selects the value (7; the kinds nothing in the start set constructs, and the fallback
 * ReportFragment.createFallbackValue, are in ValueProviderRest); any other variant gives null.
 */
class ValueProvider(val variant: Int) : () -> Any? {

    override fun invoke(): Any? {
        return when (variant) {
            7 -> LegacyPortalMessageHandler.resetFlowState()
            else -> null
        }
    }
}
