/*
 * Connects the WebRTC call engine to the SalesIQ signalling server in both directions. Incoming
 * server messages are routed by operation name and call state into the WebRTCSignallingCallbacks
 * registered through init. Outgoing call actions are packed into string parameter tables and
 * posted through SignalerRequest. init must run before handleMessage, because handleMessage calls
 * the stored callbacks directly. Every outgoing request reads the chat and WMS ids from the
 * SalesIQCallSession singleton, so that session must be filled before anything is sent. Requests
 * are built without a response handler, so a failed send is not reported back to the caller.
 */
package com.zoho.salesiq.rtc;

import android.text.TextUtils;

import com.zoho.salesiq.util.SalesIQUtil;
import com.zoho.salesiq.webrtc.SalesIQCallSession;
import com.zoho.salesiq.webrtc.WebRTCSignalling;
import com.zoho.salesiq.webrtc.WebRTCSignallingCallbacks;
import com.zoho.wms.common.HttpDataWraper;

import java.util.Hashtable;

import org.json.JSONException;
import org.json.JSONObject;
import org.webrtc.IceCandidate;

public class SalesIQRTCSignalling implements WebRTCSignalling {

    /**
     * Callbacks into the call engine; null until init is called.
     */
    private WebRTCSignallingCallbacks webRTCCallbacks;

    @Override
    public void init(WebRTCSignallingCallbacks signallingCallbacks){
        this.webRTCCallbacks = signallingCallbacks;
    }

    // state is the current call state code; each message is only handled in the states it belongs to
    public void handleMessage(String opr, Hashtable data, int state){
        // Operation names are compared without case. Unknown operations, and known ones that
        // arrive in a state they do not belong to, are dropped without any callback.
        if(opr.equalsIgnoreCase("credential")) {
            if (state == 1) {
                String username = SalesIQUtil.getString(data.get("username"));
                String credential = SalesIQUtil.getString(data.get("credential"));
                String turnServers = SalesIQUtil.getString(data.get("turn_servers"));

                // turn_servers is a comma-separated string, so "a,b" gives two servers; an empty
                // value gives a one-element array holding an empty string. Credentials reach the
                // engine before onInitSuccess, so it has the TURN settings when initialisation is
                // reported.
                webRTCCallbacks.onCredentialReceived(turnServers.split(","), username, credential);

                webRTCCallbacks.onInitSuccess();
            }
        }else if(opr.equalsIgnoreCase("accept")){
            if(state == 3) {
                // The local offer is created only after the peer accepts, while the call is in
                // state 3.
                webRTCCallbacks.createOffer();
            }
        }else if(opr.equalsIgnoreCase("candidate")){
            if (state == 4 || state == 6) {
                // The candidate arrives as a serialized string that HttpDataWraper turns back into
                // a Hashtable; concatenating with "" turns a missing value into the text "null".
                // The keys label and id match those written by sendIceCandidates, carrying the
                // media line index and media id.
                String candidateHash = "" + data.get("candidate");
                Hashtable candObj = (Hashtable)HttpDataWraper.getObject(candidateHash);
                String ice_candidate = SalesIQUtil.getString(candObj.get("candidate"));
                int candidate_label = SalesIQUtil.getInteger(candObj.get("label"));
                String sdp = SalesIQUtil.getString(candObj.get("id"));
                webRTCCallbacks.onIceCandidatesReceived(ice_candidate, candidate_label, sdp);
            }
        }
        else if(opr.equalsIgnoreCase("offer")){
            if (state == 4 || state == 6) {
                // Offers are accepted in the same two states as candidates; only the sdp field of
                // the decoded offer is passed on.
                String sessionHash = "" + data.get("offer");
                Hashtable offerObj = (Hashtable) HttpDataWraper.getObject(sessionHash);
                String offer = SalesIQUtil.getString(offerObj.get("sdp"));
                webRTCCallbacks.onOfferReceived(offer);
            }
        }
        else if(opr.equalsIgnoreCase("answer")){
            // Unlike the other operations, an answer is handled in any call state.
            String sessionHash = "" + data.get("answer");
            Hashtable answerObj = (Hashtable) HttpDataWraper.getObject(sessionHash);
            String answer = SalesIQUtil.getString(answerObj.get("sdp"));
            webRTCCallbacks.onAnswerReceived(answer);
        }
    }

