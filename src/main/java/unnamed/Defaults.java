/*
 * Holds one shared CompositionKey built from DefaultPaddingFactory.INSTANCE.
 */
package unnamed;

public abstract class Defaults {

    public static final CompositionKey DEFAULT = new CompositionKey(DefaultPaddingFactory.INSTANCE);

}
