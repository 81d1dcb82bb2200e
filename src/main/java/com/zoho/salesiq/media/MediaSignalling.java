/*
 * Carries call signalling for the current audio or video call in both directions. handleMessage
 * takes an incoming operation name, its fields and the caller's current MediaState value, parses
 * the nested payloads, and passes credentials, acceptance, ICE candidates, offers and answers to
 * the registered MediaSignallingCallback. The send methods go the other way: each builds a URL
 * from the service URL, the current screen name and the call id held in the MediaSession
 * singleton, then posts it through doRequest. startMedia reads the chat id from that singleton's
 * session info, so nothing is sent until that entry is filled in.
 */
package com.zoho.salesiq.media;

import android.util.Log;

import com.android.volley.Request;
import com.zoho.salesiq.apirequest.StringRequest;
import com.zoho.salesiq.apprtc.MediaType;
import com.zoho.salesiq.constants.SSOConstants;
import com.zoho.salesiq.util.SalesIQUtil;
import com.zoho.wms.common.HttpDataWraper;

import java.util.HashMap;
import java.util.Hashtable;

import org.json.JSONException;
import org.json.JSONObject;

public class MediaSignalling {
    /**
     * Receiver of parsed incoming events; while it is null, handleMessage drops every message.
     */
    private MediaSignallingCallback mediaSignallingCallback;

    public void setMediaSignallingCallback(MediaSignallingCallback mediaSignallingCallback) {
        this.mediaSignallingCallback = mediaSignallingCallback;
    }

    /**
     * Each operation is acted on only in the call states it fits, and an operation with no branch
     * (cancel, reject, end, miss, initiate) is ignored. No branch here calls onEndedByPeer.
     */
    public void handleMessage(String operation, Hashtable response, int current_status) {
        if(mediaSignallingCallback==null){
            return;
        }
        if(operation.equalsIgnoreCase(AudioVideoOperations.CREDENTIALS)) {
            // Credentials are used only while an outgoing call is being placed and the response
            // actually has the key.
            if(current_status==MediaState.OUTGOING_CALL && response.containsKey("credentials")){
                // The "credentials" value is turned into a string, parsed by
                // HttpDataWraper.getObject and cast to a Hashtable, which holds user_name, token
                // and servers.
                Hashtable responseTemp = (Hashtable)HttpDataWraper.getObject(SalesIQUtil.getString(response.get("credentials")));
                String username = SalesIQUtil.getString(responseTemp.get("user_name"));
                String password = SalesIQUtil.getString(responseTemp.get("token"));
                String uri = SalesIQUtil.getString(responseTemp.get("servers"));
                // servers is one comma-separated string, so "s1,s2" becomes the array {"s1",
                // "s2"}.
                mediaSignallingCallback.onCredentialReceived(uri.split(","), username, password);
            }
        }else if(operation.equalsIgnoreCase(AudioVideoOperations.ACCEPT)) {
            // An accept counts only while this side is ringing; in any other state it is ignored.
            if(current_status==MediaState.RINGING){
                mediaSignallingCallback.onAccepted();
            }
        }else if(operation.equalsIgnoreCase(AudioVideoOperations.CANDIDATES)) {
            if(current_status==MediaState.CONNECTING || current_status==MediaState.RECONNECTING ){
                // Appending "" turns the value into a string, so a missing key is parsed as the
                // text "null".
                Hashtable candidates = (Hashtable)HttpDataWraper.getObject(response.get("candidates")+"");
                String sdpMid = SalesIQUtil.getString(candidates.get("id"));
                // The keys label, id and candidate are the same ones sendIceCandidates writes, so
                // both directions share one layout.
                int sdpMLineIndex = SalesIQUtil.getInteger(candidates.get("label"));
                String sdp = SalesIQUtil.getString(candidates.get("candidate"));
                mediaSignallingCallback.onIceCandidatesReceived(sdp, sdpMLineIndex, sdpMid);
            }
        }else if(operation.equalsIgnoreCase(AudioVideoOperations.OFFER)) {
            // Offers are applied only while connecting or reconnecting, and only when the parsed
            // session is a Hashtable; otherwise nothing happens in these states.
            if(current_status==MediaState.CONNECTING || current_status==MediaState.RECONNECTING ){
                Object sessionObject = HttpDataWraper.getObject(response.get("session")+"");
                if(sessionObject instanceof Hashtable){
                    Hashtable session = (Hashtable) sessionObject;
                    String offer = SalesIQUtil.getString(session.get("sdp"));
                    mediaSignallingCallback.onOfferReceived(offer);
                }
            }else {
                // An offer that arrives in any other state is reported as the call having been
                // taken in another session.
                mediaSignallingCallback.onCallAttendedInAnotherSession();
            }
        }else if(operation.equalsIgnoreCase(AudioVideoOperations.ANSWER)) {
            // Unlike the offer branch, the answer is forwarded whatever the current state, and the
            // parsed session is cast without a type check.
            Object sessionObject = HttpDataWraper.getObject(response.get("session")+"");
            Hashtable session = (Hashtable) sessionObject;
            String answer = SalesIQUtil.getString(session.get("sdp"));
            mediaSignallingCallback.onAnswerReceived(answer);
        }
    }

