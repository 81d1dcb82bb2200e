/*
 * Builds one row per action of a display card. A "url" action gets a link click listener, and a
 * "client_action" gets a listener that carries its client action name, label and name.
 * Client-action rows read the static list PendingActions.entries, where each element is a
 * Hashtable from a message id to a ClientActionState. A match on message id, client action name,
 * label and action name decides whether the row shows a spinner or a result text. storeActionState
 * and onFinish rewrite that shared list, and onFinish then asks the host's adapter to rebind, so
 * the rows reflect the new state.
 */
package unnamed;

import com.zoho.livechat.android.utils.ResourceUtil;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zoho.livechat.android.R$string;
import com.zoho.livechat.android.listeners.LoaderTimerListener;
import com.zoho.livechat.android.modules.messages.domain.entities.Message;
import com.zoho.livechat.android.modules.messages.domain.entities.Message.Meta.DisplayCard;
import com.zoho.livechat.android.utils.LiveChatUtil;
import com.zoho.salesiq.R;

import java.util.ArrayList;
import java.util.Hashtable;

public final class ChatCardActionsAdapter extends RecyclerView.Adapter implements LoaderTimerListener {

	public final CardMessageViewHolder host;
	public final Message message;
	public final Message.Meta.DisplayCard card;
	/**
	 * Card actions; when null, the adapter reports zero rows.
	 */
	public final ArrayList actions;

	@Override
	public final int getItemCount() {
		if (this.actions == null) {
			return 0;
		}
		return this.actions.size();
	}

