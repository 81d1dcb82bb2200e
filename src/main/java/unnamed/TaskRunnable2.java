/*
 * Runnable that performs one of many unrelated small jobs, chosen by taskType, on a target whose
 * expected type depends on that code; a target of the wrong type fails with ClassCastException.
 * The jobs include releasing media buffers, RecyclerView drag auto-scroll, focusing fields and
 * showing the keyboard, rebuilding a menu, sending requests, connection callbacks, wake lock
 * timeouts and timing out a pending RPC. Code 12 drains a SerialQueueExecutor's queue, tracking
 * RUNNING and IDLE state under the queue's lock.
 */
package unnamed;

import android.app.NotificationManager;
import android.content.Context;
import android.graphics.Rect;
import android.os.Messenger;
import android.util.Log;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.textfield.TextInputLayout;
import com.zoho.livechat.android.utils.LiveChatUtil;
import com.zoho.salesiq.PushToCrmAdapter;
import com.zoho.wms.common.exception.WMSCommunicationException;
import com.zoho.wms.common.pex.PEXException;
import com.zoho.wms.common.pex.PEXRequest;

import java.io.IOException;
import java.util.ArrayDeque;
import java.util.WeakHashMap;

public final class TaskRunnable2 implements Runnable {
    public final Object target;
    /**
     * Codes 0 to 27 each have their own branch; any other value reaches the default branch, which
     * treats target as a PendingRpc.
     */
    public final int taskType;

    public TaskRunnable2(Object target, int taskType) {
        this.taskType = taskType;
        this.target = target;
    }

    /**
     * Under the wake lock's own lock, a lock that is still held gets logged and force-released; if
     * it is held even after that, holdCount is set to 1 before one more release call.
     */
    private final void forceReleaseWakeLock() {
        TimedWakeLock wakeLock = (TimedWakeLock)this.target;
        synchronized(wakeLock.lock) {
            if(wakeLock.isHeld()) {
                Log.e("WakeLock", String.valueOf(wakeLock.tag).concat(" ** IS FORCE-RELEASED ON TIMEOUT **"));
                wakeLock.forceRelease();
                if(wakeLock.isHeld()) {
                    wakeLock.holdCount = 1;
                    wakeLock.release();
                }
            }
        }
    }

    /**
     * Calls onCanceled while holding the holder's lock, so the call cannot overlap other code that
     * synchronizes on that lock.
     */
    private final void notifyCanceled() {
        CancelListenerHolder holder = (CancelListenerHolder)this.target;
        synchronized(holder.lock) {
            ((CancelCallback)holder.listener).onCanceled();
        }
    }

    /**
     * Runs queued tasks of the SerialQueueExecutor target one by one until the queue is empty. The
     * first pass, under the queue lock, exits without running anything if the executor is already
     * RUNNING; otherwise it increments runCount and claims RUNNING. Each task is polled under the
     * lock but run outside it, so enqueuing is not blocked while a task runs. A RuntimeException
     * from a task is logged and draining continues, while an Error propagates to the caller.
     */
    public void drainQueue() {
        boolean started = false;
        boolean interrupted = false;
        try {
            while(true) {
                ArrayDeque queue = ((SerialQueueExecutor)this.target).queue;
                Runnable task;
                synchronized(queue) {
                    if(!started) {
                        SerialQueueExecutor executor = (SerialQueueExecutor)this.target;
                        if(executor.state == WorkerState.RUNNING) {
                            break;
                        }

                        ++executor.runCount;
                        executor.state = WorkerState.RUNNING;
                        started = true;
                    }

                    task = (Runnable)((SerialQueueExecutor)this.target).queue.poll();
                    // IDLE is set in the same locked block that found the queue empty, so a later
                    // drain can claim the queue.
                    if(task == null) {
                        ((SerialQueueExecutor)this.target).state = WorkerState.IDLE;
                        break;
                    }
                }

                // remember the interrupt so it does not leak into the queued tasks
                interrupted |= Thread.interrupted();
                try {
                    task.run();
                }
                catch(RuntimeException e) {
                    LogUtils.log("SequentialExecutor", "Exception while executing runnable " + task, e);
                }
            }
        }
        finally {
            // Thread.interrupted above clears the flag before each task; this restores it once on
            // exit, including when an Error escapes.
            if(interrupted) {
                Thread.currentThread().interrupt();
            }
        }
    }

