/*
 * Holds one shared ConfigurationLocal, built at class load from the NullSupplier singleton.
 */
package unnamed;

public abstract class Defaults4 {
    public static final ConfigurationLocal defaultInstance;

    static {
        NullSupplier nullSupplier = NullSupplier.INSTANCE;
        defaultInstance = new ConfigurationLocal(nullSupplier);
    }
}
