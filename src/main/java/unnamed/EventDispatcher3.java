/*
 * Posts work to an optional Handler. dispatch picks the runnable by mode, and notifyResult posts a
 * TaskRunnable4 built with 20 that carries the result. With a null handler, nothing is posted.
 */
package unnamed;

import android.os.Handler;

public final class EventDispatcher3 {
   public final int mode;
   public final Handler handler;
   public final ResultListener listener;

   public EventDispatcher3(Handler handler, ResultListener listener, int mode) {
      this.mode = mode;
      this.handler = handler;
      this.listener = listener;
   }

   private final void dispatchOnHandler(EventPayload payload) {
      // The empty synchronized block only waits until no other thread holds payload's monitor,
      // then releases it at once.
      synchronized(payload){}

      if (this.handler != null) {
         this.handler.post(new ActionRunnable(7, this, payload));
      }

   }

   public final void dispatch(EventPayload payload) {
      // Mode 0 posts an ActionRunnable built with 7, and any other mode posts a TaskRunnable4
      // built with 23.
      switch (this.mode) {
         case 0:
            this.dispatchOnHandler(payload);
            break;
         default:
            synchronized(payload){}

            Handler current = this.handler;
            if (current != null) {
               current.post(new TaskRunnable4(23, this, payload));
            }
      }

   }

   public void notifyResult(EventResult result) {
      // The handler is copied to a local before the null check and the post.
      Handler current = this.handler;
      if (current != null) {
         current.post(new TaskRunnable4(20, this, result));
      }

   }
}
