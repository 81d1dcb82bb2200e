package unnamed;

import kotlin.LazyKt;

public final class VideoBridge {
    public final LazyValue firstProvider;
    public final LazyValue secondProvider;
    public final LazyValue thirdProvider;
    public final LazyValue fourthProvider;
    public static final Object lock;
    public static VideoBridge instance;
    public static final VideoBridgeCompanion Companion;

    /**
     * Providers are lazy, so nothing is built before first access. The fourth one captures this
     * instance.
     */
    public VideoBridge() {
        this.firstProvider = LazyKt.a(GsonInstanceProvider.INSTANCE);
        this.secondProvider = LazyKt.a(InstanceGetter.INSTANCE);
        this.thirdProvider = LazyKt.a(DefaultInstanceProvider.INSTANCE);
        this.fourthProvider = LazyKt.a(new SelfInstanceProvider(this));
    }

    static {
        Companion = new VideoBridgeCompanion(null);
        // lock is one static monitor shared by all instances.
        lock = new Object();
    }
}
