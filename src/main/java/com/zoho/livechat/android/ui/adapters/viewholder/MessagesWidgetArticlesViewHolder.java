/*
 * Renders a chat message that carries an articles display card: its text, an optional description
 * and image, a list of related articles, a list of action buttons and the send time. render reads
 * the message's display card to decide which sections show. It hands the articles, reshaped by
 * getArticles into single-entry id-to-title maps, to RelatedArticlesAdapter, and the actions,
 * minus unregistered client actions, to ActionsAdapter. Tapping an article opens ArticlesActivity
 * with its id, and tapping a url action opens its link. Client actions are tracked across rebinds
 * in the shared list held by SIQChatActionRegistry, one Hashtable per triggered action keyed by
 * message id. A tap adds to that list, a LoaderTimer expiry or the app's result replaces the
 * entry, and each change calls notifyDataSetChanged so binding redraws the loader, the result text
 * or the plain label.
 */
package com.zoho.livechat.android.ui.adapters.viewholder;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.google.gson.internal.LinkedTreeMap;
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
import com.zoho.livechat.android.ui.activities.ArticlesActivity;
import com.zoho.livechat.android.ui.listener.MessagesItemClickListener;
import com.zoho.livechat.android.utils.LiveChatUtil;
import com.zoho.livechat.android.utils.ResourceUtil;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;

/**
 * View holder for one articles-card message; image taps on the card are passed to the
 * MessagesItemClickListener given at construction.
 */
public class MessagesWidgetArticlesViewHolder extends MessagesBaseViewHolder {

    private ImageView messageImageView;
    private TextView messageTextView;
    private ConstraintLayout articlesParentView;
    private TextView articleDescriptionView;
    private MessagesItemClickListener itemClickListener;
    private LinearLayout articlesListParent;
    private TextView articlesTitle;
    private RecyclerView articlesList;
    private LinearLayoutManager linearLayoutManager;
    /**
     * Set on each render that has actions; click and callback code refresh through this field, so
     * they update whichever adapter this holder currently shows.
     */
    private ActionsAdapter actionsAdapter;
    private LinearLayout actionsListParent;
    private RecyclerView actionsList;
    private LinearLayoutManager actionsLayoutManager;
    private TextView articleWidgetTimeView;

    public MessagesWidgetArticlesViewHolder(View itemView, boolean isLeft, MessagesItemClickListener itemListener) {
        super(itemView, isLeft);
        this.itemClickListener = itemListener;
        articlesParentView = itemView.findViewById(R.id.siq_chat_card_type_articles);
        // Fixes the card to the container width supplied by the base class, with its height
        // wrapping the content.
        ConstraintLayout.LayoutParams layoutParam = (ConstraintLayout.LayoutParams) articlesParentView.getLayoutParams();
        layoutParam.width = getChatMessageContainerWidth();
        layoutParam.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        articlesParentView.setLayoutParams(layoutParam);
        messageImageView = itemView.findViewById(R.id.siq_chat_card_image);
        messageTextView = itemView.findViewById(R.id.siq_chat_card_text);
        messageTextView.setTypeface(DeviceConfig.getMediumFont());
        setTextLinkMovementMethod(messageTextView);
        articleDescriptionView = itemView.findViewById(R.id.siq_chat_card_description);
        articleDescriptionView.setTypeface(DeviceConfig.getRegularFont());
        articlesListParent = itemView.findViewById(R.id.siq_chat_card_articles_list_parent);
        articlesTitle = itemView.findViewById(R.id.siq_chat_card_articles_title);
        articlesTitle.setTypeface(DeviceConfig.getMediumFont());
        articlesList = itemView.findViewById(R.id.siq_chat_card_articles_list);
        linearLayoutManager = new LinearLayoutManager(articlesList.getContext());
        actionsListParent = itemView.findViewById(R.id.siq_chat_card_links_actionlist_parent);
        // Tints both action list backgrounds with the theme's card button color; SRC_ATOP paints
        // only the drawable's opaque pixels, so its shape is kept.
        actionsListParent.getBackground().setColorFilter(ResourceUtil.getColorAttribute(actionsListParent.getContext(), R.attr.siq_chat_card_button_backgroundcolor), PorterDuff.Mode.SRC_ATOP);
        actionsList = itemView.findViewById(R.id.siq_chat_card_links_actionlist);
        actionsList.getBackground().setColorFilter(ResourceUtil.getColorAttribute(actionsList.getContext(),  R.attr.siq_chat_card_button_backgroundcolor), PorterDuff.Mode.SRC_ATOP);
        actionsLayoutManager = new LinearLayoutManager(actionsList.getContext());
        setTextLinkMovementMethod(articleDescriptionView);
        articleWidgetTimeView = itemView.findViewById(R.id.siq_article_widget_timetextview);
        // This later call leaves the articles title in the regular font, replacing the medium font
        // set earlier.
        articlesTitle.setTypeface(DeviceConfig.getRegularFont());
    }

