/*
 * Holds a pending request for a MotionLayout, made of start and end states, a progress and a
 * velocity, and applies the whole request in one call. States use -1 to mean unset, and the two
 * floats use NaN. apply first handles the states: an end state alone is resolved against the
 * scene's state table, then either recorded on the layout's M1 holder while the layout is detached
 * or turned into a transition that is set up child by child; a start state goes to setState or v.
 * apply then handles progress and velocity, and finally resets every field.
 */
package unnamed;

import android.util.SparseArray;
import android.view.View;

import androidx.constraintlayout.motion.widget.MotionHelper;
import androidx.constraintlayout.motion.widget.MotionLayout;

import java.util.ArrayList;
import java.util.HashMap;

public final class MotionState {
    public int endState;
    public final MotionLayout layout;
    public float progress;
    public int startState;
    public float velocity;

    /**
     * Starts with nothing pending: -1 for both states and NaN for progress and velocity, which are
     * the markers apply tests for.
     */
    public MotionState(MotionLayout motionLayout) {
        this.layout = motionLayout;
        this.progress = Float.NaN;
        this.velocity = Float.NaN;
        this.startState = -1;
        this.endState = -1;
    }

    /**
     * Only values that were set take effect: with both states at -1 the state step is skipped, and
     * with velocity NaN only a non-NaN progress is applied.
     */
    public final void apply() {
        int startState = this.startState;
        float zero = 0.0F;
        MotionLayout motionLayout = this.layout;
        // The state step runs when at least one state is set, and it always ends by putting the
        // layout in MotionPhase.SETUP.
        if (startState != -1 || this.endState != -1) {
            // This branch handles an end state with no start state; a start state, with or without
            // an end state, goes to the else branch further down.
            if (startState == -1) {
                int endState = this.endState;
                // While the layout is detached, the end state is only recorded on the MotionState
                // held in M1, which is created on first need; no resolution or transition happens
                // here.
                if (!motionLayout.isAttachedToWindow()) {
                    if (motionLayout.M1 == null) {
                        motionLayout.M1 = new MotionState(motionLayout);
                    }
                    motionLayout.M1.endState = endState;
                } else {
                    LayoutModel model = motionLayout.R1;
                    HashMap hashMap = motionLayout.k;
                    SceneDefinition scene = motionLayout.a;
                    // Without a scene or a state table, the requested end state is used as given.
                    if (scene != null) {
                        StateTable stateTable = scene.stateTable;
                        if (stateTable != null) {
                            // resolved starts from motionLayout.f; the labelled block below either
                            // keeps that value or replaces it.
                            int resolved = motionLayout.f;
                            float size = -1;
                            StateEntry entry = (StateEntry) ((SparseArray) stateTable.states).get(endState);
                            // Resolve the target constraint set for the requested state.
                            resolve: {
                                // A state id that has no entry in the table is its own target.
                                if (entry == null) {
                                    resolved = endState;
                                } else {
                                    ArrayList variants = entry.variants;
                                    int defaultConstraintId = entry.defaultConstraintId;
                                    if (size != -1.0F && size != -1.0F) {
                                        StateVariant match = null;
                                        for (StateVariant variant : (ArrayList<StateVariant>) variants) {
                                            if (variant.matches(size, size)) {
                                                if (resolved == variant.constraintId) {
                                                    break resolve;
                                                }
                                                match = variant;
                                            }
                                        }
                                        if (match != null) {
                                            resolved = match.constraintId;
                                        } else {
                                            resolved = defaultConstraintId;
                                        }
                                    } else if (defaultConstraintId != resolved) {
                                        // This branch runs when the entry's default differs from
                                        // resolved: resolved is kept if any variant uses it as its
                                        // constraintId, otherwise the default wins. For example,
                                        // with f 11, default 7 and variant ids 9 and 11 the result
                                        // is 11, while f 3 gives 7. When the default already
                                        // equals resolved, resolved stays unchanged.
                                        for (StateVariant variant : (ArrayList<StateVariant>) variants) {
                                            if (resolved == variant.constraintId) {
                                                break resolve;
                                            }
                                        }
                                        resolved = defaultConstraintId;
                                    }
                                }
                            }
                            // A result of -1 means nothing was resolved, so the requested end
                            // state stands.
                            if (resolved != -1) {
                                endState = resolved;
                            }
                        }
                    }
                    int current = motionLayout.f;
                    // Nothing happens when f already equals the target. A target equal to e calls
                    // i(0) and one equal to g calls i(1); only a target matching neither is stored
                    // in g and goes through the setup below.
                    if (current != endState) {
                        if (motionLayout.e == endState) {
                            motionLayout.i(0.0F);
                        } else if (motionLayout.g == endState) {
                            motionLayout.i(1.0F);
                        } else {
                            motionLayout.g = endState;
                            // When f is -1 the v call is not made; the else branch instead builds
                            // a WidgetState for every child and measures each one toward the
                            // target's constraint set.
                            if (current != -1) {
                                motionLayout.v(current, endState);
                                motionLayout.i(1.0F);
                                motionLayout.o = 0.0F;
                                motionLayout.x();
                            } else {
                                // Resets the layout's timing fields before setup: p and l both
                                // take getNanoTime, m takes the scene duration divided by 1000,
                                // and e is set to -1 before transitionTo(-1, g).
                                motionLayout.w = false;
                                motionLayout.q = 1.0F;
                                motionLayout.n = 0.0F;
                                motionLayout.o = 0.0F;
                                motionLayout.p = motionLayout.getNanoTime();
                                motionLayout.l = motionLayout.getNanoTime();
                                motionLayout.r = false;
                                motionLayout.b = null;
                                motionLayout.m = motionLayout.a.duration() / 1000.0F;
                                motionLayout.e = -1;
                                motionLayout.a.transitionTo(-1, motionLayout.g);
                                SparseArray sparseArray = new SparseArray<>();
                                int childCount = motionLayout.getChildCount();
                                // The map is cleared first so that views which are no longer
                                // children leave no stale WidgetState; each current child then
                                // gets a fresh one.
                                hashMap.clear();
                                for (int i6 = 0; i6 < childCount; i6++) {
                                    View childAt = motionLayout.getChildAt(i6);
                                    hashMap.put(childAt, new WidgetState(childAt));
                                    sparseArray.put(childAt.getId(), (WidgetState) hashMap.get(childAt));
                                }
                                motionLayout.s = true;
                                // The child loop below reads view positions only after setup, u
                                // and finish have run, in that order, against the target's
                                // constraint set.
                                model.setup(null, motionLayout.a.constraintSet(endState));
                                motionLayout.u();
                                model.finish();
                                int childCount2 = motionLayout.getChildCount();
                                for (int i7 = 0; i7 < childCount2; i7++) {
                                    View childAt2 = motionLayout.getChildAt(i7);
                                    WidgetState widgetState = (WidgetState) hashMap.get(childAt2);
                                    // A child with no map entry is skipped.
                                    if (widgetState != null) {
                                        // The start frame takes the view's current bounds, with
                                        // scaleX and progress zeroed.
                                        MotionWidgetFrame motionWidgetFrame = widgetState.frame;
                                        motionWidgetFrame.scaleX = 0.0F;
                                        motionWidgetFrame.progress = 0.0F;
                                        motionWidgetFrame.setBounds(childAt2.getX(), childAt2.getY(), childAt2.getWidth(), childAt2.getHeight());
                                        ExtraState extraState = widgetState.extras;
                                        extraState.getClass();
                                        childAt2.getX();
                                        childAt2.getY();
                                        childAt2.getWidth();
                                        childAt2.getHeight();
                                        // The view's remaining properties are copied as extra
                                        // start values: visibility, elevation, the three
                                        // rotations, both scales, both pivots and all three
                                        // translations.
                                        extraState.visibility = childAt2.getVisibility();
                                        // A view whose visibility is not 0 (View.VISIBLE) is
                                        // recorded with alpha 0, whatever its real alpha.
                                        extraState.alpha = childAt2.getVisibility() != 0 ? 0.0F : childAt2.getAlpha();
                                        extraState.elevation = childAt2.getElevation();
                                        extraState.rotation = childAt2.getRotation();
                                        extraState.rotationX = childAt2.getRotationX();
                                        extraState.rotationY = childAt2.getRotationY();
                                        extraState.scaleX = childAt2.getScaleX();
                                        extraState.scaleY = childAt2.getScaleY();
                                        extraState.pivotX = childAt2.getPivotX();
                                        extraState.pivotY = childAt2.getPivotY();
                                        extraState.translationX = childAt2.getTranslationX();
                                        extraState.translationY = childAt2.getTranslationY();
                                        extraState.translationZ = childAt2.getTranslationZ();
                                    }
                                }
                                int width = motionLayout.getWidth();
                                int height = motionLayout.getHeight();
                                // When K holds helpers, applyTo must reach every child before any
                                // helper's s sees the map, and measuring waits until all helpers
                                // have run; with no helpers, both steps share one pass per child.
                                if (motionLayout.K != null) {
                                    for (int i8 = 0; i8 < childCount; i8++) {
                                        WidgetState widgetState2 = (WidgetState) hashMap.get(motionLayout.getChildAt(i8));
                                        if (widgetState2 != null) {
                                            motionLayout.a.applyTo(widgetState2);
                                        }
                                    }
                                    for (MotionHelper helper : (ArrayList<MotionHelper>) motionLayout.K) {
                                        helper.s(motionLayout, hashMap);
                                    }
                                    for (int i9 = 0; i9 < childCount; i9++) {
                                        WidgetState widgetState3 = (WidgetState) hashMap.get(motionLayout.getChildAt(i9));
                                        if (widgetState3 != null) {
                                            widgetState3.measure(width, height, motionLayout.getNanoTime());
                                        }
                                    }
                                } else {
                                    for (int i10 = 0; i10 < childCount; i10++) {
                                        WidgetState widgetState4 = (WidgetState) hashMap.get(motionLayout.getChildAt(i10));
                                        if (widgetState4 != null) {
                                            motionLayout.a.applyTo(widgetState4);
                                            widgetState4.measure(width, height, motionLayout.getNanoTime());
                                        }
                                    }
                                }
                                // A non-zero intensity from the transition config staggers the
                                // children; with no config it counts as 0 and the staggering is
                                // skipped.
                                TransitionConfig transitionConfig = motionLayout.a.transitionConfig;
                                float f6;
                                if (transitionConfig != null) {
                                    f6 = transitionConfig.intensity;
                                } else {
                                    f6 = 0.0F;
                                }
                                if (f6 != 0.0F) {
                                    // The first pass finds the smallest and the largest value of x
                                    // + y across the children's end frames.
                                    float f7 = Float.MAX_VALUE;
                                    float f8 = -3.4028235E38F;
                                    for (int i11 = 0; i11 < childCount; i11++) {
                                        MotionWidgetFrame motionWidgetFrame2 = ((WidgetState) hashMap.get(motionLayout.getChildAt(i11))).endFrame;
                                        float x = motionWidgetFrame2.x;
                                        float f9 = motionWidgetFrame2.y + x;
                                        f7 = Math.min(f7, f9);
                                        f8 = Math.max(f8, f9);
                                    }
                                    for (int i12 = 0; i12 < childCount; i12++) {
                                        WidgetState widgetState5 = (WidgetState) hashMap.get(motionLayout.getChildAt(i12));
                                        MotionWidgetFrame motionWidgetFrame3 = widgetState5.endFrame;
                                        float f10 = motionWidgetFrame3.x;
                                        float f11 = motionWidgetFrame3.y;
                                        // Each child gets scaleFactor 1 / (1 - intensity) and an
                                        // offset that falls linearly from the intensity at the
                                        // smallest x + y to 0 at the largest. For example,
                                        // intensity 0.5 with sums 0, 50 and 100 gives scaleFactor
                                        // 2 and offsets 0.5, 0.25 and 0.
                                        widgetState5.scaleFactor = 1.0F / (1.0F - f6);
                                        widgetState5.offset = f6 - (f10 + f11 - f7) * f6 / (f8 - f7);
                                    }
                                }
                                // Setup ends by zeroing n and o, setting s and calling invalidate
                                // so the layout is redrawn.
                                motionLayout.n = 0.0F;
                                motionLayout.o = 0.0F;
                                motionLayout.s = true;
                                motionLayout.invalidate();
                            }
                        }
                    }
                }
            } else {
                int i3 = this.endState;
                // A start state alone goes to setState with -1 for the other two arguments; when
                // an end state is also set, v receives both states.
                if (i3 == -1) {
                    motionLayout.setState(startState, -1, -1);
                } else {
                    motionLayout.v(startState, i3);
                }
            }
            motionLayout.setState(MotionPhase.SETUP);
        }
        // With no velocity, only progress is applied if it is set. These early returns clear the
        // pending values themselves.
        if (Float.isNaN(this.velocity)) {
            float pending = this.progress;
            this.progress = Float.NaN;
            this.startState = -1;
            this.endState = -1;
            if (Float.isNaN(pending)) {
                return;
            }
            motionLayout.setProgress(pending);
            return;
        }
        // From here on, velocity is set.
        float progress = this.progress;
        float velocity = this.velocity;
        // While the layout is detached, progress and velocity are copied onto the MotionState in
        // M1, which is created on first need, and nothing moves yet.
        if (!motionLayout.isAttachedToWindow()) {
            if (motionLayout.M1 == null) {
                motionLayout.M1 = new MotionState(motionLayout);
            }
            MotionState motionState = motionLayout.M1;
            motionState.progress = progress;
            motionState.velocity = velocity;
        } else {
            motionLayout.setProgress(progress);
            motionLayout.setState(MotionPhase.MOVING);
            motionLayout.d = velocity;
            // A non-zero velocity picks the end by its sign: i(1) when positive and i(0) when
            // negative. With zero velocity, a progress strictly between the ends snaps to the
            // nearer end, and 0.5 goes to 0: 0.7 calls i(1), 0.3 calls i(0), and exactly 0 or 1
            // calls nothing.
            if (velocity != 0.0F) {
                motionLayout.i(velocity > 0.0F ? 1.0F : zero);
            } else if (progress != 0.0F && progress != 1.0F) {
                motionLayout.i(progress > 0.5F ? 1.0F : zero);
            }
        }
        // Clearing all four markers makes a repeated apply do nothing until new values are set.
        this.progress = Float.NaN;
        this.velocity = Float.NaN;
        this.startState = -1;
        this.endState = -1;
    }
}