    /**
     * Sends nothing when the session info has no "chid". Otherwise the enum names are lowercased,
     * so MediaMode.AGENT is sent as "agent", under the form keys chatid, mode and type.
     */
    public void startMedia(MediaMode mode, MediaType type) {
        HashMap<String, String> payload = new HashMap<>();
        String chid = MediaSession.getInstance().getSessionInfo().get("chid");
        if(chid != null) {
            payload.put("chatid", chid);
            payload.put("mode", mode.name().toLowerCase());
            payload.put("type", type.name().toLowerCase());

            // This is the only URL here without a call id; every other send appends "/" plus the
            // id and an action.
            String url = SSOConstants.getServiceUrl()+"api/v2/"+ SalesIQUtil.getCurrentScreenName() +"/media";
            doRequest(url, payload);
        }
    }

    public void sendIceCandidates(String candidate, String sdpMid, int sdpMLineIndex) {
        HashMap<String, String> payload = new HashMap<>();
        JSONObject candidateJson = new JSONObject();
        // If a put throws, the error is logged and whatever members were added before it are still
        // sent.
        try {
            candidateJson.put("label", sdpMLineIndex);
            candidateJson.put("id", sdpMid);
            candidateJson.put("candidate", candidate);
        } catch (JSONException e) {
            Log.e(SSOConstants.getServiceName(),e.getMessage(),e);
        }

        // The candidate travels as a JSON string inside a form value, not as a nested form.
        payload.put("candidates", candidateJson.toString());

        // Uses the id stored in MediaSession, so that id has to be set before candidates are sent.
        String callId = String.valueOf(MediaSession.getInstance().getId());
        String url = SSOConstants.getServiceUrl()+"api/v2/"+ SalesIQUtil.getCurrentScreenName() +"/media/"+callId+"/candidates";
        doRequest(url, payload);
    }

    /**
     * Wraps the SDP as {"sdp": ..., "type": "offer"} under the "session" key, the same shape the
     * OFFER branch of handleMessage reads back.
     */
    public void sendOffer(String offer) {
        HashMap<String, String> payload = new HashMap<>();
        JSONObject sessionObject = new JSONObject();
        try {
            sessionObject.put("sdp", offer);
            sessionObject.put("type", "offer");
        } catch (JSONException e) {
            Log.e(SSOConstants.getServiceName(),e.getMessage(),e);
        }

        payload.put("session", sessionObject.toString());

        String callId = String.valueOf(MediaSession.getInstance().getId());
        String url = SSOConstants.getServiceUrl()+"api/v2/"+ SalesIQUtil.getCurrentScreenName() +"/media/"+callId+"/offer";
        doRequest(url, payload);
    }
    /**
     * Same shape as sendOffer but with type "answer", read back by the ANSWER branch of
     * handleMessage.
     */
    public void sendAnswer(String answer) {
        HashMap<String, String> payload = new HashMap<>();
        JSONObject sessionObject = new JSONObject();
        try {
            sessionObject.put("sdp", answer);
            sessionObject.put("type", "answer");
        } catch (JSONException e) {
            Log.e(SSOConstants.getServiceName(),e.getMessage(),e);
        }

        payload.put("session", sessionObject.toString());

        String callId = String.valueOf(MediaSession.getInstance().getId());
        String url = SSOConstants.getServiceUrl()+"api/v2/"+ SalesIQUtil.getCurrentScreenName() +"/media/"+callId+"/answer";
        doRequest(url, payload);
    }

    /**
     * The accept, cancel, reject, end and miss requests differ only in the final path segment and
     * carry no payload (null).
     */
    public void sendCallAcceptRequest() {
        String callId = String.valueOf(MediaSession.getInstance().getId());
        String url = SSOConstants.getServiceUrl()+"api/v2/"+ SalesIQUtil.getCurrentScreenName() +"/media/"+callId+"/accept";
        doRequest(url, null);
    }

    public void sendCallCancelRequest() {
        String callId = String.valueOf(MediaSession.getInstance().getId());
        String url = SSOConstants.getServiceUrl()+"api/v2/"+ SalesIQUtil.getCurrentScreenName() +"/media/"+callId+"/cancel";
        doRequest(url, null);
    }

    public void sendCallRejectRequest() {
        String callId = String.valueOf(MediaSession.getInstance().getId());
        String url = SSOConstants.getServiceUrl()+"api/v2/"+ SalesIQUtil.getCurrentScreenName() +"/media/"+callId+"/reject";
        doRequest(url, null);
    }

    public void sendCallEndRequest() {
        String callId = String.valueOf(MediaSession.getInstance().getId());
        String url = SSOConstants.getServiceUrl()+"api/v2/"+ SalesIQUtil.getCurrentScreenName() +"/media/"+callId+"/end";
        doRequest(url, null);
    }

    public void sendMissedCallRequest() {
        String callId = String.valueOf(MediaSession.getInstance().getId());
        String url = SSOConstants.getServiceUrl()+"api/v2/"+ SalesIQUtil.getCurrentScreenName() +"/media/"+callId+"/miss";
        doRequest(url, null);
    }

    /**
     * Every signal is a POST built as a StringRequest; the null callback argument means nothing in
     * this class sees the reply.
     */
    private void doRequest(String url, HashMap payload) {
        StringRequest stringRequest = new StringRequest(Request.Method.POST,url, payload);
        stringRequest.setCallback(true, null);
        stringRequest.process();
    }
}
