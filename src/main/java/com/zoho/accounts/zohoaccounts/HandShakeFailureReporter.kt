/*
 * Turns the header_error entry into an error code and reports it to a handshake handler that may
 * be null.
 */
package com.zoho.accounts.zohoaccounts

import java.util.HashMap

internal fun HandShakeHandler?.reportHandShakeFailure(header: HashMap<String, String>): Unit? =
    this?.onFailure(Util.getErrorCode(header["header_error"]))
