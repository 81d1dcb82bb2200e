package unnamed;

import com.zoho.accounts.zohoaccounts.IAMOAuth2SDK;

public final class LogoutCallback implements IAMOAuth2SDK.OnLogoutListener {
    public final String accountId;

    public LogoutCallback(String accountId) {
        this.accountId = accountId;
    }

    @Override // com.zoho.accounts.zohoaccounts.IAMOAuth2SDK.OnLogoutListener
    public final void onLogoutFailed() {
    }

    @Override // com.zoho.accounts.zohoaccounts.IAMOAuth2SDK.OnLogoutListener
    public final void onLogoutSuccess() {
        SessionManager.INSTANCE.clearSession(this.accountId);
        SessionManager.INSTANCE.logout();
    }
}
