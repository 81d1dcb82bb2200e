package unnamed;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;

import com.zoho.salesiq.SalesIQApplication;
import com.zoho.salesiq.provider.CursorUtility;
import com.zoho.salesiq.provider.SalesIQContract;
import com.zoho.salesiq.util.ApiUtil;


public final class MdmPortalManager {

    public static final MdmPortalManager INSTANCE = new MdmPortalManager();

    public static boolean usersSynced = false;

    public static boolean portalsSynced = false;

    public boolean loading = false;

    public final void fetchPortals() {
        if (MdmPortalManager.INSTANCE.portalsSynced) {
            if (!MdmPortalManager.INSTANCE.usersSynced) {
                this.fetchUsers();
            }
        } else {
            // Logged only with login logs on; a logging failure never stops the handling below.
            AppUtils.logMdmLogin("📡 GET PORTALS | API call initiated");
            PortalsResponseHandler responseHandler = new PortalsResponseHandler(this);
            // The portal list call (getportallist.api) stores the portals before the handler runs.
            ApiUtil.getPortalsFromServer(responseHandler);
        }
    }

    /**
     * Handles invalid portal API response by removing the current portal and retrying with the next one.
     *
     * <p>Deletes the entries associated with the current portal's screen name from the portals table,
     * then queries the table again for the next first entry. If another portal exists, it is set as
     * the new default. If no portals remain, a NO_PORTAL status is broadcast.</p>
     */
    public static void handleInvalidPortal(MdmPortalManager mdmPortalManager) {
        String msg = "🔄 HANDLE INVALID PORTAL | Removing current portal and retrying with next | currentScreenName="
                + AppUtils.getDefaultPortalScreenName();
        AppUtils.logMdmLogin(msg);
        Cursor cursor = null;
        try {
            CursorUtility cursorUtility = CursorUtility.INSTANCE;
            cursor = cursorUtility.executeRawQuery("SELECT * FROM SIQ_PORTALS");
            Uri portalUri = SalesIQContract.PortalsImpl.CONTENT_URI;
            ContentResolver resolver = SalesIQApplication.getAppContentResolver();
            cursorUtility.delete(resolver, portalUri, "SCREENNAME =? ", new String[]{AppUtils.getDefaultPortalScreenName()});
            cursor = cursorUtility.executeRawQuery("SELECT * FROM SIQ_PORTALS");
            if (cursor.moveToFirst()) {
                int screenNameIndex = cursor.getColumnIndex("SCREENNAME");
                String newScreenName = cursor.getString(screenNameIndex);
                int soidIndex = cursor.getColumnIndex("SOID");
                long newSoid = cursor.getLong(soidIndex);
                AppUtils.logInvalidPortal(newSoid, newScreenName);
                AppUtils.setDefaultPortal(newSoid, newScreenName);
            } else {
                String invalidPortalMsg = "🏢 HANDLE INVALID PORTAL | No more portals remaining | Broadcasting NO_PORTAL";
                AppUtils.logMdmLogin(invalidPortalMsg);
                Intent intent = new Intent("SSO_RECEIVER");
                // 3: no portal
                intent.putExtra("status", 3);
                LocalBroadcastManager.getInstance(SalesIQApplication.getAppContext()).sendBroadcast(intent);
            }
        } catch (Exception e) {
            String exception = e.getClass().getSimpleName();
            String message = e.getMessage();
            String exceptionMsg = "❌ HANDLE INVALID PORTAL | Exception: " + exception + " - " + message + " | Broadcasting REQUEST_ERROR";
            // Logged only with login logs on; a logging failure never stops the handling below.
            AppUtils.logMdmLogin(exceptionMsg);
            Intent intent = new Intent("SSO_RECEIVER");
            // 2: request error
            intent.putExtra("status", 2);
            LocalBroadcastManager.getInstance(SalesIQApplication.getAppContext()).sendBroadcast(intent);
        } finally {
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        }
    }

    public final void fetchUsers() {
        String concat = "👥 GET USERS | API call initiated | screenName="
                + AppUtils.getDefaultPortalScreenName();
        // Logged only with login logs on; a logging failure never stops the handling below.
        AppUtils.logMdmLogin(concat);
        SessionManager.INSTANCE.fetchPortalUserInfo(AppUtils.getDefaultPortalScreenName(), new TaggedWrapper(this, 10));
    }
}
