package com.zoho.livechat.android.utils;

import com.zoho.livechat.android.comm.LiveChatAdapter;

import java.util.concurrent.LinkedBlockingQueue;

/**
 * The thread that opens the visitor's wms connection: LDChatConfig.connectToWMS starts it once
 * (it connects, then stays to take the later requests); later calls connect again through it.
 */
public class LDPEXUtil extends Thread {

    private final LinkedBlockingQueue<Runnable> requests = new LinkedBlockingQueue<>();

    public LDPEXUtil() {
        setName("LDPEXUtil");
        setDaemon(true);
    }

    @Override
    public void run() {
        LiveChatAdapter.connect();
        while (true) {
            try {
                requests.take().run();
            } catch (InterruptedException e) {
                return;
            } catch (Exception e) {
                LiveChatUtil.log(e);
            }
        }
    }

    public void connectToWMS() {
        requests.add(new Runnable() {
            @Override
            public void run() {
                LiveChatAdapter.connect();
            }
        });
    }
}
