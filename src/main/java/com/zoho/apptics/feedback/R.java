package com.zoho.apptics.feedback;

public final class R {

    private R() {
    }

    public static final class attr {
        public static final int appticsDrawable = 2130968644;
        public static final int appticsUri = 2130968655;
        public static final int arrowFillColor = 2130968658;

        public static final int feedbackAttachmentBg = 2130969187;
        public static final int feedbackAttachmentDeleteIconColor = 2130969188;
        public static final int feedbackAttachmentNameTextColor = 2130969189;
        public static final int feedbackAttachmentSizeTextColor = 2130969190;
        public static final int feedbackBottomBarColor = 2130969191;
        public static final int feedbackBottomBarIconColor = 2130969192;
        public static final int feedbackBottomBarIconSelectedStateColor = 2130969193;
        public static final int feedbackDividerColor = 2130969194;
        public static final int feedbackHintTextColor = 2130969195;
        public static final int feedbackLogsViewButtonColor = 2130969196;
        public static final int feedbackProgressIndicatorColor = 2130969197;
        public static final int feedbackProgressTrackColor = 2130969198;
        public static final int feedbackSpinnerArrowColor = 2130969199;
        public static final int feedbackSpinnerPopupBgColor = 2130969200;

        public static final int rectanglePaintColor = 2130969901;
        public static final int rectanglePaintStrokeWidth = 2130969902;
        public static final int scribblePaintColor = 2130969933;
        public static final int scribblePaintStrokeWidth = 2130969934;

        private attr() {
        }
    }

    public static final class color {
        public static final int appticsAttachmentBorderSolid = 2131099682;
        public static final int appticsAttachmentBorderStroke = 2131099683;
        public static final int appticsDarkerGray = 2131099684;
        public static final int appticsIconTint = 2131099685;
        public static final int appticsIconTintSelected = 2131099686;
        public static final int appticsTextColorPrimary = 2131099687;
        public static final int appticsTextColorSecondary = 2131099688;
        public static final int apptics_arrow_color = 2131099689;
        public static final int apptics_box_color = 2131099690;
        public static final int apptics_scribble_color = 2131099691;

        private color() {
        }
    }

    public static final class dimen {
        public static final int apptics_attachment_thumb_size = 2131165266;

        private dimen() {
        }
    }

    public static final class drawable {
        public static final int apptics_ic_arrow = 2131230879;
        public static final int apptics_ic_attachment = 2131230880;
        public static final int apptics_ic_back_arrow = 2131230881;
        public static final int apptics_ic_blur = 2131230882;
        public static final int apptics_ic_brush = 2131230883;
        public static final int apptics_ic_close = 2131230884;
        public static final int apptics_ic_done = 2131230885;
        public static final int apptics_ic_rectangle = 2131230886;
        public static final int apptics_ic_scribble = 2131230887;
        public static final int apptics_ic_send = 2131230888;
        public static final int apptics_ic_submit = 2131230889;
        public static final int feedback_notification_icon = 2131231261;
        public static final int ic_edit = 2131231488;
        public static final int ic_mask_disabled = 2131231568;
        public static final int za_attachment_border = 2131232773;

        private drawable() {
        }
    }

    public static final class id {
        public static final int arrow = 2131427552;
        public static final int attachmentHeader = 2131427573;
        public static final int attachmentIcon = 2131427574;
        public static final int attachmentItem = 2131427575;
        public static final int attachmentLayout = 2131427576;
        public static final int attachmentListItemLayout = 2131427577;
        public static final int attachmentMainTitle = 2131427578;
        public static final int attachmentSubTitle = 2131427579;
        public static final int attachments_list = 2131427589;
        public static final int blur = 2131427647;
        public static final int bottomBar = 2131427653;
        public static final int clear = 2131427827;
        public static final int closeIcon = 2131427837;
        public static final int diagnosisActivityListView = 2131427969;
        public static final int diagnosisFragmentLayout = 2131427970;
        public static final int diagnosisFragmentProgressBar = 2131427971;
        public static final int diagnosticInfoDivider = 2131427972;
        public static final int diagnosticInfoLayout = 2131427973;
        public static final int diagnosticInfoSwitch = 2131427974;
        public static final int diagnosticInfoText = 2131427975;
        public static final int diagnosticViewButton = 2131427976;
        public static final int editIcon = 2131428036;
        public static final int feedbackMessage = 2131428187;
        public static final int file_attachment = 2131428193;
        public static final int linearLayout = 2131428531;
        public static final int loader = 2131428565;
        public static final int log = 2131428581;
        public static final int logsDivider = 2131428587;
        public static final int mailLayout = 2131428594;
        public static final int mailLayoutDivider = 2131428595;
        public static final int mailLayoutItemView = 2131428596;
        public static final int middleGuideline = 2131428649;
        public static final int ok = 2131428764;
        public static final int progress_title = 2131429040;
        public static final int radioLayout = 2131429060;
        public static final int rectangle = 2131429083;
        public static final int root_view = 2131429160;
        public static final int screen_record = 2131429181;
        public static final int scribble = 2131429182;
        public static final int scribblingView = 2131429183;
        public static final int sendItem = 2131429223;
        public static final int smartMask = 2131429856;
        public static final int systemLogsDivider = 2131429934;
        public static final int systemLogsLayout = 2131429935;
        public static final int systemLogsSwitch = 2131429936;
        public static final int systemLogsText = 2131429937;
        public static final int systemLogsViewButton = 2131429938;
        public static final int toolbar = 2131430110;
        public static final int toolbar_back_action = 2131430113;
        public static final int toolbar_title = 2131430117;

