package unnamed;

import android.content.Intent;
import android.util.Log;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.zoho.salesiq.SalesIQApplication;
import com.zoho.salesiq.provider.CursorUtility;
import com.zoho.salesiq.util.ApiUtil;
import com.zoho.salesiq.util.SalesIQCache;
import com.zoho.salesiq.util.SalesIQUtil;
import com.zoho.wms.common.HttpDataWraper;

import java.util.ArrayList;
import java.util.Hashtable;

/**
 * One class serving many roles: `tag` picks the role and fixes the runtime type of `value`. It
 * handles tag 10, the portal users reply of MdmPortalManager.fetchUsers
 * (`value` is the MdmPortalManager); no other tag is handled here.
 */
public class TaggedWrapper implements ApiUtil.ApiUtilCallBacks {
    public final int tag;
    public Object value;

    /**
     * General form: the caller must pass a `value` whose type matches what the methods used for
     * `tag` cast it to.
     */
    public TaggedWrapper(Object value, int tag) {
        this.value = value;
        this.tag = tag;
    }

    /**
     * Logging goes through AppUtils.logMdmLogin, so a logging failure never stops the handling
     * below. Status 2 is the error code broadcast on these paths; 1 is used on success.
     */
    @Override
    public void onErrorResponseReceived(Hashtable hashtable) {
        String errorText;
        if (hashtable != null) {
            errorText = hashtable.toString();
        } else {
            errorText = null;
        }
        AppUtils.logMdmLogin("❌ GET USERS | Network/onErrorResponseReceived | errorResponse=" + errorText + " | Calling handleInvalidPortal");
        if (hashtable == null) {
            Intent intent = new Intent("SSO_RECEIVER");
            intent.putExtra("status", 2);
            UiUtilHelpers.sendLocalBroadcast(intent);
            return;
        }
        MdmPortalManager.handleInvalidPortal((MdmPortalManager) this.value);
    }

    /**
     * A non-empty list response syncs the first element's "objString" table; an empty list is
     * treated as an unexpected type. A user id of 0 after sync, an unexpected type,
     * a null response or any ERRORMSG other than "Invalid Ticket Id" goes to handleInvalidPortal.
     */
    @Override
    public void onResponseReceived(String response) {
        MdmPortalManager portalManager = (MdmPortalManager) this.value;
        try {
            if (response != null) {
                Object object = HttpDataWraper.getObject(response);
                if (object instanceof ArrayList && !((ArrayList) object).isEmpty()) {
                    Hashtable hashtable = (Hashtable) ((Hashtable) ((ArrayList) object).get(0)).get("objString");
                    CursorUtility.INSTANCE.syncPortalUser(SalesIQApplication.getAppContentResolver(), hashtable, SalesIQUtil.getCurrentSOID(), true);
                    if (SalesIQUtil.getCurrentPortalUserID() == 0L) {
                        AppUtils.logMdmLogin("⚠️ GET USERS | User ID is 0 after sync | Calling handleInvalidPortal");
                        MdmPortalManager.handleInvalidPortal(portalManager);
                        return;
                    }
                    // Flags are set before the status-1 broadcast, so anything reacting to it
                    // already sees them.
                    MdmPortalManager.usersSynced = true;
                    SalesIQCache.getInstance().portalSyncCompleted = true;
                    // The connection the new screen opens runs the full sync, as after the start with a stored token.
                    SalesIQCache.getInstance().pexReconnect = true;
                    String successMessage = "✅ GET USERS | User synced successfully | userID=" + SalesIQUtil.getCurrentPortalUserID() + " | Broadcasting REQUEST_SUCCESS";
                    AppUtils.logMdmLogin(successMessage);
                    Intent intent = new Intent("SSO_RECEIVER");
                    intent.putExtra("status", 1);
                    LocalBroadcastManager.getInstance(SalesIQApplication.getAppContext()).sendBroadcast(intent);
                    Log.i("SalesIQ", SalesIQUtil.getUserEmail(SalesIQUtil.getCurrentPortalUserID()));
                    return;
                }
                if (object instanceof Hashtable) {
                    String errorMessage = SalesIQUtil.getString(((Hashtable) object).get("ERRORMSG"));
                    if (!errorMessage.equals("Invalid Ticket Id")) {
                        AppUtils.logMdmLogin("⚠️ GET USERS | Hashtable response with ERRORMSG=" + errorMessage + " | Calling handleInvalidPortal");
                        MdmPortalManager.handleInvalidPortal(portalManager);
                        return;
                    }
                    AppUtils.logMdmLogin("❌ GET USERS | Invalid Ticket Id error | Broadcasting REQUEST_ERROR");
                    // Caught below, so this path broadcasts status 2 instead of calling
                    // handleInvalidPortal.
                    throw new RequestException("request error");
                }
                String unexpectedMessage = "⚠️ GET USERS | Unexpected response type: " + (object != null ? object.getClass().getSimpleName() : null) + " | Calling handleInvalidPortal";
                AppUtils.logMdmLogin(unexpectedMessage);
                MdmPortalManager.handleInvalidPortal(portalManager);
                return;
            }
            AppUtils.logMdmLogin("❌ GET USERS | Null response | Calling handleInvalidPortal");
            MdmPortalManager.handleInvalidPortal(portalManager);
            return;
        } catch (RequestException requestException) {
            String errorMessage = "❌ GET USERS | SalesIQException caught | Broadcasting REQUEST_ERROR: exception:" + requestException;
            AppUtils.logMdmLogin(errorMessage);
            Intent intent = new Intent("SSO_RECEIVER");
            intent.putExtra("status", 2);
            UiUtilHelpers.sendLocalBroadcast(intent);
            return;
        }
    }
}
