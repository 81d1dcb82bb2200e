/*
 * Single-method contract that maps a TransformInput to a FragmentLocationBinding.
 */
package unnamed;

public interface Transformer {
    FragmentLocationBinding transform(TransformInput input);
}
