package unnamed;

import com.zoho.wms.common.pex.credentials.OauthToken;

/**
 * Gets the token a fetch for accountID produced (its key may be null when the fetch brought none).
 */
public interface OauthTokenListener {
    void onTokenGot(String accountID, OauthToken token);
}
