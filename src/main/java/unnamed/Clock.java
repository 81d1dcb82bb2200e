package unnamed;

/**
 * Single-method time source in milliseconds.
 */
public interface Clock {
    long nowMillis();
}
