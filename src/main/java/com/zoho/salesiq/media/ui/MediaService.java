/*
 * Runs one WebRTC call as a bound foreground service. onStartCommand uses the initiated_by_me
 * extra to choose a path: either request an outgoing call from the server or ring for an incoming
 * one, and in both cases it builds the Media peer connection. Server signalling arrives as local
 * broadcasts on the CALL_MESSAGES action; the receiver parses them and routes them through
 * MediaCallApi's listener back into this service's callback methods. Media calls back with offers,
 * answers, candidates and ICE state changes, which are posted to the server or drive reconnection.
 * call_status is the shared state that most handlers test, and endCall funnels hang-ups through
 * the main-thread handler into terminateCall.
 */
package com.zoho.salesiq.media.ui;

import com.zoho.salesiq.notification.NotificationUtil;
import com.zoho.salesiq.util.SalesIQUtil;
import android.Manifest;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothHeadset;
import android.bluetooth.BluetoothProfile;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Binder;
import android.os.Build;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.IBinder;
import android.os.PowerManager;
import android.provider.Settings;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyCallback;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.widget.TextView;

import com.zoho.salesiq.R;
import com.zoho.salesiq.batterylogger.InstrumentedBroadcastReceiver;
import com.zoho.wms.common.HttpDataWraper;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONException;
import org.json.JSONObject;
import org.webrtc.IceCandidate;
import org.webrtc.PeerConnection;
import org.webrtc.SessionDescription;
import org.webrtc.ThreadUtils;

import com.zoho.salesiq.analytics.zanalytics.ZAnalyticsUtil;
import com.zoho.salesiq.apprtc.Media;
import com.zoho.salesiq.apprtc.MediaType;
import com.zoho.salesiq.media.MediaSession;
import unnamed.ArticlesAndFaqsCache;
import com.zoho.salesiq.util.SalesIQCache;
import unnamed.AudioDevice;
import unnamed.AudioFocusListener;
import unnamed.AudioManagerState;
import unnamed.AudioRouter;
import unnamed.CallBluetoothManager;
import unnamed.BluetoothServiceListener;
import unnamed.BluetoothState;
import com.zoho.salesiq.media.MediaMode;
import unnamed.AppUtils;
import unnamed.DispatchingReceiver;
import unnamed.FloatingCallView;
import com.zoho.salesiq.util.ConnectionUtil;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import unnamed.MediaCallApi;
import com.zoho.salesiq.apprtc.MediaCallback;
import com.zoho.salesiq.media.MediaUICallback;
import androidx.core.content.ContextCompat;
import androidx.core.app.ActivityCompat;
import unnamed.PexConnectionManager;
import unnamed.ServerUrls;
import unnamed.SessionManager;
import com.zoho.salesiq.media.MediaSignallingCallback;
import unnamed.UiUtilHelpers;

/**
 * The service is its own listener three times over: for proximity sensor events, for Media's peer
 * connection events, and for signalling messages that the receiver hands to MediaCallApi's
 * listener.
 */
public class MediaService extends Service implements MediaCallback, SensorEventListener, MediaSignallingCallback {

    /**
     * Used as the index into SensorEvent.values, so onSensorChanged reads the first value of the
     * proximity reading.
     */
    private static final int SENSOR_SENSITIVITY = 0;
    /**
     * The same binder instance is returned to every client, and its getService hands back this
     * service object.
     */
    private final IBinder mBinder = new LocalBinder();
    /**
     * Set once from the start intent. It selects the caller or callee path in onStartCommand,
     * whether startAudioManager plays ringback, whether reconnectCall renegotiates, and whether an
     * unconnected hang-up sends cancel or reject.
     */
    private boolean initiated_by_me;
    private Media media;
    private MediaUICallback mediaUICallback;
    private MediaPlayer mediaPlayer;
    private AudioRouter audioManager;
    /**
     * Call state code, starting at 0. getStatus gives codes 2, 3, 4, 5 and 6 the labels incoming,
     * ringing, connecting, in call and reconnecting. endCall writes the ending codes 7, 8, 9, 10
     * and 12, and onStartCommand uses 1 for a caller waiting for credentials.
     */
    private int call_status = 0;
    /**
     * Set when ICE reports FAILED less than 39 seconds after a disconnect, and cleared on
     * CONNECTED. When it is set, DisconnectCallOnFail ends the call even if the network is
     * available.
     */
    private boolean ice_state_failed = false;
    /**
     * Counts the 5-second retry ticks of the current reconnection cycle; reset on every
     * DISCONNECTED and CONNECTED.
     */
    private int reconnect_count = 0;
    /**
     * Created during service construction on the main thread, so every posted status change, end
     * and timer tick runs on that thread in order with the lifecycle callbacks.
     */
    private final Handler handler = new Handler();
    /**
     * Replaced with a new Timer at the start of each retry cycle, because a cancelled
     * java.util.Timer refuses new schedules.
     */
    private Timer reconnectionTimer = new Timer();
    /**
     * Server time when ICE first connected; callTimer subtracts it. CONNECTED leaves it unchanged
     * while status is 6, so the displayed duration keeps counting across a reconnect.
     */
    private long call_connection_start_time = 0;
    /**
     * Elapsed milliseconds, written by callTimer. A hang-up with code 7 treats any value above
     * zero as an established call and sends end instead of cancel or reject.
     */
    private long call_connection_time = 0;
    /**
     * Server time of the latest DISCONNECTED, and 0 otherwise; the FAILED branch measures its
     * 39-second limit from here.
     */
    private long call_status_disconnect_start_time = 0;
    private boolean mute = false;
    private boolean loud_speaker_on = false;
    /**
     * A 60-second connect deadline, built in onStartCommand. Its onFinish ends the call with code
     * 9 only while status is still 1, 2 or 3.
     */
    private CountDownTimer callConnectingTimer;
    /**
     * Becomes non-null on the first start that carries an intent. It stops later start commands
     * from re-initialising the call, and it gates the signalling branches of the receiver.
     */
    private MediaCallApi signalling;
    private SensorManager mSensorManager;
    /**
     * A proximity screen-off wake lock that darkens the screen while held; onSensorChanged
     * acquires and releases it.
     */
    private PowerManager.WakeLock wakeLock;
    NotificationManager mNotificationManager;
    /**
     * One notification id is shared by startForeground, every later notify and the cancel in
     * onDestroy, so each update replaces the same notification.
     */
    private static final int FOREGROUND_ID = 11111;
    /**
     * Holds the runnable last posted on DISCONNECTED, so that CONNECTED and terminateCall can
     * remove it from the handler.
     */
    private ReconnectCall reconnectCall;
    /**
     * Holds the 40-second give-up runnable last posted on DISCONNECTED, removed the same way as
     * reconnectCall.
     */
    private DisconnectCallOnFail disconnectCallOnFail;
    private TelephonyManager telephonyManager;
    /**
     * Registered only below API 31; onDestroy removes it with LISTEN_NONE.
     */
    private MyPhoneStateListener phoneStateListener;
    /**
     * Registered only on API 31 and above, and only when READ_PHONE_STATE is granted, so it can
     * remain null.
     */
    private TelephonyCallback telephonyCallback;
    /**
     * Built from the user language in onCreate and used to format the call timer digits.
     */
    private Locale userLocale;

