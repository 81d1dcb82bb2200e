/*
 * Holds three integer type constants, 1 to 3, assigned in a static block, plus a
 * QualityValueFactory companion.
 */
package unnamed;

public abstract class PositionFlags {
    public static final QualityValueFactory Companion = new QualityValueFactory(null);
    public static final int TYPE_ONE;
    public static final int TYPE_THREE;
    public static final int TYPE_TWO;

    static {
        TYPE_ONE = 1;
        TYPE_TWO = 2;
        TYPE_THREE = 3;
    }
}
