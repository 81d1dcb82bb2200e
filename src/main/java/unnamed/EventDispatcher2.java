/*
 * Acts as one CallbackHandler whose behaviour depends on mode, with target cast to a different
 * type in each mode. In mode 1, an event stores a callback for the capture state in the target
 * registry, keyed by timestamp, then releases the registry unless it is closed. In mode 2, the
 * event is rebroadcast to the listeners of every tag in the target set. onStop acts only in mode
 * 0, queuing a task on a shared executor.
 */
package unnamed;

import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

public final class EventDispatcher2 extends CallbackHandler {
    // Selects which behaviour this shared handler runs
    public final int mode;
    public final Object target;

    public EventDispatcher2(Object obj, int i) {
        this.mode = i;
        this.target = obj;
    }

    @Override
    public void onEvent(int i, CameraCaptureState cameraCaptureState) {
        switch (mode) {
            case 1:
                CallbackRegistry cycle = (CallbackRegistry) target;
                // Checking isClosed and adding the entry under the same lock makes them one step.
                synchronized (cycle.lock) {
                    if (!cycle.isClosed) {
                        cycle.callbacks.put(cameraCaptureState.getTimestamp(), new DelegatingCallback2(cameraCaptureState));
                        cycle.release();
                    }
                }
                return;
            case 2:
                Iterator iterator = ((HashSet) ((TagSet) target).tags).iterator();
                while (true) {
                    if (iterator.hasNext()) {
                        TagDetails broadcast = ((Tag) iterator.next()).details;
                        for (CallbackHandler listener : (List<CallbackHandler>) broadcast.broadcast.listeners) {
                            listener.onEvent(i, new TagEvent(cameraCaptureState, broadcast.broadcast.target, -1L));
                        }
                    } else {
                        return;
                    }
                }
            default:
                return;
        }
    }

    @Override
    public void onStop(int i) {
        switch (mode) {
            case 0:
                HandlerFactory2.getExecutor().execute(new SwitchRunnable2(this, 23));
                return;
            default:
                return;
        }
    }
}
