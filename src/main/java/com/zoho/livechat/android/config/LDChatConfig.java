/*
 * Holds shared static state for the chat SDK: views registered per activity, an operation
 * callback, one LDPEXUtil connection helper, an observable flag for whether the SDK is open, and
 * the current proactive-chat and missed-visitor objects. Callers store and read these through
 * static accessors. connectToWMS starts the helper on first use and asks it to reconnect
 * afterwards.
 */
package com.zoho.livechat.android.config;

import android.app.Activity;
import android.view.ViewGroup;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.zoho.livechat.android.api.JoinProActiveChat;
import com.zoho.livechat.android.api.MissedVisitor;
import com.zoho.livechat.android.operation.OperationCallback;
import com.zoho.livechat.android.utils.LDPEXUtil;
import com.zoho.livechat.android.utils.LiveChatUtil;

import java.util.HashMap;

public class LDChatConfig {
    /**
     * Keys are Activity.hashCode(), so removeView(int) needs that same value, and a recreated
     * activity gets a new key.
     */
    private static HashMap<Integer, ViewGroup> addviews = new HashMap<>();
    private static OperationCallback operationCallback;
    private static LDPEXUtil pexutil = new LDPEXUtil();
    /**
     * Starts at false, so observers see the SDK as closed until setSDKOpenStatus is called.
     */
    private static MutableLiveData<Boolean> sdkOpenStatusMutableLiveData = new MutableLiveData<Boolean>(false);
    private static JoinProActiveChat joinProActive;
    private static MissedVisitor missedVisitor;

    /***
     * This method sets the active proActive chat
     * @param proActive Set Object of Pro active Chat class
     */
    public static void setJoinProActive(JoinProActiveChat proActive){
        joinProActive = proActive;
    }

    /***
     * <p>
     * This method returns the JoinProActiveChat object that was set.
     * If none has been set, this method returns NULL
     * </p>
     *
     * @return JoinProActiveChat object, if empty returns NULL
     * */
    public static JoinProActiveChat getJoinProActive(){
        return joinProActive;
    }

    public static Long getServerTime() {
        String serverTime = getUpdatedServerTimeFromWMS();
        // Subtracts the stored "stime" from the current millis. For example, now 10,000 with stime
        // 9,400 gives 600. With nothing stored, the default "0" returns the raw current time, and
        // non-numeric text throws NumberFormatException.
        return System.currentTimeMillis() - Long.valueOf(serverTime);
    }

    public static String getUpdatedServerTimeFromWMS(){
        return DeviceConfig.getPreferences().getString("stime", String.valueOf(0));
    }

    public static ViewGroup getView(Activity activity){
        if(activity == null) return null;
        return addviews.get(activity.hashCode());
    }

    public static void removeView(Activity activity){
        if(activity!=null)
        addviews.remove((activity.hashCode()));
    }
    public static void removeView(int hashcode){
        addviews.remove((hashcode));
    }
    public static void addView(Activity activity, ViewGroup viewGroup){
        if(activity!=null)
        addviews.put(activity.hashCode() , viewGroup);
    }

    public static OperationCallback getOperationCallback() {
        return operationCallback;
    }

    public static void setOperationCallback(OperationCallback operationCallback) {
        LDChatConfig.operationCallback = operationCallback;
    }

    public static void connectToWMS() {
        try {
            // Nothing happens unless all three checks pass.
            if(LiveChatUtil.isSupportedVersion()&&LiveChatUtil.isEmbedAllowed()&&LiveChatUtil.isAppEnabled()) {
                if(!pexutil.isAlive()) pexutil.start();
                else pexutil.connectToWMS();
            }
        } catch (Exception e) {
            // Failures are only logged, so callers get no error signal.
            LiveChatUtil.log(e);
        }
    }

    public static LDPEXUtil getPexUtil() {
        return pexutil;
    }

    public static LiveData<Boolean> isSdkOpened() {
        return sdkOpenStatusMutableLiveData;
    }

    public static void setSDKOpenStatus(boolean isOpen) {
        // Embedding being disallowed forces the flag to false even when true is requested.
        if(!LiveChatUtil.isEmbedAllowed()){
            isOpen = false;
        }
        // postValue hands the value to the main thread, so this can be called from any thread.
        sdkOpenStatusMutableLiveData.postValue(isOpen);
    }

    public static void setMissedVisitor(MissedVisitor visitor){
        missedVisitor = visitor;
    }

    public static MissedVisitor getMissedVisitor(){
        return missedVisitor;
    }
}
