/*
 * Runs one audio call as a bound, foreground Android service. onStartCommand builds the WebRTC
 * config and signalling once from the intent extras. An outgoing call plays a ringback tone and
 * sends an initiate request; an incoming call takes TURN credentials and plays the device
 * ringtone. WebRTC callbacks, the local CALL_MESSAGES broadcast receiver and clients bound through
 * LocalBinder then move call_status through the CallState codes. Most changes go through
 * updateStatus, which mirrors the status into SalesIQCallSession, the notification and the UI
 * listener. endCall sends the matching signalling request and then tears down through
 * terminateCall. Handler timers end calls that stay unanswered or stuck connecting, and the
 * proximity sensor holds a screen-off wake lock.
 */
package com.zoho.salesiq.rtc;

import android.app.NotificationManager;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Binder;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.IBinder;
import android.os.PowerManager;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.Nullable;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.zoho.salesiq.R;
import com.zoho.salesiq.analytics.zanalytics.ZAnalyticsUtil;
import com.zoho.salesiq.constants.SSOConstants;
import com.zoho.salesiq.notification.NotificationUtil;
import com.zoho.salesiq.util.ConnectionUtil;
import com.zoho.salesiq.util.SalesIQCache;
import com.zoho.salesiq.util.SalesIQUtil;
import com.zoho.salesiq.util.WmsUtil;
import com.zoho.salesiq.webrtc.AppRTCAudioManager;
import com.zoho.salesiq.webrtc.SalesIQCallSession;
import com.zoho.salesiq.webrtc.WebRTC;
import com.zoho.salesiq.webrtc.WebRTCCallback;
import com.zoho.salesiq.webrtc.WebRTCConfig;
import com.zoho.wms.common.HttpDataWraper;

import java.util.Hashtable;
import java.util.Locale;
import java.util.Set;

public class SalesIQCallService extends Service implements WebRTCCallback, SensorEventListener {

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {

    }

