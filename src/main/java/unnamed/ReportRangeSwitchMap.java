/*
 * Lookup table from each ReportViewModel.FilterRange ordinal to a fixed case number, from 1 for
 * TODAY to 12 for CUSTOM_RANGE. It is filled once in the static initializer, so a switch on a
 * filter range can index it directly.
 */
package unnamed;

import com.zoho.salesiq.presentation.reports.viewmodel.ReportViewModel;

public abstract class ReportRangeSwitchMap {
    public static final int[] $SwitchMap$com$zoho$salesiq$presentation$reports$viewmodel$ReportViewModel$FilterRange;

    static {
        // Sized to the enum's current constant count. A slot not assigned below stays 0, so a
        // constant without a case maps to 0 rather than to a listed number.
        int[] iArr = new int[ReportViewModel.FilterRange.values().length];
        // Each assignment has its own try block. A constant absent at run time raises
        // NoSuchFieldError, which is swallowed, leaving only that slot at 0 while later
        // assignments still run. Example: LAST_1_HOUR.ordinal() indexes the slot set to 4.
        try {
            iArr[ReportViewModel.FilterRange.TODAY.ordinal()] = 1;
        } catch (NoSuchFieldError unused) {
        }
        try {
            iArr[ReportViewModel.FilterRange.LAST_15_MIN.ordinal()] = 2;
        } catch (NoSuchFieldError unused2) {
        }
        try {
            iArr[ReportViewModel.FilterRange.LAST_30_MIN.ordinal()] = 3;
        } catch (NoSuchFieldError unused3) {
        }
        try {
            iArr[ReportViewModel.FilterRange.LAST_1_HOUR.ordinal()] = 4;
        } catch (NoSuchFieldError unused4) {
        }
        try {
            iArr[ReportViewModel.FilterRange.LAST_4_HOUR.ordinal()] = 5;
        } catch (NoSuchFieldError unused5) {
        }
        try {
            iArr[ReportViewModel.FilterRange.LAST_6_HOUR.ordinal()] = 6;
        } catch (NoSuchFieldError unused6) {
        }
        try {
            iArr[ReportViewModel.FilterRange.YESTERDAY.ordinal()] = 7;
        } catch (NoSuchFieldError unused7) {
        }
        try {
            iArr[ReportViewModel.FilterRange.THIS_WEEK.ordinal()] = 8;
        } catch (NoSuchFieldError unused8) {
        }
        try {
            iArr[ReportViewModel.FilterRange.LAST_WEEK.ordinal()] = 9;
        } catch (NoSuchFieldError unused9) {
        }
        try {
            iArr[ReportViewModel.FilterRange.THIS_MONTH.ordinal()] = 10;
        } catch (NoSuchFieldError unused10) {
        }
        try {
            iArr[ReportViewModel.FilterRange.LAST_MONTH.ordinal()] = 11;
        } catch (NoSuchFieldError unused11) {
        }
        try {
            iArr[ReportViewModel.FilterRange.CUSTOM_RANGE.ordinal()] = 12;
        } catch (NoSuchFieldError unused12) {
        }
        $SwitchMap$com$zoho$salesiq$presentation$reports$viewmodel$ReportViewModel$FilterRange = iArr;
    }
}
