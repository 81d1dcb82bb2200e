/*
 * Supplies a DisposableEffect body holding one StreamingViewModel, fixed at construction. Each
 * time the effect runs, it returns a new SwitchDisposable built from that view model and the
 * constant 11. The DisposableEffectScope receiver is ignored.
 */
package unnamed

import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import com.zoho.rtcp_player.liveevents.viewmodel.StreamingViewModel

class StreamingDisposableEffect : (DisposableEffectScope) -> DisposableEffectResult {
    private val viewModel : StreamingViewModel

    constructor(viewModel: StreamingViewModel)  {
        this.viewModel = viewModel
    }

    override fun invoke(`$this$DisposableEffect`: DisposableEffectScope): DisposableEffectResult {
        return SwitchDisposable(viewModel, 11)
    }
}
