/*
 * Renders a chat message card with text, an optional image, a list of link rows, a list of action
 * buttons and a time label. render fills the card from the message's display card meta. It builds
 * a LinksAdapter for the links and an ActionsAdapter for the actions, after dropping client
 * actions whose names the app has not registered. Tapping a client action records an entry in the
 * shared SIQChatActionRegistry list, keyed by message id and matched on client action name, label
 * and name. The app listener's result or a LoaderTimer timeout then rewrites that entry, and the
 * adapter redraws each row from the registry. While a matching entry exists, further taps on that
 * action do nothing.
 */
package com.zoho.livechat.android.ui.adapters.viewholder;

import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zoho.commons.LoaderTimer;
import com.zoho.commons.SIQChatActionRegistry;
import com.zoho.livechat.android.CustomAction;
import com.zoho.livechat.android.R;
import com.zoho.livechat.android.SalesIQCustomAction;
import com.zoho.livechat.android.ZohoLiveChat;
import com.zoho.livechat.android.config.DeviceConfig;
import com.zoho.livechat.android.config.LDChatConfig;
import com.zoho.livechat.android.image.MobilistenImageUtil;
import com.zoho.livechat.android.listeners.LoaderTimerListener;
import com.zoho.livechat.android.listeners.SalesIQCustomActionListener;
import com.zoho.livechat.android.models.SalesIQChat;
import com.zoho.livechat.android.modules.messages.domain.entities.Message;
import com.zoho.livechat.android.modules.messages.ui.MessagesAdapter;
import com.zoho.livechat.android.ui.listener.MessagesItemClickListener;
import com.zoho.livechat.android.utils.LiveChatUtil;
import com.zoho.livechat.android.utils.ResourceUtil;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

/**
 * Holds the views of one links card. They are looked up once in the constructor and reused on
 * every render as the holder is recycled for other messages.
 */
public class MessagesWidgetLinksViewHolder extends MessagesBaseViewHolder {
    private ConstraintLayout linksParent;
    private ConstraintLayout siqLinksHolder;
    private ImageView messageImageView;
    private TextView messageTextView;
    private RecyclerView linksList;
    private LinearLayoutManager linearLayoutManager;
    private LinearLayout actionsListParent;
    private LinearLayout actionsListLayout;
    private RecyclerView actionsList;
    private LinearLayoutManager actionsLayoutManager;
    private TextView linksTimeView;
    /**
     * Adapter from the most recent render. The click, callback and timeout paths inside
     * ActionsAdapter call notifyDataSetChanged through this outer field, so after a rebind they
     * refresh the newest adapter.
     */
    private ActionsAdapter actionsAdapter;
    /**
     * Receives taps on the card image; render wires it to the image view for each message.
     */
    private MessagesItemClickListener itemClickListener;

