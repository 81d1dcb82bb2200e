package unnamed;

public interface InstanceFactory {
    /**
     * Created once at interface initialization and shared by every caller.
     */
    PlatformLogger INSTANCE = createInstance();

    static PlatformLogger createInstance() {
        // Touches the companion object so that it is initialized first.
        InstanceFactoryCompanion companion = InstanceFactoryCompanion.$$INSTANCE;
        return new PlatformLogger();
    }
}
