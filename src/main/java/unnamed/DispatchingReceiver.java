package unnamed;

import android.bluetooth.BluetoothHeadset;
import android.bluetooth.BluetoothProfile;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

// One receiver class shared by several registrations; "kind" selects what a broadcast does:
// 2 (AudioRouter's wired headset) and 3 (the Bluetooth headset manager's). Other kinds are not
// handled here.
public final class DispatchingReceiver extends BroadcastReceiver {
   /**
    * Set at construction and never changed; onReceive switches on it. Each branch casts target to
    * its own type; a kind with no branch here does nothing.
    */
   public final int kind;
   public Object target;

   @Override
   public final void onReceive(Context context, Intent intent) {
      switch(this.kind) {
      case 2: {
         boolean plugged = true;
         int state = intent.getIntExtra("state", 0);
         intent.getIntExtra("microphone", 0);
         intent.getStringExtra("name");
         AudioRouter router = (AudioRouter)this.target;
         // Only state 1 counts as plugged. Any other value, including an absent extra read as 0,
         // means unplugged.
         if (state != 1) {
            plugged = false;
         }

         router.wiredHeadsetConnected = plugged;
         router.updateAudioDeviceState();
         return;
      }
      case 3: {
         CallBluetoothManager manager = (CallBluetoothManager)this.target;
         // Broadcasts that arrive before the manager leaves UNINITIALIZED are dropped without
         // logging.
         if (manager.bluetoothState == BluetoothState.UNINITIALIZED) {
            return;
         }

         String action = intent.getAction();
         if (action.equals("android.bluetooth.headset.profile.action.CONNECTION_STATE_CHANGED")) {
            int state = intent.getIntExtra("android.bluetooth.profile.extra.STATE", BluetoothProfile.STATE_DISCONNECTED);
            Log.d(
               "AppRTCBluetoothManager",
               "BluetoothHeadsetBroadcastReceiver.onReceive: a="
                  + "ACTION_CONNECTION_STATE_CHANGED, s="
                  + CallBluetoothManager.stateToString(state)
                  + ", sb="
                  + this.isInitialStickyBroadcast()
                  + ", "
                  + "BT state: "
                  + manager.bluetoothState
            );
            // A new connection resets the SCO attempt count. A disconnect stops SCO audio before
            // the device list is refreshed.
            if (state == BluetoothProfile.STATE_CONNECTED) {
               manager.scoConnectionAttempts = 0;
               manager.updateAudioDeviceState();
            } else if (state == BluetoothProfile.STATE_CONNECTING) {
               Log.d("AppRTCBluetoothManager", "STATE_CONNECTING");
            } else if (state == BluetoothProfile.STATE_DISCONNECTING) {
               Log.d("AppRTCBluetoothManager", "STATE_DISCONNECTING");
            } else if (state == BluetoothProfile.STATE_DISCONNECTED) {
               manager.stopScoAudio();
               manager.updateAudioDeviceState();
            }
         } else if (action.equals("android.bluetooth.headset.profile.action.AUDIO_STATE_CHANGED")) {
            // If the extra is absent it defaults to the audio-disconnected state.
            int audioState = intent.getIntExtra("android.bluetooth.profile.extra.STATE", BluetoothHeadset.STATE_AUDIO_DISCONNECTED);
            Log.d(
               "AppRTCBluetoothManager",
               "BluetoothHeadsetBroadcastReceiver.onReceive: a="
                  + "ACTION_AUDIO_STATE_CHANGED, s="
                  + CallBluetoothManager.stateToString(audioState)
                  + ", sb="
                  + this.isInitialStickyBroadcast()
                  + ", "
                  + "BT state: "
                  + manager.bluetoothState
            );
            // On audio connected the timer is cancelled in every case, but only a pending
            // SCO_CONNECTING is promoted and has its attempt count reset.
            if (audioState == BluetoothHeadset.STATE_AUDIO_CONNECTED) {
               manager.cancelTimer();
               if (manager.bluetoothState == BluetoothState.SCO_CONNECTING) {
                  Log.d("AppRTCBluetoothManager", "+++ Bluetooth audio SCO is now connected");
                  manager.bluetoothState = BluetoothState.SCO_CONNECTED;
                  manager.scoConnectionAttempts = 0;
                  manager.updateAudioDeviceState();
               } else {
                  Log.w("AppRTCBluetoothManager", "Unexpected state BluetoothHeadset.STATE_AUDIO_CONNECTED");
               }
            } else if (audioState == BluetoothHeadset.STATE_AUDIO_CONNECTING) {
               Log.d("AppRTCBluetoothManager", "+++ Bluetooth audio SCO is now connecting...");
            } else if (audioState == BluetoothHeadset.STATE_AUDIO_DISCONNECTED) {
               Log.d("AppRTCBluetoothManager", "+++ Bluetooth audio SCO is now disconnected");
               // The sticky broadcast replayed at registration is not a real disconnect. Returning
               // here also skips the final state log.
               if (this.isInitialStickyBroadcast()) {
                  Log.d("AppRTCBluetoothManager", "Ignore STATE_AUDIO_DISCONNECTED initial sticky broadcast.");
                  return;
               }

               manager.updateAudioDeviceState();
            }
         }

         Log.d("AppRTCBluetoothManager", "onReceive done: BT state=" + manager.bluetoothState);
         return;
      }
      }
   }

   /**
    * target must have the type that the kind's branch casts to, or onReceive throws
    * ClassCastException.
    */
   public DispatchingReceiver(Object target, int kind) {
      super();
      this.kind = kind;
      this.target = target;
   }
}
