/*
 * DisplayCardMessageViewHolder binds a chat message with a display card to a card layout: title,
 * optional description, an articles list, an image, filtered action buttons and the time. The view
 * and layout-manager fields are not set in the constructor but are used directly in bindMessage,
 * so they must be assigned before it runs. Each optional part is made VISIBLE or GONE on every
 * bind, so a holder bound again keeps no visibility from an earlier message.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zoho.livechat.android.models.SalesIQChat;
import com.zoho.livechat.android.modules.messages.domain.entities.Message;
import com.zoho.livechat.android.utils.LiveChatUtil;

import java.util.List;

public final class DisplayCardMessageViewHolder extends MessageViewHolder {
    public LinearLayout actionsContainer;
    public LinearLayout articlesContainer;
    public TextView titleView;
    public TextView descriptionView;
    public ImageView cardImage;
    public TextView articlesLabel;
    public RecyclerView articlesRecyclerView;
    public RecyclerView actionsRecyclerView;
    public TextView timeView;
    public ChatActionListener2 imageLoader;
    public LinearLayoutManager articlesLayoutManager;
    public LinearLayoutManager actionsLayoutManager;
    public ActionsAdapter actionsAdapter;

    public DisplayCardMessageViewHolder(View view) {
        super(view);
    }

    @Override
    public final void bindMessage(SalesIQChat chat, Message message) {
        super.bindMessage(chat, message);
        // The title is set before the meta check, so it updates even when the message has no
        // display card.
        CardInputState.setMessageText(titleView, message.getContent(), message, getTextStyle());
        // When there is no meta or no display card, every card-specific view keeps whatever state
        // it had before.
        if (message.getMeta() != null && message.getMeta().getDisplayCard() != null) {
            String description = message.getMeta().getDisplayCard().getDescription();
            // A null description hides the view. Otherwise the HTML escapes are undone before the
            // text formatter applies styling.
            if (description != null) {
                this.descriptionView.setVisibility(View.VISIBLE);
                CardInputState.textFormatter.setFormattedTextToTextView(this.descriptionView, LiveChatUtil.unescapeHtml(description), message, true, false, true);
            } else {
                this.descriptionView.setVisibility(View.GONE);
            }
            Message.Meta.DisplayCard.Articles articles = message.getMeta().getDisplayCard().getArticles();
            if (articles != null) {
                // Both article shapes are handled the same way, and the Articles object itself
                // goes to the adapter. Any other Articles subtype hides the whole articles
                // container.
                if (articles instanceof Message.Meta.DisplayCard.Articles.NewObject) {
                    ((Message.Meta.DisplayCard.Articles.NewObject) articles).getList();
                    this.articlesContainer.setVisibility(View.VISIBLE);
                    // Boolean.TRUE.equals treats a null isHideLabel as false, so the label shows
                    // unless the flag is explicitly true.
                    if (Boolean.TRUE.equals(message.getMeta().getDisplayCard().isHideLabel())) {
                        this.articlesLabel.setVisibility(View.GONE);
                    } else {
                        this.articlesLabel.setVisibility(View.VISIBLE);
                    }
                    this.articlesRecyclerView.setLayoutManager(this.articlesLayoutManager);
                    ArticlesAdapter articlesAdapter = new ArticlesAdapter(articles);
                    this.articlesRecyclerView.setAdapter(articlesAdapter);
                } else if (articles instanceof Message.Meta.DisplayCard.Articles.OldObject) {
                    ((Message.Meta.DisplayCard.Articles.OldObject) articles).getList();
                    this.articlesContainer.setVisibility(View.VISIBLE);
                    if (Boolean.TRUE.equals(message.getMeta().getDisplayCard().isHideLabel())) {
                        this.articlesLabel.setVisibility(View.GONE);
                    } else {
                        this.articlesLabel.setVisibility(View.VISIBLE);
                    }
                    this.articlesRecyclerView.setLayoutManager(this.articlesLayoutManager);
                    ArticlesAdapter articlesAdapter = new ArticlesAdapter(articles);
                    this.articlesRecyclerView.setAdapter(articlesAdapter);
                } else {
                    this.articlesContainer.setVisibility(View.GONE);
                }
            } else {
                this.articlesContainer.setVisibility(View.GONE);
            }
            // Whether the image shows is decided by ViewUtils2.getMessageImage, but the image
            // actually loaded is getDisplayCard().getImage().
            if (ViewUtils2.getMessageImage(message) != null) {
                this.cardImage.setVisibility(View.VISIBLE);
                ImageLoader.loadImage(this.cardImage, message.getMeta().getDisplayCard().getImage(), 10f);
            } else {
                this.cardImage.setVisibility(View.GONE);
            }
            if (message.getMeta().getDisplayCard().getActions() != null) {
                List<Message.Meta.DisplayCard.Action> actions = message.getMeta().getDisplayCard().getActions();
                // The loop walks backwards so that remove(i) shifts only elements already visited.
                // Client actions whose name is not in AllowedClientActions.NAMES are removed from
                // the list that getActions returned; null entries and other action types stay. For
                // example, with three actions where index 1 is a disallowed client action, index 2
                // is kept, index 1 is removed, and index 0 is checked at its unchanged position.
                for (int i = actions.size() - 1; i >= 0; i--) {
                    Message.Meta.DisplayCard.Action action = actions.get(i);
                    // The type is compared without regard to case, so "CLIENT_ACTION" is filtered
                    // as well.
                    if (action != null && "client_action".equalsIgnoreCase(LiveChatUtil.getString(action.getType()))) {
                        String clientActionName = LiveChatUtil.getString(action.getClientActionName());
                        if (!AllowedClientActions.NAMES.contains(clientActionName)) {
                            actions.remove(i);
                        }
                    }
                }
                // If the filter removed every action, the actions container is hidden just as when
                // there are no actions.
                if (actions.size() > 0) {
                    this.actionsContainer.setVisibility(View.VISIBLE);
                    this.actionsRecyclerView.setLayoutManager(this.actionsLayoutManager);
                    // A new adapter is built on each bind and kept in actionsAdapter, replacing
                    // the previous one.
                    this.actionsAdapter = new ActionsAdapter(this, actions, message);
                    this.actionsRecyclerView.setAdapter(this.actionsAdapter);
                } else {
                    this.actionsContainer.setVisibility(View.GONE);
                }
            } else {
                this.actionsContainer.setVisibility(View.GONE);
            }
            this.timeView.setText(message.getFormattedClientTime());
            // The click listener is attached even when the image is GONE. It holds this holder and
            // the current message.
            this.cardImage.setOnClickListener(new ClickRouterRest(27, this, message));
        }
    }
}
