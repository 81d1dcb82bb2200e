/*
 * Base state for a physics-style animation that drives one float property of a target object
 * through a property accessor. notifyUpdate writes each new value to the target and then informs
 * the update listeners; endAnimation detaches the animation from this thread's
 * AnimationFrameHandler, resets its running state and runs each registered end action. Both
 * listener lists are walked by index, null slots are skipped, and the nulls are then removed in a
 * second pass from the end. Update listeners can only be added before the animation has started.
 */
package unnamed;

import com.zoho.zsiqavlibrary.ui.component.pip.AnimHelper;

import java.util.ArrayList;

public abstract class MotionAnimationBase {
    public static final ViewPropertyAccessor PROPERTY_TYPE_1;
    public static final ViewPropertyAccessor PROPERTY_TYPE_2;
    public static final ViewPropertyAccessor PROPERTY_TYPE_3;
    public static final ViewPropertyAccessor PROPERTY_TYPE_4;
    public static final ViewPropertyAccessor PROPERTY_TYPE_5;
    public static final ViewPropertyAccessor PROPERTY_TYPE_6;
    public static final ViewPropertyAccessor PROPERTY_TYPE_0  = new ViewPropertyAccessor(0);
    public final ArrayList endActions = new ArrayList();
    public final UtilityHelpers property;
    public final ArrayList updateListeners = new ArrayList();
    public final Object target;
    /**
     * value starts at Float.MAX_VALUE, and minValue and maxValue are set to span the whole finite
     * float range.
     */
    public float value = Float.MAX_VALUE;
    public float maxValue;
    public float minValue;
    /**
     * Smallest change in value counted as visible; the target-and-property constructor picks it
     * from the accessor passed in.
     */
    public float minVisibleChange;
    public boolean isRunning;
    public boolean isStarted;
    public long startTime;
    public float velocity;

    static {
        PROPERTY_TYPE_1 = new ViewPropertyAccessor(1);
        PROPERTY_TYPE_2 = new ViewPropertyAccessor(2);
        PROPERTY_TYPE_3 = new ViewPropertyAccessor(3);
        PROPERTY_TYPE_4 = new ViewPropertyAccessor(4);
        PROPERTY_TYPE_5 = new ViewPropertyAccessor(5);
        PROPERTY_TYPE_6 = new ViewPropertyAccessor(6);
    }

    /**
     * Animates a value held by an ObjectPropertyAccessor around owner instead of a separate
     * target, so target is null and the visible-change threshold is 1.0.
     */
    public MotionAnimationBase(AnimationTarget owner) {
        this.isRunning = false;
        this.isStarted = false;
        this.maxValue = Float.MAX_VALUE;
        this.minValue = -3.4028235E38f;
        this.startTime = 0L;
        this.velocity = 0f;
        this.target = null;
        this.property = new ObjectPropertyAccessor(owner);
        this.minVisibleChange = 1.0f;
    }

    public MotionAnimationBase(Object target, UtilityHelpers property) {
        this.isRunning = false;
        this.isStarted = false;
        this.maxValue = Float.MAX_VALUE;
        this.minValue = -3.4028235E38f;
        this.startTime = 0L;
        this.velocity = 0f;
        this.target = target;
        this.property = property;
        // The threshold is chosen by identity against the shared accessors: types 4, 5 and 6 get
        // 0.1, types 0, 2 and 3 get 0.00390625, and any other accessor, including type 1, gets
        // 1.0.
        if (property != MotionAnimationBase.PROPERTY_TYPE_4 && property != MotionAnimationBase.PROPERTY_TYPE_5 && property != PROPERTY_TYPE_6) {
            if(property == PROPERTY_TYPE_0)
            {
                this.minVisibleChange = 0.00390625f;
                return;
            }

            if (property != PROPERTY_TYPE_2 && property != MotionAnimationBase.PROPERTY_TYPE_3) {
                this.minVisibleChange = 1.0f;
                return;
            }
            this.minVisibleChange = 0.00390625f;
            return;
        }

        this.minVisibleChange = 0.1f;
    }

    public final void addUpdateListener(UpdateListener listener) {
        if (this.isStarted) {
            throw new UnsupportedOperationException("Error: Update listeners must be added before" +
                                                    "the animation.");
        }
        // A listener already present, judged by equals, is not added a second time.
        if (!this.updateListeners.contains(listener)) {
            this.updateListeners.add(listener);
        }
    }

