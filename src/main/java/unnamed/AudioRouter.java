/*
 * Chooses where call audio plays: speakerphone, earpiece, wired headset or Bluetooth. The
 * constructor creates the Bluetooth helper and the wired-headset receiver, sets the default device
 * to earpiece and the state to UNINITIALIZED. updateAudioDeviceState is the central step. It
 * refreshes the Bluetooth state and rebuilds the set of available devices. It resets user choices
 * that no longer apply, starts or stops Bluetooth SCO, picks a device, applies it through
 * applyAudioDevice and tells the events listener. stop works only in the RUNNING state; it tears
 * down the receivers and the Bluetooth profile, restores the saved speaker, mute and mode
 * settings, and gives up audio focus.
 */
package unnamed;

import android.bluetooth.BluetoothHeadset;
import android.bluetooth.BluetoothProfile;
import android.media.AudioManager;
import android.os.Build;
import android.preference.PreferenceManager;
import android.util.Log;

import com.zoho.salesiq.media.ui.MediaService;

import java.util.HashSet;

import org.webrtc.ThreadUtils;

public final class AudioRouter {
    public final AudioManager audioManager;
    public AudioEventsListener audioManagerEvents;
    public AudioManagerState audioState;
    public final CallBluetoothManager bluetoothManager;
    public AudioFocusListener audioFocusChangeListener;
    public final MediaService mediaService;
    /**
     * Mode that stop passes back to AudioManager.setMode; it starts at -2.
     */
    public int savedAudioMode = -2;
    /**
     * Speakerphone and microphone-mute states that stop restores when the call audio ends.
     */
    public boolean speakerphoneWasOn = false;
    public boolean microphoneWasMuted = false;
    /**
     * Read by updateAudioDeviceState: when true, the available set holds WIRED_HEADSET instead of
     * EARPIECE, and the headset wins unless the user picked SPEAKER_PHONE.
     */
    public boolean wiredHeadsetConnected = false;
    public final DispatchingReceiver wiredHeadsetReceiver;
    /**
     * Replaced by a new set on every updateAudioDeviceState; it only ever holds BLUETOOTH,
     * WIRED_HEADSET, SPEAKER_PHONE and EARPIECE, never NONE.
     */
    public HashSet availableDevices = new HashSet();
    /**
     * Device most recently applied by applyAudioDevice; compared with the newly computed device to
     * decide whether to re-apply and notify.
     */
    public AudioDevice selectedDevice;
    /**
     * The user's explicit choice; updateAudioDeviceState may reset it to NONE when the Bluetooth
     * headset goes, or to SPEAKER_PHONE when the wired headset is unplugged.
     */
    public AudioDevice userSelectedDevice;
    /**
     * Fallback device used when the user's choice is not in availableDevices.
     */
    public AudioDevice defaultDevice;

    public AudioRouter(MediaService mediaService) {
        Log.d("AppRTCAudioManager", "ctor");
        ThreadUtils.checkIsOnMainThread();
        this.mediaService = mediaService;
        this.audioManager = (AudioManager) mediaService.getSystemService("audio");
        String threadInfo = "@[name=" + Thread.currentThread().getName() + ", id=" + Thread.currentThread().getId() + "]";
        Log.d("AppRTCBluetoothManager", "create" + threadInfo);
        this.bluetoothManager = new CallBluetoothManager(mediaService, this);
        this.wiredHeadsetReceiver = new DispatchingReceiver(this, 2);
        this.audioState = AudioManagerState.UNINITIALIZED;
        PreferenceManager.getDefaultSharedPreferences(mediaService);
        Log.d("AppRTCAudioManager", "useSpeakerphone: auto");
        // Set directly to EARPIECE here; only setDefaultAudioDevice2 checks for the telephony
        // feature and falls back to SPEAKER_PHONE.
        AudioDevice audioDevice = AudioDevice.EARPIECE;
        this.defaultDevice = audioDevice;
        Log.d("AppRTCAudioManager", "defaultAudioDevice: " + audioDevice);
        Log.d("AppRTCAudioManager", "Android SDK: " + Build.VERSION.SDK_INT + ", Release: " + Build.VERSION.RELEASE + ", Brand: " + Build.BRAND + ", Device: " + Build.DEVICE + ", Id: " + Build.ID + ", Hardware: " + Build.HARDWARE + ", Manufacturer: " + Build.MANUFACTURER + ", Model: " + Build.MODEL + ", Product: " + Build.PRODUCT);
    }

