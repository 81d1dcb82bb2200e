/*
 * Extends the value field contract with integer minimum and maximum accessors.
 */
package unnamed;

public interface BoundedField extends ValueField {
    int getMinimumValue();
    int getMaximumValue();
}
