/*
 * Declares int constants, one per string name; each is a compile-time constant, so Java copies its
 * value into every class compiled against it, and a changed value reaches such a class only once
 * that class is recompiled.
 */
package com.google.accompanist.pager.indicators;

public final class R$string {
    public static final int close_drawer = 0x7f1501f1;
    public static final int close_sheet = 0x7f1501f2;
    public static final int default_error_message = 0x7f150272;
    public static final int default_popup_window_title = 0x7f150274;
    public static final int dropdown_menu = 0x7f150282;
    public static final int in_progress = 0x7f15036a;
    public static final int indeterminate = 0x7f15036b;
    public static final int navigation_menu = 0x7f15062b;
    public static final int not_selected = 0x7f150636;
    public static final int selected = 0x7f1507e5;
    public static final int tab = 0x7f1509ea;
    public static final int template_percent = 0x7f1509ee;
}
