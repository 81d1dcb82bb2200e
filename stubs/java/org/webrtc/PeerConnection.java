/*
 * Stand-in for org.webrtc.PeerConnection: an in-process peer with the members the app calls. Offers and answers
 * are SDP text built from the peer's tracks, the constraints and the remote description given; setting
 * descriptions walks WebRTC's signaling states (a remote offer with new ICE credentials, an ICE restart, gives the
 * answer new ones too); a set local description gathers one host candidate on the
 * process's one network (10.0.0.1, a port of its own per peer). ICE checks run when both descriptions and a remote
 * candidate are in: a candidate's port that names a live peer of this process whose descriptions carry this peer's
 * ICE credentials (and the other way round) connects both peers; other candidates leave the check going. Closing
 * a peer ends its link: the other peer sees it disconnected, and failed when it has not connected again (an ICE
 * restart to a live peer) within the ICE failure timeout (system property {@code webrtc.ice.failedTimeoutMs}, by
 * default 30 s, as WebRTC's dead-connection timeout). All callbacks run on the factory's signaling thread, in
 * WebRTC's order.
 */
package org.webrtc;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Shares a process-wide port counter and port-to-peer map among all peers: gather claims the next
 * port, close frees it, and check looks up a remote candidate's port in the map to reach the other
 * peer object directly. Unlike WebRTC, no packets, STUN checks, DTLS or media pass between peers.
 * Connectivity is settled only by comparing the ICE ufrags each peer holds for itself and for the
 * other.
 */
public class PeerConnection {

    /** The process's one network address, and the peers by the port they gathered. */
    static final String HOST = "10.0.0.1";
    private static final AtomicInteger ports = new AtomicInteger(50000);
    private static final Map<Integer, PeerConnection> network = new ConcurrentHashMap<>();

    private final PeerConnectionFactory factory;
    private final Observer observer;
    private final List<RtpSender> senders = new ArrayList<>();
    private final List<IceCandidate> remoteCandidates = new ArrayList<>();
    private final String sessionId = String.valueOf(Math.abs(UUID.randomUUID().getMostSignificantBits()));
    private int sessionVersion = 1;
    private volatile String ufrag = Sdp.token(4);
    private volatile String pwd = Sdp.token(24);
    private volatile String gatheredUfrag;
    private volatile int port;
    private volatile SessionDescription localDescription;
    private volatile SessionDescription remoteDescription;
    private volatile SignalingState signalingState = SignalingState.STABLE;
    private volatile IceConnectionState iceConnectionState = IceConnectionState.NEW;
    private volatile PeerConnection linked;
    private int losses;

    PeerConnection(PeerConnectionFactory factory, Observer observer) {
        this.factory = factory;
        this.observer = observer;
    }

    public RtpSender addTrack(MediaStreamTrack track, List<String> streamIds) {
        RtpSender sender = new RtpSender(track, streamIds);
        synchronized (this) {
            senders.add(sender);
        }
        run(observer::onRenegotiationNeeded);
        return sender;
    }

    public void createOffer(SdpObserver sdpObserver, MediaConstraints constraints) {
        run(() -> {
            if (signalingState == SignalingState.CLOSED) {
                sdpObserver.onCreateFailure("CreateOffer called when PeerConnection is closed.");
                return;
            }
            if (constraints.isTrue("IceRestart")) {
                ufrag = Sdp.token(4);
                pwd = Sdp.token(24);
            }
            List<Sdp> sections = new ArrayList<>();
            boolean audio = false;
            boolean video = false;
            for (RtpSender sender : senders) {
                sections.add(new Sdp(sender.track().kind(), String.valueOf(sections.size()), "sendrecv", sender));
                audio |= MediaStreamTrack.AUDIO_TRACK_KIND.equals(sender.track().kind());
                video |= MediaStreamTrack.VIDEO_TRACK_KIND.equals(sender.track().kind());
            }
            if (!audio && constraints.isTrue("OfferToReceiveAudio")) {
                sections.add(new Sdp(MediaStreamTrack.AUDIO_TRACK_KIND, String.valueOf(sections.size()), "recvonly", null));
            }
            if (!video && constraints.isTrue("OfferToReceiveVideo")) {
                sections.add(new Sdp(MediaStreamTrack.VIDEO_TRACK_KIND, String.valueOf(sections.size()), "recvonly", null));
            }
            sdpObserver.onCreateSuccess(new SessionDescription(SessionDescription.Type.OFFER, text(sections, "actpass")));
        });
    }

