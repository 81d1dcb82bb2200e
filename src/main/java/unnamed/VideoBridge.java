/*
 * Holds four providers built with Kotlin's lazy, plus a static lock and a static instance field
 * for sharing one VideoBridge. The first three use shared singleton initializers, and the fourth
 * is built around this object.
 */
package unnamed;

import kotlin.Lazy;
import kotlin.LazyKt;

public final class VideoBridge {
    public final Lazy firstProvider;
    public final Lazy secondProvider;
    public final Lazy thirdProvider;
    public final Lazy fourthProvider;
    public static final Object lock;
    public static VideoBridge instance;
    public static final VideoBridgeCompanion Companion;

    public VideoBridge() {
        this.firstProvider = LazyKt.lazy(GsonInstanceProvider.INSTANCE);
        this.secondProvider = LazyKt.lazy(InstanceGetter.INSTANCE);
        this.thirdProvider = LazyKt.lazy(DefaultInstanceProvider.INSTANCE);
        // Passing this gives the fourth initializer access to the bridge; nothing is created until
        // that Lazy is first read.
        this.fourthProvider = LazyKt.lazy(new SelfInstanceProvider(this));
    }

    static {
        Companion = new VideoBridgeCompanion(null);
        // lock is a separate static monitor from Lazy's own synchronization; instance starts as
        // null.
        lock = new Object();
    }
}
