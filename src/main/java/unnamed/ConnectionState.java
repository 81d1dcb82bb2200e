/*
 * Four constants naming the stages of a connection, reconnection included.
 */
package unnamed;

public enum ConnectionState {
    CONNECTING,
    DISCONNECTED,
    RECONNECTED,
    CONNECTED,

}