    public void createAnswer(SdpObserver sdpObserver, MediaConstraints constraints) {
        run(() -> {
            if (signalingState != SignalingState.HAVE_REMOTE_OFFER) {
                sdpObserver.onCreateFailure("CreateAnswer called when PeerConnection is in a wrong state.");
                return;
            }
            List<Sdp> sections = new ArrayList<>();
            List<RtpSender> free = new ArrayList<>(senders);
            for (Sdp offered : Sdp.sections(remoteDescription.description)) {
                RtpSender sender = null;
                for (RtpSender next : free) {
                    if (next.track().kind().equals(offered.kind)) {
                        sender = next;
                        break;
                    }
                }
                free.remove(sender);
                boolean receive = offered.direction.equals("sendrecv") || offered.direction.equals("sendonly");
                boolean send = sender != null && (offered.direction.equals("sendrecv") || offered.direction.equals("recvonly"));
                sections.add(new Sdp(offered.kind, offered.mid,
                        send && receive ? "sendrecv" : send ? "sendonly" : receive ? "recvonly" : "inactive", send ? sender : null));
            }
            sdpObserver.onCreateSuccess(new SessionDescription(SessionDescription.Type.ANSWER, text(sections, "active")));
        });
    }

    public void setLocalDescription(SdpObserver sdpObserver, SessionDescription description) {
        run(() -> {
            SignalingState next = description.type == SessionDescription.Type.OFFER && (signalingState == SignalingState.STABLE || signalingState == SignalingState.HAVE_LOCAL_OFFER)
                    ? SignalingState.HAVE_LOCAL_OFFER
                    : description.type == SessionDescription.Type.ANSWER && signalingState == SignalingState.HAVE_REMOTE_OFFER
                    ? SignalingState.STABLE : null;
            if (next == null) {
                sdpObserver.onSetFailure("Failed to set local " + description.type.canonicalForm() + " sdp: Called in wrong state: " + signalingState);
                return;
            }
            localDescription = description;
            signaling(next);
            sdpObserver.onSetSuccess();
            String descriptionUfrag = Sdp.attribute(description.description, "ice-ufrag");
            if (!descriptionUfrag.equals(gatheredUfrag)) {
                gatheredUfrag = descriptionUfrag;
                gather();
            }
            check();
        });
    }

    public void setRemoteDescription(SdpObserver sdpObserver, SessionDescription description) {
        run(() -> {
            SignalingState next = description.type == SessionDescription.Type.OFFER && (signalingState == SignalingState.STABLE || signalingState == SignalingState.HAVE_REMOTE_OFFER)
                    ? SignalingState.HAVE_REMOTE_OFFER
                    : description.type == SessionDescription.Type.ANSWER && signalingState == SignalingState.HAVE_LOCAL_OFFER
                    ? SignalingState.STABLE : null;
            if (next == null) {
                sdpObserver.onSetFailure("Failed to set remote " + description.type.canonicalForm() + " sdp: Called in wrong state: " + signalingState);
                return;
            }
            // WebRTC parses and validates the whole SDP, and with DTLS on it refuses a description
            // that lacks a fingerprint. This stub checks only the signaling state and that an
            // ice-ufrag attribute is present, and the SDP text it builds itself carries no
            // fingerprint.
            if (Sdp.attribute(description.description, "ice-ufrag").isEmpty()) {
                sdpObserver.onSetFailure("Failed to set remote " + description.type.canonicalForm() + " sdp: Session error code: ERROR_CONTENT. Session error description: Failed to set ICE parameters.");
                return;
            }
            if (description.type == SessionDescription.Type.OFFER && remoteDescription != null && !Sdp.attribute(remoteDescription.description, "ice-ufrag")
                    .equals(Sdp.attribute(description.description, "ice-ufrag"))) {
                // An offer restarting ICE: the answer takes new credentials too.
                ufrag = Sdp.token(4);
                pwd = Sdp.token(24);
            }
            remoteDescription = description;
            signaling(next);
            // Unlike WebRTC under Unified Plan, setting a remote description here reports no
            // remote tracks or transceivers to the observer.
            sdpObserver.onSetSuccess();
            check();
        });
    }

