package com.zoho.livechat.android.utils;

import com.zoho.livechat.android.comm.LiveChatAdapter;

/**
 * The thread that opens the visitor's wms connection (LDChatConfig.connectToWMS starts it once;
 * later calls connect again through it). Written from its callers.
 */
public class LDPEXUtil extends Thread {

    @Override
    public void run() {
        connectToWMS();
    }

    public void connectToWMS() {
        LiveChatAdapter.connect();
    }
}
