package unnamed;

public interface Defaults9 {
    public static final DefaultsImpl defaultInstance = DefaultsImpl.$$INSTANCE;
}
