/*
 * Holds one shared Easing2 instance, built once at class load.
 */
package unnamed;

public abstract class ColorConstants2 {
    public static final Easing2 SHADOW_COLOR;

    static {
        SHADOW_COLOR = new Easing2(0.1F, 0.1F, 0.0F, 1.0F);
    }
}
