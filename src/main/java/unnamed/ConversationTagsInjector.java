package unnamed;

import com.zoho.salesiq.presentation.tags.ConversationTagsBottomSheet;

/**
 * Cast target for generatedComponent() in Hilt_ConversationTagsBottomSheet.inject(); the sheet
 * has no injected fields.
 */
public interface ConversationTagsInjector {
    void injectConversationTagsBottomSheet(ConversationTagsBottomSheet conversationTagsBottomSheet);
}