    /**
     * Records the choice even when it is not available, logging an error only;
     * updateAudioDeviceState then uses defaultDevice for as long as the choice stays absent.
     */
    public final void selectAudioDevice(AudioDevice audioDevice) {
        ThreadUtils.checkIsOnMainThread();
        if (!this.availableDevices.contains(audioDevice)) {
            Log.e("AppRTCAudioManager", "Can not select " + audioDevice + " from available " + this.availableDevices);
        }
        this.userSelectedDevice = audioDevice;
        updateAudioDeviceState();
    }

    /**
     * Precondition: the device must be in availableDevices, or an AssertionError is thrown. Only
     * SPEAKER_PHONE turns the speakerphone on. The earpiece, wired and Bluetooth cases all turn it
     * off and leave routing to the system or to SCO. Any other value logs an error but is still
     * stored as selectedDevice.
     */
    public final void applyAudioDevice(AudioDevice audioDevice) {
        Log.d("AppRTCAudioManager", "setAudioDeviceInternal(device=" + audioDevice + ")");
        if (!this.availableDevices.contains(audioDevice)) {
            throw new AssertionError("Expected condition to be true");
        }
        switch (audioDevice) {
            case SPEAKER_PHONE:
                setSpeakerphoneOn(true);
                break;
            case EARPIECE:
                setSpeakerphoneOn(false);
                break;
            case WIRED_HEADSET:
                setSpeakerphoneOn(false);
                break;
            case BLUETOOTH:
                setSpeakerphoneOn(false);
                break;
            default:
                Log.e("AppRTCAudioManager", "Invalid audio device selection");
                break;
        }
        this.selectedDevice = audioDevice;
    }

    /**
     * Accepts only SPEAKER_PHONE or EARPIECE. EARPIECE becomes SPEAKER_PHONE on hardware without
     * the telephony feature, and any other value is logged and leaves defaultDevice unchanged. The
     * device state is re-evaluated either way.
     */
    public final void setDefaultAudioDevice2(AudioDevice audioDevice) {
        ThreadUtils.checkIsOnMainThread();
        switch (audioDevice) {
            case SPEAKER_PHONE:
                this.defaultDevice = audioDevice;
                break;
            case EARPIECE:
                if (this.mediaService.getPackageManager().hasSystemFeature("android.hardware.telephony")) {
                    this.defaultDevice = audioDevice;
                } else {
                    this.defaultDevice = AudioDevice.SPEAKER_PHONE;
                }
                break;
            default:
                Log.e("AppRTCAudioManager", "Invalid default audio device selection");
                break;
        }
        Log.d("AppRTCAudioManager", "setDefaultAudioDevice(device=" + this.defaultDevice + ")");
        updateAudioDeviceState();
    }

    public final void setMicrophoneMute(boolean mute) {
        AudioManager audioManager = this.audioManager;
        // Skips the system call when the microphone is already in the requested state.
        if (audioManager.isMicrophoneMute() == mute) {
            return;
        }
        Log.d("setSpeakerphoneOn", mute + " ");
        audioManager.setMicrophoneMute(mute);
    }

    public final void setSpeakerphoneOn(boolean on) {
        AudioManager audioManager = this.audioManager;
        // Skips the system call when the speakerphone is already in the requested state.
        if (audioManager.isSpeakerphoneOn() == on) {
            return;
        }
        Log.d("setSpeakerphoneOn", on + " ");
        audioManager.setSpeakerphoneOn(on);
    }

