/*
 * Fills the accessibility node for one Compose layout node shown inside an AndroidComposeView.
 * After the default initialization, it sets the node's parent to the nearest ancestor carrying
 * semantics and adds traversal-before and traversal-after links from the helper's id maps. A
 * parent that is missing or is the root semantics node becomes virtual id -1, so the host view
 * itself is reported as parent. A link target that belongs to an embedded Android view points at
 * that real view instead of a virtual child.
 */
package unnamed;

import android.view.View;
import android.view.accessibility.AccessibilityNodeInfo;

import androidx.compose.ui.platform.AndroidComposeView;

public final class ComposeAccessibilityDelegate extends AccessibilityDelegateBase {
    public final AndroidComposeView owner;
    public final LayoutNode semanticsNode;
    public final AndroidComposeView ownerView;

    public ComposeAccessibilityDelegate(AndroidComposeView androidComposeView, LayoutNode node, AndroidComposeView androidComposeView2) {
        this.owner = androidComposeView;
        this.semanticsNode = node;
        this.ownerView = androidComposeView2;
    }

    @Override
    public final void onInitializeNodeInfo(View view, NodeInfoWrapper wrapper) {
        final AccessibilityNodeInfo info = wrapper.info;
        this.originalDelegate.onInitializeAccessibilityNodeInfo(view, info);
        final AndroidComposeView owner = this.owner;
        final ComposeAccessibilityHelper accessibilityHelper = owner.p;
        // This runs after the default initializer, so whenever the helper reports enabled, the
        // node is marked not visible whatever that initializer set.
        if (accessibilityHelper.isEnabled()) {
            info.setVisibleToUser(false);
        }
        final LayoutNode semanticsNode = this.semanticsNode;
        // Walk up to the nearest ancestor that carries semantics
        LayoutNode parent = semanticsNode.v();
        // The walk starts at the node's parent and stops at the first ancestor passing G.d(8), or
        // at the top, where v() returns null and the parent becomes -1.
        while (parent != null && !parent.G.d(8)) {
            parent = parent.v();
        }
        Integer parentId = null;
        if (parent != null) {
            parentId = parent.b;
        }
        if (parentId != null) {
            // A parent that is the root semantics node also maps to -1, so the root's direct
            // children name the host view instead of a virtual id equal to the root's.
            if (parentId == owner.getSemanticsOwner().a().g) {
                parentId = -1;
            }
        }
        else {
            parentId = -1;
        }
        wrapper.parentVirtualId = parentId;
        info.setParent(this.ownerView, parentId);
        final int id = semanticsNode.b;
        // A stored value of -1 means no traversal-before link, and this block is skipped.
        final int beforeId = accessibilityHelper.idToBeforeMap.get(id);
        if (beforeId != -1) {
            // An id backed by an embedded Android view holder links to that real view; any other
            // id links to a virtual child of ownerView.
            final AndroidViewHolder viewHolder = ViewInteropUtils.findViewHolder(owner.getAndroidViewsHandler$ui_release(), beforeId);
            if (viewHolder != null) {
                info.setTraversalBefore(viewHolder);
            }
            else {
                info.setTraversalBefore(this.ownerView, beforeId);
            }
            AndroidComposeView.a(owner, id, info, accessibilityHelper.traversalBeforeKey);
        }
        final int afterId = accessibilityHelper.idToAfterMap.get(id);
        if (afterId != -1) {
            final AndroidViewHolder viewHolder = ViewInteropUtils.findViewHolder(owner.getAndroidViewsHandler$ui_release(), afterId);
            if (viewHolder != null) {
                info.setTraversalAfter(viewHolder);
            }
            else {
                info.setTraversalAfter(this.ownerView, afterId);
            }
            AndroidComposeView.a(owner, id, info, accessibilityHelper.traversalAfterKey);
        }
    }
}
