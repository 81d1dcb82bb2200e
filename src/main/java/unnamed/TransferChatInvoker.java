/*
 * Function2 that forwards a composer and a changed mask to one of two composition functions of its
 * TransferChatBottomSheet.
 */
package unnamed;

import com.zoho.salesiq.presentation.transferChat.TransferChatBottomSheet;

import kotlin.jvm.functions.Function2;

public final class TransferChatInvoker implements Function2 {
    public final int $r8$classId;
    public final TransferChatBottomSheet this$0;

    public TransferChatInvoker(TransferChatBottomSheet transferChatBottomSheet, int i) {
        this.$r8$classId = i;
        this.this$0 = transferChatBottomSheet;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Variant 0 composes the sheet content and any other variant composes the header. Both
        // cast the second argument to Integer and unbox it.
        switch (this.$r8$classId) {
            case 0:
                return TransferChatBottomSheet.composeSheetContent(this.this$0, (ComposeContext) obj, ((Integer) obj2).intValue());
            default:
                return TransferChatBottomSheet.composeSheetHeader(this.this$0, (ComposeContext) obj, ((Integer) obj2).intValue());
        }
    }
}
