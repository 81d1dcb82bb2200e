/*
 * Maps symbolic string resource names to the integer ids the Android resource system uses, so
 * calling code can pass a field such as app_name to Context.getString or Resources.getString
 * instead of a bare number. Every member is a public static final int holding a compile-time
 * constant; there are no methods and no mutable state. The values rise strictly in the same order
 * as the field names, so no two fields share an id. The numbers are consecutive only within
 * certain runs, which the comments below mark.
 */
package com.zoho.rtcp_player;

/**
 * Declared final, so it cannot be subclassed. It declares no constructor, so Java supplies a
 * public no-argument one, but every field is static and callers read ids as R$string.app_name
 * without creating an instance. Each field is a constant variable, so javac copies its value into
 * every class that reads it. If a value here changes, each such class must be recompiled, or it
 * keeps the old number and fetches the wrong string or gets Resources.NotFoundException.
 */
public final class R$string {
    /**
     * The abc_ fields starting here form one unbroken run of 27 ids, from 2132082689 up to
     * 2132082715, each exactly one above the field before it (2132082715 minus 2132082689 is 26,
     * matching 27 entries). Callers should still name each field rather than derive an id by
     * adding an offset to abc_action_bar_home_description, because the run stops abruptly at the
     * next name group.
     */
    public static final int abc_action_bar_home_description = 2132082689;
    public static final int abc_action_bar_up_description = 2132082690;
    public static final int abc_action_menu_overflow_description = 2132082691;
    public static final int abc_action_mode_done = 2132082692;
    public static final int abc_activity_chooser_view_see_all = 2132082693;
    public static final int abc_activitychooserview_choose_application = 2132082694;
    public static final int abc_capital_off = 2132082695;
    public static final int abc_capital_on = 2132082696;
    public static final int abc_menu_alt_shortcut_label = 2132082697;
    public static final int abc_menu_ctrl_shortcut_label = 2132082698;
    public static final int abc_menu_delete_shortcut_label = 2132082699;
    public static final int abc_menu_enter_shortcut_label = 2132082700;
    public static final int abc_menu_function_shortcut_label = 2132082701;
    public static final int abc_menu_meta_shortcut_label = 2132082702;
    public static final int abc_menu_shift_shortcut_label = 2132082703;
    public static final int abc_menu_space_shortcut_label = 2132082704;
    public static final int abc_menu_sym_shortcut_label = 2132082705;
    public static final int abc_prepend_shortcut_label = 2132082706;
    public static final int abc_search_hint = 2132082707;
    public static final int abc_searchview_description_clear = 2132082708;
    public static final int abc_searchview_description_query = 2132082709;
    public static final int abc_searchview_description_search = 2132082710;
    public static final int abc_searchview_description_submit = 2132082711;
    public static final int abc_searchview_description_voice = 2132082712;
    public static final int abc_shareactionprovider_share_with = 2132082713;
    public static final int abc_shareactionprovider_share_with_application = 2132082714;
    public static final int abc_toolbar_collapse_description = 2132082715;
    /**
     * The step from abc_toolbar_collapse_description at 2132082715 to this field at 2132082759 is
     * 44, not 1. Ids cannot be assumed consecutive across name groups, so a lookup table or range
     * check built on these values has to list each id it accepts.
     */
    public static final int androidx_startup = 2132082759;
    /**
     * The id is fixed, but the text that getString returns for it depends on the current
     * configuration, such as the locale. The same field can therefore yield different strings on
     * different devices or after a configuration change, and callers should not cache the text
     * across such changes.
     */
    public static final int app_name = 2132082761;
    public static final int appbar_scrolling_view_behavior = 2132082762;
    /**
     * bottom_sheet_behavior sorts ahead of the bottomsheet_ names because an underscore (character
     * 95) compares below the letter s (115). Its value, 2132082878, is likewise exactly one below
     * bottomsheet_action_collapse, matching the rule that values follow name order throughout this
     * class.
     */
    public static final int bottom_sheet_behavior = 2132082878;
    public static final int bottomsheet_action_collapse = 2132082879;
    public static final int bottomsheet_action_expand = 2132082880;
    public static final int bottomsheet_action_expand_halfway = 2132082881;
    /**
     * bottomsheet_action_expand_halfway is 2132082881 and this field is 2132082884, a step of 3.
     * So even fields that share a prefix are not guaranteed to be one apart.
     */
    public static final int bottomsheet_drag_handle_clicked = 2132082884;
    public static final int bottomsheet_drag_handle_content_description = 2132082885;
    /**
     * The seven call_notification_ ids run from 2132082921 to 2132082927 without a gap. Code that
     * picks among them, for example by call state, should choose the field by name in a switch or
     * a map rather than add a state index to the first id; otherwise reordering or adding names
     * would silently shift every result.
     */
    public static final int call_notification_answer_action = 2132082921;
    public static final int call_notification_answer_video_action = 2132082922;
    public static final int call_notification_decline_action = 2132082923;
    public static final int call_notification_hang_up_action = 2132082924;
    public static final int call_notification_incoming_text = 2132082925;
    public static final int call_notification_ongoing_text = 2132082926;
    public static final int call_notification_screening_text = 2132082927;
    /**
     * The three character_counter_ ids are consecutive, 2132082953 through 2132082955. Because
     * these are compile-time constants, they can serve directly as case labels in a Java switch,
     * and the strict ascending order guarantees that no two labels would collide.
     */
    public static final int character_counter_content_description = 2132082953;
    public static final int character_counter_overflowed_content_description = 2132082954;
    public static final int character_counter_pattern = 2132082955;
    public static final int clear_text_end_icon_content_description = 2132083173;
    public static final int close_drawer = 2132083185;
    public static final int close_sheet = 2132083186;
    public static final int crop_image_menu_crop = 2132083312;
    /**
     * Neighbours with the same name prefix can still be apart: default_error_message is 2132083314
     * and default_popup_window_title is 2132083316, a step of 2.
     */
    public static final int default_error_message = 2132083314;
    public static final int default_popup_window_title = 2132083316;
    public static final int dropdown_menu = 2132083330;
    public static final int error_a11y_label = 2132083370;
    public static final int error_icon_content_description = 2132083371;
    /**
     * From here through exo_track_unknown, the exo_ fields form one unbroken run of 54 ids,
     * 2132083374 to 2132083427 (a difference of 53). The shift from controls to download to track
     * names inside the exo_ prefix leaves no break in the numbers.
     */
    public static final int exo_controls_cc_disabled_description = 2132083374;
    public static final int exo_controls_cc_enabled_description = 2132083375;
    public static final int exo_controls_custom_playback_speed = 2132083376;
    public static final int exo_controls_fastforward_description = 2132083377;
    public static final int exo_controls_fullscreen_enter_description = 2132083378;
    public static final int exo_controls_fullscreen_exit_description = 2132083379;
    public static final int exo_controls_hide = 2132083380;
    public static final int exo_controls_next_description = 2132083381;
    public static final int exo_controls_overflow_hide_description = 2132083382;
    public static final int exo_controls_overflow_show_description = 2132083383;
    public static final int exo_controls_pause_description = 2132083384;
    public static final int exo_controls_play_description = 2132083385;
    public static final int exo_controls_playback_speed = 2132083386;
    public static final int exo_controls_playback_speed_normal = 2132083387;
    public static final int exo_controls_previous_description = 2132083388;
    public static final int exo_controls_repeat_all_description = 2132083389;
    public static final int exo_controls_repeat_off_description = 2132083390;
    public static final int exo_controls_repeat_one_description = 2132083391;
    public static final int exo_controls_rewind_description = 2132083392;
    public static final int exo_controls_seek_bar_description = 2132083393;
    public static final int exo_controls_settings_description = 2132083394;
    public static final int exo_controls_show = 2132083395;
    public static final int exo_controls_shuffle_off_description = 2132083396;
    public static final int exo_controls_shuffle_on_description = 2132083397;
    public static final int exo_controls_stop_description = 2132083398;
    public static final int exo_controls_time_placeholder = 2132083399;
    public static final int exo_controls_vr_description = 2132083400;
    /**
     * exo_download_completed at 2132083401 follows exo_controls_vr_description at 2132083400
     * directly, so the download labels continue the same counter rather than starting a fresh
     * numeric block. Code cannot tell a controls id from a download id by its range alone.
     */
    public static final int exo_download_completed = 2132083401;
    public static final int exo_download_description = 2132083402;
    public static final int exo_download_downloading = 2132083403;
    public static final int exo_download_failed = 2132083404;
    public static final int exo_download_notification_channel_name = 2132083405;
    public static final int exo_download_paused = 2132083406;
    public static final int exo_download_paused_for_network = 2132083407;
    public static final int exo_download_paused_for_wifi = 2132083408;
    public static final int exo_download_removing = 2132083409;
    public static final int exo_item_list = 2132083410;
    public static final int exo_track_bitrate = 2132083411;
    public static final int exo_track_mono = 2132083412;
    public static final int exo_track_resolution = 2132083413;
    public static final int exo_track_role_alternate = 2132083414;
    public static final int exo_track_role_closed_captions = 2132083415;
    public static final int exo_track_role_commentary = 2132083416;
    public static final int exo_track_role_supplementary = 2132083417;
    public static final int exo_track_selection_auto = 2132083418;
    public static final int exo_track_selection_none = 2132083419;
    public static final int exo_track_selection_title_audio = 2132083420;
    public static final int exo_track_selection_title_text = 2132083421;
    public static final int exo_track_selection_title_video = 2132083422;
    public static final int exo_track_stereo = 2132083423;
    public static final int exo_track_surround = 2132083424;
    public static final int exo_track_surround_5_point_1 = 2132083425;
    public static final int exo_track_surround_7_point_1 = 2132083426;
    public static final int exo_track_unknown = 2132083427;
    /**
     * exposed_dropdown_menu_content_description is 2132083429, two above exo_track_unknown at
     * 2132083427. This ends the contiguous exo_ run just before it.
     */
    public static final int exposed_dropdown_menu_content_description = 2132083429;
    public static final int fab_transformation_scrim_behavior = 2132083430;
    public static final int fab_transformation_sheet_behavior = 2132083431;
    public static final int hide_bottom_view_on_scroll_behavior = 2132083545;
    /**
     * Despite the ic_ prefix, these are fields of R$string and hold string resource ids like every
     * other member. An int carries no resource type that javac checks, so the compiler will not
     * stop one of these from being passed to an API that expects a different kind of resource id.
     */
    public static final int ic_flip_24 = 2132083553;
    public static final int ic_flip_24_horizontally = 2132083554;
    public static final int ic_flip_24_vertically = 2132083555;
    public static final int ic_rotate_left_24 = 2132083556;
    public static final int ic_rotate_right_24 = 2132083557;
    public static final int icon_content_description = 2132083558;
    public static final int in_progress = 2132083562;
    public static final int indeterminate = 2132083563;
    public static final int item_view_role_description = 2132083574;
    /**
     * The m3_ fields start a run that carries on into the m3c_ names without a break: 2132083832
     * through 2132083904, 73 ids in all (a difference of 72). The two prefixes sit next to each
     * other in value only because they sit next to each other in name order.
     */
    public static final int m3_exceed_max_badge_text_suffix = 2132083832;
    public static final int m3_ref_typeface_brand_medium = 2132083833;
    public static final int m3_ref_typeface_brand_regular = 2132083834;
    public static final int m3_ref_typeface_plain_medium = 2132083835;
    public static final int m3_ref_typeface_plain_regular = 2132083836;
    public static final int m3_sys_motion_easing_emphasized = 2132083837;
    public static final int m3_sys_motion_easing_emphasized_accelerate = 2132083838;
    public static final int m3_sys_motion_easing_emphasized_decelerate = 2132083839;
    public static final int m3_sys_motion_easing_emphasized_path_data = 2132083840;
    public static final int m3_sys_motion_easing_legacy = 2132083841;
    public static final int m3_sys_motion_easing_legacy_accelerate = 2132083842;
    public static final int m3_sys_motion_easing_legacy_decelerate = 2132083843;
    public static final int m3_sys_motion_easing_linear = 2132083844;
    public static final int m3_sys_motion_easing_standard = 2132083845;
    public static final int m3_sys_motion_easing_standard_accelerate = 2132083846;
    public static final int m3_sys_motion_easing_standard_decelerate = 2132083847;
    /**
     * m3c_bottom_sheet_collapse_description at 2132083848 is exactly one above
     * m3_sys_motion_easing_standard_decelerate at 2132083847. This shows that the change of prefix
     * from m3_ to m3c_ does not open a gap.
     */
    public static final int m3c_bottom_sheet_collapse_description = 2132083848;
    public static final int m3c_bottom_sheet_dismiss_description = 2132083849;
    public static final int m3c_bottom_sheet_drag_handle_description = 2132083850;
    public static final int m3c_bottom_sheet_expand_description = 2132083851;
    public static final int m3c_bottom_sheet_pane_title = 2132083852;
    public static final int m3c_date_input_headline = 2132083853;
    public static final int m3c_date_input_headline_description = 2132083854;
    public static final int m3c_date_input_invalid_for_pattern = 2132083855;
    public static final int m3c_date_input_invalid_not_allowed = 2132083856;
    public static final int m3c_date_input_invalid_year_range = 2132083857;
    public static final int m3c_date_input_label = 2132083858;
    public static final int m3c_date_input_no_input_description = 2132083859;
    public static final int m3c_date_input_title = 2132083860;
    public static final int m3c_date_picker_headline = 2132083861;
    public static final int m3c_date_picker_headline_description = 2132083862;
    public static final int m3c_date_picker_navigate_to_year_description = 2132083863;
    public static final int m3c_date_picker_no_selection_description = 2132083864;
    public static final int m3c_date_picker_scroll_to_earlier_years = 2132083865;
    public static final int m3c_date_picker_scroll_to_later_years = 2132083866;
    public static final int m3c_date_picker_switch_to_calendar_mode = 2132083867;
    public static final int m3c_date_picker_switch_to_day_selection = 2132083868;
    public static final int m3c_date_picker_switch_to_input_mode = 2132083869;
    public static final int m3c_date_picker_switch_to_next_month = 2132083870;
    public static final int m3c_date_picker_switch_to_previous_month = 2132083871;
    public static final int m3c_date_picker_switch_to_year_selection = 2132083872;
    public static final int m3c_date_picker_title = 2132083873;
    public static final int m3c_date_picker_today_description = 2132083874;
    public static final int m3c_date_picker_year_picker_pane_title = 2132083875;
    public static final int m3c_date_range_input_invalid_range_input = 2132083876;
    public static final int m3c_date_range_input_title = 2132083877;
    public static final int m3c_date_range_picker_day_in_range = 2132083878;
    public static final int m3c_date_range_picker_end_headline = 2132083879;
    public static final int m3c_date_range_picker_scroll_to_next_month = 2132083880;
    public static final int m3c_date_range_picker_scroll_to_previous_month = 2132083881;
    public static final int m3c_date_range_picker_start_headline = 2132083882;
    public static final int m3c_date_range_picker_title = 2132083883;
    public static final int m3c_dialog = 2132083884;
    public static final int m3c_dropdown_menu_collapsed = 2132083885;
    public static final int m3c_dropdown_menu_expanded = 2132083886;
    public static final int m3c_dropdown_menu_toggle = 2132083887;
    public static final int m3c_search_bar_search = 2132083888;
    public static final int m3c_snackbar_dismiss = 2132083889;
    public static final int m3c_suggestions_available = 2132083890;
    /**
     * m3c_time_picker_am (2132083891) and m3c_time_picker_pm (2132083902) are eleven apart,
     * because the hour and minute names sort between them. Code that toggles a period label should
     * hold both fields explicitly instead of assuming they are adjacent.
     */
    public static final int m3c_time_picker_am = 2132083891;
    public static final int m3c_time_picker_hour = 2132083892;
    public static final int m3c_time_picker_hour_24h_suffix = 2132083893;
    public static final int m3c_time_picker_hour_selection = 2132083894;
    public static final int m3c_time_picker_hour_suffix = 2132083895;
    public static final int m3c_time_picker_hour_text_field = 2132083896;
    public static final int m3c_time_picker_minute = 2132083897;
    public static final int m3c_time_picker_minute_selection = 2132083898;
    public static final int m3c_time_picker_minute_suffix = 2132083899;
    public static final int m3c_time_picker_minute_text_field = 2132083900;
    public static final int m3c_time_picker_period_toggle_description = 2132083901;
    public static final int m3c_time_picker_pm = 2132083902;
    public static final int m3c_tooltip_long_press_label = 2132083903;
    public static final int m3c_tooltip_pane_description = 2132083904;
    /**
     * The material_ fields form a run of 22 consecutive ids, 2132083917 through 2132083938. The
     * run begins 13 above m3c_tooltip_pane_description at 2132083904, so it does not continue the
     * m3_/m3c_ sequence.
     */
    public static final int material_clock_display_divider = 2132083917;
    public static final int material_clock_toggle_content_description = 2132083918;
    public static final int material_hour_24h_suffix = 2132083919;
    public static final int material_hour_selection = 2132083920;
    public static final int material_hour_suffix = 2132083921;
    public static final int material_minute_selection = 2132083922;
    public static final int material_minute_suffix = 2132083923;
    public static final int material_motion_easing_accelerated = 2132083924;
    public static final int material_motion_easing_decelerated = 2132083925;
    public static final int material_motion_easing_emphasized = 2132083926;
    public static final int material_motion_easing_linear = 2132083927;
    public static final int material_motion_easing_standard = 2132083928;
    public static final int material_slider_range_end = 2132083929;
    public static final int material_slider_range_start = 2132083930;
    public static final int material_slider_value = 2132083931;
    /**
     * Here the am and pm pair is 2132083932 and 2132083936, four apart, with the hour and minute
     * entries between them. This is a different spacing from the m3c_time_picker pair, so no fixed
     * offset links am to pm.
     */
    public static final int material_timepicker_am = 2132083932;
    public static final int material_timepicker_clock_mode_description = 2132083933;
    public static final int material_timepicker_hour = 2132083934;
    public static final int material_timepicker_minute = 2132083935;
    public static final int material_timepicker_pm = 2132083936;
    public static final int material_timepicker_select_time = 2132083937;
    public static final int material_timepicker_text_input_mode_description = 2132083938;
    /**
     * media_discard_dialog_title ends a five-id run at 2132083946, and media_gallery_title follows
     * at 2132084011, 65 higher, even though the two names are adjacent here. The later nine media_
     * fields, 2132084011 through 2132084019, are consecutive among themselves.
     */
    public static final int media_blur_title = 2132083942;
    public static final int media_cancel = 2132083943;
    public static final int media_dicard_dialog_message = 2132083944;
    public static final int media_discard = 2132083945;
    public static final int media_discard_dialog_title = 2132083946;
    public static final int media_gallery_title = 2132084011;
    public static final int media_highlighter_title = 2132084012;
    public static final int media_marker_title = 2132084013;
    public static final int media_max_allowed_file_size = 2132084014;
    public static final int media_max_allowed_video_duration = 2132084015;
    public static final int media_paint_blur_message = 2132084016;
    public static final int media_preview_caption_max_limit = 2132084017;
    public static final int media_preview_hint_message = 2132084018;
    public static final int media_unsupported_format = 2132084019;
    /**
     * The mtrl_ fields run without a gap for 62 ids, 2132084202 through 2132084263 (a difference
     * of 61), and cover the checkbox, picker, switch and timepicker names in one sequence.
     */
    public static final int mtrl_badge_numberless_content_description = 2132084202;
    public static final int mtrl_checkbox_button_icon_path_checked = 2132084203;
    public static final int mtrl_checkbox_button_icon_path_group_name = 2132084204;
    public static final int mtrl_checkbox_button_icon_path_indeterminate = 2132084205;
    public static final int mtrl_checkbox_button_icon_path_name = 2132084206;
    public static final int mtrl_checkbox_button_path_checked = 2132084207;
    public static final int mtrl_checkbox_button_path_group_name = 2132084208;
    public static final int mtrl_checkbox_button_path_name = 2132084209;
    public static final int mtrl_checkbox_button_path_unchecked = 2132084210;
    public static final int mtrl_checkbox_state_description_checked = 2132084211;
    public static final int mtrl_checkbox_state_description_indeterminate = 2132084212;
    public static final int mtrl_checkbox_state_description_unchecked = 2132084213;
    public static final int mtrl_chip_close_icon_content_description = 2132084214;
    public static final int mtrl_exceed_max_badge_number_content_description = 2132084215;
    public static final int mtrl_exceed_max_badge_number_suffix = 2132084216;
    public static final int mtrl_picker_a11y_next_month = 2132084217;
    public static final int mtrl_picker_a11y_prev_month = 2132084218;
    public static final int mtrl_picker_announce_current_range_selection = 2132084219;
    public static final int mtrl_picker_announce_current_selection = 2132084220;
    public static final int mtrl_picker_announce_current_selection_none = 2132084221;
    /**
     * mtrl_picker_cancel and mtrl_picker_confirm are 2132084222 and 2132084223, while
     * mtrl_timepicker_cancel and mtrl_timepicker_confirm are 2132084262 and 2132084263. Each pair
     * is adjacent, but each id is separate and must be chosen by its own field.
     */
    public static final int mtrl_picker_cancel = 2132084222;
    public static final int mtrl_picker_confirm = 2132084223;
    public static final int mtrl_picker_date_header_selected = 2132084224;
    public static final int mtrl_picker_date_header_title = 2132084225;
    public static final int mtrl_picker_date_header_unselected = 2132084226;
    public static final int mtrl_picker_day_of_week_column_header = 2132084227;
    public static final int mtrl_picker_end_date_description = 2132084228;
    public static final int mtrl_picker_invalid_format = 2132084229;
    public static final int mtrl_picker_invalid_format_example = 2132084230;
    public static final int mtrl_picker_invalid_format_use = 2132084231;
    public static final int mtrl_picker_invalid_range = 2132084232;
    public static final int mtrl_picker_navigate_to_current_year_description = 2132084233;
    public static final int mtrl_picker_navigate_to_year_description = 2132084234;
    public static final int mtrl_picker_out_of_range = 2132084235;
    public static final int mtrl_picker_range_header_only_end_selected = 2132084236;
    public static final int mtrl_picker_range_header_only_start_selected = 2132084237;
    public static final int mtrl_picker_range_header_selected = 2132084238;
    public static final int mtrl_picker_range_header_title = 2132084239;
    public static final int mtrl_picker_range_header_unselected = 2132084240;
    public static final int mtrl_picker_save = 2132084241;
    public static final int mtrl_picker_start_date_description = 2132084242;
    public static final int mtrl_picker_text_input_date_hint = 2132084243;
    public static final int mtrl_picker_text_input_date_range_end_hint = 2132084244;
    public static final int mtrl_picker_text_input_date_range_start_hint = 2132084245;
    public static final int mtrl_picker_text_input_day_abbr = 2132084246;
    public static final int mtrl_picker_text_input_month_abbr = 2132084247;
    public static final int mtrl_picker_text_input_year_abbr = 2132084248;
    public static final int mtrl_picker_today_description = 2132084249;
    public static final int mtrl_picker_toggle_to_calendar_input_mode = 2132084250;
    public static final int mtrl_picker_toggle_to_day_selection = 2132084251;
    public static final int mtrl_picker_toggle_to_text_input_mode = 2132084252;
    public static final int mtrl_picker_toggle_to_year_selection = 2132084253;
    public static final int mtrl_switch_thumb_group_name = 2132084254;
    public static final int mtrl_switch_thumb_path_checked = 2132084255;
    public static final int mtrl_switch_thumb_path_morphing = 2132084256;
    public static final int mtrl_switch_thumb_path_name = 2132084257;
    public static final int mtrl_switch_thumb_path_pressed = 2132084258;
    public static final int mtrl_switch_thumb_path_unchecked = 2132084259;
    public static final int mtrl_switch_track_decoration_path = 2132084260;
    public static final int mtrl_switch_track_path = 2132084261;
    public static final int mtrl_timepicker_cancel = 2132084262;
    public static final int mtrl_timepicker_confirm = 2132084263;
    /**
     * navigation_menu is 2132084267, four above mtrl_timepicker_confirm at 2132084263. So the end
     * of the mtrl_ run is not followed directly by the next name.
     */
    public static final int navigation_menu = 2132084267;
    public static final int not_now = 2132084277;
    public static final int not_selected = 2132084278;
    public static final int password_toggle_content_description = 2132084363;
    public static final int path_password_eye = 2132084369;
    public static final int path_password_eye_mask_strike_through = 2132084370;
    public static final int path_password_eye_mask_visible = 2132084371;
    public static final int path_password_strike_through = 2132084372;
    public static final int permission_allow_access_mic = 2132084379;
    public static final int permission_allow_access_storage = 2132084380;
    public static final int pick_image_camera = 2132084395;
    public static final int pick_image_chooser_title = 2132084396;
    public static final int pick_image_gallery = 2132084397;
    /**
     * range_end (2132084628) is one below range_start (2132084629) because "e" sorts before "s".
     * Code must not take the lower of the two ids to mean the start of a range.
     */
    public static final int range_end = 2132084628;
    public static final int range_start = 2132084629;
    public static final int recording_speed = 2132084635;
    public static final int recording_speed_normal = 2132084636;
    public static final int search_menu_title = 2132084704;
    public static final int searchbar_scrolling_view_behavior = 2132084705;
    public static final int searchview_clear_text_content_description = 2132084706;
    public static final int searchview_navigation_content_description = 2132084707;
    public static final int selected = 2132084709;
    public static final int settings_button = 2132084756;
    public static final int side_sheet_accessibility_pane_title = 2132084769;
    public static final int side_sheet_behavior = 2132084770;
    /**
     * state_off (2132085182) and state_on (2132085183) differ by 1, and state_empty (2132085181)
     * sits just below them. A boolean should be mapped with a conditional choosing one field or
     * the other, not by adding 0 or 1 to state_off, since that adjacency rests only on name order.
     */
    public static final int state_empty = 2132085181;
    public static final int state_off = 2132085182;
    public static final int state_on = 2132085183;
    public static final int status_bar_notification_info_overflow = 2132085189;
    /**
     * The stories_ and streaming_ fields together form a run of 14 consecutive ids, 2132085203
     * through 2132085216. The five stories_ ids come first, followed by the nine streaming_ ids
     * starting at 2132085208.
     */
    public static final int stories_camera_empty_state_button = 2132085203;
    public static final int stories_camera_empty_state_desc = 2132085204;
    public static final int stories_camera_empty_state_title = 2132085205;
    public static final int stories_camera_video_capture_info = 2132085206;
    public static final int stories_max_upload_limit = 2132085207;
    public static final int streaming_cancel_text = 2132085208;
    public static final int streaming_go_to_chat_text = 2132085209;
    public static final int streaming_host_has_ended = 2132085210;
    public static final int streaming_inactive = 2132085211;
    public static final int streaming_leave_confirm = 2132085212;
    public static final int streaming_leave_text = 2132085213;
    public static final int streaming_live_text = 2132085214;
    public static final int streaming_no_pip_permission = 2132085215;
    public static final int streaming_operation_failed = 2132085216;
    /**
     * switch_role is 2132085225, nine above streaming_operation_failed at 2132085216, so the
     * streaming_ run ends here.
     */
    public static final int switch_role = 2132085225;
    public static final int tab = 2132085226;
    public static final int template_percent = 2132085230;
    /**
     * tooltip_label at 2132085308 is the largest value in this class and is still below
     * Integer.MAX_VALUE (2147483647), so every id here is a positive int. A stored id of 0, which
     * Android reserves as Resources.ID_NULL, or any negative number can never match a field.
     */
    public static final int tooltip_description = 2132085307;
    public static final int tooltip_label = 2132085308;
}
