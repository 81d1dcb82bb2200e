/*
 * Tracks wired-headset and Bluetooth-headset connections for a call and routes call audio to the
 * earpiece, speaker or Bluetooth SCO. A broadcast receiver and a headset profile listener update
 * the connection flags and a list of connected device addresses, then report changes through
 * Observer callbacks. Some of those reports go through coroutines launched on a shared scope.
 * Routing changes go through a mutex so switchAudio and resetAudio never interleave their
 * AudioManager calls. Audio focus is requested once as a transient gain and kept until released.
 * For Bluetooth events to arrive, initAudioManager must run before
 * registerWiredHeadsetBluetoothReceiver, because the receiver only subscribes to them when the
 * adapter is set.
 */
package com.zoho.zsiqavlibrary.av.domain.audiomanager

import android.Manifest
import android.annotation.SuppressLint
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothHeadset
import android.bluetooth.BluetoothProfile
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.media.AudioAttributes
import android.media.AudioFocusRequest
import android.media.AudioManager
import android.os.Build
import androidx.annotation.RequiresApi

import com.zoho.zsiqavlibrary.common.AVLogger
import com.zoho.zsiqavlibrary.common.scope

import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

import androidx.core.content.ContextCompat

class AVAudioManager(private val context: Context) {
    companion object {
        private const val TAG = "AVAudioManager"

        /**
         * Lives in the companion object, so every instance shares it: an updateDevice call from
         * any instance cancels the pending update of every other instance.
         */
        private var job: Job? = null
    }

    /**
     * Set only by switchAudio, which copies the old current source here before overwriting it, so
     * the two always differ by exactly one switch.
     */
    var prevAudioSource = AudioSource.NONE
        private set
    var currentAudioSource =
        AudioSource.NONE
        private set

    // Audio management
    private var audioManager: AudioManager =
        context.getSystemService(Context.AUDIO_SERVICE) as AudioManager
    var isWiredHeadsetPluggedIn = false
        private set
    var isBluetoothConnected = false
        private set
    private var bluetoothHeadset: BluetoothHeadset? = null
    private var bluetoothDevice: BluetoothDevice? = null
    /**
     * Name of the device last reported through Observer.device; updateDevice compares against it
     * to avoid repeating a report for the same device.
     */
    private var lastConnectedDevice: String? = null
    /**
     * Addresses of devices seen as connected, kept without duplicates by safeJoin and safeRemove;
     * updateDevice and onDeviceStateDisconnected decide what to report from its size.
     */
    var connectedBluetoothDevice: MutableList<String> = mutableListOf()
    /**
     * True until a connection has been reported, then false until a disconnect, so only the first
     * connection after a disconnect is flagged for automatic switching.
     */
    private var autoSwitchToBluetooth = true
    private var bluetoothAdapter: BluetoothAdapter? = null
    private var zcAVAudioManager: AVAudioManager? = null
    private var zcBWHReceiver: BluetoothWiredHeadsetReceiver? = null
    private val audioManagerMutex = Mutex()
    /**
     * Tracks whether the focus request was granted; the focus listener clears it on any loss,
     * which lets the next requestAudioFocus ask again.
     */
    private var hasFocus = false
    private var audioFocusRequest: AudioFocusRequest? = null

    /**
     * Callbacks for the UI or call layer; device and onDeviceStateDisconnected are suspend
     * functions because they are invoked from coroutines launched on the shared scope.
     */
    interface Observer {
        fun onHeadsetDisconnected()
        fun onHeadsetConnected()
        fun onBluetoothChanged(isConnected: Boolean, autoSwitchToBluetooth: Boolean, name: String)

        @RequiresApi(Build.VERSION_CODES.S)
        suspend fun device(name: String, address: String, isConnected: Boolean)
        fun onAudioFocusChanged(focusChange: Int)

        @RequiresApi(Build.VERSION_CODES.S)
        suspend fun onDeviceStateDisconnected(name: String, address: String?)

    }

