/*
 * Binds a chat message that carries a rating card. The holder shows an optional card image and,
 * for the last message of a chat in status 2, 5 or 6, a row of tappable rating options counted by
 * the card's level. bindMessage hides all ten options and reveals the first level of them. It then
 * paints their stars unselected, sizes the stars by level and listens for clicks on the visible
 * options. onClick reads the tapped option's 1-based tag, colours the stars up to it as selected
 * and, if fragment is set, posts a StarSelectionRunnable.
 */
package unnamed;

import com.zoho.livechat.android.config.DeviceConfig;

import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zoho.livechat.android.models.SalesIQChat;
import com.zoho.livechat.android.modules.messages.domain.entities.Message;
import com.zoho.livechat.android.modules.messages.ui.fragments.ChatFragment;
import com.zoho.livechat.android.utils.LiveChatUtil;
import com.zoho.salesiq.R;

public final class RatingCardHolder extends MessageViewHolder implements View.OnClickListener
{

    /**
     * When null, onClick only recolours the stars and posts nothing.
     */
    public ChatFragment fragment;
    public ImageView cardImage;
    public ChatFragment parentFragment;
    public LinearLayout ratingContainer;
    /**
     * Indexed 0 to 9 by bindMessage, so it needs at least ten entries.
     */
    public RelativeLayout[] ratingLayouts;
    /**
     * Indexed up to 9 by onClick, so it needs at least ten entries.
     */
    public ImageView[] ratingStars;
    public TextView footerText;

    public RatingCardHolder(View view)
    {
        super(view);
    }

