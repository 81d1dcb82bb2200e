package unnamed

/** Builds a provider of the coordinates of a [LayoutNode]'s parent; the provider is not used further. */
object PropertyInitLambda : Function2<LayoutNode, NodeProperty, Unit> {
    override fun invoke(
		    layoutNode: LayoutNode,
        property: NodeProperty
    ) {
	    // The parent is looked up only when the provider runs; a node with no parent would throw
	    // there.
	    val parentSource: () -> NodeCoordinates = {
			    val parent = layoutNode.parentNode()!!
		    
			val coordinates = parent.nodes.coordinates
		    
		    coordinates
	    }
    }
}
