/*
 * Two-valued enum that tells an app apart from an SDK.
 */
package unnamed;

public enum PlatformKind {
    APP,
    SDK
}
