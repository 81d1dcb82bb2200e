/*
 * Four trigger states in declaration order: UNKNOWN, NONE, READY and FIRED.
 */
package unnamed;

public enum TriggerState {
    UNKNOWN,
    NONE,
    READY,
    FIRED
}
