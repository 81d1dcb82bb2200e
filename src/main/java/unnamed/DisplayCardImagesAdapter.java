/*
 * Feeds the image elements of one display card message into a RecyclerView, one inflated image
 * cell per element. Cells are coloured from theme attributes when they are created. Binding loads
 * the element's image, registers one scroll listener on the enclosing card holder's image list and
 * attaches a click listener. The scrollListenerAdded flag is the only state shared across
 * bindings.
 */
package unnamed;

import com.zoho.livechat.android.utils.ResourceUtil;
import android.graphics.PorterDuff;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.zoho.livechat.android.modules.messages.domain.entities.Message;
import com.zoho.livechat.android.utils.LiveChatUtil;
import com.zoho.salesiq.R;

import java.util.List;

public final class DisplayCardImagesAdapter extends RecyclerView.Adapter {
    public final CardMessageViewHolder outerAdapter;
    public final List<Message.Meta.DisplayCard.Element> elements;
    public final Message message;
    /**
     * Prevents more than one scroll listener per adapter, since onBindViewHolder runs for every
     * cell.
     */
    private boolean scrollListenerAdded;

    public DisplayCardImagesAdapter(CardMessageViewHolder cardViewHolder, Message.Meta.DisplayCard displayCard, Message message) {
        this.outerAdapter = cardViewHolder;
        this.elements = displayCard.getElements();
        this.message = message;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        View inflate = CommonHelpers.inflateView(parent, R.layout.siq_widget_images_item, parent, false);
        ImageItemViewHolder itemHolder = new ImageItemViewHolder(inflate);
        LinearLayout linearLayout = (LinearLayout) inflate.findViewById(R.id.siq_chat_card_type_image);
        linearLayout.setBackgroundColor(ResourceUtil.getColorAttribute(linearLayout.getContext(), R.attr.siq_backgroundcolor));
        CardView cardView = (CardView) inflate.findViewById(R.id.siq_chat_card_type_image_layout);
        // SRC_ATOP keeps the card background's shape and alpha and replaces its colour with the
        // operator message colour.
        cardView.getBackground().setColorFilter(ResourceUtil.getColorAttribute(cardView.getContext(), R.attr.siq_chat_message_backgroundcolor_operator), PorterDuff.Mode.SRC_ATOP);
        itemHolder.imageView = (ImageView) inflate.findViewById(R.id.siq_chat_card_image);
        return itemHolder;
    }

    @Override
    public final int getItemCount() {
        List<Message.Meta.DisplayCard.Element> list = this.elements;
        // A card with no element list shows zero cells instead of failing.
        if (list == null) {
            return 0;
        }
        return list.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        ImageItemViewHolder itemHolder = (ImageItemViewHolder) holder;
        try {
            // Reads by the holder's current adapter position, not the position argument. Any
            // exception from this lookup or from image loading is caught below and only logged.
            Message.Meta.DisplayCard.Element element = this.elements.get(itemHolder.getAdapterPosition());
            itemHolder.imageView.setVisibility(0);
            // Elements without an image skip loading, but the image view is still made visible.
            if (element.getImage() != null) {
                ImageLoader.loadImage(itemHolder.imageView, element.getImage());
            }
            if (!this.scrollListenerAdded) {
                this.outerAdapter.imagesList.addScrollListener(new ScrollDispatcher(this, 2));
                this.scrollListenerAdded = true;
            }
        } catch (Exception e) {
            LiveChatUtil.log(e);
        }
        // Set outside the try, so the click listener is attached even when the binding above
        // threw.
        itemHolder.imageView.setOnClickListener(new MultiClickListener(19, this, itemHolder));
    }
}