        private id() {
        }
    }

    public static final class layout {
        public static final int activity_apptics_feedback_activity = 2131623972;
        public static final int activity_apptics_feedback_diagnostics = 2131623973;
        public static final int activity_apptics_image_annotation = 2131623974;
        public static final int appcompat_progress_loader = 2131624000;
        public static final int log_list_heading_item = 2131624213;
        public static final int log_list_item = 2131624214;
        public static final int progress_loader = 2131624320;
        public static final int za_attachment_item = 2131624449;
        public static final int za_mail_spinner_layout = 2131624450;

        private layout() {
        }
    }

    public static final class menu {
        public static final int apptics_feedback_menu = 2131755008;
        public static final int apptics_image_annotation_menu = 2131755009;
        public static final int attachment_menu = 2131755010;

        private menu() {
        }
    }

    public static final class string {
        public static final int apptics_anonymous_alert = 2132082781;
        public static final int apptics_attachment_limit_exceeded = 2132082782;
        public static final int apptics_attachments = 2132082783;
        public static final int apptics_choose_account_name = 2132082784;
        public static final int apptics_feedback_accessory_title_diagnosticinfo = 2132082792;
        public static final int apptics_feedback_accessory_title_systemlogs = 2132082793;
        public static final int apptics_feedback_failure = 2132082794;
        public static final int apptics_feedback_label_title_anonymous = 2132082795;
        public static final int apptics_feedback_navbar_title_diagnosticinfo = 2132082796;
        public static final int apptics_feedback_navbar_title_feedback = 2132082797;
        public static final int apptics_feedback_navbar_title_reportbug = 2132082798;
        public static final int apptics_feedback_navbar_title_systemlogs = 2132082799;
        public static final int apptics_feedback_progress = 2132082800;
        public static final int apptics_feedback_retry = 2132082801;
        public static final int apptics_feedback_success = 2132082802;
        public static final int apptics_feedback_textview_placeholder = 2132082803;
        public static final int apptics_image_processing_progress = 2132082804;
        public static final int apptics_invalid_file = 2132082805;
        public static final int apptics_invalid_file_format = 2132082806;
        public static final int apptics_max_file_size = 2132082807;
        public static final int apptics_network_error = 2132082808;
        public static final int apptics_no_txt_warning = 2132082809;
        public static final int apptics_no_txt_warning_action = 2132082810;
        public static final int apptics_shake_alert_dont_show_again = 2132082827;
        public static final int apptics_shake_alert_title = 2132082828;
        public static final int apptics_something_went_wrong = 2132082829;
        public static final int apptics_thank_you = 2132082830;
        public static final int log_view = 2132083831;

        private string() {
        }
    }

    public static final class style {
        public static final int AppticsFeedbackTheme = 2132148249;

        private style() {
        }
    }

    public static final class styleable {
        public static final int AppticsImageAnnotation_appticsDrawable = 0;
        public static final int AppticsImageAnnotation_appticsUri = 1;
        public static final int AppticsImageAnnotation_arrowFillColor = 2;
        public static final int AppticsImageAnnotation_rectanglePaintColor = 3;
        public static final int AppticsImageAnnotation_rectanglePaintStrokeWidth = 4;
        public static final int AppticsImageAnnotation_scribblePaintColor = 5;
        public static final int AppticsImageAnnotation_scribblePaintStrokeWidth = 6;
        public static final int[] AppticsImageAnnotation = {R.attr.appticsDrawable, R.attr.appticsUri, R.attr.arrowFillColor, R.attr.rectanglePaintColor, R.attr.rectanglePaintStrokeWidth, R.attr.scribblePaintColor, R.attr.scribblePaintStrokeWidth};

        private styleable() {
        }
    }
}
