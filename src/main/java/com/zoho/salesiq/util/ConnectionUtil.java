/*
 * Keeps the single app-wide connection state and mirrors it onto a banner bound to the current
 * activity's toolbar. setStatus stores the new state and notifies WmsUtil. Once setView has
 * supplied an activity, setStatus also runs the matching handler, which updates the banner or icon
 * on the UI thread and sends a local broadcast with module "115". That broadcast's status extra is
 * "connect" for CONNECTED and "disconnect" for every other state. Until setView runs, the banner
 * methods change nothing visible and setStatus only records the state.
 */
package com.zoho.salesiq.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.zoho.salesiq.R;
import com.zoho.salesiq.SalesIQApplication;
import com.zoho.salesiq.viewholder.BannerViewHolder;

public class ConnectionUtil
{
    /**
     * Created lazily on the first getInstance call and shared by every caller.
     */
    private static ConnectionUtil connectionUtil;
    /**
     * Set only by setView. The banner handlers post through it, so while it is null their calls
     * fail inside the try and are only logged.
     */
    private Activity activity;
    private BannerViewHolder bannerViewHolder;

    /**
     * The floating call view while a call is shown outside its screen (MediaService writes the
     * call timer into it); null when none is shown.
     */
    public android.view.View floatingView;

    /**
     * Starts as DISCONNECTED, so isNotConnected is true until setStatus(CONNECTED).
     */
    private Status connectionstatus = Status.DISCONNECTED;

    public static ConnectionUtil getInstance()
    {
        if (connectionUtil == null)
        {
            connectionUtil = new ConnectionUtil();
        }
        return connectionUtil;
    }

    /**
     * True for every state except CONNECTED, including CONNECTING and PORTALCHANGE.
     */
    public boolean isNotConnected()
    {
        return connectionstatus != Status.CONNECTED;
    }


    public enum Status
    {
        NOT_CONNECTED, CONNECTING, DISCONNECTED, CONNECTED, PORTALCHANGE
    }

    /**
     * Like the other direct pass-throughs to the banner holder, this runs on the caller's thread
     * and does nothing before setView has created the holder.
     */
    public void hideCallConnection() {
        if (bannerViewHolder != null)
            bannerViewHolder.hideCallConnection();
    }

    public void updateCallTime(String time) {
        if (bannerViewHolder != null)
            bannerViewHolder.updateTime(time);
    }

    public void onConnect()
    {
        ConnectionUtil.this.showConnectionIcon(false);
        ConnectionUtil.this.showConnectionBanner(false, SalesIQApplication.getAppContext().getResources().getString(R.string.network_connected));
        Intent i = new Intent("SALESIQRECEIVER");
        i.putExtra("module", "115");
        // This is the only handler that broadcasts "connect". The other four send "disconnect".
        i.putExtra("status", "connect");
        LocalBroadcastManager.getInstance(SalesIQApplication.getAppContext()).sendBroadcast(i);
    }

    public void onConnecting()
    {
        // The icon request takes effect only while the stored status is CONNECTING or
        // DISCONNECTED, as enforced by showConnectionIcon.
        ConnectionUtil.this.showConnectionIcon(true);
        Intent i = new Intent("SALESIQRECEIVER");
        i.putExtra("module", "115");
        i.putExtra("status", "disconnect");
        LocalBroadcastManager.getInstance(SalesIQApplication.getAppContext()).sendBroadcast(i);
    }

    public void onDisconnect()
    {
        ConnectionUtil.this.showConnectionIcon(true);
        Intent i = new Intent("SALESIQRECEIVER");
        i.putExtra("module", "115");
        i.putExtra("status", "disconnect");
        LocalBroadcastManager.getInstance(SalesIQApplication.getAppContext()).sendBroadcast(i);
    }

    public void onPortalChange()
    {
        // The banner text is the portal-switch string formatted with SalesIQCache's
        // switchingPortalName as it stands at the moment of the call.
        ConnectionUtil.this.showConnectionBanner(true, String.format( SalesIQApplication.getAppContext().getResources().getString(R.string.network_connectingtoportal), SalesIQCache.getInstance().switchingPortalName));
        Intent i = new Intent("SALESIQRECEIVER");
        i.putExtra("module", "115");
        i.putExtra("status", "disconnect");
        LocalBroadcastManager.getInstance(SalesIQApplication.getAppContext()).sendBroadcast(i);
    }

