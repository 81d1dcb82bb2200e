/*
 * Forwards a boolean result to the owner's Handler as message code 1 carrying the boxed boolean,
 * so it is handled on that Handler's thread.
 */
package unnamed;

import android.os.Handler;

public final class HandlerCallbackForwarder implements BooleanCallback {
    public final MessageHandlerOwner owner;

    public HandlerCallbackForwarder(MessageHandlerOwner owner) {
        this.owner = owner;
    }

    @Override
    public final void onResult(boolean value) {
        Handler handler = this.owner.handler;
        handler.sendMessage(handler.obtainMessage(1, Boolean.valueOf(value)));
    }
}
