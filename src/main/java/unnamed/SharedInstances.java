package unnamed;

public final class SharedInstances {
    public static final SharedInstances INSTANCE = new SharedInstances();
}
