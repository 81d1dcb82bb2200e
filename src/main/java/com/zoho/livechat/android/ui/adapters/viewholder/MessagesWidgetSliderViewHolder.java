/*
 * Binds a chat message that carries a slider or range-slider input card to a card view with an
 * optional image, formatted text, a seek bar with start and end labels, a live value indicator, a
 * Done button and a time label. The constructor looks up the views once and applies fonts and
 * colours. render runs for each bound message: it decides whether the interactive slider appears,
 * then picks the card width and which time view shows. The messageType given at construction picks
 * the slider mode, and the indicator text and the Done button both use it to format one value or a
 * joined range. Done passes the selected values to the widget listener as an outgoing message.
 */
package com.zoho.livechat.android.ui.adapters.viewholder;

import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.view.ViewCompat;

import com.zoho.livechat.android.R;
import com.zoho.livechat.android.config.DeviceConfig;
import com.zoho.livechat.android.image.MobilistenImageUtil;
import com.zoho.wms.common.HttpDataWraper;
import com.zoho.livechat.android.models.SalesIQChat;
import com.zoho.livechat.android.modules.messages.domain.entities.Message;
import com.zoho.livechat.android.modules.messages.ui.MessagesAdapter;
import com.zoho.livechat.android.ui.customviews.slider.RangeSeekBar;
import com.zoho.livechat.android.ui.listener.MessagesItemClickListener;
import com.zoho.livechat.android.ui.listener.MessagesWidgetListener;
import com.zoho.livechat.android.utils.LiveChatUtil;
import com.zoho.livechat.android.utils.ResourceUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * One instance serves one message type for its whole life, so a holder built for single sliders
 * never renders range sliders, or the other way round.
 */
public class MessagesWidgetSliderViewHolder extends MessagesBaseViewHolder {
    private ConstraintLayout widgetSliderParent;
    private ImageView messageImageView;
    private TextView messageTextView;
    private LinearLayout sliderParentView;
    private ConstraintLayout flexParent;
    private LinearLayout buttonView;
    private RangeSeekBar seekBar;
    private RelativeLayout seekbarIndicatorLayout;
    private TextView seekbarIndicatorTextView;
    private TextView seekbarStartView;
    private TextView seekbarEndView;
    private LinearLayout widgetSliderStatusParent;
    private TextView widgetSliderTimeView;
    private TextView widgetSliderFlexTimeView;
    private TextView buttontextView;
    private MessagesWidgetListener widgetListener;
    /**
     * Any type other than WidgetSlider is handled as a range slider, both in the seek bar mode and
     * in the type of message sent from Done.
     */
    private Message.Type messageType;
    private MessagesItemClickListener itemClickListener;

    public MessagesWidgetSliderViewHolder(View view, boolean isLeft, MessagesWidgetListener widgetListener, Message.Type messageType, MessagesItemClickListener messagesItemClickListener) {
        super(view, isLeft);
        setWidgetListener(widgetListener);
        this.widgetListener = widgetListener;
        this.messageType = messageType;
        this.itemClickListener = messagesItemClickListener;
        widgetSliderParent = view.findViewById(R.id.siq_chat_card_type_slider);
        // Leaves the card container with no click action of its own.
        widgetSliderParent.setOnClickListener(null);

        messageImageView = view.findViewById(R.id.siq_chat_card_image);
        messageTextView = view.findViewById(R.id.siq_chat_card_text);
        messageTextView.setTypeface(DeviceConfig.getRegularFont());
        setTextLinkMovementMethod(messageTextView);

        sliderParentView = view.findViewById(R.id.siq_chat_card_slider_parent);
        flexParent = view.findViewById(R.id.siq_slider_widget_flex_parent);
        buttonView = view.findViewById(R.id.siq_chat_card_button);
        buttontextView = view.findViewById(R.id.siq_chat_card_button_text);
        // SRC_ATOP keeps the background drawable's shape and alpha but paints it in the themed
        // button colour.
        buttonView.getBackground().setColorFilter(ResourceUtil.getColorAttribute(buttonView.getContext(), R.attr.siq_chat_card_button_backgroundcolor), PorterDuff.Mode.SRC_ATOP);
        buttontextView.setTypeface(DeviceConfig.getMediumFont());
        // The button label does not depend on the message, so it is set once here rather than in
        // render.
        buttontextView.setText(R.string.livechat_widgets_done);
        buttontextView.setTextColor(ResourceUtil.fetchAccentColor(buttontextView.getContext()));

        seekBar = view.findViewById(R.id.siq_slider_seekbar);
        seekbarIndicatorLayout = view.findViewById(R.id.siq_chat_card_slider_indicator);
        // The indicator background is built in code from a theme attribute, not taken from the
        // layout.
        ViewCompat.setBackground(seekbarIndicatorLayout, getIndicatorBackground());

        seekbarIndicatorTextView = view.findViewById(R.id.siq_chat_card_slider_indicator_text);
        seekbarIndicatorTextView.setTypeface(DeviceConfig.getRegularFont());

        seekbarStartView = view.findViewById(R.id.siq_slider_seekbar_start);
        seekbarStartView.setTypeface(DeviceConfig.getRegularFont());

        seekbarEndView = view.findViewById(R.id.siq_slider_seekbar_end);
        seekbarEndView.setTypeface(DeviceConfig.getRegularFont());

        widgetSliderStatusParent = view.findViewById(R.id.siq_slider_widget_status_layout);
        widgetSliderTimeView = view.findViewById(R.id.siq_slider_widget_timetextview);
        widgetSliderTimeView.setTypeface(DeviceConfig.getRegularFont());

        widgetSliderFlexTimeView = view.findViewById(R.id.siq_slider_widget_flex_timetextview);
        widgetSliderFlexTimeView.setTypeface(DeviceConfig.getRegularFont());
    }

