/*
 * Creates shared constants once when the class loads: a CompositionKey over DefaultValueSupplier
 * and three PaddingValues. smallInsets is largeInsets halved, and compactInsets equals smallInsets
 * except for a last value of 0.1.
 */
package unnamed;

public abstract class ThemeDimensions {
    public static final PaddingValues compactInsets;
    public static final CompositionKey defaultShape;
    public static final PaddingValues largeInsets;
    public static final PaddingValues smallInsets;

    static {
        DefaultValueSupplier defaultValueSupplier = DefaultValueSupplier.INSTANCE;
        defaultShape = new CompositionKey(defaultValueSupplier);
        largeInsets = new PaddingValues(0.16f, 0.24f, 0.08f, 0.24f);
        smallInsets = new PaddingValues(0.08f, 0.12f, 0.04f, 0.12f);
        compactInsets = new PaddingValues(0.08f, 0.12f, 0.04f, 0.1f);
    }
}
