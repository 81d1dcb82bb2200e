/*
 * Renders an operator message that carries a horizontal strip of product cards, each with an
 * image, title, subtitle and a vertical list of action buttons. render() counts the visible
 * actions of every card into maxActionSize, then installs a MultipleProductElementsAdapter, which
 * creates one ActionsAdapter per card. Each ActionsAdapter reads maxActionSize and pads shorter
 * lists with blank rows at the top, so every card has the same number of rows and the buttons line
 * up at the bottom. URL actions open their link. Client actions are passed to the app's
 * ZohoLiveChat.ChatActions listener and tracked in the shared SIQChatActionRegistry list, so a
 * pending or finished state survives rebinding. A LoaderTimer turns a pending action into a
 * timeout, and render() must set maxActionSize before any action row is bound.
 */
package com.zoho.livechat.android.ui.adapters.viewholder;

import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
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

import unnamed.HighlightLinkMovementMethod;

/**
 * View holder for a multiple-product card message; the nested adapters are inner classes so they
 * can read its fields maxActionSize, elementsAdapter, actionsAdapter and itemClickListener.
 */
public class MessagesWidgetMultipleProductViewHolder extends MessagesBaseViewHolder {

    private LinearLayout multipleProductParent;
    private LinearLayout multipleProductLayout;
    private TextView messageTextView;
    private RecyclerView elementsList;
    private LinearLayoutManager elementsLayoutManager;
    private MultipleProductElementsAdapter elementsAdapter;
    private ConstraintLayout multipleProductFlexParent;
    private TextView timeView;

    /**
     * Shared by every card, these two fields hold the layout manager and adapter created for
     * whichever card was bound most recently; the action callbacks below refresh through
     * actionsAdapter.
     */
    private LinearLayoutManager actionsLayoutManager;
    private ActionsAdapter actionsAdapter;
    /**
     * Receives image taps on a card, together with the message and the tapped card's position.
     */
    private MessagesItemClickListener itemClickListener;
    /**
     * Largest visible-action count among the current message's cards; ActionsAdapter uses it as
     * its row count and to compute the padding offset.
     */
    private int maxActionSize = 0;

    public MessagesWidgetMultipleProductViewHolder(View itemView, boolean left , MessagesItemClickListener messagesItemClickListener) {
        super(itemView, left);
        this.itemClickListener = messagesItemClickListener;

        multipleProductParent = itemView.findViewById(R.id.siq_chat_card_type_multiple_product_parent);
        // Rounded 12dp shape filled with the theme's operator bubble colour; the same shape is
        // used for the flex parent and each card.
        multipleProductParent.setBackground(ResourceUtil.getBackgroundShape(0, ResourceUtil.getColorAttribute(multipleProductParent.getContext(), R.attr.siq_chat_message_backgroundcolor_operator), DeviceConfig.dpToPx(12), 0, 0));

        multipleProductLayout = itemView.findViewById(R.id.siq_chat_card_type_multiple_product_layout);
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT, so the inner layout fills the parent's
        // width and wraps its content height.
        multipleProductLayout.setLayoutParams(new FrameLayout.LayoutParams(-1, -2));

        messageTextView = itemView.findViewById(R.id.siq_widget_multipleProduct_card_text);
        messageTextView.setTypeface(DeviceConfig.getRegularFont());
        // Lets links inside the message text be tapped.
        setTextLinkMovementMethod(messageTextView);

        elementsList = itemView.findViewById(R.id.siq_chat_card_images_list);
        // Horizontal and not reversed, so cards scroll left to right in element order.
        elementsLayoutManager = new LinearLayoutManager(elementsList.getContext(), LinearLayoutManager.HORIZONTAL, false);
        elementsList.setLayoutManager(elementsLayoutManager);

        ConstraintLayout.LayoutParams imagesParentLp = (ConstraintLayout.LayoutParams) multipleProductParent.getLayoutParams();
        // The strip is 20dp wider than one image container, while each card is exactly one
        // container wide plus an 8dp right margin, so part of the next card shows past the first.
        imagesParentLp.width = getChatImageMessageContainerWidth() + DeviceConfig.dpToPx(20);
        imagesParentLp.height = -2;
        multipleProductParent.setLayoutParams(imagesParentLp);

        multipleProductFlexParent = itemView.findViewById(R.id.siq_widget_multipleProduct_flex_parent);
        multipleProductFlexParent.setBackground(
                ResourceUtil.getBackgroundShape(0, ResourceUtil.getColorAttribute(multipleProductFlexParent.getContext(), R.attr.siq_chat_message_backgroundcolor_operator), DeviceConfig.dpToPx(12), 0, 0));

        timeView = itemView.findViewById(R.id.siq_widget_multipleProduct_timetextview);
        timeView.setTypeface(DeviceConfig.getRegularFont());

    }