    /**
     * Passing null detaches the UI; the UI notifications in this class check for null before they
     * are delivered.
     */
    public void setMediaUICallback(MediaUICallback callback) {
        mediaUICallback = callback;
    }

    /**
     * Records the flag for isMute and enables or disables the local audio track to match. media
     * must already exist; a missing track only skips the toggle.
     */
    public void muteAudio(boolean enabled) {
        mute = enabled;
        if (enabled) {
            if (media.localAudioTrack != null) {
                media.localAudioTrack.setEnabled(false);
            }
        } else {
            if (media.localAudioTrack != null) {
                media.localAudioTrack.setEnabled(true);
            }
        }
    }

    /**
     * The notification is refreshed first so that its loudspeaker state follows the flag.
     * ThreadUtils.checkIsOnMainThread throws when this runs on another thread, so callers must
     * stay on the main thread, as the receiver and the handler do.
     */
    public void switchLoadSpeaker(boolean flag) {
        loud_speaker_on = flag;
        updateNotification(getStatus(call_status), call_connection_start_time);
        if (flag) {
            audioManager.selectAudioDevice(AudioDevice.SPEAKER_PHONE);
            ThreadUtils.checkIsOnMainThread();
            // If the router's selection did not switch to the speaker, the speaker route is
            // applied directly.
            if (audioManager.selectedDevice != AudioDevice.SPEAKER_PHONE) {
                audioManager.applyAudioDevice(AudioDevice.SPEAKER_PHONE);
            }
        } else {
            ThreadUtils.checkIsOnMainThread();
            // Checks a snapshot of the available devices. Turning the speaker off falls back to
            // Bluetooth, then a wired headset, then the earpiece, the same order startAudioManager
            // uses.
            Set<AudioDevice> devices = Collections.unmodifiableSet(new HashSet<>(audioManager.availableDevices));
            if (devices.contains(AudioDevice.BLUETOOTH)) {
                audioManager.selectAudioDevice(AudioDevice.BLUETOOTH);
            } else if (devices.contains(AudioDevice.WIRED_HEADSET)) {
                audioManager.selectAudioDevice(AudioDevice.WIRED_HEADSET);
            } else {
                audioManager.selectAudioDevice(AudioDevice.EARPIECE);
            }
        }
        if (mediaUICallback != null) {
            mediaUICallback.loudSpeakerStatusUpdate(flag);
        }
    }

    /**
     * Only the caller renegotiates, by creating a new offer with the flag set; status 5 (in call)
     * or 7 makes this a no-op. The retry timer calls it every 5 seconds while reconnecting.
     */
    private void reconnectCall() {
        if (initiated_by_me && call_status != 7 && call_status != 5) {
            media.createOffer(true);
            ZAnalyticsUtil.setCustomLog("Reconnect");
        }
    }

    /**
     * Zeroing both values means that a later hang-up with code 7 sees no connected time and does
     * not send the end request.
     */
    private void resetCallTime() {
        call_connection_start_time = 0;
        call_connection_time = 0;
    }


