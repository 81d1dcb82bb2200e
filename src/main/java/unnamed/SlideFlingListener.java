package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.zoho.salesiq.ChatTranscriptFragment;
import com.zoho.salesiq.SlideArrowTouchListener;

/**
 * The end of the pick-up slide's fling (SlideArrowTouchListener, on the filler's animation): a fling that reached
 * the end picks the chat up; any other puts the slide back.
 */
public final class SlideFlingListener extends AnimatorListenerAdapter {
    public final SlideArrowTouchListener touchListener;

    /** kind: the slide's one kind of fling (0). */
    public SlideFlingListener(SlideArrowTouchListener touchListener, int kind) {
        this.touchListener = touchListener;
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        if (touchListener.flungToEnd) {
            touchListener.flungToEnd = false;
            ChatTranscriptFragment.onSlideCompleted(touchListener.chatFragment);
        } else {
            ChatTranscriptFragment.resetSlidePosition(touchListener.chatFragment);
        }
    }
}
