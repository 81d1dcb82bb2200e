/*
 * Pairs a ChatSessionState handler with a mutable enabled flag that starts false.
 */
package unnamed;

public final class ListenerHolder {
   public boolean enabled;
   public final ChatSessionState handler;

   public ListenerHolder(ChatSessionState handler) {
      this.handler = handler;
   }
}
