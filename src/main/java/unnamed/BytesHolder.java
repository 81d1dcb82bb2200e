/*
 * Declares an abstract holder whose subclasses expose their content as bytes.
 */
package unnamed;

public abstract class BytesHolder extends AbstractHolder {
    public abstract byte[] getData();
}
