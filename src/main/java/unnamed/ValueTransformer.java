/*
 * Converts values both ways: format an instance, and parse a value through an encoder.
 */
package unnamed;

public interface ValueTransformer {
    Object format(Object instance);

    Object parse(ValueEncoder encoder, Object value);
}