    /**
     * Looks up every view once and tints the card backgrounds. The three card containers first get
     * a fresh salesiq_actions_card_bg drawable so the tint applies to it. The two lists and the
     * action list layout tint the background their layout gives them, so that background must
     * exist, since getBackground is used without a null check.
     */
    public MessagesWidgetLinksViewHolder(View view, boolean isLeft, MessagesItemClickListener itemClickListener) {
        super(view, isLeft);
        this.itemClickListener = itemClickListener;
        linksParent = view.findViewById(R.id.siq_chat_card_type_links);
        linksParent.setBackground(linksParent.getContext().getResources().getDrawable(R.drawable.salesiq_actions_card_bg));
        linksParent.getBackground().setColorFilter(ResourceUtil.getColorAttribute(linksParent.getContext(), R.attr.siq_chat_message_backgroundcolor_operator), PorterDuff.Mode.SRC_ATOP);
        messageImageView = view.findViewById(R.id.siq_chat_card_image);
        messageTextView = view.findViewById(R.id.siq_chat_card_text);
        messageTextView.setTypeface(DeviceConfig.getRegularFont());
        setTextLinkMovementMethod(messageTextView);
        linksList = view.findViewById(R.id.siq_chat_card_links_list);
        linksList.getBackground().setColorFilter(ResourceUtil.getColorAttribute(linksList.getContext(), R.attr.siq_chat_card_button_backgroundcolor), PorterDuff.Mode.SRC_ATOP);
        // Each list keeps its own layout manager, created once here and reattached on each render,
        // because one LinearLayoutManager cannot serve two RecyclerViews at once.
        linearLayoutManager = new LinearLayoutManager(linksList.getContext());
        actionsListParent = view.findViewById(R.id.siq_chat_card_links_actionlist_parent);
        actionsListParent.setBackground(actionsListParent.getContext().getResources().getDrawable(R.drawable.salesiq_actions_card_bg));
        actionsListParent.getBackground().setColorFilter(ResourceUtil.getColorAttribute(actionsListParent.getContext(), R.attr.siq_chat_message_backgroundcolor_operator), PorterDuff.Mode.SRC_ATOP);
        actionsListLayout = view.findViewById(R.id.siq_chat_card_links_actionlist_layout);
        actionsListLayout.getBackground().setColorFilter(ResourceUtil.getColorAttribute(actionsListLayout.getContext(), R.attr.siq_chat_message_backgroundcolor_operator), PorterDuff.Mode.SRC_ATOP);
        actionsList = view.findViewById(R.id.siq_chat_card_links_actionlist);
        actionsList.getBackground().setColorFilter(ResourceUtil.getColorAttribute(actionsList.getContext(), R.attr.siq_chat_card_button_backgroundcolor), PorterDuff.Mode.SRC_ATOP);
        actionsLayoutManager = new LinearLayoutManager(actionsList.getContext());
        siqLinksHolder = view.findViewById(R.id.siq_links_holder);
        siqLinksHolder.setBackground(siqLinksHolder.getContext().getResources().getDrawable(R.drawable.salesiq_actions_card_bg));
        siqLinksHolder.getBackground().setColorFilter(ResourceUtil.getColorAttribute(siqLinksHolder.getContext(), R.attr.siq_chat_message_backgroundcolor_operator), PorterDuff.Mode.SRC_ATOP);
        linksTimeView = view.findViewById(R.id.siq_chat_card_links_timetextview);
        linksTimeView.setTypeface(DeviceConfig.getRegularFont());
    }

