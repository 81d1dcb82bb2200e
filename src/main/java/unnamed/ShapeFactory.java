/*
 * Builds a FloatQuad2 from four side values. Any side whose bit is set in fillMask is replaced by
 * its own DimensDefaults value.
 */
package unnamed;

public abstract class ShapeFactory {
  public static final int NONE;
  private static final int TOP = 1;
  private static final int RIGHT = 2;
  private static final int BOTTOM = 4;
  private static final int LEFT = 8;

  static {
    // NONE, 0, sets no bits, so create keeps all four given values.
    NONE = 0;
    // Reading this field makes sure DefaultValues is initialized.
    int unused = DefaultValues.DEFAULT;
  }

  /**
   * For example, fillMask 5 sets TOP (1) and BOTTOM (4), so top and bottom come from DefaultValue
   * and DefaultValue2, while right and left keep the passed values; bits above 8 are ignored.
   */
  public static FloatQuad2 create(float top,float right,float bottom,float left,int fillMask) {
    float resolvedTop = ((fillMask & TOP) != 0) ? DimensDefaults.DefaultValue : top;
    float resolvedRight = ((fillMask & RIGHT) != 0) ?  DimensDefaults.DefaultValue1 : right;
    float resolvedBottom = ((fillMask & BOTTOM) != 0) ?  DimensDefaults.DefaultValue2 : bottom;
    float resolvedLeft = ((fillMask & LEFT) != 0) ?  DimensDefaults.DefaultValue3 : left;
    return new FloatQuad2(resolvedTop, resolvedRight, resolvedBottom, resolvedLeft);
  }


}
