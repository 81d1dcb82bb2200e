/*
 * Runnable that picks its work by kind, fixed at construction, and casts owner to the type that
 * kind needs; flag carries a boolean into the chosen branch. An owner of the wrong type for its
 * kind fails with a ClassCastException when run. Kinds 0 and 1 reset flag for two layout types.
 * Kinds 2, 5 and the default pass flag on to a listener. Kind 3 reacts to a ticket form result,
 * and kind 4 re-parses an image from its buffer. The first constructor leaves flag false.
 */
package unnamed;

import android.graphics.Rect;
import android.util.Log;
import android.widget.FrameLayout;

import com.google.android.exoplayer2.ui.AspectRatioFrameLayout;
import com.zoho.salesiq.CreateTicketFragment;
import com.zoho.salesiq.FormResponseHandler;
import com.zoho.salesiq.SalesIQApplication;

import java.io.IOException;
import java.nio.Buffer;
import java.nio.ByteBuffer;

public final class TaskRunnable implements Runnable{
    public final int kind;
    public final Object owner;
    public boolean flag;

    public TaskRunnable(FrameLayout layout, int kind) {
        this.kind = kind;
        this.owner = layout;
    }

    public TaskRunnable(Object owner, boolean flag, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.flag = flag;
    }

    @Override
    public void run() {
        switch (kind) {
            case 0: {
                // Only this task's flag is reset; the getClass call throws a NullPointerException
                // when owner is null.
                flag = false;
                AspectRatioFrameLayout layout = (AspectRatioFrameLayout) owner;
                int ignored = AspectRatioFrameLayout.d;
                layout.getClass();
                return;
            }
            case 1: {
                flag = false;
                androidx.media3.ui.AspectRatioFrameLayout layout = (androidx.media3.ui.AspectRatioFrameLayout) owner;
                int ignored = androidx.media3.ui.AspectRatioFrameLayout.d;
                layout.getClass();
                return;
            }
            case 2: {
                ToggleListener m = (ToggleListener) ((LayoutNodeDrawer) owner).listener;
                // With no listener set, this kind does nothing.
                if (m != null) {
                    m.onToggle(flag);
                }
                return;
            }
            case 3: {
                FormResponseHandler form = (FormResponseHandler) owner;
                // When true, the user stays on the form: a toast is shown and the options menu is
                // rebuilt. When false, the screen is left first and the message is then shown
                // through the main thread.
                if (flag) {
                    ChatStatusHelper.showToast(2132083291, 0);
                    ((CreateTicketFragment) form.fragment).getActivity().invalidateOptionsMenu();
                } else {
                    ((CreateTicketFragment) form.fragment).getActivity().onBackPressed();
                    AppUtils.showToastOnMainThread(0, SalesIQApplication.getAppContext().getResources().getString(2132083311));
                }
                return;
            }
            case 4: {
                ImageParser c4ImageList = (ImageParser) owner;
                // The parser is reset, and its source buffer is then rewound to 0, so parsing
                // starts from the first byte even if an earlier read moved the position.
                c4ImageList.reset();
                try {
                    ByteBuffer source = c4ImageList.source.buffer;
                    ((Buffer) source).position(0);
                    c4ImageList.apply(c4ImageList.parse(new DataReader(new ByteBufferReader(source, 1))));
                    // finish runs only after a successful apply, and only when flag is set.
                    if (flag) {
                        c4ImageList.finish();
                    }
                } catch (IOException e) {
                    // On an IOException, apply and finish are skipped and the stack trace is
                    // logged under the tag "r".
                    Rect ignoredBounds = ImageParser.EMPTY_BOUNDS;
                    Log.e("r", Log.getStackTraceString(e));
                }
                return;
            }
            case 5: {
                NetworkStateCallback callback = (NetworkStateCallback) owner;
                boolean isConnected = flag;
                // Must run on the main thread; the new state is stored before the old and new
                // values are compared.
                MainThread.assertMainThread();
                ConnectivityChecker connectivityChecker = (ConnectivityChecker) callback.target;
                boolean isConnectedOld = connectivityChecker.isConnected;
                connectivityChecker.isConnected = isConnected;
                // The listener hears only real transitions: false then true notifies once, and a
                // repeated true notifies nothing.
                if (isConnectedOld != isConnected) {
                    ((ConnectivityListener)connectivityChecker.listener).onConnectivityChanged(isConnected);
                }
                return;
            }
            // Every kind above 5, and any negative kind, ends up here.
            default:
                ((StateForwarder) owner).callback.notifyChanged(flag);
                return;
        }
    }
}
