/*
 * Base for transitions run on a container view, with started and canceled flags and prepare and
 * finish hooks that do nothing by default.
 */
package unnamed;

import android.view.ViewGroup;

public abstract class TransitionImpl {
    public boolean canceled;
    public boolean started;

    public abstract void startTransition(ViewGroup container);

    public abstract void endTransition(ViewGroup container);

    public void onPrepare(BackEvent2 event, ViewGroup container) {
    }

    public void onFinish(ViewGroup container) {
    }

    public boolean isFragmentTransition() {
        return this instanceof androidx.fragment.app.e;
    }
}
