/*
 * Single function class whose mode selects one of three report-screen actions, each reading its
 * eight captured values as different types. Mode 0 builds list content, mode 1 sets up the filter
 * bottom sheet, and any other mode applies a report filter. The argument p1 is a list scope, a
 * bottom sheet or a filter field, depending on mode.
 */
package unnamed

import android.content.Context
import com.zoho.salesiq.domain.portal.entities.PortalConfigurations
import com.zoho.salesiq.presentation.reports.composables.bottomsheets.GenericFilterBottomSheet
import com.zoho.salesiq.presentation.reports.fragment.ReportFragment
import com.zoho.salesiq.presentation.reports.viewmodel.ReportViewModel

// The captured values are read differently depending on mode.
class ReportScreenLambda(
    val first: Any?,
    val second: Any?,
    val third: Any?,
    val fourth: Any?,
    val fifth: Any?,
    val sixth: Any?,
    val state: ika<*>,
    val eighth: Any?,
    val mode: Int
) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        return when (mode) {
            0 -> {
                val items = first as qje<*>
                val function1 = second as Function1<*, *>
                val context = third as Context
                val function2 = fourth as Function2<*, *, *>
                val function3 = fifth as Function3<*, *, *, *>
                val function0 = sixth as Function0<*>
                val intState = state as tia
                val portalMode = eighth as PortalConfigurations.Mode
                val scope = p1 as sj8
                // Throws if the item state holds null. The item count comes from the list's
                // current size, for example 5 items give 5 entries.
                val size = (items.value!! as List<*>).size
                val key = ReportItemKey(items, 1)
                val content = ReportListItem(items, function1, context, function2, function3, function0, intState, portalMode)
                // The content lambda is wrapped in rv2 with a fixed key number. It is passed along
                // with the item count and the item key.
                nt5.n(scope, size, key, rv2(content, true, -859557583), 4)
                Unit
            }
            // In this mode and the next, state is passed on without a cast. Every other captured
            // value must match the parameter type of the called method or the cast throws.
            1 -> ReportFragment.setUpFilterBottomSheet(
                first as List<*>,
                second as ReportFragment,
                third as ika<*>,
                fourth as ika<*>,
                fifth as ReportViewModel.ReportState,
                sixth as androidx.fragment.app.w,
                state,
                eighth as ika<*>,
                p1 as GenericFilterBottomSheet
            )
            else -> ReportFragment.applyReportFilter(
                first as ReportViewModel.ReportState,
                second as ReportFragment,
                third as Map<*, *>,
                fourth as ika<*>,
                fifth as ika<*>,
                sixth as List<*>,
                state,
                eighth as ika<*>,
                p1 as ReportFilterField
            )
        }
    }
}
