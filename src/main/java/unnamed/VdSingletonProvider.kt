/*
 * Returns one shared VideoBridge and creates it on first use inside VideoBridge.lock, so
 * concurrent first calls build only one.
 */
package unnamed

public class VdSingletonProvider private constructor() {
    companion object {
        @JvmStatic
        fun getInstance(): VideoBridge = synchronized(VideoBridge.lock) {
            VideoBridge.instance ?: VideoBridge().also { VideoBridge.instance = it }
        }
    }
}
