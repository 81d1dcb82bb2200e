package com.zoho.salesiqembed.android.tracking;

import com.zoho.livechat.android.modules.conversations.data.wms.handlers.WmsConversationsEventsHandler;
import com.zoho.livechat.android.utils.LiveChatUtil;
import com.zoho.livechat.android.utils.SalesIQCache;

import java.util.Hashtable;
import java.util.List;

/**
 * The visitor's tracking: a trigger kept while the wms session was not up is handled once it is.
 */
public class UTSUtil {

    /**
     * The trigger leaves the pending list (SalesIQCache); the bot messages it carries ("msglist",
     * under its wms chat id "chid") open the triggered chat.
     */
    public static void handleTrigger(Hashtable trigger) {
        SalesIQCache.removePendingTrigger(trigger);
        Object messages = trigger.get("msglist");
        if (messages instanceof List) {
            String wmsChatId = LiveChatUtil.getString(trigger.get("chid"));
            WmsConversationsEventsHandler.getInstance().onBotMessages((List) messages, wmsChatId, LiveChatUtil.getChatid(wmsChatId), true);
        }
    }

    /**
     * Whether the visitor's tracking is on. It is always on.
     */
    public static boolean isTrackingEnabled() {
        return true;
    }

    /** The visitor's name for the UTS channel, kept here; nothing reads it. */
    static String visitorName;

    /** The visitor's email for the UTS channel, kept here; nothing reads it. */
    static String visitorEmail;

    public static void updateName(String name) {
        visitorName = name;
    }

    public static void updateEmail(String email) {
        visitorEmail = email;
    }
}
