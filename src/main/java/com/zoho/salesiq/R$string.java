/*
 * Declares a holder of named int constants, each a fixed hexadecimal value sharing the upper half
 * 0x7f15, so other code can refer to a value by field name instead of writing the number itself.
 * The class has no methods, no mutable state and no required call order. Every member is public
 * static final and is set once by a constant initializer. Because each initializer is a constant
 * expression of primitive type, Java compilers copy the value into any class that reads it, so a
 * value changed here reaches those callers only after they are recompiled as well.
 */
package com.zoho.salesiq;

/**
 * Declared final so it cannot be subclassed. It declares no constructor, so Java supplies a public
 * no-argument one, but no code needs an instance because every field is static and is read through
 * the class name.
 */
public final class R$string {
    /**
     * Every value in this class starts with the same upper sixteen bits, 0x7f15, so entries differ
     * only in their low bits. Here the low part is zero, which gives 32533 × 65536 = 2132082688 in
     * decimal. Each value stays below 0x80000000, so all of them are positive as Java ints.
     */
    public static final int Encrypted_shared_preference =
            0x7f150000;
    /**
     * Since these fields are compile-time constants, callers may use them as case labels in a
     * switch. Two labels in one switch must not share a value, so keep values distinct when adding
     * or editing entries.
     */
    public static final int abc_action_bar_home_description =
            0x7f150001;
    public static final int abc_action_bar_up_description =
            0x7f150002;
    public static final int abc_action_menu_overflow_description =
            0x7f150003;
    public static final int abc_action_mode_done =
            0x7f150004;
    public static final int abc_activity_chooser_view_see_all =
            0x7f150005;
    public static final int abc_activitychooserview_choose_application =
            0x7f150006;
    public static final int abc_capital_off =
            0x7f150007;
    public static final int abc_capital_on =
            0x7f150008;
    public static final int abc_menu_alt_shortcut_label =
            0x7f150009;
    public static final int abc_menu_ctrl_shortcut_label =
            0x7f15000a;
    public static final int abc_menu_delete_shortcut_label =
            0x7f15000b;
    public static final int abc_menu_enter_shortcut_label =
            0x7f15000c;
    public static final int abc_menu_function_shortcut_label =
            0x7f15000d;
    public static final int abc_menu_meta_shortcut_label =
            0x7f15000e;
    public static final int abc_menu_shift_shortcut_label =
            0x7f15000f;
    public static final int abc_menu_space_shortcut_label =
            0x7f150010;
    public static final int abc_menu_sym_shortcut_label =
            0x7f150011;
    public static final int abc_prepend_shortcut_label =
            0x7f150012;
    public static final int abc_search_hint =
            0x7f150013;
    public static final int abc_searchview_description_clear =
            0x7f150014;
    public static final int abc_searchview_description_query =
            0x7f150015;
    public static final int abc_searchview_description_search =
            0x7f150016;
    public static final int abc_searchview_description_submit =
            0x7f150017;
    public static final int abc_searchview_description_voice =
            0x7f150018;
    public static final int abc_shareactionprovider_share_with =
            0x7f150019;
    public static final int abc_shareactionprovider_share_with_application =
            0x7f15001a;
    public static final int abc_toolbar_collapse_description =
            0x7f15001b;
    public static final int about_reviews_icon_content_description =
            0x7f15001c;
    public static final int about_these_results_body =
            0x7f15001d;
    public static final int about_these_results_title =
            0x7f15001e;
    public static final int aboutus_content =
            0x7f15001f;
    public static final int aboutus_copyright =
            0x7f150020;
    public static final int aboutus_version =
            0x7f150021;
    public static final int access_denied =
            0x7f150022;
    public static final int access_denied_description =
            0x7f150023;
    public static final int action_download =
            0x7f150024;
    public static final int action_gallery =
            0x7f150025;
    /**
     * Declaration order follows the names, not the values. action_share holds 0x7f150027, while
     * action_take_photo, declared just after it, holds 0x7f150026. Code must not assume that
     * values rise with position in the file. In decimal, 0x7f150027 is 2132082688 + 39 =
     * 2132082727.
     */
    public static final int action_share =
            0x7f150027;
    public static final int action_take_photo =
            0x7f150026;
    public static final int add_documents =
            0x7f150028;
    public static final int agentchat_empty =
            0x7f150029;
    public static final int agentchat_nousers =
            0x7f15002a;
    public static final int agentchat_users =
            0x7f15002b;
    public static final int agentchat_users_single =
            0x7f15002c;
    public static final int agentchat_usersonline =
            0x7f15002d;
    public static final int agentchat_usersonline_single =
            0x7f15002e;
    public static final int agents =
            0x7f15002f;
    public static final int alert_button_not_now =
            0x7f150030;
    public static final int alert_button_settings =
            0x7f150031;
    public static final int all_chats =
            0x7f150032;
    /**
     * The same reversal appears here: this entry holds 0x7f150034, and the one declared next holds
     * the lower 0x7f150033.
     */
    public static final int android_account_chooser_title =
            0x7f150034;
    /**
     * The mixed-case name is kept exactly as written. Java field names are case sensitive, so
     * every reference must match this spelling letter for letter.
     */
    public static final int android_credentials_TYPE_PASSWORD_CREDENTIAL =
            0x7f150033;
    public static final int android_privacy_policy_description =
            0x7f150035;
    public static final int android_remove_account =
            0x7f150036;
    public static final int android_remove_confirm_message =
            0x7f150037;
    public static final int android_sign_in_new_account =
            0x7f150038;
    public static final int android_so_privacy_agree =
            0x7f150039;
    public static final int android_sso_bio_metric_dialog_description =
            0x7f15003a;
    public static final int android_sso_bio_metric_dialog_title =
            0x7f15003b;
    public static final int android_sso_close_account_description =
            0x7f15003c;
    public static final int android_sso_close_account_title =
            0x7f15003d;
    public static final int android_sso_login_restricted =
            0x7f15003e;
    public static final int android_sso_privacy_accept =
            0x7f15003f;
    public static final int android_sso_privacy_accept_privacy_policy =
            0x7f150040;
    public static final int android_sso_privacy_policy =
            0x7f150041;
    public static final int android_sso_privacy_reject =
            0x7f150042;
    public static final int android_sso_rooted_device_desc =
            0x7f150043;
    public static final int android_sso_rooted_device_restrict_login_desc =
            0x7f150044;
    public static final int android_sso_security_alert =
            0x7f150045;
    public static final int androidx_credentials_TYPE_PUBLIC_KEY_CREDENTIAL =
            0x7f150046;
    public static final int androidx_startup =
            0x7f150047;
    public static final int app_logs_txt_file_name =
            0x7f150048;
    /**
     * The value is 0x7f150049, so its low part is 0x49 = 73, and in decimal it is 2132082688 + 73
     * = 2132082761.
     */
    public static final int app_name =
            0x7f150049;
    public static final int appbar_scrolling_view_behavior =
            0x7f15004a;
    public static final int appearance_appfont =
            0x7f15004b;
    public static final int appearance_bottomsheet_description =
            0x7f15004c;
    public static final int appearance_bottomsheet_heading =
            0x7f15004d;
    public static final int appearance_bottomsheet_option1 =
            0x7f15004e;
    public static final int appearance_bottomsheet_option2 =
            0x7f15004f;
    public static final int appearance_colors =
            0x7f150050;
    public static final int appearance_dark =
            0x7f150051;
    public static final int appearance_devicefont =
            0x7f150052;
    public static final int appearance_font =
            0x7f150053;
    public static final int appearance_light =
            0x7f150054;
    public static final int appearance_modes =
            0x7f150055;
    public static final int appearance_sync_systemOS =
            0x7f150056;
    public static final int appearance_sync_systemOS_description =
            0x7f150057;
    public static final int applink_loading =
            0x7f150058;
    public static final int applink_noperm =
            0x7f150059;
    public static final int applink_notfound =
            0x7f15005a;
    public static final int applink_switch =
            0x7f15005b;
    public static final int applink_switch_accept =
            0x7f15005c;
    /**
     * The entries whose names start with apptics_ run from here through
     * apptics_user_permission_title, and their values rise by one per entry, from 0x7f15005d to
     * 0x7f150093.
     */
    public static final int apptics_anonymous_alert =
            0x7f15005d;
    public static final int apptics_attachment_limit_exceeded =
            0x7f15005e;
    public static final int apptics_attachments =
            0x7f15005f;
    public static final int apptics_choose_account_name =
            0x7f150060;
    public static final int apptics_crash_consent_desc =
            0x7f150061;
    public static final int apptics_crash_consent_opt1 =
            0x7f150062;
    public static final int apptics_crash_consent_opt2 =
            0x7f150063;
    public static final int apptics_crash_consent_opt3 =
            0x7f150064;
    public static final int apptics_crash_consent_title =
            0x7f150065;
    public static final int apptics_dialog_no =
            0x7f150066;
    public static final int apptics_dialog_yes =
            0x7f150067;
    public static final int apptics_feedback_accessory_title_diagnosticinfo =
            0x7f150068;
    public static final int apptics_feedback_accessory_title_systemlogs =
            0x7f150069;
    public static final int apptics_feedback_failure =
            0x7f15006a;
    public static final int apptics_feedback_label_title_anonymous =
            0x7f15006b;
    public static final int apptics_feedback_navbar_title_diagnosticinfo =
            0x7f15006c;
    public static final int apptics_feedback_navbar_title_feedback =
            0x7f15006d;
    public static final int apptics_feedback_navbar_title_reportbug =
            0x7f15006e;
    public static final int apptics_feedback_navbar_title_systemlogs =
            0x7f15006f;
    public static final int apptics_feedback_progress =
            0x7f150070;
    public static final int apptics_feedback_retry =
            0x7f150071;
    public static final int apptics_feedback_success =
            0x7f150072;
    public static final int apptics_feedback_textview_placeholder =
            0x7f150073;
    public static final int apptics_image_processing_progress =
            0x7f150074;
    public static final int apptics_invalid_file =
            0x7f150075;
    public static final int apptics_invalid_file_format =
            0x7f150076;
    public static final int apptics_max_file_size =
            0x7f150077;
    public static final int apptics_network_error =
            0x7f150078;
    public static final int apptics_no_txt_warning =
            0x7f150079;
    public static final int apptics_no_txt_warning_action =
            0x7f15007a;
    public static final int apptics_privacy_onboarding_button_title_reviewprivacy =
            0x7f15007b;
    public static final int apptics_privacy_onboarding_description =
            0x7f15007c;
    public static final int apptics_privacy_onboarding_label =
            0x7f15007d;
    public static final int apptics_rate_us_desc =
            0x7f15007e;
    public static final int apptics_rate_us_do_rate =
            0x7f15007f;
    public static final int apptics_rate_us_feedback =
            0x7f150080;
    public static final int apptics_rate_us_later =
            0x7f150081;
    public static final int apptics_rate_us_title =
            0x7f150082;
    public static final int apptics_settings_crash_desc =
            0x7f150083;
    public static final int apptics_settings_crash_title =
            0x7f150084;
    public static final int apptics_settings_email_desc =
            0x7f150085;
    public static final int apptics_settings_email_title =
            0x7f150086;
    public static final int apptics_settings_logs_desc =
            0x7f150087;
    public static final int apptics_settings_logs_title =
            0x7f150088;
    public static final int apptics_settings_stats_desc =
            0x7f150089;
    public static final int apptics_settings_stats_title =
            0x7f15008a;
    public static final int apptics_shake_alert_dont_show_again =
            0x7f15008b;
    public static final int apptics_shake_alert_title =
            0x7f15008c;
    public static final int apptics_something_went_wrong =
            0x7f15008d;
    public static final int apptics_thank_you =
            0x7f15008e;
    public static final int apptics_user_permission_desc =
            0x7f15008f;
    public static final int apptics_user_permission_opt1 =
            0x7f150090;
    public static final int apptics_user_permission_opt2 =
            0x7f150091;
    public static final int apptics_user_permission_opt3 =
            0x7f150092;
    public static final int apptics_user_permission_title =
            0x7f150093;
    public static final int apr =
            0x7f150094;
    public static final int article =
            0x7f150095;
    public static final int article_error_message =
            0x7f150096;
    public static final int articles =
            0x7f150097;
    /**
     * Among the articles entries, values come from two interleaved runs. articles_and_faqs and the
     * entries next to it use 0x7f1500a4 to 0x7f1500a9, while articles_browse and most of the
     * others use 0x7f150098 to 0x7f1500a3. A search by value therefore cannot rely on name order.
     */
    public static final int articles_and_faqs =
            0x7f1500a4;
    public static final int articles_and_faqs_empty_search_state =
            0x7f1500a5;
    public static final int articles_and_faqs_feature_discovery_discription =
            0x7f1500a6;
    public static final int articles_browse =
            0x7f150098;
    public static final int articles_counts_many =
            0x7f150099;
    public static final int articles_counts_one =
            0x7f15009a;
    public static final int articles_empty_state_descrption =
            0x7f1500a7;
    public static final int articles_empty_state_title =
            0x7f1500a8;
    public static final int articles_emptystate =
            0x7f15009b;
    public static final int articles_feedback_thanks =
            0x7f15009c;
    public static final int articles_pursuechat =
            0x7f15009d;
    public static final int articles_recent_search =
            0x7f15009e;
    public static final int articles_recent_viewed =
            0x7f15009f;
    public static final int articles_search_text =
            0x7f1500a0;
    public static final int articles_startchat =
            0x7f1500a1;
    public static final int articles_updated_time =
            0x7f1500a9;
    public static final int articles_views_many =
            0x7f1500a2;
    public static final int articles_views_one =
            0x7f1500a3;
    public static final int assign_message =
            0x7f1500aa;
    public static final int attachmenta_preview_title =
            0x7f1500ab;
    public static final int audio_call_recording =
            0x7f1500ac;
    public static final int audio_call_recording_play_error =
            0x7f1500ad;
    public static final int aug =
            0x7f1500ae;
    public static final int autocomplete_error_loading_results_message =
            0x7f1500af;
    public static final int autocomplete_no_matching_results_for_query =
            0x7f1500b0;
    public static final int autocomplete_search_hint =
            0x7f1500b1;
    public static final int autofill =
            0x7f1500b2;
    public static final int av_call_back =
            0x7f1500b3;
    public static final int av_chat =
            0x7f1500b4;
    public static final int av_common_cancel =
            0x7f1500b5;
    public static final int av_common_ok =
            0x7f1500b6;
    public static final int batt_desc =
            0x7f1500b7;
    public static final int batt_negative =
            0x7f1500b8;
    public static final int batt_neutral =
            0x7f1500b9;
    public static final int batt_positive =
            0x7f1500ba;
    public static final int biometricprompt_description =
            0x7f1500bb;
    public static final int biometricprompt_dismiss =
            0x7f1500bc;
    public static final int biometricprompt_title =
            0x7f1500bd;
    public static final int bottom_sheet_behavior =
            0x7f1500be;
    public static final int bottomsheet_action_collapse =
            0x7f1500bf;
    public static final int bottomsheet_action_expand =
            0x7f1500c0;
    public static final int bottomsheet_action_expand_halfway =
            0x7f1500c1;
    public static final int bottomsheet_cancel =
            0x7f1500c2;
    public static final int bottomsheet_datetime =
            0x7f1500c3;
    public static final int bottomsheet_drag_handle_clicked =
            0x7f1500c4;
    public static final int bottomsheet_drag_handle_content_description =
            0x7f1500c5;
    public static final int bottomsheet_save =
            0x7f1500c6;
    public static final int bottomsheet_timezone =
            0x7f1500c7;
    /**
     * The value is 0x7f1500c8, exactly 200 above the first value in the class (0xc8 = 200).
     */
    public static final int c_id =
            0x7f1500c8;
    public static final int call_action =
            0x7f1500c9;
    public static final int call_action_callback =
            0x7f1500ca;
    public static final int call_action_message =
            0x7f1500cb;
    public static final int call_alert_anothercall =
            0x7f1500cc;
    /**
     * The call_ entries mix two value runs. Names such as this one use 0x7f1500e1 upward, while
     * entries like call_alert_anothercall use 0x7f1500cc upward. In this one alphabetical sequence
     * the values jump back and forth, for example 0xcc, then 0xe1, then 0xcd.
     */
    public static final int call_alert_block_ip =
            0x7f1500e1;
    public static final int call_alert_browser_notsupport =
            0x7f1500cd;
    public static final int call_alert_browser_version_notsupport =
            0x7f1500ce;
    public static final int call_alert_end_session =
            0x7f1500e2;
    public static final int call_alert_invitechat =
            0x7f1500cf;
    public static final int call_alert_logout =
            0x7f1500e3;
    public static final int call_alert_notsecure =
            0x7f1500d0;
    public static final int call_alert_portal_switch =
            0x7f1500e4;
    public static final int call_alert_transferchat =
            0x7f1500d1;
    public static final int call_conversation_invite_message =
            0x7f1500e5;
    public static final int call_info_msg_transfer_accept_you =
            0x7f1500e6;
    public static final int call_infomsg_transfer =
            0x7f1500d2;
    public static final int call_infomsg_transfer_for_you =
            0x7f1500e7;
    public static final int call_not_connected =
            0x7f1500e8;
    public static final int call_notification_answer =
            0x7f1500d3;
    public static final int call_notification_answer_action =
            0x7f1500e9;
    public static final int call_notification_answer_video_action =
            0x7f1500ea;
    public static final int call_notification_decline_action =
            0x7f1500eb;
    public static final int call_notification_end =
            0x7f1500d4;
    public static final int call_notification_hang_up_action =
            0x7f1500ec;
    public static final int call_notification_incoming_text =
            0x7f1500ed;
    public static final int call_notification_loudspeaker_off =
            0x7f1500d5;
    public static final int call_notification_loudspeaker_on =
            0x7f1500d6;
    public static final int call_notification_ongoing_text =
            0x7f1500ee;
    public static final int call_notification_reject =
            0x7f1500d7;
    public static final int call_notification_screening_text =
            0x7f1500ef;
    public static final int call_state_calling =
            0x7f1500f0;
    public static final int call_state_connected =
            0x7f1500f1;
    public static final int call_state_connecting =
            0x7f1500f2;
    public static final int call_state_failed =
            0x7f1500f3;
    public static final int call_state_incoming =
            0x7f1500f4;
    public static final int call_state_no_response =
            0x7f1500f5;
    public static final int call_state_on_hold =
            0x7f1500f6;
    public static final int call_state_queue =
            0x7f1500f7;
    public static final int call_state_reconnecting =
            0x7f1500f8;
    public static final int call_state_ringing =
            0x7f1500f9;
    public static final int call_state_user_busy =
            0x7f1500fa;
    public static final int call_status_busy =
            0x7f1500d8;
    public static final int call_status_calling =
            0x7f1500d9;
    public static final int call_status_connecting =
            0x7f1500da;
    public static final int call_status_incoming =
            0x7f1500db;
    /**
     * The value is 0x7f1500fb, from the higher call_ run, so it sits above call_status_busy
     * (0x7f1500d8) even though it is declared later within the same prefix.
     */
    public static final int call_status_incoming_rtcp =
            0x7f1500fb;
    public static final int call_status_missed_rtcp =
            0x7f1500fc;
    public static final int call_status_noresponse =
            0x7f1500dc;
    public static final int call_status_ongoing =
            0x7f1500dd;
    public static final int call_status_ongoing_call_rtcp =
            0x7f1500fd;
    public static final int call_status_outgoing =
            0x7f1500de;
    public static final int call_status_pickupcall =
            0x7f1500fe;
    public static final int call_status_reconnecting =
            0x7f1500df;
    public static final int call_status_ringing =
            0x7f1500e0;
    public static final int call_status_waition_timer =
            0x7f1500ff;
    public static final int can_not_play_audio =
            0x7f150100;
    public static final int canned_allmsgs =
            0x7f150101;
    public static final int canned_categories =
            0x7f150102;
    public static final int canned_empty =
            0x7f150103;
    public static final int canned_empty_description =
            0x7f150104;
    public static final int caption_title =
            0x7f150105;
    public static final int ccs_combo_1_ev_connector_type =
            0x7f150106;
    public static final int ccs_combo_2_ev_connector_type =
            0x7f150107;
    public static final int chademo_ev_connector_type =
            0x7f150108;
    public static final int character_counter_content_description =
            0x7f150109;
    public static final int character_counter_overflowed_content_description =
            0x7f15010a;
    public static final int character_counter_pattern =
            0x7f15010b;
    public static final int chat =
            0x7f15010c;
    public static final int chat_action_slide_to_pick =
            0x7f15010d;
    /**
     * Declared directly after chat_action_slide_to_pick (0x7f15010d), this entry holds 0x7f150196.
     * The gap between the two is 0x89 = 137, so neighbouring names can be far apart in value.
     */
    public static final int chat_action_slide_to_pick_call =
            0x7f150196;
    public static final int chat_actions =
            0x7f150197;
    public static final int chat_agent_startedby =
            0x7f15010e;
    public static final int chat_attachment_notopen =
            0x7f15010f;
    public static final int chat_bottakeover_failed =
            0x7f150110;
    public static final int chat_bottakeover_failed_general_error =
            0x7f150111;
    public static final int chat_composer_hint =
            0x7f150112;
    public static final int chat_composer_hint_message =
            0x7f150198;
    public static final int chat_conversation_end =
            0x7f150113;
    public static final int chat_conversation_loading =
            0x7f150114;
    public static final int chat_day_friday =
            0x7f150115;
    public static final int chat_day_monday =
            0x7f150116;
    public static final int chat_day_saturday =
            0x7f150117;
    public static final int chat_day_sunday =
            0x7f150118;
    public static final int chat_day_thursday =
            0x7f150119;
    public static final int chat_day_today =
            0x7f15011a;
    public static final int chat_day_tuesday =
            0x7f15011b;
    public static final int chat_day_wednesday =
            0x7f15011c;
    public static final int chat_day_yesterday =
            0x7f15011d;
    public static final int chat_delete_message_prompt_description =
            0x7f150199;
    public static final int chat_delete_message_prompt_title =
            0x7f15019a;
    public static final int chat_dialog_blockip =
            0x7f15011e;
    public static final int chat_dialog_blockip_block =
            0x7f15011f;
    public static final int chat_dialog_closemissed =
            0x7f150120;
    public static final int chat_dialog_closemissed_title =
            0x7f150121;
    public static final int chat_dialog_translation =
            0x7f150122;
    public static final int chat_dialog_transtionalert =
            0x7f150123;
    public static final int chat_donotroute_description =
            0x7f150124;
    public static final int chat_edit_reply_notify =
            0x7f15019b;
    public static final int chat_hint =
            0x7f150125;
    public static final int chat_image_preview_title =
            0x7f150126;
    /**
     * As throughout the chat_ block, values come from a lower run from 0x7f15010c and a higher run
     * from 0x7f150196. This entry is in the higher run at 0x7f15019c, while the next-but-one,
     * chat_infomsg_accept_forward, drops back to 0x7f150127.
     */
    public static final int chat_info_msg_transfer_accept =
            0x7f15019c;
    public static final int chat_info_msg_transfer_accept_you =
            0x7f15019d;
    public static final int chat_infomsg_accept_forward =
            0x7f150127;
    public static final int chat_infomsg_accept_transfer_you =
            0x7f15019e;
    public static final int chat_infomsg_accepttransfer =
            0x7f150128;
    public static final int chat_infomsg_add_sup_rep_by_you =
            0x7f15019f;
    public static final int chat_infomsg_addsuprep =
            0x7f150129;
    public static final int chat_infomsg_admin_join =
            0x7f15012a;
    public static final int chat_infomsg_blockip =
            0x7f15012b;
    public static final int chat_infomsg_bot_takeover =
            0x7f15012c;
    public static final int chat_infomsg_bot_takeover_alert =
            0x7f15012d;
    public static final int chat_infomsg_bot_takeover_alert_negative =
            0x7f15012e;
    public static final int chat_infomsg_bot_takeover_alert_positive =
            0x7f15012f;
    public static final int chat_infomsg_bot_takeover_you =
            0x7f150130;
    public static final int chat_infomsg_call_callagain =
            0x7f150131;
    public static final int chat_infomsg_call_converted =
            0x7f1501a0;
    public static final int chat_infomsg_call_endcall =
            0x7f150132;
    public static final int chat_infomsg_call_missed =
            0x7f150133;
    public static final int chat_infomsg_call_reject =
            0x7f150134;
    public static final int chat_infomsg_call_reject_peer =
            0x7f150135;
    public static final int chat_infomsg_call_terminated =
            0x7f150136;
    public static final int chat_infomsg_close_support =
            0x7f150137;
    public static final int chat_infomsg_declinetransfer =
            0x7f150138;
    public static final int chat_infomsg_declinetransfer_for_you =
            0x7f1501a1;
    public static final int chat_infomsg_endsession =
            0x7f150139;
    public static final int chat_infomsg_endsession_timer =
            0x7f15013a;
    public static final int chat_infomsg_endsession_timer_test =
            0x7f15013b;
    public static final int chat_infomsg_endsupport =
            0x7f15013c;
    public static final int chat_infomsg_forward_support =
            0x7f15013d;
    public static final int chat_infomsg_not_accepting_transfer =
            0x7f1501a2;
    public static final int chat_infomsg_not_accepting_transfer_for_you =
            0x7f1501a3;
    public static final int chat_infomsg_pathchange =
            0x7f15013e;
    public static final int chat_infomsg_reopened =
            0x7f15013f;
    public static final int chat_infomsg_reopened_you =
            0x7f150140;
    public static final int chat_infomsg_transfer =
            0x7f150141;
    public static final int chat_infomsg_transfer_for_you =
            0x7f1501a4;
    public static final int chat_infomsg_transfer_timeout =
            0x7f1501a5;
    public static final int chat_infomsg_useradded =
            0x7f150142;
    public static final int chat_infomsg_userdeleted =
            0x7f150143;
    public static final int chat_infomsg_visitor_left =
            0x7f150144;
    public static final int chat_infomsg_visitorchange =
            0x7f150145;
    public static final int chat_infomsg_visitorchange_vis =
            0x7f150146;
    public static final int chat_infomsg_visitorclearedphonenochange =
            0x7f150147;
    public static final int chat_infomsg_visitoremailchange =
            0x7f150148;
    public static final int chat_infomsg_visitoremailchange_vis =
            0x7f150149;
    public static final int chat_infomsg_visitornamechange =
            0x7f15014a;
    public static final int chat_infomsg_visitornamechange_vis =
            0x7f15014b;
    public static final int chat_infomsg_visitorphonechange =
            0x7f15014c;
    public static final int chat_infomsg_visitorupdateemailchange =
            0x7f15014d;
    public static final int chat_infomsg_visitorupdatephonechange =
            0x7f15014e;
    /**
     * The entries from here to chat_message_info_user_removed continue the higher run without
     * gaps, 0x7f1501a6 through 0x7f1501ab.
     */
    public static final int chat_message_deleted =
            0x7f1501a6;
    public static final int chat_message_deleted_at =
            0x7f1501a7;
    public static final int chat_message_edited_at =
            0x7f1501a8;
    public static final int chat_message_info =
            0x7f1501a9;
    public static final int chat_message_info_user_left =
            0x7f1501aa;
    public static final int chat_message_info_user_removed =
            0x7f1501ab;
    /**
     * The last declared field is not the largest value. It holds 0x7f15014f, while
     * chat_message_info_user_removed, two entries earlier, holds 0x7f1501ab, which is 0x5c = 92
     * higher. Any code that needs the maximum must compare values rather than take the final
     * entry.
     */
    public static final int chat_message_upload_error =
            0x7f15014f;
}
