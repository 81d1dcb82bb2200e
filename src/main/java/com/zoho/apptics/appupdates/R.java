package com.zoho.apptics.appupdates;

public final class R {

    public static final class attr {
        public static final int appticsAlertIconColor = 2130968643;
        public static final int appticsRemindAndIgnoreActionButtonColor = 2130968645;
        public static final int appticsUpdateActionButtonColor = 2130968653;
        public static final int appticsUpdateActionButtonTextColor = 2130968654;

        private attr() {
        }
    }

    public static final class color {
        public static final int apptics_update_icon_color = 2131099722;

        private color() {
        }
    }

    public static final class drawable {
        public static final int version_alert_box = 2131232725;
        public static final int version_alert_update_shape = 2131232726;

        private drawable() {
        }
    }

    public static final class id {
        public static final int actions = 2131427510;
        public static final int alert_desc = 2131427528;
        public static final int ignore = 2131428352;
        public static final int remind_later = 2131429102;
        public static final int update = 2131430198;
        public static final int version_alert_desc = 2131430231;
        public static final int version_alert_icon = 2131430232;
        public static final int version_alert_title = 2131430233;

        private id() {
        }
    }

    public static final class layout {
        public static final int version_alert = 2131624446;

        private layout() {
        }
    }

    public static final class style {
        public static final int AppticsInAppUpdatePopupTheme = 2132148250;

        private style() {
        }
    }

    private R() {
    }
}
