/*
 * Three-argument function that forwards to one of two static item builders on
 * ReassignChatBottomSheet for the sheet it holds.
 */
package unnamed;

import com.zoho.salesiq.presentation.reassignChat.ReassignChatBottomSheet;

import kotlin.jvm.functions.Function3;

public final class ReassignCallback implements Function3 {
    public final int variant;
    public final ReassignChatBottomSheet sheet;

    public ReassignCallback(ReassignChatBottomSheet reassignChatBottomSheet, int variant) {
        this.variant = variant;
        this.sheet = reassignChatBottomSheet;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        // Variant 0 builds the operator chip group item, any other value the operators title item.
        // Wrong argument types throw ClassCastException, and a null third argument throws
        // NullPointerException when unboxed.
        switch (this.variant) {
            case 0:
                return ReassignChatBottomSheet.operatorChipGroupItem(this.sheet, (df8) obj, (j03) obj2, ((Integer) obj3).intValue());
            default:
                return ReassignChatBottomSheet.operatorsTitleItem(this.sheet, (df8) obj, (j03) obj2, ((Integer) obj3).intValue());
        }
    }
}
