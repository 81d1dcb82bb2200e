/*
 * Renders a chat card's actions as RecyclerView rows and shows the progress of client actions.
 * Each row shows its action label. URL actions get a UrlActionClickListener. Client actions look
 * in the shared PendingActions.items list, whose Hashtables map a message id to a
 * ClientActionState. A matching state with no status shows a spinner. A matching state with a
 * status shows the status text and a color, and updatePendingAction then removes that entry.
 * onFinish, the loader-timer callback, marks a state as timed out, stores it back in the list and
 * has the outer controller's adapter rebind every row.
 */
package unnamed;

import com.zoho.livechat.android.utils.ResourceUtil;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zoho.livechat.android.listeners.LoaderTimerListener;
import com.zoho.livechat.android.modules.messages.domain.entities.Message;
import com.zoho.livechat.android.utils.LiveChatUtil;
import com.zoho.salesiq.R;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

public final class ActionsAdapter extends RecyclerView.Adapter implements LoaderTimerListener {
    /**
     * Card actions. Each element is cast to Message.Meta.DisplayCard.Action during binding, and a
     * null list counts as empty.
     */
    public final List actions;
    /**
     * Its recyclerView field is the adapter that onFinish notifies, so that a timeout is
     * repainted.
     */
    public final ActionsController outer;
    public final Message message;

    public ActionsAdapter(ActionsController actionsController, List actions, Message message) {
        this.outer = actionsController;
        this.actions = actions;
        this.message = message;
    }

