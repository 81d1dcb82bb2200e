/*
 * Click listener that hands the presenter's B value to the fragment, cast to ChatFragment: mode 0
 * calls q0 only when B is non-null, and mode 1 calls p0 with B as is. Neither call runs when
 * fragment is null.
 */
package unnamed

import android.view.View
import com.zoho.livechat.android.modules.messages.ui.fragments.ChatFragment

public class ChatFragmentClickListener private constructor(
    private val mode: Int,
    private val presenter: lr9,
    private val fragment: vv9?
) : View.OnClickListener {
    public constructor(presenter: lr9, fragment: vv9?) : this(0, presenter, fragment)

    /**
     * The reversed argument order is what selects mode 1.
     */
    public constructor(fragment: vv9?, presenter: lr9) : this(1, presenter, fragment)

    public override fun onClick(view: View) {
        when (mode) {
            0 -> {
                val message = presenter.B
                if (message != null) {
                    if (fragment != null) {
                        (fragment as ChatFragment).q0(message)
                    }
                }
            }
            else -> {
                if (fragment != null) {
                    (fragment as ChatFragment).p0(presenter.B)
                }
            }
        }
    }
}