    public void onNetworkUnavailable()
    {
        ConnectionUtil.this.showConnectionBanner(true, SalesIQApplication.getAppContext().getResources().getString(R.string.network_nonetwork));
        Intent i = new Intent("SALESIQRECEIVER");
        i.putExtra("module", "115");
        i.putExtra("status", "disconnect");
        LocalBroadcastManager.getInstance(SalesIQApplication.getAppContext()).sendBroadcast(i);
    }

    public Status getStatus()
    {
        return connectionstatus;
    }

    public void setStatus(Status status)
    {
        // The log line reads the status before it is overwritten, so it records the previous state
        // rather than the new one.
        SalesIQUtil.insertPEXLog("PEX status change | status: " + ConnectionUtil.getInstance().getStatus().toString());
        connectionstatus = status;
        WmsUtil.getInstance().updateConnectionStatus();
        // WmsUtil has already been told of the change, so without an activity only the UI handlers
        // are skipped.
        if(activity == null) {
            return;
        }

        if (status == Status.CONNECTED)
        {
            onConnect();
        }
        else if (status == Status.CONNECTING)
        {
            onConnecting();
        }
        else if (status == Status.DISCONNECTED)
        {
            onDisconnect();
        }
        else if (status == Status.NOT_CONNECTED)
        {
            onNetworkUnavailable();
        }
        else if (status == Status.PORTALCHANGE)
        {
            onPortalChange();
        }

    }

    /**
     * Returns false when there is no active network, and true when one exists and is connected or
     * still connecting.
     */
    public boolean isNetworkConnectionAvailable(Context context)
    {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

        NetworkInfo networkInfo = cm.getActiveNetworkInfo();

        if (networkInfo != null && networkInfo.isConnectedOrConnecting())
        {
            return true;
        }

        return false;
    }

    /**
     * Binds a fresh banner holder to the activity's toolbar and replays the stored state onto it.
     * If SalesIQCache reports the service started, it shows the call-connection view instead. A
     * NOT_CONNECTED state is replayed through onConnecting, and showConnectionIcon forces that
     * icon request off, so the only result is a "disconnect" broadcast with no icon or banner
     * change.
     */
    public void setView(Activity activity)
    {
        this.activity = activity;
        bannerViewHolder = new BannerViewHolder(activity.findViewById(R.id.tool_bar));
        if (!SalesIQCache.getInstance().isServiceStarted()) {
            if (ConnectionUtil.getInstance().getStatus() == Status.CONNECTED) {
                onConnect();
            } else if (ConnectionUtil.getInstance().getStatus() == Status.CONNECTING || ConnectionUtil.getInstance().getStatus() == Status.DISCONNECTED) {
                onConnecting();
            } else if (ConnectionUtil.getInstance().getStatus() == Status.NOT_CONNECTED) {
                onConnecting();
            } else if (ConnectionUtil.getInstance().getStatus() == Status.PORTALCHANGE) {
                onPortalChange();
            }
        } else {
            showCallConnection();
        }
    }

    public void showCallConnection() {
        if (bannerViewHolder != null)
            bannerViewHolder.showCallConnection();
    }

    /**
     * Posts to the UI thread, so it may be called from any thread. The null check runs only when
     * the posted task executes.
     */
    public void showConnectionBanner(final boolean show, final String text)
    {
        try {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (bannerViewHolder != null) {
                        bannerViewHolder.showConnectionBanner(show,text);
                    }
                }
            });
        } catch (Exception e) {
            Log.e("ConnectionUtil",e.toString());
        }

    }

    public void showConnectionIcon(boolean show)
    {
        // The icon may only be shown while connecting or disconnected
        if (connectionstatus != Status.CONNECTING
                && connectionstatus != Status.DISCONNECTED) {
            // Example: with the status CONNECTED or NOT_CONNECTED, a call with true still ends up
            // hiding the icon.
            show = false;
        }
        final boolean finalShow = show;
        try {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (bannerViewHolder != null) {
                        bannerViewHolder.showConnectionIcon(finalShow);
                    }
                }
            });
        } catch (Exception e) {
            Log.e("ConnectionUtil",e.toString());
        }

    }

    public void setConnectionIcon(boolean on) {
        if (bannerViewHolder != null)
            bannerViewHolder.setConnectionIcon(on);
    }

    public void changeTheme() {
        if (bannerViewHolder != null)
            bannerViewHolder.changeTheme();
    }
}
