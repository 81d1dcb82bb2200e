/*
 * Tests mailing a chat transcript against a local SalesIQRestStubServer, with one test per
 * outcome: mailed, unknown conversation, empty address list, and no server reachable. Each test
 * starts a fresh server, points the library at it through the salesiq.service.url property, runs
 * the library's init, and only then registers a receiver for local "receivelivechat" broadcasts.
 * The init listener, that receiver and the request's error callback all append to one results
 * list. The first entry is therefore the init outcome and the second is whatever the request
 * produced. await polls that list while idling the main looper, so callbacks posted to the main
 * thread get to run.
 */
package com.zoho.livechat.android.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.zoho.livechat.android.listeners.InitListener;
import com.zoho.livechat.android.provider.MobilistenInitProvider;
import com.zoho.livechat.android.utils.LiveChatUtil;
import com.zoho.livechat.stubs.SalesIQRestStubServer;
import com.zoho.salesiqembed.ZohoSalesIQ;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Mailing a chat's transcript to the visitor (REST stand-in): the library posts the addresses for
 * the conversation and, on success, tells its chat screen to refresh with "sentmail".
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class ChatTranscriptEmailExportTest {

    private SalesIQRestStubServer server;
    /**
     * Shared, ordered log whose entries are text such as "init:ok", "error:chat1:6404" or
     * "refreshchat:chat1:true", so each test compares plain strings.
     */
    private final List<String> results = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        server = new SalesIQRestStubServer("appkey1", "accesskey1");
        server.start();
        System.setProperty("salesiq.service.url", server.serviceUrl());
        Application application = RuntimeEnvironment.getApplication();
        // Clears the provider's static application reference by reflection, so init takes up this
        // test's Application and not one left over from an earlier test.
        java.lang.reflect.Field held = MobilistenInitProvider.class.getDeclaredField("application");
        held.setAccessible(true);
        held.set(null, null);
        ZohoSalesIQ.init(application, "appkey1", "accesskey1", null, new InitListener() {
            public void onSuccess() { results.add("init:ok"); }
            public void onFailure(int code, String message) { results.add("init:" + code); }
        });
        // Waits for the init outcome before the receiver is registered, so the init entry sits at
        // index 0 and the request's result at index 1.
        await(1);
        LocalBroadcastManager.getInstance(application).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // A broadcast that lacks an extra is still logged, with "null" for a missing
                // string and false for the missing flag.
                results.add(intent.getStringExtra("message") + ":" + intent.getStringExtra("chid") + ":" + intent.getBooleanExtra("sentmail", false));
            }
        }, new IntentFilter("receivelivechat"));
    }

    @After
    public void tearDown() throws Exception {
        // Removes the address so that later tests do not reach a server that has been shut down.
        System.clearProperty("salesiq.service.url");
        server.shutdown();
    }

    /**
     * Polls every 20 ms for up to 60 s, idling the main looper each round, then requires the exact
     * count; an extra entry also fails the test, for example await(2) finding three entries.
     */
    private void await(int count) throws InterruptedException {
        long end = System.currentTimeMillis() + 60000;
        while (results.size() < count && System.currentTimeMillis() < end) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals("results " + results, count, results.size());
    }

    /**
     * Logs each failure as "error", chat id and code, which is the form the tests compare.
     */
    private ApiResponseCallback callback() {
        return new ApiResponseCallback() {
            public void onError(String chatId, int errorCode) {
                results.add("error:" + chatId + ":" + errorCode);
            }
        };
    }

    @Test
    public void theTranscriptIsMailedToTheGivenAddresses() throws Exception {
        String conversationId = server.addConversation(LiveChatUtil.getAnnonID());
        new ChatTranscriptEmailExport("chat1", conversationId, new ArrayList<>(Arrays.asList("visitor@example.com")), callback()).request();
        await(2);
        assertEquals("refreshchat:chat1:true", results.get(1));
        // The server keeps one entry per mailing, holding the posted address list in its bracketed
        // text form.
        assertEquals(Arrays.asList("[visitor@example.com]"), server.conversations.get(conversationId).get("mails"));
    }

    @Test
    public void anUnknownConversationGivesTheServersErrorCode() throws Exception {
        new ChatTranscriptEmailExport("chat1", "conv_none", new ArrayList<>(Arrays.asList("visitor@example.com")), callback()).request();
        await(2);
        // 6404 is the server's own error code, handed to onError as it stands instead of the HTTP
        // status.
        assertEquals("error:chat1:6404", results.get(1));
    }

    @Test
    public void noAddressIsRefused() throws Exception {
        String conversationId = server.addConversation(LiveChatUtil.getAnnonID());
        new ChatTranscriptEmailExport("chat1", conversationId, new ArrayList<String>(), callback()).request();
        await(2);
        assertEquals("error:chat1:6400", results.get(1));
        // The refused request leaves the conversation's mail list empty.
        assertTrue(((List) server.conversations.get(conversationId).get("mails")).isEmpty());
    }

    @Test
    public void anUnreachableServerIsReportedAsAnError() throws Exception {
        // Nothing listens on port 1 of the loopback address, so no HTTP response arrives and the
        // callback gets -1; the change made after init still applies because the request reads the
        // new address.
        System.setProperty("salesiq.service.url", "http://127.0.0.1:1");
        new ChatTranscriptEmailExport("chat1", "conv_none", new ArrayList<>(Arrays.asList("visitor@example.com")), callback()).request();
        await(2);
        assertEquals("error:chat1:-1", results.get(1));
    }
}
