/*
 * Returns a new ViewLongClickListener for holder on each call, always built with 3.
 */
package unnamed

import android.view.View

class LongClickListenerProvider(private val holder: MessageViewHolder) : () -> View.OnLongClickListener {

    override fun invoke(): View.OnLongClickListener {
        return ViewLongClickListener(holder, 3)
    }

}