    @Override
    public final void run() {
        switch(this.taskType) {
            case 0: {
                ((DeferredAction)this.target).perform();
                return;
            }
            case 1: {
                // Resets every sample buffer and releases and clears any session it has, then
                // releases the extractor and clears the input; because the fields are nulled, a
                // second run skips releases already done.
                MediaLoaderPeriod period = (MediaLoaderPeriod)(((ReleaseCallback)this.target));
                SampleBuffer[] buffers = period.sampleBuffers;
                int count = buffers.length;
                for(int index = 0; index < count; ++index) {
                    SampleBuffer buffer = buffers[index];
                    buffer.reset(true);
                    BufferSession session = buffer.session;
                    if(session != null) {
                        session.release(buffer.eventDispatcher);
                        buffer.session = null;
                        buffer.format = null;
                    }
                }

                ExtractorHolder holder = period.extractorHolder;
                ReleasableExtractor extractor = (ReleasableExtractor)holder.extractor;
                if(extractor != null) {
                    extractor.release();
                    holder.extractor = null;
                }

                holder.input = null;
                return;
            }
            case 2: {
                ClientRegistration registration = (ClientRegistration)this.target;
                // Removes the client from the service's clients, keyed by the binder of the
                // client's Messenger.
                registration.service.clients.remove(((Messenger)registration.client.messenger).getBinder());
                return;
            }
            case 3: {
                // Performs one frame of edge auto-scroll while an item is dragged, and does
                // nothing when no item is selected.
                DragScrollHelper helper = (DragScrollHelper)this.target;
                if(helper.selected != null) {
                    long now = System.currentTimeMillis();
                    long startTime = helper.dragScrollStartTime;
                    // elapsed stays 0 until a scroll has started, because the start time is
                    // Long.MIN_VALUE while idle.
                    long elapsed = startTime == Long.MIN_VALUE ? 0L : now - startTime;
                    androidx.recyclerview.widget.e layoutManager = helper.recyclerView.getLayoutManager();
                    if(helper.tmpRect == null) {
                        helper.tmpRect = new Rect();
                    }

                    View itemView = helper.selected.itemView;
                    layoutManager.n(helper.tmpRect, itemView);
                    int scrollX;
                    // When o() is true, dragging left scrolls by the negative overshoot past the
                    // left edge: selectedStartX 10, dx -30, tmpRect.left 0 and padding 8 give left
                    // -20 and scrollX -28. Every case other than the left and right overshoots
                    // gives 0.
                    if(layoutManager.o()) {
                        int left = (int)(helper.selectedStartX + helper.dx);
                        scrollX = left - helper.tmpRect.left - helper.recyclerView.getPaddingLeft();
                        float dx = helper.dx;
                        if(!(dx < 0.0f) || scrollX >= 0) {
                            if(!(dx > 0.0f)) {
                                scrollX = 0;
                            }
                            else {
                                // Dragging right scrolls by how far the item passes the inner
                                // right edge: width 100, left 250, tmpRect.right 0, RecyclerView
                                // width 320 and right padding 0 give 30, and a result at or below
                                // 0 means no scroll.
                                scrollX = helper.selected.itemView.getWidth() + left + helper.tmpRect.right
                                        - (helper.recyclerView.getWidth() - helper.recyclerView.getPaddingRight());
                                if(scrollX <= 0) {
                                    scrollX = 0;
                                }
                            }
                        }
                    }
                    else {
                        scrollX = 0;
                    }

                    int scrollY = 0;
                    // Mirrors the horizontal case: scrollY stays 0 unless the item overshoots the
                    // top while moving up or the bottom while moving down.
                    if(layoutManager.p()) {
                        int top = (int)(helper.selectedStartY + helper.dy);
                        int overflow = top - helper.tmpRect.top - helper.recyclerView.getPaddingTop();
                        float dy = helper.dy;
                        if(!(dy < 0.0f) || overflow >= 0) {
                            if(dy > 0.0f) {
                                overflow = helper.selected.itemView.getHeight() + top + helper.tmpRect.bottom
                                        - (helper.recyclerView.getHeight() - helper.recyclerView.getPaddingBottom());
                                if(overflow > 0) {
                                    scrollY = overflow;
                                }
                            }
                        }
                        else {
                            scrollY = overflow;
                        }
                    }

                    if(scrollX != 0) {
                        DragCallback callback = helper.callback;
                        RecyclerView recyclerView = helper.recyclerView;
                        int width = helper.selected.itemView.getWidth();
                        helper.recyclerView.getWidth();
                        // interpolateScroll turns the raw overshoot, the item size and the elapsed
                        // time into the actual step; the getWidth result above is discarded.
                        scrollX = callback.interpolateScroll(recyclerView, width, scrollX, elapsed);
                    }

                    if(scrollY != 0) {
                        DragCallback callback = helper.callback;
                        RecyclerView recyclerView = helper.recyclerView;
                        int height = helper.selected.itemView.getHeight();
                        helper.recyclerView.getHeight();
                        scrollY = callback.interpolateScroll(recyclerView, height, scrollY, elapsed);
                    }

                    if(scrollX == 0 && scrollY == 0) {
                        // With no scroll needed, clearing the start time makes the next scroll
                        // measure elapsed from 0.
                        helper.dragScrollStartTime = Long.MIN_VALUE;
                        return;
                    }

                    if(helper.dragScrollStartTime == Long.MIN_VALUE) {
                        // Records when a continuous scroll began; the value is kept across frames
                        // until scrolling stops.
                        helper.dragScrollStartTime = now;
                    }

                    helper.recyclerView.scrollBy(scrollX, scrollY);
                    androidx.recyclerview.widget.g selected = helper.selected;
                    if(selected != null) {
                        helper.moveIfNecessary(selected);
                    }

                    // Removes any pending scrollRunnable, then posts this runnable for the next
                    // animation frame, so auto-scroll repeats each frame until both steps are 0 or
                    // nothing is selected.
                    helper.recyclerView.removeCallbacks(helper.scrollRunnable);
                    View recyclerView = helper.recyclerView;
                    WeakHashMap viewCache = ViewStateCache.cache;
                    recyclerView.postOnAnimation(this);
                }

                return;
            }
            case 4: {
                SwipeAnimation swipeAnimation = (SwipeAnimation)this.target;
                // The holder is made non-recyclable before its animation starts, so RecyclerView
                // does not reuse it mid-animation.
                swipeAnimation.viewHolder.setIsRecyclable(false);
                swipeAnimation.animator.start();
                return;
            }
            case 5: {
                PhoneInputCard phoneInputCard = (PhoneInputCard)this.target;
                // Focus is requested first so the keyboard opens for this field; code 6 does the
                // same for a text input card.
                phoneInputCard.phoneEditText.requestFocus();
                LiveChatUtil.showKeyboard(phoneInputCard.phoneEditText);
                return;
            }
            case 6: {
                TextInputCard textInputCard = (TextInputCard)this.target;
                textInputCard.editText.requestFocus();
                LiveChatUtil.showKeyboard(textInputCard.editText);
                return;
            }
            case 7: {
                ((ViewGroup)this.target).setNestedScrollingEnabled(true);
                return;
            }
            case 8: {
                // Shows the soft keyboard for the form's first field, where flag 1 is
                // SHOW_IMPLICIT; code 9 does the same for the second field.
                FocusPostListener focusPostListener = (FocusPostListener)this.target;
                ((InputMethodManager)((FormViewBinder)focusPostListener.clickListener).host.context.getSystemService("input_method")).showSoftInput(((FormViewBinder)focusPostListener.clickListener).views.firstField, 1);
                return;
            }
            case 9: {
                FocusPostListener focusPostListener = (FocusPostListener)this.target;
                ((InputMethodManager)((FormViewBinder)focusPostListener.clickListener).host.context.getSystemService("input_method")).showSoftInput(((FormViewBinder)focusPostListener.clickListener).views.secondField, 1);
                return;
            }
            case 10: {
                PendingRegistration registration = (PendingRegistration)this.target;
                registration.registry.register(registration);
                return;
            }
            case 11: {
                ((SearchView)this.target).updateFocusedState();
                return;
            }
            case 12: {
                // drainQueue catches task RuntimeExceptions itself, so an Error is what lands
                // here. State is reset to IDLE under the queue lock before rethrowing; otherwise
                // the executor would stay RUNNING and every later drain would exit at once.
                try {
                    this.drainQueue();
                    return;
                }
                catch(Error error) {
                    synchronized(((SerialQueueExecutor)this.target).queue) {
                        ((SerialQueueExecutor)this.target).state = WorkerState.IDLE;
                    }

                    throw error;
                }
            }
            case 13: {
                ((StaggeredGridLayoutManager)this.target).Q0();
                return;
            }
            case 14: {
                // Clicks the view, then jumps its drawables to their current state so no state
                // transition animation plays.
                View endIcon = ((TextInputLayout)this.target).endLayout.g;
                endIcon.performClick();
                endIcon.jumpDrawablesToCurrentState();
                return;
            }
            case 15: {
                ((Toolbar)this.target).v();
                return;
            }
            case 16: {
                ToolbarMenuHost menuHost = (ToolbarMenuHost)this.target;
                Window.Callback windowCallback = menuHost.windowCallback;
                Menu menu = menuHost.getMenu();
                // Updates to a SuspendableMenu are paused during the rebuild and resumed in
                // finally, even if an exception is thrown.
                SuspendableMenu suspendableMenu = menu instanceof SuspendableMenu ? ((SuspendableMenu)menu) : null;
                if(suspendableMenu != null) {
                    suspendableMenu.suspendUpdates();
                }

                try {
                    menu.clear();
                    // If the window callback declines to create or prepare panel 0, the menu is
                    // cleared again so it ends up empty.
                    if(!windowCallback.onCreatePanelMenu(0, menu) || !windowCallback.onPreparePanel(0, null, menu)) {
                        menu.clear();
                    }

                    return;
                }
                finally {
                    if(suspendableMenu != null) {
                        suspendableMenu.resumeUpdates();
                    }
                }
            }
            case 17: {
                // Shows the soft keyboard (SHOW_IMPLICIT) for the row's editText, using the input
                // method service of the adapter fragment's activity.
                FocusPostListener focusPostListener = (FocusPostListener)this.target;
                ((InputMethodManager)((PushToCrmAdapter)((MultiClickListener)focusPostListener.clickListener).target).fragment.getActivity().getSystemService("input_method")).showSoftInput(((EditorRow)((MultiClickListener)focusPostListener.clickListener).data).editText, 1);
                return;
            }
            case 18: {
                ((StateUpdater)this.target).update(0);
                return;
            }
            case 19: {
                ViewPager viewPager = (ViewPager)this.target;
                // State 0 is SCROLL_STATE_IDLE, and it is set before populate runs.
                viewPager.setScrollState(0);
                viewPager.populate();
                return;
            }
            case 20: {
                try {
                    // Sends the request for the id from MdmHeaders.getZuid; a PEXException or
                    // WMSCommunicationException is swallowed, so a failed send leaves no trace.
                    ConnectionRegistry.sendRequest(MdmHeaders.getZuid(), ((PEXRequest)this.target));
                }
                catch(PEXException | WMSCommunicationException ignored) {
                }

                return;
            }
            case 21: {
                ErrorNotificationCanceller canceller = (ErrorNotificationCanceller)this.target;
                com.google.android.gms.common.a availability = canceller.availability;
                Context context = canceller.context;
                availability.getClass();
                // getAndSet makes the cancel happen at most once while NotificationFlags.cancelled
                // stays true. A null NotificationManager is skipped, and a SecurityException is
                // only logged at debug level.
                if(!NotificationFlags.cancelled.getAndSet(true)) {
                    try {
                        NotificationManager notificationManager = (NotificationManager)context.getSystemService("notification");
                        if(notificationManager != null) {
                            notificationManager.cancel(10436);
                        }
                    }
                    catch(SecurityException securityException) {
                        Log.d("GooglePlayServicesUtil", "Suppressing Security Exception %s in cancelAvailabilityErrorNotifications.", securityException);
                    }
                }

                return;
            }
            case 22: {
                ((ApiConnectionManager)this.target).resume();
                return;
            }
            case 23: {
                ApiConnectionManager manager = (ApiConnectionManager)(((CallbackAdapter2)this.target).target);
                ApiClient client = manager.client;
                // The disconnect reason names the client's runtime class.
                client.disconnect(client.getClass().getName().concat(" disconnecting because it was signed out."));
                return;
            }
            case 24: {
                ConnectionHandler handler = (ConnectionHandler)this.target;
                // Reports failure to the callbacks with a ConnectionStatus built from code 4.
                handler.callbacks.onFailed(new ConnectionStatus(4));
                return;
            }
            case 25: {
                ClientLockHolder lockHolder = (ClientLockHolder)this.target;
                // processPending runs while holding the lock, and the lock is released in finally
                // even if it throws.
                lockHolder.lock.lock();
                try {
                    ClientLockHolder.processPending(lockHolder);
                }
                finally {
                    lockHolder.lock.unlock();
                }

                return;
            }
            case 26: {
                this.forceReleaseWakeLock();
                return;
            }
            case 27: {
                this.notifyCanceled();
                return;
            }
            default: {
                // Fails the pending RPC with a TIMEOUT IOException; the warning is logged only
                // when fail returns true.
                if(((PendingRpc)this.target).fail(new IOException("TIMEOUT"))) {
                    Log.w("Rpc", "No response");
                }
            }
        }
    }
}
