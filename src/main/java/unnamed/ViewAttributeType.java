/*
 * Eight value-type constants; their ordinals 0 to 7 match the trailing comments.
 */
package unnamed;

public enum ViewAttributeType {
    INT_TYPE, // 0
    FLOAT_TYPE, // 1
    COLOR_TYPE, // 2
    COLOR_DRAWABLE_TYPE, // 3
    STRING_TYPE, // 4
    BOOLEAN_TYPE, // 5
    DIMENSION_TYPE, // 6
    REFERENCE_TYPE // 7
}
