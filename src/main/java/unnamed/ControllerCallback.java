package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ControllerCallback implements Function0 {
    public final int a;
    public final ShapeEditorState b;

    public ControllerCallback(ShapeEditorState shapeEditorState2, int id) {
        this.a = id;
        this.b = shapeEditorState2;
    }

    public final Object invoke() {
        switch (this.a) {
            case 0:
                this.b.clearSnap();
                return kotlin.Unit.a;
            case 1:
                this.b.updateBounds();
                return kotlin.Unit.a;
            case 2:
                this.b.updateBounds();
                return kotlin.Unit.a;
            case 3:
                this.b.clearSnap();
                return kotlin.Unit.a;
            case 4:
                this.b.clearSnap();
                return kotlin.Unit.a;
            case 5:
                this.b.clearSnap();
                return kotlin.Unit.a;
            case 6:
                this.b.clearSnap();
                return kotlin.Unit.a;
            case 7:
                this.b.clearSnap();
                return kotlin.Unit.a;
            default:
                ShapeEditorState shapeEditorState = this.b;
                shapeEditorState.isRotating.setValue(Boolean.FALSE);
                shapeEditorState.isResizing.setValue(Boolean.FALSE);
                shapeEditorState.isSnapped.setValue(Boolean.FALSE);
                return kotlin.Unit.a;
        }
    }
}
