/*
 * Adapts a three-argument Kotlin function to one of four composable bodies that all read the same
 * CallViewModel. screenIndex picks the body, and invoke casts its arguments to the scope, Composer
 * and Integer types that body takes.
 */
package unnamed;

import com.zoho.zsiqavlibrary.ui.component.dialog.AudioTypeBottomSheetKt;
import com.zoho.zsiqavlibrary.ui.component.text.CallStatusLabelKt;
import com.zoho.zsiqavlibrary.ui.main.CallViewModel;
import com.zoho.zsiqavlibrary.ui.main.MainScreenKt;

import kotlin.jvm.functions.Function3;

public final class CallComposableLambda implements Function3 {
    public final int screenIndex;
    public final CallViewModel viewModel;

    public CallComposableLambda(final CallViewModel viewModel, final int screenIndex) {
        this.screenIndex = screenIndex;
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke(final Object o, final Object o2, final Object o3) {
        // Index 0 goes to the audio type bottom sheet and 1 to the call status label. Index 2 goes
        // to MainScreenKt.k, and any other value to MainScreenKt.j. A first argument of the wrong
        // scope type throws ClassCastException.
        switch (this.screenIndex) {
            default: {
                return MainScreenKt.j(this.viewModel, (LayoutScope)o, (Composer)o2, (Integer)o3);
            }
            case 2: {
                return MainScreenKt.k(this.viewModel, (LayoutScope)o, (Composer)o2, (Integer)o3);
            }
            case 1: {
                return CallStatusLabelKt.b(this.viewModel, (AnimatedVisibilityScope)o, (Composer)o2, (Integer)o3);
            }
            case 0: {
                return AudioTypeBottomSheetKt.c(this.viewModel, (FilterContext)o, (Composer)o2, (Integer)o3);
            }
        }
    }
}
