package com.zoho.accounts.zohoaccounts;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

public class DeviceIDHelper extends Service {

    /**
     * The ID lives as user data on a dedicated AccountManager account, not in app preferences.
     * Returns null when that account is missing or access throws SecurityException.
     */
    public static String getDeviceId(Context mContext){
        String value = null;
        AccountManager acc = AccountManager.get(mContext);
        Account account = Util.getAccountFromAccountManager("com.zoho.accounts.device_id",mContext);
        if(account != null){
            try {
                value = acc.getUserData(account,"X-Device-Id");
            }catch (SecurityException e){
                LogUtil.sendLogs(e,mContext);
            }
        }
        return value;
    }

    public static void setDeviceId(Context mContext,String deviceId){
        try {
            AccountManager acc = AccountManager.get(mContext);
            Account account = Util.getAccountFromAccountManager("com.zoho.accounts.device_id",mContext);
            // The account is created on first store. A SecurityException from AccountManager is
            // logged and the ID is not saved.
            if(account == null){
                account = new Account("zohoaccountsdeviceid", "com.zoho.accounts.device_id");
                acc.addAccountExplicitly(account,null,null);
            }
            acc.setUserData(account,"X-Device-Id",deviceId);
        }catch (SecurityException e){
            LogUtil.sendLogs(e,mContext);
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
