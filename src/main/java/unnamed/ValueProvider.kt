package unnamed

import com.zoho.salesiq.presentation.reports.fragment.ReportFragment

/**
 * Variant selects the value (the kinds nothing in the start set constructs are in
 * ValueProviderRest, 7 among them: only the legacy portal message handler, out of the set, builds
 * it), and any other variant falls to ReportFragment.createFallbackValue.
 */
class ValueProvider(val variant: Int) : () -> Any? {

    override fun invoke(): Any? {
        return when (variant) {
            else -> ReportFragment.createFallbackValue()
        }
    }
}
