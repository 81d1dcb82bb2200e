/*
 * Declares int constants for nine exo_download names and status_bar_notification_info_overflow, as
 * compile-time constants whose values are copied into the classes that use them.
 */
package com.google.android.exoplayer2.core;

public final class R$string {
    /**
     * The exo_download entries take nine consecutive values, 0x7f1502c9 through 0x7f1502d1, in
     * alphabetical order of name.
     */
    public static final int exo_download_completed = 0x7f1502c9;
    public static final int exo_download_description = 0x7f1502ca;
    public static final int exo_download_downloading = 0x7f1502cb;
    public static final int exo_download_failed = 0x7f1502cc;
    public static final int exo_download_notification_channel_name = 0x7f1502cd;
    public static final int exo_download_paused = 0x7f1502ce;
    public static final int exo_download_paused_for_network = 0x7f1502cf;
    public static final int exo_download_paused_for_wifi = 0x7f1502d0;
    public static final int exo_download_removing = 0x7f1502d1;
    public static final int status_bar_notification_info_overflow = 0x7f1509c5;
}
