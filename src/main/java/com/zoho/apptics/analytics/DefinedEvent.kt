/*
 * Maps an event name and group name pair onto one of five fixed enums of predefined analytics
 * events, and each enum reports its event and group strings through DefinedEventOperator.
 * getDefinedEventOperator picks the enum whose shared group matches the given group, then scans
 * that enum for a matching event name, and both comparisons ignore case. Each constant passes only
 * an event name, so every constant in an enum shares the group from its constructor default.
 */
package com.zoho.apptics.analytics

import java.util.Locale

internal class DefinedEvent {
    companion object {
        /**
         * Returns null when the group matches no enum, when the event is not in the matched enum,
         * or when any exception is thrown. Example: ("AP_USER_LOGIN", "Ap_User_Life_Cycle")
         * returns AP_USER_LIFE_CYCLE.AP_USER_LOGIN, while ("ap_app_open", "ap_os") returns null
         * because the group picks AP_OS and the scan stops there without trying other enums.
         */
        fun getDefinedEventOperator(eventName: String, groupName: String): DefinedEventOperator? {
            return try {
                // Any one constant can stand for its enum's group because all its constants share
                // it. Locale.ROOT keeps the lowercasing independent of the device locale. A new
                // enum is reachable only once it has its own branch here.
                if (groupName.lowercase(Locale.ROOT).equals(AP_APP_LIFE_CYCLE.AP_APP_INSTALL.group.lowercase(Locale.ROOT))) {
                    for (events in AP_APP_LIFE_CYCLE.values()) {
                        // values() yields declaration order, and the first constant whose event
                        // equals eventName ignoring case is returned.
                        if (events.event.equals(eventName, true)) return events
                    }
                } else if (groupName.lowercase(Locale.ROOT).equals(AP_USER_LIFE_CYCLE.AP_USER_SIGNUP.group.lowercase(Locale.ROOT))) {
                    for (events in AP_USER_LIFE_CYCLE.values()) {
                        if (events.event.equals(eventName, true)) return events
                    }
                } else if (groupName.lowercase(Locale.ROOT).equals(AP_APPLICATION.AP_DEEP_LINK_OPEN.group.lowercase(Locale.ROOT))) {
                    for (events in AP_APPLICATION.values()) {
                        if (events.event.equals(eventName, true)) return events
                    }
                } else if (groupName.lowercase(Locale.ROOT).equals(AP_OTHERS.AP_SWITCH_THEME_DARK.group.lowercase(Locale.ROOT))) {
                    for (events in AP_OTHERS.values()) {
                        if (events.event.equals(eventName, true)) return events
                    }
                } else if (groupName.lowercase(Locale.ROOT).equals(AP_OS.AP_OS_UPDATE.group.lowercase(Locale.ROOT))) {
                    for (events in AP_OS.values()) {
                        if (events.event.equals(eventName, true)) return events
                    }
                }
                // Reached when no group branch matched or the chosen enum's scan found nothing.
                null
            } catch (_: Exception) {
                null
            }
        }
    }


    /**
     * The constants pass only eventName, so the default group ap_app_life_cycle applies to all
     * fourteen.
     */
    internal enum class AP_APP_LIFE_CYCLE(

        private val groupName: String = "ap_app_life_cycle",
        private val eventName: String
    ) : DefinedEventOperator {

        AP_APP_INSTALL(eventName = "ap_app_install"),
        AP_APP_UNINSTALL(eventName = "ap_app_uninstall"),
        AP_APP_UPDATE(eventName = "ap_app_update"),
        AP_APP_CRACKED(eventName = "ap_app_cracked"),
        AP_APP_OPEN(eventName = "ap_app_open"),
        AP_APP_CLEAR_DATA(eventName = "ap_app_clear_data"),
        AP_APP_FOREGROUND(eventName = "ap_app_foreground"),
        AP_APP_BACKGROUND(eventName = "ap_app_background"),
        AP_APP_TERMINATE(eventName = "ap_app_terminate"),
        AP_APP_OUT_OF_MEMORY(eventName = "ap_app_out_of_memory"),
        AP_APP_FIRST_OPEN(eventName = "ap_app_first_open"),
        AP_APP_LAUNCHING(eventName = "ap_app_launching"),
        AP_APP_RESIGN_ACTIVE(eventName = "ap_app_resign_active"),
        AP_APP_WILL_CONNECT(eventName = "ap_app_will_connect");

        /**
         * This string is what the lookup compares, ignoring case, against the caller's event name.
         */
        override fun getEvent(): String {
            return eventName
        }

        override fun getGroup(): String {
            return groupName
        }

    }

