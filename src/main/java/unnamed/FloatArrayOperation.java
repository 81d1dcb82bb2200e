/*
 * Callback that takes a float array and one float and returns nothing.
 */
package unnamed;

public interface FloatArrayOperation {
    void apply(float[] arr1,float arr2);
}
