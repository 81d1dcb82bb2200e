/*
 * Above a scale of 2800, a bubble that is neither scaled nor animating gets scaleXBy and scaleYBy
 * of 0.85 over 150 ms, so from 1.0 it reaches 1.85. Otherwise a scaled, idle bubble animates back
 * to 1.0 over 250 ms. animating is set before each start, so further runs do nothing until it is
 * cleared. ScaleListener instances tagged 0 to 3 are attached to the animations.
 */
package unnamed;

public final class ScaleAnimationRunnable implements Runnable {
    public final BubbleHolder holder;
    public final double scale;

    public ScaleAnimationRunnable(BubbleHolder bubbleHolder, double scale) {
        this.holder = bubbleHolder;
        this.scale = scale;
    }

    @Override
    public final void run() {
        final double scale = this.scale;
        final Bubble bubble = (Bubble) this.holder.bubble;
        if (scale > 2800) {
            if (!bubble.scaled && !bubble.animating) {
                bubble.animating = true;
                bubble.view.animate().scaleXBy(0.85f).setDuration(150).setListener(new ScaleListener(this, 0)).start();
                bubble.view.animate().scaleYBy(0.85f).setDuration(150).setListener(new ScaleListener(this, 1)).start();
            }
        } else if (bubble.scaled && !bubble.animating) {
            bubble.animating = true;
            bubble.view.animate().scaleX(1.0f).setDuration(250).setListener(new ScaleListener(this, 2)).start();
            bubble.view.animate().scaleY(1.0f).setDuration(250).setListener(new ScaleListener(this, 3)).start();
        }
    }
}
