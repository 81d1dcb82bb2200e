/*
 * Animation update listener that sends each frame to one of three static handlers on the chat
 * transcript fragment, chosen by kind. Kind 0 applies the animated value, kind 1 the offset, and
 * any other kind the alpha.
 */
package unnamed;

import android.animation.ValueAnimator;

import com.zoho.salesiq.ChatTranscriptFragment;

public final class ChatTranscriptAnimationListener implements ValueAnimator.AnimatorUpdateListener {
    public final int kind;
    public final ChatTranscriptFragment fragment;

    public ChatTranscriptAnimationListener(ChatTranscriptFragment chatTranscriptFragment, int i) {
        this.kind = i;
        this.fragment = chatTranscriptFragment;
    }

    @Override // android.animation.ValueAnimator.AnimatorUpdateListener
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        // kind is fixed at construction, so one listener always drives the same handler.
        switch (this.kind) {
            case 0:
                ChatTranscriptFragment.applyAnimatedValue(this.fragment, valueAnimator);
                break;
            case 1:
                ChatTranscriptFragment.applyAnimatedOffset(this.fragment, valueAnimator);
                break;
            default:
                ChatTranscriptFragment.applyAnimatedAlpha(this.fragment, valueAnimator);
                break;
        }
    }
}
