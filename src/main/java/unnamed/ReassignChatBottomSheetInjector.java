package unnamed;

import com.zoho.salesiq.presentation.reassignChat.ReassignChatBottomSheet;

/**
 * The injector entry point of ReassignChatBottomSheet's fragment component, as
 * TransferChatBottomSheet_GeneratedInjector is for the transfer sheet (Hilt_ReassignChatBottomSheet
 * casts the generated component to it).
 */
public interface ReassignChatBottomSheetInjector {
    void injectReassignChatBottomSheet(ReassignChatBottomSheet reassignChatBottomSheet);
}