    public final void stop() {
        StringBuilder sb;
        Log.d("AppRTCAudioManager", "stop");
        ThreadUtils.checkIsOnMainThread();
        // Calling stop twice, or before the router is running, only logs an error and returns.
        if (this.audioState != AudioManagerState.RUNNING) {
            Log.e("AppRTCAudioManager", "Trying to stop AudioManager in incorrect state: " + this.audioState);
            return;
        }
        // The state changes before teardown begins, so a second stop call returns early even if a
        // later step throws.
        this.audioState = AudioManagerState.UNINITIALIZED;
        this.mediaService.unregisterReceiver(this.wiredHeadsetReceiver);
        CallBluetoothManager bluetoothManager = this.bluetoothManager;
        bluetoothManager.getClass();
        ThreadUtils.checkIsOnMainThread();
        bluetoothManager.context.unregisterReceiver(bluetoothManager.bluetoothHeadsetReceiver);
        Log.d("AppRTCBluetoothManager", "stop: BT state=" + bluetoothManager.bluetoothState);
        // Bluetooth teardown runs only when an adapter exists. Then, if the helper was
        // initialized, it stops SCO, cancels the SCO timeout, closes the headset profile proxy and
        // clears the adapter, the device and the state.
        if (bluetoothManager.bluetoothAdapter != null) {
            bluetoothManager.stopScoAudio();
            BluetoothState bluetoothState = bluetoothManager.bluetoothState;
            BluetoothState uninitialized = BluetoothState.UNINITIALIZED;
            if (bluetoothState != uninitialized) {
                bluetoothManager.cancelTimer();
                BluetoothHeadset bluetoothHeadset = bluetoothManager.bluetoothHeadset;
                if (bluetoothHeadset != null) {
                    bluetoothManager.bluetoothAdapter.closeProfileProxy(BluetoothProfile.HEADSET, bluetoothHeadset);
                    bluetoothManager.bluetoothHeadset = null;
                }
                bluetoothManager.bluetoothAdapter = null;
                bluetoothManager.bluetoothDevice = null;
                bluetoothManager.bluetoothState = uninitialized;
            }
        }
        Log.d("AppRTCBluetoothManager", "stop done: BT state=" + bluetoothManager.bluetoothState);
        // Restores the speaker, mute and mode values saved earlier, after Bluetooth SCO has been
        // stopped.
        setSpeakerphoneOn(this.speakerphoneWasOn);
        setMicrophoneMute(this.microphoneWasMuted);
        AudioManager audioManager = this.audioManager;
        audioManager.setMode(this.savedAudioMode);
        // Uses the same listener object that requested focus, then drops it.
        audioManager.abandonAudioFocus(this.audioFocusChangeListener);
        this.audioFocusChangeListener = null;
        sb = new StringBuilder("Abandoned audio focus for ");
        sb.append("VOICE_CALL");
        sb.append(" streams");
        Log.d("AppRTCAudioManager", sb.toString());
        // Cleared so that no onAudioDevicesChanged callbacks reach the old listener after stop.
        this.audioManagerEvents = null;
        Log.d("AppRTCAudioManager", "AudioManager stopped");
    }