    @Override
    public void render(SalesIQChat chat, Message message) {
        // The base class binds the shared parts first; this method only fills in the text, the
        // cards and the time.
        super.render(chat, message);

        // isLeft comes from the base holder and is passed on so the text is formatted for this
        // bubble's side.
        MessagesAdapter.setFormattedTextToTextView(messageTextView, message.getContent(),isLeft);

        // With no meta or no display card, the element list is left untouched and only the time is
        // set.
        if (message.getMeta() != null && message.getMeta().getDisplayCard() != null) {
            List<Message.Meta.DisplayCard.Element> elements = message.getMeta().getDisplayCard().getElements();

            if (elements != null && elements.size() > 0) {

                // Counts the actions each element will show: non-client actions, plus client
                // actions whose name is registered. This is the same test used to prune the lists
                // in MultipleProductElementsAdapter. The field is reset for each render, so it
                // keeps the largest count among this message's elements.
                maxActionSize = 0;
                // Example: three cards with 2, 0 and 3 visible actions give maxActionSize 3; a
                // card with a null action list adds nothing.
                for (int i = 0; i < elements.size(); i++) {
                    // The cast requires getActions() to return an ArrayList.
                    ArrayList<Message.Meta.DisplayCard.Action> actions= (ArrayList<Message.Meta.DisplayCard.Action>) elements.get(i).getActions();

                    if (actions!=null) {
                        int size = 0;
                        for (int j = 0; j < actions.size(); j++) {
                            Message.Meta.DisplayCard.Action action=actions.get(j);

                            // An action counts when it is not a client action, or when its client
                            // action name is in the registered action names;
                            // LiveChatUtil.getString wraps the type before the case-insensitive
                            // compare.
                            if (!"client_action".equalsIgnoreCase(LiveChatUtil.getString(action.getType())) || ZohoLiveChat.ChatActions.getActionNameList().contains(action.getClientActionName())){
                                size++;
                            }
                        }
                        if (maxActionSize<size) {
                            maxActionSize=size;
                        }
                    }
                }

                elementsList.setVisibility(View.VISIBLE);
                // A new adapter is built on every render, so cards never keep state from an
                // earlier message bound to this recycled holder.
                elementsAdapter = new MultipleProductElementsAdapter(elements, message);
                elementsList.setAdapter(elementsAdapter);
                elementsAdapter.notifyDataSetChanged();
            } else {
                elementsList.setVisibility(View.GONE);
            }
        }
        timeView.setText(message.getFormattedClientTime());
    }

    /**
     * Binds one product card per element and gives each card its own ActionsAdapter for its
     * buttons.
     */
    public class MultipleProductElementsAdapter extends RecyclerView.Adapter<MultipleProductElementsAdapter.MultipleProductElementsViewHolder> {

        /**
         * Shared with the message's meta, so the pruning in onBindViewHolder changes the same
         * action lists the message holds.
         */
        private final List<Message.Meta.DisplayCard.Element> elements;
        private final Message message;

