package com.zoho.accounts.zohoaccounts;

/**
 * Receives the result of a token request. The library reports exactly one of complete or failed.
 */
public abstract class IAMTokenCallback {

    public abstract void onTokenFetchInitiated();

    public abstract void onTokenFetchComplete(IAMToken iamToken);

    public abstract void onTokenFetchFailed(IAMErrorCodes errorCode);

    void setCalledAndTokenComplete(IAMToken iamToken) {
        onTokenFetchComplete(iamToken);
    }
}
