package com.zoho.accounts.zohoaccounts

/**
 * Receives the failure of a handshake request (see reportHandShakeFailure).
 */
interface HandShakeHandler {
    fun onFailure(errorCode: IAMErrorCodes)
}
