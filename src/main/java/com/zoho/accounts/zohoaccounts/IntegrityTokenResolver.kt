/*
 * Returns the given token unchanged as the resolved integrity token.
 */
package com.zoho.accounts.zohoaccounts

internal fun resolveIntegrityToken(finalNonce: IAMToken): IAMToken = finalNonce