    /**
     * All three constants take the default group ap_user_life_cycle.
     */
    internal enum class AP_USER_LIFE_CYCLE(
        private val groupName: String = "ap_user_life_cycle",
        private val eventName: String
    ) : DefinedEventOperator {

        AP_USER_SIGNUP(eventName = "ap_user_signup"),
        AP_USER_LOGIN(eventName = "ap_user_login"),
        AP_USER_LOGOUT(eventName = "ap_user_logout");

        override fun getEvent(): String {
            return eventName
        }

        override fun getGroup(): String {
            return groupName
        }
    }

    /**
     * All fourteen constants take the default group ap_application.
     */
    internal enum class AP_APPLICATION(
        private val groupName: String = "ap_application",
        private val eventName: String
    ) : DefinedEventOperator {

        AP_DEEP_LINK_OPEN(eventName = "ap_deep_link_open"),
        AP_DEEP_LINK_UPDATE(eventName = "ap_deep_link_update"),
        AP_DEEP_LINK_FIRST_OPEN(eventName = "ap_deep_link_first_open"),
        AP_IN_APP_PURCHASE(eventName = "ap_in_app_purchase"),
        AP_NOTIFICATION_RECEIVE(eventName = "ap_notification_receive"),
        AP_NOTIFICATION_OPEN(eventName = "ap_notification_open"),
        AP_NOTIFICATION_DISMISS(eventName = "ap_notification_dismiss"),
        AP_NOTIFICATION_FOREGROUND(eventName = "ap_notification_foreground"),
        AP_SEARCH(eventName = "ap_search"),
        AP_SHARE(eventName = "ap_share"),
        AP_BATTERY_LOW(eventName = "ap_battery_low"),
        AP_BATTERY_FULL(eventName = "ap_battery_full"),
        AP_LOW_POWER_MODE_ON(eventName = "ap_low_power_mode_on"),
        AP_LOW_POWER_MODE_OFF(eventName = "ap_low_power_mode_off");

        override fun getEvent(): String {
            return eventName
        }

        override fun getGroup(): String {
            return groupName
        }
    }

    /**
     * All six constants take the default group ap_others.
     */
    internal enum class AP_OTHERS(
        private val groupName: String = "ap_others",
        private val eventName: String
    ) : DefinedEventOperator {

        AP_NETWORK_REACHABILITY_CHANGE(eventName = "ap_network_reachability_change"),
        AP_SWITCH_THEME_LIGHT(eventName = "ap_switch_theme_light"),
        AP_SWITCH_THEME_DARK(eventName = "ap_switch_theme_dark"),
        AP_SWITCH_THEME_CUSTOM(eventName = "ap_switch_theme_custom"),
        AP_SWITCH_ORIENTATION_LANDSCAPE(eventName = "ap_switch_orientation_landscape"),
        AP_SWITCH_ORIENTATION_PORTRAIT(eventName = "ap_switch_orientation_portrait");

        override fun getEvent(): String {
            return eventName
        }

        override fun getGroup(): String {
            return groupName
        }
    }

    /**
     * Both constants take the default group ap_os.
     */
    internal enum class AP_OS(
        private val groupName: String = "ap_os",
        private val eventName: String
    ) : DefinedEventOperator {

        AP_OS_UPDATE(eventName = "ap_os_update"),
        AP_OS_UNSUPPORTED(eventName = "ap_os_unsupported");

        override fun getEvent(): String {
            return eventName
        }

        override fun getGroup(): String {
            return groupName
        }
    }

}
