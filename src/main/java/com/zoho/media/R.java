package com.zoho.media;

public final class R {
    private R() {}

    public static final class anim {
        public static final int progress_inderterminate_rotation = 2130772026;
        public static final int progress_indeterminate = 2130772027;
        public static final int progress_trim_end_interpolator = 2130772029;
        public static final int progress_trim_start_interpolator = 2130772030;

        private anim() {}
    }

    public static final class attr {
        public static final int borderStrokeWidth = 2130968729;
        public static final int font_primary1 = 2130969244;
        public static final int font_tertiary = 2130969245;
        public static final int handleColor = 2130969294;
        public static final int handleStrokeWidth = 2130969295;
        public static final int innerBorderColor = 2130969350;
        public static final int maxAllowedDuration = 2130969671;
        public static final int media_preview_camera_icon_bg_color = 2130969682;
        public static final int media_preview_composer_background = 2130969683;
        public static final int media_preview_composer_border = 2130969684;
        public static final int minDurationSelection = 2130969691;
        public static final int minWidthSelection = 2130969697;
        public static final int outerBorderColor = 2130969782;
        public static final int progressBarColor = 2130969881;
        public static final int roundingRadius = 2130969920;
        public static final int shadowColor = 2130969961;
        public static final int surface_lightGrey = 2130970493;
        public static final int surface_white3 = 2130970494;
        public static final int surface_white4 = 2130970495;

        private attr() {}
    }

    public static final class color {
        public static final int chat_titletextview = 2131099777;
        public static final int discard_text = 2131099892;
        public static final int font_primary1 = 2131099918;
        public static final int font_primary1_bluedark = 2131099919;
        public static final int font_tertiary = 2131099920;
        public static final int font_tertiary_dark = 2131099921;
        public static final int media_camera_capture_circle_bg = 2131100855;
        public static final int media_camera_flashon_fill = 2131100856;
        public static final int media_camera_recording_dot_bg = 2131100857;
        public static final int media_camera_recording_time_bg = 2131100858;
        public static final int media_camera_switch_fill = 2131100859;
        public static final int media_color_selector_bg = 2131100860;
        public static final int media_gallery_selected_text_bg = 2131100861;
        public static final int media_gallery_toolbar_bg = 2131100862;
        public static final int media_image_crop_icon_bg = 2131100863;
        public static final int media_paint_color_black = 2131100864;
        public static final int media_paint_color_blue = 2131100865;
        public static final int media_paint_color_green = 2131100866;
        public static final int media_paint_color_orange = 2131100867;
        public static final int media_paint_color_pink = 2131100868;
        public static final int media_paint_color_purple = 2131100869;
        public static final int media_paint_color_red = 2131100870;
        public static final int media_paint_color_white = 2131100871;
        public static final int media_paint_color_yellow = 2131100872;
        public static final int media_paint_selected = 2131100873;
        public static final int media_preview_camera_icon_bg_color = 2131100874;
        public static final int media_preview_camera_icon_bg_color_dark = 2131100875;
        public static final int media_preview_composer_background = 2131100876;
        public static final int media_preview_composer_background_dark = 2131100877;
        public static final int media_preview_composer_border = 2131100878;
        public static final int media_preview_composer_border_dark = 2131100879;
        public static final int media_preview_composer_parent_bg = 2131100880;
        public static final int media_preview_list_bg = 2131100881;
        public static final int media_preview_loader_bg = 2131100882;
        public static final int media_preview_play_button_bg = 2131100883;
        public static final int media_preview_trimmer_shadow = 2131100884;
        public static final int media_text_shadow_color = 2131100885;
        public static final int surface_lightGrey = 2131101762;
        public static final int surface_lightGrey_dark = 2131101763;
        public static final int surface_slateGrey = 2131101764;
        public static final int surface_white3 = 2131101765;
        public static final int surface_white3_dark = 2131101766;
        public static final int surface_white4 = 2131101767;
        public static final int surface_white4_bluedark = 2131101768;
        public static final int titletextview_bluedark = 2131101839;
        public static final int white_alpha_46 = 2131101867;

        private color() {}
    }

