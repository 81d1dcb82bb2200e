package com.zoho.salesiq.call.data.model;

import com.google.gson.annotations.SerializedName;

/**
 * A media (call) event of the real-time channel: its "media_data" table or the "media" module
 * message, as CallNotificationHandler parses it with Gson. Every field may be absent.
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
}
