/*
 * Counts down an end-of-session timer for one chat and closes the visitor's conversation when it
 * runs out. On each tick, while SalesIQCache still marks the chat's timer as running, it
 * broadcasts the remaining whole seconds with module "113" and operation "updatetimer". On finish
 * it clears that flag, closes the conversation for the visitor id and cancels the stored timer for
 * the chat.
 */
package com.zoho.salesiq.util;

import unnamed.ChatDbQueries;
import android.content.Intent;
import android.os.CountDownTimer;
import android.util.Log;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.zoho.salesiq.SalesIQApplication;
import com.zoho.salesiq.constants.SSOConstants;
import com.zoho.salesiq.di.AppComponent;

public class EndSessionTimer extends CountDownTimer {
    String chid;
    long visitorid;
    boolean isBotChat = false;

    public EndSessionTimer(long millisInFuture, long countDownInterval,String chid,long visitorid) {
        super(millisInFuture, countDownInterval);
        this.chid = chid;
        this.visitorid = visitorid;
    }

    @Override
    public void onTick(long l) {
        // Truncates to whole seconds, so 9500 ms left gives 9.
        int sec = (int) (l / 1000);

        Log.i(SSOConstants.getServiceName(),"End session timer chid : " + chid+" timer: " + sec);
        // A timer whose running flag was cleared keeps ticking but sends no broadcasts.
        if (SalesIQCache.getInstance().isEndSessionTimerRunning(chid)) {
            Intent i = new Intent("SALESIQRECEIVER");
            i.putExtra("module", "113");
            i.putExtra("type", 1);
            i.putExtra("operation","updatetimer");
            i.putExtra("chid", chid);
            i.putExtra("time", sec);
            LocalBroadcastManager.getInstance(SalesIQApplication.getAppContext()).sendBroadcast(i);
        }
    }

    @Override
    public void onFinish() {
        Log.i(SSOConstants.getServiceName(),"End session on finsish chid : " + chid);
        SalesIQCache.getInstance().updateEndSessionTimerStatus(chid,false);
        ((AppComponent) SalesIQApplication.getAppContext().applicationInjector()).getConversationsJavaHelper().closeConversation(visitorid);
        ChatDbQueries.cancelTimer(chid);
    }

    public void setIsBotChat(boolean isBotChat) {
        this.isBotChat = isBotChat;
    }
}
