/*
 * Static slot for a SharedInstance, plus a companion and a shared lock object.
 */
package unnamed;

public final class SharedInstance {

    public static SharedInstance instance;

    public static final SharedInstanceCompanion Companion = new SharedInstanceCompanion(null);

    public static final Object lock = new Object();
}
