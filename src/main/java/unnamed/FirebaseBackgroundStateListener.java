package unnamed;

import android.util.Log;

import java.util.ArrayList;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicReference;

/** On a background state change, notifies the listeners of every running app; on return to the foreground each one's component is triggered. */
public final class FirebaseBackgroundStateListener implements pv0 {
    public static final AtomicReference instanceRef = new AtomicReference<>();

    @Override
    public final void a(boolean inBackground) {
        // Holds y06.j and loops over a copy of the app registry, so changes to k made during
        // notification cannot disturb the loop.
        synchronized (y06.j) {
            for (y06 app : new ArrayList<y06>(y06.k.values())) {
                // Apps whose e flag is false are skipped.
                if (app.e.get()) {
                    Log.d("FirebaseApp", "Notifying background state change listeners.");
                    for (v06 listener : (CopyOnWriteArrayList<v06>) app.i) {
                        y06 owner = listener.a;
                        // Only a return to the foreground does anything; entering the background
                        // triggers nothing.
                        if (!inBackground) {
                            ((ih4) owner.h.get()).c();
                        }
                    }
                }
            }
        }
    }
}
