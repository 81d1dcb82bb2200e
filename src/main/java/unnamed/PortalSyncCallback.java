package unnamed;

import com.zoho.salesiq.util.ConnectionUtil;
import android.content.Intent;

import com.zoho.salesiq.R;
import com.zoho.salesiq.SalesIQApplication;
import com.zoho.salesiq.provider.CursorUtility;
import com.zoho.wms.common.HttpDataWraper;

import java.util.ArrayList;
import java.util.Hashtable;

/**
 * Each instance carries a name and a kind. The methods below switch on kind, so the same type
 * serves as named constants, as a parsed codec string with kind 5, and as a portal sync response
 * handler.
 */
public final class PortalSyncCallback implements ResponseErrorHandler, ResponseListener {
    public static final PortalSyncCallback TINK = new PortalSyncCallback("TINK", 0);
    public static final PortalSyncCallback CRUNCHY = new PortalSyncCallback("CRUNCHY", 0);
    public static final PortalSyncCallback NO_PREFIX = new PortalSyncCallback("NO_PREFIX", 0);
    public static final PortalSyncCallback SHA1 = new PortalSyncCallback("SHA1", 1);
    public static final PortalSyncCallback SHA224 = new PortalSyncCallback("SHA224", 1);
    public static final PortalSyncCallback SHA256 = new PortalSyncCallback("SHA256", 1);
    public static final PortalSyncCallback SHA384 = new PortalSyncCallback("SHA384", 1);
    public static final PortalSyncCallback SHA512 = new PortalSyncCallback("SHA512", 1);
    public final int kind;
    public final String name;

    public PortalSyncCallback(String name, int kind) {
        this.kind = kind;
        this.name = name;
    }

    // Reads a codec configuration and builds its codec string.
    public static PortalSyncCallback parseCodec(ByteCursor byteCursor) {
        // The first two bytes are skipped. The fields come from the next two bytes.
        byteCursor.skip(2);
        int u = byteCursor.readUnsignedByte();
        // The upper seven bits of the first byte give i. Its lowest bit joins the top five bits of
        // the second byte to form the six-bit i2.
        int i = u >> 1;
        int u2 = byteCursor.readUnsignedByte();
        // Example: u = 16 and u2 = 40 give i = 8 and i2 = 5.
        int i2 = ((u & 1) << 5) | ((u2 >> 3) & 31);
        String str;
        // Only i values 4, 5, 7, 8 and 9 are recognised. Any other value returns null.
        if (i == 4 || i == 5 || i == 7) {
            str = "dvhe";
        } else if (i == 8) {
            str = "hev1";
        } else if (i != 9) {
            return null;
        } else {
            str = "avc3";
        }
        // i2 is zero-padded to two digits. With i = 8 and i2 = 5 this gives "hev1.08.05", and with
        // i2 = 12 it gives "hev1.08.12".
        String codecs = StringFormatter.appendNumber(i2, i2 >= 10 ? "." : ".0", new StringBuilder().append(str).append(".0").append(i));
        return new PortalSyncCallback(codecs, 5);
    }

    @Override
    public Object create() {
        // Every kind throws with the name as its message, so this never returns.
        switch (this.kind) {
            case 3:
                throw new WrappedException(this.name);
            default:
                throw new WrappedException(this.name);
        }
    }

    @Override
    public void onErrorResponseReceived(Hashtable hashtable) {
        SessionManager.loadDefaultPortal();
    }

    @Override
    public void onResponseReceived(String str) {
        int i;
        boolean alreadyRegistered;
        // Outcome codes: 0 is an unrecognised shape and is ignored, 1 is an invalid ticket, 2 is
        // an empty response or another error, and 3 is success. A blank response counts as 2.
        if (str == null || str.trim().length() <= 0) {
            i = 2;
        } else {
            Object object = HttpDataWraper.getObject(str);
            boolean isList = object instanceof ArrayList;
            if (isList) {
                // Only the first list element is read, so an empty list throws here.
                Hashtable hashtable = (Hashtable) ((Hashtable) ((ArrayList) object).get(0)).get("objString");
                CursorUtility.INSTANCE.syncPortalUser(SalesIQApplication.getAppContentResolver(), hashtable, AppUtils.getDefaultSoid(), true);
                SalesIQHelper.runStartupTask();
                i = 3;
            } else if (!(object instanceof Hashtable)) {
                i = 0;
            } else {
                String unescapedString = AppUtils.toUnescapedString(((Hashtable) object).get("ERRORMSG"));
                i = unescapedString.equals("Invalid Ticket Id") ? 1 : 2;
            }
        }
        // Success is acted on only while the status is not CONNECTED. When it is CONNECTED, a
        // success ends up here and returns without doing anything.
        if (i != 3 || ConnectionUtil.getInstance().getStatus() == ConnectionUtil.Status.CONNECTED) {
            if (i == 2) {
                SessionManager.loadDefaultPortal();
                return;
            }
            if (i == 1) {
                SessionManager.unregisterPushDevice();
                AppUtils.showToastOnMainThread(1, SalesIQApplication.getAppContext().getResources().getString(R.string.livechat_visitor_access_error));
                return;
            }
            return;
        }
        ArticlesAndFaqsCache.getInstance().isPending = true;
        Intent createIntentWithExtra = CommonUtils2.createIntentWithExtra("SALESIQRECEIVER", "module", "108");
        // The refresh extra is added only when this name differs from the logged-in language.
        if (!this.name.equals(AppUtils.getUserLanguage())) {
            createIntentWithExtra.putExtra("refresh", true);
        }
        rw8.a(SalesIQApplication.getAppContext()).c(createIntentWithExtra);
        PexConnectionManager.getInstance().connectUsingStoredInsid();
        SessionManager.syncAllData();
        String loggedInDisplayName = AppUtils.getLoggedInDisplayName();
        long loggedInUserId = AppUtils.getLoggedInUserId();
        String userEmail = AppUtils.getUserEmail(loggedInUserId);
        String unescapedString2 = AppUtils.toUnescapedString(AppUtils.getUserUniqueId(loggedInUserId));
        String defaultPortalScreenName = AppUtils.getDefaultPortalScreenName();
        SpotlightRegisterTask spotlightRegisterTask = new SpotlightRegisterTask();
        spotlightRegisterTask.uniqueId = unescapedString2;
        spotlightRegisterTask.displayName = loggedInDisplayName;
        spotlightRegisterTask.email = userEmail;
        spotlightRegisterTask.portalScreenName = defaultPortalScreenName;
        // Registration starts at most once. It is skipped if the preference key exists or if a
        // task has already started in this process.
        if (SalesIQApplication.getSharedPref().contains("spotlightregister")) {
            alreadyRegistered = true;
        } else {
            alreadyRegistered = SpotlightRegisterTask.started;
        }
        if (alreadyRegistered) {
            return;
        }
        // The flag is set before start(), so a later response cannot launch a second task.
        SpotlightRegisterTask.started = true;
        spotlightRegisterTask.start();
    }

    @Override
    public String toString() {
        switch (this.kind) {
            case 0:
                return this.name;
            case 1:
                return this.name;
            case 6:
                return StringBuilders.appendAndBuild(new StringBuilder("<"), this.name, '>');
            default:
                return super.toString();
        }
    }
}
