/*
 * Looks up the siq_skip_view RelativeLayout in the item view anew on every invocation.
 */
package unnamed

import android.view.View
import android.widget.RelativeLayout

internal class SkipViewLambda(
    private val itemView: View
): () -> RelativeLayout {
    override fun invoke(): RelativeLayout {
        return itemView.findViewById<RelativeLayout>(com.zoho.salesiq.R.id.siq_skip_view)
    }
}
