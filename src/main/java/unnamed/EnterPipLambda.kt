/*
 * Callback that enters picture-in-picture with built params and records in the view model's pip
 * state whether entering succeeded.
 */
package unnamed

import android.app.Activity
import com.zoho.rtcp_player.liveevents.ui.buildPipParams
import com.zoho.rtcp_player.liveevents.viewmodel.StreamingViewModel

class EnterPipLambda(
    private val viewModel: StreamingViewModel,
    private val activity: ActivityHolder
) : () -> Unit {
    override fun invoke() {
        val pipParams = buildPipParams()
        // With no params built, the pip state is left untouched.
        if (pipParams != null) {
            viewModel.isInPip().value = (activity.value as Activity).enterPictureInPictureMode(pipParams)
        }
    }
}
