/*
 * Holds a fixed array of three resource attribute identifiers.
 */
package unnamed;

public abstract class AttributeIds {
   public static final int[] ATTRIBUTE_IDS = {2130968763, 2130968926, 2130969932};
}
