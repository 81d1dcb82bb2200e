/*
 * Wraps one of two static ZSIQFloatingWindow operations as a no-argument Kotlin function for a
 * single window. Kind 0 calls b(window), any other kind calls c(window), and invoke returns that
 * call's result.
 */
package unnamed;

import com.zoho.zsiqavlibrary.ui.component.pip.ZSIQFloatingWindow;

import kotlin.jvm.functions.Function0;

public final class FloatingWindowAction implements Function0 {
    public final int kind;
    public final ZSIQFloatingWindow window;

    public FloatingWindowAction(ZSIQFloatingWindow window, int i) {
        this.kind = i;
        this.window = window;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return ZSIQFloatingWindow.b(this.window);
            default:
                return ZSIQFloatingWindow.c(this.window);
        }
    }
}
