/*
 * Five constants, UNKNOWN to LOCKED, naming the states of an automatic camera process.
 */
package unnamed;

public enum CameraAutoState {
    UNKNOWN,
    INACTIVE,
    METERING,
    CONVERGED,
    LOCKED
}
