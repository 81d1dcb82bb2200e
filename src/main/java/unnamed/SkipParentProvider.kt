/*
 * Looks up the siq_skip_parent view inside itemView on every call, returning null when that id is
 * absent.
 */
package unnamed

import android.view.View
import android.widget.LinearLayout
import com.zoho.salesiq.R

@Suppress("UNCHECKED_CAST")
class SkipParentProvider(
    private val itemView: View
) : Function0<LinearLayout?> {
    override fun invoke(): LinearLayout? {
        return itemView.findViewById(R.id.siq_skip_parent)
    }
}