    public SessionDescription getRemoteDescription() {
        return remoteDescription;
    }

    /** Needs the remote description (else false); the candidate is then checked on the signaling thread. */
    public boolean addIceCandidate(IceCandidate candidate) {
        if (remoteDescription == null || signalingState == SignalingState.CLOSED) {
            return false;
        }
        synchronized (this) {
            // WebRTC refuses a candidate whose sdpMid or sdpMLineIndex names no media section or
            // whose text does not parse; this stub queues any candidate once a remote description
            // is set.
            remoteCandidates.add(candidate);
        }
        run(this::check);
        return true;
    }

    /** Closes the connection if it is still open; nothing else is held here. */
    public void dispose() {
        close();
    }

    /** Returns once closed, as WebRTC's close does. */
    public void close() {
        if (signalingState == SignalingState.CLOSED) {
            return;
        }
        network.remove(port);
        factory.onSignalingThread(() -> {
            signaling(SignalingState.CLOSED);
            ice(IceConnectionState.CLOSED);
            PeerConnection other = linked;
            linked = null;
            if (other != null) {
                other.run(() -> {
                    other.linked = null;
                    other.ice(IceConnectionState.DISCONNECTED);
                    other.failUnlessLinked(++other.losses);
                });
            }
        });
    }

    /** After the ICE failure timeout, FAILED when the link lost (the loss-th) has not been made again. */
    private void failUnlessLinked(int loss) {
        factory.postDelayed(() -> {
            if (losses == loss && linked == null && signalingState != SignalingState.CLOSED) {
                ice(IceConnectionState.FAILED);
            }
        }, Long.getLong("webrtc.ice.failedTimeoutMs", 30000));
    }

    private void gather() {
        network.remove(port);
        // The factory's networkIgnoreMask is never read here, so the peer gathers on HOST even
        // where WebRTC's options would leave that adapter type out.
        port = ports.incrementAndGet();
        network.put(port, this);
        observer.onIceGatheringChange(IceGatheringState.GATHERING);
        // One bundled transport: the candidate of the first media section.
        String mid = Sdp.attribute(localDescription.description, "mid");
        observer.onIceCandidate(new IceCandidate(mid, 0, "candidate:" + Math.abs(HOST.hashCode() % 100000000) + " 1 udp 2122260223 "
                + HOST + " " + port + " typ host generation 0 ufrag " + gatheredUfrag + " network-id 1"));
        observer.onIceGatheringChange(IceGatheringState.COMPLETE);
    }

