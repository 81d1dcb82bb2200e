/*
 * Keeps a device id as user data on an AccountManager account of type
 * "com.zoho.accounts.device_id". setDeviceId creates that account on first use, and getDeviceId
 * reads it back. A missing account, a missing value or a SecurityException makes getDeviceId
 * return null.
 */
package com.zoho.accounts.zohoaccounts;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

public class DeviceIDHelper extends Service {

    public static String getDeviceId(Context context){
        String value = null;
        AccountManager accountManager = AccountManager.get(context);
        Account account = Util.getAccountFromAccountManager("com.zoho.accounts.device_id",context);
        if(account != null){
            try {
                value = accountManager.getUserData(account,"X-Device-Id");
            }catch (SecurityException e){
                LogUtil.sendLogs(e,context);
            }
        }
        return value;
    }

    /**
     * A SecurityException is logged and swallowed, so the caller is not told when the id was not
     * saved.
     */
    public static void setDeviceId(Context context,String deviceId){
        try {
            AccountManager accountManager = AccountManager.get(context);
            Account account = Util.getAccountFromAccountManager("com.zoho.accounts.device_id",context);
            if(account == null){
                account = new Account("zohoaccountsdeviceid", "com.zoho.accounts.device_id");
                // The account is added with no password and no extras; it serves only as a holder
                // for the user data set below.
                accountManager.addAccountExplicitly(account,null,null);
            }
            accountManager.setUserData(account,"X-Device-Id",deviceId);
        }catch (SecurityException e){
            LogUtil.sendLogs(e,context);
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means clients cannot bind to this service.
        return null;
    }
}
