package unnamed

import android.annotation.SuppressLint
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothHeadset
import android.bluetooth.BluetoothProfile
import android.content.Context
import android.content.IntentFilter
import android.hardware.Sensor
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import android.media.AudioManager
import android.os.PowerManager
import com.zoho.HeadsetStateReceiver
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * The RTC platform's audio manager (used by initAudioManager,
 * HeadsetStateReceiver, checkBluetoothHeadset, ConversationResumeJob): holds the call's audio
 * route, applies it to the system audio manager, and follows the headsets through
 * HeadsetStateReceiver. One instance per audio session (initAudioManager makes it).
 */
class BluetoothAudioRouter {
    val scope = CoroutineScope(SupervisorJob() + Dispatchers.Default)
    val stateHolder = AudioRouteState()
    var isMicActive = false
    var deviceName = "Bluetooth Device"
    var shouldReconnect = false
    var callbackHandler: Job? = null
    var isSpeakerOn = false
    var isResumed = false

    val currentRoute: AudioRoute get() = stateHolder.state.value

    /** The connected headset whose audio is up, else the first connected one. */
    @SuppressLint("MissingPermission")
    fun getActiveHeadsetDevice(): BluetoothDevice? {
        val proxy = headsetProxy ?: return null
        val devices = proxy.connectedDevices
        return devices.firstOrNull { proxy.isAudioConnected(it) } ?: devices.firstOrNull()
    }

    /**
     * Routes the call's audio and publishes the route. [userSelected] is true for a route the call
     * asked for (the meetings client's updateAudioRoute), false for the router's own switches; both
     * apply the same way.
     */
    fun applyRoute(route: AudioRoute, userSelected: Boolean) {
        audioManager?.let { manager ->
            manager.mode = AudioManager.MODE_IN_COMMUNICATION
            when (route) {
                is SpeakerState -> {
                    manager.stopBluetoothSco()
                    manager.isBluetoothScoOn = false
                    manager.isSpeakerphoneOn = true
                }
                is BluetoothRoute -> {
                    manager.isSpeakerphoneOn = false
                    manager.startBluetoothSco()
                    manager.isBluetoothScoOn = true
                }
                is HeadsetConnectedState -> {
                    manager.stopBluetoothSco()
                    manager.isBluetoothScoOn = false
                    manager.isSpeakerphoneOn = false
                }
                else -> Unit
            }
        }
        stateHolder.state.value = route
    }

    /** Ends the audio session: the headset receiver, the headset proxy and the sensor go. */
    fun release() {
        headsetReceiver?.let { receiver ->
            runCatching { ContextHolder.context?.unregisterReceiver(receiver) }
        }
        headsetReceiver = null
        headsetProxy?.let { bluetoothAdapter?.closeProfileProxy(BluetoothProfile.HEADSET, it) }
        headsetProxy = null
        releaseSensorAndWakeLock()
        sensorListener = null
        callbackHandler?.cancel()
        scope.cancel()
        if (instance === this) instance = null
    }

    companion object {
        var instance: BluetoothAudioRouter? = null
        var keepAudioSession = false
        var audioManager: AudioManager? = null
        var bluetoothAdapter: BluetoothAdapter? = null
        var onConnectedCallback: AudioCallback? = null
        var headsetReceiver: HeadsetStateReceiver? = null
        var headsetProxy: BluetoothHeadset? = null
        var sensorManager: SensorManager? = null
        var proximitySensor: Sensor? = null
        var sensorListener: SensorEventListener? = null
        var wakeLock: PowerManager.WakeLock? = null

        /**
         * Registers the router's HeadsetStateReceiver for the wired plug and the Bluetooth headset
         * broadcasts, and binds the headset profile whose proxy the receiver asks.
         */
        fun registerHeadsetReceiver(router: BluetoothAudioRouter) {
            val context = ContextHolder.context ?: return
            val receiver = HeadsetStateReceiver(router)
            headsetReceiver = receiver
            val filter = IntentFilter().apply {
                addAction(AudioManager.ACTION_HEADSET_PLUG)
                addAction(BluetoothHeadset.ACTION_CONNECTION_STATE_CHANGED)
                addAction(BluetoothHeadset.ACTION_AUDIO_STATE_CHANGED)
            }
            context.registerReceiver(receiver, filter)
            bluetoothAdapter?.getProfileProxy(context, object : BluetoothProfile.ServiceListener {
                override fun onServiceConnected(profile: Int, proxy: BluetoothProfile?) {
                    if (profile == BluetoothProfile.HEADSET) headsetProxy = proxy as? BluetoothHeadset
                }

                override fun onServiceDisconnected(profile: Int) {
                    if (profile == BluetoothProfile.HEADSET) headsetProxy = null
                }
            }, BluetoothProfile.HEADSET)
        }

        /**
         * A Bluetooth headset connected ([connected]) or dropped: the call goes to it, or back to
         * the earpiece (the wired headset if one is plugged). [reconnect] tells a headset that
         * comes back after a drop from a first connect; both route the same way.
         */
        fun onDisconnectedCallback(connected: Boolean, reconnect: Boolean) {
            val router = instance ?: return
            val wired = router.currentRoute.isActive
            router.applyRoute(
                if (connected) BluetoothRoute(router.deviceName, wired)
                else HeadsetConnectedState(router.deviceName, false, wired),
                false
            )
        }

        /**
         * A wired headset was plugged in ([wiredHeadsetConnected]) or pulled out: the call plays
         * through it, or through the earpiece once it is out.
         */
        fun onErrorCallback(wiredHeadsetConnected: Boolean) {
            val router = instance ?: return
            val route = router.currentRoute
            router.applyRoute(HeadsetConnectedState(router.deviceName, route.isAvailable, wiredHeadsetConnected), false)
        }
    }
}

/** The router's route and its switches. */
class AudioRouteState {
    val state = MutableStateFlow<AudioRoute>(HeadsetConnectedState())
    val features = MutableStateFlow(AudioFeatures(setOf(FeatureKey())))
}

/**
 * A switch of the audio manager; the one checkBluetoothHeadset asks for (the default) lets the
 * router bring a connected headset's audio back.
 */
data class FeatureKey(val name: String = "bluetooth_audio_resume")

class AudioFeatures(private val keys: Set<FeatureKey>) {
    fun isAvailable(key: FeatureKey): Boolean = key in keys
}

/** The meetings client's hook into its audio manager: whether the call shows video. */
fun interface AudioCallback {
    fun isVideoEnabled(): Boolean
}

object AudioSessionRoute {
    /** A video call does not play through the earpiece: the earpiece route becomes the speaker. */
    fun resolveVideoMode(route: AudioRoute, callback: AudioCallback?): AudioRoute =
        if (callback?.isVideoEnabled() == true && route is HeadsetConnectedState && !route.wiredHeadsetConnected) {
            SpeakerState(route.bluetoothDeviceName, route.bluetoothConnected, false)
        } else route
}