    @Override
    public final int getItemCount() {
        List list = this.actions;
        return list == null ? 0 : list.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        ActionViewHolder actionViewHolder = (ActionViewHolder) viewHolder;
        Message message = this.message;
        // Any failure while binding is caught and logged, for example a null action type or an
        // element of another class, and the row stays as far as it got.
        try {
            Message.Meta.DisplayCard.Action chatCardAction = (Message.Meta.DisplayCard.Action) this.actions.get(i);
            String actionLabel = chatCardAction.getLabel();
            String actionName = chatCardAction.getName();
            String actionType = chatCardAction.getType();
            TextView label = actionViewHolder.label;
            View divider = actionViewHolder.divider;
            LinearLayout actionsParent = actionViewHolder.actionsParent;
            ProgressBar progressBar = actionViewHolder.progressBar;
            // Reset the row to its default look first. Holders are recycled, so a spinner, a
            // hidden label or a status color from an earlier binding would otherwise remain.
            label.setText(actionLabel);
            label.setVisibility(0);
            label.setTextColor(ResourceUtil.getColorAttribute(label.getContext(), R.attr.colorAccent));
            progressBar.setVisibility(8);
            // Types are matched ignoring case. Any other type only shows its label and gets no
            // listener here.
            if (actionType.equalsIgnoreCase("url")) {
                actionsParent.setOnClickListener(new UrlActionClickListener(chatCardAction));
            } else if (actionType.equalsIgnoreCase("client_action")) {
                String clientActionName = chatCardAction.getClientActionName();
                ArrayList items = PendingActions.items;
                // A pending entry matches this row only when the state stored under this message's
                // id has the same client action name, label and name. The first match ends the
                // scan.
                if (items != null && items.size() > 0) {
                    for (int index = 0; index < items.size(); index++) {
                        Hashtable hashtable = (Hashtable) items.get(index);
                        if (hashtable != null) {
                            ClientActionState clientActionState = (ClientActionState) hashtable.get(message.getId());
                            if (clientActionState != null && clientActionState.clientActionName.equals(clientActionName) && clientActionState.label.equals(actionLabel) && clientActionState.name.equals(actionName)) {
                                // A non-null status means a result has arrived. The label shows
                                // the status text, and the literal "Timeout" is replaced by the
                                // localized timed-out string.
                                if (clientActionState.status != null) {
                                    label.setVisibility(0);
                                    String statusText = clientActionState.statusText;
                                    if (statusText != null) {
                                        if (statusText.equalsIgnoreCase("Timeout")) {
                                            label.setText(label.getContext().getResources().getString(com.zoho.livechat.android.R.string.livechat_message_timedout));
                                        } else {
                                            label.setText(clientActionState.statusText);
                                        }
                                        // Success gets one fixed color, and failure or timeout
                                        // gets another. Any other status keeps the accent color
                                        // set above.
                                        if (clientActionState.status.equalsIgnoreCase("success")) {
                                            label.setTextColor(-16711936);
                                        } else if (clientActionState.status.equalsIgnoreCase("failure") || clientActionState.status.equalsIgnoreCase("timeout")) {
                                            label.setTextColor(-65536);
                                        }
                                    }
                                    // With removeOnly true the matched entry is only removed, so
                                    // the status appears for this binding and a later rebind falls
                                    // back to the plain label. The table built here is passed but
                                    // not stored.
                                    ClientActionState clientActionState2 = new ClientActionState(message.getId(), message.getId(), actionName, actionLabel, clientActionName, null, null, null);
                                    Hashtable hashtable3 = new Hashtable();
                                    hashtable3.put(message.getId(), clientActionState2);
                                    ActionsAdapter.updatePendingAction(hashtable3, this.message, actionName, actionLabel, clientActionName, true);
                                } else {
                                    // No status yet means the action is still running, so the
                                    // spinner takes the label's place.
                                    progressBar.setVisibility(0);
                                    label.setVisibility(8);
                                }
                                break;
                            }
                            // Entries that don't match leave the spinner hidden.
                            progressBar.setVisibility(8);
                        }
                    }
                }
                // The listener is attached in every client_action case, including while the
                // spinner is showing.
                actionsParent.setOnClickListener(new ClientActionClickListener(this, clientActionName, actionLabel, actionName, 2));
            }
            // Only the last row hides its divider. For example, with 3 actions rows 0 and 1 show a
            // divider and row 2 does not.
            if (i == getItemCount() - 1) {
                divider.setVisibility(8);
            } else {
                divider.setVisibility(0);
            }
        } catch (Exception e) {
            LiveChatUtil.log(e);
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Inflates one row and caches its container, label, divider and spinner in the holder, so
        // binding needs no view lookups. The label takes the typeface held by ChatPreferences.
        View inflate = CommonHelpers.inflateView(viewGroup, R.layout.siq_widget_actions_item, viewGroup, false);
        ActionViewHolder actionViewHolder = new ActionViewHolder(inflate);
        actionViewHolder.actionsParent = (LinearLayout) inflate.findViewById(R.id.siq_chat_card_actions_parent);
        TextView textView = (TextView) inflate.findViewById(R.id.siq_chat_card_action_label);
        actionViewHolder.label = textView;
        textView.setTypeface(ChatPreferences.getInstance().typeface);
        actionViewHolder.divider = inflate.findViewById(R.id.siq_chat_card_actions_divider);
        actionViewHolder.progressBar = (ProgressBar) inflate.findViewById(R.id.siq_chat_card_action_progressbar);
        return actionViewHolder;
    }

    @Override
    public final void onFinish(ClientActionState clientActionState) {
        // Runs when a client action's loader timer expires. The state is rewritten as a timeout,
        // which onBindViewHolder then renders with the localized text.
        clientActionState.status = "timeout";
        clientActionState.statusText = "Timeout";
        Hashtable hashtable = new Hashtable();
        String messageId = clientActionState.messageId;
        hashtable.put(messageId, clientActionState);
        // The first entry that matches on message id, client action name, label and name is
        // removed, and a new table holding the updated state is appended at the end. Without a
        // match nothing is stored.
        ArrayList items = PendingActions.items;
        if (items != null) {
            for (int i = 0; i < items.size(); i++) {
                Hashtable pendingEntry = (Hashtable) items.get(i);
                if (pendingEntry != null) {
                    ClientActionState clientActionState2 = (ClientActionState) pendingEntry.get(messageId);
                    if (clientActionState2 != null && clientActionState2.clientActionName.equals(clientActionState.clientActionName) && clientActionState2.label.equals(clientActionState.label) && clientActionState2.name.equals(clientActionState.name)) {
                        items.remove(i);
                        items.add(hashtable);
                        PendingActions.items = items;
                        break;
                    }
                }
            }
        }
        // Rebinding all rows is what makes the timeout visible. With a null adapter the rows
        // change only at their next bind.
        RecyclerView.Adapter adapter = this.outer.recyclerView;
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Ticks are ignored; only the final timeout changes state.
     */
    @Override
    public final void onTick(int i) {
    }

    /**
     * Finds the first pending entry whose state for the message's id matches the three names. It
     * removes that entry and, unless removeOnly is set, appends replacement at the end.
     * PendingActions.items is read without a null check, so it must exist when this is called.
     * When nothing matches, the list is left as it was.
     */
    public static void updatePendingAction(Hashtable replacement, Message message, String actionName, String actionLabel, String clientActionName, boolean removeOnly) {
        ArrayList items = PendingActions.items;
        for (int i = 0; i < items.size(); i++) {
            Hashtable pendingEntry = (Hashtable) items.get(i);
            if (pendingEntry != null) {
                ClientActionState clientActionState = (ClientActionState) pendingEntry.get(message.getId());
                if (clientActionState != null && clientActionState.clientActionName.equals(clientActionName) && clientActionState.label.equals(actionLabel) && clientActionState.name.equals(actionName)) {
                    items.remove(i);
                    if (!removeOnly) {
                        items.add(replacement);
                    }
                    PendingActions.items = items;
                    return;
                }
            }
        }
    }
}
