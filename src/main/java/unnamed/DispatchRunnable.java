/*
 * Runnable that delivers one int argument to a target chosen by kind, so a single class can post
 * several unrelated callbacks. run() casts the target according to kind. The cases cover a
 * selection change on a UiHelper, notifying a copied list of init listeners, calls to o0 on
 * calendar and recycler views, a position handler, cancel on a foreground service's e field, and a
 * value observer.
 */
package unnamed;

import androidx.recyclerview.widget.RecyclerView;
import androidx.work.impl.foreground.SystemForegroundService;

import com.google.android.material.datepicker.MaterialCalendar;

import java.util.ArrayList;
import java.util.List;

public final class DispatchRunnable implements Runnable {
    public final int kind;
    public final Object target;
    public final int argument;

    /**
     * In this generic constructor the argument comes first and the kind second, and the target
     * must have the type that run() expects for that kind.
     */
    public DispatchRunnable(int i, int i2, Object obj) {
        this.kind = i2;
        this.target = obj;
        this.argument = i;
    }

    /**
     * Kind 1 rejects a null list and works on a copy, so later changes to the caller's list do not
     * affect this dispatch; the Throwable is not stored.
     */
    public DispatchRunnable(List list, int i, Throwable th) {
        this.kind = 1;
        ComposeUtils.requireNonNull(list, "initCallbacks cannot be null");
        this.target = new ArrayList(list);
        this.argument = i;
    }

    /**
     * Kind 5: run() passes the argument to this recycler view's o0.
     */
    public DispatchRunnable(int i, ScrollableRecyclerView recyclerView) {
        this.kind = 5;
        this.argument = i;
        this.target = recyclerView;
    }

    @Override
    public final void run() {
        int i = this.kind;
        Object obj = this.target;
        int i3 = this.argument;
        switch (i) {
            case 0:
                // Kind 0 reads the target field of the wrapped adapter and does nothing when it is
                // null.
                UiHelper uiHelper = (UiHelper) ((CallbackAdapter2) obj).target;
                if (uiHelper != null) {
                    uiHelper.onSelectionChanged(i3);
                    return;
                }
                return;
            case 1:
                ArrayList list = (ArrayList) obj;
                int size = list.size();
                int i2 = 0;
                // state 1 goes to onStateReady, every other state to onStateNotReady
                if (i3 != 1) {
                    while (i2 < size) {
                        ((InitCallbackListener) list.get(i2)).onStateNotReady();
                        i2++;
                    }
                    return;
                }
                while (i2 < size) {
                    ((InitCallbackListener) list.get(i2)).onStateReady();
                    i2++;
                }
                return;
            case 2:
                ((MaterialCalendar) obj).i.o0(i3);
                return;
            case 3:
                ((PositionHandler) obj).handlePosition(i3);
                return;
            case 4:
                ((SystemForegroundService) obj).e.cancel(i3);
                return;
            case 5:
                ((RecyclerView) obj).o0(i3);
                return;
            // Every kind above 5 is treated as a value observer.
            default:
                ((ValueObserver) obj).onValue(i3);
                return;
        }
    }
}
