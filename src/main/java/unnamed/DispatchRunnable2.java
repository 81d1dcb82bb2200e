/*
 * Runnable that performs one of five deferred actions chosen by mode, using a target, a boolean
 * flag and a payload captured at construction. Mode 0 replaces a camera dispatcher's pending
 * sequenced task. Mode 1 reports an init result to a listener. Mode 2 calls showKeyboard and may
 * attach a chat layout listener. Mode 3 records Firebase Messaging proxy initialization and sets
 * or clears the notification delegate, and any other mode toggles a SwitchableControl.
 */
package unnamed;

import android.app.NotificationManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Binder;
import android.util.Log;
import android.view.View;

import com.zoho.livechat.android.listeners.InitListener;
import com.zoho.livechat.android.modules.messages.ui.fragments.ChatFragment;
import com.zoho.livechat.android.utils.LiveChatUtil;

public final class DispatchRunnable2 implements Runnable {
    public final int mode;
    public final Object target;
    public final boolean flag;
    public final Object payload;


    @Override
    public void run() {
        switch (mode) {
            case 0: {
                Dispatcher2 dispatcher = (Dispatcher2) target;
                boolean requested = flag;
                Completer completer = (Completer) payload;
                // The earlier pending task is removed before the new request is recorded, so a
                // fresh task then takes its place in pendingTask.
                dispatcher.controller.removeTask(dispatcher.pendingTask);
                dispatcher.requestedState = requested;
                // An inactive dispatcher still records the requested state, but it fails the
                // completer instead of queuing work.
                if (!dispatcher.active) {
                    completer.fail(new InactiveCameraException("Camera is not active."));
                } else {
                    long sequence = dispatcher.controller.nextSequence();
                    SequencedTask task = dispatcher.pendingTask = new SequencedTask(dispatcher, sequence, completer);
                    dispatcher.controller.addTask(task);
                }
                break;
            }
            case 1:
                LiveChatUtil.notifyInitResult(flag, (InitListener) target, (String) payload);
                break;
            case 2:
                View view = (View) target;
                MessageViewHolder messageViewHolder = (MessageViewHolder) payload;
                boolean attach = flag;
                LiveChatUtil.showKeyboard(view);
                ChatActionListener2 chatActionListener2 = messageViewHolder.actionListener;
                if (chatActionListener2 != null) {
                    ChatFragment chatFragment = (ChatFragment) chatActionListener2;
                    // The layout listener is attached only when the flag is set and an action
                    // listener exists; showKeyboard runs either way.
                    if (attach) {
                        chatFragment.attachLayoutListener();
                    }
                }
                break;
            case 3:
                Context context = (Context) target;
                boolean enable = flag;
                ResultSink resultSink = (ResultSink) payload;
                try {
                    // Proceeds only when the calling uid matches this app's uid; otherwise it logs
                    // and changes nothing.
                    if (Binder.getCallingUid() != context.getApplicationInfo().uid) {
                         Log.e("FirebaseMessaging", "error configuring notification delegate for package " + context.getPackageName());
                    } else {
                        Context applicationContext = context.getApplicationContext();
                        // Falls back to the given context when there is no application context;
                        // mode 0 is MODE_PRIVATE.
                        SharedPreferences.Editor edit = (applicationContext != null ? applicationContext : context)
                                .getSharedPreferences("com.google.firebase.messaging", 0).edit();
                        edit.putBoolean("proxy_notification_initialized", true);
                        edit.apply();
                        NotificationManager notificationManager = context.getSystemService(NotificationManager.class);
                        if (enable) {
                            NotificationDelegates.setGmsDelegate(notificationManager);
                        } else if ("com.google.android.gms".equals(notificationManager.getNotificationDelegate())) {
                            NotificationDelegates.clearDelegate(notificationManager);
                        }
                    }
                } finally {
                    // Runs on the uid mismatch and on any exception too, so whoever waits on the
                    // sink is released.
                    resultSink.complete(null);
                }
                break;
            default:
                ((SwitchableControl) this.target).setEnabled((Completer) this.payload, this.flag);
                break;
        }
    }

    /**
     * The parameter order here is (target, payload, flag), unlike the next constructor's (target,
     * flag, payload); both take mode last.
     */
    public DispatchRunnable2(Object target, Object payload, boolean flag, int mode) {
        this.mode = mode;

        this.target = target;
        this.payload = payload;
        this.flag = flag;
    }

    public DispatchRunnable2(Object target, boolean flag, Object payload, int mode) {
        this.mode = mode;
        this.target = target;
        this.flag = flag;
        this.payload = payload;
    }

    public DispatchRunnable2(boolean flag, InitListener listener, String value) {
        this.mode = 1;
        this.target = listener;
        this.flag = flag;
        this.payload = value;
    }

}