    public static final class drawable {
        public static final int alert_dialog_bg = 2131230862;
        public static final int ic_media_gif = 2131231569;
        public static final int media_camera_indeterminate_anim = 2131231928;
        public static final int media_camera_progress = 2131231929;
        public static final int media_camswitch_shadow_arattai = 2131231930;
        public static final int media_circle_bg = 2131231931;
        public static final int media_circle_bg_camera_switch = 2131231932;
        public static final int media_circle_bg_white = 2131231933;
        public static final int media_composer_bg = 2131231934;
        public static final int media_ic_arrow_back = 2131231978;
        public static final int media_ic_arrow_right = 2131231979;
        public static final int media_ic_back_shadow = 2131231980;
        public static final int media_ic_blur = 2131231981;
        public static final int media_ic_camera_arattai = 2131231982;
        public static final int media_ic_camera_capture_circle = 2131231983;
        public static final int media_ic_camera_outline = 2131231984;
        public static final int media_ic_close_shadow = 2131231985;
        public static final int media_ic_delete_shadow = 2131231986;
        public static final int media_ic_done = 2131231987;
        public static final int media_ic_draw = 2131231988;
        public static final int media_ic_eraser = 2131231989;
        public static final int media_ic_flash_auto_shadow = 2131231990;
        public static final int media_ic_flash_off_shadow = 2131231991;
        public static final int media_ic_flash_on_shadow = 2131231992;
        public static final int media_ic_gallery_alert = 2131231993;
        public static final int media_ic_gallery_new = 2131231994;
        public static final int media_ic_highlighter = 2131231995;
        public static final int media_ic_image_crop = 2131231996;
        public static final int media_ic_image_edit = 2131231997;
        public static final int media_ic_image_mirror = 2131231998;
        public static final int media_ic_image_rotate = 2131231999;
        public static final int media_ic_ink_marker = 2131232000;
        public static final int media_ic_marker = 2131232001;
        public static final int media_ic_mute_shadow = 2131232002;
        public static final int media_ic_paint_erase = 2131232003;
        public static final int media_ic_play_icon = 2131232004;
        public static final int media_ic_redo = 2131232005;
        public static final int media_ic_send_arattai = 2131232006;
        public static final int media_ic_undo = 2131232007;
        public static final int media_ic_unmute_shadow = 2131232008;
        public static final int media_icon_erase_bg = 2131232009;
        public static final int media_indeterminate_progress = 2131232010;
        public static final int media_permission_image = 2131232011;
        public static final int vector_att_video = 2131232702;
        public static final int vector_tick = 2131232722;

        private drawable() {}
    }

    public static final class id {
        public static final int action_cropImage = 2131427439;
        public static final int action_editImage = 2131427442;
        public static final int action_openCamera = 2131427454;
        public static final int action_openGallery = 2131427455;
        public static final int action_openImageCropFragment = 2131427456;
        public static final int action_openPreview = 2131427458;
        public static final int audio_mute_icon = 2131427593;
        public static final int barrier_composer = 2131427636;
        public static final int bottomview_selected = 2131427674;
        public static final int cameraFragment = 2131427749;
        public static final int camera_preview = 2131427750;
        public static final int camera_preview_frame_view = 2131427751;
        public static final int capture_progress = 2131427768;
        public static final int colorSelector = 2131427847;
        public static final int cropImageView = 2131427915;
        public static final int dialog_message = 2131427979;
        public static final int dialog_negative_button = 2131427980;
        public static final int dialog_positive_button = 2131427985;
        public static final int dialog_title = 2131427988;
        public static final int empty_state_button = 2131428077;
        public static final int empty_state_desc = 2131428078;
        public static final int empty_state_group = 2131428080;
        public static final int empty_state_icon = 2131428081;
        public static final int empty_state_title = 2131428084;
        public static final int fab_open_preview = 2131428176;
        public static final int gallery_loader = 2131428267;
        public static final int gallery_toolbar = 2131428268;
        public static final int group_recording_time = 2131428290;
        public static final int guideline_bottom = 2131428303;
        public static final int guideline_end = 2131428304;
        public static final int guideline_start = 2131428306;
        public static final int guideline_top = 2131428307;
        public static final int imageCropFragment = 2131428356;
        public static final int imageEditFragment = 2131428358;
        public static final int imageEditor = 2131428359;
        public static final int imageViewEdit_close = 2131428360;
        public static final int imageViewEdit_done = 2131428361;
        public static final int imageViewEdit_redo = 2131428362;
        public static final int imageViewEdit_undo = 2131428363;
        public static final int imageView_camera = 2131428364;
        public static final int imageView_close = 2131428365;
        public static final int imageView_crop = 2131428367;
        public static final int imageView_delete = 2131428369;
        public static final int imageView_edit = 2131428370;
        public static final int imageView_mirror = 2131428377;
        public static final int imageView_open_gallery = 2131428378;
        public static final int imageView_play_button = 2131428382;
        public static final int imageView_rotate = 2131428384;
        public static final int imageView_send = 2131428385;
        public static final int imageView_switch_camera = 2131428387;
        public static final int imageView_switch_flash_mode = 2131428388;
        public static final int imageView_zoomable = 2131428392;
        public static final int image_overlay = 2131428408;
        public static final int image_paint_erase = 2131428409;
        public static final int image_view = 2131428419;
        public static final int loader = 2131428565;
        public static final int media_selection_count = 2131428636;
        public static final int negativeButton = 2131428711;
        public static final int pager_preview = 2131428869;
        public static final int permission_image = 2131428893;
        public static final int permission_text = 2131428894;
        public static final int positiveButton = 2131428990;
        public static final int preview_image = 2131428998;
        public static final int preview_parent = 2131428999;
        public static final int progress_send = 2131429039;
        public static final int recyclerView = 2131429087;
        public static final int recyclerView_fileList = 2131429089;
        public static final int selection_indicator = 2131429220;
        public static final int stories_navigation = 2131429918;
        public static final int storiesGalleryFragment = 2131429915;
        public static final int storiesPreviewFragment = 2131429916;
        public static final int stories_nav_host_fragment = 2131429917;
        public static final int strokeSelector = 2131429920;
        public static final int textView_cancel = 2131429989;
        public static final int textView_composer = 2131429990;
        public static final int textView_done = 2131429993;
        public static final int textView_recording_time = 2131430005;
        public static final int textView_reset = 2131430006;
        public static final int text_selection_count = 2131430044;
        public static final int textureView_video = 2131430074;
        public static final int trim_timer_text = 2131430162;
        public static final int verticalLine = 2131430240;
        public static final int video_capture_info = 2131430245;
        public static final int video_duration = 2131430247;
        public static final int video_icon = 2131430248;
        public static final int video_parent = 2131430249;
        public static final int video_trimmer_view = 2131430250;
        public static final int view_capture_button = 2131430258;
        public static final int view_capture_button_cirlce = 2131430259;
        public static final int view_composer_background = 2131430260;
        public static final int view_flash_screen = 2131430261;
        public static final int view_recording_dot = 2131430270;
        public static final int view_recording_time_bg = 2131430271;

