/*
 * Two-argument composable lambda that draws one of two UI items. The constructor used sets kind.
 * Kind 0 draws a call status icon from an Integer status, and kind 1 draws custom snackbar content
 * from a message. invoke() casts the arguments to the composer and an int and passes them on with
 * the stored values.
 */
package unnamed;

import com.zoho.salesiq.customview.SnackBarViewKt;
import com.zoho.zsiqavlibrary.ui.component.text.CallStatusLabelKt;

import kotlin.jvm.functions.Function2;

public final class StatusLabelLambda implements Function2 {
    public final boolean visible;
    public final int colorIndex;
    public final long timeout;
    /**
     * Holds an Integer when kind is 0 and a SnackbarMessage when kind is 1; invoke casts it to
     * match.
     */
    public final Object payload;
    public final int kind;

    public StatusLabelLambda(boolean visible, int colorIndex, long timeout, SnackbarMessage message) {
        this.kind = 1;
        this.visible = visible;
        this.colorIndex = colorIndex;
        this.timeout = timeout;
        this.payload = message;
    }

    public StatusLabelLambda(Integer status, long timeout, boolean visible, int colorIndex) {
        this.kind = 0;
        this.payload = status;
        this.timeout = timeout;
        this.visible = visible;
        this.colorIndex = colorIndex;
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        switch (this.kind) {
            case 0: {
                Integer status = (Integer) this.payload;
                UiComposer composer = (UiComposer) object;
                // The second argument is unboxed to an int and passed on unchanged as the callee's
                // last parameter; a null value would throw here.
                int intValue = (Integer) object2;
                // Returns the callee's result directly.
                return CallStatusLabelKt.renderStatusIcon(status, this.timeout, this.visible, this.colorIndex, composer, intValue);
            }
            default: {
                SnackbarMessage message = (SnackbarMessage) this.payload;
                UiComposer composer = (UiComposer) object;
                int intValue = (Integer) object2;
                return SnackBarViewKt.customSnackBarItemContent(this.visible, this.colorIndex, this.timeout, message, composer, intValue);
            }
        }
    }
}
