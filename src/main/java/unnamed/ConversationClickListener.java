/*
 * A callback that is handed the Conversation whose item was clicked.
 */
package unnamed;

import com.zoho.salesiq.domain.conversations.entities.Conversation;

public interface ConversationClickListener {
    void onItemClick(Conversation conversation);
}
