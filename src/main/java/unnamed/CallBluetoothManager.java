package unnamed;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothHeadset;
import android.content.Context;
import android.media.AudioManager;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.List;

import org.webrtc.ThreadUtils;

/**
 * The call's Bluetooth headset state for AudioRouter: the headset profile proxy, the connected
 * device and the SCO audio link. MediaService starts it, AudioRouter stops it; the headset
 * broadcasts come in through bluetoothHeadsetReceiver (DispatchingReceiver kind 3), the profile
 * proxy through bluetoothServiceListener (BluetoothServiceListener kind 0).
 */
public final class CallBluetoothManager {
    public final Context context;
    public final AudioRouter audioRouter;
    public final AudioManager audioManager;
    public final Handler handler;
    public int scoConnectionAttempts;
    public BluetoothState bluetoothState;
    public final BluetoothServiceListener bluetoothServiceListener;
    public BluetoothAdapter bluetoothAdapter;
    public BluetoothHeadset bluetoothHeadset;
    public BluetoothDevice bluetoothDevice;
    public final DispatchingReceiver bluetoothHeadsetReceiver;
    /**
     * Posted 4000 ms after a SCO start; checks whether the headset's audio came up meanwhile.
     */
    public final Runnable bluetoothTimeoutRunnable = this::bluetoothTimeout;

    public CallBluetoothManager(Context context, AudioRouter audioRouter) {
        ThreadUtils.checkIsOnMainThread();
        this.context = context;
        this.audioRouter = audioRouter;
        this.audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        this.bluetoothState = BluetoothState.UNINITIALIZED;
        this.bluetoothServiceListener = new BluetoothServiceListener(this, 0);
        this.bluetoothHeadsetReceiver = new DispatchingReceiver(this, 3);
        this.handler = new Handler(Looper.getMainLooper());
    }

    /**
     * Log names of the adapter and profile states the headset broadcasts carry.
     */
    public static String stateToString(int state) {
        switch (state) {
            case BluetoothAdapter.STATE_DISCONNECTED:
                return "DISCONNECTED";
            case BluetoothAdapter.STATE_CONNECTED:
                return "CONNECTED";
            case BluetoothAdapter.STATE_CONNECTING:
                return "CONNECTING";
            case BluetoothAdapter.STATE_DISCONNECTING:
                return "DISCONNECTING";
            case BluetoothAdapter.STATE_OFF:
                return "OFF";
            case BluetoothAdapter.STATE_ON:
                return "ON";
            case BluetoothAdapter.STATE_TURNING_OFF:
                return "TURNING_OFF";
            case BluetoothAdapter.STATE_TURNING_ON:
                return "TURNING_ON";
            default:
                return "INVALID";
        }
    }

    public void updateAudioDeviceState() {
        ThreadUtils.checkIsOnMainThread();
        Log.d("AppRTCBluetoothManager", "updateAudioDeviceState");
        audioRouter.updateAudioDeviceState();
    }

    public void cancelTimer() {
        ThreadUtils.checkIsOnMainThread();
        Log.d("AppRTCBluetoothManager", "cancelTimer");
        handler.removeCallbacks(bluetoothTimeoutRunnable);
    }

    /**
     * Only a SCO link that is connecting or connected is stopped; the state then waits in
     * SCO_DISCONNECTING for the next device update.
     */
    public void stopScoAudio() {
        ThreadUtils.checkIsOnMainThread();
        Log.d("AppRTCBluetoothManager", "stopScoAudio: BT state=" + bluetoothState + ", SCO is on: " + audioManager.isBluetoothScoOn());
        if (bluetoothState != BluetoothState.SCO_CONNECTING && bluetoothState != BluetoothState.SCO_CONNECTED) {
            return;
        }
        cancelTimer();
        audioManager.stopBluetoothSco();
        audioManager.setBluetoothScoOn(false);
        bluetoothState = BluetoothState.SCO_DISCONNECTING;
        Log.d("AppRTCBluetoothManager", "stopScoAudio done: BT state=" + bluetoothState + ", SCO is on: " + audioManager.isBluetoothScoOn());
    }

    /**
     * Reads the headset's connected devices: the first one becomes the device and the headset
     * counts as available; none makes it unavailable. Nothing happens before the proxy is
     * connected.
     */
    public void updateDevice() {
        if (bluetoothState == BluetoothState.UNINITIALIZED || bluetoothHeadset == null) {
            return;
        }
        Log.d("AppRTCBluetoothManager", "updateDevice");
        List<BluetoothDevice> devices = bluetoothHeadset.getConnectedDevices();
        if (devices.isEmpty()) {
            bluetoothDevice = null;
            bluetoothState = BluetoothState.HEADSET_UNAVAILABLE;
            Log.d("AppRTCBluetoothManager", "No connected bluetooth headset");
        } else {
            bluetoothDevice = devices.get(0);
            bluetoothState = BluetoothState.HEADSET_AVAILABLE;
            Log.d("AppRTCBluetoothManager", "Connected bluetooth headset: name=" + bluetoothDevice.getName() + ", state=" + stateToString(bluetoothHeadset.getConnectionState(bluetoothDevice)) + ", SCO audio=" + bluetoothHeadset.isAudioConnected(bluetoothDevice));
        }
        Log.d("AppRTCBluetoothManager", "updateDevice done: BT state=" + bluetoothState);
    }

    /**
     * SCO still connecting after the timeout: connected when the headset reports its audio up,
     * else the start is given up (the router may try again, at most twice in all).
     */
    private void bluetoothTimeout() {
        ThreadUtils.checkIsOnMainThread();
        if (bluetoothState == BluetoothState.UNINITIALIZED || bluetoothHeadset == null) {
            return;
        }
        Log.d("AppRTCBluetoothManager", "bluetoothTimeout: BT state=" + bluetoothState + ", attempts: " + scoConnectionAttempts + ", SCO is on: " + audioManager.isBluetoothScoOn());
        if (bluetoothState != BluetoothState.SCO_CONNECTING) {
            return;
        }
        boolean scoConnected = false;
        List<BluetoothDevice> devices = bluetoothHeadset.getConnectedDevices();
        if (!devices.isEmpty()) {
            bluetoothDevice = devices.get(0);
            if (bluetoothHeadset.isAudioConnected(bluetoothDevice)) {
                Log.d("AppRTCBluetoothManager", "SCO connected with " + bluetoothDevice.getName());
                scoConnected = true;
            } else {
                Log.d("AppRTCBluetoothManager", "SCO is not connected with " + bluetoothDevice.getName());
            }
        }
        if (scoConnected) {
            bluetoothState = BluetoothState.SCO_CONNECTED;
            scoConnectionAttempts = 0;
        } else {
            Log.w("AppRTCBluetoothManager", "BT failed to connect after timeout");
            stopScoAudio();
        }
        updateAudioDeviceState();
        Log.d("AppRTCBluetoothManager", "bluetoothTimeout done: BT state=" + bluetoothState);
    }
}