    /**
     * Must run on the main thread, which is why initAudioManager posts it. A new AudioRouter is
     * built on each call. Below API 31 the BLUETOOTH_CONNECT check counts as granted; above it, a
     * missing grant skips routing setup entirely. Ringback for the caller plays in either case.
     */
    private void startAudioManager() {
        audioManager = new AudioRouter(this);
        int permission = Build.VERSION.SDK_INT < Build.VERSION_CODES.S ? PackageManager.PERMISSION_GRANTED :
                ContextCompat.checkSelfPermission(this, Manifest.permission.BLUETOOTH_CONNECT);
        if (permission == PackageManager.PERMISSION_GRANTED) {
            AudioRouter router = audioManager;
            AudioManager systemAudioManager = router.audioManager;
            Log.d("AppRTCAudioManager", "start");
            ThreadUtils.checkIsOnMainThread();
            // Guards against starting a router twice; the second start only logs an error.
            if (router.audioState == AudioManagerState.RUNNING) {
                Log.e("AppRTCAudioManager", "AudioManager is already active");
            } else {
                Log.d("AppRTCAudioManager", "AudioManager starts...");
                // Device changes need no handling here
                router.audioManagerEvents = (selectedDevice, availableDevices) -> {
                };
                router.audioState = AudioManagerState.RUNNING;
                // The router records the current mode, speaker, microphone and wired headset state
                // before it changes any of them.
                router.savedAudioMode = systemAudioManager.getMode();
                router.speakerphoneWasOn = systemAudioManager.isSpeakerphoneOn();
                router.microphoneWasMuted = systemAudioManager.isMicrophoneMute();
                router.wiredHeadsetConnected = systemAudioManager.isWiredHeadsetOn();
                router.audioFocusChangeListener = new AudioFocusListener();
                // A refused focus request is only logged.
                if (systemAudioManager.requestAudioFocus(router.audioFocusChangeListener, AudioManager.STREAM_VOICE_CALL, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT) == AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
                    Log.d("AppRTCAudioManager", "Audio focus request granted for VOICE_CALL streams");
                } else {
                    Log.e("AppRTCAudioManager", "Audio focus request failed");
                }
                // MODE_IN_COMMUNICATION is the mode used for VoIP audio.
                systemAudioManager.setMode(AudioManager.MODE_IN_COMMUNICATION);
                // The microphone is unmuted at start and the device selection is cleared, so
                // updateAudioDeviceState builds the list from scratch.
                router.setMicrophoneMute(false);
                router.selectedDevice = AudioDevice.NONE;
                router.userSelectedDevice = AudioDevice.NONE;
                router.availableDevices.clear();
                CallBluetoothManager bluetoothManager = router.bluetoothManager;
                bluetoothManager.getClass();
                ThreadUtils.checkIsOnMainThread();
                Log.d("AppRTCBluetoothManager", "start");
                Context context = bluetoothManager.context;
                // Bluetooth setup stops at the first failed check: missing permission, a state
                // other than UNINITIALIZED, no adapter, or no SCO support off call. Each failure
                // is only logged, and the router carries on without Bluetooth.
                if (context.checkPermission("android.permission.BLUETOOTH", android.os.Process.myPid(), android.os.Process.myUid()) != PackageManager.PERMISSION_GRANTED) {
                    Log.w("AppRTCBluetoothManager", "Process (pid=" + android.os.Process.myPid() + ") lacks BLUETOOTH permission");
                } else if (bluetoothManager.bluetoothState != BluetoothState.UNINITIALIZED) {
                    Log.w("AppRTCBluetoothManager", "Invalid BT state");
                } else {
                    bluetoothManager.bluetoothHeadset = null;
                    bluetoothManager.bluetoothDevice = null;
                    bluetoothManager.scoConnectionAttempts = 0;
                    bluetoothManager.bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
                    if (bluetoothManager.bluetoothAdapter == null) {
                        Log.w("AppRTCBluetoothManager", "Device does not support Bluetooth");
                    } else if (!bluetoothManager.audioManager.isBluetoothScoAvailableOffCall()) {
                        Log.e("AppRTCBluetoothManager", "Bluetooth SCO audio is not available off call");
                    } else {
                        Set<BluetoothDevice> pairedDevices = bluetoothManager.bluetoothAdapter.getBondedDevices();
                        if (!pairedDevices.isEmpty()) {
                            Log.d("AppRTCBluetoothManager", "paired devices:");
                            Iterator<BluetoothDevice> it = pairedDevices.iterator();
                            while (it.hasNext()) {
                                BluetoothDevice device = it.next();
                                Log.d("AppRTCBluetoothManager", " name=" + device.getName() + ", address=" + device.getAddress());
                            }
                        }
                        BluetoothServiceListener bluetoothServiceListener = bluetoothManager.bluetoothServiceListener;
                        // The headset proxy is delivered to bluetoothServiceListener later; false
                        // means the request itself was refused.
                        if (!bluetoothManager.bluetoothAdapter.getProfileProxy(context, bluetoothServiceListener, BluetoothProfile.HEADSET)) {
                            Log.e("AppRTCBluetoothManager", "BluetoothAdapter.getProfileProxy(HEADSET) failed");
                        } else {
                            IntentFilter intentFilter = new IntentFilter();
                            intentFilter.addAction(BluetoothHeadset.ACTION_CONNECTION_STATE_CHANGED);
                            intentFilter.addAction(BluetoothHeadset.ACTION_AUDIO_STATE_CHANGED);
                            // This receiver tracks headset connection and audio state changes
                            // while the router runs.
                            context.registerReceiver(bluetoothManager.bluetoothHeadsetReceiver, intentFilter);
                            Log.d("AppRTCBluetoothManager", "HEADSET profile state: " + CallBluetoothManager.stateToString(bluetoothManager.bluetoothAdapter.getProfileConnectionState(BluetoothProfile.HEADSET)));
                            Log.d("AppRTCBluetoothManager", "Bluetooth proxy for headset profile has started");
                            // This state is set only after the proxy request succeeds, so a second
                            // start hits the invalid state warning above.
                            bluetoothManager.bluetoothState = BluetoothState.HEADSET_UNAVAILABLE;
                            Log.d("AppRTCBluetoothManager", "start done: BT state=" + bluetoothManager.bluetoothState);
                        }
                    }
                }
                // Device state is computed after Bluetooth setup, so the available set can include
                // a Bluetooth headset that is already detected.
                router.updateAudioDeviceState();
                DispatchingReceiver dispatchingReceiver = router.wiredHeadsetReceiver;
                IntentFilter headsetPlugFilter = new IntentFilter("android.intent.action.HEADSET_PLUG");
                // Wired headset plug broadcasts are sent to the router's receiver.
                router.mediaService.registerReceiver(dispatchingReceiver, headsetPlugFilter);
                Log.d("AppRTCAudioManager", "AudioManager started");
            }
            AudioRouter router1 = audioManager;
            router1.getClass();
            ThreadUtils.checkIsOnMainThread();
            // The default device follows the same preference order, so audio starts on Bluetooth
            // when a headset is available.
            Set<AudioDevice> availableAudioDevices = Collections.unmodifiableSet(new HashSet<>(router1.availableDevices));
            if (availableAudioDevices.contains(AudioDevice.BLUETOOTH)) {
                audioManager.setDefaultAudioDevice2(AudioDevice.BLUETOOTH);
            } else if (availableAudioDevices.contains(AudioDevice.WIRED_HEADSET)) {
                audioManager.setDefaultAudioDevice2(AudioDevice.WIRED_HEADSET);
            } else {
                audioManager.setDefaultAudioDevice2(AudioDevice.EARPIECE);
            }
        }
        // The caller hears ringback until the peer answers or the call ends.
        if (initiated_by_me) {
            playRing(AudioInput.RINGING);
        }
    }

    /**
     * Shared by RINGING, as its prepared listener, and by RECONNECT, called directly on a player
     * that is already prepared.
     */
    private static void startLoopingPlayback(MediaPlayer mediaPlayer) {
        mediaPlayer.setLooping(true);
        mediaPlayer.start();
    }

    /**
     * Sound codes accepted by playRing. RINGING plays the bundled callin tone, CALLING the system
     * default ringtone, RECONNECT a looping reconnect tone, and ENDED a single end tone. The
     * private constructor leaves only the constants.
     */
    public class AudioInput {
        public static final int RINGING = 1;
        public static final int CALLING = 2;
        public static final int RECONNECT = 3;
        public static final int ENDED = 4;

        private AudioInput() {
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return mBinder;
    }

