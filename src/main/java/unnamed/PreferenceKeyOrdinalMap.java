/*
 * Maps each PreferenceKey constant to a case number from 1 to 53. A switch over the enum can then
 * use a fixed number for each key, whatever the constants' ordinal positions are. The table is
 * indexed by ordinal and filled once, during static initialisation. Each entry is written inside
 * its own try block. If a named constant is absent from the PreferenceKey class at run time, the
 * NoSuchFieldError is swallowed, that slot stays 0, and the remaining keys are still mapped.
 */
package unnamed;

public abstract class PreferenceKeyOrdinalMap {
    /**
     * A value of 0 means a constant received no case number. Slots 1 to 53 correspond to the
     * entries written below.
     */
    public static final int[] $SwitchMap$unnamed$PreferenceKey;

    static {
        // The array is sized from values() at run time, so every ordinal indexes within bounds.
        // Constants not listed below keep the default 0.
        int[] map = new int[PreferenceKey.values().length];
        try {
            // The case number comes from the position in this block, not from the ordinal.
            // IsLoggerEnabled gets 1 even if its ordinal is different.
            map[PreferenceKey.IsLoggerEnabled.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            map[PreferenceKey.AndroidChannel.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            map[PreferenceKey.AppKey.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            map[PreferenceKey.AccessKey.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            map[PreferenceKey.VisitorName.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            map[PreferenceKey.VisitorEmail.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            map[PreferenceKey.VisitorPhone.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            map[PreferenceKey.CVUID.ordinal()] = 8;
        } catch (NoSuchFieldError e) {}
        try {
            map[PreferenceKey.FcmToken.ordinal()] = 9;
        } catch (NoSuchFieldError e) {}
        try {
            // The four JWT token and expiry keys take consecutive numbers 10 to 13. Adding a key
            // in the middle would shift no existing number, because each assignment is explicit.
            map[PreferenceKey.JwtRefreshToken.ordinal()] = 10;
        } catch (NoSuchFieldError e) {}
        try {
            map[PreferenceKey.JwtAccessToken.ordinal()] = 11;
        } catch (NoSuchFieldError e) {}
        try {
            map[PreferenceKey.JwtAccessTokenExpiryTime.ordinal()] = 12;
        } catch (NoSuchFieldError e) {}
        try {
            map[PreferenceKey.JwtRefreshExpiryTime.ordinal()] = 13;
        } catch (NoSuchFieldError e) {}
        try {
            map[PreferenceKey.ShowFeedbackAfterSkip.ordinal()] = 14;
        } catch (NoSuchFieldError e) {}
        try {
            map[PreferenceKey.FeedbackValidityDuration.ordinal()] = 15;
        } catch (NoSuchFieldError e) {}
        try {
            map[PreferenceKey.EnableDragDismissing.ordinal()] = 16;
        } catch (NoSuchFieldError e) {}
        try {
            map[PreferenceKey.LauncherVisibilityMode.ordinal()] = 17;
        } catch (NoSuchFieldError e) {}
        try {
            map[PreferenceKey.CustomLauncherVisibilityMode.ordinal()] = 18;
        } catch (NoSuchFieldError e) {}
        try {
            map[PreferenceKey.KnowledgeBaseRecentlyViewedLimit.ordinal()] = 19;
        } catch (NoSuchFieldError e) {}
        try {
            map[PreferenceKey.NotificationClickActionSource.ordinal()] = 20;
        } catch (NoSuchFieldError e) {}
        try {
            map[PreferenceKey.DatabaseEncryptionPassPhrase.ordinal()] = 21;
        } catch (NoSuchFieldError e) {}
        try {
            map[PreferenceKey.IsEncryptedSharedPreferenceFailureAcknowledged.ordinal()] = 22;
        } catch (NoSuchFieldError e) {}
        try {
            map[PreferenceKey.JwtVisitorUniqueId.ordinal()] = 23;
        } catch (NoSuchFieldError e) {}
        try {
            // The chat component keys take 24 to 30. A switch using this table must use the same
            // numbers for the same constants.
            map[PreferenceKey.ChatComponentEndChat.ordinal()] = 24;
        } catch (NoSuchFieldError e) {}
        try {
            map[PreferenceKey.ChatComponentEndChatWhenInQueue.ordinal()] = 25;
        } catch (NoSuchFieldError e) {}
        try {
            map[PreferenceKey.ChatComponentEndChatWithBot.ordinal()] = 26;
        } catch (NoSuchFieldError e) {}
        try {
            map[PreferenceKey.ChatComponentEndChatWithAgent.ordinal()] = 27;
        } catch (NoSuchFieldError e) {}
        try {
            map[PreferenceKey.ChatComponentReopenChat.ordinal()] = 28;
        } catch (NoSuchFieldError e) {}
        try {
            map[PreferenceKey.ChatComponentQueuePosition.ordinal()] = 29;
        } catch (NoSuchFieldError e) {}
        try {
            map[PreferenceKey.ChatComponentCall.ordinal()] = 30;
        } catch (NoSuchFieldError e) {}
        try {
            // Each pre-chat form sync-time key gets its own number, 31 to 34, so each one can be
            // told apart.
            map[PreferenceKey.AppOnlinePreChatFormSyncTime.ordinal()] = 31;
        } catch (NoSuchFieldError e) {}
        try {
            map[PreferenceKey.AppOfflinePreChatFormSyncTime.ordinal()] = 32;
        } catch (NoSuchFieldError e) {}
        try {
            map[PreferenceKey.AppCallOnlinePreChatFormSyncTime.ordinal()] = 33;
        } catch (NoSuchFieldError e) {}
        try {
            map[PreferenceKey.AppCallOfflinePreChatFormSyncTime.ordinal()] = 34;
        } catch (NoSuchFieldError e) {}
        try {
            map[PreferenceKey.AppCallStatus.ordinal()] = 35;
        } catch (NoSuchFieldError e) {}
        try {
            map[PreferenceKey.AppChatStatus.ordinal()] = 36;
        } catch (NoSuchFieldError e) {}
        try {
            map[PreferenceKey.CallRecordingConsentAccepted.ordinal()] = 37;
        } catch (NoSuchFieldError e) {}
        try {
            map[PreferenceKey.ConversationConsentAccepted.ordinal()] = 38;
        } catch (NoSuchFieldError e) {}
        try {
            // The ongoing conversation context keys take 39 to 42, in the order written here.
            map[PreferenceKey.OngoingConversationContextAcknowledgementKey.ordinal()] = 39;
        } catch (NoSuchFieldError e) {}
        try {
            map[PreferenceKey.OngoingConversationContextAppStatus.ordinal()] = 40;
        } catch (NoSuchFieldError e) {}
        try {
            map[PreferenceKey.OngoingConversationContextRequestedMessages.ordinal()] = 41;
        } catch (NoSuchFieldError e) {}
        try {
            map[PreferenceKey.IsOngoingConversationContextAutoReplyOn.ordinal()] = 42;
        } catch (NoSuchFieldError e) {}
        try {
            map[PreferenceKey.ChatsPreChatForm.ordinal()] = 43;
        } catch (NoSuchFieldError e) {}
        try {
            map[PreferenceKey.CallsPreChatForm.ordinal()] = 44;
        } catch (NoSuchFieldError e) {}
        try {
            map[PreferenceKey.CallsQueuePosition.ordinal()] = 45;
        } catch (NoSuchFieldError e) {}
        try {
            map[PreferenceKey.CallsOperatorImageVisibility.ordinal()] = 46;
        } catch (NoSuchFieldError e) {}
        try {
            map[PreferenceKey.CallsOperatorNameVisibility.ordinal()] = 47;
        } catch (NoSuchFieldError e) {}
        try {
            map[PreferenceKey.IsCampaignSuggestionsSubscribed.ordinal()] = 48;
        } catch (NoSuchFieldError e) {}
        try {
            map[PreferenceKey.AppChatStatusSyncTime.ordinal()] = 49;
        } catch (NoSuchFieldError e) {}
        try {
            map[PreferenceKey.AppCallStatusSyncTime.ordinal()] = 50;
        } catch (NoSuchFieldError e) {}
        try {
            map[PreferenceKey.TriggerEncryptedVisitorInfo.ordinal()] = 51;
        } catch (NoSuchFieldError e) {}
        try {
            map[PreferenceKey.TriggersAlarmsData.ordinal()] = 52;
        } catch (NoSuchFieldError e) {}
        try {
            // WidgetInteractionTriggerData receives 53, the highest number. It is one more than
            // the count of entries before it.
            map[PreferenceKey.WidgetInteractionTriggerData.ordinal()] = 53;
        } catch (NoSuchFieldError e) {}
        // The static field is assigned only after every entry has been attempted, so readers see
        // the filled table.
        $SwitchMap$unnamed$PreferenceKey = map;
    }
}
