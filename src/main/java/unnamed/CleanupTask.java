/*
 * Undoes one registration for a single UI effect when that effect is disposed. Each instance
 * stores a kind code, an owner and an argument, and dispose() switches on the kind to choose the
 * cleanup. Most kinds remove the argument from a listener list, lifecycle or broadcast registry
 * held by the owner. A few kinds do more: they save scroll state, flush a pending event, mark
 * navigation transitions complete, or detach window-inset listeners once a reference count reaches
 * zero.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.zoho.rtcp_player.recording.ui.RecordingPlayerScreenKt$StartPlayer$4$broadcastReceiver$1;
import com.zoho.salesiq.presentation.operatorprofile.composables.OperatorProfileScreenKt$OperatorProfileScreen$2$1$receiver$1;
import com.zoho.salesiq.presentation.reassignChat.ReassignChatBottomSheet;
import com.zoho.salesiq.presentation.reassignChat.ReassignChatBottomSheet$onCreateView$1$1$1$2$1$receiver$1;
import com.zoho.salesiq.presentation.reassignChat.ReassignChatViewModel;

import java.util.List;
import java.util.WeakHashMap;

import kotlin.jvm.functions.Function1;

/**
 * The three fields are set once in the constructor, so dispose() acts on the same owner and
 * argument every time it is called.
 */
public final class CleanupTask implements EffectDisposable {
    /**
     * Selects the case in dispose(); callers must pair each code with owner and argument types
     * that match that case, or the casts there throw ClassCastException.
     */
    public final int kind;
    public final Object owner;
    public final Object argument;

    public CleanupTask(int kind, Object owner, Object argument) {
        this.kind = kind;
        this.owner = owner;
        this.argument = argument;
    }

    /**
     * Copies the fields into locals, then runs exactly one case and returns; a kind that matches
     * no case falls through to the window-inset cleanup in the default case.
     */
    @Override
    public final void dispose() {
        int kind = this.kind;
        Object argument = this.argument;
        Object owner = this.owner;
        switch (kind) {
            case 0: {
                ((Context) owner).getApplicationContext().unregisterComponentCallbacks((ConfigurationCallbacks) argument);
                return;
            }
            case 1: {
                ((Context) owner).getApplicationContext().unregisterComponentCallbacks((ResourceCallbacks) argument);
                return;
            }
            case 2: {
                ((ArticleEntry) owner).host.lifecycleRegistry.removeObserver((EntryObserver) argument);
                return;
            }
            case 3: {
                ((ListenerRegistry) owner).listeners.remove((RegistryListener) argument);
                return;
            }
            case 4: {
                ((ScopedStateHolder) owner).subscribers.remove(argument);
                return;
            }
            case 5: {
                ((androidx.lifecycle.b) owner).j((ObserverDispatcher) argument);
                return;
            }
            case 6: {
                ((LifecycleHolder) ((ActivityHolder) owner).getValue()).getLifecycle().removeObserver((LifecycleDispatcher) argument);
                return;
            }
            case 7: {
                // The owner holds a list of entries; each one is reported to the navigator's state
                // as having finished its transition.
                for (ArticleEntry entry : (List<ArticleEntry>) ((ActivityHolder) owner).getValue()) {
                    ((ComposableNavigator) argument).getState().markTransitionComplete(entry);
                }
                return;
            }
            case 8: {
                LocalBroadcasts.getInstance((Context) owner).unregisterReceiver((OperatorProfileScreenKt$OperatorProfileScreen$2$1$receiver$1) argument);
                return;
            }
            case 9: {
                ((LifecycleSource) owner).removeObserver((LifecycleListener) argument);
                return;
            }
            case 10: {
                ReassignChatBottomSheet sheet = (ReassignChatBottomSheet) owner;
                ReassignChatViewModel reassignChatViewModel = sheet.getViewModel();
                ListScrollState listScrollState = (ListScrollState) argument;
                // Copies the list's current scroll index and offset into the view model, so that a
                // sheet recreated from that view model can restore the department list position.
                reassignChatViewModel.setDepartmentListScrollIndex(listScrollState.scrollPosition.index.getIntValue());
                sheet.getViewModel().setDepartmentListScrollOffset(listScrollState.scrollPosition.scrollOffset.getIntValue());
                return;
            }
            case 11: {
                LocalBroadcasts.getInstance((Context) owner).unregisterReceiver((ReassignChatBottomSheet$onCreateView$1$1$1$2$1$receiver$1) argument);
                return;
            }
            case 12: {
                ((Activity) ((ActivityHolder) owner).getValue()).unregisterReceiver((RecordingPlayerScreenKt$StartPlayer$4$broadcastReceiver$1) argument);
                return;
            }
            case 13: {
                MutableValueState state = (MutableValueState) owner;
                // Only a pending payload triggers work: it is wrapped in a handler and offered to
                // the sink if one exists. The state is then set to null so a later dispose does
                // not deliver the same payload again.
                EventPayload payload = (EventPayload) state.getValue();
                if (payload != null) {
                    DelegatingHandler handler = new DelegatingHandler(payload);
                    EventSink sink = (EventSink) argument;
                    if (sink != null) {
                        ((BufferedEventSink) sink).tryEmitItem(handler);
                    }
                    state.setValue(null);
                }
                return;
            }
            case 14: {
                ((AnnotatedTextRenderer) owner).cache.remove((Function1) argument);
                return;
            }
            case 15: {
                ((AnimatedContentParams) owner).children.remove((AnimatedContentParams) argument);
                return;
            }
            case 16: {
                AnimatedContentParams params = (AnimatedContentParams) owner;
                // Nothing is removed while the provider has no value yet; otherwise the value's
                // record is dropped from the owner's records.
                LazyStateValue value = (LazyStateValue) ((LazyStateProvider) argument).valueState.getValue();
                if (value != null) {
                    params.records.remove(value.record);
                }
                return;
            }
            case 17: {
                ((AnimatedContentParams) owner).records.remove((StateRecord2) argument);
                return;
            }
            default: {
                WindowSizeLocal holder = (WindowSizeLocal) owner;
                View view = (View) argument;
                // The counter is shared by every attachment of this holder. Only the call that
                // brings it to zero clears the insets listener, the insets animation callback and
                // the attach listener. For example, with two attachments the first dispose leaves
                // the count at 1 and does nothing else.
                if (--holder.attachCount == 0) {
                    WeakHashMap viewTags = ViewTagStore.viewTags;
                    ViewHelper.setOnApplyWindowInsetsListener(view, null);
                    ViewTagStore.setWindowInsetsAnimationCallback(view, null);
                    view.removeOnAttachStateChangeListener(holder.attachListener);
                }
                return;
            }
        }
    }
}