    /** One round of connectivity checks from this peer over its remote candidates. */
    private void check() {
        if (localDescription == null || remoteDescription == null || linked != null || signalingState == SignalingState.CLOSED) {
            return;
        }
        List<IceCandidate> candidates;
        synchronized (this) {
            candidates = new ArrayList<>(remoteCandidates);
        }
        if (candidates.isEmpty()) {
            return;
        }
        if (iceConnectionState == IceConnectionState.NEW || iceConnectionState == IceConnectionState.DISCONNECTED) {
            ice(IceConnectionState.CHECKING);
        }
        for (IceCandidate candidate : candidates) {
            String[] fields = candidate.sdp.split(" ");
            PeerConnection other = fields.length > 5 && HOST.equals(fields[4]) ? network.get(Integer.parseInt(fields[5])) : null;
            if (other == null || other == this) {
                continue;
            }
            String otherRemote = other.remoteDescription == null ? "" : Sdp.attribute(other.remoteDescription.description, "ice-ufrag");
            if (Sdp.attribute(remoteDescription.description, "ice-ufrag").equals(other.gatheredUfrag) && otherRemote.equals(gatheredUfrag)) {
                linked = other;
                // The other peer's link is queued before this one reports, so a close that follows it finds the link.
                other.run(() -> {
                    if (other.linked == null && other.signalingState != SignalingState.CLOSED) {
                        other.linked = this;
                        if (other.iceConnectionState != IceConnectionState.CHECKING) {
                            other.ice(IceConnectionState.CHECKING);
                        }
                        other.ice(IceConnectionState.CONNECTED);
                    }
                });
                ice(IceConnectionState.CONNECTED);
                return;
            }
        }
    }

    private void signaling(SignalingState state) {
        if (signalingState != state) {
            signalingState = state;
            observer.onSignalingChange(state);
        }
    }

    private void ice(IceConnectionState state) {
        if (iceConnectionState != state) {
            iceConnectionState = state;
            observer.onIceConnectionChange(state);
        }
    }

    private String text(List<Sdp> sections, String setup) {
        List<String> mids = new ArrayList<>();
        List<String> streams = new ArrayList<>();
        for (Sdp section : sections) {
            mids.add(section.mid);
            if (section.sender != null) {
                for (String stream : section.sender.getStreams()) {
                    if (!streams.contains(stream)) streams.add(stream);
                }
            }
        }
        StringBuilder sdp = new StringBuilder()
                .append("v=0\r\n")
                .append("o=- ").append(sessionId).append(' ').append(sessionVersion++).append(" IN IP4 127.0.0.1\r\n")
                .append("s=-\r\n")
                .append("t=0 0\r\n")
                .append("a=group:BUNDLE ").append(String.join(" ", mids)).append("\r\n")
                .append("a=msid-semantic: WMS ").append(String.join(" ", streams)).append("\r\n");
        for (Sdp section : sections) {
            boolean audio = MediaStreamTrack.AUDIO_TRACK_KIND.equals(section.kind);
            sdp.append("m=").append(section.kind).append(" 9 UDP/TLS/RTP/SAVPF ").append(audio ? "111" : "96").append("\r\n")
                    .append("c=IN IP4 0.0.0.0\r\n")
                    .append("a=ice-ufrag:").append(ufrag).append("\r\n")
                    .append("a=ice-pwd:").append(pwd).append("\r\n")
                    .append("a=setup:").append(setup).append("\r\n")
                    .append("a=mid:").append(section.mid).append("\r\n")
                    .append("a=").append(section.direction).append("\r\n");
            if (section.sender != null) {
                for (String stream : section.sender.getStreams()) {
                    sdp.append("a=msid:").append(stream).append(' ').append(section.sender.track().id()).append("\r\n");
                }
            }
            sdp.append("a=rtcp-mux\r\n")
                    .append(audio ? "a=rtpmap:111 opus/48000/2\r\n" : "a=rtpmap:96 VP8/90000\r\n");
        }
        return sdp.toString();
    }

    /** Runs on the factory's signaling thread, as WebRTC calls its observers. */
    private void run(Runnable task) {
        factory.post(task);
    }

    /** The SDP text's parts the peer reads: a session attribute's first value, and the media sections. */
    static final class Sdp {
        final String kind;
        final String mid;
        final String direction;
        final RtpSender sender;

        Sdp(String kind, String mid, String direction, RtpSender sender) {
            this.kind = kind;
            this.mid = mid;
            this.direction = direction;
            this.sender = sender;
        }