    @Override
	public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
		// Inflated with attach set to false because RecyclerView attaches the row view itself.
		View view = CommonHelpers.inflateView(viewGroup, R.layout.siq_widget_actions_item, viewGroup, false);
		ActionViewHolder vh = new ActionViewHolder(view);
                    vh.actionsParent = (LinearLayout)view.findViewById(R.id.siq_chat_card_actions_parent);
                    vh.labelView = (TextView)view.findViewById(R.id.siq_chat_card_action_label);
                    vh.labelView.setTypeface(PreferenceStore.getFontSettings().buttonFont);
                    vh.divider = view.findViewById(R.id.siq_chat_card_actions_divider);
                    vh.progressBar = (ProgressBar)view.findViewById(R.id.siq_chat_card_action_progressbar);
		return vh;
	}

	/**
	 * Removes the first entry whose state for this message matches all three names; when flag is
	 * false, it then appends clientActionStateTable at the end. With flag true, the table argument
	 * is not used and the match is only dropped. If nothing matches, the list is left unchanged.
	 * PendingActions.entries must be non-null here. Breaking right after the remove avoids
	 * skipping the element that shifts into index i.
	 */
	public static void storeActionState(Hashtable clientActionStateTable, Message message, String actionName, String label, String clientActionName, boolean flag) {
		ArrayList array = PendingActions.entries;
		int i = 0;
		for (; i < array.size(); i++) {
			Hashtable hashtable = (Hashtable)array.get(i);
			if (hashtable == null) continue;
			ClientActionState clientActionState = (ClientActionState)hashtable.get(message.getId());
			if (clientActionState != null && clientActionState.clientActionName.equals(clientActionName) && clientActionState.label.equals(label) && clientActionState.name.equals(actionName)) {
				array.remove(i);
				if (!flag) array.add(clientActionStateTable);
				PendingActions.entries = array;
				break;
			}
		}
	}
    @Override
	public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		ActionViewHolder actionHolder = (ActionViewHolder)holder;
		DisplayCard displayCard = this.card;
		Message message = this.message;
		try {
			// Any exception here, such as a bad position or an unexpected element type, is caught
			// at the end and logged, which can leave the row only partly bound.
			DisplayCard.Action action = (DisplayCard.Action)this.actions.get(position);
			String label = action.getLabel();
			String name = action.getName();
			DisplayCard.Element element;
			if (displayCard.getElements() != null) {
				// The element at the host's elementIndex is used only to build the state that the
				// result display passes to storeActionState.
				element = (DisplayCard.Element)displayCard.getElements().get(this.host.elementIndex);
			} else element = null;

			final TextView textView = actionHolder.labelView;
			final View divider = actionHolder.divider;
			final View actionsParent = actionHolder.actionsParent;
			final View progressBar = actionHolder.progressBar;
			// Rows are recycled, so each bind first resets the label to visible (0) with the
			// accent color and hides the spinner (8, GONE).
			textView.setText(label);
			textView.setVisibility(0);
			textView.setTextColor(ResourceUtil.getColorAttribute(textView.getContext(), R.attr.colorAccent));
			progressBar.setVisibility(8);
			if (action.getType().equalsIgnoreCase("url")) {
				actionsParent.setOnClickListener(new ActionClickListener2(action.getLink(), 8));
			} else if (action.getType().equalsIgnoreCase("client_action")) {
				final String clientActionName = action.getClientActionName();
				final ArrayList array = PendingActions.entries;
				// Stops at the first matching entry; each entry that doesn't match only re-hides
				// the spinner.
				if (array != null && array.size() > 0) {
                    int i = 0;
					for (; i < array.size(); i++) {
						Hashtable hashtable = (Hashtable)array.get(i);
						if (hashtable == null) continue;
						ClientActionState clientActionState = (ClientActionState)hashtable.get(message.getId());
						if (clientActionState == null || !clientActionState.clientActionName.equals(clientActionName) || !clientActionState.label.equals(label) || !clientActionState.name.equals(name)) {
	                        progressBar.setVisibility(8);
							continue;
						}
                        // A non-null status means a result has arrived and is shown as text. A
                        // null status means the action is still pending, so the spinner replaces
                        // the label.
                        if (clientActionState.status != null) {
		                    textView.setVisibility(0);
							if (clientActionState.statusText != null) {
								// The literal "Timeout" is replaced by the localized timed-out
								// string; any other status text is shown as given.
								boolean timedOut = clientActionState.statusText.equalsIgnoreCase("Timeout");
		                        final Context ctx = textView.getContext();
		                        if (timedOut) {
			                        textView.setText(ctx.getResources().getString(R$string.livechat_message_timedout));
		                        }
		                        else {
                                    textView.setText((CharSequence)clientActionState.statusText);
		                        }
								// Only success, failure and timeout change the color; any other
								// status keeps the accent color set above.
								if (clientActionState.status.equalsIgnoreCase("success")) {
									// green
		                       		textView.setTextColor(-16711936);
								} else if (clientActionState.status.equalsIgnoreCase("failure") || clientActionState.status.equalsIgnoreCase("timeout")) {
									// red
                                    textView.setTextColor(-65536);
								}
							}
		                    if (element != null) {
								// Passing flag true drops the matched entry without storing this
								// new table, so the result text appears only until the row is
								// bound again.
								ClientActionState actionStateCopy = new ClientActionState(message.getId(), element.getId(), name, label, clientActionName, null, null, null);
			                    Hashtable hashtableCopy = new Hashtable();
	                            hashtableCopy.put(message.getId(), actionStateCopy);
								storeActionState(hashtableCopy, this.message, name, label, clientActionName, true);
	                        }
                            break;
                        }
						else {
							progressBar.setVisibility(0);
							textView.setVisibility(8);
							break;
                        }
                    }
				}
				// Installed whether or not the action is pending or finished.
				actionsParent.setOnClickListener(new DatePickerClickListener(this, clientActionName, label, name, 6));
			}
			// The last row has no divider below it.
			if (position == this.getItemCount() - 1) {
				divider.setVisibility(8);
			} else divider.setVisibility(0);
		} catch (Exception ex) {
			LiveChatUtil.log(ex);
		}
	}
	/**
	 * Timer expiry for a client action: marks the given state as timed out, moves its match to the
	 * end of the shared list, and refreshes the card.
	 */
	@Override
	public final void onFinish(ClientActionState clientActionState) {
		// Fails fast with a NullPointerException on null input.
		clientActionState.getClass();
		// These values make onBindViewHolder show the localized timeout text in red.
		clientActionState.status = "timeout";
		clientActionState.statusText = "Timeout";
		Hashtable table = new Hashtable();
		String key = clientActionState.messageId;
		table.put(key, clientActionState);
		ArrayList array = PendingActions.entries;
		if (array != null) {
			int i = 0;
			while (i < array.size()) {
				Hashtable hashtable = (Hashtable)array.get(i);
				if (hashtable != null) {
					ClientActionState clientActionState2 = (ClientActionState)hashtable.get(key);
					if (clientActionState2 != null && clientActionState2.clientActionName.equals(clientActionState.clientActionName) && clientActionState2.label.equals(clientActionState.label) && clientActionState2.name.equals(clientActionState.name)) {
						array.remove(i);
						// The replacement table maps the message id to the state passed in, so its
						// updated status is what the next bind reads.
						array.add(table);
						break;
					} else {
						i++;
						continue;
					}
				}
				i++;
			}
		}
		PendingActions.entries = array;
		// Rebinding the host's action list makes the timeout visible at once.
		this.host.actionsAdapter.notifyDataSetChanged();
	}
    @Override
	public final void onTick(int n) {
	}
	public ChatCardActionsAdapter(final CardMessageViewHolder host, final ArrayList actions, final Message.Meta.DisplayCard card, final Message message) {
		super();
		this.host = host;
		this.actions = actions;
		this.card = card;
		this.message = message;
	}
}
