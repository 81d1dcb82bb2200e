/*
 * Layout-solver run for a guideline widget. apply ties the run's start node to one parent edge:
 * the start when relativeBegin is set, the end with a negated margin when relativeEnd is set, or
 * the end with delegateToWidgetRun when neither is, then makes the widget's own start and end
 * nodes depend on it. update resolves a percentage guideline once its target is ready, and
 * applyToWidget copies the solved value to x or y.
 */
package unnamed;

public final class WidgetRunConstraint extends LayoutRun {
    public WidgetRunConstraint(LayoutWidget widget) {
        super(widget);
    }

    @Override
    public final void update(NodeDependency dependency) {
        if(this.start.readyToSolve && !this.start.resolved) {
            // The first target is the parent edge that apply added.
            AnchorNode target = (AnchorNode)this.start.targets.get(0);
            Guideline2 guideline = (Guideline2)this.widget;
            // Rounds to the nearest pixel: a target of 300 with relativePercent 0.333 gives 99.9 +
            // 0.5, truncated to 100. The resolved check keeps this to one resolution.
            this.start.resolve((int)(target.value * guideline.relativePercent + 0.5f));
        }
    }

    @Override
    public final void apply() {
        LayoutWidget widget = this.widget;
        Guideline2 guideline = (Guideline2)widget;
        int relativeBegin = guideline.relativeBegin;
        int relativeEnd = guideline.relativeEnd;
        int orientation = guideline.orientation;
        AnchorNode node = this.start;
        // Orientation 1 uses the parent's horizontal run; any other value takes the vertical path
        // below.
        if(orientation == 1) {
            // -1 marks an unset offset; relativeBegin takes priority when both are set.
            if(relativeBegin != -1) {
                node.targets.add(widget.parent.horizontalRun.start);
                this.widget.parent.horizontalRun.start.dependencies.add(node);
                node.margin = relativeBegin;
            }
            else if(relativeEnd != -1) {
                node.targets.add(widget.parent.horizontalRun.end);
                this.widget.parent.horizontalRun.end.dependencies.add(node);
                // Negated so the offset counts back from the end: relativeEnd 20 stores margin
                // -20.
                node.margin = -relativeEnd;
            }
            else {
                node.delegateToWidgetRun = true;
                node.targets.add(widget.parent.horizontalRun.end);
                this.widget.parent.horizontalRun.end.dependencies.add(node);
            }
            this.addDependency(this.widget.horizontalRun.start);
            this.addDependency(this.widget.horizontalRun.end);
            return;
        }
        if(relativeBegin != -1) {
            node.targets.add(widget.parent.verticalRun.start);
            this.widget.parent.verticalRun.start.dependencies.add(node);
            node.margin = relativeBegin;
        }
        else if(relativeEnd != -1) {
            node.targets.add(widget.parent.verticalRun.end);
            this.widget.parent.verticalRun.end.dependencies.add(node);
            node.margin = -relativeEnd;
        }
        else {
            node.delegateToWidgetRun = true;
            node.targets.add(widget.parent.verticalRun.end);
            this.widget.parent.verticalRun.end.dependencies.add(node);
        }
        this.addDependency(this.widget.verticalRun.start);
        this.addDependency(this.widget.verticalRun.end);
    }

    @Override
    public final void applyToWidget() {
        LayoutWidget widget = this.widget;
        // Orientation 1 writes x, matching the horizontal run used in apply; other values write y.
        if(((Guideline2)widget).orientation == 1) {
            widget.x = this.start.value;
            return;
        }
        widget.y = this.start.value;
    }

    @Override
    public final void clear() {
        this.start.clear();
    }

    @Override
    public final boolean supportsWrapComputation() {
        return false;
    }

    /**
     * Makes node depend on this run's start: start lists node as a dependent and node lists start
     * as a target.
     */
    public final void addDependency(AnchorNode node) {
        this.start.dependencies.add(node);
        node.targets.add(this.start);
    }
}
