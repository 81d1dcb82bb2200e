/*
 * Runs one WebRTC peer connection that sends local audio. initialise builds the factory once and
 * fixes the media type. startPeerConnection then builds the audio track, the SDP constraints and
 * the connection. The offer, answer and candidate handlers drive the SDP exchange and report
 * results through MediaCallback. Remote candidates that arrive before a remote description are
 * buffered and added once setRemoteDescription succeeds. initialise must run before any call that
 * can start a connection, because those calls read the factory and the media type.
 */
package com.zoho.salesiq.apprtc;

import android.content.Context;
import android.text.TextUtils;

import com.zoho.salesiq.util.SalesIQUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;

import org.webrtc.AudioSource;
import org.webrtc.AudioTrack;
import org.webrtc.DefaultVideoDecoderFactory;
import org.webrtc.DefaultVideoEncoderFactory;
import org.webrtc.IceCandidate;
import org.webrtc.MediaConstraints;
import org.webrtc.PeerConnection;
import org.webrtc.PeerConnectionFactory;
import org.webrtc.SessionDescription;
import org.webrtc.audio.AudioDeviceModule;
import org.webrtc.audio.JavaAudioDeviceModule;
import org.webrtc.voiceengine.WebRtcAudioUtils;

public class Media {
    /**
     * Needed by factory initialisation and by the Java audio device module.
     */
    private Context context;
    /**
     * Filled by onCredentialReceived and handed to createPeerConnection, so credentials should be
     * added before the first offer, answer or candidate call builds the connection.
     */
    public List<PeerConnection.IceServer> iceServers = new ArrayList<>();
    private PeerConnectionFactory peerConnectionFactory;
    /**
     * Null until startPeerConnection runs, and null again after closeConnection. The offer,
     * answer-received and candidate handlers rebuild it on demand.
     */
    public PeerConnection peerConnection;
    /**
     * Rebuilt by each startPeerConnection and shared by createOffer and createAnswer. A retried
     * offer appends IceRestart to it.
     */
    private MediaConstraints sdpConstraints;
    /**
     * A fresh random UUID per connection, used as the only stream label of the local audio track.
     */
    private String mediaStreamID;
    private MediaCallback mediaCallback;
    public AudioTrack localAudioTrack;
    private AudioSource audioSource;
    /**
     * Holds remote candidates received while the connection has no remote description. It is
     * emptied after an offer or answer is applied.
     */
    public List<IceCandidate> remoteIceCandidates = new ArrayList<>();
    /**
     * Fixed by the first initialise call and read in startPeerConnection to choose the
     * OfferToReceiveVideo value.
     */
    private MediaType mediaType;

    public Media(Context context) {
        this.context = context;
    }

    /**
     * The null check on the factory makes this run once. Later calls, even with another media
     * type, change nothing.
     */
    public void initialise(MediaType mediaType) {
        if (peerConnectionFactory == null) {
            this.mediaType = mediaType;
            // The internal tracer is disabled and the field trial string is passed to WebRTC as
            // written.
            PeerConnectionFactory.InitializationOptions initializationOptions =
                    PeerConnectionFactory.InitializationOptions.builder(context)
                            .setEnableInternalTracer(false)
                            .setFieldTrials("WebRTC-IntelVP8/Enabled/")
                            .createInitializationOptions();
            // Global WebRTC initialisation must happen before the factory builder is used.
            PeerConnectionFactory.initialize(initializationOptions);


            final PeerConnectionFactory.Options options = new PeerConnectionFactory.Options();
            // Each bit set in networkIgnoreMask removes that adapter type from ICE candidate
            // gathering.
            options.networkIgnoreMask = 1 << 4;//ADAPTER_TYPE_LOOPBACK

            // The audio device module is built first so the factory uses it instead of a default
            // one.
            AudioDeviceModule adm = createJavaAudioDevice(context);
            // The null EGL context means codecs run without a shared GL context. The two true
            // flags turn on the Intel VP8 encoder and the H.264 high profile.
            peerConnectionFactory =
                    PeerConnectionFactory.builder()
                            .setOptions(options)
                            .setAudioDeviceModule(adm)
                            .setVideoDecoderFactory(new DefaultVideoDecoderFactory(null))
                            .setVideoEncoderFactory(new DefaultVideoEncoderFactory(null, true, true))
                            .createPeerConnectionFactory();

            //Audio Options
            if (WebRtcAudioUtils.isAcousticEchoCancelerSupported()) {
                // Set this value to false if you don't want to use the native AEC.
                WebRtcAudioUtils.setWebRtcBasedAcousticEchoCanceler(false);
            } else {
                // Set this value to true if you want to enable Acoustic Echo Cancellation (AEC) from WebRTC.
                WebRtcAudioUtils.setWebRtcBasedAcousticEchoCanceler(true);
            }

            // Uses the same rule as echo cancellation: WebRTC's own noise suppressor is requested
            // only when the platform reports no native one.
            if (WebRtcAudioUtils.isNoiseSuppressorSupported()) {
                // Set this value to false if you don't want to use the native NS.
                WebRtcAudioUtils.setWebRtcBasedNoiseSuppressor(false);
            } else {
                // Set this value to true if you want to enable Noise Suppression (NS) from WebRTC.
                WebRtcAudioUtils.setWebRtcBasedNoiseSuppressor(true);
            }
            // Automatic gain control follows the same native-first rule.
            if (WebRtcAudioUtils.isAutomaticGainControlSupported()) {
                // Set this value to false if you don't want to use the native AGC.
                WebRtcAudioUtils.setWebRtcBasedAutomaticGainControl(false);
            } else {
                // Set this value to true if you want to enable Automatic Gain Control (AGC) from WebRTC.
                WebRtcAudioUtils.setWebRtcBasedAutomaticGainControl(true);
            }
        }
    }

