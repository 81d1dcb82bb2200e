package com.zoho.accounts.zohoaccounts.networking;

/**
 * Receives the response of an IAMAsyncRequest that succeeded.
 */
public interface SuccessListener {
    void onSuccess(IAMResponse iamResponse);
}
