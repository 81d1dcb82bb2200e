/*
 * Binds a chat card that shows the message text, an optional rounded image and a wrapping row of
 * tappable phrase chips. The constructor finds the card views and gives the content area a rounded
 * background in the operator message color. bindMessage makes the card and content fill the width
 * when an image exists, and wrap their content otherwise. It then rebuilds the flexbox from the
 * display card's phrases, but only for a non-null chat in status 2, 6 or 5. Each chip gets a
 * ClickActionListener2Rest that carries its own phrase text.
 */
package unnamed;

import com.zoho.livechat.android.utils.ResourceUtil;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.flexbox.FlexboxLayout;
import com.zoho.livechat.android.models.SalesIQChat;
import com.zoho.livechat.android.modules.messages.domain.entities.Message;
import com.zoho.livechat.android.modules.messages.ui.fragments.ChatFragment;
import com.zoho.salesiq.R;

import java.util.List;
import com.zoho.livechat.android.config.DeviceConfig;

public final class PhrasesViewHolder extends MessageViewHolder implements View.OnClickListener {

    public final ChatActionListener fragment;
    public final ChatActionListener2 listener;
    public final ImageView cardImage;
    public final ConstraintLayout phrasesCard;
    public final ConstraintLayout phrasesContent;
    public final FlexboxLayout flowLayout;

    public PhrasesViewHolder(ConstraintLayout parent, ConstraintLayout fragment, ChatFragment container, ChatFragment listener) {
        super(parent);
        // The second ConstraintLayout becomes rootLayout, and the container fragment fills both
        // actionHandler and fragment.
        this.rootLayout = fragment;
        this.actionHandler = container;
        this.fragment = container;
        this.listener = listener;
        this.cardImage = parent.findViewById(R.id.siq_chat_card_image);
        this.phrasesCard = parent.findViewById(R.id.siq_chat_card_type_phrases);
        this.phrasesContent = parent.findViewById(R.id.siq_phrases_card_content_layout);
        // The content background is built from DimensionUtils.toPx(12) and the theme's operator
        // message background color.
        RangeUtil.applyBackground(this.phrasesContent, null, DimensionUtils.toPx(12), ThemeUtils3.getColor(this.getViewContext(), R.attr.siq_chat_message_backgroundcolor_operator));
        this.flowLayout = parent.findViewById(R.id.siq_phrases_flowlayout);
    }

    @Override
    public final void bindMessage(SalesIQChat chat, Message message) {
        super.bindMessage(chat, message);
        CardInputState.setContentText(getMessageTextView(), message.getContent(), message, isLeftAligned());

        // Both params objects are changed in place and set back at the end; setLayoutParams is
        // what requests a new layout, so changing the fields alone would not take effect.
        ViewGroup.LayoutParams phrasesCardParams = this.phrasesCard.getLayoutParams();
        ViewGroup.LayoutParams phrasesContentParams = this.phrasesContent.getLayoutParams();

        // This is the same image test the email card uses, but here the image is loaded from
        // ViewUtils2.getMessageImage with a rounding value of 10.
        if (message.getMeta() != null && message.getMeta().getDisplayCard() != null && ViewUtils2.getMessageImage(message) != null) {
            this.cardImage.setVisibility(View.VISIBLE);
            phrasesCardParams.width = LinearLayout.LayoutParams.MATCH_PARENT;
            phrasesContentParams.width = LinearLayout.LayoutParams.MATCH_PARENT;
            ImageLoadUtils.loadRounded(this.cardImage, ViewUtils2.getMessageImage(message), 10.0F);
        } else {
            phrasesCardParams.width = LinearLayout.LayoutParams.WRAP_CONTENT;
            phrasesContentParams.width = LinearLayout.LayoutParams.WRAP_CONTENT;
            this.cardImage.setVisibility(View.GONE);
        }
        this.phrasesCard.setLayoutParams(phrasesCardParams);
        this.phrasesContent.setLayoutParams(phrasesContentParams);

        // The image click listener is attached even when the image is gone.
        this.cardImage.setOnClickListener(new MultiClickListener(17, this, message));

        // The flexbox is hidden first, so it stays gone whenever the chat status, display card or
        // phrase list rules out chips.
        flowLayout.setVisibility(View.GONE);
        if (message.getMeta() != null && message.getMeta().getDisplayCard() != null && chat != null
                && (chat.getStatus() == 2 || chat.getStatus() == 6 || chat.getStatus() == 5)) {
            // Clearing old chips before adding new ones keeps a reused holder from showing chips
            // from an earlier message.
            flowLayout.removeAllViews();
            List<Message.Meta.DisplayCard.Phrase> phrases = message.getMeta().getDisplayCard().getPhrases();
            if (phrases != null && phrases.size() > 0) {
                // The flexbox becomes visible when the list is non-empty, even if every phrase is
                // then skipped for empty text.
                flowLayout.setVisibility(View.VISIBLE);
                // For phrases "Yes", "" and "No", the loop adds two chips and skips the empty one,
                // and a phrase with null text is skipped in the same way.
                for (int i = 0; i < phrases.size(); i++) {
                    Message.Meta.DisplayCard.Phrase phraseObj = phrases.get(i);
                    if (phraseObj.getText() != null && !phraseObj.getText().isEmpty()) {
                        String phrase = phraseObj.getText();
                        // The chip is inflated with no parent, so nothing is attached until
                        // flowLayout.addView at the end of the iteration.
                        View baseParent = LayoutInflater.from(itemView.getContext()).inflate(R.layout.siq_item_bot_suggestions, null);
                        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                                LinearLayout.LayoutParams.WRAP_CONTENT);

                        LinearLayout suggestionParent = baseParent.findViewById(R.id.siq_suggestion_parent);
                        suggestionParent.setLayoutParams(params);
                        // Each chip's background is built from the theme's suggestion stroke and
                        // background colors, with a 20dp corner radius and a 1.5dp stroke, both
                        // converted to pixels.
                        int strokeColor = ResourceUtil.getColorAttribute(suggestionParent.getContext(), R.attr.siq_chat_card_suggestionview_strokecolor);
                        int bgColor = ResourceUtil.getColorAttribute(suggestionParent.getContext(), R.attr.siq_chat_card_suggestionview_backgroundcolor);
                        float radius = DeviceConfig.dpToPx(20.0F);
                        float strokeWidth = DeviceConfig.dpToPx(1.5f);
                        Drawable bg = ThemeUtils.createRoundedDrawable(bgColor, strokeWidth, strokeColor, radius);
                        suggestionParent.setBackground(bg);

                        RelativeLayout suggestionView = baseParent.findViewById(R.id.siq_suggestion_view);
                        TextView suggestionText = baseParent.findViewById(R.id.siq_suggestion_text);
                        // Chip text uses the typeface from the font set held in PreferenceStore.
                        Typeface tf = PreferenceStore.getFontSet().typeface;
                        suggestionText.setTypeface(tf);
                        suggestionText.setText(phrase);

                        // The listener captures this iteration's phrase, so each chip reports its
                        // own text.
                        suggestionView.setOnClickListener(new ClickActionListener2Rest(5, this, phrase));
                        flowLayout.addView(baseParent);
                    }
                }
            }
        }
    }

    @Override
    public void onClick(View v) {

    }
}
