/*
 * Declares sixty-four int constants for the media editor's string names, each a compile-time
 * constant that Java copies into the classes using it. Their values run without gaps from
 * 0x7f1504eb through 0x7f15052a and follow the lexical order of the names, so the list reads the
 * same whether sorted by name or by value.
 */
package velrenex.media.editor;

public final class R$string {
    public static final int media_editor_add_text = 0x7f1504eb;
    public static final int media_editor_annotations = 0x7f1504ec;
    /**
     * The seven app_bar entries, clear through undo, occupy 0x7f1504ed to 0x7f1504f3.
     */
    public static final int media_editor_app_bar_clear = 0x7f1504ed;
    public static final int media_editor_app_bar_discard = 0x7f1504ee;
    public static final int media_editor_app_bar_done = 0x7f1504ef;
    public static final int media_editor_app_bar_redo = 0x7f1504f0;
    public static final int media_editor_app_bar_reset = 0x7f1504f1;
    public static final int media_editor_app_bar_save = 0x7f1504f2;
    public static final int media_editor_app_bar_undo = 0x7f1504f3;
    public static final int media_editor_arrow_pen = 0x7f1504f4;
    public static final int media_editor_blur = 0x7f1504f5;
    public static final int media_editor_cancel = 0x7f1504f6;
    public static final int media_editor_circle = 0x7f1504f7;
    /**
     * The three colour entries sit together because blue, green and red sort next to each other
     * after the colour_ prefix.
     */
    public static final int media_editor_colour_blue = 0x7f1504f8;
    public static final int media_editor_colour_green = 0x7f1504f9;
    public static final int media_editor_colour_red = 0x7f1504fa;
    public static final int media_editor_crop_and_rotate = 0x7f1504fb;
    /**
     * The six dialog entries run 0x7f1504fc to 0x7f150501; each title has a separate text entry,
     * as with discard_title and discard_text.
     */
    public static final int media_editor_dialog_cancel = 0x7f1504fc;
    public static final int media_editor_dialog_discard_text = 0x7f1504fd;
    public static final int media_editor_dialog_discard_title = 0x7f1504fe;
    public static final int media_editor_dialog_keep_editing = 0x7f1504ff;
    public static final int media_editor_dialog_reset_text = 0x7f150500;
    public static final int media_editor_dialog_reset_title = 0x7f150501;
    public static final int media_editor_double_head_arrow = 0x7f150502;
    public static final int media_editor_draw = 0x7f150503;
    public static final int media_editor_eraser = 0x7f150504;
    public static final int media_editor_flip = 0x7f150505;
    public static final int media_editor_freeform = 0x7f150506;
    public static final int media_editor_glow_pen = 0x7f150507;
    public static final int media_editor_grid = 0x7f150508;
    /**
     * hex_colour sorts under h, apart from the colour_ entries, so it lies at 0x7f150509.
     */
    public static final int media_editor_hex_colour = 0x7f150509;
    public static final int media_editor_highlighter = 0x7f15050a;
    public static final int media_editor_laser_pen = 0x7f15050b;
    public static final int media_editor_message_bubble = 0x7f15050c;
    public static final int media_editor_opacity = 0x7f15050d;
    public static final int media_editor_original = 0x7f15050e;
    public static final int media_editor_pen = 0x7f15050f;
    /**
     * The ratio names sort by character, not by numeric ratio, so 16_9 precedes 2_3 and 9_16 comes
     * last, at 0x7f150510 through 0x7f150516.
     */
    public static final int media_editor_ratio_16_9 = 0x7f150510;
    public static final int media_editor_ratio_2_3 = 0x7f150511;
    public static final int media_editor_ratio_3_1 = 0x7f150512;
    public static final int media_editor_ratio_3_2 = 0x7f150513;
    public static final int media_editor_ratio_4_3 = 0x7f150514;
    public static final int media_editor_ratio_5_4 = 0x7f150515;
    public static final int media_editor_ratio_9_16 = 0x7f150516;
    /**
     * recent_colors is spelled differently from the colour_ entries and sorts under r, at
     * 0x7f150517.
     */
    public static final int media_editor_recent_colors = 0x7f150517;
    public static final int media_editor_rectangle = 0x7f150518;
    public static final int media_editor_rotate = 0x7f150519;
    public static final int media_editor_shapes = 0x7f15051a;
    public static final int media_editor_single_head_arrow = 0x7f15051b;
    public static final int media_editor_size = 0x7f15051c;
    public static final int media_editor_slider = 0x7f15051d;
    public static final int media_editor_spectrum = 0x7f15051e;
    public static final int media_editor_square = 0x7f15051f;
    public static final int media_editor_star = 0x7f150520;
    public static final int media_editor_star_burst = 0x7f150521;
    /**
     * The text entries start at media_editor_text, 0x7f150522, followed by seven text_ variants up
     * to underline at 0x7f150529.
     */
    public static final int media_editor_text = 0x7f150522;
    public static final int media_editor_text_align = 0x7f150523;
    public static final int media_editor_text_background = 0x7f150524;
    public static final int media_editor_text_bold = 0x7f150525;
    public static final int media_editor_text_font = 0x7f150526;
    public static final int media_editor_text_italic = 0x7f150527;
    public static final int media_editor_text_strikethrough = 0x7f150528;
    public static final int media_editor_text_underline = 0x7f150529;
    /**
     * triangle is the last name alphabetically and holds the highest value, 0x7f15052a,
     * sixty-three above the first.
     */
    public static final int media_editor_triangle = 0x7f15052a;
}
