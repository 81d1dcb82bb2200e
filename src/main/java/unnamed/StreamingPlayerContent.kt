/*
 * Composable lambda that shows StreamingScreen for the stored stream details. It passes the
 * activity's pipState and the request handler of the current AuthSession. When sid is null it
 * emits nothing.
 */
package unnamed

import com.zoho.rtcp_player.liveevents.ui.StreamingActivity
import com.zoho.rtcp_player.liveevents.ui.StreamingScreen

class StreamingPlayerContent(
    val sid : String?,
    val title : String,
    val startTime : Long,
    val stateLessAuth : String,
    val activity : StreamingActivity) : (UiComposer, Int) -> Unit {

    override fun invoke(composer: UiComposer, changed: Int) {
        // The changed flags equal 2 under mask 0xb when no input changed. If the composer is also
        // skipping, the whole group is skipped instead of recomposed.
        if ((changed and 0xb) == 2) {
            val composerImpl = composer as UiComposerImpl
            if (composerImpl.isSkipping()) {
                composerImpl.skipToGroupEnd()
                return
            }
        }
        val streamingSid = this.sid
        if (streamingSid != null) {
            StreamingScreen(
                this.title,
                this.startTime,
                streamingSid,
                this.stateLessAuth,
                this.activity.pipState,
                (SessionProvider.current.instance() as AuthSession).requestHandler,
                composer,
                0
            )
        }
    }

}