    @Override
    public void render(SalesIQChat chat, final Message message) {
        super.render(chat, message);
        applyRounderCorners(widgetSliderParent, R.attr.siq_chat_message_backgroundcolor_operator);
        // Caps the flex area at the standard message container width so long text wraps inside the
        // bubble.
        flexParent.setMaxWidth(getChatMessageContainerWidth());
        MessagesAdapter.setFormattedTextToTextView(messageTextView, message.getContent(), isLeft);
        // Stays true only when the card has neither an image nor an active slider; it then selects
        // the narrow wrap-content layout further down.
        boolean isNoImage = true;
        if (message.getMeta() != null && message.getMeta().getDisplayCard() != null && message.getMeta().getDisplayCard().getImage() != null) {
            messageImageView.setVisibility(View.VISIBLE);
            MobilistenImageUtil.loadImage(messageImageView, message.getMeta().getDisplayCard().getImage(), 12f);
            isNoImage = false;
        } else {
            messageImageView.setVisibility(View.GONE);
        }

        // The listener is attached even when the image is hidden; a GONE view gets no taps.
        messageImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MessagesWidgetSliderViewHolder.this.itemClickListener.onBotCardImageClick(message);
            }
        });

        // The slider and Done button appear only on the last message and only when the chat status
        // is 2, 6 or 5; otherwise both are hidden and the card shows just text and image.
        if (message.isLastMessage() && (chat.getStatus() == 2 || chat.getStatus() == 6 || chat.getStatus() == 5)) {
            sliderParentView.setVisibility(View.VISIBLE);
            buttonView.setVisibility(View.VISIBLE);

            // Progress, dot and indicator colours all come from the one thumb colour, so changing
            // that attribute recolours the whole slider.
            int primaryColor = ResourceUtil.getColorAttribute(itemView.getContext(), R.attr.siq_chat_card_slider_thumbcolor);
            int progressColor = ResourceUtil.getOverlayColor(primaryColor, 14);
            int dotColor = ResourceUtil.getOverlayColor(primaryColor, 54);
            int dotColorLight = ResourceUtil.getOverlayColor(Color.WHITE, 54);

            // Defaults to an empty list, so the toArray and isEmpty calls below still work when
            // the message has no input card.
            List<Object> values = new ArrayList<>();
            if (message.getMeta().getInputCard() != null) {
                values = message.getMeta().getInputCard().getValues();
            }

            // WidgetSlider uses mode 1 with the values as tick labels; any other type uses mode 2
            // with the same labels and a range interval of 1.
            if (messageType == Message.Type.WidgetSlider) {
                seekBar.setSeekBarMode(1);
                seekBar.setTickMarkTextArray(values.toArray(new String[values.size()]));
            } else {
                seekBar.setSeekBarMode(2);
                seekBar.setTickMarkTextArray(values.toArray(new String[values.size()]));
                seekBar.setRangeInterval(1f);
            }

            seekBar.setIndicatorShowMode(1);
            seekBar.setIndicatorBackgroundColor(primaryColor);
            seekBar.setProgressColor(progressColor, primaryColor);
            seekBar.setDotColor(dotColor);
            seekBar.setDotColorLight(dotColorLight);
            seekBar.setProgressHeight(DeviceConfig.dpToPx(4f));
            seekBar.setThumbDrawable(LiveChatUtil.changeDrawableColor(seekBar.getContext(), R.drawable.salesiq_circle_bg, primaryColor));

            // Reads the seek bar's values at click time, not at bind time. For a range selection
            // of ["10", "20"] the shown text is "10 - 20" and the payload comes from
            // HttpDataWraper.getString; for a single ["10"] both text and payload are "10". If the
            // list is empty or there is no listener, nothing is sent.
            buttonView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String uiTxt = null;
                    String substr = null;
                    Message.Type type = null;
                    ArrayList<String> arrList = seekBar.getValues();
                    if (arrList.size() > 0 && widgetListener != null) {
                        if (messageType == Message.Type.WidgetSlider) {
                            substr = arrList.get(0);
                            uiTxt = substr;
                            type = Message.Type.WidgetSlider;
                        } else {
                            uiTxt = TextUtils.join(" - ", arrList);
                            substr = HttpDataWraper.getString(arrList);
                            type = Message.Type.WidgetRangeSlider;
                        }
                        // Arguments are the text shown in the chat, the message type, the value
                        // payload and null for the last parameter.
                        widgetListener.doSendMessage(uiTxt, type, substr, null);
                    }
                }
            });

            // The labels show the first and last configured values; with no values they keep
            // whatever text the view already had.
            if (!values.isEmpty()) {
                seekbarStartView.setText(values.get(0).toString());
                seekbarEndView.setText(values.get(values.size() - 1).toString());
            }
            // Fills the indicator with the starting selection before any drag; the listener below
            // then refreshes it on each change.
            changeIndicatorText(seekBar.getValues());

            seekBar.setOnRangeChangeListener(new RangeSeekBar.OnRangeChangeListener() {
                @Override
                public void onRangeChanged(ArrayList<String> values) {
                    changeIndicatorText(values);
                }
            });
            // The slider needs the wider card layout even without an image
            isNoImage = false;
        } else {
            buttonView.setVisibility(View.GONE);
            sliderParentView.setVisibility(View.GONE);
        }

        // The same formatted time is written to whichever of the two time views ends up visible.
        String time = message.getFormattedClientTime();
        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) widgetSliderParent.getLayoutParams();

        // Without image or slider the card wraps its content and the time sits in the flex view;
        // otherwise the card takes the fixed image-card width. In both cases the text is limited
        // to the chosen container width minus 28dp.
        if (isNoImage) {
            params.width = ConstraintLayout.LayoutParams.WRAP_CONTENT;
            widgetSliderFlexTimeView.setVisibility(View.VISIBLE);
            widgetSliderFlexTimeView.setText(time);
            widgetSliderStatusParent.setVisibility(View.GONE);
            messageTextView.setMaxWidth(getChatMessageContainerWidth() - DeviceConfig.dpToPx(28));
        } else {
            params.width = getChatImageMessageContainerWidth();
            messageTextView.setMaxWidth(getChatImageMessageContainerWidth() - DeviceConfig.dpToPx(28));
            // A wide card shows the status row with the time only on the last message; earlier
            // messages use the flex time view instead.
            if (message.isLastMessage()) {
                widgetSliderStatusParent.setVisibility(View.VISIBLE);
                widgetSliderFlexTimeView.setVisibility(View.GONE);
                widgetSliderTimeView.setText(time);
            } else {
                widgetSliderStatusParent.setVisibility(View.GONE);
                widgetSliderFlexTimeView.setVisibility(View.VISIBLE);
                widgetSliderFlexTimeView.setText(time);
            }
        }
        // Height always wraps content, and the params are set back so the width change takes
        // effect.
        params.height = ConstraintLayout.LayoutParams.WRAP_CONTENT;
        widgetSliderParent.setLayoutParams(params);
    }

    /**
     * Builds a rectangle with 4dp rounded corners, filled with the themed indicator colour; each
     * holder gets its own instance.
     */
    private GradientDrawable getIndicatorBackground() {
        GradientDrawable background = new GradientDrawable();
        background.setCornerRadius((float) DeviceConfig.dpToPx(4f));
        background.setColor(ResourceUtil.getColorAttribute(itemView.getContext(), R.attr.siq_chat_card_slider_indicator_backgroundcolor));
        return background;
    }

    /**
     * Single sliders show the first value; range sliders join all values with " - ", so ["3", "7"]
     * shows as "3 - 7", the same text Done sends.
     */
    private void changeIndicatorText(ArrayList<String> values) {
        if (messageType == Message.Type.WidgetSlider) {
            seekbarIndicatorTextView.setText(values.get(0));
        } else {
            seekbarIndicatorTextView.setText(TextUtils.join(" - ", values));
        }
    }
}
