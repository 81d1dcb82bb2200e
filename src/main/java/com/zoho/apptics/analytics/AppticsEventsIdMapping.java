/*
 * Supplies a fixed table that maps each analytics event, named by a group and an event name, to a
 * pair of numeric ids, and answers lookups for either id. init empties the inherited
 * eventIdStringMapping, fills it with one entry per known event, then calls setUpMapping, so
 * lookups find nothing until init has run. The four getters share one path: build or take the
 * composite key, fetch its value, split it on the hyphen and parse one side as a long. Any failure
 * along that path, from an absent key to a malformed value, yields 0 instead of an exception.
 */
package com.zoho.apptics.analytics;

/**
 * Adds no state of its own; every lookup reads the inherited eventIdStringMapping as init last
 * wrote it.
 */
public class AppticsEventsIdMapping extends EventsIdMapping{
    /**
     * Returns the event id, the part before the hyphen, for an event named by group and name.
     * getIdForEvent("add_note", "j_default") looks up "j_default-add_note", gets
     * "2081941321999-2081941321997", splits it into two digit strings and returns 2081941321999.
     */
    @Override
    public long getIdForEvent(String key, String group){
        try{
            // Every key and value in init holds exactly one hyphen, and event names use
            // underscores instead, so rebuilding the key as group, hyphen, name matches the stored
            // form. Splitting the value then gives exactly two parts: index 0 is the event id
            // here, while the getGroupIdForEvent methods take index 1.
            return Long.parseLong(eventIdStringMapping.get(group+"-"+ key).split("-")[0]);
        }
        catch(Exception e){
            // The broad catch turns every failure into 0. A lookup that comes back null makes
            // split throw, and a non-numeric part makes parseLong throw. No entry in init uses 0
            // as either id, so 0 never collides with a real result from this table.
            return 0;
        }
    }

    /**
     * The key must already be the full composite string. getIdForEvent("gdpr-copy_text") returns
     * 2081941321965, while a bare event name such as "copy_text" matches no entry and returns 0.
     */
    @Override
    public long getIdForEvent(String key){
        try{
            return Long.parseLong(eventIdStringMapping.get(key).split("-")[0]);
        }
        catch(Exception e){
            return 0;
        }
    }

    /**
     * Returns the group id, the part after the hyphen. getGroupIdForEvent("call_accepted",
     * "audiocall") reads "2081941321947-2081941321945" and returns 2081941321945. Every event in
     * one group yields the same value.
     */
    @Override
    public long getGroupIdForEvent(String key, String group){
        try{
            return Long.parseLong(eventIdStringMapping.get(group+"-"+ key).split("-")[1]);
        }
        catch(Exception e){
            // Besides a missing entry or an unparsable number, a value with no hyphen also lands
            // here, because index 1 is then out of bounds.
            return 0;
        }
    }

    /**
     * Takes the composite key directly, with the same lookup and split as the two-argument form.
     * getGroupIdForEvent("j_userlifecycle-ja_login") returns 2082163401153.
     */
    @Override
    public long getGroupIdForEvent(String key){
        try{
            return Long.parseLong(eventIdStringMapping.get(key).split("-")[1]);
        }
        catch(Exception e){
            return 0;
        }
    }