    @Override
    public void onSensorChanged(SensorEvent event) {

        // Proximity is ignored while an incoming call is ringing or the speaker is on, so the
        // screen stays usable for answering and in speaker mode.
        if (event.sensor.getType() == Sensor.TYPE_PROXIMITY && getCallStatus() != CallState.INCOMING_CALL && !loud_speaker_on) {

            // A reading of exactly SENSOR_SENSITIVITY (0) counts as near and acquires the
            // screen-off proximity lock; any other distance releases it. The isHeld checks keep
            // acquire and release from being repeated.
            if (Math.abs(event.values[0]) == SENSOR_SENSITIVITY) {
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

    /**
     * Returned by onBind so an in-process client gets this service object directly and can call
     * acceptCall, endCall, muteAudio and the other public methods.
     */
    class LocalBinder extends Binder {
        SalesIQCallService getService() {
            return SalesIQCallService.this;
        }
    }

    /**
     * The same id is used by startForeground and by later notify calls, so each status update
     * replaces the one call notification.
     */
    private static final int FOREGROUND_ID = 11111;
    private static final int SENSOR_SENSITIVITY = 0;
    private final IBinder mBinder = new LocalBinder();
    private WebRTC webRTC;
    /**
     * A Service is constructed on the main thread, so this handler runs every posted runnable (the
     * timers, endCall and the audio setup) one at a time on that thread.
     */
    private Handler handler = new Handler();
    /**
     * Created in onStartCommand and started only by onCallInitSuccess; it is null before setup,
     * which is why terminateCall and the NO_RESPONSE path check it.
     */
    private CountDownTimer callConnectingTimer;
    private AppRTCAudioManager audioManager;
    private MediaPlayer mediaPlayer;
    /**
     * Holds the current CallState code; it stays 0 until onStartCommand sets OUTGOING_CALL or
     * INCOMING_CALL.
     */
    private int call_status = 0;
    /**
     * Wall-clock time in ms when the call first connected, or 0 if unset. It is kept across
     * reconnects, so the displayed duration continues instead of restarting.
     */
    private long call_connection_start_time = 0;
    /**
     * Connected duration in ms, refreshed every second by callTimer. endCall reads 0 here as
     * "never connected" to choose between terminate and reject.
     */
    private long call_connection_time = 0;
    private boolean mute = false;
    private boolean loud_speaker_on = false;
    private CallActivity.CallUIListener callUIListener;
    private SalesIQRTCSignalling signalling;
    private WebRTCConfig config;
    private SensorManager mSensorManager;
    private PowerManager.WakeLock wakeLock;
    NotificationManager mNotificationManager;
    private Locale userLocale;

    @Override
    public void onCreate() {
        super.onCreate();

        // Cleared again in onDestroy, so the cache reflects whether this service is alive.
        SalesIQCache.getInstance().setServiceStarted(true);
        Log.i(SSOConstants.getServiceName(), "CallService OnCreate");
        // Signalling messages for the call arrive as local broadcasts with the CALL_MESSAGES
        // action; the receiver is unregistered in onDestroy.
        LocalBroadcastManager.getInstance(this).registerReceiver(broadcastReceiver, new IntentFilter("CALL_MESSAGES"));
        mSensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
        Sensor mProximity = mSensorManager.getDefaultSensor(Sensor.TYPE_PROXIMITY);
        final PowerManager powerManager = (PowerManager) getSystemService(POWER_SERVICE);
        wakeLock = powerManager.newWakeLock(PowerManager.PROXIMITY_SCREEN_OFF_WAKE_LOCK, SalesIQCallService.class.getName());
        mSensorManager.registerListener(this, mProximity, SensorManager.SENSOR_DELAY_NORMAL);
        mNotificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        userLocale = new Locale(SalesIQUtil.getUserLocale());
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {

        Log.i(SSOConstants.getServiceName(), "CallService onBind");
        return mBinder;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

        Log.i(SSOConstants.getServiceName(), "CallService onStartCommand");
        // Setup runs only on the first start. Later start commands during a call change nothing,
        // and a null intent carries no call details, so the service stops itself.
        if (signalling == null) {
            if (intent == null) {
                stopSelf();
            } else {
                // A 50 s window for the peer to answer, started by onCallInitSuccess. If the call
                // is still OUTGOING_CALL or RINGING when it finishes, the call ends as
                // NO_RESPONSE, which sends a missed-call request.
                callConnectingTimer = new CountDownTimer(50000, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {

                    }

                    @Override
                    public void onFinish() {

                        if (call_status == CallState.OUTGOING_CALL || call_status == CallState.RINGING) {
                            endCall(CallState.NO_RESPONSE, false);
                        }
                    }
                };
                config = new WebRTCConfig();
                config.enable_audio = true;
                config.enable_video = false;
                config.initiated_by_me = intent.getBooleanExtra("initiated_by_me", false);

                // For an outgoing call, WebRTC is initialised before the initiate request is sent.
                // Audio setup is posted to the handler, and that posted step also starts the
                // looping ringback tone.
                if (isIntiatedByMe()) {
                    updateStatus(CallState.OUTGOING_CALL);
                    signalling = new SalesIQRTCSignalling();
                    webRTC = new WebRTC(getApplicationContext(), config, signalling, this);
                    webRTC.init();
                    initAudioManager();
                    signalling.initiateAudioCall();
                } else {
                    // For an incoming call, the TURN servers arrive as one comma-separated string,
                    // so "a,b" becomes two entries. The credentials are handed to WebRTC before
                    // init.
                    updateStatus(CallState.INCOMING_CALL);
                    String username = intent.getStringExtra("username");
                    String credential = intent.getStringExtra("credential");
                    String turn_servers = intent.getStringExtra("turnservers");
                    signalling = new SalesIQRTCSignalling();
                    webRTC = new WebRTC(getApplicationContext(), config, signalling, this);
                    webRTC.onCredentialReceived(turn_servers.split(","), username, credential);
                    webRTC.init();
                    // The callee hears the device's default ringtone here; audio routing is set up
                    // only once acceptCall runs.
                    playRing(AudioInput.CALLING);
                }

                // The service goes foreground at once. getStatus returns null for OUTGOING_CALL,
                // so an outgoing call's first notification carries no status text from it.
                startForeground(FOREGROUND_ID, NotificationUtil.getAudioCallNotification(this, SalesIQCallSession.getInstance().getName(), getStatus(call_status), config.initiated_by_me, 0));
            }
        }

        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        SalesIQCache.getInstance().setServiceStarted(false);
        Log.i(SSOConstants.getServiceName(), "CallService onDestroy");
        stopRing();
        stopAudioManager();
        LocalBroadcastManager.getInstance(this).unregisterReceiver(broadcastReceiver);
        WmsUtil.getInstance().holdConnection();

        if (wakeLock.isHeld()) {
            wakeLock.release();
        }

        mSensorManager.unregisterListener(this);
    }

    /**
     * audioManager stays null until this posted runnable runs. setDefaultAudioDevice and
     * switchLoadSpeaker use it afterwards.
     */
    public void initAudioManager() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                audioManager = AppRTCAudioManager.create(SalesIQCallService.this);
                audioManager.start(new AppRTCAudioManager.AudioManagerEvents() {
                    @Override
                    public void onAudioDeviceChanged(AppRTCAudioManager.AudioDevice audioDevice, Set<AppRTCAudioManager.AudioDevice> set) {
                    }
                });
                setDefaultAudioDevice();
                // Only the caller hears the ringback tone; playRing first stops any tone that is
                // already playing.
                if (config.initiated_by_me)
                    playRing(AudioInput.RINGING);
            }
        });
    }

