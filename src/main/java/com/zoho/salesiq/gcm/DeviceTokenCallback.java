/*
 * Adapts a one-argument function call into a token callback: invoke casts its argument to String
 * and forwards it with the stored h5b.
 */
package com.zoho.salesiq.gcm;

import kotlin.jvm.functions.Function1;

import unnamed.h5b;

// Passes the received token to PushNotificationServiceProviderUtil$getDeviceToken$1.notifyTokenSuccess(callback, String)
public final class DeviceTokenCallback implements Function1 {
    public final h5b callback;

    public DeviceTokenCallback(h5b h5b) {
        this.callback = h5b;
    }

    @Override
    public final Object invoke(Object object) {
        // A non-String argument throws ClassCastException here.
        return PushNotificationServiceProviderUtil$getDeviceToken$1.notifyTokenSuccess(this.callback, (String)object);
    }
}
