/*
 * Single-method callback taking one untyped object and returning nothing.
 */
package unnamed;

public interface ObjectConsumer {

    void invoke(Object object);
}
