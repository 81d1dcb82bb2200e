/*
 * Holds an OAuth key as credentials and can renew it on a timer. getInstance keeps one shared
 * token of type 9 and replaces only its key on later calls, while the public constructors make
 * separate tokens with a handler or an expiry time. While scheduled, each timer run asks the
 * handler for a new token and hands the key and expiry to the connection open for that account.
 * clearInstance stops the timer and drops the shared token.
 */
package com.zoho.wms.common.pex.credentials;

import android.util.Log;

import java.util.Hashtable;
import java.util.Timer;
import java.util.TimerTask;

import unnamed.OauthExpiryHandler;
import unnamed.OauthTokenListener;
import unnamed.PexConnectionManager2;
import unnamed.PexExecutor;

public class OauthToken extends PEXCredentials{

    private static OauthToken oauthToken;

    private Timer timer;
    private OauthScheduler oauthScheduler;
    /**
     * Written by callers and read on the timer thread, hence volatile.
     */
    private volatile boolean cleared;

    private long expiryTime;
    private OauthExpiryHandler handler;

    /**
     * This is 20 seconds, used as both delay and period when scheduleTask gets zero or less.
     */
    private static final long MIN_TIME = 20 * 1000;
    private static final long FORCED_TIME = 10 * 1000;

    private OauthToken(String oauthKey,OauthExpiryHandler handler){
        super(oauthKey,9);
        this.handler = handler;
    }

    public OauthToken(String key,int type,OauthExpiryHandler oauth) {
        super(key,type);
        this.handler = oauth;
    }

    public OauthToken(String key,long exptime) {
        super(key,9);
        this.expiryTime = exptime;
    }

    public OauthToken(String key,int type, long exptime) {
        super(key,type);
        this.expiryTime = exptime;
    }

    /**
     * Synchronized on the class, so concurrent first calls make a single token.
     */
    public static synchronized OauthToken getInstance(String oauthKey,OauthExpiryHandler handler){
        if(oauthToken ==null){
            oauthToken = new OauthToken(oauthKey,handler);
        } else{
            oauthToken.setKey(oauthKey);
        }
        return oauthToken;
    }

    /**
     * The timer is cancelled before the shared reference is dropped. A run that is already
     * executing then sees the cleared flag and exits.
     */
    public void clearInstance(){
        cleared = true;
        unscheduleTask();
        // Drops the shared reference even when called on a token made by a public constructor.
        oauthToken = null;
    }

    public void setOprscope(String scope){
        addInfo("oprscope", scope);
    }

    public void setOrgscope(String scope){
        addInfo("orgscope", scope);
    }

    public void setUserscope(String scope){
        addInfo("userscope", scope);
    }

    public void setUserId(String userId){
        addInfo("userid", userId);
    }

    public OauthExpiryHandler getOauthExpiryHandler(){
        return this.handler;
    }

    public long getExpiryTime(){
        return this.expiryTime ;
    }

    /**
     * Passes desktop as false, so no timer is started.
     */
    public synchronized void scheduleTask(long delay){
        scheduleTask(delay, false);
    }

    /**
     * Only the desktop form schedules. The old timer is cancelled first so one timer runs per
     * token, and a new Timer is made because a cancelled one cannot be reused. The first run and
     * each repeat use the same delay, so 0 gives runs at 20 s, 40 s and so on.
     */
    public synchronized void scheduleTask(long delay, boolean desktop){
        if(desktop){
            long time = delay;
            if(delay<=0) time = OauthToken.MIN_TIME;
            // Reset so that runs go ahead after an earlier clearInstance.
            cleared = false;
            unscheduleTask();
            timer = new Timer();
            oauthScheduler = new OauthToken.OauthScheduler();
            long period = time;
            timer.schedule(oauthScheduler,time,period);
        }
    }

    public synchronized void unscheduleTask(){
        if(timer!=null){
            timer.cancel();
            timer.purge();
        }
        if(oauthScheduler!=null) {
            oauthScheduler.cancel();
        }
    }

    public class OauthScheduler extends TimerTask{
        private OauthScheduler(){
        }

        @Override
        public void run(){
            if(cleared){
                return;
            }
            OauthExpiryHandler handler = OauthToken.this.handler;
            OauthTokenListener listener = new OauthTokenListener(){
                @Override
                public void onTokenGot(String accountID, OauthToken token){
                    if (token == null || (token != null && token.getKey()==null))
                    {
                        // A missing token or key goes to the one-argument scheduleTask.
                        scheduleTask(0);//Retry
                        return;
                    }
                    String oauthKey = token.getKey();
                    long expiryTime = token.getExpiryTime();
                    // Without an account id, or with no open connection for it, the token is not
                    // passed on.
                    if (accountID != null)
                    {
                        try
                        {
                            Hashtable connections = PexExecutor.connections;
                            if (connections.containsKey(accountID))
                            {
                                ((PexConnectionManager2) connections.get(accountID)).pex.updateOauthToken(oauthKey, expiryTime);
                            }
                        }
                        catch (Exception e)
                        {
                            Log.e("PEXLibrary", Log.getStackTraceString(e));
                        }
                    }
                }
            };
            // The handler asks the accounts SDK for a fresh token for this connection's account
            // (WmsUtil's does so with getTokenForWMS). With no SDK instance, or on an exception,
            // nothing is fetched this round. The next timer run is the next attempt.
            try {
                handler.fetchToken(listener);
            } catch (Exception e) {
            }
        }
    }
}
