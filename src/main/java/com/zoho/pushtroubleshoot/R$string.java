/*
 * Gives each text of the push notification troubleshooting flow a compile-time int resource ID, as
 * public static final fields with no methods or mutable state. The 80 constants follow the
 * alphabetical order of their names and take each value from 2132084547 to 2132084626 exactly
 * once, so the block has no gaps and no duplicates. Code that branches on these values, for
 * example in switch labels, has the numbers inlined when it compiles and must be rebuilt after a
 * change here.
 */
package com.zoho.pushtroubleshoot;

public final class R$string {
    /**
     * The values are packed one apart, so they run as 2132084547 + k for the entry at position k:
     * push_notification_troubleshoot_access_app at k = 0 is 2132084547 and
     * battery_optimization_failure at k = 1 is 2132084548. Adding or removing an entry therefore
     * shifts every later number.
     */
    public static final int push_notification_troubleshoot_access_app = 2132084547;
    /**
     * Battery optimization has all four state variants, failure, loading, success and warning, on
     * the consecutive values 2132084548 to 2132084551, and its warning also has a separate
     * description entry further down.
     */
    public static final int push_notification_troubleshoot_battery_optimization_failure = 2132084548;
    public static final int push_notification_troubleshoot_battery_optimization_loading = 2132084549;
    public static final int push_notification_troubleshoot_battery_optimization_success = 2132084550;
    public static final int push_notification_troubleshoot_battery_optimization_warning = 2132084551;
    public static final int push_notification_troubleshoot_cancel_troubleshooting = 2132084552;
    public static final int push_notification_troubleshoot_connected_by_mobile_data = 2132084553;
    public static final int push_notification_troubleshoot_connected_by_wifi = 2132084554;
    /**
     * custom_notification has only a plain entry and a loading entry, with no success, warning or
     * failure variant, so code that picks a string by check and state cannot assume that every
     * combination exists.
     */
    public static final int push_notification_troubleshoot_custom_notification = 2132084555;
    public static final int push_notification_troubleshoot_custom_notification_loading = 2132084556;
    public static final int push_notification_troubleshoot_data_saver_failure = 2132084557;
    public static final int push_notification_troubleshoot_data_saver_loading = 2132084558;
    public static final int push_notification_troubleshoot_data_saver_success = 2132084559;
    public static final int push_notification_troubleshoot_data_saver_warning = 2132084560;
    /**
     * The description entries cover only some checks and states. There are warnings for battery
     * optimization, do not disturb, full screen notifications, in-app notification, network check,
     * notification channels and system notifications, and a success entry for notification volume.
     */
    public static final int push_notification_troubleshoot_description_battery_optimization_warning = 2132084561;
    public static final int push_notification_troubleshoot_description_do_not_disturb_warning = 2132084562;
    public static final int push_notification_troubleshoot_description_full_screen_notifications_warning = 2132084563;
    public static final int push_notification_troubleshoot_description_in_app_notification_warning = 2132084564;
    public static final int push_notification_troubleshoot_description_network_check_warning = 2132084565;
    public static final int push_notification_troubleshoot_description_notification_channels_warning = 2132084566;
    public static final int push_notification_troubleshoot_description_notification_volume_success = 2132084567;
    public static final int push_notification_troubleshoot_description_system_notifications_warning = 2132084568;
    public static final int push_notification_troubleshoot_dismiss = 2132084569;
    public static final int push_notification_troubleshoot_do_not_disturb_failure = 2132084570;
    public static final int push_notification_troubleshoot_do_not_disturb_loading = 2132084571;
    public static final int push_notification_troubleshoot_do_not_disturb_success = 2132084572;
    public static final int push_notification_troubleshoot_do_not_disturb_warning = 2132084573;
    public static final int push_notification_troubleshoot_full_screen_notifications_failure = 2132084574;
    public static final int push_notification_troubleshoot_full_screen_notifications_loading = 2132084575;
    public static final int push_notification_troubleshoot_full_screen_notifications_success = 2132084576;
    public static final int push_notification_troubleshoot_full_screen_notifications_warning = 2132084577;
    public static final int push_notification_troubleshoot_give_permission = 2132084578;
    public static final int push_notification_troubleshoot_in_app_notification_failure = 2132084579;
    public static final int push_notification_troubleshoot_in_app_notification_loading = 2132084580;
    /**
     * in_app_notification has a fifth variant, mandatory_error, placed between loading and
     * success. Its values therefore run from 2132084579 to 2132084583, one more than the four used
     * by the other checks.
     */
    public static final int push_notification_troubleshoot_in_app_notification_mandatory_error = 2132084581;
    public static final int push_notification_troubleshoot_in_app_notification_success = 2132084582;
    public static final int push_notification_troubleshoot_in_app_notification_warning = 2132084583;
    public static final int push_notification_troubleshoot_network_check_failure = 2132084584;
    public static final int push_notification_troubleshoot_network_check_loading = 2132084585;
    public static final int push_notification_troubleshoot_network_check_success = 2132084586;
    public static final int push_notification_troubleshoot_network_check_warning = 2132084587;
    public static final int push_notification_troubleshoot_no_network = 2132084588;
    public static final int push_notification_troubleshoot_notification_123_not_completed = 2132084589;
    public static final int push_notification_troubleshoot_notification_channels_failure = 2132084590;
    public static final int push_notification_troubleshoot_notification_channels_loading = 2132084591;
    public static final int push_notification_troubleshoot_notification_channels_success = 2132084592;
    public static final int push_notification_troubleshoot_notification_channels_warning = 2132084593;
    public static final int push_notification_troubleshoot_notification_check = 2132084594;
    public static final int push_notification_troubleshoot_notification_check_description = 2132084595;
    public static final int push_notification_troubleshoot_notification_issue_resolved = 2132084596;
    public static final int push_notification_troubleshoot_notification_not_received = 2132084597;
    public static final int push_notification_troubleshoot_notification_permission = 2132084598;
    /**
     * notification_priority has only loading and success entries, and its outcomes sit apart as
     * priority_is_high and priority_is_normal at 2132084607 and 2132084608.
     */
    public static final int push_notification_troubleshoot_notification_priority_loading = 2132084599;
    public static final int push_notification_troubleshoot_notification_priority_success = 2132084600;
    public static final int push_notification_troubleshoot_notification_received = 2132084601;
    /**
     * notification_sound has failure, loading and success but no warning, one state fewer than
     * battery optimization or data saver.
     */
    public static final int push_notification_troubleshoot_notification_sound_failure = 2132084602;
    public static final int push_notification_troubleshoot_notification_sound_loading = 2132084603;
    public static final int push_notification_troubleshoot_notification_sound_success = 2132084604;
    public static final int push_notification_troubleshoot_notifications_are_disabled = 2132084605;
    public static final int push_notification_troubleshoot_notifications_are_enabled = 2132084606;
    public static final int push_notification_troubleshoot_priority_is_high = 2132084607;
    public static final int push_notification_troubleshoot_priority_is_normal = 2132084608;
    public static final int push_notification_troubleshoot_send_test_notification = 2132084609;
    public static final int push_notification_troubleshoot_skip_for_now = 2132084610;
    /**
     * status_disabled and status_enabled are separate from notifications_are_disabled and
     * notifications_are_enabled. Each of the four has its own ID, so they cannot stand in for one
     * another even where the names read alike.
     */
    public static final int push_notification_troubleshoot_status_disabled = 2132084611;
    public static final int push_notification_troubleshoot_status_enabled = 2132084612;
    public static final int push_notification_troubleshoot_successfully_received_notification = 2132084613;
    public static final int push_notification_troubleshoot_system_notifications_failure = 2132084614;
    public static final int push_notification_troubleshoot_system_notifications_loading = 2132084615;
    public static final int push_notification_troubleshoot_system_notifications_success = 2132084616;
    public static final int push_notification_troubleshoot_system_notifications_warning = 2132084617;
    /**
     * Five test_notification entries run from 2132084618 to 2132084622 in alphabetical order. As a
     * result, failed_description and not_recived sit among the state variants rather than after
     * them.
     */
    public static final int push_notification_troubleshoot_test_notification_failed_description = 2132084618;
    public static final int push_notification_troubleshoot_test_notification_failure = 2132084619;
    public static final int push_notification_troubleshoot_test_notification_loading = 2132084620;
    public static final int push_notification_troubleshoot_test_notification_not_recived = 2132084621;
    public static final int push_notification_troubleshoot_test_notification_success = 2132084622;
    /**
     * The block ends with troubleshoot_completed, its description,
     * troubleshooting_notification_issue and volume_is_low. volume_is_low, at 2132084626, is the
     * highest value in this class.
     */
    public static final int push_notification_troubleshoot_troubleshoot_completed = 2132084623;
    public static final int push_notification_troubleshoot_troubleshoot_completed_description = 2132084624;
    public static final int push_notification_troubleshoot_troubleshooting_notification_issue = 2132084625;
    public static final int push_notification_troubleshoot_volume_is_low = 2132084626;
}
