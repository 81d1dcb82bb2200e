/*
 * Names the string resources of the forms feature as public static final int constants, one per
 * entry, with no methods or mutable state. Each initializer is a constant expression, so Java
 * copies the number into every class that reads the field, and a changed value reaches a caller
 * only after that caller is recompiled.
 */
package com.zoho.messaging.platform.forms;

public final class R$string {
    /**
     * Values rise in the alphabetical order of the names but are not contiguous:
     * bottomsheet_datetime is 2132082883 while bottomsheet_save is 2132082886, so no ID can be
     * worked out from its neighbour.
     */
    public static final int bottomsheet_cancel = 2132082882;
    public static final int bottomsheet_datetime = 2132082883;
    public static final int bottomsheet_save = 2132082886;
    public static final int bottomsheet_timezone = 2132082887;
    public static final int file_placeholder_multiple = 2132083446;
    public static final int file_placeholder_single = 2132083447;
    /**
     * From form_actioncancel at 2132083503 to form_title at 2132083524, the 22 constants step by
     * exactly one.
     */
    public static final int form_actioncancel = 2132083503;
    public static final int form_actionsubmit = 2132083504;
    public static final int form_error_email_invalid = 2132083505;
    public static final int form_error_file_upload_failed = 2132083506;
    public static final int form_error_location_boundary = 2132083507;
    public static final int form_error_location_invalid = 2132083508;
    public static final int form_error_mandatory = 2132083509;
    public static final int form_error_mandatory_file = 2132083510;
    public static final int form_error_number_invalid = 2132083511;
    public static final int form_error_number_max = 2132083512;
    public static final int form_error_number_min = 2132083513;
    public static final int form_error_phone_invalid = 2132083514;
    public static final int form_error_select_max = 2132083515;
    public static final int form_error_select_min = 2132083516;
    public static final int form_error_text_length_max = 2132083517;
    public static final int form_error_text_length_min = 2132083518;
    public static final int form_error_url_invalid = 2132083519;
    public static final int form_location_sharecurrentlocation = 2132083520;
    public static final int form_location_sharelocation = 2132083521;
    public static final int form_search_empty = 2132083522;
    public static final int form_select_title = 2132083523;
    public static final int form_title = 2132083524;
    public static final int location_title = 2132083828;
}
