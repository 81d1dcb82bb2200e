/*
 * Maps descriptive names to Android string resource IDs for Compose Material 3 labels and
 * accessibility descriptions. Each property is a getter with no backing field, so every read
 * evaluates its R.string reference again instead of caching it. Most IDs come from the imported
 * androidx.compose.material3.R class. A few general ones come from androidx.compose.ui.R, which is
 * always written with its full package name so it is not confused with the imported R. The object
 * holds no state and resolves no text itself; each getter only returns an Int ID.
 */
package unnamed

import androidx.compose.material3.R
import androidx.compose.runtime.Stable

object MaterialStrings {
    /**
     * The drawer, sheet, dropdown, error and slider strings, and NavigationMenu at the end,
     * resolve through the ui module's R, not material3's.
     */
    @Stable val CloseDrawer get() = androidx.compose.ui.R.string.close_drawer

    @Stable val CloseSheet get() = androidx.compose.ui.R.string.close_sheet

    /**
     * The name ExposedDropdownMenu maps to the plain dropdown_menu resource.
     */
    @Stable val ExposedDropdownMenu get() = androidx.compose.ui.R.string.dropdown_menu

    @Stable val DefaultErrorMessage get() = androidx.compose.ui.R.string.default_error_message

    @Stable val SliderRangeStart get() = androidx.compose.ui.R.string.range_start

    @Stable val SliderRangeEnd get() = androidx.compose.ui.R.string.range_end

    /**
     * From here on, the unqualified R is the imported material3 R, whose resource names carry the
     * m3c_ prefix.
     */
    @Stable val Dialog get() = R.string.m3c_dialog

    /**
     * This is the suffix for 24-hour display; TimePickerHourSuffix further down is a separate
     * resource.
     */
    @Stable val TimePicker24HourSuffix get() = R.string.m3c_time_picker_hour_24h_suffix

    /**
     * The AM label sits here while its PM counterpart is with the other time picker strings below,
     * so check both when editing either.
     */
    @Stable val TimePickerAM get() = R.string.m3c_time_picker_am

    @Stable val DateInputTitle get() = R.string.m3c_date_input_title

    @Stable val DateInputLabel get() = R.string.m3c_date_input_label

    @Stable val DateInputHeadline get() = R.string.m3c_date_input_headline

    @Stable val DateInputHeadlineDescription get() = R.string.m3c_date_input_headline_description

    @Stable val DateInputNoInputDescription get() = R.string.m3c_date_input_no_input_description

    @Stable val DateInputInvalidNotAllowed get() = R.string.m3c_date_input_invalid_not_allowed

    @Stable val DateInputInvalidForPattern get() = R.string.m3c_date_input_invalid_for_pattern

    @Stable val DateInputInvalidYearRange get() = R.string.m3c_date_input_invalid_year_range

    @Stable val DatePickerTitle get() = R.string.m3c_date_picker_title

    @Stable val DatePickerHeadline get() = R.string.m3c_date_picker_headline

    @Stable val DatePickerSwitchToYearSelection get() = R.string.m3c_date_picker_switch_to_year_selection

    @Stable val DatePickerSwitchToDaySelection get() = R.string.m3c_date_picker_switch_to_day_selection

    @Stable val DatePickerNoSelectionDescription get() = R.string.m3c_date_picker_no_selection_description

    @Stable val DatePickerHeadlineDescription get() = R.string.m3c_date_picker_headline_description

    @Stable val DatePickerNavigateToYearDescription get() = R.string.m3c_date_picker_navigate_to_year_description

    @Stable val DatePickerSwitchToPreviousMonth get() = R.string.m3c_date_picker_switch_to_previous_month

    @Stable val DatePickerSwitchToNextMonth get() = R.string.m3c_date_picker_switch_to_next_month

    @Stable val DatePickerSwitchToInputMode get() = R.string.m3c_date_picker_switch_to_input_mode

    @Stable val DatePickerSwitchToCalendarMode get() = R.string.m3c_date_picker_switch_to_calendar_mode

    /**
     * The property names say ScrollToShow but the resource names drop the word show; match the
     * resource name when adding similar entries.
     */
    @Stable val DatePickerScrollToShowLaterYears get() = R.string.m3c_date_picker_scroll_to_later_years

