package unnamed;

import com.zoho.salesiq.gcm.PushNotificationServiceProviderUtil;

/**
 * The member of PexConnectionManager that nothing calls: the device-token fetch, whose callback
 * types (DeviceTokenCallback, DeviceTokenAdapter) are in no file. Staged out with them.
 */
public final class PexConnectionManagerRest {
    /**
     * A synchronous exception from getDeviceToken is reported through callback.onError.
     */
    public final void fetchDeviceToken(DeviceTokenCallback callback)
    {
        try
        {
            PushNotificationServiceProviderUtil.getDeviceToken(
                    new DeviceTokenAdapter(callback),
                    new DeviceTokenAdapter(this, callback)
            );
        }
        catch (Exception e)
        {
            callback.onError();
        }
    }
}
