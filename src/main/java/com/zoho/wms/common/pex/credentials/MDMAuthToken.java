/*
 * An OAuth token of credential type 14, built with either an expiry handler or an expiry time.
 */
package com.zoho.wms.common.pex.credentials;

import unnamed.OauthExpiryHandler;

public class MDMAuthToken extends OauthToken {

    public MDMAuthToken(String token,OauthExpiryHandler oauth) {
        super(token,14,oauth);
    }
    
    public MDMAuthToken(String token,long exptime) {
        super(token,14,exptime);
    }

}
