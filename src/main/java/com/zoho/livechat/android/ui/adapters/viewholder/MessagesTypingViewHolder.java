/*
 * Shows a typing indicator as three dots that pulse in turn, with an optional capitalised label
 * when the theme's indicator style is 1. render builds an AnimatorSet that scales each dot up and
 * back with staggered delays and restarts itself whenever it ends, giving an endless loop. The set
 * is kept in scaleDown so a later render or clearAnimation can stop it. clearAnimation removes
 * that restart listener before cancelling and resets the dots to normal size.
 */
package com.zoho.livechat.android.ui.adapters.viewholder;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.TextView;

import com.zoho.livechat.android.R;
import com.zoho.livechat.android.models.SalesIQChat;
import com.zoho.livechat.android.modules.messages.domain.entities.Message;
import com.zoho.livechat.android.utils.ResourceUtil;

public class MessagesTypingViewHolder extends MessagesBaseViewHolder {
    private View circle1;
    private View circle2;
    private View circle3;
    private TextView typingText;
    public MessagesTypingViewHolder(View itemView, boolean isRightToLeft) {
        super(itemView,isRightToLeft);
        circle1 = itemView.findViewById(R.id.siq_typing_circle1);
        circle2 = itemView.findViewById(R.id.siq_typing_circle2);
        circle3 = itemView.findViewById(R.id.siq_typing_circle3);

        // One oval drawable in the tertiary text colour serves as the background for all three
        // dots.
        GradientDrawable gradientDrawable = ResourceUtil.getBackgroundShape(GradientDrawable.OVAL,ResourceUtil.getColorAttribute(circle1.getContext(),android.R.attr.textColorTertiary));
        circle1.setBackground(gradientDrawable);
        circle2.setBackground(gradientDrawable);
        circle3.setBackground(gradientDrawable);
        if(ResourceUtil.getTypingIndicatorStyle(circle1.getContext()) == 1) {
            // typingText is looked up only for style 1 and stays null otherwise.
            typingText = itemView.findViewById(R.id.siq_typing_text);
            String typingContent = typingText.getContext().getResources().getString(R.string.livechat_message_typingindicator);
            // Upper-cases only the first character, so "typing..." becomes "Typing...".
            typingContent = typingContent.substring(0, 1).toUpperCase() + typingContent.substring(1);
            typingText.setText(typingContent);
        }
    }

    /**
     * The set that is currently looping; null until the first render.
     */
    private AnimatorSet scaleDown;

    @Override
    public void render(SalesIQChat chat, Message message) {
        super.render(chat,message);
        // Stops the previous loop before a new set replaces it, since the old set's listener would
        // otherwise keep restarting it.
        if(scaleDown != null && scaleDown.isRunning()) {
            clearAnimation();
        }
        ObjectAnimator scaleDown1 = ObjectAnimator.ofFloat(circle1, "scaleX", new float[]{1.0f,1.6f,1.0f});
        ObjectAnimator scaleDown2 = ObjectAnimator.ofFloat(circle1, "scaleY", new float[]{1.0f,1.6f,1.0f});
        AnimatorSet circle1AnimatorSet = new AnimatorSet();
        circle1AnimatorSet.playTogether(scaleDown1, scaleDown2);

        ObjectAnimator scaleDown3 = ObjectAnimator.ofFloat(circle2, "scaleX", new float[]{1.0f,1.6f,1.0f});
        ObjectAnimator scaleDown4 = ObjectAnimator.ofFloat(circle2, "scaleY", new float[]{1.0f,1.6f,1.0f});
        AnimatorSet circle2AnimatorSet = new AnimatorSet();
        circle2AnimatorSet.playTogether(scaleDown3, scaleDown4);
        circle2AnimatorSet.setStartDelay(250);

        ObjectAnimator scaleDown5 = ObjectAnimator.ofFloat(circle3, "scaleX", new float[]{1.0f,1.6f,1.0f});
        ObjectAnimator scaleDown6 = ObjectAnimator.ofFloat(circle3, "scaleY", new float[]{1.0f,1.6f,1.0f});
        AnimatorSet circle3AnimatorSet = new AnimatorSet();
        circle3AnimatorSet.playTogether(scaleDown5, scaleDown6);
        circle3AnimatorSet.setStartDelay(500);

        scaleDown = new AnimatorSet();
        scaleDown.playTogether(circle1AnimatorSet,circle2AnimatorSet,circle3AnimatorSet);
        scaleDown.setInterpolator(new AccelerateDecelerateInterpolator());
        // setDuration and the interpolator on the outer set apply to every child, so each dot
        // pulses for 500 ms. Dot one runs from 0 to 500, dot two from 250 to 750 and dot three
        // from 500 to 1000, after which onAnimationEnd starts the whole set again.
        scaleDown.setDuration(500);
        scaleDown.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {

            }

            @Override
            public void onAnimationEnd(Animator animator) {
                // Restart to keep the typing indicator looping
                scaleDown.start();
            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });
        scaleDown.start();
    }

    /**
     * Must follow at least one render, because scaleDown is null before then.
     */
    public void clearAnimation() {
        // cancel() also fires onAnimationEnd, which would restart the loop
        scaleDown.removeAllListeners();
        scaleDown.cancel();
        // Cancelling leaves the dots at whatever scale they had reached, so they are reset to 1.0
        // by hand.
        circle1.setScaleX(1.0f);
        circle1.setScaleY(1.0f);
        circle2.setScaleX(1.0f);
        circle2.setScaleY(1.0f);
        circle3.setScaleX(1.0f);
        circle3.setScaleY(1.0f);
    }
}