    // Keys are "group-event", values are "eventId-groupId".
    public void init () {
        // Clearing first makes init a full rebuild. Entries put earlier, by a previous call or by
        // other code, do not survive. Calling init twice leaves the same table as calling it once.
        eventIdStringMapping.clear();
        // All j_applifecycle entries end in 2081941321983, the group id that getGroupIdForEvent
        // returns for this group.
        eventIdStringMapping.put("j_applifecycle-ja_did_enter_background", "2081941321989-2081941321983");
        eventIdStringMapping.put("j_applifecycle-ja_did_receive_memory_warning", "2081941321991-2081941321983");
        eventIdStringMapping.put("j_applifecycle-ja_will_enter_foreground", "2081941321993-2081941321983");
        eventIdStringMapping.put("j_applifecycle-ja_application_launched", "2081941321985-2081941321983");
        eventIdStringMapping.put("j_applifecycle-ja_will_resign_active", "2081941321995-2081941321983");
        eventIdStringMapping.put("j_applifecycle-ja_did_become_active", "2081941321987-2081941321983");
        // The j_default group is the largest block: every entry carries group id 2081941321997 and
        // a distinct event id. Keys match only as exact strings, so near-identical names such as
        // "pick_up_chat" and "pickup_chat" are separate events with their own ids (2082163401085
        // and 2082163401087).
        eventIdStringMapping.put("j_default-notes", "2082163401071-2081941321997");
        eventIdStringMapping.put("j_default-add_note", "2081941321999-2081941321997");
        eventIdStringMapping.put("j_default-proceeded_to_payment", "2082163401097-2081941321997");
        eventIdStringMapping.put("j_default-company_info", "2082163401035-2081941321997");
        eventIdStringMapping.put("j_default-file_sharing", "2082163401055-2081941321997");
        eventIdStringMapping.put("j_default-pick_up_chat", "2082163401085-2081941321997");
        eventIdStringMapping.put("j_default-invited_user", "2082163401059-2081941321997");
        eventIdStringMapping.put("j_default-previous_chats", "2082163401091-2081941321997");
        eventIdStringMapping.put("j_default-logout", "2082163401065-2081941321997");
        eventIdStringMapping.put("j_default-pro_active_chat", "2082163401093-2081941321997");
        eventIdStringMapping.put("j_default-send_message", "2082163401107-2081941321997");
        eventIdStringMapping.put("j_default-sign_in", "2082163401113-2081941321997");
        eventIdStringMapping.put("j_default-invite_user", "2082163401057-2081941321997");
        eventIdStringMapping.put("j_default-start_chat", "2082163401117-2081941321997");
        eventIdStringMapping.put("j_default-close_chat", "2082163401033-2081941321997");
        eventIdStringMapping.put("j_default-create_ticket", "2082163401037-2081941321997");
        eventIdStringMapping.put("j_default-reply_mail", "2082163401105-2081941321997");
        eventIdStringMapping.put("j_default-signup", "2082163401115-2081941321997");
        eventIdStringMapping.put("j_default-end_immediately", "2082163401051-2081941321997");
        eventIdStringMapping.put("j_default-advance_info", "2082163401005-2081941321997");
        eventIdStringMapping.put("j_default-canned_message", "2082163401017-2081941321997");
        eventIdStringMapping.put("j_default-pickup_chat", "2082163401087-2081941321997");
        eventIdStringMapping.put("j_default-chat_transfer_accepted", "2082163401023-2081941321997");
        eventIdStringMapping.put("j_default-browse", "2082163401013-2081941321997");
        eventIdStringMapping.put("j_default-chat_transfer_rejected", "2082163401025-2081941321997");
        eventIdStringMapping.put("j_default-status", "2082163401119-2081941321997");
        eventIdStringMapping.put("j_default-transfer_chat", "2082163401131-2081941321997");
        eventIdStringMapping.put("j_default-user_added", "2082163401139-2081941321997");
        eventIdStringMapping.put("j_default-email_sent", "2082163401049-2081941321997");
        eventIdStringMapping.put("j_default-add_user_in_agent_chat", "2082163401003-2081941321997");
        eventIdStringMapping.put("j_default-proactive_chats", "2082163401095-2081941321997");
        eventIdStringMapping.put("j_default-dp_change", "2082163401043-2081941321997");
        eventIdStringMapping.put("j_default-new_user_chat", "2082163401067-2081941321997");
        eventIdStringMapping.put("j_default-cleatbit_visitor_info", "2082163401031-2081941321997");
        eventIdStringMapping.put("j_default-note_added", "2082163401069-2081941321997");
        eventIdStringMapping.put("j_default-share_image", "2082163401109-2081941321997");
        eventIdStringMapping.put("j_default-user_profile", "2082163401141-2081941321997");
        eventIdStringMapping.put("j_default-chat_with_agent", "2082163401027-2081941321997");
        eventIdStringMapping.put("j_default-login", "2082163401063-2081941321997");
        eventIdStringMapping.put("j_default-phone_call", "2082163401083-2081941321997");
        eventIdStringMapping.put("j_default-show_participants", "2082163401111-2081941321997");
        eventIdStringMapping.put("j_default-portal_change", "2082163401089-2081941321997");
        eventIdStringMapping.put("j_default-visitor_info", "2082163401147-2081941321997");
        eventIdStringMapping.put("j_default-receipt_success", "2082163401103-2081941321997");
        eventIdStringMapping.put("j_default-store_rating_click", "2082163401123-2081941321997");
        eventIdStringMapping.put("j_default-ticket_created", "2082163401129-2081941321997");
        eventIdStringMapping.put("j_default-end_session", "2082163401053-2081941321997");
        eventIdStringMapping.put("j_default-pushed_to_crm", "2082163401101-2081941321997");
        eventIdStringMapping.put("j_default-visitor_history", "2082163401145-2081941321997");
        eventIdStringMapping.put("j_default-assign_chat", "2082163401009-2081941321997");
        eventIdStringMapping.put("j_default-notificaion_setting_change", "2082163401075-2081941321997");
        eventIdStringMapping.put("j_default-transfer_chat_invite_received", "2082163401133-2081941321997");
        eventIdStringMapping.put("j_default-payment_click", "2082163401079-2081941321997");
        eventIdStringMapping.put("j_default-app_linking", "2082163401007-2081941321997");
        eventIdStringMapping.put("j_default-janalyticscampaigndata", "2082163401061-2081941321997");
        eventIdStringMapping.put("j_default-push_to_crm", "2082163401099-2081941321997");
        eventIdStringMapping.put("j_default-email", "2082163401047-2081941321997");
        eventIdStringMapping.put("j_default-visitor_list", "2082163401149-2081941321997");
        eventIdStringMapping.put("j_default-cleatbit_company_info", "2082163401029-2081941321997");
        eventIdStringMapping.put("j_default-user_status", "2082163401143-2081941321997");
        eventIdStringMapping.put("j_default-payment_success", "2082163401081-2081941321997");
        eventIdStringMapping.put("j_default-status_change", "2082163401121-2081941321997");
        eventIdStringMapping.put("j_default-themes_usage", "2082163401127-2081941321997");
        eventIdStringMapping.put("j_default-type_5_called", "2082163401137-2081941321997");
        eventIdStringMapping.put("j_default-transferd_chat", "2082163401135-2081941321997");
        eventIdStringMapping.put("j_default-crm_info", "2082163401041-2081941321997");
        eventIdStringMapping.put("j_default-path_info", "2082163401077-2081941321997");
        eventIdStringMapping.put("j_default-v_h_criteria_change", "2082163401151-2081941321997");
        eventIdStringMapping.put("j_default-campaign_info", "2082163401015-2081941321997");
        eventIdStringMapping.put("j_default-chat_invite_received", "2082163401021-2081941321997");
        eventIdStringMapping.put("j_default-block_ip", "2082163401011-2081941321997");
        eventIdStringMapping.put("j_default-support_tickets", "2082163401125-2081941321997");
        eventIdStringMapping.put("j_default-dp_choosed", "2082163401045-2081941321997");
        eventIdStringMapping.put("j_default-notificaion_setting", "2082163401073-2081941321997");
        eventIdStringMapping.put("j_default-add_user", "2082163401001-2081941321997");
        eventIdStringMapping.put("j_default-crm_app", "2082163401039-2081941321997");
        eventIdStringMapping.put("j_default-chat_invite_accepted", "2082163401019-2081941321997");
        // All notification_settings entries share group id 2082163401161.
        eventIdStringMapping.put("notification_settings-return_visitor_notification", "2082163401177-2082163401161");
        eventIdStringMapping.put("notification_settings-in_app_sound", "2082163401169-2082163401161");
        eventIdStringMapping.put("notification_settings-allow_push_notification", "2082163401163-2082163401161");
        eventIdStringMapping.put("notification_settings-in_app_show_preview", "2082163401167-2082163401161");
        eventIdStringMapping.put("notification_settings-moved_to_settings_clicked", "2082163401171-2082163401161");
        eventIdStringMapping.put("notification_settings-new_visitor_notification", "2082163401173-2082163401161");
        eventIdStringMapping.put("notification_settings-opreator_message_notification", "2082163401175-2082163401161");
        eventIdStringMapping.put("notification_settings-skip_button_clicked", "2082163401179-2082163401161");
        eventIdStringMapping.put("notification_settings-visitor_message_notification", "2082163401181-2082163401161");
        eventIdStringMapping.put("notification_settings-chat_request_notification", "2082163401165-2082163401161");
        // All j_appex_visitorwidget entries share group id 2081941321973.
        eventIdStringMapping.put("j_appex_visitorwidget-visitorwidget_showmore_clicked", "2081941321975-2081941321973");
        eventIdStringMapping.put("j_appex_visitorwidget-visitorwidget_sign_in_clicked", "2081941321977-2081941321973");
        eventIdStringMapping.put("j_appex_visitorwidget-visitorwidget_source_clicked", "2081941321979-2081941321973");
        eventIdStringMapping.put("j_appex_visitorwidget-widget_open", "2081941321981-2081941321973");
        // All audiocall entries share group id 2081941321945.
        eventIdStringMapping.put("audiocall-incoming_call", "2081941321955-2081941321945");
        eventIdStringMapping.put("audiocall-reconnect", "2081941321957-2081941321945");
        eventIdStringMapping.put("audiocall-call_failure", "2081941321949-2081941321945");
        eventIdStringMapping.put("audiocall-reconnection_failure", "2081941321959-2081941321945");
        eventIdStringMapping.put("audiocall-call_initiated", "2081941321951-2081941321945");
        eventIdStringMapping.put("audiocall-successfully_connected", "2081941321961-2081941321945");
        eventIdStringMapping.put("audiocall-call_rejected", "2081941321953-2081941321945");
        eventIdStringMapping.put("audiocall-call_accepted", "2081941321947-2081941321945");
        // All j_userlifecycle entries share group id 2082163401153. "ja_login" here and "login"
        // under j_default differ in both name and group, so they resolve to unrelated ids.
        eventIdStringMapping.put("j_userlifecycle-ja_logout", "2082163401157-2082163401153");
        eventIdStringMapping.put("j_userlifecycle-ja_login", "2082163401155-2082163401153");
        eventIdStringMapping.put("j_userlifecycle-ja_signup", "2082163401159-2082163401153");
        // All gdpr entries share group id 2081941321963.
        eventIdStringMapping.put("gdpr-invalid_password_logout", "2081941321967-2081941321963");
        eventIdStringMapping.put("gdpr-copy_text", "2081941321965-2081941321963");
        eventIdStringMapping.put("gdpr-passcode_setup", "2081941321969-2081941321963");
        eventIdStringMapping.put("gdpr-spotlight_search", "2081941321971-2081941321963");

        // This call comes after every put. Moving it above them would have it run against the map
        // that clear has just emptied.
        setUpMapping();
    }
}
