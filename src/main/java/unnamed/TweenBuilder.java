/*
 * Collects keyframes by time for a tween whose duration defaults to 300.
 */
package unnamed;

public final class TweenBuilder {
    public int duration = 300;

    public final SparseArray2 keyframes;

    public TweenBuilder() {
        SparseArray2 easingKeyframes = SharedSpecs.EMPTY_MAP;
        this.keyframes = new SparseArray2();
    }

    /**
     * Each keyframe holds the value with the default spacing and the linear arc mode, and is
     * stored under its time. The returned state lets the caller change that keyframe afterwards.
     */
    public final ProgressState2 addKeyframe(int time, Float value) {
        CursorStringConverter defaultSpacing = MotionTokens.defaultSpacing;
        int arcLinear__9T_Mq4 = LayoutConstants.Companion.getArcLinear__9T_Mq4();
        ProgressState2 progressState2 = new ProgressState2(value, defaultSpacing);
        progressState2.arcMode = arcLinear__9T_Mq4;
        this.keyframes.put(time, progressState2);
        return progressState2;
    }
}
