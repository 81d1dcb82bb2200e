/*
 * Forwards a view's attach and detach events to one target object, picked by the kind code given
 * at construction. Each branch casts target to the type that kind expects, so a mismatched pair
 * throws ClassCastException on the first event. On attach, most kinds register accessibility or
 * touch-exploration listeners or resume a request. On detach, they remove the same registrations,
 * pause requests, drop global layout listeners or clear session state. Kind 5 on attach, and kinds
 * 7, 1 and the default on detach, unregister this listener from the view, so they fire at most
 * once per registration.
 */
package unnamed;

import android.view.View;
import android.view.ViewTreeObserver;
import android.view.accessibility.AccessibilityManager;

import com.google.android.material.search.SearchBar;
import com.zoho.salesiq.ChatTranscriptFragment;

import java.util.WeakHashMap;

public final class AttachStateListener implements View.OnAttachStateChangeListener {
    /**
     * Picks the branch in both callbacks. Any value not listed (above 8 or negative) takes the
     * default branch, which does nothing on attach but clears ChatSessionState on detach.
     */
    public final int kind;
    public final Object target;

    public AttachStateListener(final Object target, final int kind) {
        this.kind = kind;
        this.target = target;
    }

    private void onAttachSetup(final View view) {
    }

    private void onAttachRelease(final View view) {
    }

    private void onAttachSync(final View view) {
    }

    private void onAttachCleanup(final View view) {
    }

    private void onAttachUpdate(final View view) {
    }

    @Override
    public final void onViewAttachedToWindow(final View view) {
        switch (this.kind) {
            default: {
                return;
            }
            // Kinds 8 and 3 are paired: attach resumes the target's request and detach pauses it,
            // so the request runs only while the view is in a window.
            case 8: {
                ((PausableRequestOwner)this.target).resumeMyRequest();
                return;
            }
            case 7: {
                return;
            }
            case 6: {
                // Registers the search bar's T1 callback with its S1 manager, wrapped in a new
                // TouchExplorationListenerAdapter; the detach branch wraps the same callback again
                // for removal.
                final SearchBar searchBar = (SearchBar)this.target;
                final AccessibilityManager manager = searchBar.S1;
                final SwitchCallbackAdapter callback = searchBar.T1;
                manager.addTouchExplorationStateChangeListener(new TouchExplorationListenerAdapter(callback));
                return;
            }
            case 5: {
                final View targetView = (View)this.target;
                // The listener removes itself before dispatching, so
                // ViewCompatHelper.dispatchAttached runs only for the first attach; this kind's
                // detach branch does nothing.
                targetView.removeOnAttachStateChangeListener(this);
                final WeakHashMap tags = ViewTagStore.tagMap;
                ViewCompatHelper.dispatchAttached(targetView);
                return;
            }
            case 4: {
                final com.google.android.material.textfield.a endLayout = (com.google.android.material.textfield.a)this.target;
                final AccessibilityManager manager = endLayout.t;
                // Registration needs both the callback u and the manager t. If either is null
                // nothing is registered, and the detach branch checks the same two fields before
                // removing.
                if (endLayout.u != null && manager != null) {
                    final WeakHashMap tags = ViewTagStore.tagMap;
                    // The layout's own attach state is checked again, so the callback is added
                    // only while the layout itself is in a window.
                    if (endLayout.isAttachedToWindow()) {
                        final TouchExplorationCallback callback = endLayout.u;
                        manager.addTouchExplorationStateChangeListener(new TouchExplorationListenerAdapter(callback));
                    }
                }
                return;
            }
            case 3: {
                ((PausableRequestHost)this.target).resumeMyRequest();
                return;
            }
            case 1: {
                return;
            }
            case 2: {
                // Selects item index 1 with animation on the object that x1 returns for this
                // fragment.
                ChatTranscriptFragment.x1((ChatTranscriptFragment)this.target).setCurrentItem(1, true);
                return;
            }
            case 0: {
                // Both listeners are helper fields, so the detach branch removes the very same
                // instances registered here.
                final ComposeAccessibilityHelper helper = (ComposeAccessibilityHelper)this.target;
                final AccessibilityManager manager = helper.accessibilityManager;
                manager.addAccessibilityStateChangeListener(helper.enabledStateListener);
                manager.addTouchExplorationStateChangeListener(helper.touchExplorationListener);
                return;
            }
        }
    }

    @Override
    public final void onViewDetachedFromWindow(final View view) {
        switch (this.kind) {
            default: {
                // Default detach unregisters this listener and then passes null to the
                // ChatSessionState update.
                view.removeOnAttachStateChangeListener(this);
                ((ChatSessionState)this.target).update(null);
                return;
            }
            case 8: {
                ((PausableRequestOwner)this.target).pauseMyRequest();
                return;
            }
            case 7: {
                final StandardPopup popup = (StandardPopup)this.target;
                final ViewTreeObserver observer = popup.treeObserver;
                if (observer != null) {
                    // Removing a listener through a ViewTreeObserver that is no longer alive
                    // throws IllegalStateException, so the stored observer is first replaced by
                    // the view's current one. A null observer means nothing was registered, and
                    // only the self-removal runs.
                    if (!observer.isAlive()) {
                        popup.treeObserver = view.getViewTreeObserver();
                    }
                    popup.treeObserver.removeGlobalOnLayoutListener(popup.globalLayoutListener);
                }
                // Self-removal makes this kind one-shot; kind 1 below does the same for
                // CascadingPopup.
                view.removeOnAttachStateChangeListener(this);
                return;
            }
            case 6: {
                final SearchBar searchBar = (SearchBar)this.target;
                final AccessibilityManager manager = searchBar.S1;
                final SwitchCallbackAdapter callback = searchBar.T1;
                manager.removeTouchExplorationStateChangeListener(new TouchExplorationListenerAdapter(callback));
                return;
            }
            case 5: {
                return;
            }
            case 4: {
                final com.google.android.material.textfield.a endLayout = (com.google.android.material.textfield.a)this.target;
                final TouchExplorationCallback callback = endLayout.u;
                if (callback != null) {
                    final AccessibilityManager manager = endLayout.t;
                    if (manager != null) {
                        manager.removeTouchExplorationStateChangeListener(new TouchExplorationListenerAdapter(callback));
                    }
                }
                return;
            }
            case 3: {
                ((PausableRequestHost)this.target).pauseMyRequest();
                return;
            }
            case 1: {
                final CascadingPopup popup = (CascadingPopup)this.target;
                final ViewTreeObserver observer = popup.treeObserver;
                if (observer != null) {
                    if (!observer.isAlive()) {
                        popup.treeObserver = view.getViewTreeObserver();
                    }
                    popup.treeObserver.removeGlobalOnLayoutListener(popup.globalLayoutListener);
                }
                view.removeOnAttachStateChangeListener(this);
                return;
            }
            case 2: {
                return;
            }
            case 0: {
                final ComposeAccessibilityHelper helper = (ComposeAccessibilityHelper)this.target;
                // Pending semanticsCheck callbacks are cancelled before the listeners are removed,
                // so no queued check runs after the view has left the window.
                helper.handler.removeCallbacks(helper.semanticsCheck);
                final AccessibilityManager manager = helper.accessibilityManager;
                manager.removeAccessibilityStateChangeListener(helper.enabledStateListener);
                manager.removeTouchExplorationStateChangeListener(helper.touchExplorationListener);
                return;
            }
        }
    }
}
