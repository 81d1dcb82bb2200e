package com.zoho.livechat.android.comm;

import android.app.Application;
import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.zoho.livechat.android.modules.conversations.data.wms.handlers.WmsConversationsEventsHandler;
import com.zoho.livechat.android.modules.messages.domain.entities.Message;
import com.zoho.livechat.android.provider.MobilistenInitProvider;
import com.zoho.livechat.android.utils.LiveChatUtil;

import java.util.Arrays;
import java.util.Hashtable;
import java.util.List;

/**
 * What the visitor's wms connection (LiveChatAdapter) receives, passed on: messages and chat
 * events to WmsConversationsEventsHandler, which stores them; typing and connection changes to
 * the chat screen as "receivelivechat" broadcasts (the ones ChatFragmentIntentHandler reads).
 */
public class ChatMessageHandler {

    /**
     * Set once the connection has been up at least once in this process.
     */
    public boolean isPexConnectedOnce = false;

    /**
     * The "module" values of the chat events that are info messages of a chat (the ones
     * WmsConversationsEventsHandler's InfoMessageModule names).
     */
    private static final List<String> INFO_MODULES = Arrays.asList("acctranschat", "addsupportrep", "acceptforward",
            "forwardsupport", "joinsupport", "transchat", "reopen", "missed", "updatechatparticipant");

    /**
     * The "module" values of a chat being opened or queued for the visitor.
     */
    private static final List<String> NEW_CHAT_MODULES = Arrays.asList("addvisitor", "chat_queue");

    private static WmsConversationsEventsHandler events() {
        return WmsConversationsEventsHandler.getInstance();
    }

    public void onConnect() {
        LiveChatUtil.log("PEX | session ready");
        broadcast("wmsconnect");
    }

    public void onReconnect() {
        broadcast("wmsconnect");
    }

    public void onNetworkUp() {
        broadcast("networkstatus");
    }

    public void onDisconnect() {
        broadcast("wms_status_change");
    }

    public void onTextMessage(Hashtable msg) {
        events().onWmsTextMessage(msg);
    }

    public void onAttachmentMessage(Hashtable msg) {
        events().onAttachmentMessage(msg);
    }

    public void onTyping(Hashtable msg) {
        broadcastTyping(msg, true);
    }

    public void onIdle(Hashtable msg) {
        broadcastTyping(msg, false);
    }

    /**
     * The operator has stopped typing and entered the text (it comes as a message of its own).
     */
    public void onTextEntered(Hashtable msg) {
        broadcastTyping(msg, false);
    }

    /**
     * A chat event (mtype 2), told apart by its "module" (or, for the operator's request for the
     * app's logs, its message "type"; for a change of the visitor's details, the VISITORDATA it
     * carries). A chat event of no known kind is only logged.
     */
    public void onCustomMessage(Hashtable msg) {
        if (msg == null) {
            return;
        }
        String module = msg.get("module") != null ? msg.get("module").toString().toLowerCase() : null;
        Object inner = msg.get("msg");
        if (Message.Type.RequestLog.getStringValue().equals(msg.get("type"))) {
            events().onAppRequestLogs(msg);
        } else if (module != null && NEW_CHAT_MODULES.contains(module)) {
            events().onNewChat(msg);
        } else if ("pickupsupport".equals(module)) {
            events().onChatPickup(msg);
        } else if (module != null && INFO_MODULES.contains(module)) {
            Object wmsChatId = msg.get("chid") != null ? msg.get("chid") : msg.get("r_chat_id");
            events().onInfoMessage(msg, wmsChatId != null ? wmsChatId.toString() : null);
        } else if ("message_read".equals(module)) {
            events().onMessageRead(msg);
        } else if (inner instanceof Hashtable && ((Hashtable) inner).containsKey("VISITORDATA")) {
            events().onVisitorDetailsChange(msg);
        } else {
            LiveChatUtil.log("PEX | chat event not handled: " + module);
        }
    }

    /**
     * Any other mtype: nothing of the library reads it.
     */
    public void onMessage(int mtype, Hashtable msg) {
        LiveChatUtil.log("PEX | mtype " + mtype + " not handled");
    }

    private void broadcastTyping(Hashtable msg, boolean typing) {
        Application application = MobilistenInitProvider.application();
        if (application == null || msg == null) {
            return;
        }
        Intent intent = new Intent("receivelivechat");
        intent.putExtra("message", "ontyping");
        Object chid = msg.get("chid");
        if (chid != null) {
            intent.putExtra("chid", chid.toString());
        }
        intent.putExtra("typing", typing);
        LocalBroadcastManager.getInstance(application).sendBroadcast(intent);
    }

    private void broadcast(String message) {
        Application application = MobilistenInitProvider.application();
        if (application != null) {
            Intent intent = new Intent("receivelivechat");
            intent.putExtra("message", message);
            LocalBroadcastManager.getInstance(application).sendBroadcast(intent);
        }
    }
}
