/*
 * Builds Easing2 curves from four float parameters each. EASE and EASE_OUT are kept as initialised
 * fields and EASE_IN_OUT is assigned in the static block. All the other instances are built once
 * during class initialisation, and no field or code in this class refers to them afterwards.
 */
package unnamed;

public abstract class EasingCurves {

    public static final Easing2 EASE = new Easing2(0.25f, 0.1f, 0.25f, 1f);
    public static final Easing2 EASE_OUT = new Easing2(0.0f, 0.0f, 0.58f, 1f);
    /**
     * Being final with no initialiser, EASE_IN_OUT must be assigned exactly once, and that happens
     * inside the static block.
     */
    public static final Easing2 EASE_IN_OUT;

    static {
        // Apart from EASE_IN_OUT, these curves are created but not kept.
        new Easing2(0.42f, 0.0f, 1f, 1f);
        EASE_IN_OUT = new Easing2(0.42f, 0.0f, 0.58f, 1f);
        new Easing2(0.12f, 0.0f, 0.39f, 0.0f);
        new Easing2(0.61f, 1.0f, 0.88f, 1f);
        new Easing2(0.37f, 0.0f, 0.63f, 1f);
        new Easing2(0.32f, 0.0f, 0.67f, 0.0f);
        new Easing2(0.33f, 1.0f, 0.68f, 1f);
        new Easing2(0.65f, 0.0f, 0.35f, 1f);
        new Easing2(0.64f, 0.0f, 0.78f, 0.0f);
        new Easing2(0.22f, 1.0f, 0.36f, 1f);
        new Easing2(0.83f, 0.0f, 0.17f, 1f);
        new Easing2(0.55f, 0.0f, 1f, 0.45f);
        new Easing2(0.0f, 0.55f, 0.45f, 1f);
        new Easing2(0.85f, 0.0f, 0.15f, 1f);
        new Easing2(0.11f, 0.0f, 0.5f, 0.0f);
        new Easing2(0.5f, 1.0f, 0.89f, 1f);
        new Easing2(0.45f, 0.0f, 0.55f, 1f);
        new Easing2(0.5f, 0.0f, 0.75f, 0.0f);
        new Easing2(0.25f, 1.0f, 0.5f, 1f);
        new Easing2(0.76f, 0.0f, 0.24f, 1f);
        new Easing2(0.7f, 0.0f, 0.84f, 0.0f);
        new Easing2(0.16f, 1.0f, 0.3f, 1f);
        new Easing2(0.87f, 0.0f, 0.13f, 1f);
        // This line and the two below it pass values below 0 and above 1 (-0.56, 1.56, -0.6, 1.6),
        // unlike the other curves, whose values stay within 0 to 1.
        new Easing2(0.36f, 0.0f, 0.66f, -0.56f);
        new Easing2(0.34f, 1.56f, 0.64f, 1f);
        new Easing2(0.68f, -0.6f, 0.32f, 1.6f);
    }

}
