/*
 * Counts down a visitor's wait once per second and passes the seconds left to the view holder for
 * its conversation. When time runs out it clears that text and sends two SALESIQRECEIVER intents
 * through rw8. The first carries module 113 with the missedvisitor operation and the visitor id.
 * The second carries module 100.
 */
package unnamed;

import android.content.Intent;
import android.os.CountDownTimer;

import com.zoho.salesiq.SalesIQApplication;
import com.zoho.salesiq.domain.conversations.entities.Conversation;

public final class MissedVisitorTimer extends CountDownTimer
{

    public final ConversationViewHolder listener;
    public final Conversation conversation;
    public int secondsLeft;

    public MissedVisitorTimer(long millisInFuture, ConversationViewHolder listener, Conversation conversation) {
        super(millisInFuture, 1000);
        this.listener = listener;
        this.conversation = conversation;
        // Whole seconds rounded down: 5500 ms gives 5.
        this.secondsLeft = (int) (millisInFuture/1000);
    }

    @Override
    public final void onTick(long millisUntilFinished) {
        // The count is shown before it is decremented, so the first tick shows the full count; it
        // drops by one per tick, not from millisUntilFinished.
        listener.setWaitingText(conversation, secondsLeft);
        secondsLeft--;
    }

    @Override
    public final void onFinish() {
        // null clears the waiting text before the two intents go out.
        listener.setWaitingText(conversation, null);

        Intent missedIntent = new Intent("SALESIQRECEIVER");
        missedIntent.putExtra("module", "113");
        missedIntent.putExtra("type", 1);
        missedIntent.putExtra("operation", "missedvisitor");
        // cuid carries the visitor's id, read from the conversation given at construction.
        missedIntent.putExtra("cuid", conversation.getVisitor().getId());
        rw8.a(SalesIQApplication.getAppContext()).c(missedIntent);

        Intent receiverIntent = new Intent("SALESIQRECEIVER");
        receiverIntent.putExtra("module", "100");
        rw8.a(SalesIQApplication.getAppContext()).c(receiverIntent);

        cancel();
    }
}
