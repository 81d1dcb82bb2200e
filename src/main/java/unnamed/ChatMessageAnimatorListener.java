/*
 * Animator listener that tidies up a chat message row once its animation finishes. It frees the
 * container's height, loads the message's attachment preview through ChatFragment with the stored
 * holder, and scrolls the chat down for the item at position 0. Start, cancel and repeat do
 * nothing, so a cancelled animation leaves the container at whatever height the animation last
 * set.
 */
package unnamed;

import android.animation.Animator;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.zoho.livechat.android.modules.messages.domain.entities.Message;
import com.zoho.livechat.android.modules.messages.ui.fragments.ChatFragment;

public final class ChatMessageAnimatorListener implements Animator.AnimatorListener {
        public final ConstraintLayout container;
        public final int position;
        public final ChatFragment fragment;
        public final Message message;
        public final ChatViewHolder onComplete;

        public ChatMessageAnimatorListener(ConstraintLayout container, int position, ChatFragment fragment, Message message, ChatViewHolder onComplete) {
            this.container = container;
            this.position = position;
            this.fragment = fragment;
            this.message = message;
            this.onComplete = onComplete;
        }

        @Override
        public void onAnimationStart(Animator animation) {
        }

        @Override
        public void onAnimationEnd(Animator animation) {
            // Resetting the height to WRAP_CONTENT drops the fixed height the animation drove, so
            // the row can size to its content again.
            container.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
            // Changing the layout params in place does not relayout by itself, so requestLayout is
            // needed for the new height to take effect.
            container.requestLayout();
            ChatFragment.loadAttachmentPreview(message, onComplete);
            // Only the item at position 0 triggers scrollToBottom, and rows at any other position
            // keep the current scroll.
            if(position == 0){
                fragment.scrollToBottom();
            }
        }

        @Override
        public void onAnimationCancel(Animator animation) {
        }

        @Override
        public void onAnimationRepeat(Animator animation) {
        }

    }
