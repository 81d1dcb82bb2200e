/*
 * Adapts a three-argument function to customSnackBarDataContent. It passes the stored dismissible
 * flag, style and timeout before the snackbar entry, composer and integer it is called with.
 */
package unnamed;

import com.zoho.salesiq.customview.SnackBarViewKt;

import kotlin.jvm.functions.Function3;

public final class SnackBarInvoker implements Function3 {

    public final boolean dismissible;
    public final int style;
    public final long timeoutMillis;

    /**
     * Arguments come as style, timeout, dismissible, which is not the order the fields are listed
     * or passed on.
     */
    public SnackBarInvoker(int i, long j, boolean z) {
        this.dismissible = z;
        this.style = i;
        this.timeoutMillis = j;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        return SnackBarViewKt.customSnackBarDataContent(this.dismissible, this.style, this.timeoutMillis, (SnackbarEntry) obj, (UiComposer) obj2, (Integer) obj3);
    }
}