    /**
     * Content text is always bound; every other section is updated only when the message has meta
     * with a display card, each section being shown or set to GONE from the card's fields.
     */
    @Override
    public void render(final SalesIQChat chat, final Message message) {
        super.render(chat, message);
        MessagesAdapter.setFormattedTextToTextView(messageTextView, message.getContent(), isLeft);
        if (message.getMeta() != null && message.getMeta().getDisplayCard() != null) {
            String description = message.getMeta().getDisplayCard().getDescription();
            if (description != null) {
                articleDescriptionView.setVisibility(View.VISIBLE);
                // The description is HTML-unescaped before being formatted into the view.
                MessagesAdapter.setFormattedTextToTextView(articleDescriptionView, LiveChatUtil.unescapeHtml(description), true);
            } else {
                articleDescriptionView.setVisibility(View.GONE);
            }
            // getArticles never returns null, so a missing or unrecognised articles value simply
            // hides the whole articles section.
            List<LinkedTreeMap<String, Object>> articles = getArticles(message.getMeta().getDisplayCard().getArticles());
            if (articles != null && articles.size() > 0) {
                articlesListParent.setVisibility(View.VISIBLE);
                Boolean hideLabel = message.getMeta().getDisplayCard().isHideLabel();
                // Boolean.TRUE.equals treats a null hideLabel as false, so the title shows unless
                // the card explicitly hides it.
                if (Boolean.TRUE.equals(hideLabel)) {
                    articlesTitle.setVisibility(View.GONE);
                } else {
                    articlesTitle.setVisibility(View.VISIBLE);
                }
                // A new adapter is set on every bind that has articles, replacing any adapter left
                // over from an earlier message in this recycled holder.
                articlesList.setLayoutManager(linearLayoutManager);
                articlesList.setAdapter(new RelatedArticlesAdapter((List)articles));
            } else {
                articlesListParent.setVisibility(View.GONE);
            }
            if (message.getMeta().getDisplayCard().getImage() != null) {
                messageImageView.setVisibility(View.VISIBLE);
                MobilistenImageUtil.loadImage(messageImageView, message.getMeta().getDisplayCard().getImage(), 12f);
            } else {
                messageImageView.setVisibility(View.GONE);
            }
            if (message.getMeta().getDisplayCard().getActions() != null) {
                // The list returned by getActions is filtered in place, walking from the end so
                // that remove(i) only shifts entries already checked; null actions and non-client
                // types are kept.
                List<Message.Meta.DisplayCard.Action> actions = message.getMeta().getDisplayCard().getActions();
                // Drop client actions that are not registered with the app
                for (int i = actions.size() - 1; i >= 0; i--) {
                    Message.Meta.DisplayCard.Action action = actions.get(i);
                    if (action != null) {
                        if ("client_action".equalsIgnoreCase(LiveChatUtil.getString(action.getType()))) {
                            String clientActionName = LiveChatUtil.getString(action.getClientActionName());
                            if (!ZohoLiveChat.ChatActions.getActionNameList().contains(clientActionName)) {
                                actions.remove(i);
                            }
                        }
                    }
                }
                if (actions.size() > 0) {
                    actionsListParent.setVisibility(View.VISIBLE);
                    actionsList.setLayoutManager(actionsLayoutManager);
                    // The adapter gets the filtered list and the message, whose id keys this
                    // card's registry entries.
                    actionsAdapter = new ActionsAdapter(actions, message);
                    actionsList.setAdapter(actionsAdapter);
                } else {
                    actionsListParent.setVisibility(View.GONE);
                }
            } else {
                actionsListParent.setVisibility(View.GONE);
            }
            articleWidgetTimeView.setText(message.getFormattedClientTime());
            // Set inside the card branch, so the image click reports the message currently bound.
            messageImageView.setOnClickListener(view -> itemClickListener.onBotCardImageClick(message));
        }
    }

