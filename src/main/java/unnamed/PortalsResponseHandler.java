package unnamed;

import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.zoho.salesiq.SalesIQApplication;
import com.zoho.salesiq.util.ApiUtil;

import java.util.Hashtable;

/**
 * The portal list reply of MdmPortalManager.fetchPortals. ApiUtil.getPortalsFromServer calls
 * onResponseReceived only for a successful reply, after the portals are stored: the portals count
 * as synced and the users of the default portal are fetched next, or, with no portal, NO_PORTAL
 * (3) is broadcast. An error reply broadcasts REQUEST_ERROR (2), as the users step does.
 */
public final class PortalsResponseHandler implements ApiUtil.ApiUtilCallBacks {
    public final MdmPortalManager manager;

    public PortalsResponseHandler(MdmPortalManager manager) {
        this.manager = manager;
    }

    @Override
    public void onResponseReceived(String response) {
        MdmPortalManager.portalsSynced = true;
        if (AppUtils.getDefaultPortalScreenName() != null) {
            AppUtils.logMdmLogin("✅ GET PORTALS | Portals synced | Fetching users");
            manager.fetchUsers();
        } else {
            AppUtils.logMdmLogin("🏢 GET PORTALS | No portal | Broadcasting NO_PORTAL");
            Intent intent = new Intent("SSO_RECEIVER");
            // 3: no portal
            intent.putExtra("status", 3);
            LocalBroadcastManager.getInstance(SalesIQApplication.getAppContext()).sendBroadcast(intent);
        }
    }

    @Override
    public void onErrorResponseReceived(Hashtable errorResponse) {
        AppUtils.logMdmLogin("❌ GET PORTALS | onErrorResponseReceived | errorResponse=" + errorResponse + " | Broadcasting REQUEST_ERROR");
        Intent intent = new Intent("SSO_RECEIVER");
        // 2: request error
        intent.putExtra("status", 2);
        LocalBroadcastManager.getInstance(SalesIQApplication.getAppContext()).sendBroadcast(intent);
    }
}
