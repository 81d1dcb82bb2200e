package com.zoho.salesiq.call;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.ComponentName;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.zoho.salesiq.R;
import com.zoho.salesiq.SignedInApp;
import com.zoho.salesiq.media.ui.MediaActivity;
import com.zoho.salesiq.media.ui.MediaService;
import com.zoho.salesiq.presentation.conversations.ConversationJobsTest;
import com.zoho.salesiq.stubs.ConversationsEndpoints;
import com.zoho.salesiq.util.SalesIQCache;
import com.zoho.wms.common.HttpDataWraper;

import java.util.Hashtable;


import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;

import unnamed.AppUtils;

/**
 * The app's own call stack ({@code MediaService}, the call screens) on a portal whose normal calls go over RTCP: a
 * visitor's call comes as a {@code MEDIA} message over the real-time channel ({@code AudioVideoProcessor} ->
 * {@code AppUtils.dispatchCallEvent}). The service is created as the system creates it; its start command is not
 * run, as it builds the WebRTC peer, whose native library the JVM run does not have.
 */
@RunWith(RobolectricTestRunner.class)
public class MediaCallJobsTest {

    private SignedInApp app;
    private ServiceController<MediaService> service;
    private ActivityController<MediaActivity> screen;

    @Before
    public void setUp() throws Exception {
        ConversationJobsTest.forgetLists();
        app = new SignedInApp();
        app.appServer.add(new ConversationsEndpoints());
        app.portal.portals.get(SignedInApp.SCREEN).rtcp = new JSONObject().put("monitor", false).put("transfer", false)
                .put("normal_call", true).put("direct_call", false);
        app.signIn().launch();
        // The app's start syncs the portal's configurations (StatusSyncCallable).
        SignedInApp.await(() -> app.wms.openCount() > 0 && AppUtils.isNormalCallEnabled());
    }

    @After
    public void tearDown() throws Exception {
        if (screen != null) screen.pause().stop().destroy();
        if (service != null) service.destroy();
        // A new process reads the configurations again (the next tests' portals have no RTCP calls).
        SalesIQCache.getInstance().configurations = null;
        app.close();
    }

    /** The call message as the server sends it (module MEDIA, the call as a JSON text). */
    private void push(String operation, long id) throws Exception {
        JSONObject media = new JSONObject().put("id", String.valueOf(id)).put("mode", "visitor").put("chatid", "ch14")
                .put("credentials", new JSONObject().put("user_name", "u").put("token", "t").put("servers", "turn:turn.vendor.example").toString())
                .put("opruser", new JSONObject().put("dname", "Cara").toString());
        Hashtable<String, Object> message = new Hashtable<>();
        message.put("module", "MEDIA");
        message.put("msg", HttpDataWraper.getObject(new JSONObject().put("operation", operation).put("media", media.toString()).toString()));
        app.wms.push(29, message);
    }

    /** The service the app asked to start, created as the system does. */
    private ServiceController<MediaService> created() throws Exception {
        Intent[] started = new Intent[1];
        SignedInApp.await(() -> {
            for (Intent next; (next = shadowOf(app.app).getNextStartedService()) != null; ) {
                if (MediaService.class.getName().equals(next.getComponent().getClassName())) started[0] = next;
            }
            return started[0] != null;
        });
        return Robolectric.buildService(MediaService.class, started[0]).create();
    }

    @Test
    public void theVisitorsCancelReachesTheRunningCallAndEndsIt() throws Exception {
        push("call_initiate", 7001);
        service = created();
        push("call_cancel", 7001);
        SignedInApp.await(() -> shadowOf(service.get()).isStoppedBySelf());
    }

    /** The visitor ends the chat of their running call (module endsupport over the real-time channel): the call ends. */
    @Test
    public void theVisitorEndingTheChatOfTheirRunningCallEndsTheCall() throws Exception {
        push("call_initiate", 7001);
        service = created();
        Hashtable<String, Object> event = new Hashtable<>();
        event.put("module", "endsupport");
        event.put("visitorid", "14");
        event.put("chid", "ch14");
        app.wms.push(2, event);
        SignedInApp.await(() -> shadowOf(service.get()).isStoppedBySelf());
    }

    @Test
    public void aCallComingWhileTheCallScreenShowsTheBusyViewComesOntoTheScreen() throws Exception {
        shadowOf(app.app).grantPermissions(Manifest.permission.RECORD_AUDIO);
        // The operator's call to the visitor runs; its screen is opened as the call banner opens it.
        service = Robolectric.buildService(MediaService.class, new Intent(app.app, MediaService.class).putExtra("initiated_by_me", true)).create();
        ComponentName component = new ComponentName(app.app, MediaService.class);
        shadowOf(app.app).setComponentNameAndServiceForBindService(component, service.get().onBind(null));
        screen = Robolectric.buildActivity(MediaActivity.class,
                new Intent(app.app, MediaActivity.class).putExtra("initiated_by_me", true).putExtra("chid", "ch14")).create().start().resume();
        // The visitor is busy: the screen shows its busy view and the service stops (a bind without create does not
        // reach it once it is gone).
        push("call_credential", 7001);
        push("call_reject", 7001);
        View busy = screen.get().findViewById(R.id.call_bottom_actions_missed_parent);
        SignedInApp.await(() -> busy.getVisibility() == View.VISIBLE && shadowOf(service.get()).isStoppedBySelf());
        // The system destroys the stopped service and tells the screen bound to it.
        service.destroy();
        service = null;
        shadowOf(app.app).getBoundServiceConnections().forEach(bound -> bound.onServiceDisconnected(component));
        shadowOf(app.app).declareComponentUnbindable(component);
        push("call_initiate", 7002);
        SignedInApp.await(() -> busy.getVisibility() == View.GONE);
        assertEquals(app.app.getString(R.string.call_status_incoming), ((TextView) screen.get().findViewById(R.id.call_title)).getText().toString());
    }
}
