package unnamed;

/**
 * Supplies a fresh OAuth token when the PEX connection's one runs out: it fetches one (WmsUtil's
 * asks the accounts SDK) and hands it to the listener.
 */
public interface OauthExpiryHandler {
    void fetchToken(OauthTokenListener listener);
}
