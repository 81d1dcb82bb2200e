/*
 * Stores a fragment and the changed flags from its first call. Each invocation calls
 * `checkItemsSection` on that fragment with the supplied composer.
 */
package unnamed

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import com.zoho.pushtroubleshoot.fragments.TroubleshootDialogFragment

/** Recomposition callback that re-runs the fragment's composable content. */
internal class TroubleshootContentLambda(
   private val fragment: TroubleshootDialogFragment,
   private val changed: Int,
) : Function2<Composer, Int, Unit> {
   override fun invoke(
       composer: Composer,
       force: Int,
   ) {
       // The force argument is ignored. The stored flags get their low bit set (e.g. 4 becomes 5)
       // and pass through `updateChangedFlags`.
       fragment.checkItemsSection(composer, updateChangedFlags(changed or 1))
   }
}
