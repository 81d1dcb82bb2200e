/*
 * When the Firebase messaging token changes, marks push registration as not done. If the
 * connection is up, it registers again right away, or first fetches an instance id when none is
 * stored.
 */
package com.zoho.salesiq.gcm;

import android.content.SharedPreferences;
import android.util.Log;

import com.google.firebase.iid.FirebaseInstanceIdService;
import com.zoho.salesiq.SalesIQApplication;
import com.zoho.salesiq.constants.SSOConstants;
import com.zoho.salesiq.util.ConnectionUtil;
import com.zoho.salesiq.util.WmsUtil;

public class MyInstanceIDListenerService extends FirebaseInstanceIdService {

    @Override
    public void onTokenRefresh() {
        try {
        // pushreg1 is cleared with a synchronous commit, so the stored flag is already false when
        // registration starts. Any exception along the way ends in a debug log only.
        SharedPreferences.Editor edit = SalesIQApplication.getSharedPref().edit();
        edit.putBoolean("pushreg1",false);
        edit.commit();
            if (ConnectionUtil.getInstance().getStatus() == ConnectionUtil.Status.CONNECTED) {
                if(SalesIQApplication.getSharedPref().getString("insid",null)!=null) {
                    WmsUtil.getInstance().registerForPush();
                }
                else{
                    WmsUtil.getInstance().getInsId();
                }
            }
        }catch(Exception e){
            Log.d(SSOConstants.getServiceName(),"FCM registration error");
        }
    }
}
