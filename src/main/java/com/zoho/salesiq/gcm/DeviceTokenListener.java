/*
 * Serves both result paths of the token request, forwarding either a success result or a failure
 * exception to the getDeviceToken helper.
 */
package com.zoho.salesiq.gcm;

import unnamed.h5b;
import unnamed.q4b;

// Forwards success and failure results to PushNotificationServiceProviderUtil$getDeviceToken$1
public final class DeviceTokenListener implements h5b,q4b {
    /**
     * Cast differently on each path, so it must be a DeviceTokenCallback for onSuccess and a q4b
     * for onFailure, or ClassCastException is thrown.
     */
    public final Object target;

    public DeviceTokenListener(Object object) {
        this.target = object;
    }

    @Override
    public void onFailure(Exception exception) {
        PushNotificationServiceProviderUtil$getDeviceToken$1.notifyTokenFailure((q4b)this.target, exception);
    }

    @Override
    public void onSuccess(Object object) {
        PushNotificationServiceProviderUtil$getDeviceToken$1.invokeCallback((DeviceTokenCallback)this.target, object);
    }
}
