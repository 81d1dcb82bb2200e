/*
 * Bundles many small, unrelated conversions behind one function type, chosen by caseIndex. They
 * cover navigation graph lookups, context unwrapping, reading a controller from a view tag,
 * reassign-chat transitions, report callbacks, capitalizing a word and semantics descriptions.
 * Each branch casts its argument to the type it needs, so a wrong argument type throws
 * ClassCastException. Cases 11, 12, 19 to 22, 28 and the last branch return Unit.
 */
package unnamed

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.view.View
import androidx.navigation.NavControllerViewModel
import com.zoho.salesiq.R
import com.zoho.salesiq.gcm.PushNotificationServiceProviderUtil
import com.zoho.salesiq.presentation.reassignChat.ReassignChatBottomSheet
import com.zoho.salesiq.presentation.reassignChat.ReassignChatViewModel
import com.zoho.salesiq.presentation.reports.fragment.ReportExportFragment
import com.zoho.salesiq.presentation.reports.fragment.ReportFragment
import com.zoho.salesiq.presentation.reports.fragment.ReportsDetailViewFragment
import java.lang.ref.WeakReference
import java.util.Locale

class MultiCaseFunction1(
    @JvmField val caseIndex : Int) : (Any?) -> Any? {

    override fun invoke(value: Any?): Any? {
        return when (this.caseIndex) {
            0 -> {
                val destination = value as RouteNode
                val parent = destination.parentGraph
                // Returns the parent graph only when this node is that graph's start node. A
                // missing parent or any other start node gives null.
                if (parent == null || parent.graphState.startNodeId != destination.nodeState.nodeId) null else parent
            }

            1 -> (value as RouteNode).nodeState.nodeId

            2 -> {
                // The extras are only cast, and every call makes a new NavControllerViewModel.
                value as InitializerExtras
                NavControllerViewModel()
            }

            3 -> {
                val context = value as Context
                // Only a ContextWrapper has a base context to unwrap; any other Context yields
                // null.
                val wrapper = if (context is ContextWrapper) context else null
                wrapper?.baseContext
            }

            // Yields the context itself when it is an Activity, else null.
            4 -> (value as Context) as? Activity

            5 -> RouteNodeLookup.lookup(value as RouteNode)

            6 -> RouteNodeResolver.resolve(value as RouteNode)

            7 -> {
                // The initial state must be a BackStackEntry whose destination is a
                // ComposeDestination, or the casts throw.
                val destination = (((value as TransitionScope) as TransitionScopeImpl).initialState() as BackStackEntry).destination as ComposeDestination
                // Walks the hierarchy without using its entries.
                for (node in RouteNode.Companion.getHierarchy(destination)) {
                }

                null
            }

            8 -> (value as BackStackEntry).entryId

            9 -> (value as View).parent as? View

            10 -> {
                val tag = (value as View).getTag(R.id.nav_controller_view_tag)
                // The tag may hold the controller directly or inside a WeakReference. A cleared
                // reference gives null, and a tag of another type gives null through the safe
                // cast.
                if (tag is WeakReference<*>) tag.get() as RouteController? else tag as? RouteController
            }

            11 -> {
                // Cases 11 and 12 only check the argument type and return Unit.
                value as CallbackValue
                Unit
            }

            12 -> {
                value as Boolean?
                Unit
            }

            13 -> PushNotificationServiceProviderUtil.providerFor(value as String)

            14 -> ReassignChatBottomSheet.enterTransition(value as TransitionScope)

            15 -> ReassignChatBottomSheet.exitTransition(value as TransitionScope)

            16 -> ReassignChatBottomSheet.popEnterTransition(value as TransitionScope)

            17 -> ReassignChatBottomSheet.popExitTransition(value as TransitionScope)

            18 -> ReassignChatViewModel.mapChatId(value as String)

            19, 20, 21, 22 -> {
                // Cases 19 to 22 share one drawing routine.
                DrawBehindHelper.paint(value as DrawingScope)
                Unit
            }

            23 -> ReportExportFragment.onExportFormat(value as String)

            24 -> ReportFragment.onReportItem(value as ReportItem)

            25 -> ReportFragment.onReportItemDetail(value as ReportItem)

            26 -> ReportsDetailViewFragment.onDetailEntry(value as ReportDetailEntry)

            27 -> {
                var word = value as String
                // An empty string is returned unchanged.
                if (word.length > 0) {
                    // Uppercases only the first character with the root locale and keeps the rest
                    // as it is, e.g. "report" becomes "Report".
                    word = word[0].toString().uppercase(Locale.ROOT) + word.substring(1)
                }
                word
            }

            28 -> {
                SemanticsProps.describe(value as SemanticsReceiver, "Allow app to run in background dialog")
                Unit
            }

            else -> {
                // Every caseIndex above 28 or below 0 reaches this branch.
                SemanticsProps.describe(value as SemanticsReceiver, "App notification settings")
                Unit
            }

        }
    }

}
