/*
 * Static helpers that build NotificationChannel objects with fixed ids, display names and
 * importance levels, plus small setters that adjust an existing channel or point a
 * Notification.Builder at a channel id. Nothing here registers a channel; the caller passes the
 * result to NotificationManager. Once the system has registered a channel under an id, it keeps
 * that channel's importance and behaviour. Changes made through these helpers therefore only take
 * effect on channels not yet created under that id.
 */
package unnamed;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;

public abstract class ChatNotificationChannels {
    /**
     * VISIBILITY_PUBLIC lets the full notification content show on a secure lock screen.
     */
    public static void setPublicLockscreenVisibility(NotificationChannel channel) { channel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC); }
    public static NotificationChannel createChatTransferChannel() { return new NotificationChannel("CHAT_TRANSFER", "Transfer Chat", NotificationManager.IMPORTANCE_HIGH); }
    public static NotificationChannel createBotForwardChannel() { return new NotificationChannel("CHAT_BOT_FORWARD", "Bot Chat Forward", NotificationManager.IMPORTANCE_HIGH); }
    public static NotificationChannel createChatRequestChannel() { return new NotificationChannel("CHANNEL_CHAT_REQ_2", "Chat Request", NotificationManager.IMPORTANCE_HIGH); }
    /**
     * IMPORTANCE_LOW shows without sound; this and createCallChannel are the only fixed channels
     * below HIGH.
     */
    public static NotificationChannel createSilentChannel() { return new NotificationChannel("CHANNEL_CHAT_REQ_SILENT", "Silent Notification", NotificationManager.IMPORTANCE_LOW); }
    /**
     * Parameter order is importance, id, name, unlike the constructor's order of id, name,
     * importance.
     */
    public static NotificationChannel createChannel(int importance, String id, String name) { return new NotificationChannel(id, name, importance); }
    public static NotificationChannel createDefaultChannel(String id, String name) { return new NotificationChannel(id, name, NotificationManager.IMPORTANCE_DEFAULT); }
    /**
     * Does nothing.
     */
    public static void reset() {}
    /**
     * From Android 8.0 on, a notification built without a valid channel id is not shown.
     */
    public static void setChannelId(Notification.Builder builder, String id) { builder.setChannelId(id); }
    public static void disableVibration(NotificationChannel channel) { channel.enableVibration(false); }
    public static NotificationChannel createCustomerChatChannel() { return new NotificationChannel("CHANNEL_CUX_CHAT_1", "Customer Chat", NotificationManager.IMPORTANCE_HIGH); }
    public static NotificationChannel createHighPriorityChannel(String id, String name) { return new NotificationChannel(id, name, NotificationManager.IMPORTANCE_HIGH); }
    public static void enableBadge(NotificationChannel channel) { channel.setShowBadge(true); }
    public static NotificationChannel createMissedAssignedChannel() { return new NotificationChannel("ASSIGN_MISSED_CHAT", "Missed Assigned", NotificationManager.IMPORTANCE_HIGH); }
    public static NotificationChannel createGroupInviteChannel() { return new NotificationChannel("CHAT_INVITE", "Invite For Group Support", NotificationManager.IMPORTANCE_HIGH); }
    public static NotificationChannel createMessageBoardChannel() { return new NotificationChannel("MSG_BOARD_CHAT", "Message Board Chat", NotificationManager.IMPORTANCE_HIGH); }
    public static NotificationChannel createAgentChatChannel() { return new NotificationChannel("CHANNEL_AGENT_CHAT_1", "Agent Chat", NotificationManager.IMPORTANCE_HIGH); }
    public static void disableLights(NotificationChannel channel) { channel.enableLights(false); }
    /**
     * Uses LOW importance, unlike createIncomingCallChannel, which is HIGH.
     */
    public static NotificationChannel createCallChannel() { return new NotificationChannel("CHANNEL_CALL_3", "Call Notification", NotificationManager.IMPORTANCE_LOW); }
    public static void enableVibration(NotificationChannel channel) { channel.enableVibration(true); }
    public static NotificationChannel createNewVisitorChannel() { return new NotificationChannel("NEW_VISITOR", "New Visitor", NotificationManager.IMPORTANCE_HIGH); }
    /**
     * Has an effect only before the channel is registered with the system.
     */
    public static void setHighImportance(NotificationChannel channel) { channel.setImportance(NotificationManager.IMPORTANCE_HIGH); }
    public static NotificationChannel createReturningVisitorChannel() { return new NotificationChannel("RETURNING_VISITOR", "Returning Visitor", NotificationManager.IMPORTANCE_HIGH); }
    /**
     * A null sound and null audio attributes make the channel play no sound.
     */
    public static void silence(NotificationChannel channel) { channel.setSound(null, null); }
    public static NotificationChannel createIncomingCallChannel() { return new NotificationChannel("CHANNEL_INCOMING_CALL", "Incoming Call Notification", NotificationManager.IMPORTANCE_HIGH); }
}
