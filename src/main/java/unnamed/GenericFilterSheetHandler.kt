/*
 * A six-argument function object taking a ContentScope, a dismiss callback, a w, a
 * GenericFilterBottomSheet, a ComposeContext and an Int, whose invoke has an empty body.
 */
package unnamed

import androidx.fragment.app.w
import com.zoho.salesiq.presentation.reports.composables.bottomsheets.GenericFilterBottomSheet

class GenericFilterSheetHandler :
    (ContentScope, () -> Unit, w, GenericFilterBottomSheet, ComposeContext?, Int) -> Unit {
    override fun invoke(
        scope: ContentScope,
        onDismiss: () -> Unit,
        supportFragmentManager: w,
        bottomSheet: GenericFilterBottomSheet,
        composer: ComposeContext?,
        changed: Int,
    ) {
        // Renders nothing; all arguments are ignored.
    }
}
