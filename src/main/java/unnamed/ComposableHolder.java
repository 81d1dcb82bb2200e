/*
 * Holds a shared ConfigurationLocal whose default value comes from NullProviderLambda2.
 */
package unnamed;

public abstract class ComposableHolder {
    public static final ConfigurationLocal defaultLocal = new ConfigurationLocal(NullProviderLambda2.INSTANCE);
}