    /**
     * The card's articles as the list shows them, each a map of the article's id to its title:
     * the older shape is such a map already, the newer one holds the id and title (text); one
     * without its id cannot be opened and is left out.
     */
    private static List<LinkedTreeMap<String, Object>> getArticles(Message.Meta.DisplayCard.Articles cardArticles) {
        // Starts empty and stays empty when the value is null, of another Articles type, or has a
        // null list.
        List<LinkedTreeMap<String, Object>> articles = new ArrayList<>();
        if (cardArticles instanceof Message.Meta.DisplayCard.Articles.OldObject && ((Message.Meta.DisplayCard.Articles.OldObject) cardArticles).getList() != null) {
            for (JsonObject article : ((Message.Meta.DisplayCard.Articles.OldObject) cardArticles).getList()) {
                LinkedTreeMap<String, Object> entry = new LinkedTreeMap<>();
                // Every key of an old-shape JSON object is copied with its value read as a string,
                // so one object can yield several pairs, of which the row shows only the first.
                for (String articleId : article.keySet()) {
                    entry.put(articleId, article.get(articleId).getAsString());
                }
                articles.add(entry);
            }
        } else if (cardArticles instanceof Message.Meta.DisplayCard.Articles.NewObject && ((Message.Meta.DisplayCard.Articles.NewObject) cardArticles).getList() != null) {
            for (Message.Meta.DisplayCard.Articles.NewObject.Article article : ((Message.Meta.DisplayCard.Articles.NewObject) cardArticles).getList()) {
                if (article.getId() != null) {
                    LinkedTreeMap<String, Object> entry = new LinkedTreeMap<>();
                    entry.put(article.getId(), article.getText());
                    articles.add(entry);
                }
            }
        }
        return articles;
    }

    /**
     * Lists the card's action buttons and tracks client actions through SIQChatActionRegistry; as
     * LoaderTimerListener it is told when a wait timer it started runs out.
     */
    public class ActionsAdapter extends RecyclerView.Adapter<ActionsAdapter.ActionsViewHolder> implements LoaderTimerListener {
        private List<Message.Meta.DisplayCard.Action> actions;
        private Message message;
        /**
         * Timer of the client action most recently bound; each action's own timer is also stored
         * on its CustomAction, and that copy is the one later cancelled.
         */
        private LoaderTimer loaderTimer;

        ActionsAdapter(List<Message.Meta.DisplayCard.Action> actions, Message message) {
            this.actions = actions;
            this.message = message;
        }

