/*
 * Caches the current user and the list of all users from DataWrapper, and forwards user additions
 * and removals to Singleton.engine as messages. setUInfoOnInit loads both lists and sets
 * isUserAvailable when a current user exists. getUInfo and getUInfoId reload the current user when
 * that flag is set but the cache is null. processUserInfo validates an email and builds a UInfo
 * for addUser, which posts code 9 when either dcl field is non-empty and then code 2. Both posting
 * methods hold USER_MUTEX and do nothing when the engine is null.
 */
package com.zoho.zanalytics;

import android.os.Message;

import java.util.ArrayList;

class UInfoProcessor {
    static UInfo uInfo = null;
    /**
     * removeUser reads this list to find the jpId of the user being removed; setUInfoOnInit
     * replaces it.
     */
    static ArrayList<UInfo> allUInfo = new ArrayList<>();
    static boolean isUserAvailable = false;
    private static final Object USER_MUTEX = new Object();

     static void setUInfoOnInit() {
        uInfo = DataWrapper.getCurrentUser();
        allUInfo = DataWrapper.getAllUsers();
        if (uInfo != null) {
            isUserAvailable = true;
        }
    }

     static UInfo getUInfo() {
        if (isUserAvailable && uInfo == null) {
            uInfo = DataWrapper.getCurrentUser();
        }
        return uInfo;
    }

    static String getUInfoId() {
        if (isUserAvailable && uInfo == null) {
            uInfo = DataWrapper.getCurrentUser();
        }
        if (uInfo == null) {
            // Returns the string "-1" when there is no current user, otherwise the local id as
            // text.
            return "-1";
        } else {
            return uInfo.getLocalId() + "";
        }
    }

    static void processUserInfo(String emailAddress, boolean isCurrent,
                                String isAnonymous, String dontSend, String sendCrash,
                                String isPfxUp, String dclPfxUp,
                                String dclBdUp) {
        // A null or blank email throws before anything is queued, so the null fallback for
        // emailAddress below never applies.
        if (emailAddress == null || emailAddress.trim()
                        .isEmpty()) {
            throw new IllegalArgumentException("Email Id cannot be empty.");
        } else {
            UInfo uinfo = new UInfo();
            uinfo.setEmailId(emailAddress == null ? "" : emailAddress);
            uinfo.setCurrent(isCurrent);
            uinfo.setIsPfx(isPfxUp == null ? "" : isPfxUp);
            uinfo.setDclPfx(dclPfxUp == null ? "" : dclPfxUp);
            uinfo.setDclBd(dclBdUp == null ? "" : dclBdUp);
            uinfo.setDontSend(dontSend);
            uinfo.setSendCrash(sendCrash);
            uinfo.setAnonymous(isAnonymous);
            addUser(uinfo);
        }

    }

    private static void addUser(UInfo uInfo) {
        // The shared mutex stops an add and a remove from interleaving their message posts.
        synchronized (USER_MUTEX) {
            if (Singleton.engine == null) {
                return;
            }
            // Code 9 is sent before code 2 for the same UInfo, so a handler that keeps send order
            // sees it first.
            if ((uInfo.getDclPfx() != null && !uInfo.getDclPfx()
                    .equals("")) || (uInfo.getDclBd() != null && !uInfo.getDclBd()
                    .equals(""))) {
                Message dclPfx = new Message();
                dclPfx.what = 9;
                dclPfx.obj = uInfo;
                Singleton.engine.sendMessage(dclPfx);
            }
            Message msg = new Message();
            msg.what = 2;
            msg.obj = uInfo;

            Singleton.engine.sendMessage(msg);
        }
    }

    /**
     * Clears the cache when the removed email belongs to the current user. It then posts code 3
     * through sendMessage, behind any add still queued.
     */
    static void removeUser(String emailId) {
        synchronized (USER_MUTEX) {
            if (Singleton.engine == null) {
                return;
            }
            if (uInfo != null && uInfo.getEmailId() != null && emailId != null && uInfo.getEmailId()
                    .equals(emailId)) {
                uInfo = null;
                isUserAvailable = false;
            }
            // Builds a lookup UInfo holding only the email, then copies jpId from each entry in
            // allUInfo that UInfo.equals matches. If there are several matches, the last one wins.
            UInfo user = new UInfo();
            user.setEmailId(emailId);
            for (UInfo currentUser : allUInfo) {
                if (currentUser.equals(user)) {
                    user.setJpId(currentUser.getJpId());
                }
            }
            Message message = new Message();
            message.what = 3;
            message.obj = user;
            Singleton.engine.sendMessage(message);
        }
    }
}