    /**
     * Requests hardware echo cancellation and noise suppression, and stereo input and output, on
     * the Java audio path.
     */
    private AudioDeviceModule createJavaAudioDevice(Context context) {

        return JavaAudioDeviceModule.builder(context)
                .setUseHardwareAcousticEchoCanceler(true)
                .setUseHardwareNoiseSuppressor(true)
                .setUseStereoInput(true)
                .setUseStereoOutput(true)
                .createAudioDeviceModule();

    }

    /**
     * Every callback site in the peer connection observer and in the SDP success handlers checks
     * for null, so this can be set at any point.
     */
    public void setMediaCallback(MediaCallback mediaCallback) {
        this.mediaCallback = mediaCallback;
    }

    /**
     * Needs initialise to have run, since it reads the factory and mediaType. It creates the audio
     * source and track, the SDP constraints and the connection, then attaches the track.
     */
    public void startPeerConnection() {
        MediaConstraints constraints = new MediaConstraints();
        audioSource = peerConnectionFactory.createAudioSource(constraints);

        localAudioTrack = peerConnectionFactory.createAudioTrack("audio", audioSource);

        sdpConstraints = new MediaConstraints();
        // All keys go in as optional constraints, with values as the strings "true" or "false".
        sdpConstraints.optional.add(
                new MediaConstraints.KeyValuePair("OfferToReceiveAudio", String.valueOf(true)));
        sdpConstraints.optional.add(new MediaConstraints.KeyValuePair("internalSctpDataChannels", String.valueOf(true)));
        sdpConstraints.optional.add(new MediaConstraints.KeyValuePair("DtlsSrtpKeyAgreement", String.valueOf(true)));

        // AUDIO adds OfferToReceiveVideo false and VIDEO adds true. Any other type adds no entry
        // for it.
        switch (mediaType) {
            case AUDIO:
                sdpConstraints.optional.add(
                        new MediaConstraints.KeyValuePair("OfferToReceiveVideo", String.valueOf(false)));
                break;
            case VIDEO:
                sdpConstraints.optional.add(
                        new MediaConstraints.KeyValuePair("OfferToReceiveVideo", String.valueOf(true)));
                break;
        }

        peerConnection = peerConnectionFactory.createPeerConnection(iceServers, new CustomPeerConnectionObserver() {
            @Override
            public void onIceCandidate(IceCandidate iceCandidate) {
                super.onIceCandidate(iceCandidate);
                if (mediaCallback != null) {
                    // An empty or null sdpMid is reported as "audio". For example, a candidate
                    // with sdpMid "" and index 0 reaches the callback as (sdp, "audio", 0).
                    mediaCallback.onIceCandidateCreated(iceCandidate.sdp, TextUtils.isEmpty(iceCandidate.sdpMid) ? "audio" : iceCandidate.sdpMid, iceCandidate.sdpMLineIndex);
                }
            }

            @Override
            public void onIceConnectionChange(PeerConnection.IceConnectionState iceConnectionState) {
                super.onIceConnectionChange(iceConnectionState);
                if(mediaCallback != null) {
                    // Every state is forwarded without filtering, so the callback owner decides
                    // how to react.
                    mediaCallback.onIceConnectionStateChange(iceConnectionState);
                }
            }

        });

        mediaStreamID = UUID.randomUUID().toString();
        List<String> mediaStreamLabels = new ArrayList<>();
        mediaStreamLabels.add(mediaStreamID);
        // Adding the track under this label puts a sending audio section into the offers and
        // answers made later.
        peerConnection.addTrack(localAudioTrack, mediaStreamLabels);
    }

    /**
     * The audio track and its source are released too. The next offer, answer or candidate call builds a new connection
     * that reuses the same sdpConstraints rules.
     */
    public void closeConnection() {
        // The connection is closed first, then its native object is freed. Clearing the field lets
        // the next offer, answer or candidate call build a new connection.
        if (peerConnection != null) {
            peerConnection.close();
            peerConnection.dispose();
            peerConnection = null;
        }
        // The track and then its source are disposed after the connection that carried them, in
        // reverse order of creation.
        if (localAudioTrack != null) {
            localAudioTrack.dispose();
            localAudioTrack = null;
        }
        if (audioSource != null) {
            audioSource.dispose();
            audioSource = null;
        }
    }

