package unnamed;

public final class NodeVisitor {

    public LayoutNode[] cachedNodes;
    public final GrowableArray layoutNodes = new GrowableArray(new LayoutNode[16]);

    static {
        new NoInstances(null);
    }

    public static void visitNodeTree(LayoutNode layoutNode) {
        boolean needsLayout = layoutNode.layoutDelegate.layoutState == LayoutPassState.Idle && !layoutNode.isMeasurePending() && !layoutNode.isLayoutPending() && !layoutNode.isDeactivated && layoutNode.isPlaced();

        if (needsLayout) {
            ModifierNode node = layoutNode.nodes.head;
            int mask = 0x100;
            if ((node.aggregateChildKindSet & mask) != 0) {
                for (ModifierNode currentNode = node; currentNode != null; currentNode = currentNode.child) {
                    if ((currentNode.kindSet & mask) != 0) {
                        GrowableArray nextNode = null;
                        ModifierNode currentNode2 = currentNode;
                        while (currentNode2 != null) {
                            if (currentNode2 instanceof DrawNode) {
                                DrawNode drawNode = (DrawNode) currentNode2;
                                drawNode.onPositioned(InteropUtils.requireCoordinator(drawNode, 256));
                            } else if ((currentNode2.kindSet & mask) != 0 && (currentNode2 instanceof DelegatingNode)) {
                                DelegatingNode delegatingNode = (DelegatingNode) currentNode2;
                                ModifierNode delegate = delegatingNode.delegate;
                                int count = 0;
                                while (delegate != null) {
                                    if ((delegate.kindSet & mask) != 0) {
                                        count++;
                                        if (count == 1) {
                                            currentNode2 = delegate;
                                        } else {
                                            if (nextNode == null) {
                                                nextNode = new GrowableArray(new ModifierNode[16]);
                                            }
                                            if (currentNode2 != null) {
                                                nextNode.add(currentNode2);
                                                currentNode2 = null;
                                            }
                                            nextNode.add(delegate);
                                        }
                                    }
                                    delegate = delegate.child;
                                }
                                if (count == 1) {
                                    continue;
                                }
                            }
                            currentNode2 = InteropUtils.popOrNull(nextNode);
                        }
                    }
                    if ((currentNode.aggregateChildKindSet & mask) == 0) break;
                }
            }
        }

        layoutNode.needsPositionedDispatch = false;
        GrowableArray children = layoutNode.getChildren();
        Object[] array = children.elements;
        int size = children.size;
        for (int i = 0; i < size; i++) {
            LayoutNode child = (LayoutNode) array[i];
            visitNodeTree(child);
        }
    }

}
