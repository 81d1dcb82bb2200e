package unnamed;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import java.util.concurrent.CopyOnWriteArrayList;

import kotlin.Unit;

/**
 * One-shot listener: when the watched fragment's view is created, it unregisters itself and then
 * hands the view to the adapter to place in the container.
 */
public final class FragmentViewCallback extends FragmentCallbacksAdapter {

    public final FragmentStateAdapter adapter;

    public final Fragment fragment;

    public final FrameLayout container;

    public FragmentViewCallback(FragmentStateAdapter fragmentStateAdapter, Fragment fragment, FrameLayout frameLayout) {
        this.adapter = fragmentStateAdapter;
        this.fragment = fragment;
        this.container = frameLayout;
    }

    @Override
    public final void onFragmentViewCreated(androidx.fragment.app.w fragmentManager, Fragment fragment, View view, Bundle bundle) {
        // Views from other fragments are ignored, and the listener stays registered until its own
        // fragment fires.
        if (fragment == this.fragment) {
            ImageCaptureOptions dispatcher = fragmentManager.p;
            // getClass() fails fast with a NullPointerException if the dispatcher is null.
            dispatcher.getClass();
            // unregister this callback before handing the view to the adapter
            synchronized ((CopyOnWriteArrayList) dispatcher.listeners) {
                int n = ((CopyOnWriteArrayList) dispatcher.listeners).size();
                for (int i = 0; i < n; i++) {
                    // Matching is by identity, and only the first entry whose callback is this
                    // listener is removed. The break stops the loop right after remove shifts the
                    // later indices.
                    if (((CallbackEntry) ((CopyOnWriteArrayList) dispatcher.listeners).get(i)).callback == this) {
                        ((CopyOnWriteArrayList) dispatcher.listeners).remove(i);
                        break;
                    }
                }
                Unit unit = Unit.INSTANCE;
            }
            // Added only after unregistering, so any later view-created events for this fragment
            // do not reach this listener.
            this.adapter.addViewToContainer(view, this.container);
        }
    }
}