    /**
     * Disabling the track keeps the connection and track alive while no microphone audio is sent.
     * It does nothing before a connection starts or after closeConnection.
     */
    public void muteAudio() {
        if (localAudioTrack != null) {
            localAudioTrack.setEnabled(false);
        }
    }

    public void unmuteAudio() {
        if (localAudioTrack != null) {
            localAudioTrack.setEnabled(true);
        }
    }

    /**
     * onPreparingCreateOffer fires before the asynchronous offer is created. On success the offer
     * is set as the local description, and its SDP text is reported without waiting for that set
     * to finish.
     */
    public void createOffer(boolean isRetry) {
        if (peerConnection == null) {
            startPeerConnection();
        }
        // A retry asks for new ICE credentials so that connectivity checks start over on the
        // existing connection.
        if (isRetry) {
            sdpConstraints.optional.add(
                new MediaConstraints.KeyValuePair("IceRestart", String.valueOf(true)));
        }
        mediaCallback.onPreparingCreateOffer();
        peerConnection.createOffer(new CustomSdpObserver("createOffer") {
            @Override
            public void onCreateSuccess(final SessionDescription sessionDescription) {
                super.onCreateSuccess(sessionDescription);
                peerConnection.setLocalDescription(new CustomSdpObserver("createLocalDescription"), sessionDescription);
                if (mediaCallback != null) {
                    mediaCallback.onOfferCreated(sessionDescription.description);
                }
            }
        }, sdpConstraints);
    }

    /**
     * Expects a remote offer already applied; onOfferReceived calls this from its set-success
     * callback.
     */
    public void createAnswer() {
        peerConnection.createAnswer(new CustomSdpObserver("createAnswer") {
            @Override
            public void onCreateSuccess(final SessionDescription sessionDescription) {
                super.onCreateSuccess(sessionDescription);
                peerConnection.setLocalDescription(new CustomSdpObserver("createLocalDescription"), sessionDescription);
                if (mediaCallback != null) {
                    mediaCallback.onAnswerCreated(sessionDescription.description);
                }
            }
        }, sdpConstraints);
    }

    /**
     * Builds one ICE server from every given URI, all sharing one username and password, with
     * strict TLS certificate checking. Each call appends another server.
     */
    public void onCredentialReceived(String[] turnUris, String username, String password) {
        PeerConnection.IceServer.Builder builder = PeerConnection.IceServer.builder(Arrays.asList(turnUris));
        builder.setTlsCertPolicy(PeerConnection.TlsCertPolicy.TLS_CERT_POLICY_SECURE);
        builder.setUsername(username);
        builder.setPassword(password);
        PeerConnection.IceServer iceServer = builder.createIceServer();
        iceServers.add(iceServer);
    }

    /**
     * Applies the remote offer. Only after it is set does it create the answer and flush the
     * buffered candidates, because an answer needs a remote offer.
     */
    public void onOfferReceived(String offer) {
        if (peerConnection == null) {
            startPeerConnection();
        }
        SessionDescription sessionDescription = new SessionDescription(SessionDescription.Type.OFFER, offer);
        peerConnection.setRemoteDescription(new CustomSdpObserver("createRemoteDescription") {
            @Override
            public void onSetSuccess() {
                super.onSetSuccess();
                createAnswer();
                // Once the buffer is cleared, later candidates take the direct path in
                // onIceCandidatesReceived, because a remote description now exists.
                for (IceCandidate iceCandidate : remoteIceCandidates) {
                    if(peerConnection != null) {
                        peerConnection.addIceCandidate(iceCandidate);
                    }
                }
                remoteIceCandidates.clear();
            }
        }, sessionDescription);
    }

    /**
     * Same as onOfferReceived, but no answer is created; it only releases buffered candidates once
     * the remote answer is set.
     */
    public void onAnswerReceived(String answer) {
        if (peerConnection == null) {
            startPeerConnection();
        }
        SessionDescription sessionDescription = new SessionDescription(SessionDescription.Type.ANSWER, answer);
        peerConnection.setRemoteDescription(new CustomSdpObserver("createRemoteDescription") {
            @Override
            public void onSetSuccess() {
                super.onSetSuccess();
                for (IceCandidate iceCandidate : remoteIceCandidates) {
                    if(peerConnection != null) {
                        peerConnection.addIceCandidate(iceCandidate);
                    }
                }
                remoteIceCandidates.clear();
            }
        }, sessionDescription);
    }

    /**
     * For example, a candidate that arrives before the remote offer is stored. onOfferReceived's
     * success callback then adds it to the connection.
     */
    public void onIceCandidatesReceived(String sdp, int sdpMLineIndex, String sdpMid) {
        if (peerConnection == null) {
            startPeerConnection();
        }
        SalesIQUtil.logMediaMessages("onIceCandidatesReceived: sdp: " + sdp, false);
        // The IceCandidate constructor takes sdpMid first, which differs from this method's
        // parameter order.
        IceCandidate iceCandidate = new IceCandidate(sdpMid, sdpMLineIndex, sdp);
        if (peerConnection.getRemoteDescription() != null) {
            peerConnection.addIceCandidate(iceCandidate);
        } else {
            remoteIceCandidates.add(iceCandidate);
        }
    }
}
