/*
 * Calls one of two callbacks on a PlayerListener, chosen by the event type fixed at construction,
 * passing a value read from the fs5 instance.
 */
package unnamed;

public final class PlayerEventDispatcher2 implements ChangeListener {
   public final int eventType;
   public final fs5 instance;

   public PlayerEventDispatcher2(fs5 player, int id) {
      this.eventType = id;
      this.instance = player;
   }

   @Override
   public void invoke(Object listener) {
      PlayerListener playerListener = (PlayerListener) listener;
      // Type 1 calls onMediaMetadataChanged, and any other value calls onAvailableCommandsChanged.
      switch (this.eventType) {
         case 1:
            playerListener.onMediaMetadataChanged(this.instance.C);
            return;
         default:
            playerListener.onAvailableCommandsChanged(this.instance.B);
            return;
      }
   }
}