        @Override
        public ActionsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new ActionsViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.siq_widget_actions_item, parent, false));
        }

        /**
         * Resets the row to its label in the accent color with the loader hidden, then sets its
         * click and state by action type, so a recycled row carries nothing over.
         */
        @Override
        public void onBindViewHolder(ActionsViewHolder holder, int position) {
            // Any exception is logged and the row is left as set up to that point.
            try {
                Message.Meta.DisplayCard.Action action = actions.get(position);
                final String label = action.getLabel();
                final String name = action.getName();
                holder.labelView.setText(label);
                holder.labelView.setVisibility(View.VISIBLE);
                holder.labelView.setTextColor(ResourceUtil.getColorAttribute(holder.labelView.getContext(), R.attr.colorAccent));
                holder.progressBar.setVisibility(View.GONE);
                if ("url".equalsIgnoreCase(action.getType())) {
                    holder.parentView.setOnClickListener((view) -> LiveChatUtil.openUrl(action.getLink()));
                } else if ("client_action".equalsIgnoreCase(action.getType())) {
                    String clientActionName = action.getClientActionName();
                    int timeOut = 0;
                    // Looks for this row's registry entry: a match needs this message's id as key
                    // plus the same client action name, label and name.
                    ArrayList<Hashtable> actionsList = SIQChatActionRegistry.getActionsList();
                    if (actionsList != null && actionsList.size() > 0) {
                        for (int i = 0; i < actionsList.size(); i++) {
                            Hashtable actionsHashTable = (Hashtable) actionsList.get(i);
                            if (actionsHashTable != null) {
                                CustomAction definedAction = (CustomAction) actionsHashTable.get(message.getId());
                                if (definedAction != null && definedAction.clientActionName.equals(clientActionName) && definedAction.label.equals(label) && definedAction.name.equals(name)) {
                                    loaderTimer = definedAction.loaderTimer;
                                    // A nonzero start time means the action still awaits the app's
                                    // result, so the timer is rebuilt for the seconds left; with
                                    // the default 30000 ms setting and a start 12 s ago,
                                    // getRemainingTime gives 18 and the new timer runs 18000 ms
                                    // with 1000 ms ticks.
                                    if (definedAction.timerStartTime != 0) {
                                        timeOut = getRemainingTime(definedAction.timerStartTime);
                                        if (timeOut != 0) {
                                            if (loaderTimer != null) {
                                                loaderTimer.cancel();
                                            }
                                            loaderTimer = new LoaderTimer(timeOut * 1000, 1000, definedAction);
                                            loaderTimer.addListener(this);
                                            loaderTimer.start();
                                            // Stored back on the entry so that later binds and
                                            // handleTriggeredActionList cancel this timer; timeOut
                                            // then serves as a flag, 1 meaning a live timer
                                            // exists.
                                            definedAction.loaderTimer = loaderTimer;
                                            timeOut = 1;
                                        } else {
                                            timeOut = 0;
                                        }
                                    }
                                    // A state means the app answered or the timer ran out: the row
                                    // shows the result text, with a message of Timeout (any case)
                                    // replaced by the localized timed-out string, in green for
                                    // success and red for failure or timeout.
                                    if (definedAction.state != null) {
                                        holder.labelView.setVisibility(View.VISIBLE);
                                        if (definedAction.message != null) {
                                            if (definedAction.message.equalsIgnoreCase("Timeout")) {
                                                holder.labelView.setText(holder.labelView.getContext().getResources().getString(R.string.livechat_message_timedout));
                                            } else {
                                                holder.labelView.setText(definedAction.message);
                                            }
                                            if (definedAction.state.equalsIgnoreCase("success")) {
                                                holder.labelView.setTextColor(Color.GREEN);
                                            } else if (definedAction.state.equalsIgnoreCase("failure") || definedAction.state.equalsIgnoreCase("timeout")) {
                                                holder.labelView.setTextColor(Color.RED);
                                            }
                                        }
                                        // After the result is drawn, the entry is removed from the
                                        // registry and its timer cancelled; with removeOnly true
                                        // the CustomAction built here is not stored, so the result
                                        // shows on this bind and a later bind finds no entry and
                                        // shows the plain label.
                                        definedAction = new CustomAction(message.getId(), message.getId(), name, label, clientActionName, false, null, null, 0, timeOut == 1 ? loaderTimer : null);
                                        Hashtable map = new Hashtable();
                                        map.put(message.getId(), definedAction);
                                        handleTriggeredActionList(map, message, name, label, clientActionName, true);
                                        break;
                                    }
                                    // Action is still running: show the loader instead of the label
                                    holder.progressBar.setVisibility(View.VISIBLE);
                                    holder.labelView.setVisibility(View.GONE);
                                    break;
                                } else {
                                    // A non-matching entry hides the loader and the search goes on
                                    // through later entries.
                                    holder.progressBar.setVisibility(View.GONE);
                                }
                            }
                        }
                    }
                    final String finalClientActionName = clientActionName;
                    holder.parentView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // A tap counts as new only when no registry entry matches, so tapping
                            // again while the action is pending or showing its result does
                            // nothing.
                            boolean isNew = true;
                            ArrayList<Hashtable> actionsList = SIQChatActionRegistry.getActionsList();
                            if (actionsList != null && actionsList.size() > 0) {
                                for (int i = 0; i < actionsList.size(); i++) {
                                    Hashtable actionsHashTable = (Hashtable) actionsList.get(i);
                                    if (actionsHashTable != null) {
                                        CustomAction definedAction = (CustomAction) actionsHashTable.get(ActionsAdapter.this.message.getId());
                                        if (definedAction != null && definedAction.clientActionName.equals(finalClientActionName) && definedAction.label.equals(label) && definedAction.name.equals(name)) {
                                            isNew = false;
                                        }
                                    }
                                }
                            }
                            // The app must have set a listener and registered this name; then an
                            // entry with the loader on and the current server time as its start is
                            // appended and the listener is called.
                            if (isNew && ZohoLiveChat.ChatActions.getListener() != null && ZohoLiveChat.ChatActions.getActionNameList().contains(finalClientActionName)) {
                                CustomAction customAction =new CustomAction(ActionsAdapter.this.message.getId(), ActionsAdapter.this.message.getId(), name, label, finalClientActionName, true, null, null, LDChatConfig.getServerTime(), null);
                                if (actionsList == null) {
                                    actionsList = new ArrayList<Hashtable>();
                                }
                                Hashtable map = new Hashtable();
                                map.put(ActionsAdapter.this.message.getId(), customAction);
                                actionsList.add(map);
                                // Writing the list back matters when it was null and a new list
                                // was created above.
                                SIQChatActionRegistry.setActionsList(actionsList);
                                final SalesIQCustomAction salesIQCustomAction = new SalesIQCustomAction(null, name, label, finalClientActionName);
                                try {
                                    // All four callbacks funnel into handleCallback with success
                                    // or failure and the app's optional text.
                                    ZohoLiveChat.ChatActions.getListener().handleCustomAction(salesIQCustomAction, new SalesIQCustomActionListener() {
                                        @Override
                                        public void onSuccess() {
                                            handleCallback(ActionsAdapter.this.message, salesIQCustomAction, "success", null);
                                        }

                                        @Override
                                        public void onFailure() {
                                            handleCallback(ActionsAdapter.this.message, salesIQCustomAction, "failure", null);
                                        }

                                        @Override
                                        public void onSuccess(String message) {
                                            handleCallback(ActionsAdapter.this.message, salesIQCustomAction, "success", message);
                                        }

                                        @Override
                                        public void onFailure(String message) {
                                            handleCallback(ActionsAdapter.this.message, salesIQCustomAction, "failure", message);
                                        }
                                    });
                                    // Rebinding right after the call finds the new entry with its
                                    // start time, so the row starts a LoaderTimer and shows the
                                    // loader.
                                    if (actionsAdapter != null) {
                                        actionsAdapter.notifyDataSetChanged();
                                    }
                                } catch (Exception e) {
                                    LiveChatUtil.log(e);
                                }
                            }
                        }
                    });
                } else {
                    // Types other than url and client_action get no click listener, clearing any
                    // left on a recycled row.
                    holder.parentView.setOnClickListener(null);
                }
                // The last row hides its divider; every other row shows it.
                if (position == getItemCount() - 1) {
                    holder.divider.setVisibility(View.GONE);
                } else {
                    holder.divider.setVisibility(View.VISIBLE);
                }
            } catch (Exception e) {
                LiveChatUtil.log(e);
            }
        }

        @Override
        public void onTick(int millisUntilFinished) {

        }

        /**
         * Runs when a LoaderTimer started in onBindViewHolder expires: the action is marked timed
         * out with start time 0 so no timer restarts, swapped into the registry, and the rows
         * redrawn, which shows the timed-out text in red and then removes the entry.
         */
        @Override
        public void onFinish(CustomAction customAction) {
            customAction.loader = false;
            customAction.state = "timeout";
            customAction.message = "Timeout";
            customAction.timerStartTime = 0;
            Hashtable map = new Hashtable();
            map.put(customAction.id, customAction);
            clearTimer(map, customAction);
            if (actionsAdapter != null) {
                actionsAdapter.notifyDataSetChanged();
            }
        }

        @Override
        public int getItemCount() {
            return actions == null ? 0 : actions.size();
        }

        /**
         * Turns the app's answer into a finished CustomAction (loader off, start time 0, the given
         * state and text) and replaces the pending registry entry with it, cancelling that entry's
         * timer; the redraw then shows the result once.
         */
        private void handleCallback(Message message, SalesIQCustomAction salesIQCustomAction, String state, String responseMsg) {
            CustomAction customAction = new CustomAction(
                    LiveChatUtil.getString(message.getId()),
                    salesIQCustomAction.elementID,
                    salesIQCustomAction.name,
                    salesIQCustomAction.label,
                    salesIQCustomAction.clientActionName,
                    false,
                    state, responseMsg, 0, null);
            Hashtable customActionHash = new Hashtable();
            customActionHash.put(LiveChatUtil.getString(message.getId()), customAction);
            handleTriggeredActionList(customActionHash, message, salesIQCustomAction.name, salesIQCustomAction.label, salesIQCustomAction.clientActionName, false);
            actionsAdapter.notifyDataSetChanged();
        }

        /**
         * Finds the first registry entry for this message id with the same name, label and client
         * action name, cancels its timer and removes it; unless removeOnly, the replacement map is
         * appended at the end of the list rather than in the same place. Nothing changes when no
         * entry matches, and the list is written back either way.
         */
        private void handleTriggeredActionList(Hashtable modifiedCustomAction, Message message, String name, String label, String clientActionName, boolean removeOnly) {
            ArrayList<Hashtable> actionsList = SIQChatActionRegistry.getActionsList();
            for (int i = 0; i < actionsList.size(); i++) {
                Hashtable actionsHashTable = (Hashtable) actionsList.get(i);
                if (actionsHashTable != null) {
                    CustomAction customAction = ((CustomAction) actionsHashTable.get(message.getId()));
                    if (customAction != null && customAction.clientActionName.equals(clientActionName) && customAction.label.equals(label) && customAction.name.equals(name)) {
                        if (customAction.loaderTimer != null) {
                            customAction.loaderTimer.cancel();
                        }
                        actionsList.remove(i);
                        if (!removeOnly) {
                            actionsList.add(modifiedCustomAction);
                        }
                        break;
                    }
                }
            }
            SIQChatActionRegistry.setActionsList(actionsList);
        }

        /**
         * Performs the same swap as handleTriggeredActionList but without cancelling a timer,
         * since it runs after the timer has finished; a null registry list is passed back
         * unchanged.
         */
        private void clearTimer(Hashtable modifiedCalAction, CustomAction customActionObj) {
            ArrayList<Hashtable> actionsList = SIQChatActionRegistry.getActionsList();
            if (actionsList != null) {
                for (int i = 0; i < actionsList.size(); i++) {
                    Hashtable actionsHashTable = (Hashtable) actionsList.get(i);
                    if (actionsHashTable != null) {
                        CustomAction customActionExisting = ((CustomAction) actionsHashTable.get(LiveChatUtil.getString(customActionObj.id)));
                        if (customActionExisting != null && customActionExisting.clientActionName.equals(customActionObj.clientActionName) && customActionExisting.label.equals(customActionObj.label) && customActionExisting.name.equals(customActionObj.name)) {
                            actionsList.remove(i);
                            actionsList.add(modifiedCalAction);
                            break;
                        }
                    }
                }
            }
            SIQChatActionRegistry.setActionsList(actionsList);
        }

        /**
         * Seconds left in the wait for a client action begun at start (server time, ms): the
         * timeout preference, 30000 ms by default, in whole seconds minus whole seconds elapsed.
         * With the default and a start 45 s ago the result is -15; a start of 0 or less gives 0.
         */
        public int getRemainingTime(long start) {
            int totalTimeOut = (int) (DeviceConfig.getPreferences().getLong("timeout", 30000)) / 1000;
            int timeOut = 0;
            if (start > 0) {
                long currentTime = LDChatConfig.getServerTime();
                timeOut = totalTimeOut - ((int) ((currentTime - start) / 1000));
            }
            return timeOut;
        }

        class ActionsViewHolder extends RecyclerView.ViewHolder {
            private LinearLayout parentView;
            private TextView labelView;
            private View divider;
            private ProgressBar progressBar;

            ActionsViewHolder(final View view) {
                super(view);
                parentView = itemView.findViewById(R.id.siq_chat_card_actions_parent);
                labelView = view.findViewById(R.id.siq_chat_card_action_label);
                labelView.setTypeface(DeviceConfig.getMediumFont());
                divider = itemView.findViewById(R.id.siq_chat_card_actions_divider);
                progressBar = itemView.findViewById(R.id.siq_chat_card_action_progressbar);
            }
        }
    }

    /**
     * Lists article rows from the single-entry id-to-title maps built by getArticles.
     */
    public class RelatedArticlesAdapter extends RecyclerView.Adapter<RelatedArticlesAdapter.ArticlesViewHolder> {
        private List<LinkedTreeMap<String, Object>> articles;

        RelatedArticlesAdapter(List<LinkedTreeMap<String, Object>> articles) {
            this.articles = articles;
        }

        @Override
        public ArticlesViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new ArticlesViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.siq_widget_articles_item, parent, false));
        }

        @Override
        public void onBindViewHolder(ArticlesViewHolder holder, int position) {
            // Only the first key of the map is used; an empty map leaves the row's text and click
            // listener as they were.
            LinkedTreeMap<String, Object> article = articles.get(position);
            // Each entry maps the article id to its title
            Iterator<String> articleIterator = article.keySet().iterator();
            if(articleIterator.hasNext()) {
                final String articleId = articleIterator.next();
                holder.textView.setText((String) article.get(articleId) );
                holder.parentView.setOnClickListener(view -> {
                    // Opens ArticlesActivity from the card's context, passing the article id as
                    // the article_id extra.
                    Intent intent = new Intent(itemView.getContext(), ArticlesActivity.class);
                    intent.putExtra("article_id", articleId);
                    itemView.getContext().startActivity(intent);
                });
            }

        }

        @Override
        public int getItemCount() {
            return articles == null ? 0 : articles.size();
        }

        class ArticlesViewHolder extends RecyclerView.ViewHolder {
            private RelativeLayout parentView;
            private ImageView imageView;
            private TextView textView;

            ArticlesViewHolder(final View view) {
                super(view);
                parentView = itemView.findViewById(R.id.siq_chat_card_article_item_parent);
                imageView = view.findViewById(R.id.siq_chat_card_article_image);
                // Every article row uses the same outline article icon, with its title in the
                // accent color.
                imageView.setImageDrawable(imageView.getContext().getResources().getDrawable(R.drawable.ic_article_outline));
                textView = view.findViewById(R.id.siq_chat_card_article_name);
                textView.setTypeface(DeviceConfig.getRegularFont());
                textView.setTextColor(ResourceUtil.getColorAttribute(textView.getContext(), R.attr.colorAccent));
            }
        }
    }
}
