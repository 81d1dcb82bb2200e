package com.zoho.accounts.zohoaccounts;

/**
 * Receives the result of a scope enhancement: the enhanced token, or a token whose status tells why
 * there is none (for example scope_already_enhanced).
 */
public abstract class EnhanceTokenCallback {

    public abstract void onTokenFetchInitiated();

    public abstract void onTokenFetchComplete(IAMToken iamToken);

    public abstract void onTokenFetchFailed(IAMToken iamToken);
}