    /**
     * Initialize AVAudioManager instance only if called.
     */
    fun initAudioManager() {
        // Assigns bluetoothAdapter only on the first call; without it, getProfileProxy below is
        // skipped and no Bluetooth broadcasts are subscribed.
        if (zcAVAudioManager == null) {
            zcAVAudioManager = AVAudioManager(context)
            bluetoothAdapter = BluetoothAdapter.getDefaultAdapter()
        }
    }

    /**
     * Checks system bluetooth toggle is enable or not
     * @return true if system bluetooth is enabled, false others
     */
    fun isBluetoothEnabled(): Boolean {
        return BluetoothAdapter.getDefaultAdapter()?.isEnabled == true
    }

    fun Intent.logBluetoothHeadsetState() {
        val prevState = getBluetoothHeadsetState()
        val deviceName = getBluetoothDeviceName()
    }

    /**
     * Register receiver for headset and bluetooth broadcasts.
     *
     *  @param context Current context passed in to register receiver
     */
    @SuppressLint("MissingPermission")
    fun registerWiredHeadsetBluetoothReceiver(context: Context, callbacks: Observer) {
        // Clears the tracked devices so reports start fresh for this registration.
        connectedBluetoothDevice.clear()
        lastConnectedDevice = null
        zcBWHReceiver = BluetoothWiredHeadsetReceiver(callbacks)
        val intentFilter = IntentFilter().apply {
            addAction(Intent.ACTION_HEADSET_PLUG)
            // getProfileProxy only reports whether binding started; bluetoothHeadset is filled in
            // later, asynchronously, by BluetoothServiceListener. A null adapter yields false,
            // leaving only wired plug events.
            val isBluetoothHeadsetAvailable = bluetoothAdapter?.getProfileProxy(
                context,
                BluetoothServiceListener(context, callbacks),
                BluetoothProfile.HEADSET
            ) ?: false
            if (isBluetoothHeadsetAvailable) {
                addAction(BluetoothHeadset.ACTION_AUDIO_STATE_CHANGED)
                addAction(BluetoothHeadset.ACTION_CONNECTION_STATE_CHANGED)
                addAction(BluetoothDevice.ACTION_ACL_CONNECTED)
                addAction(BluetoothDevice.ACTION_ACL_DISCONNECTED)
            }
        }
        context.registerReceiver(zcBWHReceiver, intentFilter)
    }

    @SuppressLint("MissingPermission")
    private fun getBondedDevices() {
        runCatching {
            if (bluetoothAdapter?.isEnabled != true) return
            val bondedDevices = bluetoothAdapter?.bondedDevices
            bondedDevices?.forEach { deviceInfo ->
                val deviceName = deviceInfo.name
                val deviceAddress = deviceInfo.address
            }
        }
    }

    /**
     * Request for audio focus with AudioAttributes.
     *
     * For Android Version 26 (API 26) - Oreo
     * Use [AudioFocusRequest] to request for audio focus -> `AudioFocusRequest.Builder`
     * Below API 26, or when focus is already held, nothing is requested.
     *
     * @param context
     * @param useDefaultAudioSource true to use media usage, false to use voice communication usage
     * @return true if audio focus is obtained by the audio manager for this app, false others
     */
    fun requestAudioFocus(
        context: Context,
        useDefaultAudioSource: Boolean = false,
        callbacks: Observer
    ) : Boolean {
        // Returns true without asking the system when focus is already held or the device is below
        // API 26, where no request is made at all.
        if (hasFocus || Build.VERSION.SDK_INT < Build.VERSION_CODES.O) return true
        audioManager = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager
        val playbackAttributes = AudioAttributes.Builder().setContentType(AudioAttributes.CONTENT_TYPE_SPEECH).apply {
            if (useDefaultAudioSource) setUsage(AudioAttributes.USAGE_MEDIA) else setUsage(AudioAttributes.USAGE_VOICE_COMMUNICATION)
        }.build()

        // The request is built once and reused, so the listener keeps the callbacks and attributes
        // from the first call; later arguments take effect only after releaseAudioFocus sets it
        // back to null.
        if (audioFocusRequest == null) {
            audioFocusRequest = AudioFocusRequest.Builder(AudioManager.AUDIOFOCUS_GAIN_TRANSIENT).setAudioAttributes(playbackAttributes)
                .setOnAudioFocusChangeListener { focusChange ->
                    if (focusChange < 0) hasFocus = false
                    callbacks.onAudioFocusChanged(focusChange)
                }.build()
        }
        // Non-null here because it was assigned just above when missing; a delayed or failed
        // result returns false and leaves hasFocus unset.
        val status = audioManager.requestAudioFocus(audioFocusRequest!!)
        if (status == AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
            hasFocus = true
            return true
        }
        return false
    }

