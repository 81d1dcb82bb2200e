/*
 * Holds one static raw ThreadLocal, giving each thread its own slot.
 */
package unnamed;

public abstract class ThreadLocalHolder {
    public static final ThreadLocal threadLocal = new ThreadLocal();
}