        private id() {}
    }

    public static final class layout {
        public static final int activity_media = 2131623986;
        public static final int dialog_permission_blocked = 2131624060;
        public static final int fragment_camera = 2131624092;
        public static final int fragment_custom_camera = 2131624100;
        public static final int fragment_media_upload_preview = 2131624112;
        public static final int fragment_zmedia_gallery = 2131624135;
        public static final int fragment_zmedia_image_crop = 2131624136;
        public static final int fragment_zmedia_image_edit = 2131624137;
        public static final int item_media_preview_list = 2131624170;
        public static final int item_media_upload_preview = 2131624171;
        public static final int item_zmedia_gallery = 2131624201;
        public static final int layout_discard_dialog = 2131624203;

        private layout() {}
    }

    public static final class navigation {
        public static final int media_navigation = 2131886082;

        private navigation() {}
    }

    public static final class string {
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
        public static final int not_now = 2132084277;
        public static final int permission_allow_access_mic = 2132084379;
        public static final int permission_allow_access_storage = 2132084380;
        public static final int settings_button = 2132084756;
        public static final int stories_camera_empty_state_button = 2132085203;
        public static final int stories_camera_empty_state_desc = 2132085204;
        public static final int stories_camera_empty_state_title = 2132085205;
        public static final int stories_camera_video_capture_info = 2132085206;
        public static final int stories_max_upload_limit = 2132085207;

        private string() {}
    }

    public static final class style {
        public static final int MediaAlertDialogStyleNew = 2132148643;
        public static final int MediaAlertDialogStyleNew_bluedark = 2132148644;
        public static final int Theme_ZohoMedia = 2132149283;
        public static final int Theme_ZohoMedia_Dark = 2132149284;
        public static final int Unfurl_Url_Dialog = 2132149410;

        private style() {}
    }

    public static final class styleable {
        public static final int VideoTrimmerView_borderStrokeWidth = 0x00000000;
        public static final int VideoTrimmerView_handleColor = 0x00000001;
        public static final int VideoTrimmerView_handleStrokeWidth = 0x00000002;
        public static final int VideoTrimmerView_innerBorderColor = 0x00000003;
        public static final int VideoTrimmerView_maxAllowedDuration = 0x00000004;
        public static final int VideoTrimmerView_minDurationSelection = 0x00000005;
        public static final int VideoTrimmerView_minWidthSelection = 0x00000006;
        public static final int VideoTrimmerView_outerBorderColor = 0x00000007;
        public static final int VideoTrimmerView_progressBarColor = 0x00000008;
        public static final int VideoTrimmerView_roundingRadius = 0x00000009;
        public static final int VideoTrimmerView_shadowColor = 0x0000000A;
        public static final int[] VideoTrimmerView = {
                2130968729, 2130969294, 2130969295, 2130969350, 2130969671,
                2130969691, 2130969697, 2130969782, 2130969881, 2130969920,
                2130969961
        };

        private styleable() {}
    }
}