    /**
     * Abandons audio focus. Causes the previous focus owner, if any, to receive focus.
     */
    fun releaseAudioFocus() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            audioFocusRequest?.also { audioManager.abandonAudioFocusRequest(it) }
            // Dropping the request makes the next requestAudioFocus build a new one with fresh
            // callbacks and attributes.
            audioFocusRequest = null
            hasFocus = false
        }
    }

    /**
     * reset audio manager to normal
     */
    suspend fun resetAudio() {
        // Shares the mutex with switchAudio so a reset cannot run between the mode change and the
        // routing calls of a switch.
        audioManagerMutex.withLock {
            audioManager.mode = AudioManager.MODE_NORMAL
            audioManager.stopBluetoothSco()
            audioManager.isBluetoothScoOn = false
            audioManager.isSpeakerphoneOn = false
            zcAVAudioManager = null
            Unit
        }
    }

    /**
     * Switch audio modes in audio manager with earphone, speaker and bluetooth.
     * The mode is set to in-communication before routing.
     *
     * @param audioState
     */
    suspend fun switchAudio(audioState: AudioSource) {
        audioManagerMutex.withLock {
            // Records the previous source before changing anything, even when the new source
            // equals the current one.
            prevAudioSource = currentAudioSource
            currentAudioSource = audioState
            audioManager.mode = AudioManager.MODE_IN_COMMUNICATION
            AVLogger.logDebug("TAG","switchAudio: $audioState")
            // Every branch sets both the SCO and speaker flags, so only the chosen route stays on;
            // EARPHONE and NONE apply the same settings.
            when (audioState) {
                AudioSource.EARPHONE -> {
                    setBluetoothSco(false)
                    setSpeakerPhoneOn(false)
                }
                AudioSource.SPEAKER -> {
                    setSpeakerPhoneOn(true)
                    setBluetoothSco(false)
                }
                AudioSource.BLUETOOTH -> {
                    setBluetoothSco(true)
                    setSpeakerPhoneOn(false)
                }
                AudioSource.NONE -> {
                    setBluetoothSco(false)
                    setSpeakerPhoneOn(false)
                }
            }
        }
    }

    /**
     * Set blue tooth on
     *
     * @param on
     */
    @SuppressLint("MissingPermission")
    private fun setBluetoothSco(on: Boolean) {
        if (on) {
            // startBluetoothSco is asynchronous, so the SCO link may not be up yet when this
            // returns.
            audioManager.startBluetoothSco()
            audioManager.isBluetoothScoOn = true
        } else {
            audioManager.stopBluetoothSco()
            audioManager.isBluetoothScoOn = false
        }
    }

    /**
     * Set speaker on
     *
     * @param on
     */
    private fun setSpeakerPhoneOn(on: Boolean) {
        audioManager.isSpeakerphoneOn = on
    }

    /**
     * Unregisters zcBWHReceiver and closes BluetoothProfile.HEADSET profile connection.
     *
     *  @param context Current context passed in to unregister receiver
     */
    fun unRegisterWiredBluetoothReceiver(context: Context) {
        // Resets the flag so the first Bluetooth connection after a later registration is again
        // reported as eligible for auto-switch.
        autoSwitchToBluetooth = true
        val receiver = zcBWHReceiver
        if (receiver != null) {
            // unregisterReceiver throws IllegalArgumentException when the receiver is not
            // registered with this context; that case is swallowed and cleanup continues.
            try {
                context.unregisterReceiver(receiver)
            } catch (e: Exception) {
                //The receiver is not registered with this context!
            }
            zcBWHReceiver = null
            val headset = bluetoothHeadset
            if (headset != null) {
                // The profile proxy is closed only when a receiver was present, since both are set
                // up together in registerWiredHeadsetBluetoothReceiver.
                bluetoothAdapter?.closeProfileProxy(BluetoothProfile.HEADSET, headset)
                bluetoothHeadset = null
            }
        }
    }

    /**
     * Reports the current auto-switch flag, then clears it on connect. For example, connect A
     * reports true, connect B reports false, disconnect reports true, and the next connect reports
     * true again.
     */
    private fun updateBluetooth(isConnected: Boolean, isDisconnected: Boolean, callbacks: Observer, bluetoothDevice: BluetoothDevice?) {
        if (isConnected) {
            isBluetoothConnected = true
            this.bluetoothDevice = bluetoothDevice
            callbacks.onBluetoothChanged(true, autoSwitchToBluetooth, bluetoothDevice?.name ?: "Bluetooth Device")
            if (autoSwitchToBluetooth) {
                autoSwitchToBluetooth = false
            }
        } else if (isDisconnected) {
            isBluetoothConnected = false
            autoSwitchToBluetooth = true
            callbacks.onBluetoothChanged(false, autoSwitchToBluetooth, bluetoothDevice?.name ?: "Bluetooth Device")
            bluetoothHeadset = null
            this.bluetoothDevice = null
        }
    }

    /**
     * Adds only when absent, so repeated connect broadcasts for one address keep a single entry.
     */
    private fun <T> safeJoin(list: MutableList<T>, element: T) { if (!list.contains(element)) list.add(element) }

    private fun <T> safeRemove(list: MutableList<T>, element: T) { if (list.contains(element)) list.remove(element) }

    private fun updateDevice(deviceName: String, deviceAddress: String?, isConnected: Boolean, callbacks: Observer) {

        // Cancelling the previous job coalesces rapid events, so only the latest pending update
        // reaches Observer.device.
        job?.cancel()
        job = scope.launch {
            val isEmpty = connectedBluetoothDevice.isEmpty()
            // Reports when a different device connects or when no devices are tracked. Example:
            // list ["aa"], last "A", event "B" connected reports B as connected; with an empty
            // list the report always goes out, and it is reported as disconnected, because the
            // flag passed is list non-emptiness, not isConnected.
            val allowUpdate = ((lastConnectedDevice != deviceName) && isConnected) || isEmpty
            if (allowUpdate) {
                lastConnectedDevice = if (isEmpty) "No device connected" else deviceName
                callbacks.device(deviceName, deviceAddress?:"", isEmpty.not())
            }
            AVLogger.logDebug("tag_updateDevice","allowUpdate:$allowUpdate | lastConnectedDevice:$lastConnectedDevice | name:$deviceName | isConnected:$isConnected | isDevicesEmpty$isEmpty")
        }

    }

    @RequiresApi(Build.VERSION_CODES.S)
    private fun onDeviceStateDisconnected(deviceName: String, deviceAddress: String?, isConnected: Boolean, callbacks: Observer) {
        scope.launch {
            // Fires only for a disconnect while exactly one address is tracked, i.e. when the last
            // known device goes away.
            if(isConnected.not() && connectedBluetoothDevice.size == 1) {
                callbacks.onDeviceStateDisconnected(deviceName, deviceAddress)
            }
        }
    }

    fun test(name: String, address: String?, isConnected: Boolean, callbacks: Observer) {
    }

    inner class BluetoothServiceListener(private val context: Context, private val callbacks: Observer) : BluetoothProfile.ServiceListener {
        @SuppressLint("MissingPermission")
        override fun onServiceConnected(profile: Int, proxy: BluetoothProfile?) {
            // Other profiles are ignored; the proxy is kept so unRegisterWiredBluetoothReceiver
            // can close it.
            if (profile == BluetoothProfile.HEADSET) {
                bluetoothHeadset = proxy as BluetoothHeadset
                // BLUETOOTH_CONNECT is a runtime permission only from API 31, so on API 30 and
                // below the device query runs without a check.
                if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.R || ContextCompat.checkSelfPermission(context, Manifest.permission.BLUETOOTH_CONNECT) == PackageManager.PERMISSION_GRANTED) {
                    val senderDevices = bluetoothHeadset?.connectedDevices
                    if (senderDevices.isNullOrEmpty().not()) {
                        val devices = senderDevices!!
                        // Only the first connected device is taken as the active one, even when
                        // several are connected.
                        bluetoothDevice = devices[0]
                        isBluetoothConnected = true
                        val deviceName = bluetoothDevice?.name ?: "Bluetooth Device"
                        // Falls back to the device name, so the tracked list can hold a name when
                        // no address is available.
                        val deviceAddress = bluetoothDevice?.address ?: deviceName
                        safeJoin(connectedBluetoothDevice, deviceAddress)
                        updateDevice(bluetoothDevice?.name ?: "", bluetoothDevice?.address,
                            isBluetoothConnected, callbacks)
                        if (autoSwitchToBluetooth) {
                            autoSwitchToBluetooth = false
                        }
                    }
                }
            }
        }

        /**
         * Clears all Bluetooth state and the device list, then reports a disconnect with an empty
         * name.
         */
        override fun onServiceDisconnected(profile: Int) {
            if (profile == BluetoothProfile.HEADSET) {
                isBluetoothConnected = false
                autoSwitchToBluetooth = true
                bluetoothHeadset = null
                bluetoothDevice = null
                lastConnectedDevice = null
                connectedBluetoothDevice.clear()
                callbacks.onBluetoothChanged(false, autoSwitchToBluetooth, "")
            }
        }
    }

    inner class BluetoothWiredHeadsetReceiver(private val callbacks: Observer) : BroadcastReceiver() {
        @RequiresApi(Build.VERSION_CODES.S)
        @SuppressLint("MissingPermission")
        override fun onReceive(context: Context?, intent: Intent?) {
            // Ignores broadcasts delivered after unregistering, when the field has already been
            // cleared.
            if (zcBWHReceiver == null) return
            when (intent?.action ?: return) {
                Intent.ACTION_HEADSET_PLUG -> {
                    // The state extra is 1 for plugged in; any other value, including the default
                    // 0 when the extra is missing, counts as unplugged.
                    val headsetState = intent.getIntExtra("state", 0)
                    when (headsetState) {
                        1 -> {
                            isWiredHeadsetPluggedIn = true // Headset is plugged in
                            callbacks.onHeadsetConnected()
                        }
                        else -> {
                            isWiredHeadsetPluggedIn = false // Headset is unplugged
                            callbacks.onHeadsetDisconnected()
                        }
                    }
                }
                BluetoothHeadset.ACTION_AUDIO_STATE_CHANGED -> {
                    intent.logBluetoothHeadsetState()
                    val audioState = intent.getBluetoothHeadsetState()
                    if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.R || ContextCompat.checkSelfPermission(
                            context!!,
                            Manifest.permission.BLUETOOTH_CONNECT
                        ) == PackageManager.PERMISSION_GRANTED
                    ) {
                        // A connecting SCO link counts as connected, so the device is tracked and
                        // reported before audio is actually up.
                        val isConnected = audioState == BluetoothHeadset.STATE_AUDIO_CONNECTED || audioState == BluetoothHeadset.STATE_AUDIO_CONNECTING

                        val name = intent.getBluetoothDeviceName()
                        val address = intent.getBluetoothDeviceAddress()
                        if (isConnected) {
                            // Addresses are only added here; they are removed only by ACL
                            // disconnects or a profile service disconnect.
                            safeJoin(connectedBluetoothDevice, address)
                        }
                        updateDevice(name, address, isConnected, callbacks)
                        onDeviceStateDisconnected(name, address, isConnected, callbacks)
                        test(name, "ACTION_AUDIO_STATE_CHANGED",isConnected, callbacks)
                    }
                    val previousState = intent.getIntExtra(BluetoothHeadset.EXTRA_PREVIOUS_STATE, BluetoothHeadset.STATE_AUDIO_DISCONNECTED)
                    // Returns only after the device update above, so connecting events still reach
                    // updateDevice.
                    if (audioState == BluetoothHeadset.STATE_AUDIO_CONNECTING) {
                        // Ignore the connecting state
                        return
                    }
                    val device = intent.getParcelableExtra<BluetoothDevice>(BluetoothDevice.EXTRA_DEVICE)
                    val skipStateNotify = previousState == BluetoothHeadset.STATE_AUDIO_CONNECTING && audioState == BluetoothHeadset.STATE_AUDIO_CONNECTED
                    if (skipStateNotify.not()) {
                        val connectionState = bluetoothHeadset?.getConnectionState(device)
                    }
                    if (Build.VERSION.SDK_INT > Build.VERSION_CODES.R) {
                        ContextCompat.checkSelfPermission(context!!, Manifest.permission.BLUETOOTH_CONNECT)
                    }
                }
                BluetoothHeadset.ACTION_CONNECTION_STATE_CHANGED -> {
                    val connectedState = intent.getIntExtra(
                        BluetoothHeadset.EXTRA_STATE,
                        BluetoothProfile.STATE_DISCONNECTED
                    )
                    val prevState = intent.getIntExtra(
                        BluetoothHeadset.EXTRA_PREVIOUS_STATE,
                        BluetoothProfile.STATE_DISCONNECTED
                    )

                    // Below API 31 no permission is needed, so the event is processed
                    // unconditionally there.
                    if (Build.VERSION.SDK_INT > Build.VERSION_CODES.R && ContextCompat.checkSelfPermission(
                            context!!,
                            Manifest.permission.BLUETOOTH_CONNECT
                        ) != PackageManager.PERMISSION_GRANTED
                    ) {
                        return // No permission, ignore
                    }
                    // Connecting counts as connected here as well, matching the audio-state
                    // branch.
                    val isConnected = connectedState == BluetoothProfile.STATE_CONNECTED ||
                            connectedState == BluetoothProfile.STATE_CONNECTING

                    // Update device info
                    val deviceName = intent.getBluetoothDeviceName()
                    val deviceAddress = intent.getBluetoothDeviceAddress()
                    updateDevice(deviceName, deviceAddress, isConnected, callbacks)
                    test(deviceName, "ACTION_CONNECTION_STATE_CHANGED", isConnected, callbacks)
                }
                // ACL events only maintain the tracked address list that updateDevice and
                // onDeviceStateDisconnected read; they send no report themselves.
                BluetoothDevice.ACTION_ACL_CONNECTED -> {
                    val address = intent.getBluetoothDeviceAddress()
                    safeJoin(connectedBluetoothDevice, address)
                    test(address, "ACTION_ACL_CONNECTED", false,callbacks)
                }
                BluetoothDevice.ACTION_ACL_DISCONNECTED -> {
                    val address = intent.getBluetoothDeviceAddress()
                    safeRemove(connectedBluetoothDevice, address)
                    test(address, "ACTION_ACL_DISCONNECTED", true,callbacks)
                }
            }
        }
    }

    fun Intent.getBluetoothDeviceName(): String {
        val device = getParcelableExtra<BluetoothDevice>(BluetoothDevice.EXTRA_DEVICE)
        return device?.name?: ""
    }

    fun Intent.getBluetoothDeviceAddress(): String {
        val device = getParcelableExtra<BluetoothDevice>(BluetoothDevice.EXTRA_DEVICE)
        // Falls back to the device name, and then to an empty string, when the intent carries no
        // device.
        return device?.address?: getBluetoothDeviceName()
    }

    /**
     * Defaults to the audio-disconnected state when the intent has no state extra.
     */
    private fun Intent.getBluetoothHeadsetState(): Int {
        return getIntExtra(
            BluetoothHeadset.EXTRA_STATE,
            BluetoothHeadset.STATE_AUDIO_DISCONNECTED
        )
    }

}
