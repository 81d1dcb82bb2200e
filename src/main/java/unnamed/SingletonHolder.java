/*
 * Holds a settable shared instance, a fixed cache holder and a lock object.
 */
package unnamed;

public final class SingletonHolder {
    public static SingletonHolder instance;
    public static final CacheSingletonHolder sharedState = new CacheSingletonHolder(null);
    public static final Object lock = new Object();
}
