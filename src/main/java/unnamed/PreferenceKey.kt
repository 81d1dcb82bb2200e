/*
 * Every constant maps to one storage key string, and the public toKey extension returns it because
 * the key property itself is internal to its module. No two constants share a key, so each setting
 * has its own slot in the preferences; a repeated key would make two settings overwrite each
 * other.
 */
package unnamed

/**
 * Keys of the chat SDK's common preferences (the newer, longer key set; PreferenceKeyOrdinalMap lists
 * them in this order). [key] is the name the value is stored under in the SDK's shared preferences:
 * the keys the built SDK already reads (LiveChatUtil, DeviceConfig, the older key mapper) keep its
 * names; the rest are the constant's name in snake case (inferred).
 */
enum class PreferenceKey(internal val key: String) {
    /**
     * Moving or inserting a constant shifts the ordinal of every constant after it, so the order
     * here has to stay in step with PreferenceKeyOrdinalMap.
     */
    IsLoggerEnabled("is_logger_enabled"),
    AndroidChannel("android_channel"),
    /**
     * These keys do not follow the constant names: AppKey and AccessKey carry a salesiq_ prefix
     * and VisitorName is stored as livechatname, so a key cannot be derived from a name.
     */
    AppKey("salesiq_appkey"),
    AccessKey("salesiq_accesskey"),
    VisitorName("livechatname"),
    VisitorEmail("visitor_email"),
    VisitorPhone("visitor_phone"),
    CVUID("cvuid"),
    /**
     * FcmToken is stored as fcmid, another key that differs from its name.
     */
    FcmToken("fcmid"),
    JwtRefreshToken("jwt_refresh_token"),
    JwtAccessToken("jwt_access_token"),
    JwtAccessTokenExpiryTime("jwt_access_token_expiry_time"),
    JwtRefreshExpiryTime("jwt_refresh_expiry_time"),
    ShowFeedbackAfterSkip("show_feedback_after_skip"),
    FeedbackValidityDuration("feedback_validity_duration"),
    /**
     * The key adds "launcher", which the constant name leaves out.
     */
    EnableDragDismissing("enable_launcher_drag_dismissing"),
    LauncherVisibilityMode("launcher_visibility_mode"),
    CustomLauncherVisibilityMode("custom_launcher_visibility_mode"),
    KnowledgeBaseRecentlyViewedLimit("knowledge_base_recently_viewed_limit"),
    NotificationClickActionSource("notification_click_action_source"),
    DatabaseEncryptionPassPhrase("database_encryption_pass_phrase"),
    IsEncryptedSharedPreferenceFailureAcknowledged("is_encrypted_shared_preference_failure_acknowledged"),
    JwtVisitorUniqueId("jwt_visitor_unique_id"),
    /**
     * The chat component keys share the chat_component_ prefix, with one key per component, from
     * ending a chat to calls.
     */
    ChatComponentEndChat("chat_component_end_chat"),
    ChatComponentEndChatWhenInQueue("chat_component_end_chat_when_in_queue"),
    ChatComponentEndChatWithBot("chat_component_end_chat_with_bot"),
    ChatComponentEndChatWithAgent("chat_component_end_chat_with_agent"),
    ChatComponentReopenChat("chat_component_reopen_chat"),
    ChatComponentQueuePosition("chat_component_queue_position"),
    ChatComponentCall("chat_component_call"),
    AppOnlinePreChatFormSyncTime("app_online_pre_chat_form_sync_time"),
    AppOfflinePreChatFormSyncTime("app_offline_pre_chat_form_sync_time"),
    AppCallOnlinePreChatFormSyncTime("app_call_online_pre_chat_form_sync_time"),
    AppCallOfflinePreChatFormSyncTime("app_call_offline_pre_chat_form_sync_time"),
    AppCallStatus("app_call_status"),
    AppChatStatus("app_chat_status"),
    CallRecordingConsentAccepted("call_recording_consent_accepted"),
    ConversationConsentAccepted("conversation_consent_accepted"),
    OngoingConversationContextAcknowledgementKey("ongoing_conversation_context_acknowledgement_key"),
    OngoingConversationContextAppStatus("ongoing_conversation_context_app_status"),
    OngoingConversationContextRequestedMessages("ongoing_conversation_context_requested_messages"),
    IsOngoingConversationContextAutoReplyOn("is_ongoing_conversation_context_auto_reply_on"),
    ChatsPreChatForm("chats_pre_chat_form"),
    CallsPreChatForm("calls_pre_chat_form"),
    CallsQueuePosition("calls_queue_position"),
    CallsOperatorImageVisibility("calls_operator_image_visibility"),
    CallsOperatorNameVisibility("calls_operator_name_visibility"),
    IsCampaignSuggestionsSubscribed("is_campaign_suggestions_subscribed"),
    AppChatStatusSyncTime("app_chat_status_sync_time"),
    AppCallStatusSyncTime("app_call_status_sync_time"),
    TriggerEncryptedVisitorInfo("trigger_encrypted_visitor_info"),
    TriggersAlarmsData("triggers_alarms_data"),
    WidgetInteractionTriggerData("widget_interaction_trigger_data");
}

/**
 * Returns the stored key unchanged; for AppKey that is salesiq_appkey.
 */
fun PreferenceKey.toKey(): String = key
