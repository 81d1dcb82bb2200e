/*
 * Zero-argument callback for a chat-transfer sheet. Kind 0 runs the transfer-request handler, and
 * any other kind runs the dismiss handler, both given the same binder and sheet.
 */
package unnamed;

import com.zoho.salesiq.presentation.transferChat.TransferChatBottomSheet;

import kotlin.jvm.functions.Function0;

public final class TransferChatInvoker2 implements Function0 {
    public final int kind;
    public final NavControllerBinder state;
    public final TransferChatBottomSheet sheet;

    public TransferChatInvoker2(NavControllerBinder state, TransferChatBottomSheet sheet, int kind) {
        this.kind = kind;
        this.state = state;
        this.sheet = sheet;
    }

    @Override
    public final Object invoke() {
        // Only 0 selects the transfer path; every other value, including negative ones, dismisses.
        return switch (this.kind) {
            case 0 -> TransferChatBottomSheet.handleTransferRequest(state, sheet);
            default -> TransferChatBottomSheet.handleDismissRequest(state, sheet);
        };
    }
}
