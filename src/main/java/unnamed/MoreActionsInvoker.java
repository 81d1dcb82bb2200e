/*
 * Wraps one of two action-button content functions as a two-argument function. All button
 * parameters are stored at construction and passed along with the composer and change mask when
 * invoked. The constructor fixes the variant: the size-config constructor gives 0 and the
 * export-fragment constructor gives 1. Because the fields are shared, target and extra1 hold
 * different types depending on the variant.
 */
package unnamed;

import com.zoho.salesiq.presentation.reports.fragment.ReportExportFragment;
import com.zoho.zsiqavlibrary.ui.component.icon.ActionButtonSizeConfig;
import com.zoho.zsiqavlibrary.ui.main.callActions.onGoingActions.MoreActionBottomSheetKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class MoreActionsInvoker implements Function2 {
    public final boolean enabled;
    public final Function0 extra0;
    /**
     * A text String in variant 0 and a UiModifier in variant 1; invoke casts it to match.
     */
    public final Object extra1;
    public final int variant;
    /**
     * An ActionButtonSizeConfig in variant 0 and a ReportExportFragment in variant 1.
     */
    public final Object target;
    public final String label;
    public final int iconRes;
    public final int sizeA;
    public final int sizeB;

    public MoreActionsInvoker(ActionButtonSizeConfig actionButtonSizeConfig, String label, int iconRes, String text, boolean enabled, Function0 action, int sizeA, int sizeB) {
        this.variant = 0;
        this.target = actionButtonSizeConfig;
        this.label = label;
        this.iconRes = iconRes;
        this.extra1 = text;
        this.enabled = enabled;
        this.extra0 = action;
        this.sizeA = sizeA;
        this.sizeB = sizeB;
    }

    @Override
    public final Object invoke(Object obj, Object changed) {
        // Only the constructors set variant, so each cast below matches the type stored by the
        // constructor that chose it.
        switch (this.variant) {
            case 0:
                ActionButtonSizeConfig actionButtonSizeConfig = (ActionButtonSizeConfig) this.target;
                return MoreActionBottomSheetKt.c(actionButtonSizeConfig, this.label, this.iconRes, (String) this.extra1, this.enabled, this.extra0, this.sizeA, this.sizeB, (UiComposer) obj, ((Integer) changed).intValue());
            default:
                ReportExportFragment reportExportFragment = (ReportExportFragment) this.target;
                return ReportExportFragment.formatButton(reportExportFragment, this.label, this.iconRes, this.enabled, (UiModifier) this.extra1, this.extra0, this.sizeA, this.sizeB, (UiComposer) obj, ((Integer) changed).intValue());
        }
    }

    public MoreActionsInvoker(ReportExportFragment reportExportFragment, String label, int iconRes, boolean enabled, UiModifier modifier, Function0 action, int sizeA, int sizeB) {
        // Variant 1 has no separate text; its modifier is kept in extra1.
        this.variant = 1;
        this.target = reportExportFragment;
        this.label = label;
        this.iconRes = iconRes;
        this.enabled = enabled;
        this.extra1 = modifier;
        this.extra0 = action;
        this.sizeA = sizeA;
        this.sizeB = sizeB;
    }
}
