/*
 * Routes tracking events to the UTS adapter, matching names without regard to case.
 * libraryproperties connects or disconnects the adapter, networkstatus may queue a reconnect or
 * suppress reconnection, and uts_path updates the page title. Any other name does nothing.
 */
package unnamed;

import com.zoho.livechat.android.ZohoLiveChat;
import com.zoho.livechat.android.utils.LiveChatUtil;
import com.zoho.salesiqembed.android.tracking.TrackingHelper;
import com.zoho.salesiqembed.android.tracking.UTSAdapter;
import com.zoho.salesiqembed.android.tracking.UTSUtil;

public final class TrackingEventHandler {

    public final void handleEvent(Object data, String eventName) {
        if (eventName.equalsIgnoreCase("libraryproperties")) {
            if (!UTSUtil.isTrackingEnabled()) {
                UTSAdapter.disconnect();
            } else if (LiveChatUtil.isSupportedVersion() && LiveChatUtil.isEmbedAllowed() && LiveChatUtil.isAppEnabled()) {
                ZohoLiveChat.getApplicationManager();
                UTSUtil.connectToUTS(u8d.k);
            }
        } else if (!eventName.equalsIgnoreCase("networkstatus")) {
            if (eventName.equalsIgnoreCase("uts_path")) {
                // Failures while reading the path or updating the title are logged and swallowed.
                try {
                    TrackingHelper.updatePageTitle(LiveChatUtil.getString(data));
                } catch (Exception e) {
                    LiveChatUtil.log(e);
                }
            }
        } else if (((Boolean) data).booleanValue()) {
            // Reconnect work is queued only when gs4.j and f9d.h are both set and the adapter
            // reports DISCONNECTED.
            if (gs4.j && UTSAdapter.getConnStatus() == UTSAdapter.Status.DISCONNECTED && f9d.h) {
                LiveChatUtil.submitTaskToExecutorServiceSafely(new jn6(null, null));
            }
        } else if (!gs4.j) {
            UTSAdapter.setNoReconnect();
        }
    }
}