    /**
     * Registers everything that onDestroy later removes: the CALL_MESSAGES receiver, the proximity
     * listener and wake lock, and a phone call state listener that stops the call when a cellular
     * call goes off-hook. The cache flag marks the service as running until onDestroy clears it.
     */
    @Override
    public void onCreate() {
        super.onCreate();
        SalesIQCache.getInstance().setServiceStarted(true);
        Log.i("SalesIQ", "CallService OnCreate");
        int permission = 0;

        LocalBroadcastManager.getInstance(MediaService.this).registerReceiver(broadcastReceiver, new IntentFilter("CALL_MESSAGES"));
        mSensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
        Sensor sensor = mSensorManager.getDefaultSensor(Sensor.TYPE_PROXIMITY);
        PowerManager powerManager = (PowerManager) getSystemService(POWER_SERVICE);
        // The wake lock is created here but is only acquired when the sensor reports an object
        // close to the device.
        wakeLock = powerManager.newWakeLock(PowerManager.PROXIMITY_SCREEN_OFF_WAKE_LOCK, MediaService.class.getName());
        mSensorManager.registerListener(this, sensor, SensorManager.SENSOR_DELAY_NORMAL);
        mNotificationManager = (NotificationManager) MediaService.this.getSystemService(Context.NOTIFICATION_SERVICE);
        telephonyManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
        permission = ContextCompat.checkSelfPermission(MediaService.this, Manifest.permission.READ_PHONE_STATE);
        // API 31 and above use TelephonyCallback and need READ_PHONE_STATE, so without the grant
        // no listener is registered. Older versions always register the PhoneStateListener.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            if (permission == PackageManager.PERMISSION_GRANTED) {
                telephonyCallback = new TelephonyCallbackListener();
                telephonyManager.registerTelephonyCallback(getApplicationContext().getMainExecutor(), telephonyCallback);
            }
        } else {
            phoneStateListener = new MyPhoneStateListener();
            telephonyManager.listen(phoneStateListener, PhoneStateListener.LISTEN_CALL_STATE);
        }
        userLocale = new Locale(AppUtils.getUserLanguage());
    }

    /**
     * Only the first start that carries an intent sets up the call; once signalling exists, later
     * starts fall straight through. A null intent, which the system sends when it restarts a
     * sticky service, stops the service instead.
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (signalling == null) {
            if (intent == null) {
                stopSelf();
            } else {
                // The caller starts this deadline in onCredentialReceived, the callee right away.
                // After 60 seconds a call still at 1, 2 or 3 is ended as code 9. The tick callback
                // is empty.
                callConnectingTimer = new CountDownTimer(60000, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                    }

                    @Override
                    public void onFinish() {
                        if (call_status == 1 || call_status == 3 || call_status == 2) {
                            endCall(9, false);
                        }
                    }
                };

                initiated_by_me = intent.getBooleanExtra("initiated_by_me", false);
                signalling = new MediaCallApi();
                signalling.listener = this;
                // Caller path: status 1, an audio-only Media, the audio manager posted, and a
                // session request built from the stored chat id. The mode and type enum names are
                // lowercased, so MediaType.AUDIO is sent as "audio". Without a chid no request is
                // sent.
                if (initiated_by_me) {
                    updateStatus(1);
                    media = new Media(getApplicationContext());
                    media.setMediaCallback(this);
                    media.initialise(MediaType.AUDIO);
                    initAudioManager();
                    MediaCallApi mediaApi = signalling;
                    MediaMode mode = MediaSession.getInstance().getMode();
                    MediaType type = MediaSession.getInstance().getType();
                    mediaApi.getClass();
                    HashMap<String, String> params = new HashMap<String, String>();
                    String chid = (String) MediaSession.getInstance().getSessionInfo().get("chid");
                    if (chid != null) {
                        params.put("chatid", chid);
                        params.put("mode", mode.name().toLowerCase());
                        params.put("type", type.name().toLowerCase());
                        // The server answers with a call_credential broadcast. The receiver only
                        // accepts that broadcast while status is still 1.
                        MediaCallApi.sendRequest(ServerUrls.getBaseUrl(true) + "api/v2/" + AppUtils.getDefaultPortalScreenName() + "/media", params);
                    }
                } else {
                    // Callee path: status 2 (incoming). The TURN details come from the start
                    // intent extras.
                    updateStatus(2);

                    String username = intent.getStringExtra("username");
                    String credential = intent.getStringExtra("credential");
                    String turnservers = intent.getStringExtra("turnservers");
                    media = new Media(getApplicationContext());
                    media.setMediaCallback(this);
                    if (turnservers != null) {
                        // A comma-separated list such as "a,b" becomes two URLs in a single
                        // IceServer, which shares one username and credential.
                        List<String> turnServers = Arrays.asList(turnservers.split(","));
                        PeerConnection.IceServer.Builder iceServerBuilder = PeerConnection.IceServer.builder(turnServers);
                        iceServerBuilder.setTlsCertPolicy(PeerConnection.TlsCertPolicy.TLS_CERT_POLICY_SECURE);
                        iceServerBuilder.setUsername(username);
                        iceServerBuilder.setPassword(credential);
                        PeerConnection.IceServer iceServer = iceServerBuilder.createIceServer();
                        media.iceServers.add(iceServer);
                    }
                    // The callee uses the session's media type, whereas the caller always
                    // initialises audio only.
                    media.initialise(MediaSession.getInstance().getType());
                    // The ringtone is skipped while do-not-disturb is on, but the 60-second
                    // deadline still starts.
                    if (!AppUtils.isDoNotDisturbOn()) {
                        playRing(AudioInput.CALLING);
                    }
                    callConnectingTimer.start();
                }
                // The callee gets the incoming-call notification and the caller gets the status
                // notification. It is posted first and then promoted with startForeground under
                // the same id. Any failure is only logged as a JSON string on a background task,
                // and setup continues.
                try {
                    String callerName;
                    callerName = (String) MediaSession.getInstance().getSessionInfo().get("name");
                    Notification n;
                    if (!initiated_by_me) {
                        n = NotificationUtil.getIncomingCallNotification(this, callerName, SalesIQUtil.isDNDEnabled());
                    } else {
                        n = NotificationUtil.getAudioCallNotification(this, callerName, getStatus(call_status), initiated_by_me, 0, isLoudSpeakerOn());
                    }
                    NotificationUtil.mNotificationManager.notify(null, FOREGROUND_ID, n);
                    startForeground(FOREGROUND_ID, n);
                } catch (Throwable e) {
                    String log = "{\"type\" : \"call\", \"message\": \"start_foreground_exception\", \"file\": \"MediaService:2\", \"initiated_by_me\" :" + initiated_by_me + ", \"notification_info\" : " + SalesIQCache.getInstance().lastNotificationInfo + ", \"exception\" : " + Log.getStackTraceString(e) + "}";
                    SessionManager.INSTANCE.runInBackground(log);
                }
            }
        }
        // Returns Service's default start mode, which can lead to a restart with a null intent;
        // the branch above handles that case.
        return super.onStartCommand(intent, flags, startId);
    }

    /**
     * Dispatches on the operation extra. The endchat flag wins over everything else, notification
     * actions are handled without parsing, and the remaining operations parse the message extra
     * into a Hashtable first.
     */
    private final BroadcastReceiver broadcastReceiver = new InstrumentedBroadcastReceiver() {
        @Override
        public void onEvent(Context context, Intent intent) {

            String message = intent.getStringExtra("message");
            String operation = intent.getStringExtra("operation");

            // Ending the chat ends the call with code 7 as a local hang-up, whatever the operation
            // is.
            if (intent.getBooleanExtra("endchat", false)) {
                endCall(7, false);
                return;
            }

            if (operation.equalsIgnoreCase("notification_end")) {
                endCall(7, false);
            } else if (operation.equalsIgnoreCase("notification_reject")) {
                endCall(10, false);
            } else if (operation.equalsIgnoreCase("notification_accept")) {
                Context ctx = getApplicationContext();
                // Accepting needs RECORD_AUDIO. Without it the UI is asked to request the
                // permission and the call keeps ringing.
                int permission = ContextCompat.checkSelfPermission(ctx, Manifest.permission.RECORD_AUDIO);
                if (permission == PackageManager.PERMISSION_GRANTED) {
                    acceptCall();
                } else if (mediaUICallback != null) {
                    mediaUICallback.requestMicrophonePermission();
                }
            } else if (operation.equalsIgnoreCase("notification_loudspeaker_on")) {
                switchLoadSpeaker(true);
            } else if (operation.equalsIgnoreCase("notification_loudspeaker_off")) {
                switchLoadSpeaker(false);
            } else {
                // Parsed before the operation is checked, so each branch below can read its
                // fields.
                Hashtable messageObj = (Hashtable) HttpDataWraper.getObject(message);
                if (operation.equalsIgnoreCase("call_end")) {
                    onEndedByPeer();
                } else if (operation.equalsIgnoreCase("call_cancel")) {
                    // A cancel that arrives after status 8 is ignored, so it does not overwrite
                    // that ending.
                    if (call_status != 8)
                        endCall(10, true);
                } else if (operation.equalsIgnoreCase("call_miss")) {
                    endCall(10, true);
                } else if (operation.equalsIgnoreCase("call_reject")) {
                    endCall(8, true);
                } else if (signalling != null) {
                    MediaCallApi mediaApi = signalling;
                    int status = call_status;
                    if (operation.equalsIgnoreCase("call_offer")) {
                        // Offers are applied only while connecting (4) or reconnecting (6). In any
                        // other state an offer means that another session answered, and the call
                        // ends with code 10 as a peer-initiated ending.
                        if ((status == 4 || status == 6)) {
                            Object session = HttpDataWraper.getObject("" + messageObj.get("session"));
                            // A session that does not parse into a table is dropped without
                            // effect.
                            if (session instanceof Hashtable) {
                                String offer = AppUtils.toUnescapedString(((Hashtable) session).get("sdp"));
                                mediaApi.listener.onOfferReceived(offer);
                            }
                        } else {
                            mediaApi.listener.onCallAttendedInAnotherSession();
                        }
                    } else if (operation.equalsIgnoreCase("call_answer")) {
                        // Answers are applied whatever the current status is.
                        Hashtable session = (Hashtable) HttpDataWraper.getObject("" + messageObj.get("session"));
                        String sdp = AppUtils.toUnescapedString(session.get("sdp"));
                        mediaApi.listener.onAnswerReceived(sdp);
                    } else if (operation.equalsIgnoreCase("call_candidates")) {
                        // Candidates that arrive outside connecting or reconnecting are discarded.
                        if (status == 4 || status == 6) {
                            Hashtable candidates = (Hashtable) HttpDataWraper.getObject("" + messageObj.get("candidates"));
                            String candidate = AppUtils.toUnescapedString(candidates.get("candidate"));
                            int label = UiUtilHelpers.getIntFromTable("label", candidates);
                            String id = AppUtils.toUnescapedString(candidates.get("id"));
                            mediaApi.listener.onIceCandidatesReceived(candidate, label, id);
                        }
                    } else if (operation.equalsIgnoreCase("call_credential")) {
                        // Credentials count only while the caller is waiting at status 1. The
                        // servers string is split on commas into the TURN URL array.
                        if (status == 1 && messageObj.containsKey("credentials")) {
                            Hashtable credentials = (Hashtable) HttpDataWraper.getObject(AppUtils.toUnescapedString(messageObj.get("credentials")));
                            String user_name = AppUtils.toUnescapedString(credentials.get("user_name"));
                            String token = AppUtils.toUnescapedString(credentials.get("token"));
                            String servers = AppUtils.toUnescapedString(credentials.get("servers"));
                            mediaApi.listener.onCredentialReceived(servers.split(","), user_name, token);
                        }
                    } else if (operation.equalsIgnoreCase("call_accept")) {
                        // Acceptance counts only while ringing (3). It makes the caller create the
                        // offer.
                        if (status == 3) {
                            mediaApi.listener.onAccepted();
                        }
                    }
                }

            }
        }
    };

    /**
     * Undoes onCreate and the call state: stops tones and audio routing, removes the receiver,
     * notification and phone listener, releases the wake lock, and clears the shared MediaSession
     * by resetting its info and setting its id to 0.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        SalesIQCache.getInstance().setServiceStarted(false);
        Log.i("SalesIQ", "CallService onDestroy");
        stopRing();
        stopAudioManager();
        LocalBroadcastManager.getInstance(MediaService.this).unregisterReceiver(broadcastReceiver);
        mNotificationManager.cancel(FOREGROUND_ID);
        // The pre-API 31 listener or the API 31+ callback, whichever was registered, is removed here.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
            // Matches the API split in onCreate: the old listener below API 31, the callback above
            // it when it was registered.
            telephonyManager.listen(phoneStateListener, PhoneStateListener.LISTEN_NONE);
        } else if (telephonyCallback != null) {
            telephonyManager.unregisterTelephonyCallback(telephonyCallback);
        }
        PexConnectionManager.getInstance().getClass();
        PexConnectionManager.holdPex();
        // Releasing a wake lock that is not held throws, so the release only happens after this
        // check.
        if (wakeLock.isHeld()) {
            wakeLock.release();
        }
        mSensorManager.unregisterListener(this);
        MediaSession holder = MediaSession.getInstance();
        holder.getClass();
        holder.setSessionInfo(new HashMap<>());
        holder.setId(0L);
        reconnectionTimer.cancel();
    }

    /**
     * audioManager stays null until the first post of startAudioManager runs, and stop failures
     * are ignored so that onDestroy can finish.
     */
    private void stopAudioManager() {
        try {
            if (audioManager != null) {
                audioManager.stop();
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * A proximity value of exactly 0, for example with the phone at the ear, acquires the
     * screen-off lock, and any other value, such as 5.0, releases it. Readings are ignored while
     * the call is incoming (2) or the loudspeaker is on.
     */
    @Override
    public void onSensorChanged(SensorEvent event) {
        if (event.sensor.getType() == Sensor.TYPE_PROXIMITY) {
            if (call_status != 2 && !loud_speaker_on) {
                if (Math.abs(event.values[SENSOR_SENSITIVITY]) == 0.0f) {
                    if (!wakeLock.isHeld()) {
                        wakeLock.acquire();
                    }
                } else {
                    if (wakeLock.isHeld()) {
                        wakeLock.release();
                    }
                }
            }
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }


    /**
     * Any earlier player is stopped if it is still playing, and always released. Every exception is
     * swallowed, so a failure only means silence.
     */
    public void playRing(int status) {
        try {
            if (mediaPlayer != null) {
                if (mediaPlayer.isPlaying()) {
                    mediaPlayer.stop();
                }
                mediaPlayer.release();
                mediaPlayer = null;
            }
            // Any code other than the four AudioInput values leaves no player, which makes this
            // another way to stop the tone.
            if (status == AudioInput.RINGING) {
                AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
                int inCallVol = audioManager.getStreamVolume(AudioManager.STREAM_VOICE_CALL);
                mediaPlayer = new MediaPlayer();
                mediaPlayer.reset();
                // Builds an android.resource URI from the package name and the raw resource id.
                mediaPlayer.setDataSource(this, Uri.parse("android.resource://" + getPackageName() + "/" + R.raw.callin));
                mediaPlayer.setVolume(inCallVol, inCallVol);
                mediaPlayer.setAudioStreamType(AudioManager.STREAM_VOICE_CALL);
                mediaPlayer.setOnPreparedListener(MediaService::startLoopingPlayback);
                mediaPlayer.prepare();
            } else if (status == AudioInput.RECONNECT) {
                // MediaPlayer.create returns a player that is already prepared, so playback loops
                // at once. A null result throws and is swallowed.
                mediaPlayer = MediaPlayer.create(getApplicationContext(), R.raw.call_reconnect);
                startLoopingPlayback(mediaPlayer);
            } else if (status == AudioInput.ENDED) {
                // Plays once. Its completion shows the busy view and stops the service, and that
                // completion is how a call that ends on this tone finally stops, because endCall
                // skips stopSelf while the tone plays.
                mediaPlayer = MediaPlayer.create(getApplicationContext(), R.raw.call_ended);
                mediaPlayer.setLooping(false);
                mediaPlayer.setOnCompletionListener(new android.media.MediaPlayer.OnCompletionListener() {

                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        if (mediaUICallback != null) {
                            mediaUICallback.showBusyView();
                        }
                        stopSelf();
                    }
                });
                mediaPlayer.start();
            } else if (status == AudioInput.CALLING) {
                AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
                int ringVol = audioManager.getStreamVolume(AudioManager.STREAM_RING);
                mediaPlayer = new MediaPlayer();
                mediaPlayer.reset();
                mediaPlayer.setDataSource(this, Settings.System.DEFAULT_RINGTONE_URI);
                mediaPlayer.setVolume(ringVol, ringVol);
                mediaPlayer.setAudioStreamType(AudioManager.STREAM_RING);
                mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                    @Override
                    public void onPrepared(MediaPlayer mp) {
                        mp.setLooping(true);
                        mp.start();
                    }
                });
                mediaPlayer.prepare();
            }
        } catch (Exception ignored) {
        }
    }

    public void stopRing() {
        // The player is stopped only while playing, but it is always released and cleared.
        if (mediaPlayer != null) {
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.stop();
            }
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    /**
     * Posting moves router startup onto the handler's main thread, which its thread checks
     * require, and runs it after the current callback returns.
     */
    public void initAudioManager() {
        handler.post(this::startAudioManager);
    }

    public boolean isLoudSpeakerOn() {
        return loud_speaker_on;
    }

    /**
     * Callers in the same process bind, cast the IBinder to this class, and call getService to
     * reach the service directly.
     */
    public class LocalBinder extends Binder {
        public MediaService getService() {
            return MediaService.this;
        }
    }

    /**
     * Recomputes the duration from server time on every run instead of adding a second each time,
     * so delays do not accumulate. For example, 125000 ms gives 125 s and the text "02:05", and
     * 3725 s gives "62:05", because minutes do not roll over into hours. It reposts itself every
     * second until terminateCall removes it.
     */
    private final Runnable callTimer = new Runnable() {
        @Override
        public void run() {
            call_connection_time = AppUtils.getServerTime() - call_connection_start_time;
            if (mediaUICallback != null) {
                int seconds = (int) (call_connection_time / 1000);
                String time = String.format(userLocale, "%02d:%02d", seconds / 60, seconds % 60);
                mediaUICallback.onTimerUpdate(time);
                FloatingCallView callView = (FloatingCallView) ConnectionUtil.getInstance().floatingView;
                if (callView != null) {
                    ((TextView) callView.timerView).setText(time);
                }
            }
            handler.postDelayed(this, 1000);
        }
    };

    /**
     * Does nothing when status is already 4. Otherwise it switches to connecting, replaces the
     * incoming notification, silences the ringtone, starts audio routing and tells the server. If
     * ICE has not connected and status is still 4 after 20 seconds, the call ends as a local
     * hang-up.
     */
    public void acceptCall() {
        if (call_status != 4) {
            updateStatus(4);
            try {
                String callerName = (String) MediaSession.getInstance().getSessionInfo().get("name");
                Notification n = NotificationUtil.getAudioCallNotification(this, callerName, getString(R.string.call_status_calling), initiated_by_me, 0, isLoudSpeakerOn());
                NotificationUtil.mNotificationManager.notify(null, FOREGROUND_ID, n);
                startForeground(FOREGROUND_ID, n);
            } catch (Throwable e) {
                String log = "{\"type\" : \"call\", \"message\" : \"start_foreground_exception\", \"file\": \"MediaService:1\", \"notification_info\" : " + SalesIQCache.getInstance().lastNotificationInfo + ", \"exception\" : " + Log.getStackTraceString(e) + "}";
                SessionManager.INSTANCE.runInBackground(log);
            }
            stopRing();
            initAudioManager();

            signalling.getClass();
            // The accept request carries no parameters; the session id goes in the URL path.
            MediaCallApi.sendRequest(ServerUrls.getBaseUrl(true) + "api/v2/" + AppUtils.getDefaultPortalScreenName() + "/media/" + MediaSession.getInstance().getId() + "/accept", null);

            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (call_status == 4) {
                        endCall(7, false);
                    }
                }
            }, 20000);

            ZAnalyticsUtil.setCustomLog("Call Accepted");
        }
    }


    /**
     * Every ending is posted, so it runs on the main thread after the work already queued. The
     * status code chooses the server request: 10 rejects unless the peer caused the ending, 12
     * cancels, 9 reports a miss, and 7 sends end, cancel or reject. A local hang-up with 7 before
     * any connected time sends cancel for the caller and reject for the callee.
     */
    public void endCall(final int status, final boolean initiated_by_peer) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                call_status = status;
                if (mediaUICallback != null) {
                    mediaUICallback.onStatusChange(status);
                }
                boolean endedTonePlaying = false;
                try {
                    if (status == 10) {
                        if (!initiated_by_peer) {
                            signalling.getClass();
                            MediaCallApi.rejectCall();
                        }
                        stopRing();
                    } else if (status == 8) {
                        if (mediaUICallback != null) {
                            mediaUICallback.showBusyView();
                        }
                        stopRing();
                        stopSelf();
                    } else if (status == 12) {
                        signalling.getClass();
                        MediaCallApi.cancelCall();
                    } else if (status == 7) {
                        if (!initiated_by_peer) {
                            if (call_connection_time > 0) {
                                signalling.getClass();
                                MediaCallApi.endCall();
                            } else {
                                if (initiated_by_me) {
                                    signalling.getClass();
                                    MediaCallApi.cancelCall();
                                } else {
                                    signalling.getClass();
                                    MediaCallApi.rejectCall();
                                }
                            }
                        } else {
                            // A hang-up by the peer only plays the end tone; the server already
                            // knows about it.
                            playRing(AudioInput.ENDED);
                            // True only if the tone actually started. In that case terminateCall
                            // keeps the service alive and the tone's completion listener stops it.
                            endedTonePlaying = mediaPlayer != null && mediaPlayer.isPlaying();
                        }
                    } else if (status == 9) {
                        signalling.getClass();
                        MediaCallApi.missCall();
                        if (mediaUICallback != null) {
                            mediaUICallback.showBusyView();
                        }
						// A missed call plays the end tone unless do-not-disturb is on. Without
						// the tone, terminateCall stops the service at once.
						if(!AppUtils.isDoNotDisturbOn()) {
                            playRing(AudioInput.ENDED);
                            endedTonePlaying = mediaPlayer != null && mediaPlayer.isPlaying();
						}

                        if (callConnectingTimer != null) {
                            callConnectingTimer.cancel();
                        }
                    }
                } catch (Exception ignored) {
                }
                // Runs after every branch, even when one of the branches throws, so the peer
                // connection and the timers are always torn down; while the ended tone plays,
                // its completion listener stops the service instead.
                terminateCall(!endedTonePlaying);
            }
        });


    }


    /**
     * The field is updated right away so that later checks see the new status. The UI update is
     * posted and only scheduled when a callback exists. Ringing (3) and connecting (4) also
     * refresh the notification without a start time.
     */
    private void updateStatus(final int status) {
        call_status = status;
        if (mediaUICallback != null) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (status == 4 || status == 3) {
                        String info = getStatus(status);
                        updateNotification(info, 0);
                    }
                    mediaUICallback.onStatusChange(status);
                }
            });
        }
    }

    /**
     * Statuses without a label, such as 1 or the ending codes, return null and leave the
     * notification unchanged. Posting under FOREGROUND_ID replaces the foreground notification.
     */
    private void updateNotification(String info, long call_connection_start_time) {
        if (info != null) {
            String name = (String) MediaSession.getInstance().getSessionInfo().get("name");
            NotificationManager notificationManager = mNotificationManager;
            Notification notification = NotificationUtil.getAudioCallNotification(this, name, info, initiated_by_me, call_connection_start_time, isLoudSpeakerOn());
            notificationManager.notify(FOREGROUND_ID, notification);
        }
    }

    /**
     * Returns the localized label for statuses 2 to 6 and null for every other code.
     */
    private String getStatus(int status) {
        if (status == 3) {
            return UiUtilHelpers.getResourceString(R.string.call_status_ringing);
        } else if (status == 4) {
            return UiUtilHelpers.getResourceString(R.string.call_status_connecting);
        } else if (status == 5) {
            return UiUtilHelpers.getResourceString(R.string.call_status_in_call);
        } else if (status == 6) {
            return UiUtilHelpers.getResourceString(R.string.call_status_reconnecting);
        } else if (status == 2) {
            return UiUtilHelpers.getResourceString(R.string.call_status_incoming);
        } else {
            return null;
        }
    }

    /**
     * Always cancels the connect deadline, closes the peer connection, zeroes the times and
     * removes the timer and reconnection runnables. With terminate true the service stops and
     * onDestroy clears the session. With false the session is cleared here, and the service waits
     * for the end tone to finish.
     */
    private void terminateCall(boolean terminate) {

        if (callConnectingTimer != null) {
            callConnectingTimer.cancel();
        }
        if (media != null) {
            media.closeConnection();
        }
        resetCallTime();
        handler.removeCallbacks(callTimer);
        handler.removeCallbacks(reconnectCall);
        handler.removeCallbacks(disconnectCallOnFail);
        if (terminate) {
            stopSelf();
        } else {
            MediaSession holder = MediaSession.getInstance();
            holder.getClass();
            holder.setSessionInfo(new HashMap<>());
            holder.setId(0L);
            reconnectionTimer.cancel();
        }
    }

    /**
     * Caller step after the server sends credentials. It adds the TURN server, starts the peer
     * connection, starts the 60-second deadline and moves to ringing (3). media must already
     * exist, as it does on the caller path.
     */
    @Override
    public void onCredentialReceived(String[] turn_servers, String user_name, String token) {
        media.getClass();
        List<String> turnServers = Arrays.asList(turn_servers);
        PeerConnection.IceServer.Builder iceServerBuilder = PeerConnection.IceServer.builder(turnServers);
        iceServerBuilder.setTlsCertPolicy(PeerConnection.TlsCertPolicy.TLS_CERT_POLICY_SECURE);
        iceServerBuilder.setUsername(user_name);
        iceServerBuilder.setPassword(token);
        PeerConnection.IceServer iceServer = iceServerBuilder.createIceServer();
        media.iceServers.add(iceServer);

        media.startPeerConnection();
        callConnectingTimer.start();
        updateStatus(3);
    }

    @Override
    public void onOfferReceived(String sdp) {
        // Media sets the offer as the remote description; once set, it creates the answer and
        // adds the candidates that came before it.
        media.onOfferReceived(sdp);
    }

    @Override
    public void onAnswerReceived(String sdp) {
        // Media sets the answer as the remote description; once set, it adds the candidates that
        // came before it.
        media.onAnswerReceived(sdp);
    }

    /**
     * A candidate can arrive before any peer connection exists, so one is started first.
     * Candidates that arrive before the remote description are buffered, and Media adds them after
     * setting it.
     */
    @Override
    public void onIceCandidatesReceived(String sdp, int label, String id) {
        if (media.peerConnection == null) {
            media.startPeerConnection();
        }
        IceCandidate candidate = new IceCandidate(id, label, sdp);
        if (media.peerConnection.getRemoteDescription() != null) {
            media.peerConnection.addIceCandidate(candidate);
        } else {
            // Kept until the remote description has been set
            media.remoteIceCandidates.add(candidate);
        }
    }

    /**
     * Counted as a peer-initiated ending with code 10, so no reject request is sent; the ringtone
     * stops and the service ends.
     */
    @Override
    public void onCallAttendedInAnotherSession() {
        endCall(10, true);
    }

    /**
     * The peer hung up; code 7 with the peer flag plays the end tone instead of sending a request.
     */
    public void onEndedByPeer() {
        endCall(7, true);
    }

    /**
     * The callee accepted, so the caller creates its first offer, without the flag that
     * reconnectCall sets.
     */
    @Override
    public void onAccepted() {
        media.createOffer(false);
    }

    /**
     * Wraps the SDP as {"sdp": ..., "type": "offer"} and sends it as the session parameter to the
     * offer endpoint of the current session id.
     */
    @Override
    public void onOfferCreated(String sdp) {
        JSONObject offer = new JSONObject();
        try {
            offer.put("sdp", sdp);
            offer.put("type", "offer");
        } catch (JSONException ignored) {
        }
        MediaCallApi mediaApi = signalling;
        mediaApi.getClass();
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("session", offer.toString());
        MediaCallApi.sendRequest(ServerUrls.getBaseUrl(true) + "api/v2/" + AppUtils.getDefaultPortalScreenName() + "/media/" + MediaSession.getInstance().getId() + "/offer", params);
    }

    /**
     * Same as onOfferCreated but with type answer, sent to the answer endpoint.
     */
    @Override
    public void onAnswerCreated(String sdp) {
        JSONObject answer = new JSONObject();
        try {
            answer.put("sdp", sdp);
            answer.put("type", "answer");
        } catch (JSONException ignored) {
        }
        MediaCallApi mediaApi = signalling;
        mediaApi.getClass();
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("session", answer.toString());
        MediaCallApi.sendRequest(ServerUrls.getBaseUrl(true) + "api/v2/" + AppUtils.getDefaultPortalScreenName() + "/media/" + MediaSession.getInstance().getId() + "/answer", params);
    }

    /**
     * Sends label, id and candidate as one JSON object in the candidates parameter. The receiver
     * reads the same three keys back in onEvent.
     */
    @Override
    public void onIceCandidateCreated(String sdp, String id, int label) {
        JSONObject candidates = new JSONObject();
        try {
            candidates.put("label", label);
            candidates.put("id", id);
            candidates.put("candidate", sdp);
        } catch (JSONException ignored) {
        }
        MediaCallApi mediaApi = signalling;
        mediaApi.getClass();
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("candidates", candidates.toString());
        MediaCallApi.sendRequest(ServerUrls.getBaseUrl(true) + "api/v2/" + AppUtils.getDefaultPortalScreenName() + "/media/" + MediaSession.getInstance().getId() + "/candidates", params);
    }

    /**
     * Leaves a reconnect (6) untouched. Otherwise it switches to connecting, stops ringback,
     * cancels the 60-second deadline and adds a 20-second deadline that ends the call if ICE has
     * still not connected.
     */
    @Override
    public void onPreparingCreateOffer() {
        if (call_status != 6) {
            updateStatus(4);
            stopRing();
            callConnectingTimer.cancel();

            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (call_status == 4) {
                        endCall(7, false);
                    }
                }
            }, 20000);
        }
    }

    /**
     * The ICE state drives the connected timer and reconnection. Other states fall through the
     * switch unhandled.
     */
    @Override
    public void onIceConnectionStateChange(PeerConnection.IceConnectionState new_state) {
        switch (new_state) {
            case CONNECTED:
                ice_state_failed = false;
                // A reconnect keeps the original start time, so the timer continues from where it
                // was.
                if (call_status != 6) {
                    call_connection_start_time = AppUtils.getServerTime();
                }
                call_status_disconnect_start_time = 0;
                // Starts the once-per-second duration updates. Clearing the retry timer and both
                // runnables below ends any reconnect cycle.
                handler.postDelayed(callTimer, 0);
                updateStatus(5);
                String info = getStatus(call_status);
                updateNotification(info, call_connection_start_time);
                callConnectingTimer.cancel();
                ZAnalyticsUtil.setCustomLog("Successfully Connected");
                stopRing();
                reconnect_count = 0;
                reconnectionTimer.cancel();
                handler.removeCallbacks(reconnectCall);
                handler.removeCallbacks(disconnectCallOnFail);
                break;
            case DISCONNECTED:
                // The status changes here without a UI update; ReconnectCall publishes 6 when it
                // runs 1.5 seconds later. The 40-second give-up is scheduled at the same time.
                call_status_disconnect_start_time = AppUtils.getServerTime();
                call_status = 6;
                playRing(AudioInput.RECONNECT);
                reconnect_count = 0;
                reconnectCall = new ReconnectCall();
                handler.postDelayed(reconnectCall, 1500);
                disconnectCallOnFail = new DisconnectCallOnFail();
                handler.postDelayed(disconnectCallOnFail, 40000);
                break;
            case FAILED:
                // With a disconnect at time T, a FAILED at T+10s only sets the flag, and
                // DisconnectCallOnFail at T+40s then ends the call. A FAILED at T+39s or later
                // ends the call at once. If no disconnect came first, the start time is 0, the
                // elapsed value is the whole server time, and the call ends immediately unless it
                // is in progress.
                long timeElapsed = AppUtils.getServerTime() - call_status_disconnect_start_time;
                if (timeElapsed >= 39000 && call_status != 5) {
                    call_status_disconnect_start_time = 0;
                    reconnectionTimer.cancel();
                    ZAnalyticsUtil.setCustomLog("Reconnection Failure");
                    endCall(7, false);
                } else {
                    ice_state_failed = true;
                }
                break;
        }
    }

    /**
     * Runs 1.5 seconds after a disconnect. It publishes status 6, makes a first retry, and then
     * starts a timer whose first tick comes 5 seconds later and repeats every 5 seconds. The ticks
     * fall at 6.5, 11.5 and so on up to 36.5 seconds, seven before the 40-second give-up runs.
     */
    private class ReconnectCall implements Runnable {
        @Override
        public void run() {
            updateStatus(6);
            reconnectCall();

            reconnectionTimer.cancel();
            reconnectionTimer = new Timer();
            reconnectionTimer.schedule(new TimerTask() {
                @Override
                public void run() {
                    // The checks and the retry run on the main thread, like the other call state changes.
                    handler.post(() -> {
                        if (reconnect_count > 8) {
                            cancel();
                        }
                        reconnect_count += 1;
                        if (call_status == 6) {
                            reconnectCall();
                        } else {
                            cancel();
                        }
                    });
                }
            }, 5000, 5000);
        }
    }

    public int getCallStatus() {
        return call_status;
    }

    public boolean isMute() {
        return mute;
    }

    /**
     * Runs 40 seconds after a disconnect. The call is kept if ICE has not failed and either the
     * network is available or the call is back at 5. Otherwise the retry timer stops and the call
     * ends as a local hang-up.
     */
    private class DisconnectCallOnFail implements Runnable {
        @Override
        public void run() {
            if (!ice_state_failed) {
                Context context = getApplicationContext();
                ConnectionUtil drawer = ConnectionUtil.getInstance();
                drawer.getClass();
                if (drawer.isNetworkConnectionAvailable(context) || call_status == 5) {
                    return;
                }
            }
            reconnectionTimer.cancel();
            ZAnalyticsUtil.setCustomLog("Reconnection Failure");
            endCall(7, false);
        }
    }


    /**
     * Below API 31: a cellular call that goes off-hook while this call is connecting, in progress
     * or reconnecting ends it with code 7. Ringing states are left alone.
     */
    private class MyPhoneStateListener extends PhoneStateListener {
        @Override
        public void onCallStateChanged(int state, String incomingNumber) {
            if (state == TelephonyManager.CALL_STATE_OFFHOOK) {
                if (call_status == 5 || call_status == 4 || call_status == 6) {
                    endCall(7, false);
                }
            }
        }
    }

    /**
     * The API 31 and later counterpart of MyPhoneStateListener, with the same off-hook rule. It is
     * registered only when READ_PHONE_STATE is granted.
     */
    private class TelephonyCallbackListener extends TelephonyCallback implements TelephonyCallback.CallStateListener {
        @Override
        public void onCallStateChanged(int state) {
            if (state == TelephonyManager.CALL_STATE_OFFHOOK) {
                if (call_status == 5 || call_status == 4 || call_status == 6) {
                    endCall(7, false);
                }
            }
        }
    }
}
