/*
 * Android Handler whose reaction to every message is fixed by the mode given at construction. In
 * mode 0 any message, whatever it holds, triggers ChatEventNotifier.flushPending(); every other
 * mode passes the message on to the base Handler. The no-argument-style ChatEventNotifier
 * constructor binds to the calling thread's Looper and uses mode 0, while the Callback constructor
 * without a mode uses mode 1.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

public class ModeHandler extends Handler {

    public final int mode;

    public ModeHandler(ChatEventNotifier handlerThis) {
        super();
        this.mode = 0;
    }

    public ModeHandler(Looper looper, int mode, boolean async) {
        super(looper);
        this.mode = mode;
    }

    public ModeHandler(Looper looper, int mode) {
        super(looper);
        this.mode = mode;
        Looper.getMainLooper();
    }

    public ModeHandler(Looper looper, Callback callback) {
        super(looper, callback);
        this.mode = 1;
        Looper.getMainLooper();
    }

    public ModeHandler(Looper looper, Callback callback, int mode) {
        super(looper, callback);
        this.mode = mode;
    }

    @Override
    public void handleMessage(Message inputMessage) {
        switch(mode)

        {
            case 0:
                ChatEventNotifier.flushPending();
                return;
        }
        super.handleMessage(inputMessage);
    }

}