    public final void updateAudioDeviceState() {
        ThreadUtils.checkIsOnMainThread();
        boolean wiredHeadset = this.wiredHeadsetConnected;
        CallBluetoothManager bluetoothManager = this.bluetoothManager;
        bluetoothManager.getClass();
        ThreadUtils.checkIsOnMainThread();
        Log.d("AppRTCAudioManager", "--- updateAudioDeviceState: wired headset=" + wiredHeadset + ", BT state=" + bluetoothManager.bluetoothState);
        Log.d("AppRTCAudioManager", "Device status: available=" + this.availableDevices + ", selected=" + this.selectedDevice + ", user selected=" + this.userSelectedDevice);
        ThreadUtils.checkIsOnMainThread();
        // Stays true only when the start-SCO branch below gives up and removes BLUETOOTH, because
        // availableChanged was computed before that removal; this forces the new list to be
        // applied and reported.
        boolean deviceListChanged = true;
        // In the HEADSET_AVAILABLE, HEADSET_UNAVAILABLE and SCO_DISCONNECTING states the Bluetooth
        // helper refreshes its device first, so the list below uses an up-to-date state.
        if (bluetoothManager.bluetoothState != BluetoothState.HEADSET_AVAILABLE) {
            ThreadUtils.checkIsOnMainThread();
            if (bluetoothManager.bluetoothState != BluetoothState.HEADSET_UNAVAILABLE) {
                ThreadUtils.checkIsOnMainThread();
                if (bluetoothManager.bluetoothState == BluetoothState.SCO_DISCONNECTING) {
                    bluetoothManager.updateDevice();
                }
            } else {
                bluetoothManager.updateDevice();
            }
        } else {
            bluetoothManager.updateDevice();
        }
        // BLUETOOTH is offered when SCO is connected or connecting, or when a headset is
        // available.
        HashSet hashSet = new HashSet();
        ThreadUtils.checkIsOnMainThread();
        BluetoothState bluetoothState = bluetoothManager.bluetoothState;
        BluetoothState scoConnected = BluetoothState.SCO_CONNECTED;
        if (bluetoothState != scoConnected) {
            ThreadUtils.checkIsOnMainThread();
            if (bluetoothManager.bluetoothState != BluetoothState.SCO_CONNECTING) {
                ThreadUtils.checkIsOnMainThread();
                if (bluetoothManager.bluetoothState == BluetoothState.HEADSET_AVAILABLE) {
                    hashSet.add(AudioDevice.BLUETOOTH);
                }
            } else {
                hashSet.add(AudioDevice.BLUETOOTH);
            }
        } else {
            hashSet.add(AudioDevice.BLUETOOTH);
        }
        // With no wired headset the set holds SPEAKER_PHONE plus EARPIECE (telephony hardware
        // only); with a wired headset it holds WIRED_HEADSET and SPEAKER_PHONE, and never
        // EARPIECE.
        if (!this.wiredHeadsetConnected) {
            hashSet.add(AudioDevice.SPEAKER_PHONE);
            if (this.mediaService.getPackageManager().hasSystemFeature("android.hardware.telephony")) {
                hashSet.add(AudioDevice.EARPIECE);
            }
        } else {
            hashSet.add(AudioDevice.WIRED_HEADSET);
            hashSet.add(AudioDevice.SPEAKER_PHONE);
        }
        // Compared before the field is replaced; the new set may still lose BLUETOOTH further
        // down.
        boolean availableChanged = !this.availableDevices.equals(hashSet);
        this.availableDevices = hashSet;
        ThreadUtils.checkIsOnMainThread();
        // Resets user choices whose device has gone: a lost Bluetooth headset resets the choice to
        // NONE, and an unplugged wired headset resets it to SPEAKER_PHONE.
        if (bluetoothManager.bluetoothState == BluetoothState.HEADSET_UNAVAILABLE && this.userSelectedDevice == AudioDevice.BLUETOOTH) {
            this.userSelectedDevice = AudioDevice.NONE;
        }
        if (!this.wiredHeadsetConnected && this.userSelectedDevice == AudioDevice.WIRED_HEADSET) {
            this.userSelectedDevice = AudioDevice.SPEAKER_PHONE;
        }
        ThreadUtils.checkIsOnMainThread();
        boolean stopBluetoothSco = false;
        boolean startBluetoothSco = false;
        // SCO should start when a headset is available and the user chose Bluetooth or made no
        // choice.
        if (bluetoothManager.bluetoothState == BluetoothState.HEADSET_AVAILABLE) {
            AudioDevice audioDevice = this.userSelectedDevice;
            if (audioDevice == AudioDevice.NONE || audioDevice == AudioDevice.BLUETOOTH) {
                startBluetoothSco = true;
            }
        }
        ThreadUtils.checkIsOnMainThread();
        // SCO should stop when it is connecting or connected but the user picked a device other
        // than Bluetooth.
        if (bluetoothManager.bluetoothState == scoConnected || bluetoothManager.bluetoothState == BluetoothState.SCO_CONNECTING) {
            AudioDevice userDevice = this.userSelectedDevice;
            if (userDevice != AudioDevice.NONE && userDevice != AudioDevice.BLUETOOTH) {
                stopBluetoothSco = true;
            }
        }
        ThreadUtils.checkIsOnMainThread();
        BluetoothState currentState = bluetoothManager.bluetoothState;
        if (currentState == BluetoothState.HEADSET_AVAILABLE || currentState == BluetoothState.SCO_CONNECTING || currentState == scoConnected) {
            ThreadUtils.checkIsOnMainThread();
            Log.d("AppRTCAudioManager", "Need BT audio: start=" + startBluetoothSco + ", stop=" + stopBluetoothSco + ", BT state=" + bluetoothManager.bluetoothState);
        }
        // After stopping, updateDevice refreshes the Bluetooth state before the device is picked.
        if (stopBluetoothSco) {
            bluetoothManager.stopScoAudio();
            bluetoothManager.updateDevice();
        }
        if (startBluetoothSco && !stopBluetoothSco) {
            ThreadUtils.checkIsOnMainThread();
            StringBuilder sb = new StringBuilder("startSco: BT state=");
            sb.append(bluetoothManager.bluetoothState);
            sb.append(", attempts: ");
            sb.append(bluetoothManager.scoConnectionAttempts);
            sb.append(", SCO is on: ");
            sb.append(bluetoothManager.audioManager.isBluetoothScoOn());
            Log.d("AppRTCBluetoothManager", sb.toString());
            // At most two SCO attempts are made; on the third request BLUETOOTH is dropped from
            // the available set instead.
            if (bluetoothManager.scoConnectionAttempts >= 2) {
                Log.e("AppRTCBluetoothManager", "BT SCO connection fails - no more attempts");
                this.availableDevices.remove(AudioDevice.BLUETOOTH);
            } else if (bluetoothManager.bluetoothState == BluetoothState.HEADSET_AVAILABLE) {
                Log.d("AppRTCBluetoothManager", "Starting Bluetooth SCO and waits for ACTION_AUDIO_STATE_CHANGED...");
                // The state becomes SCO_CONNECTING before the system call, and a timeout runnable
                // is posted 4000 ms later on the helper's handler.
                bluetoothManager.bluetoothState = BluetoothState.SCO_CONNECTING;
                bluetoothManager.audioManager.startBluetoothSco();
                bluetoothManager.scoConnectionAttempts++;
                ThreadUtils.checkIsOnMainThread();
                Log.d("AppRTCBluetoothManager", "startTimer");
                bluetoothManager.handler.postDelayed(bluetoothManager.bluetoothTimeoutRunnable, 4000L);
                Log.d("AppRTCBluetoothManager", "startScoAudio done: BT state=" + bluetoothManager.bluetoothState);
                deviceListChanged = availableChanged;
            } else {
                Log.e("AppRTCBluetoothManager", "BT SCO connection fails - no headset available");
                this.availableDevices.remove(AudioDevice.BLUETOOTH);
            }
        } else {
            deviceListChanged = availableChanged;
        }
        ThreadUtils.checkIsOnMainThread();
        // Priority: a connected SCO link means BLUETOOTH. Otherwise a wired headset wins unless
        // the user picked SPEAKER_PHONE. Otherwise the user's choice is used if available, else
        // defaultDevice. Example: wired headset plugged in and the user picked EARPIECE gives
        // WIRED_HEADSET; no headset and a choice of NONE gives defaultDevice.
        AudioDevice newDevice = bluetoothManager.bluetoothState == scoConnected ? AudioDevice.BLUETOOTH : (!this.wiredHeadsetConnected || this.userSelectedDevice == AudioDevice.SPEAKER_PHONE) ? this.availableDevices.contains(this.userSelectedDevice) ? this.userSelectedDevice : this.defaultDevice : AudioDevice.WIRED_HEADSET;
        // Applies and notifies only when the device or the device list changed.
        if (newDevice != this.selectedDevice || deviceListChanged) {
            applyAudioDevice(newDevice);
            Log.d("AppRTCAudioManager", "New device status: available=" + this.availableDevices + ", selected=" + newDevice);
            if (this.audioManagerEvents != null) {
                this.audioManagerEvents.onAudioDevicesChanged(this.selectedDevice, this.availableDevices);
            }
        }
        Log.d("AppRTCAudioManager", "--- updateAudioDeviceState done");
    }
}
