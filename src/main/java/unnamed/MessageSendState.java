/*
 * The four stages a message can be in while sending: sending, uploading, sent or failed.
 */
package unnamed;

public enum MessageSendState {
	Sending, Uploading, Sent, Failure
}
