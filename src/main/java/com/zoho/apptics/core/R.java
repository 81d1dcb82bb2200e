package com.zoho.apptics.core;

public final class R {

    public static final class attr {
        public static final int appticsSecondaryTextColor = 2130968646;
        public static final int appticsSwitchOffColor = 2130968647;
        public static final int appticsSwitchOnColor = 2130968648;
        public static final int appticsTextColor = 2130968649;
        public static final int appticsToolbarColor = 2130968650;
        public static final int appticsToolbarIconColor = 2130968651;
        public static final int appticsToolbarTextColor = 2130968652;

        private attr() {
        }
    }

    public static final class color {
        public static final int apptics_theme_background = 2131099692;
        public static final int apptics_theme_error = 2131099693;
        public static final int apptics_theme_errorContainer = 2131099694;
        public static final int apptics_theme_inverseOnSurface = 2131099695;
        public static final int apptics_theme_inversePrimary = 2131099696;
        public static final int apptics_theme_inverseSurface = 2131099697;
        public static final int apptics_theme_onBackground = 2131099698;
        public static final int apptics_theme_onError = 2131099699;
        public static final int apptics_theme_onErrorContainer = 2131099700;
        public static final int apptics_theme_onPrimary = 2131099701;
        public static final int apptics_theme_onPrimaryContainer = 2131099702;
        public static final int apptics_theme_onSecondary = 2131099703;
        public static final int apptics_theme_onSecondaryContainer = 2131099704;
        public static final int apptics_theme_onSurface = 2131099705;
        public static final int apptics_theme_onSurfaceVariant = 2131099706;
        public static final int apptics_theme_onTertiary = 2131099707;
        public static final int apptics_theme_onTertiaryContainer = 2131099708;
        public static final int apptics_theme_outline = 2131099709;
        public static final int apptics_theme_outlineVariant = 2131099710;
        public static final int apptics_theme_primary = 2131099711;
        public static final int apptics_theme_primaryContainer = 2131099712;
        public static final int apptics_theme_scrim = 2131099713;
        public static final int apptics_theme_secondary = 2131099714;
        public static final int apptics_theme_secondaryContainer = 2131099715;
        public static final int apptics_theme_shadow = 2131099716;
        public static final int apptics_theme_surface = 2131099717;
        public static final int apptics_theme_surfaceTint = 2131099718;
        public static final int apptics_theme_surfaceVariant = 2131099719;
        public static final int apptics_theme_tertiary = 2131099720;
        public static final int apptics_theme_tertiaryContainer = 2131099721;

        private color() {
        }
    }

    public static final class drawable {
        public static final int apptics_ic_back_arrow = 2131230881;

        private drawable() {
        }
    }

    public static final class id {
        public static final int crash_group = 2131427906;
        public static final int logs_group = 2131428589;
        public static final int root_view = 2131429160;
        public static final int share_crash_desc = 2131429240;
        public static final int share_crash_switch = 2131429241;
        public static final int share_crash_title = 2131429242;
        public static final int share_email_desc = 2131429243;
        public static final int share_email_switch = 2131429244;
        public static final int share_email_title = 2131429245;
        public static final int share_logs_desc = 2131429247;
        public static final int share_logs_switch = 2131429248;
        public static final int share_logs_title = 2131429249;
        public static final int share_stats_desc = 2131429250;
        public static final int share_stats_switch = 2131429251;
        public static final int share_stats_title = 2131429252;
        public static final int toolbar = 2131430110;
        public static final int toolbar_back_action = 2131430113;
        public static final int toolbar_title = 2131430117;
        public static final int user_stats_group = 2131430221;

        private id() {
        }
    }

    public static final class layout {
        public static final int activity_apptics_analytics_settings = 2131623971;
        public static final int apptics_widget = 2131624002;

        private layout() {
        }
    }

    public static final class string {
        public static final int apptics_crash_consent_desc = 2132082785;
        public static final int apptics_crash_consent_opt1 = 2132082786;
        public static final int apptics_crash_consent_opt2 = 2132082787;
        public static final int apptics_crash_consent_opt3 = 2132082788;
        public static final int apptics_crash_consent_title = 2132082789;
        public static final int apptics_dialog_no = 2132082790;
        public static final int apptics_dialog_yes = 2132082791;
        public static final int apptics_privacy_onboarding_button_title_reviewprivacy = 2132082811;
        public static final int apptics_privacy_onboarding_description = 2132082812;
        public static final int apptics_privacy_onboarding_label = 2132082813;
        public static final int apptics_settings_crash_desc = 2132082819;
        public static final int apptics_settings_crash_title = 2132082820;
        public static final int apptics_settings_email_desc = 2132082821;
        public static final int apptics_settings_email_title = 2132082822;
        public static final int apptics_settings_logs_desc = 2132082823;
        public static final int apptics_settings_logs_title = 2132082824;
        public static final int apptics_settings_stats_desc = 2132082825;
        public static final int apptics_settings_stats_title = 2132082826;
        public static final int apptics_user_permission_desc = 2132082831;
        public static final int apptics_user_permission_opt1 = 2132082832;
        public static final int apptics_user_permission_opt2 = 2132082833;
        public static final int apptics_user_permission_opt3 = 2132082834;
        public static final int apptics_user_permission_title = 2132082835;
        public static final int settings_title = 2132084757;

        private string() {
        }
    }

    public static final class style {
        public static final int AppticsSettingsTheme = 2132148253;
        public static final int AppticsSwitchStyle = 2132148254;

        private style() {
        }
    }

    private R() {
    }
}
