/*
 * Lists five lifecycle states; nothing here enforces the transitions between them.
 */
package unnamed;

public enum InitState {
    UNINITIALIZED,
    INITIALIZING,
    INITIALIZING_ERROR,
    INITIALIZED,
    SHUTDOWN
}
