/*
 * Lays the referenced elements out as a vertical chain in apply. It first clears each element's
 * vertical constraints. It then walks the references in iteration order: it anchors the first
 * element's top, links each neighbouring pair in both directions and copies any per-key weight.
 * The last element's bottom is anchored afterwards. Chain-wide bias and style are stored only on
 * the first element, the chain head. Anchors, margins, weights, bias and style all come from state
 * inherited from the base helper.
 */
package unnamed;

import java.util.Iterator;

public final class ConstraintChain extends HelperRef {

    @Override
    public final void apply(){
        // Holds the chain head; it stays null only when there are no references.
        ConstraintRef firstReference = null;
        // Clearing happens before any linking, so vertical constraints set earlier on an element
        // do not combine with the chain links made below.
        for (Object reference : this.references) {
            ConstraintRef constraintReference = this.helperState.getState(reference);
            constraintReference.clearVertical();
        }
        Iterator it2 = this.references.iterator();
        // Holds the element visited just before the current one, so each step can link the pair;
        // after the loop it is the last element.
        ConstraintRef constraintReference2 = null;
        while (it2.hasNext()) {
            Object next = it2.next();
            ConstraintRef constraintReference3 = this.helperState.getState(next);
            // The first element's top goes to the explicit top-to-top target if there is one,
            // otherwise to the top-to-bottom target, otherwise to 0.
            if (firstReference == null) {
                if (this.topToTop != null) {
                    constraintReference3.topToTop(this.topToTop);
                    constraintReference3.margin(this.marginTop).marginGone(this.marginTopGone);
                } else if (this.topToBottom != null) {
                    constraintReference3.lastConstraint = ConstraintSide.TOP_TO_BOTTOM;
                    constraintReference3.topToBottomTarget = this.topToBottom;
                    constraintReference3.margin(this.marginTop).marginGone(this.marginTopGone);
                } else {
                    // With no explicit anchor, the margins come from per-key lookups by the key's
                    // string form instead of the chain-wide top margins.
                    String obj = constraintReference3.key.toString();
                    constraintReference3.topToTop(0);
                    constraintReference3.marginValue(getTopMargin(obj)).marginGoneValue(getTopMarginGone(obj));
                }
                firstReference = constraintReference3;
            }
            // Links neighbours both ways: the previous element's bottom to the current top, and
            // the current top to the previous bottom, each with its own key's margins. For A, B,
            // C, the second pass links A and B and the third links B and C.
            if (constraintReference2 != null) {
                String obj2 = constraintReference2.key.toString();
                String obj3 = constraintReference3.key.toString();
                Object nextKey = constraintReference3.key;
                constraintReference2.lastConstraint = ConstraintSide.BOTTOM_TO_TOP;
                constraintReference2.bottomToTopTarget = nextKey;
                constraintReference2.marginValue(getBottomMargin(obj2)).marginGoneValue(getBottomMarginGone(obj2));
                Object previousKey = constraintReference2.key;
                constraintReference3.lastConstraint = ConstraintSide.TOP_TO_BOTTOM;
                constraintReference3.topToBottomTarget = previousKey;
                constraintReference3.marginValue(getTopMargin(obj3)).marginGoneValue(getTopMarginGone(obj3));
            }
            // -1 means no weight was given for this reference; only an explicit weight overwrites
            // the element's vertical chain weight.
            float fl = this.weights.containsKey(next.toString()) ? (Float) this.weights.get(next.toString()) : -1.0f;
            if (fl != -1.0f) {
                constraintReference3.verticalChainWeight = fl;
            }
            constraintReference2 = constraintReference3;
        }
        // Non-null whenever there was at least one reference. The last bottom is anchored in the
        // same priority as the top: bottom-to-top, then bottom-to-bottom, then 0 with per-key
        // margins.
        if (constraintReference2 != null) {
            if (this.bottomToTop != null) {
                constraintReference2.lastConstraint = ConstraintSide.BOTTOM_TO_TOP;
                constraintReference2.bottomToTopTarget = this.bottomToTop;
                constraintReference2.margin(this.marginBottom).marginGone(this.marginBottomGone);
            } else if (this.bottomToBottom != null) {
                constraintReference2.bottomToBottom(this.bottomToBottom);
                constraintReference2.margin(this.marginBottom).marginGone(this.marginBottomGone);
            } else {
                String obj4 = constraintReference2.key.toString();
                constraintReference2.bottomToBottom(0);
                constraintReference2.marginValue(getBottomMargin(obj4)).marginGoneValue(getBottomMarginGone(obj4));
            }
        }
        if (firstReference != null) {
            float f = this.bias;
            // A bias of 0.5 is not written, so whatever bias the head already had stays in place.
            if (f != 0.5f) {
                firstReference.verticalBias = f;
            }
            // The style is stored as an int on the head: spread 0, spread inside 1, packed 2; a
            // style matching none of these leaves it unchanged.
            switch (this.chainStyle) {
                case SPREAD:
                    firstReference.verticalChainStyle = 0;
                    return;
                case SPREAD_INSIDE:
                    firstReference.verticalChainStyle = 1;
                    return;
                case PACKED:
                    firstReference.verticalChainStyle = 2;
                    return;
            }
        }
    }


    public ConstraintChain(ConstraintLayoutScope scope, HelperKind helper) {
        super(scope, helper);
    }


}
