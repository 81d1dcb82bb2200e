/*
 * Adapts a LookaheadDelegate to NodeCoordinates. Size and attachment are read from the delegate
 * and its node coordinator. Transform and bounding-box queries go to the node coordinator
 * unchanged, while the window and root conversions add or subtract positionInRoot around the node
 * coordinator's own conversion. positionIn does most of the work: for another wrapper it measures
 * both sides against their common ancestor's lookahead delegate, or against each side's outermost
 * delegate when there is none, and for other coordinates it goes through the outermost delegate's
 * own coordinates. parent and the non-wrapper path of positionIn fail when the tail node is
 * detached.
 */
package unnamed

// Coordinates of a lookahead delegate, expressed relative to its root lookahead delegate.
class NodeCoordinatesWrapper(val coordinator: LookaheadDelegate) : NodeCoordinates {
  /**
   * Built from the delegate's measured width and height, not from the node coordinator.
   */
  override val size: IntSize
    get() = IntSize(coordinator.width, coordinator.height)

  /**
   * Detached wrappers fail here instead of returning null.
   */
  override val parent: NodeCoordinates?
    get() {
      if (!isAttached()) {
        Preconditions.fail("LayoutCoordinate operations are only valid when isAttached is true")
      }
      // Takes the coordinator that wraps this layout node's outer coordinator; the result is null
      // when there is no such wrapper or it has no lookahead delegate.
      val parent = coordinator.nodeCoordinator.layoutNode.nodes.outerCoordinator.wrappedBy
      if (parent !== null) {
        val parentWrapper = parent.lookaheadDelegate()
        if (parentWrapper !== null) {
          return parentWrapper.lookaheadLayoutCoordinates
        }
      }

      return null
    }

  /**
   * Adds two parts: where the outermost delegate's lookahead coordinates sit relative to this
   * wrapper, and where the outermost node coordinator sits relative to this node coordinator.
   */
  val positionInRoot: Offset
    get() {
      val outermostCoordinator = outermost(coordinator)
      val root = outermostCoordinator.lookaheadLayoutCoordinates
      return positionIn(root, Offset.Zero)
        .plus(coordinator.nodeCoordinator.positionOf(outermostCoordinator.nodeCoordinator, Offset.Zero))
    }

  /**
   * Shifts the point by positionInRoot before the node coordinator converts it. windowToLocal and
   * rootToLocal subtract the same amount after the reverse conversion, so each pair undoes the
   * other as long as the node coordinator's own pair does.
   */
  override fun localToWindow(relativeToLocal: Offset): Offset {
    return coordinator.nodeCoordinator.localToWindow(relativeToLocal.plus(positionInRoot))
  }

  /**
   * Passes the matrix straight through with no positionInRoot adjustment.
   */
  override fun applyTransform(matrix: Matrix) {
    return coordinator.nodeCoordinator.applyTransform(matrix)
  }

  override fun localToRoot(relativeToLocal: Offset): Offset {
    return coordinator.nodeCoordinator.localToRoot(relativeToLocal.plus(positionInRoot))
  }

  /**
   * Returns the point relativeToSource, given in sourceCoordinates, expressed in this wrapper's
   * local space.
   */
  fun positionIn(sourceCoordinates: NodeCoordinates, relativeToSource: Offset): Offset {
    return if (sourceCoordinates is NodeCoordinatesWrapper) {
      val sourceCoordinator = sourceCoordinates.coordinator
      val sourceNodeCoordinator = sourceCoordinator.nodeCoordinator
      // Called on the source's node coordinator before any of its positions are read.
      sourceNodeCoordinator.onCoordinatesUsed()
      val commonAncestor = coordinator.nodeCoordinator
        .findCommonAncestor(sourceNodeCoordinator)
        .lookaheadDelegate()

      // Both positions are measured to the same ancestor, so the answer is source position plus
      // the rounded offset minus own position. For example, source at (30,40), offset (2.4,0) and
      // self at (10,10) give (22,30); the offset's fraction is lost to rounding.
      if (commonAncestor != null) {
        val ancestor = commonAncestor
        val sourcePosition = sourceCoordinator.positionInAncestor(ancestor, false)
        val selfPositionInAncestor = coordinator.positionInAncestor(ancestor, false)

        val positionInAncestor = sourcePosition
          .plus(relativeToSource.round())
          .minus(selfPositionInAncestor)
        positionInAncestor.toOffset()
      } else {
        val sourceOuterCoordinator = outermost(sourceCoordinator)
        val sourcePositionInAncestor =
          sourceCoordinator
            .positionInAncestor(sourceOuterCoordinator, false)
            .minus(sourceOuterCoordinator.position)
            .minus(relativeToSource.round())

        val selfOuterCoordinator = outermost(coordinator)
        val selfPositionInAncestor =
          sourcePositionInAncestor
            .plus(
              coordinator
                .positionInAncestor(selfOuterCoordinator, false)
                .minus(selfOuterCoordinator.position)
            )

        // The coordinators wrapping the two outermost node coordinators finish the conversion.
        // Both must be non-null, or the !! throws.
        selfOuterCoordinator.nodeCoordinator.wrappedBy!!.positionOf(
          sourceOuterCoordinator.nodeCoordinator.wrappedBy!!,
          selfPositionInAncestor.toOffset()
        )
      }
    } else {
      // Other coordinates are reached through the outermost delegate: first the position in its
      // lookahead coordinates, less that delegate's offset.
      val outer = outermost(coordinator)
      val outerNodeCoords = outer.nodeCoordinator
      val outerCoords = outer.lookaheadLayoutCoordinates

      // calculate local position in parent and convert against parent LayoutCoordinates
      val localPosition = positionIn(outerCoords, relativeToSource)
        .minus(outer.position.toOffset())
      // This check runs only after the recursive positionIn call above.
      if (!outerNodeCoords.tailNode().isAttached) {
        Preconditions.fail("LayoutCoordinate operations are only valid when isAttached is true")
      }
      outerNodeCoords.onCoordinatesUsed()
      // Adds where the source's origin lies in the coordinator wrapping the outer node
      // coordinator, or in the outer node coordinator itself when nothing wraps it.
      localPosition.plus(
        (outerNodeCoords.wrappedBy ?: outerNodeCoords).positionOf(sourceCoordinates, Offset.Zero))
    }
  }

  /**
   * Attachment depends only on the tail node of the node coordinator.
   */
  override fun isAttached(): Boolean {
    return coordinator.nodeCoordinator.tailNode().isAttached
  }

  override fun transformFrom(sourceCoordinates: NodeCoordinates, matrix: Matrix) {
    return coordinator.nodeCoordinator.transformFrom(sourceCoordinates, matrix)
  }

  override fun windowToLocal(relativeToWindow: Offset): Offset {
    return coordinator.nodeCoordinator.windowToLocal(relativeToWindow).minus(positionInRoot)
  }

  override fun localPositionIn(sourceCoordinates: NodeCoordinates, relativeToSource: Offset): Offset {
    return positionIn(sourceCoordinates, relativeToSource)
  }

  override fun rootToLocal(relativeToRoot: Offset): Offset {
    return coordinator.nodeCoordinator.rootToLocal(relativeToRoot).minus(positionInRoot)
  }

  /**
   * Forwarded unchanged; the clip flag and source pass through without any lookahead offset.
   */
  override fun localBoundingBoxOf(sourceCoordinates: NodeCoordinates, clipBounds: Boolean): Rect {
    return coordinator.nodeCoordinator.localBoundingBoxOf(sourceCoordinates, clipBounds)
  }
}