    @Stable val DatePickerScrollToShowEarlierYears get() = R.string.m3c_date_picker_scroll_to_earlier_years

    @Stable val DatePickerYearPickerPaneTitle get() = R.string.m3c_date_picker_year_picker_pane_title

    @Stable val DatePickerTodayDescription get() = R.string.m3c_date_picker_today_description

    @Stable val MenuExpanded get() = R.string.m3c_dropdown_menu_expanded

    @Stable val ToggleDropdownMenu get() = R.string.m3c_dropdown_menu_toggle

    @Stable val MenuCollapsed get() = R.string.m3c_dropdown_menu_collapsed

    @Stable val SearchBarSearch get() = R.string.m3c_search_bar_search

    @Stable val SuggestionsAvailable get() = R.string.m3c_suggestions_available

    @Stable val BottomSheetExpandDescription get() = R.string.m3c_bottom_sheet_expand_description

    /**
     * PartialExpand maps to the collapse_description resource, so the partial-expand action uses
     * the collapse text.
     */
    @Stable val BottomSheetPartialExpandDescription get() = R.string.m3c_bottom_sheet_collapse_description

    @Stable val BottomSheetDismissDescription get() = R.string.m3c_bottom_sheet_dismiss_description

    @Stable val BottomSheetDragHandleDescription get() = R.string.m3c_bottom_sheet_drag_handle_description

    @Stable val BottomSheetPaneTitle get() = R.string.m3c_bottom_sheet_pane_title

    @Stable val SnackbarDismiss get() = R.string.m3c_snackbar_dismiss

    /**
     * The DateRangePicker and DateRangeInput prefixes separate the calendar-mode and
     * text-input-mode range strings.
     */
    @Stable val DateRangePickerDayInRange get() = R.string.m3c_date_range_picker_day_in_range

    @Stable val DateRangeInputTitle get() = R.string.m3c_date_range_input_title

    @Stable val DateRangeInputInvalidRangeInput get() = R.string.m3c_date_range_input_invalid_range_input

    @Stable val DateRangePickerScrollToShowNextMonth get() = R.string.m3c_date_range_picker_scroll_to_next_month

    @Stable val DateRangePickerScrollToShowPreviousMonth get() = R.string.m3c_date_range_picker_scroll_to_previous_month

    @Stable val DateRangePickerTitle get() = R.string.m3c_date_range_picker_title

    @Stable val DateRangePickerStartHeadline get() = R.string.m3c_date_range_picker_start_headline

    @Stable val DateRangePickerEndHeadline get() = R.string.m3c_date_range_picker_end_headline

    @Stable val TooltipLongPressLabel get() = R.string.m3c_tooltip_long_press_label

    @Stable val TooltipPaneDescription get() = R.string.m3c_tooltip_pane_description

    @Stable val TimePickerHour get() = R.string.m3c_time_picker_hour

    @Stable val TimePickerMinute get() = R.string.m3c_time_picker_minute

    @Stable val TimePickerHourSelection get() = R.string.m3c_time_picker_hour_selection

    @Stable val TimePickerMinuteSelection get() = R.string.m3c_time_picker_minute_selection

    @Stable val TimePickerHourSuffix get() = R.string.m3c_time_picker_hour_suffix

    @Stable val TimePickerMinuteSuffix get() = R.string.m3c_time_picker_minute_suffix

    @Stable val TimePickerHourTextField get() = R.string.m3c_time_picker_hour_text_field

    @Stable val TimePickerMinuteTextField get() = R.string.m3c_time_picker_minute_text_field

    @Stable val TimePickerPM get() = R.string.m3c_time_picker_pm

    /**
     * Unlike the neighbouring time picker labels, this one points at a resource with the
     * _description suffix.
     */
    @Stable val TimePickerPeriodToggle get() = R.string.m3c_time_picker_period_toggle_description

    /**
     * This goes back to androidx.compose.ui.R, so a material3 resource with the same name would
     * not be picked up here.
     */
    @Stable val NavigationMenu get() = androidx.compose.ui.R.string.navigation_menu
}
