/*
 * Holds one shared float spring spec created once at class load.
 */
package unnamed;

public abstract class AnimationSpecs {
    public static final FloatSpec DEFAULT_SPRING = ComposeUtils2.createDefaultFloatSpec(0.0f, 400.0f, null, 5);
}
