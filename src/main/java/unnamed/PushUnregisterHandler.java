package unnamed;

import com.zoho.salesiq.SalesIQApplication;

/**
 * What SessionManager.unregisterPushDevice runs once unregistering push ends: kind 1 on success,
 * 2 on failure. The signed-in account is then logged out and removed; after a failure only while
 * "pushreg1" is false (the rule ApiUtil.performLogoutAction follows).
 */
public final class PushUnregisterHandler implements Runnable {
    public final int kind;

    public PushUnregisterHandler(int kind) {
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 1 || !SalesIQApplication.getSharedPref().getBoolean("pushreg1", false)) {
            SessionManager.INSTANCE.logoutIamUser();
        }
    }
}
