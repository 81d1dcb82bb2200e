/*
 * Adapts a ChatFragment into a no-argument lambda that calls its Q method when invoked.
 */
package unnamed

import com.zoho.livechat.android.modules.messages.ui.fragments.ChatFragment

internal class FragmentQRunner(
    private val fragment: ChatFragment
) : () -> Unit {
    override fun invoke() {
        fragment.Q()
    }
}
