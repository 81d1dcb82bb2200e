/*
 * A function object that ignores the DescriptorNode and returns the second argument unchanged.
 */
package unnamed

object SecondArgSelector : (DescriptorNode, Any?) -> Any? {
    override fun invoke(node: DescriptorNode, value: Any?): Any? = value
}
