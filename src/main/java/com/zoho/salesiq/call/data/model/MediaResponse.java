package com.zoho.salesiq.call.data.model;

import com.google.gson.annotations.SerializedName;
import com.zoho.salesiq.data.conversations.datasources.remote.responses.ConversationResponse;

/**
 * A media (call) event of the real-time channel: its "media_data" table or the "media" module
 * message, as CallNotificationHandler parses it with Gson, and the media API's reply to a create or
 * an action, which also carries the call's RTCP credentials. Every field may be absent.
 */
public class MediaResponse {

    /** What the operator who acted on a transferred call did with it. */
    public enum OperatorOnTransfer {
        @SerializedName("revoke") Revoke
    }

    /** The user who performed the operation. */
    public static class OperationalUser {
        @SerializedName("id")
        private String id;
        @SerializedName("name")
        private String name;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }

    @SerializedName("operation")
    private String operation;
    @SerializedName("media_id")
    private String mediaId;
    @SerializedName("mode")
    private String mode;
    @SerializedName("conversation_id")
    private String conversationId;
    @SerializedName("operational_user")
    private OperationalUser operationalUser;
    @SerializedName("operator_on_transfer")
    private OperatorOnTransfer operatorOnTransfer;
    @SerializedName("recording_type")
    private String recordingType;
    @SerializedName("rtcp_credential")
    private ConversationResponse.RtcpCredential rtcpCredential;
    @SerializedName("type")
    private String type;

    public String getOperation() {
        return operation;
    }

    public String getMediaId() {
        return mediaId;
    }

    public String getMode() {
        return mode;
    }

    public String getConversationId() {
        return conversationId;
    }

    public OperationalUser getOperationalUser() {
        return operationalUser;
    }

    public OperatorOnTransfer getOperatorOnTransfer() {
        return operatorOnTransfer;
    }

    public String getRecordingType() {
        return recordingType;
    }

    public ConversationResponse.RtcpCredential getRtcpCredential() {
        return rtcpCredential;
    }

    public String getType() {
        return type;
    }

    /** The media details the call is started from (the shape a conversation's media_data has). */
    public ConversationResponse.MediaData toMediaDetails() {
        return new ConversationResponse.MediaData(operation, conversationId, mediaId, mode, recordingType, rtcpCredential, type);
    }
}
