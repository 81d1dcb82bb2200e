/*
 * Runs the PEX channel against a local MockWebServer whose dispatcher hands every /pconnect
 * request to WmsStubServer and answers any other path with 404. setUp installs a connection
 * handler: connect, disconnect and reconnect callbacks become strings in calls, and each incoming
 * frame goes into messages. Tests block on these queues for up to 60 seconds at a time. Anything
 * that needs a live channel must call connect() first, which opens the socket with a token and a
 * header and waits for the connect call and the first frame. tearDown shuts PEX down, then the
 * server.
 */
package com.zoho.wms.common.pex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.zoho.livechat.stubs.WmsStubServer;
import com.zoho.wms.common.pex.credentials.PEXAuthToken;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.HashMap;
import java.util.Hashtable;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * The wms channel: PEX against the wms stand-in.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class PEXChannelTest {

    private MockWebServer server;
    private WmsStubServer wms;
    /**
     * Blocking queues let the test thread wait, with a timeout, on callbacks that are delivered
     * elsewhere.
     */
    private final BlockingQueue<String> calls = new LinkedBlockingQueue<>();
    private final BlockingQueue<Hashtable> messages = new LinkedBlockingQueue<>();
    private PEX pex;

    @Before
    public void setUp() throws Exception {
        wms = new WmsStubServer("testscreen");
        server = new MockWebServer();
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                if (request.getPath().startsWith("/pconnect")) {
                    return wms.connect(request);
                }
                return new MockResponse().setResponseCode(404);
            }
        });
        server.start();
        pex = PEX.getInstance();
        // Only connect, disconnect, reconnect and message callbacks are recorded; a reconnect
        // keeps just the mtype of its data.
        pex.setHandler(new PEXConnectionHandler() {
            public void onBeforeConnect() { }
            public void onConnect() { calls.add("connect"); }
            public void onConnectStart() { }
            public void onReconnect(Hashtable data) { calls.add("reconnect:" + data.get("mtype")); }
            public void onDisconnect() { calls.add("disconnect"); }
            public void onNetworkUp(Hashtable data) { }
            public void onMessage(Hashtable message) { messages.add(message); }
            public void onLog(String message) { }
            public HashMap<String, String> getRequestConnectionHeaders() { return null; }
        });
    }

    @After
    public void tearDown() throws Exception {
        pex.shutDown();
        server.shutdown();
    }

    private String url() {
        return "ws://127.0.0.1:" + server.getPort() + "/pconnect";
    }

    private Hashtable connect() throws Exception {
        // The token carries the access key and user name that the session frame is expected to
        // echo back as accesskey and zuid; the app key travels as the x-appkey header.
        PEXAuthToken token = new PEXAuthToken("accesskey1");
        token.setUserName("annon1");
        HashMap<String, String> headers = new HashMap<>();
        headers.put("x-appkey", "appkey1");
        pex.init(url(), token, headers, null, null);
        // The connect callback comes first and the session frame second; a null poll means nothing
        // arrived within 60 seconds.
        assertEquals("connect", calls.poll(60, TimeUnit.SECONDS));
        Hashtable session = messages.poll(60, TimeUnit.SECONDS);
        assertNotNull(session);
        return session;
    }

    @Test
    public void connectGivesTheSessionFrame() throws Exception {
        Hashtable session = connect();
        // mtype is parsed from its text, so the check holds whether it came as a number or as a
        // string.
        assertEquals(0, Integer.parseInt(session.get("mtype").toString()));
        Hashtable msg = (Hashtable) session.get("msg");
        assertEquals("annon1", msg.get("zuid"));
        assertEquals("accesskey1", msg.get("accesskey"));
        assertEquals("testscreen", msg.get("screenname"));
        // wms.connects records each socket handshake, so index 0 is this connect's request with
        // its headers.
        RecordedRequest request = wms.connects.get(0);
        assertEquals("appkey1", request.getHeader("x-appkey"));
    }

    @Test
    public void eventIsAnswered() throws Exception {
        connect();
        final BlockingQueue<Object> replies = new LinkedBlockingQueue<>();
        Hashtable<String, Object> data = new Hashtable<>();
        data.put("chid", "c1");
        // A CLEAR_UNREAD task with chid c1; the server is expected to see the task type under o
        // and the data under d.
        PEXTask task = new PEXTask(PEXTaskTypes.CLEAR_UNREAD, data);
        task.setHandler(new PEXEventHandler() {
            public void onBeforeSend(PEXEvent event) { }
            // Every callback writes to replies, so the order of the polls below matters.
            public void onComplete(PEXResponse response, boolean status) { replies.add(status); }
            public void onFailure(PEXError error) { replies.add(error); }
            public void onProgress(PEXResponse response) { }
            public void onSuccess(PEXResponse response) { replies.add(((Hashtable) response.get()).get("d")); }
            public void onTimeOut(PEXEvent event) { replies.add("timeout"); }
        });
        pex.process(task);
        Hashtable sent = wms.events.poll(60, TimeUnit.SECONDS);
        assertEquals("teg@RS:CLEAR_UNREAD", sent.get("o"));
        assertEquals("c1", ((Hashtable) sent.get("d")).get("chid"));
        // onSuccess is expected before onComplete: first the reply's d value, Success, then the
        // status true.
        assertEquals("Success", replies.poll(60, TimeUnit.SECONDS));
        assertEquals(Boolean.TRUE, replies.poll(60, TimeUnit.SECONDS));
    }

    @Test
    public void lostChannelIsReportedAndResumed() throws Exception {
        Hashtable msg = (Hashtable) connect().get("msg");
        // dropAll closes the channel from the server side, which PEX is expected to report as a
        // disconnect.
        wms.dropAll();
        assertEquals("disconnect", calls.poll(60, TimeUnit.SECONDS));
        // Resuming sends the sid and xa from the session frame. The second handshake must carry
        // that sid as a query parameter, and the reconnect callback reports mtype -3.
        pex.reconnect((String) msg.get("sid"), (String) msg.get("xa"));
        assertEquals("connect", calls.poll(60, TimeUnit.SECONDS));
        assertEquals("reconnect:-3", calls.poll(60, TimeUnit.SECONDS));
        assertEquals(msg.get("sid"), wms.connects.get(1).getRequestUrl().queryParameter("sid"));
        // A resumed session gets no new session frame.
        assertEquals(1, wms.sessions.size());
    }

    @Test
    public void badFrameIsDroppedAndLaterFramesStillArrive() throws Exception {
        connect();
        // A frame that is not valid JSON goes first. The next message must be the mtype 104 push,
        // which shows that the bad frame produced no message and did not stop delivery.
        wms.pushRaw("not json {");
        Hashtable<String, Object> typing = new Hashtable<>();
        typing.put("chid", "c1");
        wms.push(104, typing);
        Hashtable next = messages.poll(60, TimeUnit.SECONDS);
        assertEquals(104, Integer.parseInt(next.get("mtype").toString()));
    }

    @Test
    public void processWithoutConnectionIsRefused() {
        // With no connect, process is expected to throw PEXException with code 101; the
        // assertTrue(false) fails the test if it returns instead.
        try {
            pex.process(new PEXTask(PEXTaskTypes.CLEAR_UNREAD, new Hashtable()));
            assertTrue("expected PEXException", false);
        } catch (PEXException e) {
            assertEquals(101, e.getCode());
        }
        // The refusal must not leave PEX on hold.
        assertFalse(pex.isHold());
    }
}