    public final void endAnimation(boolean canceled) {
        this.isStarted = false;

        // The frame handler is kept per thread; one is created here on first use so ending works
        // even on a thread that never had one.
        ThreadLocal threadlocal = AnimationFrameHandler.THREAD_LOCAL;

        if(threadlocal.get() == null)
        {
            threadlocal.set(new AnimationFrameHandler());
        }

        AnimationFrameHandler handler = (AnimationFrameHandler) threadlocal.get();
        handler.animations.remove(this);
        // The slot is set to null rather than removed, so other entries keep their indexes, and
        // needsCleanup marks the list for later compaction.
        int index = ((ArrayList) handler.animationList).indexOf(this);
        if (index >= 0) {
            ((ArrayList) handler.animationList).set(index, null);
            handler.needsCleanup = true;
        }

        this.startTime = 0L;
        this.isRunning = false;
        int listenerIndex = 0;
        ArrayList arrayList1 = this.endActions;
        // size() is read again on every pass, so end actions appended during a callback are run in
        // the same walk.
        while (true) {
            int idx = listenerIndex;

            if (idx >= arrayList1.size()) {
                break;
            }

            if (arrayList1.get(idx) != null) {

                AnimationListenerEntry animation_onAnimationListenerEntry = (AnimationListenerEntry) arrayList1.get(listenerIndex);

                float value = this.value;
                float velocity = this.velocity;

                // Kinds 0 and 1 go to AnimHelper's horizontal and vertical end callbacks; any
                // other kind treats the payload as a FlingAnimationHandler.
                int type = animation_onAnimationListenerEntry.kind;
                Object payload = animation_onAnimationListenerEntry.payload;

                switch (type)
                {
                    case 0 :
                        AnimHelper.onHorizontalAnimationEnd((AnimHelper.Event) payload, this, canceled, value, velocity);
                        break;
                    case 1 :
                        AnimHelper.onVerticalAnimationEnd((AnimHelper.Event) payload, this, canceled, value, velocity);
                        break;

                    default: FlingAnimationHandler flingAnimationHandlerThis = (FlingAnimationHandler) payload;

                      TransitionSequence scroller = flingAnimationHandlerThis.scroller;

                            // A canceled fling does nothing here. Otherwise a final value below 1,
                            // say 0.4, takes the rewind path below, while a value of 1 or more,
                            // say 1.0, restores the scroller itself through BundleRestorer.DEFAULT
                            // with false.
                            if(!canceled) {

                                if (value < 1) {

                                    long lastPosition = scroller.currentPlayTime;

                                    BottomSheetHost first = scroller.getTransitionAt(0);

                                    // The first transition's previousHost is read and detached
                                    // before seeking, and that host is restored with true only
                                    // after the transition list has been cleared.
                                    BottomSheetHost candidate = first.previousHost;

                                    first.previousHost = null;

                                    // Both seekTo calls pair one position with -1, first the
                                    // stored lastPosition and then the current play time, which
                                    // then becomes the stored position for the next fling.
                                    scroller.seekTo(-1,flingAnimationHandlerThis.lastPosition);

                                    scroller.seekTo(lastPosition,-1);

                                    flingAnimationHandlerThis.lastPosition = lastPosition;

                                    DeferredTaskRunner frame = flingAnimationHandlerThis.flingFrame;
                                    if(frame != null)
                                    {
                                        frame.run();
                                    }

                                    scroller.transitionList.clear();

                                    if(candidate != null)
                                        candidate.restoreFrom(candidate, BundleRestorer.DEFAULT,true);

                                    break;
                                }

                                scroller.restoreFrom(scroller,BundleRestorer.DEFAULT,false);
                            }
                            break;

                }
            }
            listenerIndex++;
        }
        // Runs from the end so that removing a null never shifts an entry that has not yet been
        // checked.
        for (listenerIndex = arrayList1.size() - 1; listenerIndex >= 0; --listenerIndex) {
            if (arrayList1.get(listenerIndex) == null) {
                arrayList1.remove(listenerIndex);
            }
        }
    }

    public final void notifyUpdate(float value) {
        // The argument is written to the target first; listeners are then given the value and
        // velocity fields, not the argument.
        this.property.setFloatValue(this.target, value);
        int index = 0;
        ArrayList arrayList = this.updateListeners;
        while (true) {

            if (index >= arrayList.size()) {
                break;
            }

            if (arrayList.get(index) != null) {
                ((UpdateListener) arrayList.get(index)).onUpdate(this, this.value, this.velocity);
            }
            ++index;
        }
        for (index = arrayList.size() - 1; index >= 0; --index) {
            if (arrayList.get(index) == null) {
                arrayList.remove(index);
            }
        }
    }
}
