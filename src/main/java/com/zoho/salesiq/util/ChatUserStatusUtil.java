/*
 * Tracks a per-chat typing indicator in a static table keyed by chat id. putStatus with TYPING
 * replaces any earlier entry with a fresh one and starts its ten-second timer, while any other
 * status clears the entry's timer and removes it. Each start and each clear sends a local
 * broadcast with module "116" and the chat id, so listeners can re-read the state through
 * getStatus or getWmsid.
 */
package com.zoho.salesiq.util;

import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.zoho.salesiq.SalesIQApplication;

import java.util.Hashtable;
import java.util.Timer;
import java.util.TimerTask;

public class ChatUserStatusUtil {
    /**
     * Holds at most one entry per chat id. An entry whose timer has fired stays here with status
     * NONE until the next putStatus for that id.
     */
    private static Hashtable<String, ChatUserStatus> statusHash = new Hashtable<>();

    /**
     * Returns null for an unknown chat id, because the lookup yields null and the resulting
     * exception is caught.
     */
    public static Status getStatus(String chid){
        try{
            return statusHash.get(chid).getStatus();
        }
        catch (Exception e){
            return null;
        }
    }

    /**
     * Like getStatus, this yields null for an unknown chat id, but it also prints the stack trace.
     */
    public static String getWmsid(String chid){
        String wamsidstring = null;
        try{
            wamsidstring = statusHash.get(chid).getWmsid();
        }
        catch (Exception e){
            e.printStackTrace();
        }

        return wamsidstring;
    }

    public static void putStatus(String chid, String wmsid,Status status){
        if(status == Status.TYPING){
            // Cancelling the old entry's timer first stops its pending task from later firing and
            // broadcasting a clear for this chat while the new entry is typing.
            ChatUserStatus oldStatus = statusHash.get(chid);
            if(oldStatus != null){
                oldStatus.clearTimer(true);
            }
            ChatUserStatus newStatus = new ChatUserStatus(chid,status,wmsid);
            newStatus.startTimer();
            statusHash.put(chid,newStatus);
        }
        else {
            // With no entry for the chat id, nothing is cleared and no broadcast is sent.
            ChatUserStatus oldStatus = statusHash.get(chid);
            if(oldStatus != null){
                oldStatus.clearTimer(true);
            }
            statusHash.remove(chid);
        }
    }

    public enum Status
    {
        TYPING,
        TEXT_ENTERED,
        IDLE,
        NONE
    }

    public static class ChatUserStatus {
        String wmsid;
        String chid;

        Status status;

        Timer typingTimer;

        public ChatUserStatus(String chid,Status status,String wmsid){
            this.chid = chid;
            this.status = status;
            this.wmsid = wmsid;
            typingTimer = new Timer();
        }

        public Status getStatus(){
            return status;
        }

        public String getWmsid(){
            return wmsid;
        }

        /**
         * Schedules the entry to fall back to NONE 10000 ms (ten seconds) after the latest TYPING
         * update, then announces the typing state.
         */
        public void startTimer() {
            typingTimer.schedule(new TimerTask() {
                @Override
                public void run() {
                    clearTimer(false);
                    typingTimer.cancel();
                }
            }, 10000);

            Intent i = new Intent("SALESIQRECEIVER");
            i.putExtra("module", "116");
            i.putExtra("chid", chid);
            LocalBroadcastManager.getInstance(SalesIQApplication.getAppContext()).sendBroadcast(i);
        }

        /**
         * docancel is false only when called from the timer's own task, which cancels the timer
         * itself right afterwards.
         */
        public void clearTimer(boolean docancel) {
            this.status = Status.NONE;

            if (docancel)
                typingTimer.cancel();

            Intent i = new Intent("SALESIQRECEIVER");
            i.putExtra("module", "116");
            i.putExtra("chid", chid);
            LocalBroadcastManager.getInstance(SalesIQApplication.getAppContext()).sendBroadcast(i);
        }
    }
}
