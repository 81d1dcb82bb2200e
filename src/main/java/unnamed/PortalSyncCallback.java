/*
 * Handles the reply to a portal sync request by sorting it into one of four outcomes and acting on
 * each. For a non-empty list reply, the first entry's objString map is stored as the portal user
 * and the startup task is run. An error map is checked for the invalid-ticket message, and a blank
 * reply or any other error falls back to the default portal. Only a stored result with a CONNECTED
 * connection goes on to mark the sync complete, broadcast it, connect, sync all data and create a
 * Register for the logged-in user.
 */
package unnamed;

import com.zoho.salesiq.util.ApiUtil;
import com.zoho.salesiq.util.ConnectionUtil;
import android.content.Intent;
import android.widget.Toast;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.zoho.salesiq.R;
import com.zoho.salesiq.SalesIQApplication;
import com.zoho.salesiq.analytics.spotlight.Register;
import com.zoho.salesiq.provider.CursorUtility;
import com.zoho.salesiq.util.SalesIQCache;
import com.zoho.wms.common.HttpDataWraper;

import java.util.ArrayList;
import java.util.Hashtable;

/**
 * The portal sync response handler (kind 2; name is the language the sync started with). No
 * other kind is handled here.
 */
public final class PortalSyncCallback implements ApiUtil.ApiUtilCallBacks {
    public final int kind;
    public final String name;

    public PortalSyncCallback(String name, int kind) {
        this.kind = kind;
        this.name = name;
    }

    /**
     * Any error reply leads to the same fallback as a blank reply or an error other than an
     * invalid ticket.
     */
    @Override
    public void onErrorResponseReceived(Hashtable hashtable) {
        SessionManager.INSTANCE.loadDefaultPortal();
    }

    @Override
    public void onResponseReceived(String response) {
        // Outcome codes: 0 is an unknown reply shape, 1 an invalid ticket, 2 a blank reply or
        // other error, and 3 a stored portal user.
        int outcome;
        if (response == null || response.trim().length() <= 0) {
            outcome = 2;
        } else {
            Object object = HttpDataWraper.getObject(response);
            // An empty list counts as an unrecognised shape.
            boolean isList = object instanceof ArrayList && !((ArrayList) object).isEmpty();
            if (isList) {
                // Only the first list element is read.
                Hashtable hashtable = (Hashtable) ((Hashtable) ((ArrayList) object).get(0)).get("objString");
                CursorUtility.INSTANCE.syncPortalUser(SalesIQApplication.getAppContentResolver(), hashtable, AppUtils.getDefaultSoid(), true);
                SalesIQHelper.runStartupTask();
                outcome = 3;
            } else if (!(object instanceof Hashtable)) {
                outcome = 0;
            } else {
                String errorMessage = AppUtils.toUnescapedString(((Hashtable) object).get("ERRORMSG"));
                // The message must match exactly, so any other text, including a difference only
                // in letter case, gives outcome 2.
                outcome = errorMessage.equals("Invalid Ticket Id") ? 1 : 2;
            }
        }
        // Outcome 3 without CONNECTED status also enters this branch. It matches neither 1 nor 2,
        // so it returns with the user stored but nothing else done.
        if (outcome != 3 || ConnectionUtil.getInstance().getStatus() == ConnectionUtil.Status.CONNECTED) {
            if (outcome == 2) {
                SessionManager.INSTANCE.loadDefaultPortal();
                return;
            }
            if (outcome == 1) {
                SessionManager.INSTANCE.unregisterPushDevice();
                AppUtils.showToastOnMainThread(Toast.LENGTH_LONG, SalesIQApplication.getAppContext().getResources().getString(R.string.livechat_visitor_access_error));
                return;
            }
            return;
        }
        SalesIQCache.getInstance().portalSyncCompleted = true;
        Intent intent = CommonUtils2.createIntentWithExtra("SALESIQRECEIVER", "module", "108");
        // With name "en" and a current language of "fr", the broadcast carries refresh=true. Equal
        // languages leave the extra unset.
        if (!this.name.equals(AppUtils.getUserLanguage())) {
            intent.putExtra("refresh", true);
        }
        LocalBroadcastManager.getInstance(SalesIQApplication.getAppContext()).sendBroadcast(intent);
        PexConnectionManager.getInstance().connectUsingStoredInsid();
        SessionManager.INSTANCE.syncAllData();
        String loggedInDisplayName = AppUtils.getLoggedInDisplayName();
        long loggedInUserId = AppUtils.getLoggedInUserId();
        String userEmail = AppUtils.getUserEmail(loggedInUserId);
        String uniqueId = AppUtils.toUnescapedString(AppUtils.getUserUniqueId(loggedInUserId));
        String defaultPortalScreenName = AppUtils.getDefaultPortalScreenName();
        // Registration starts at most once: Register skips it when the preference key exists or
        // a registration has already started in this process.
        new Register(uniqueId, loggedInDisplayName, userEmail, defaultPortalScreenName);
    }

}
