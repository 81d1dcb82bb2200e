/*
 * Builds an input event from a list of pointer changes plus an optional source holding a platform
 * motion event. It copies the button state and picks one event type: from the masked motion action
 * when a platform event exists, otherwise from whether any pointer was pressed or released. The
 * source is unwrapped the same way each time it is needed.
 */
package unnamed;

import android.view.MotionEvent;

import java.util.List;

public final class PointerEventType {
    public final List pointers;
    public final ResourceHolder2 sourceEvent;
    public final int buttonState;
    /**
     * The only mutable field: it is set once below and may be changed later.
     */
    public int action;

    public PointerEventType(List pointers, ResourceHolder2 sourceEvent) {
        this.pointers = pointers;
        this.sourceEvent = sourceEvent;
        MotionEvent motionEvent;
        if (sourceEvent != null) {
            motionEvent = (MotionEvent) ((PathDataParser) sourceEvent.store).current;
        } else {
            motionEvent = null;
        }
        // The button state is 0 when there is no platform event.
        this.buttonState = motionEvent != null ? motionEvent.getButtonState() : 0;
        if (sourceEvent != null) {
            motionEvent = (MotionEvent) ((PathDataParser) sourceEvent.store).current;
        } else {
            motionEvent = null;
        }
        if (motionEvent != null) {
            // The meta state is read and its result is discarded.
            motionEvent.getMetaState();
        }
        if (sourceEvent != null) {
            motionEvent = (MotionEvent) ((PathDataParser) sourceEvent.store).current;
        } else {
            motionEvent = null;
        }
        int eventType;
        if (motionEvent == null) {
            // Without a platform event, derive the type from the pointer changes
            int size = pointers.size();
            int index = 0;
            while (true) {
                // If no pointer was pressed or released, the event counts as a move. An empty
                // pointer list is also a move.
                if (index >= size) {
                    eventType = EventTypesHolder.INSTANCE.getMove_7fucELk();
                    break;
                }
                ActionEvent inputEvent = (ActionEvent) pointers.get(index);
                // The first pointer that has changed decides the type, and release is checked
                // before press for each pointer. If pointers 0 and 1 are unchanged and pointer 2
                // was pressed, the type is press.
                if (AnimatableKt.isReleased(inputEvent)) {
                    eventType = EventTypesHolder.INSTANCE.getRelease_7fucELk();
                    break;
                } else if (AnimatableKt.isPressed(inputEvent)) {
                    eventType = EventTypesHolder.INSTANCE.getPress_7fucELk();
                    break;
                } else {
                    index++;
                }
            }
        } else {
            // Masked actions 0, 1 and 2 are the platform's down, up and move, mapped to press,
            // release and move.
            switch (motionEvent.getActionMasked()) {
                case 0:
                    eventType = EventTypesHolder.INSTANCE.getPress_7fucELk();
                    break;
                case 1:
                    eventType = EventTypesHolder.INSTANCE.getRelease_7fucELk();
                    break;
                case 2:
                    eventType = EventTypesHolder.INSTANCE.getMove_7fucELk();
                    break;
                default:
                    // Codes 5 and 6 are a secondary pointer going down or up, 7 is hover move, 8
                    // is scroll, and 9 and 10 are hover enter and exit. Any other code maps to
                    // unknown.
                    switch (motionEvent.getActionMasked()) {
                        case 5:
                            eventType = EventTypesHolder.INSTANCE.getPress_7fucELk();
                            break;
                        case 6:
                            eventType = EventTypesHolder.INSTANCE.getRelease_7fucELk();
                            break;
                        case 7:
                            eventType = EventTypesHolder.INSTANCE.getMove_7fucELk();
                            break;
                        case 8:
                            eventType = EventTypesHolder.INSTANCE.getScroll_7fucELk();
                            break;
                        case 9:
                            eventType = EventTypesHolder.INSTANCE.getEnter_7fucELk();
                            break;
                        case 10:
                            eventType = EventTypesHolder.INSTANCE.getExit_7fucELk();
                            break;
                        default:
                            eventType = EventTypesHolder.INSTANCE.getUnknown_7fucELk();
                            break;
                    }
            }
        }
        // Stored after the branches, so every path sets it exactly once in the constructor.
        this.action = eventType;
    }
}
