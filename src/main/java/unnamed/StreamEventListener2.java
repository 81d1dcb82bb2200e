/*
 * Callback with one method that takes a StreamEvent and a Timeline2.
 */
package unnamed;

public interface StreamEventListener2 {
	void onStreamEvent(StreamEvent streamEvent, Timeline2 timeline);
}
