/*
 * A no-argument Kotlin function that forwards to one of two static ReassignChatBottomSheet
 * methods. The constructor's parameter order picks the method: (sheet, binder) sets variant 0, so
 * invoke calls k0, and (binder, sheet) sets variant 1, so invoke calls O. Both methods receive the
 * binder first and the sheet second.
 */
package unnamed;

import com.zoho.salesiq.presentation.reassignChat.ReassignChatBottomSheet;

import kotlin.jvm.functions.Function0;

public final class ReassignChatCallback implements Function0 {
    // Chooses which sheet callback invoke() runs.
    public final int variant;
    public final ReassignChatBottomSheet sheet;
    public final NavControllerBinder binder;

    public ReassignChatCallback(NavControllerBinder binder, ReassignChatBottomSheet sheet) {
        this.variant = 1;
        this.binder = binder;
        this.sheet = sheet;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.variant) {
            case 0: {
                ReassignChatBottomSheet bottomSheet = this.sheet;
                return ReassignChatBottomSheet.k0(this.binder, bottomSheet);
            }
            // Every variant other than 0 reaches O, not only 1.
            default:
                return ReassignChatBottomSheet.O(this.binder, this.sheet);
        }
    }

    public ReassignChatCallback(ReassignChatBottomSheet sheet, NavControllerBinder binder) {
        this.variant = 0;
        this.sheet = sheet;
        this.binder = binder;
    }
}
