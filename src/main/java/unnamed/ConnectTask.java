package unnamed;

import com.zoho.accounts.zohoaccounts.IAMOAuth2SDK;
import com.zoho.messenger.api.ZohoService;
import com.zoho.salesiq.SalesIQApplication;
import com.zoho.salesiq.pexhandlers.MyConnectionHandler;
import com.zoho.salesiq.pexhandlers.MyPresenceGroupHandler;
import com.zoho.salesiq.pexhandlers.MyServiceChatHandler;
import com.zoho.salesiq.pexhandlers.PortalMessageHandler;
import com.zoho.salesiq.util.ConnectionUtil;
import com.zoho.salesiq.util.SalesIQUtil;
import com.zoho.salesiq.util.WmsUtil;
import com.zoho.wms.common.exception.WMSCommunicationException;
import com.zoho.wms.common.pex.credentials.OauthToken;

import java.util.Hashtable;
import java.util.logging.Level;
import java.util.logging.Logger;

import android.util.Log;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * A lambda over an OAuth token string; kind selects what it does with it. Kind 15
 * (PexConnectionManager.connectToPex) opens the PEX connection of the
 * user key with the token, the way WmsUtil.connectToPex does for the same connection: the client's
 * system properties, the handlers registered once per PexConnectionManager, then the shared OAuth
 * credential with its scopes, and connect with the portal message handler.
 */
public final class ConnectTask implements Function1<String, Unit> {
    public final PexConnectionManager manager;
    public final int kind;
    public final String insid;
    public final String zuid;

    public ConnectTask(PexConnectionManager manager, int kind, String insid, String zuid) {
        this.manager = manager;
        this.kind = kind;
        this.insid = insid;
        this.zuid = zuid;
    }

    @Override
    public Unit invoke(String token) {
        switch (this.kind) {
            case 15:
                connect(token);
                break;
        }
        return Unit.INSTANCE;
    }

    private void connect(String token) {
        // The system properties must be set before connect.
        WmsUtil.getInstance().initConnection(insid);
        // Handlers are registered only once; SessionManager.clearSession nulls them, so the next
        // connect registers new ones for the zuid.
        if (manager.connectionHandler == null) {
            manager.connectionHandler = new MyConnectionHandler();
            ConnectionRegistry.getConnection(zuid).registerHandler(manager.connectionHandler);
        }
        if (manager.serviceChatHandler == null) {
            manager.presenceGroupHandler = new MyPresenceGroupHandler();
            manager.serviceChatHandler = new MyServiceChatHandler(manager.presenceGroupHandler);
            ZohoService.setServiceHandler(zuid, manager.serviceChatHandler);
        }
        // The messenger asks for a fresh token through this handler when the current one runs out.
        OauthToken accessToken = OauthToken.getInstance(token, listener -> {
            try {
                IAMOAuth2SDK instance = SalesIQApplication.getAppContext().getIAMOAuthSDKInstance();
                if (instance != null) {
                    instance.getTokenForWMS(new TokenFetchCallback(listener, zuid));
                }
            } catch (Exception e) {
                Log.e("IAMError", Log.getStackTraceString(e));
            }
        });
        try {
            accessToken.setOrgscope("SalesIQ");
            accessToken.setUserscope("portals");
            accessToken.setOprscope("ALL");
            accessToken.setUserId(SalesIQUtil.getCurrentPortalUserWmsID());
            ConnectionRegistry.connect(zuid, insid, accessToken, AppUtils.createWmsService(), new PortalMessageHandler(), new Hashtable());
            AppUtils.logPexDebug("PEX connect request starts | insid: " + insid);
        } catch (WMSCommunicationException e) {
            ConnectionUtil.getInstance().setStatus(ConnectionUtil.Status.DISCONNECTED);
            Logger.getGlobal().log(Level.SEVERE, Log.getStackTraceString(e));
        }
    }
}