        MultipleProductElementsAdapter(final List<Message.Meta.DisplayCard.Element> elements, final Message message) {
            this.elements = elements;
            this.message = message;
        }

        @NonNull
        @Override
        public MultipleProductElementsViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View messageView = LayoutInflater.from(parent.getContext()).inflate(R.layout.siq_item_innerview_mutiple_product, parent, false);
            MultipleProductElementsViewHolder viewHolder = new MultipleProductElementsViewHolder(messageView);
            // Allows links in the formatted subtitle to be tapped.
            viewHolder.subTitleTextView.setMovementMethod(HighlightLinkMovementMethod.getInstance());
            return viewHolder;
        }

        @Override
        public void onBindViewHolder(@NonNull final MultipleProductElementsViewHolder holder, final int position) {


            // Only the first card shows the padding layer, which gives the strip a leading inset;
            // the else branch hides it again when a holder is recycled to another position.
            if (holder.getAdapterPosition() == 0) {
                holder.paddingLayer.setVisibility(View.VISIBLE);
            } else {
                holder.paddingLayer.setVisibility(View.GONE);
            }

            final Message.Meta.DisplayCard.Element element = elements.get(position);
            if (element.getImage() != null) {
                // With no image, the old drawable is cleared so a recycled holder does not show
                // the previous card's picture.
                MobilistenImageUtil.loadImage(holder.imageView, element.getImage());
            } else {
                holder.imageView.setImageDrawable(null);
            }

            holder.titleTextView.setText(element.getTitle());
            // Subtitles are always formatted as a left-side (operator) message.
            MessagesAdapter.setFormattedTextToTextView(holder.subTitleTextView, element.getSubTitle(), true);


            List<Message.Meta.DisplayCard.Action> actions = element.getActions();
            // The previous card's actions are detached first, so a card whose list is null or
            // becomes empty shows no buttons.
            holder.actionsList.setAdapter(null);

            if (actions != null) {
                // Walks backwards so removing an item does not shift the indices still to be
                // visited. It drops client actions whose name is not registered, the same test
                // render() used when counting.
                for (int i = actions.size() - 1; i >= 0; i--) {
                    final Message.Meta.DisplayCard.Action action = actions.get(i);

                    if (action != null && "client_action".equalsIgnoreCase(LiveChatUtil.getString(action.getType())) && !ZohoLiveChat.ChatActions.getActionNameList().contains(action.getClientActionName())) {
                        // This removes from the list returned by getActions(), so the pruning
                        // stays in place on later binds.
                        actions.remove(action);
                    }
                }

                if (actions.size() > 0) {
                    // A fresh vertical layout manager is made for each bind, because a
                    // RecyclerView cannot share one manager with another list.
                    actionsLayoutManager = new LinearLayoutManager(holder.actionsList.getContext());
                    holder.actionsList.setLayoutManager(actionsLayoutManager);
                    // Also stored in the outer actionsAdapter field, which the action callbacks
                    // refresh.
                    actionsAdapter = new ActionsAdapter(element.getId(), actions, message);
                    holder.actionsList.setAdapter(actionsAdapter);
                }

            }
            holder.imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read at tap time, so it is still correct after items move.
                    itemClickListener.onCarouselBotCardImageClick(message, holder.getAdapterPosition());
                }
            });
        }

        @Override
        public int getItemCount() {
            // A null element list shows an empty strip instead of throwing.
            if (elements == null) {
                return 0;
            }
            return elements.size();
        }

        class MultipleProductElementsViewHolder extends RecyclerView.ViewHolder {

            private LinearLayout parentView;
            private LinearLayout paddingLayer;
            private ImageView imageView;
            private TextView titleTextView;
            private TextView subTitleTextView;
            private RecyclerView actionsList;

            MultipleProductElementsViewHolder(View viewItem) {
                super(viewItem);
                parentView = viewItem.findViewById(R.id.siq_chat_card_images_parent);
                // Every card is one image container wide, matching the width used for the strip
                // parent in the holder constructor.
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(getChatImageMessageContainerWidth(), ViewGroup.LayoutParams.WRAP_CONTENT);
                lp.setMargins(0, 0, DeviceConfig.dpToPx(8), 0);
                parentView.setLayoutParams(lp);
                parentView.setBackground(ResourceUtil.getBackgroundShape(0, ResourceUtil.getColorAttribute(parentView.getContext(), R.attr.siq_chat_message_backgroundcolor_operator), DeviceConfig.dpToPx(12), 0, 0));

                paddingLayer = viewItem.findViewById(R.id.paddingLayer);
                imageView = viewItem.findViewById(R.id.siq_chat_card_image);
                titleTextView = viewItem.findViewById(R.id.siq_chat_card_title_text);
                titleTextView.setTypeface(DeviceConfig.getMediumFont());
                subTitleTextView = viewItem.findViewById(R.id.siq_chat_card_subtitle_text);
                subTitleTextView.setTypeface(DeviceConfig.getRegularFont());
                actionsList = viewItem.findViewById(R.id.siq_chat_card_actions_list);
                // Tints the action list's background drawable with the theme's card button colour;
                // SRC_ATOP keeps the drawable's shape and replaces its colour.
                actionsList.getBackground().setColorFilter(ResourceUtil.getColorAttribute(actionsList.getContext(), R.attr.siq_chat_card_button_backgroundcolor), PorterDuff.Mode.SRC_ATOP);

            }
        }
    }


    /**
     * Lists one card's action buttons. It pads the list to maxActionSize rows and follows each
     * client action through the shared registry: pending shows a spinner, success or failure shows
     * a coloured message, and a timeout comes from LoaderTimer.
     */
    public class ActionsAdapter extends RecyclerView.Adapter<ActionsAdapter.ActionsViewHolder> implements LoaderTimerListener {

        /**
         * Already pruned to visible actions by MultipleProductElementsAdapter before this adapter
         * is built.
         */
        private List<Message.Meta.DisplayCard.Action> actions;
        private String elementID;
        private Message message;
        /**
         * Most recent timer taken from or started for a matching registry entry; this adapter is
         * that timer's listener.
         */
        private LoaderTimer loaderTimer;

        ActionsAdapter(final String elementID, final List<Message.Meta.DisplayCard.Action> actions, final Message message) {
            this.elementID = elementID;
            this.actions = actions;
            this.message = message;
        }

        @NonNull
        @Override
        public ActionsViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View messageView = LayoutInflater.from(parent.getContext()).inflate(R.layout.siq_widget_actions_item, parent, false);
            return new ActionsViewHolder(messageView);
        }

        @Override
        public void onBindViewHolder(@NonNull final ActionsViewHolder holder, final int position) {
            try {
                // Rows below maxActionSize - actions.size() are placeholders. Example:
                // maxActionSize 3 with one action gives positions 0 and 1 as blanks, and position
                // 2 maps to index 2 - (3 - 1) = 0.
                if (holder.getAdapterPosition() >= maxActionSize - actions.size()) {

                    int index=position - (maxActionSize - actions.size());
                    final Message.Meta.DisplayCard.Action action = actions.get(index);
                    final String label = action.getLabel();
                    final String name = action.getName();
                    final String elementID = this.elementID;
                    holder.labelView.setText(label);
                    holder.labelView.setVisibility(View.VISIBLE);
                    // Restores the drawable saved when the holder was created, because a
                    // placeholder bind replaces it with a flat colour.
                    holder.parentView.setBackground(holder.defaultBackground);
                    holder.labelView.setTextColor(ResourceUtil.getColorAttribute(holder.labelView.getContext(), R.attr.colorAccent));

                    // The spinner is hidden by default; only a matching pending registry entry
                    // shows it again.
                    holder.progressBar.setVisibility(View.GONE);

                    if ("url".equalsIgnoreCase(action.getType())) {
                        holder.parentView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // The link is read from the action when the row is tapped.
                                LiveChatUtil.handleUri(view.getContext(), action.getLink());
                            }
                        });
                    } else if ("client_action".equalsIgnoreCase(action.getType())) {

                        final String clientActionName = action.getClientActionName();

                        // Each registry entry is a Hashtable keyed by message id. An entry belongs
                        // to this row only if its CustomAction also matches the element id, client
                        // action name, label and name.
                        ArrayList<Hashtable> registeredActions = SIQChatActionRegistry.getActionsList();

                        if (registeredActions != null && registeredActions.size() > 0) {

                            for (int i = 0; i < registeredActions.size(); i++) {
                                Hashtable actionEntry = registeredActions.get(i);
                                if (actionEntry != null) {
                                    CustomAction registeredAction = (CustomAction) registeredActions.get(i).get(message.getId());

                                    if (registeredAction != null && registeredAction.elementID.equals(elementID) && registeredAction.clientActionName.equals(clientActionName) && registeredAction.label.equals(label) && registeredAction.name.equals(name)) {
                                        //Action triggered
                                        this.loaderTimer = registeredAction.loaderTimer;

                                        boolean timerStarted = false;
                                        if (registeredAction.timerStartTime != 0) {
                                            // The start time is in server-clock milliseconds, and
                                            // the result is in whole seconds.
                                            int remainingTime = (int) getRemainingTime(registeredAction.timerStartTime);

                                            // Restart the timer while time remains
                                            if (remainingTime != 0) {
                                                // The old timer is cancelled before a new one is
                                                // started, so a rebind never leaves two timers
                                                // finishing the same action.
                                                if (loaderTimer != null) {
                                                    loaderTimer.cancel();
                                                }
                                                timerStarted = true;
                                                loaderTimer = new LoaderTimer(remainingTime * 1000l, 1000l, registeredAction);
                                                loaderTimer.addListener(this);
                                                loaderTimer.start();
                                                // The new timer is written back into the registry
                                                // entry, so later binds and
                                                // handleTriggeredActionList cancel this timer and
                                                // not the old one.
                                                registeredAction.loaderTimer = loaderTimer;
                                            }
                                        }
                                        // A non-null state means a result has arrived (success,
                                        // failure or timeout); a null state means the action is
                                        // still waiting for the listener.
                                        if (registeredAction.state != null) {
                                            holder.labelView.setVisibility(View.VISIBLE);
                                            if (registeredAction.message != null) {
                                                // Timeout results are shown with the localised
                                                // timed-out string; any other message is shown as it
                                                // is.
                                                if (registeredAction.message.equalsIgnoreCase("Timeout")) {
                                                    holder.labelView.setText(holder.labelView.getContext().getResources().getString(R.string.livechat_message_timedout));
                                                } else {
                                                    holder.labelView.setText(registeredAction.message);
                                                }
                                                if (registeredAction.state.equalsIgnoreCase("success")) {
                                                    holder.labelView.setTextColor(Color.GREEN);
                                                } else if (registeredAction.state.equalsIgnoreCase("failure") || registeredAction.state.equalsIgnoreCase("timeout")) {
                                                    holder.labelView.setTextColor(Color.RED);
                                                }
                                            }

                                            // Because shouldRemoveTimer is true, the helper only
                                            // cancels the entry's timer and removes the entry;
                                            // updatedAction is not stored. The result is therefore
                                            // shown on this bind, and the next bind draws the
                                            // plain label again.
                                            CustomAction updatedAction = new CustomAction(message.getId(), elementID, name, label, clientActionName, false, null, null, 0, timerStarted ? loaderTimer : null);
                                            Hashtable actionHash = new Hashtable();
                                            actionHash.put(message.getId(), updatedAction);
                                            handleTriggeredActionList(actionHash, message, elementID, name, label, clientActionName, true);

                                        } else {
                                            // If action triggered, But loading action
                                            holder.progressBar.setVisibility(View.VISIBLE);
                                            holder.labelView.setVisibility(View.GONE);
                                        }
                                        // Only the first matching entry is used.
                                        break;
                                    }
                                    // Reached for each entry that does not match, so the spinner
                                    // stays hidden until a match is found.
                                    holder.progressBar.setVisibility(View.GONE);
                                }

                            }
                        }

                        final String elementId = elementID;
                        final String clientActionName1 = clientActionName;
                        final String label1 = label;
                        final String name1 = name;

                        // The tap reads the registry again, because its contents may have changed
                        // since this row was bound.
                        holder.parentView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {


                                ArrayList<Hashtable> registeredActions = SIQChatActionRegistry.getActionsList();
                                boolean handleTrigger = true;
                                if (registeredActions != null && registeredActions.size() > 0) {
                                    for (int i = 0; i < registeredActions.size(); i++) {
                                        Hashtable actionEntry = registeredActions.get(i);
                                        if (actionEntry != null) {
                                            CustomAction registeredAction = (CustomAction) registeredActions.get(i).get(ActionsAdapter.this.message.getId());
                                            // A matching entry means the action is already pending
                                            // or has a result not yet shown, so a second tap does
                                            // nothing.
                                            if (registeredAction != null && registeredAction.elementID.equals(elementId) && registeredAction.clientActionName.equals(clientActionName1) && registeredAction.label.equals(label1) && registeredAction.name.equals(name1)) {
                                                handleTrigger = false;
                                                break;
                                            }
                                        }
                                    }
                                }

                                // Without a registered listener the tap does nothing, and no entry
                                // is recorded.
                                if (handleTrigger && ZohoLiveChat.ChatActions.getListener() != null) {

                                    // loader is true and the start time is the current server
                                    // time; getRemainingTime later measures the timeout from this
                                    // time.
                                    CustomAction action = new CustomAction(ActionsAdapter.this.message.getId(), elementId, name1, label1, clientActionName1, true, null, null, LDChatConfig.getServerTime(), null);

                                    if (registeredActions == null) {
                                        registeredActions = new ArrayList<>();
                                    }
                                    Hashtable actionHash = new Hashtable();
                                    actionHash.put(ActionsAdapter.this.message.getId(), action);
                                    // The entry is added before the listener is called, so a
                                    // rebind during the call already sees it as pending.
                                    registeredActions.add(actionHash);
                                    SIQChatActionRegistry.setActionsList(registeredActions);

                                    final SalesIQCustomAction salesIQCustomAction = new SalesIQCustomAction(elementId, name1, label1, clientActionName1);


                                    try {
                                        ZohoLiveChat.ChatActions.getListener().handleCustomAction(salesIQCustomAction, new SalesIQCustomActionListener() {
                                            @Override
                                            public void onSuccess() {
                                                // Each callback stores the state "success" or
                                                // "failure", plus the optional message, through
                                                // handleCallback and then refreshes both the action
                                                // rows and the cards.
                                                ActionsAdapter.this.handleCallback(ActionsAdapter.this.message, salesIQCustomAction, "success", null);
                                                actionsAdapter.notifyDataSetChanged();
                                                elementsAdapter.notifyDataSetChanged();
                                            }

                                            @Override
                                            public void onFailure() {
                                                ActionsAdapter.this.handleCallback(ActionsAdapter.this.message, salesIQCustomAction, "failure", null);
                                                actionsAdapter.notifyDataSetChanged();
                                                elementsAdapter.notifyDataSetChanged();
                                            }

                                            @Override
                                            public void onSuccess(String msg) {
                                                ActionsAdapter.this.handleCallback(ActionsAdapter.this.message, salesIQCustomAction, "success", msg);
                                                actionsAdapter.notifyDataSetChanged();
                                                elementsAdapter.notifyDataSetChanged();
                                            }

                                            @Override
                                            public void onFailure(String msg) {
                                                ActionsAdapter.this.handleCallback(ActionsAdapter.this.message, salesIQCustomAction, "failure", msg);
                                                actionsAdapter.notifyDataSetChanged();
                                                elementsAdapter.notifyDataSetChanged();
                                            }
                                        });
                                        // This refresh makes the bound rows pick up the new
                                        // pending entry and show the spinner.
                                        elementsAdapter.notifyDataSetChanged();
                                    } catch (Exception e) {
                                        // If the listener throws, the error is logged and the
                                        // pending entry stays in the registry.
                                        LiveChatUtil.log(e);
                                    }
                                }
                            }
                        });
                    }


                    // The divider is hidden only under the last row; placeholder rows always hide
                    // it.
                    if (position == (getItemCount() - 1)) {
                        holder.divider.setVisibility(View.GONE);
                    } else {
                        holder.divider.setVisibility(View.VISIBLE);
                    }
                } else {
                    holder.divider.setVisibility(View.GONE);
                    // Placeholders are painted in the bubble colour, not the button background, so
                    // the empty slots blend into the card.
                    holder.parentView.setBackgroundColor(ResourceUtil.getColorAttribute(holder.parentView.getContext(), R.attr.siq_chat_message_backgroundcolor_operator));
                    // INVISIBLE instead of GONE keeps the row's full height, so padded cards line
                    // up with full ones.
                    holder.labelView.setVisibility(View.INVISIBLE);
                    holder.progressBar.setVisibility(View.GONE);
                    // The click listener is cleared because this holder may have been a real
                    // action row before it was recycled.
                    holder.parentView.setOnClickListener(null);

                }
            } catch (Exception e) {
                // Any error while binding one row is logged, so one bad action does not stop the
                // other rows from binding.
                LiveChatUtil.log(e);
            }
        }

        @Override
        public int getItemCount() {
            if (actions == null) {
                return 0;
            }
            // The row count is the largest action count across all cards, not this card's own
            // count; the extra rows become placeholders.
            return maxActionSize;
        }

        class ActionsViewHolder extends RecyclerView.ViewHolder {
            private LinearLayout parentView;
            private TextView labelView;
            private View divider;
            private ProgressBar progressBar;
            private Drawable defaultBackground;

            ActionsViewHolder(View viewItem) {
                super(viewItem);
                parentView = viewItem.findViewById(R.id.siq_chat_card_actions_parent);
                // The layout's original background is kept so real action rows can restore it
                // after serving as a placeholder.
                defaultBackground = parentView.getBackground();
                labelView = viewItem.findViewById(R.id.siq_chat_card_action_label);
                labelView.setTypeface(DeviceConfig.getMediumFont());
                divider = viewItem.findViewById(R.id.siq_chat_card_actions_divider);
                progressBar = viewItem.findViewById(R.id.siq_chat_card_action_progressbar);
            }
        }

        @Override
        public void onTick(final int seconds) {
        }

        @Override
        public void onFinish(final CustomAction action) {
            // The action given by the finished timer is changed in place to a timeout result with
            // no loader and no start time. The next bind then shows the timed-out text in red and
            // removes the entry.
            action.loader = false;
            action.state = "timeout";
            action.message = "Timeout";
            action.timerStartTime = 0;
            Hashtable actionHash = new Hashtable();
            actionHash.put(action.id, action);
            clearTimer(actionHash, action);
            // Refreshes the whole card strip, so the timed-out row is rebound.
            elementsAdapter.notifyDataSetChanged();
        }

        /**
         * Finds the first registry entry for this message and action and cancels its timer. It
         * then removes the entry and, when shouldRemoveTimer is false, appends actionHash in its
         * place, which moves the entry to the end of the list.
         */
        private void handleTriggeredActionList(final Hashtable actionHash, final Message message, final String elementID, final String name, final String label, final String clientActionName, final boolean shouldRemoveTimer) {
            ArrayList<Hashtable> registeredActions = SIQChatActionRegistry.getActionsList();
            // The registry is not checked for null here; each caller reaches this only after an
            // entry was found in it or added to it.
            for (int i = 0; i < registeredActions.size(); i++) {
                Hashtable actionEntry = registeredActions.get(i);
                if (actionEntry != null) {
                    CustomAction registeredAction = (CustomAction) registeredActions.get(i).get(message.getId());
                    if (registeredAction != null && registeredAction.elementID.equals(elementID) && registeredAction.clientActionName.equals(clientActionName) && registeredAction.label.equals(label) && registeredAction.name.equals(name)) {
                        if (registeredAction.loaderTimer != null) {
                            registeredAction.loaderTimer.cancel();
                        }
                        registeredActions.remove(i);
                        if (!shouldRemoveTimer) {
                            registeredActions.add(actionHash);
                        }
                        SIQChatActionRegistry.setActionsList(registeredActions);
                        break;
                    }
                }
            }
        }

        /**
         * Turns a listener callback into a stored result: the state s and the optional msg, with
         * no loader and no timer. The pending entry is replaced, so the next bind shows the
         * result.
         */
        private void handleCallback(final Message message, final SalesIQCustomAction salesIQCustomAction, final String s, final String msg) {
            CustomAction action = new CustomAction(LiveChatUtil.getString(message.getId()), salesIQCustomAction.elementID, salesIQCustomAction.name, salesIQCustomAction.label, salesIQCustomAction.clientActionName, false, s, msg, 0, null);
            Hashtable actionHash = new Hashtable();
            actionHash.put(LiveChatUtil.getString(message.getId()), action);
            handleTriggeredActionList(actionHash, message, salesIQCustomAction.elementID, salesIQCustomAction.name, salesIQCustomAction.label, salesIQCustomAction.clientActionName, false);
            actionsAdapter.notifyDataSetChanged();
        }

        /**
         * Used when a timer finishes: replaces the matching entry with the timed-out action. The
         * timer is not cancelled because it has already run out. A null registry is skipped.
         */
        private void clearTimer(final Hashtable actionHash, final CustomAction action) {
            ArrayList<Hashtable> registeredActions = SIQChatActionRegistry.getActionsList();
            if (registeredActions != null) {
                for (int i = 0; i < registeredActions.size(); i++) {
                    Hashtable actionEntry = registeredActions.get(i);
                    if (actionEntry != null) {
                        CustomAction registeredAction = (CustomAction) registeredActions.get(i).get(action.id);
                        if (registeredAction != null && registeredAction.elementID.equals(action.elementID) && registeredAction.clientActionName.equals(action.clientActionName) && registeredAction.label.equals(action.label) && registeredAction.name.equals(action.name)) {
                            // The entry is removed and the new one appended, so it ends up last in
                            // the registry list.
                            registeredActions.remove(i);
                            registeredActions.add(actionHash);
                            SIQChatActionRegistry.setActionsList(registeredActions);
                            break;
                        }
                    }
                }
            }
        }

        public int getRemainingTime(final long timerStartTime) {
            final SharedPreferences preferences = DeviceConfig.getPreferences();
            // The timeout preference is in milliseconds, with a default of 30000 ms (30 s).
            final long millis = preferences.getLong("timeout", 30000);
            int seconds = (int) millis / 1000;
            // A start time of zero or less means no timer has run, so no time remains.
            if (timerStartTime > 0) {
                long diff = LDChatConfig.getServerTime() - timerStartTime;

                int diffInSeconds = (int) (diff / 1000);
                // Example: with a 30 s timeout and 45 s elapsed, the result is -15; the result
                // goes below zero whenever the elapsed time exceeds the timeout.
                seconds -= diffInSeconds;
            } else {
                seconds = 0;
            }

            return seconds;
        }
    }
}