    @Override
    public final void bindMessage(SalesIQChat schat, Message message)
    {
        ImageView stars[] = ratingStars;
        RelativeLayout layouts[] = ratingLayouts;
        super.bindMessage(schat, message);
        ChatMessageList.bindContent(getHostFragment(), message.getContent(), message, getMessageActions(), !message.isLastMessage());
        boolean flag;
        // flag ends true only when neither the card image nor the rating row is shown, and it is
        // handed to bindFooter.
        if (message.getMeta() != null && message.getMeta().getDisplayCard() != null && ViewUtils2.getMessageImage(message) != null)
        {
            // 0 is View.VISIBLE and 8 is View.GONE, here and below.
            cardImage.setVisibility(0);
            ImageLoader.load(cardImage, message.getMeta().getDisplayCard().getImage(), 10F);
            flag = false;
        } else
        {
            cardImage.setVisibility(8);
            flag = true;
        }
        cardImage.setOnClickListener(new MultiClickListener(20, this, message));
        // The rating row appears only on the chat's last message and only for these three status
        // codes.
        if (message.isLastMessage() && schat != null && (schat.getStatus() == 2 || schat.getStatus() == 6 || schat.getStatus() == 5))
        {
            ratingContainer.setVisibility(0);
            // On this branch getMeta() and getInputCard() are not null-checked, so both must be
            // present. A level above ten would index past the ten options.
            int level = message.getMeta().getInputCard().getLevel();
            // Each option is tagged with its 1-based score for onClick. All options are hidden
            // first so none stays visible from an earlier bind.
            for (int i = 0; i < 10; i++)
            {
                layouts[i].setTag(Integer.valueOf(i + 1));
                layouts[i].setVisibility(8);
            }

            // Show one rating option per level; levels below 3 show none
            switch (level)
            {
            // The cases fall through, so level n reveals options 0 to n-1. For example, level 5
            // enters at case 5 and shows options 4, 3, 2, 1 and 0.
            case 10:
                layouts[9].setVisibility(0);
                // fall through

            case 9:
                layouts[8].setVisibility(0);
                // fall through

            case 8:
                layouts[7].setVisibility(0);
                // fall through

            case 7:
                layouts[6].setVisibility(0);
                // fall through

            case 6:
                layouts[5].setVisibility(0);
                // fall through

            case 5:
                layouts[4].setVisibility(0);
                // fall through

            case 4:
                layouts[3].setVisibility(0);
                // fall through

            case 3:
                layouts[2].setVisibility(0);
                layouts[1].setVisibility(0);
                layouts[0].setVisibility(0);
                break;

            default:
                break;
            }
            // Resets the stars of the first level options to the unselected colour, including
            // levels 1 and 2, whose options all stay hidden.
            for (int j = 0; j < level; j++)
            {
                stars[j].setImageDrawable(LiveChatUtil.changeDrawableColor(itemView.getContext(), R.drawable.salesiq_vector_star, ThemeUtils.getThemeColor(itemView.getContext(), R.attr.siq_chat_card_rating_star_unselected_color)));
            }

            // The more options there are, the smaller the stars and their margins
            if (level >= 3 && level <= 5)
            {
                // Levels 3 to 5 get 27 dp stars with 9 dp margins. Levels 1 and 2 match no branch
                // and keep their existing layout params.
                for (int i1 = 0; i1 < level; i1++)
                {
                    ImageView star = stars[i1];
                    RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(DeviceConfig.dpToPx(27F), DeviceConfig.dpToPx(27F));
                    int margin = DeviceConfig.dpToPx(9F);
                    params.setMargins(margin, margin, margin, margin);
                    star.setLayoutParams(params);
                }

            } else
            if (level == 6)
            {
                for (int j1 = 0; j1 < level; j1++)
                {
                    ImageView star = stars[j1];
                    RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(DeviceConfig.dpToPx(25F), DeviceConfig.dpToPx(25F));
                    // The margin here comes from the imageDimens helper instead of dpToPx.
                    int margin = imageDimens.get_8DpInPixels();
                    params.setMargins(margin, margin, margin, margin);
                    star.setLayoutParams(params);
                }

            } else
            if (level == 7)
            {
                for (int k1 = 0; k1 < level; k1++)
                {
                    ImageView star = stars[k1];
                    RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(DeviceConfig.dpToPx(23F), DeviceConfig.dpToPx(23F));
                    int margin = DeviceConfig.dpToPx(6F);
                    params.setMargins(margin, margin, margin, margin);
                    star.setLayoutParams(params);
                }

            } else
            if (level == 8)
            {
                for (int l1 = 0; l1 < level; l1++)
                {
                    ImageView star = stars[l1];
                    RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(DeviceConfig.dpToPx(22F), DeviceConfig.dpToPx(22F));
                    int margin = DeviceConfig.dpToPx(6F);
                    params.setMargins(margin, margin, margin, margin);
                    star.setLayoutParams(params);
                }

            } else
            if (level >= 9)
            {
                // Levels 9 and 10 share the smallest stars, 16 dp from imageDimens with 3 dp
                // margins.
                for (int i2 = 0; i2 < level; i2++)
                {
                    ImageView star = stars[i2];
                    RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(imageDimens.get_16DpInPixels(), imageDimens.get_16DpInPixels());
                    int margin = DeviceConfig.dpToPx(3F);
                    params.setMargins(margin, margin, margin, margin);
                    star.setLayoutParams(params);
                }

            }
            // Only visible options get this holder as click listener. Hidden ones are left with
            // whatever listener they already had.
            int count = layouts.length;
            for (int k = 0; k < count; k++)
            {
                RelativeLayout relativelayout = layouts[k];
                if (relativelayout.getVisibility() == 0)
                {
                    relativelayout.setOnClickListener(this);
                }
            }
            // The rating row is showing, so the footer flag is cleared.
            flag = false;

        } else
        {
            ratingContainer.setVisibility(8);
        }
        bindFooter(message, flag, footerText);
    }

    @Override
    public final void onClick(View view)
    {
        ImageView stars[] = ratingStars;
        // Untagged views are ignored. The rating options carry the tags set in bindMessage.
        if (view.getTag() != null)
        {
            // For example, tapping the third option gives 3, so stars 0 to 2 turn selected and
            // stars 3 to 9 turn unselected.
            int i = LiveChatUtil.getInteger(view.getTag());
            for (int j = 0; j < i; j++)
            {
                stars[j].setImageDrawable(LiveChatUtil.changeDrawableColor(itemView.getContext(), R.drawable.salesiq_vector_star, ThemeUtils.getThemeColor(itemView.getContext(), R.attr.siq_chat_card_rating_star_selected_color)));
            }

            // A score of 10 already fills every star, so the unselected pass is skipped.
            if (i != 10)
            {
                for (int k = i; k < 10; k++)
                {
                    stars[k].setImageDrawable(LiveChatUtil.changeDrawableColor(itemView.getContext(), R.drawable.salesiq_vector_star, ThemeUtils.getThemeColor(itemView.getContext(), R.attr.siq_chat_card_rating_star_unselected_color)));
                }

            }
            // The chosen score is delivered 100 ms later through a Handler on the calling thread's
            // Looper.
            if (fragment != null)
            {
                (new Handler()).postDelayed(new StarSelectionRunnable(this, i), 100L);
            }
        }
    }
}