    @Override
    public void initiateAudioCall(){
        // Only initiate and endcall send cuid, and only initiate sends email, which is added only
        // when the session has a non-empty one. mode is always "0" for these audio calls.
        Hashtable<String,String> hash = new Hashtable<>();
        hash.put("chid", SalesIQCallSession.getInstance().getChid());
        hash.put("wmsid", SalesIQCallSession.getInstance().getWmsid());
        hash.put("cuid", SalesIQCallSession.getInstance().getCuid());

        if(!TextUtils.isEmpty(SalesIQCallSession.getInstance().getEmail()))
            hash.put("email", SalesIQCallSession.getInstance().getEmail());

        hash.put("mode","" + 0);
        hash.put("action", "initiate");

        SignalerRequest req = new SignalerRequest(hash);
        req.makeRequest();
    }

    @Override
    public void sendIceCandidates(IceCandidate iceCandidate){
        Hashtable<String,String> hash = new Hashtable<>();
        hash.put("chid", SalesIQCallSession.getInstance().getChid());
        hash.put("wmsid", SalesIQCallSession.getInstance().getWmsid());
        hash.put("action", "candidate");

        JSONObject candJson = new JSONObject();
        try {
            candJson.put("label", iceCandidate.sdpMLineIndex);
            candJson.put("type", "candidate");
            // TextUtils.isEmpty covers both null and "", and either one falls back to the media id
            // "audio".
            candJson.put("id", TextUtils.isEmpty(iceCandidate.sdpMid) ? "audio" : iceCandidate.sdpMid);
            candJson.put("candidate", iceCandidate.sdp);
        }catch (JSONException e){
            // If a put fails, the partly filled JSON is still sent below.
            e.printStackTrace();
        }

        hash.put("candidate", candJson.toString());

        SignalerRequest req = new SignalerRequest(hash);
        req.makeRequest();
    }

    @Override
    public void sendLocalDescription(String studioDesc, String type){
        // The SDP text goes inside the session JSON, and the type is sent twice: as a top-level
        // parameter and inside that JSON.
        Hashtable<String,String> hash = new Hashtable<>();
        hash.put("chid", SalesIQCallSession.getInstance().getChid());
        hash.put("wmsid", SalesIQCallSession.getInstance().getWmsid());
        hash.put("action", "connectwithpeer");
        hash.put("type", type);

        JSONObject desc = new JSONObject();
        try{
            desc.put("sdp", studioDesc);
            desc.put("type", type);
        }catch (JSONException e){
            e.printStackTrace();
        }

        hash.put("session", desc.toString());

        SignalerRequest req = new SignalerRequest(hash);
        req.makeRequest();
    }

    @Override
    public void sendCallAcceptRequest() {
        // Accept, terminate, reject and missed requests are identical apart from the action
        // string.
        Hashtable<String,String> hash = new Hashtable<>();
        hash.put("chid", SalesIQCallSession.getInstance().getChid());
        hash.put("wmsid", SalesIQCallSession.getInstance().getWmsid());
        hash.put("action", "accepted");
        hash.put("mode","" + 0);

        SignalerRequest req = new SignalerRequest(hash);
        req.makeRequest();
    }

    @Override
    public void sendCallTerminateRequest() {
        Hashtable<String,String> hash = new Hashtable<>();
        hash.put("chid", SalesIQCallSession.getInstance().getChid());
        hash.put("wmsid", SalesIQCallSession.getInstance().getWmsid());
        hash.put("action", "terminated");
        hash.put("mode","" + 0);

        SignalerRequest req = new SignalerRequest(hash);
        req.makeRequest();
    }

    @Override
    public void sendCallRejectRequest() {
        Hashtable<String,String> hash = new Hashtable<>();
        hash.put("chid", SalesIQCallSession.getInstance().getChid());
        hash.put("wmsid", SalesIQCallSession.getInstance().getWmsid());
        hash.put("action", "rejected");
        hash.put("mode","" + 0);

        SignalerRequest req = new SignalerRequest(hash);
        req.makeRequest();
    }

    public void sendCallEndRequest(String duration) {
        // duration is stored as given; a null duration makes Hashtable.put throw
        // NullPointerException before any request is made.
        Hashtable<String,String> hash = new Hashtable<>();
        hash.put("chid", SalesIQCallSession.getInstance().getChid());
        hash.put("wmsid", SalesIQCallSession.getInstance().getWmsid());
        hash.put("action", "endcall");
        hash.put("cuid", SalesIQCallSession.getInstance().getCuid());
        hash.put("mode","" + 0);
        hash.put("duration", duration);

        SignalerRequest req = new SignalerRequest(hash);
        req.makeRequest();
    }

    public void sendMissedCallRequest() {
        Hashtable<String,String> hash = new Hashtable<>();
        hash.put("chid", SalesIQCallSession.getInstance().getChid());
        hash.put("wmsid", SalesIQCallSession.getInstance().getWmsid());
        hash.put("action", "missed");
        hash.put("mode","" + 0);

        SignalerRequest req = new SignalerRequest(hash);
        req.makeRequest();
    }

}