    @Override
    public void render(SalesIQChat salesIQChat, Message message) {
        super.render(salesIQChat, message);
        applyRounderCorners(linksParent, R.attr.siq_chat_message_backgroundcolor_operator);
        MessagesAdapter.setFormattedTextToTextView(messageTextView, message.getContent(), isLeft);
        boolean hasImage = true;
        linksList.setVisibility(View.GONE);
        actionsListParent.setVisibility(View.GONE);
        if(message.getMeta() != null && message.getMeta().getDisplayCard() != null) {
            List<Message.Meta.DisplayCard.Link> links = message.getMeta().getDisplayCard().getLinks();
            // A null or empty links list leaves the links section hidden.
            if(links != null && links.size() > 0) {
                linksList.setVisibility(View.VISIBLE);
                linksList.setLayoutManager(linearLayoutManager);
                // A new adapter is made on every render; it holds the list returned by getLinks
                // rather than a copy.
                linksList.setAdapter(new LinksAdapter(links));
            }
            if(message.getMeta().getDisplayCard().getActions() != null) {
                List<Message.Meta.DisplayCard.Action> actions = message.getMeta().getDisplayCard().getActions();
                // Drop client actions that are not registered with the app
                for(int i = actions.size() - 1; i >= 0; i--) {
                    Message.Meta.DisplayCard.Action action = actions.get(i);
                    // Null entries and actions of any other type, such as url, are kept; only
                    // client actions with unknown names are removed.
                    if(action != null && "client_action".equalsIgnoreCase(action.getType()) && !ZohoLiveChat.ChatActions.getActionNameList().contains(action.getClientActionName())) {
                        actions.remove(i);
                    }
                }
                // If every action was removed, the actions section stays hidden.
                if(actions.size() > 0) {
                    actionsListParent.setVisibility(View.VISIBLE);
                    actionsList.setLayoutManager(actionsLayoutManager);
                    actionsAdapter = new ActionsAdapter(actions, message);
                    actionsList.setAdapter(actionsAdapter);
                } else {
                    actionsListParent.setVisibility(View.GONE);
                }
            }
        }
        // hasImage stays true only when the card carries an image. It selects the width bounds
        // below, and its negation is passed to applyLayoutAndSetTime.
        if(message.getMeta() != null && message.getMeta().getDisplayCard() != null && message.getMeta().getDisplayCard().getImage() != null) {
            messageImageView.setVisibility(View.VISIBLE);
            MobilistenImageUtil.loadImage(messageImageView, message.getMeta().getDisplayCard().getImage(), 12f);
        } else {
            hasImage = false;
            messageImageView.setVisibility(View.GONE);
        }
        linksTimeView.setText(message.getFormattedClientTime());
        // The listener is set even when the image is hidden. It forwards the whole message so the
        // host can handle the tap.
        messageImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                itemClickListener.onBotCardImageClick(message);
            }
        });
        // Without an image the text container width is used, otherwise the image container width.
        // The text gets 28dp less than the card; for example, a 300px container at density 2
        // leaves the text 300 - 56 = 244px.
        if(!hasImage) {
            linksParent.setMaxWidth(getChatMessageContainerWidth());
            siqLinksHolder.setMaxWidth(getChatMessageContainerWidth());
            messageTextView.setMaxWidth(getChatMessageContainerWidth() - DeviceConfig.dpToPx(28));
        }
        else {
            linksParent.setMaxWidth(getChatImageMessageContainerWidth());
            siqLinksHolder.setMaxWidth(getChatImageMessageContainerWidth());
            messageTextView.setMaxWidth(getChatImageMessageContainerWidth() - DeviceConfig.dpToPx(28));
        }
        applyLayoutAndSetTime(message, !hasImage, linksParent, linksTimeView, null, false);
    }

    /**
     * Binds each link to a row with an icon and a title, with a divider that separates rows and is
     * hidden on the last one.
     */
    public class LinksAdapter extends RecyclerView.Adapter<LinksAdapter.LinksViewHolder> {
        private final List<Message.Meta.DisplayCard.Link> links;

        LinksAdapter(List<Message.Meta.DisplayCard.Link> links) {
            this.links = links;
        }

        @NonNull
        @Override
        public LinksViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new LinksViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.siq_widget_links_item, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull final LinksViewHolder holder, int position) {
            Message.Meta.DisplayCard.Link link = links.get(position);
            String text = link.getText();
            String linkUrl = link.getUrl();
            String linkIconUrl = link.getIcon();
            // Blank or whitespace-only text falls back to the URL as the row title. For example,
            // text " " with a URL shows the URL.
            if(text != null && text.trim().length() > 0) {
                holder.textView.setText(text);
            } else {
                holder.textView.setText(linkUrl);
            }
            // With no icon URL, the default link icon is drawn and tinted with the theme's link
            // icon colour attribute.
            if(linkIconUrl != null) {
                MobilistenImageUtil.loadImage(holder.imageView, linkIconUrl);
            } else {
                holder.imageView.setImageDrawable(holder.imageView.getContext().getResources().getDrawable(R.drawable.salesiq_linkicon_default));
                holder.imageView.setColorFilter(ResourceUtil.getColorAttribute(holder.imageView.getContext(), R.attr.siq_chat_card_links_iconcolor));
            }
            if(linkUrl != null) {
                // Tapping the row hands the URL and the row's context to LiveChatUtil.handleUri.
                holder.parentView.setOnClickListener(v -> LiveChatUtil.handleUri(holder.itemView.getContext(), linkUrl));
            }
            // Comparing with getItemCount() - 1 hides the divider only under the final row; with
            // three links, positions 0 and 1 show it.
            if(position == getItemCount() - 1) {
                holder.divider.setVisibility(View.GONE);
            } else {
                holder.divider.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public int getItemCount() {
            // A null list counts as zero rows, so nothing is bound.
            if(links == null) {
                return 0;
            }
            return links.size();
        }

        class LinksViewHolder extends RecyclerView.ViewHolder {
            private LinearLayout parentView;
            private ImageView imageView;
            private TextView textView;
            private View divider;

            LinksViewHolder(View view) {
                super(view);
                parentView = view.findViewById(R.id.siq_chat_card_link_parent);
                imageView = view.findViewById(R.id.siq_chat_card_link_image);
                textView = view.findViewById(R.id.siq_chat_card_link_text);
                textView.setTypeface(DeviceConfig.getMediumFont());
                divider = view.findViewById(R.id.siq_chat_card_link_divider);
            }
        }
    }

    /**
     * Binds action buttons. As a LoaderTimerListener it is told when a client action's countdown,
     * restarted during a bind, runs out.
     */
    public class ActionsAdapter extends RecyclerView.Adapter<ActionsAdapter.ActionsViewHolder> implements LoaderTimerListener {
        private final List<Message.Meta.DisplayCard.Action> actions;
        /**
         * Shared by all rows of this adapter. Each bind that finds a matching registry entry
         * overwrites it with that entry's timer.
         */
        private LoaderTimer loaderTimer;
        private Message message;

        ActionsAdapter(@NonNull List<Message.Meta.DisplayCard.Action> actions, Message message) {
            this.actions = actions;
            this.message = message;
        }

        @NonNull
        @Override
        public ActionsViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new ActionsViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.siq_widget_actions_item, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull final ActionsViewHolder holder, int position) {
            try {
                Message.Meta.DisplayCard.Action actionObject = actions.get(position);
                String actionLable = actionObject.getLabel();
                String actionName = actionObject.getName();
                String actionType = actionObject.getType();
                holder.labelView.setText(actionLable);
                holder.labelView.setVisibility(View.VISIBLE);
                holder.labelView.setTextColor(ResourceUtil.getColorAttribute(holder.labelView.getContext(), R.attr.colorAccent));
                holder.progressBar.setVisibility(View.GONE);
                if("url".equalsIgnoreCase(actionType)) {
                    holder.parentView.setOnClickListener(view -> LiveChatUtil.openUrl(actionObject.getLink()));
                } else if("client_action".equalsIgnoreCase(actionType)) {
                    final String clientActionName = actionObject.getClientActionName();
                    boolean isTimerRunning = false;
                    final String label = actionLable;
                    final String name = actionName;
                    // Scans the shared registry for an entry under this message id whose client
                    // action name, label and name all equal this row's. The break at the end means
                    // only the first match is used.
                    ArrayList<Hashtable> triggeredActionList = SIQChatActionRegistry.getActionsList();
                    int listSize;
                    if(triggeredActionList != null && (listSize = triggeredActionList.size()) > 0) {
                        for(int i = 0; i < listSize; i++) {
                            Hashtable actionsListItem = triggeredActionList.get(i);
                            if(actionsListItem != null) {
                                CustomAction customAction = (CustomAction) actionsListItem.get(message.getId());
                                if(customAction != null) {
                                    if(customAction.clientActionName.equals(clientActionName) && customAction.label.equals(label) && customAction.name.equals(name)) {
                                        loaderTimer = customAction.loaderTimer;
                                        // A nonzero start time means the action is still pending.
                                        // The timer is rebuilt with the seconds left so the
                                        // timeout keeps counting across rebinds. For example, a
                                        // 30s timeout with 12s elapsed gives an 18000ms timer
                                        // ticking every 1000ms.
                                        if(customAction.timerStartTime != 0) {
                                            int timeDiff = getRemainingTime(customAction.timerStartTime);
                                            if(timeDiff != 0) {
                                                if(loaderTimer != null) {
                                                    // The previous timer is cancelled first so only one
                                                    // timer can finish for this entry.
                                                    loaderTimer.cancel();
                                                }
                                                loaderTimer = new LoaderTimer((timeDiff * 1000), 1000, customAction);
                                                loaderTimer.addListener(this);
                                                loaderTimer.start();
                                                // Stored back on the entry so a later bind finds
                                                // this timer and can cancel it.
                                                customAction.loaderTimer = loaderTimer;
                                                isTimerRunning = true;
                                            }
                                        }
                                        // A non-null state means a result has arrived. The label
                                        // shows the result message, in green for success or red
                                        // for failure or timeout. The entry is then removed from
                                        // the registry, so the result shows on this bind and the
                                        // action can be tapped again.
                                        if(customAction.state != null) {
                                            holder.labelView.setVisibility(View.VISIBLE);
                                            if(customAction.message != null) {
                                                // The literal Timeout message set by onFinish is
                                                // replaced with the localized timed-out string.
                                                if(customAction.message.equalsIgnoreCase("Timeout")) {
                                                    holder.labelView.setText(holder.labelView.getContext().getResources().getString(R.string.livechat_message_timedout));
                                                } else {
                                                    holder.labelView.setText(customAction.message);
                                                }
                                                if(customAction.state.equalsIgnoreCase("success")) {
                                                    holder.labelView.setTextColor(Color.GREEN);
                                                } else if(customAction.state.equalsIgnoreCase("failure") || customAction.state.equalsIgnoreCase("timeout")) {
                                                    holder.labelView.setTextColor(Color.RED);
                                                }
                                            }
                                            // With isRemoveItem set to true,
                                            // handleTriggeredActionList only removes the matching
                                            // entry and does not add customAction1.
                                            CustomAction customAction1 = new CustomAction(message.getId(), message.getId(), name, label, clientActionName, false, null, null, 0,
                                                    isTimerRunning ? loaderTimer : null);
                                            Hashtable actionsListItem1 = new Hashtable();
                                            actionsListItem1.put(String.valueOf(message.getId()), customAction1);
                                            handleTriggeredActionList(actionsListItem1, message, name, label, clientActionName, true);
                                        } else {
                                            // An entry without a state is still waiting for the
                                            // app's answer, so a spinner replaces the label.
                                            holder.progressBar.setVisibility(View.VISIBLE);
                                            holder.labelView.setVisibility(View.GONE);
                                        }
                                        break;
                                    } else {
                                        // Entries for other actions leave the spinner hidden; a
                                        // later matching entry in the scan can still show it.
                                        holder.progressBar.setVisibility(View.GONE);
                                    }
                                } else {
                                    holder.progressBar.setVisibility(View.GONE);
                                }
                            }
                        }
                    }
                    // Each tap rescans the registry. A matching entry means the action is waiting
                    // for its result or its result has not yet been shown, so the tap does
                    // nothing.
                    holder.parentView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            boolean isExecutable = true;
                            ArrayList<Hashtable> triggeredActionList = SIQChatActionRegistry.getActionsList();
                            int listSize;
                            if(triggeredActionList != null && (listSize = triggeredActionList.size()) > 0) {
                                for(int i = 0; i < listSize; i++) {
                                    Hashtable actionsListItem = triggeredActionList.get(i);
                                    if(actionsListItem != null) {
                                        final CustomAction customAction = (CustomAction) actionsListItem.get(message.getId());
                                        if(customAction != null) {
                                            if(customAction.clientActionName.equals(clientActionName) && customAction.label.equals(label) && customAction.name.equals(name)) {
                                                isExecutable = false;
                                                break;
                                            }
                                        }
                                    }
                                }
                            }
                            // The action runs only when the app has set a listener and has
                            // registered this client action name.
                            if(isExecutable && ZohoLiveChat.ChatActions.getListener() != null && ZohoLiveChat.ChatActions.getActionNameList().contains(clientActionName)) {
                                // The new entry records the current server time as its start so
                                // getRemainingTime can count down from it. Its state and message
                                // stay null, which the next bind draws as loading.
                                CustomAction customAction = new CustomAction(message.getId(), message.getId(), name, label, clientActionName, true, null, null, LDChatConfig.getServerTime(), null);
                                // A missing registry list is replaced by a new one, which
                                // setActionsList then stores.
                                if(triggeredActionList == null) {
                                    triggeredActionList = new ArrayList<>();
                                }
                                Hashtable actionsListItem = new Hashtable();
                                actionsListItem.put(message.getId(), customAction);
                                triggeredActionList.add(actionsListItem);
                                SIQChatActionRegistry.setActionsList(triggeredActionList);
                                // The app receives a fresh action with a null element id. Each of
                                // the four callbacks maps to handleCallback with success or
                                // failure and an optional message.
                                final SalesIQCustomAction salesIQCustomAction = new SalesIQCustomAction(null, name, label, clientActionName);
                                try {
                                    ZohoLiveChat.ChatActions.getListener().handleCustomAction(salesIQCustomAction, new SalesIQCustomActionListener() {
                                        @Override
                                        public void onSuccess() {
                                            handleCallback(message, salesIQCustomAction, "success", null);
                                        }

                                        @Override
                                        public void onFailure() {
                                            handleCallback(message, salesIQCustomAction, "failure", null);
                                        }

                                        @Override
                                        public void onSuccess(String responseMessage) {
                                            handleCallback(message, salesIQCustomAction, "success", responseMessage);
                                        }

                                        @Override
                                        public void onFailure(String responseMessage) {
                                            handleCallback(message, salesIQCustomAction, "failure", responseMessage);
                                        }
                                    });
                                    // Redraws so the tapped row switches to the spinner.
                                    if(actionsAdapter != null) {
                                        actionsAdapter.notifyDataSetChanged();
                                    }
                                } catch (Exception e) {
                                    LiveChatUtil.log(e);
                                }
                            }
                        }
                    });
                } else {
                    // Clears any listener left from a recycled row so other action types do
                    // nothing on tap.
                    holder.parentView.setOnClickListener(null);
                }
                if(position == getItemCount() - 1) {
                    // Same last-row rule as the links list, so only the final action has no
                    // divider.
                    holder.divider.setVisibility(View.GONE);
                } else {
                    holder.divider.setVisibility(View.VISIBLE);
                }
            } catch(Exception e) {
                LiveChatUtil.log(e);
            }
        }

        @Override
        public void onTick(int timeInSecs) {
        }

        @Override
        public void onFinish(CustomAction customAction) {
            customAction.loader = false;
            customAction.state = "timeout";
            customAction.message = "Timeout";
            customAction.timerStartTime = 0L;
            Hashtable actionsListItem = new Hashtable();
            // Keyed by the entry's own id, which clearTimer also uses to find the stored entry.
            actionsListItem.put(customAction.id, customAction);
            clearTimer(actionsListItem, customAction);
            if(actionsAdapter != null) {
                actionsAdapter.notifyDataSetChanged();
            }
        }

        @Override
        public int getItemCount() {
            if(actions == null) {
                return 0;
            }
            return actions.size();
        }

        class ActionsViewHolder extends RecyclerView.ViewHolder {
            private LinearLayout parentView;
            private TextView labelView;
            private View divider;
            private ProgressBar progressBar;

            ActionsViewHolder(View view) {
                super(view);
                parentView = view.findViewById(R.id.siq_chat_card_actions_parent);
                labelView = view.findViewById(R.id.siq_chat_card_action_label);
                labelView.setTypeface(DeviceConfig.getMediumFont());
                divider = view.findViewById(R.id.siq_chat_card_actions_divider);
                progressBar = view.findViewById(R.id.siq_chat_card_action_progressbar);
            }
        }

        /**
         * Builds a result entry with the given state and message, a zero start time and no timer.
         * It replaces the matching registry entry through handleTriggeredActionList, and the
         * redraw then shows the result. If no entry matches, nothing is added.
         */
        private void handleCallback(Message message, SalesIQCustomAction salesIQCustomAction, String type, String customMessage) {
            CustomAction customAction = new CustomAction(LiveChatUtil.getString(message.getId()), salesIQCustomAction.elementID,
                    salesIQCustomAction.name, salesIQCustomAction.label, salesIQCustomAction.clientActionName, false, type, customMessage, 0, null);
            Hashtable actionsListItem = new Hashtable();
            actionsListItem.put(LiveChatUtil.getString(message.getId()), customAction);
            handleTriggeredActionList(actionsListItem, message, salesIQCustomAction.name, salesIQCustomAction.label, salesIQCustomAction.clientActionName, false);
            if(actionsAdapter != null) {
                actionsAdapter.notifyDataSetChanged();
            }
        }

        /**
         * Finds the first registry entry for the message whose three names match and removes it.
         * Unless isRemoveItem is set, it appends actionsListItem at the end. The list is saved
         * back only on a match, and the registry list is expected to be non-null because its size
         * is read directly.
         */
        private void handleTriggeredActionList(Hashtable actionsListItem, Message message, String name, String label, String clientActionName, boolean isRemoveItem) {
            ArrayList<Hashtable> triggeredActionList = SIQChatActionRegistry.getActionsList();
            int listSize = triggeredActionList.size();
            for(int i = 0; i < listSize; i++) {
                Hashtable currentActionListItem = triggeredActionList.get(i);
                if(currentActionListItem != null) {
                    CustomAction customAction = (CustomAction) currentActionListItem.get(message.getId());
                    if(customAction != null) {
                        if(customAction.clientActionName.equals(clientActionName) && customAction.label.equals(label) && customAction.name.equals(name)) {
                            triggeredActionList.remove(i);
                            if(!isRemoveItem) {
                                triggeredActionList.add(actionsListItem);
                            }
                            SIQChatActionRegistry.setActionsList(triggeredActionList);
                            // Breaking right after the removal stops the loop from using the
                            // cached listSize, which is now one past the shortened list.
                            break;
                        }
                    }
                }
            }
        }

        /**
         * Does the same replace step as handleTriggeredActionList, but matches on the passed
         * entry's own id and names and always appends the replacement. A null or empty registry
         * list is left unchanged.
         */
        private void clearTimer(Hashtable actionsListItem, CustomAction customAction) {
            ArrayList<Hashtable> triggeredActionList = SIQChatActionRegistry.getActionsList();
            if(triggeredActionList != null) {
                int listSize = triggeredActionList.size();
                if(listSize > 0) {
                    for(int i = 0; i < listSize; i++) {
                        Hashtable currentActionListItem = triggeredActionList.get(i);
                        if(currentActionListItem != null) {
                            CustomAction recentCustomAction = (CustomAction) currentActionListItem.get(customAction.id);
                            if(recentCustomAction != null) {
                                if(recentCustomAction.clientActionName.equals(customAction.clientActionName) && recentCustomAction.label.equals(customAction.label) && recentCustomAction.name.equals(customAction.name)) {
                                    triggeredActionList.remove(i);
                                    triggeredActionList.add(actionsListItem);
                                    SIQChatActionRegistry.setActionsList(triggeredActionList);
                                    break;
                                }
                            }
                        }
                    }
                }
            }
        }

        /**
         * Returns the seconds left of the timeout, which is stored in preferences under timeout in
         * milliseconds and defaults to 30000. The cast happens before the division by 1000. For
         * example, a start 12,500ms before the current server time gives 12 elapsed seconds and 30
         * - 12 = 18. A start time of 0 or less returns 0, which the bind treats as no timer to
         * restart.
         */
        public int getRemainingTime(long startTime) {
            SharedPreferences preferences = DeviceConfig.getPreferences();
            int timeOutInSecs = (int) preferences.getLong("timeout", 30000) / 1000;
            int diff = 0;
            if(startTime > 0) {
                long timeDiff = LDChatConfig.getServerTime() - startTime;
                diff = (int) (timeDiff / 1000);
                diff = timeOutInSecs - diff;
            }
            return diff;
        }
    }
}