        static String attribute(String sdp, String name) {
            for (String line : sdp.split("\r\n")) {
                if (line.startsWith("a=" + name + ":")) return line.substring(name.length() + 3);
            }
            return "";
        }

        static List<Sdp> sections(String sdp) {
            List<Sdp> sections = new ArrayList<>();
            String kind = null;
            String mid = "";
            String direction = "sendrecv";
            for (String line : sdp.split("\r\n")) {
                if (line.startsWith("m=")) {
                    if (kind != null) sections.add(new Sdp(kind, mid, direction, null));
                    kind = line.substring(2).split(" ")[0];
                    mid = String.valueOf(sections.size());
                    direction = "sendrecv";
                } else if (line.startsWith("a=mid:")) {
                    mid = line.substring(6);
                } else if (line.equals("a=sendrecv") || line.equals("a=sendonly") || line.equals("a=recvonly") || line.equals("a=inactive")) {
                    direction = line.substring(2);
                }
            }
            if (kind != null) sections.add(new Sdp(kind, mid, direction, null));
            return sections;
        }

        static String token(int length) {
            String chars = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/";
            StringBuilder token = new StringBuilder();
            java.security.SecureRandom random = new java.security.SecureRandom();
            for (int i = 0; i < length; i++) token.append(chars.charAt(random.nextInt(chars.length())));
            return token.toString();
        }
    }

    public enum SignalingState { STABLE, HAVE_LOCAL_OFFER, HAVE_LOCAL_PRANSWER, HAVE_REMOTE_OFFER, HAVE_REMOTE_PRANSWER, CLOSED }

    public enum IceConnectionState { NEW, CHECKING, CONNECTED, COMPLETED, FAILED, DISCONNECTED, CLOSED }

    public enum IceGatheringState { NEW, GATHERING, COMPLETE }

    public enum TlsCertPolicy { TLS_CERT_POLICY_SECURE, TLS_CERT_POLICY_INSECURE_NO_CHECK }

    public interface Observer {
        void onSignalingChange(SignalingState newState);

        void onIceConnectionChange(IceConnectionState newState);

        void onIceConnectionReceivingChange(boolean receiving);

        void onIceGatheringChange(IceGatheringState newState);

        void onIceCandidate(IceCandidate candidate);

        void onIceCandidatesRemoved(IceCandidate[] candidates);

        void onAddStream(MediaStream stream);

        void onRemoveStream(MediaStream stream);

        void onDataChannel(DataChannel dataChannel);

        void onRenegotiationNeeded();
    }

    public static class IceServer {
        public final List<String> urls;
        public final String username;
        public final String password;
        public final TlsCertPolicy tlsCertPolicy;

        private IceServer(List<String> urls, String username, String password, TlsCertPolicy tlsCertPolicy) {
            this.urls = urls;
            this.username = username;
            this.password = password;
            this.tlsCertPolicy = tlsCertPolicy;
        }

        public static Builder builder(List<String> urls) {
            return new Builder(urls);
        }

        public static class Builder {
            private final List<String> urls;
            private String username = "";
            private String password = "";
            private TlsCertPolicy tlsCertPolicy = TlsCertPolicy.TLS_CERT_POLICY_SECURE;

            Builder(List<String> urls) {
                if (urls == null || urls.isEmpty()) {
                    throw new IllegalArgumentException("urls == null || urls.isEmpty(): " + urls);
                }
                this.urls = Collections.unmodifiableList(new ArrayList<>(urls));
            }

            public Builder setUsername(String username) {
                this.username = username;
                return this;
            }

            public Builder setPassword(String password) {
                this.password = password;
                return this;
            }

            public Builder setTlsCertPolicy(TlsCertPolicy tlsCertPolicy) {
                this.tlsCertPolicy = tlsCertPolicy;
                return this;
            }

            public IceServer createIceServer() {
                return new IceServer(urls, username, password, tlsCertPolicy);
            }
        }
    }
}
