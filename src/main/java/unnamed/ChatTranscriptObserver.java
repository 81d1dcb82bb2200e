/*
 * Forwards change notifications to ChatTranscriptFragment. One observer is made per watched value,
 * each with an id. onChanged casts the new value to the type that id expects and passes it, along
 * with the fragment, to the matching static handler. The observer holds no state beyond the
 * fragment and its id.
 */
package unnamed;

import com.zoho.salesiq.ChatTranscriptFragment;
import com.zoho.salesiq.domain.conversations.entities.Conversation;
import com.zoho.salesiq.domain.conversations.entities.ConversationVisitorInfo;
import com.zoho.salesiq.domain.livevisitors.entities.LiveVisitor;

import java.util.List;

public final class ChatTranscriptObserver implements Observer {
    public final ChatTranscriptFragment fragment;
    /**
     * Ids 0 to 7 each pick one handler and value type. Any other id falls to
     * onAdditionalItemsChanged with a List, so an unknown id is never rejected.
     */
    public final int observerId;

    public ChatTranscriptObserver(ChatTranscriptFragment chatTranscriptFragment, int n) {
        this.observerId = n;
        this.fragment = chatTranscriptFragment;
    }

    @Override
    public final void onChanged(Object object) {
        // A value whose type does not match the id throws ClassCastException, while null passes
        // every cast unchanged.
        switch (this.observerId) {
            case 7: {
                ChatTranscriptFragment.onLiveVisitorChanged(this.fragment, (LiveVisitor)object);
                return;
            }
            case 6: {
                ChatTranscriptFragment.onCountChanged(this.fragment, (Integer)object);
                return;
            }
            case 5: {
                ChatTranscriptFragment.onFlagChanged(this.fragment, (Boolean)object);
                return;
            }
            case 4: {
                ChatTranscriptFragment.onVisitorInfoChanged(this.fragment, (ConversationVisitorInfo)object);
                return;
            }
            case 3: {
                ChatTranscriptFragment.onConversationChanged(this.fragment, (Conversation)object);
                return;
            }
            case 2: {
                ChatTranscriptFragment.onTextValueChanged(this.fragment, (String)object);
                return;
            }
            case 1: {
                ChatTranscriptFragment.onRelatedItemsChanged(this.fragment, (List)object);
                return;
            }
            case 0: {
                ChatTranscriptFragment.onTranscriptItemsChanged(this.fragment, (List)object);
                return;
            }
            // Ids 0, 1 and the default all take a List, so only the id tells these three handlers
            // apart.
            default: {
                ChatTranscriptFragment.onAdditionalItemsChanged(this.fragment, (List)object);
                return;
            }
        }
    }
}
