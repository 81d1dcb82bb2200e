/*
 * Implements w2h and exposes the given j2h windowBackend as a public Java field.
 */
package unnamed

public class WindowBackendAdapter(
    windowDependency: p0h,
    @JvmField val windowBackend: j2h,
    windowSdkExtensions: i5h
) : w2h {

}
