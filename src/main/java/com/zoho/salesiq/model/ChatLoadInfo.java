/*
 * Tracks three load flags for one chat. When all three are true, it broadcasts an in-app update
 * intent carrying the chat id and the proactive flag. Each of the three flag setters checks again,
 * so the broadcast goes out again on every later set while all three stay true.
 */
package com.zoho.salesiq.model;

import android.content.Intent;

import com.zoho.salesiq.SalesIQApplication;

import unnamed.UiUtilHelpers;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
public class ChatLoadInfo{
    String chid;
    Boolean isProActive;
    public Boolean isChatLoaded = false;
    public Boolean isChatHeaderLoaded = false;
    public Boolean isChatHeaderAdvancedLoaded = false;

    public String getChid() {
        return chid;
    }

    /**
     * Starts with an empty chat id and a non-proactive chat.
     */
    public ChatLoadInfo(){
        chid= "";
        isProActive = false;
    }

    private void checkForUpdate() {
        // The flags are boxed Booleans, so a null flag that this check reaches throws
        // NullPointerException when it is unboxed.
        if(isChatHeaderLoaded && isChatLoaded && isChatHeaderAdvancedLoaded){
            updateChat();
        }
    }

    public void setChatHeaderLoaded(Boolean chatHeaderLoaded) {
        this.isChatHeaderLoaded = chatHeaderLoaded;
        checkForUpdate();
    }

    /**
     * Broadcasts at once and ignores all three flags.
     */
    public void setChatHeaderLoadedSuccessfully() {
        updateChat();
    }

    public void setChatLoaded(Boolean chatLoaded) {
        isChatLoaded = chatLoaded;
        checkForUpdate();
    }

    public void setChid(String chid) {
        this.chid = chid;
    }

    public void setIsChatHeaderAdvancedLoaded(Boolean isChatHeaderAdvancedLoaded) {
        this.isChatHeaderAdvancedLoaded = isChatHeaderAdvancedLoaded;
        checkForUpdate();
    }

    public void setIsProActive(boolean isProActive){
        this.isProActive = isProActive;
    }

    private void updateChat(){
        Intent intent = UiUtilHelpers.buildIntentWithExtras(1, "SALESIQRECEIVER", "module", "113", "type");
        intent.putExtra("operation", "updateaftermodulesloaded");
        intent.putExtra("chid", chid);
        intent.putExtra("isproactive", isProActive);
        // A local broadcast reaches only receivers registered in this app's process.
        LocalBroadcastManager localBroadcastManager = LocalBroadcastManager.getInstance(SalesIQApplication.getAppContext());
        localBroadcastManager.sendBroadcast(intent);
    }
}