    @Override
    public void onClose() {

    }

    @Override
    public void onCallConnecting() {

        // Skipped while reconnecting, because onDisconnected sets RECONNECTING first, so
        // renegotiation does not rearm the watchdog. Otherwise the ring stops, the 50 s no-answer
        // timer is cancelled, and the connection gets 20 s to complete before the call ends as
        // ENDED.
        if (call_status != CallState.RECONNECTING) {
            updateStatus(CallState.CONNECTING);
            stopRing();
            callConnectingTimer.cancel();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (call_status == CallState.CONNECTING) {
                        endCall(CallState.ENDED, false);
                    }
                }
            }, 20000);
        }
    }

    @Override
    public void onCallConnected() {

        // The first connect time is kept. For example, if the call connects at t=10000 ms and
        // reconnects at t=70000 ms, the timer still counts from 10000.
        if (call_connection_start_time == 0) {
            call_connection_start_time = SalesIQUtil.getCurrentTime();
        }
        // The callback is removed before it is reposted, so only one callTimer chain runs even
        // when connected is reported more than once.
        handler.removeCallbacks(callTimer);
        handler.postDelayed(callTimer, 0);
        updateStatus(CallState.CONNECTED);
        updateNotification(getStatus(call_status), call_connection_start_time);
        callConnectingTimer.cancel();
        ZAnalyticsUtil.setCustomLog("Successfully Connected", "AudioCall");
    }

    @Override
    public void onDisconnected() {

        // Set directly instead of through updateStatus, so the UI and notification do not change
        // yet, while onCallConnecting already ignores renegotiation.
        call_status = CallState.RECONNECTING;

        // After 1.5 s, unless the call has ended or reconnected in the meantime, the UI is told
        // RECONNECTING and a fresh offer is sent to renegotiate.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {

                if (call_status != CallState.ENDED && call_status != CallState.CONNECTED) {
                    updateStatus(CallState.RECONNECTING);
                    webRTC.createOffer();
                    ZAnalyticsUtil.setCustomLog("Reconnect", "AudioCall");
                }
            }
        }, 1500);


        // After 30 s, if onCallFailed has marked the call FAILED, the call ends as ENDED with
        // from_peer false, so an end request is sent.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (call_status == CallState.FAILED) {
                    ZAnalyticsUtil.setCustomLog("Reconnection Failure", "AudioCall");
                    endCall(CallState.ENDED, false);
                }
            }
        }, 30000);
    }

    @Override
    public void onCallInitSuccess() {

        updateStatus(CallState.RINGING);
        // The peer has been reached, so the 50 s no-answer countdown begins here.
        callConnectingTimer.start();
    }

    @Override
    public void onCallFailed() {
        // Only records the failure; the 30 s check posted by onDisconnected acts on it.
        call_status = CallState.FAILED;
    }

    @Override
    public void onRejectedByPeer() {
        // A peer rejection is shown as busy. from_peer is true, so no request is sent back.
        endCall(CallState.USER_BUSY, true);
    }

    @Override
    public void onEndedByPeer() {
        endCall(CallState.ENDED, true);
    }

    /**
     * Posted to the handler, so it runs after any pending runnables. The status decides the
     * request sent: REJECT sends reject unless the peer caused it, TERMINATE sends terminate,
     * ENDED sends end or a cancel, and NO_RESPONSE sends missed. Every path finishes with
     * terminateCall.
     */
    public void endCall(final int call_status, final boolean from_peer) {
        handler.post(new Runnable() {
            @Override
            public void run() {

                // Assigned directly, so the UI hears the final status synchronously within this
                // runnable and the notification is not refreshed.
                SalesIQCallService.this.call_status = call_status;
                SalesIQCallSession.getInstance().setCallStatus(call_status);
                if (callUIListener != null) {
                    callUIListener.onStatusChange(call_status);
                }

                // Signalling errors are only printed, so terminateCall below still runs and the
                // service still stops.
                try {

                    if (call_status == CallState.REJECT) {

                        if (!from_peer) {
                            signalling.sendCallRejectRequest();
                        }

                        stopRing();

                    } else if (call_status == CallState.USER_BUSY) {

                        if (callUIListener != null) {
                            callUIListener.showBusyView();
                        }

                        stopRing();

                    } else if (call_status == CallState.TERMINATE) {

                        signalling.sendCallTerminateRequest();

                    } else if (call_status == CallState.ENDED) {

                        if (!from_peer) {
                            // If the call never connected (duration still 0), the caller cancels
                            // with terminate and the callee declines with reject. Otherwise the
                            // end request carries the duration in ms as a string, such as "65000"
                            // for 01:05.
                            if (call_connection_time <= 0) {
                                if (isIntiatedByMe()) {
                                    signalling.sendCallTerminateRequest();
                                } else {
                                    signalling.sendCallRejectRequest();
                                }
                            } else {
                                signalling.sendCallEndRequest(String.valueOf(call_connection_time));
                            }
                        } else {
                            // The peer ended the call, so the end tone plays; its completion
                            // listener also calls stopSelf.
                            playRing(AudioInput.ENDED);
                        }
                    } else if (call_status == CallState.NO_RESPONSE) {

                        signalling.sendMissedCallRequest();

                        if (callUIListener != null) {
                            callUIListener.showBusyView();
                        }

                        playRing(AudioInput.ENDED);

                        if (callConnectingTimer != null) {
                            callConnectingTimer.cancel();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                terminateCall(true);
            }
        });
    }

    /**
     * Cancels the no-answer timer, closes the peer connection, resets the shared session and the
     * duration, and stops the per-second timer. With stop_self set, it also asks the service to
     * stop; the ring and audio manager are released in onDestroy.
     */
    private void terminateCall(boolean stop_self) {

        if (callConnectingTimer != null)
            callConnectingTimer.cancel();

        webRTC.closeConnection();
        SalesIQCallSession.getInstance().reinit();
        resetCallTime();
        handler.removeCallbacks(callTimer);

        if (stop_self)
            stopSelf();
    }

    private void stopAudioManager() {
        try {
            if (audioManager != null) {
                audioManager.stop();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Tone selectors for playRing. RECONNECT has no branch there, so passing it only stops the
     * current tone.
     */
    private class AudioInput {
        public static final int RINGING = 1;
        public static final int CALLING = 2;
        public static final int RECONNECT = 3;
        public static final int ENDED = 4;
    }

    public void setCallUIListener(CallActivity.CallUIListener callUIListener) {
        this.callUIListener = callUIListener;
    }

    /**
     * Returns false until onStartCommand has built the config.
     */
    public boolean isIntiatedByMe() {

        if (config != null && config.initiated_by_me) {
            return true;
        }

        return false;
    }

    /**
     * The callee's answer: it shows the calling text, stops the ringtone, sets up audio routing
     * and sends accept. If the call is still CONNECTING after 20 s, it ends as ENDED.
     */
    public void acceptCall() {
        updateStatus(CallState.CONNECTING);
        startForeground(FOREGROUND_ID, NotificationUtil.getAudioCallNotification(this, SalesIQCallSession.getInstance().getName(), getString(R.string.call_status_calling), config.initiated_by_me, 0));
        stopRing();
        initAudioManager();
        signalling.sendCallAcceptRequest();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (call_status == CallState.CONNECTING) {
                    endCall(CallState.ENDED, false);
                }
            }
        }, 20000);
        ZAnalyticsUtil.setCustomLog("Call Accepted", "AudioCall");
    }

    /**
     * Any existing tone is stopped and released first, so two tones never overlap.
     */
    public void playRing(int callStatus) {
        try {
            stopRing();

            if (callStatus == AudioInput.RINGING) {
                mediaPlayer = MediaPlayer.create(getApplicationContext(),
                        R.raw.call_feedback);
                mediaPlayer.setLooping(true);
                mediaPlayer.start();
            } else if (callStatus == AudioInput.ENDED) {
                mediaPlayer = MediaPlayer.create(getApplicationContext(),
                        R.raw.call_ended);

                mediaPlayer.setLooping(false);

                // When the end tone finishes, the busy view is shown and the service stops, so
                // calls ended by the peer or unanswered close only after the tone.
                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mp) {

                        if (callUIListener != null)
                            callUIListener.showBusyView();

                        stopSelf();
                    }
                });
                mediaPlayer.start();
            } else if (callStatus == AudioInput.CALLING) {
                // The ring stream's volume index is used as both left and right gain; for example,
                // index 5 gives setVolume(5f, 5f).
                int volume = getVoiceCallVolume();
                mediaPlayer = new MediaPlayer();
                mediaPlayer.reset();
                mediaPlayer.setDataSource(this,
                        Settings.System.DEFAULT_RINGTONE_URI);
                mediaPlayer.setVolume((float) volume, (float) volume);
                mediaPlayer.setAudioStreamType(AudioManager.STREAM_RING);
                mediaPlayer
                        .setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                            @Override
                            public void onPrepared(MediaPlayer player) {

                                player.setLooping(true);
                                player.start();
                            }
                        });
                mediaPlayer.prepare();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Stop happens only when playing. The player is released and the reference cleared either way.
     */
    public void stopRing() {
        if (mediaPlayer != null) {
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.stop();
            }
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    /**
     * Re-posts itself every second until terminateCall removes it. Elapsed ms are shown as mm:ss,
     * so 125000 ms is 125 s, which shows as 02:05. Minutes are not capped, so one hour shows as
     * 60:00. The duration updates even when no UI listener is attached.
     */
    private Runnable callTimer = new Runnable() {
        @Override
        public void run() {

            call_connection_time = SalesIQUtil.getCurrentTime() - call_connection_start_time;

            if (callUIListener != null) {

                int seconds = (int) (call_connection_time / 1000);
                int minutes = seconds / 60;
                seconds = seconds % 60;

                String time = String.format(userLocale, "%02d:%02d", minutes, seconds);

                callUIListener.onTimerUpdate(time);

                ConnectionUtil.getInstance().updateCallTime(time);
            }

            handler.postDelayed(this, 1000);
        }
    };

    private void resetCallTime() {
        call_connection_start_time = 0;
        call_connection_time = 0;
    }

    private BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {

            String message = intent.getStringExtra("message");
            boolean endchat = intent.getBooleanExtra("endchat", false);
            if (message != null) {
                try {

                    Hashtable ht = (Hashtable) HttpDataWraper.getObject(message);

                    String cb_type = SalesIQUtil.getString(ht.get("cbtype"));

                    // cbtype takes priority; action is used only when cbtype is empty.
                    if (TextUtils.isEmpty(cb_type))
                        cb_type = SalesIQUtil.getString(ht.get("action"));

                    Log.i(SSOConstants.getServiceName(), "From call service broadcaset: type: " + cb_type + " callstate: " + call_status);

                    // The end-type callbacks are handled here. Peer end and reject go through
                    // onEndedByPeer and onRejectedByPeer, and the rest finish as REJECT with
                    // from_peer true, so nothing is sent back.
                    if (cb_type.equalsIgnoreCase(AudioVideoCallbackTypes.ENDCALL)) {
                        onEndedByPeer();
                    } else if (cb_type.equalsIgnoreCase(AudioVideoCallbackTypes.REJECT)) {
                        onRejectedByPeer();
                    } else if (cb_type.equalsIgnoreCase(AudioVideoCallbackTypes.ATTENDED)) {

                        // An attended notice ends the call unless this side is already connecting.
                        if (call_status != CallState.CONNECTING) {
                            endCall(CallState.REJECT, true);
                        }
                    } else if (cb_type.equalsIgnoreCase(AudioVideoCallbackTypes.MISSED)) {
                        endCall(CallState.REJECT, true);
                    } else if (cb_type.equalsIgnoreCase(AudioVideoCallbackTypes.REJECTED)) {

                        // Skipped when the status is already USER_BUSY, so a call already ended as
                        // busy is not ended a second time.
                        if (call_status != CallState.USER_BUSY) {
                            endCall(CallState.REJECT, true);
                        }
                    } else if (cb_type.equalsIgnoreCase(AudioVideoCallbackTypes.TERMINATED)) {
                        endCall(CallState.REJECT, true);
                    } else if (signalling != null) {
                        signalling.handleMessage(cb_type, ht, call_status);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (endchat) {
                endCall(CallState.ENDED, false);
            }
        }
    };

    public boolean isMute() {
        return this.mute;
    }

    public boolean isLoudSpeakerOn() {
        return this.loud_speaker_on;
    }

    public void muteAudio(boolean mute) {

        this.mute = mute;

        if (mute) {
            webRTC.muteAudio();
        } else {
            webRTC.unmuteAudio();
        }
    }

    /**
     * Turning the speaker on forces the speakerphone if a normal selection does not take effect.
     * Turning it off falls back to Bluetooth, then wired headset, then earpiece. loud_speaker_on
     * also turns off the proximity handling.
     */
    public void switchLoadSpeaker(boolean on) {
        this.loud_speaker_on = on;
        if (on) {
            audioManager.selectAudioDevice(AppRTCAudioManager.AudioDevice.SPEAKER_PHONE);

            if (audioManager.getSelectedAudioDevice() != AppRTCAudioManager.AudioDevice.SPEAKER_PHONE) {
                audioManager.forceSetAudioDevice(AppRTCAudioManager.AudioDevice.SPEAKER_PHONE);
            }
        } else {
            Set<AppRTCAudioManager.AudioDevice> deviceList = audioManager.getAudioDevices();

            if (deviceList.contains(AppRTCAudioManager.AudioDevice.BLUETOOTH)) {

                audioManager.selectAudioDevice(AppRTCAudioManager.AudioDevice.BLUETOOTH);
            } else if (deviceList.contains(AppRTCAudioManager.AudioDevice.WIRED_HEADSET)) {
                audioManager.selectAudioDevice(AppRTCAudioManager.AudioDevice.WIRED_HEADSET);
            } else {
                audioManager.selectAudioDevice(AppRTCAudioManager.AudioDevice.EARPIECE);
            }
        }
    }

    public int getCallStatus() {
        return call_status;
    }

    /**
     * Status and session are updated synchronously. The UI callback and the notification refresh
     * (only for CONNECTING and RINGING) are posted, and both are skipped when no UI listener is
     * attached.
     */
    private void updateStatus(final int status) {

        this.call_status = status;
        SalesIQCallSession.getInstance().setCallStatus(status);

        if (callUIListener != null) {
            handler.post(new Runnable() {
                @Override
                public void run() {

                    if (status == CallState.CONNECTING || status == CallState.RINGING)
                        updateNotification(getStatus(status), 0);
                    callUIListener.onStatusChange(status);
                }
            });
        }
    }

    /**
     * Does nothing when message is null, which getStatus returns for states that have no text.
     */
    private void updateNotification(String message, long connection_time) {

        if (message != null) {
            mNotificationManager.notify(FOREGROUND_ID, NotificationUtil.getAudioCallNotification(this, SalesIQCallSession.getInstance().getName(), message, config.initiated_by_me, connection_time));
        }
    }

    /**
     * Gives text only for RINGING, CONNECTING, CONNECTED, RECONNECTING and INCOMING_CALL; every
     * other state returns null.
     */
    private String getStatus(int call_status) {

        if (call_status == CallState.RINGING) {
            return getResources().getString(R.string.call_status_ringing);
        } else if (call_status == CallState.CONNECTING) {
            return getResources().getString(R.string.call_status_connecting);
        } else if (call_status == CallState.CONNECTED) {
            return getResources().getString(R.string.call_status_ongoing);
        } else if (call_status == CallState.RECONNECTING) {
            return getResources().getString(R.string.call_status_reconnecting);
        } else if (call_status == CallState.INCOMING_CALL) {
            return getResources().getString(R.string.call_status_incoming);
        }

        return null;
    }

    /**
     * Reads the ring stream's volume index, not the voice-call stream's.
     */
    private int getVoiceCallVolume() {

        android.media.AudioManager audioManager = (android.media.AudioManager) getSystemService(Context.AUDIO_SERVICE);
        return audioManager.getStreamVolume(android.media.AudioManager.STREAM_RING);
    }

    /**
     * The default device is Bluetooth if present, else a wired headset, else the earpiece.
     */
    private void setDefaultAudioDevice() {

        Set<AppRTCAudioManager.AudioDevice> deviceList = audioManager.getAudioDevices();

        if (deviceList.contains(AppRTCAudioManager.AudioDevice.BLUETOOTH)) {
            audioManager.setDefaultAudioDevice(AppRTCAudioManager.AudioDevice.BLUETOOTH);
        } else if (deviceList.contains(AppRTCAudioManager.AudioDevice.WIRED_HEADSET)) {
            audioManager.setDefaultAudioDevice(AppRTCAudioManager.AudioDevice.WIRED_HEADSET);
        } else {
            audioManager.setDefaultAudioDevice(AppRTCAudioManager.AudioDevice.EARPIECE);
        }
    }
}
