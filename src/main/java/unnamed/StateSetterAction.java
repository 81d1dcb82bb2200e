/*
 * Zero-argument action that acts on one MutableValue, selected by an id fixed at construction. Ids
 * 1 and 3 set it true; 0, 2, 4, 8, 12 and 13 set it false; 5 and 6 also clear the static
 * AbstractObservableUtils.isEnabled flag first. Ids 7, 9, 10 and 11, and any id outside 0 to 13,
 * pass the value to a helper and return that helper's result; the rest return Unit.
 */
package unnamed;

import com.zoho.salesiq.UpdateVisitorDataFragment;
import com.zoho.salesiq.presentation.transferChat.TransferChatAlertKt;
import com.zoho.salesiq.presentation.transferChat.TransferChatBottomSheetKt;
import com.zoho.zsiqavlibrary.ui.component.sample.TestCallAcceptKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class StateSetterAction implements Function0 {
    public final int id;
    public final MutableValue state;

    public StateSetterAction(MutableValue state, int n) {
        this.id = n;
        this.state = state;
    }
    @Override
    public final Object invoke() {
        Object target;
        int id;
        id = this.id;
        target = this.state;
        switch (id) {
            case 0: {
                ((MutableValue)target).setValue(false);
                return Unit.INSTANCE;
            }
            case 1: {
                ((MutableValue)target).setValue(Boolean.valueOf(true));
                return Unit.INSTANCE;
            }
            case 2: {
                ((MutableValue)target).setValue(Boolean.valueOf(false));
                return Unit.INSTANCE;
            }
            case 3: {
                ((MutableValue)target).setValue(Boolean.valueOf(true));
                return Unit.INSTANCE;
            }
            case 4: {
                ((MutableValue)target).setValue(Boolean.valueOf(false));
                return Unit.INSTANCE;
            }
            case 5: {
                // The flag is static, so clearing it affects every user of
                // AbstractObservableUtils, not only this value.
                AbstractObservableUtils.isEnabled = false;
                ((MutableValue)target).setValue(Boolean.valueOf(false));
                return Unit.INSTANCE;
            }
            case 6: {
                AbstractObservableUtils.isEnabled = false;
                ((MutableValue)target).setValue(Boolean.valueOf(false));
                return Unit.INSTANCE;
            }
            case 7: {
                // The helper's result is returned as is, not replaced by Unit.
                return TestCallAcceptKt.b((MutableValue)target);
            }
            case 8: {
                ((MutableValue)target).setValue(Boolean.valueOf(false));
                return Unit.INSTANCE;
            }
            case 9: {
                return TransferChatAlertKt.g((MutableValue)target);
            }
            case 10: {
                return TransferChatBottomSheetKt.e((MutableValue)target);
            }
            case 11: {
                return TransferChatBottomSheetKt.f((MutableValue)target);
            }
            case 12: {
                ((MutableValue)target).setValue(false);
                return Unit.INSTANCE;
            }
            case 13: {
                ((MutableValue)target).setValue(false);
                return Unit.INSTANCE;
            }
            default: {
                // Ids above 13 and negative ids all land here.
                return UpdateVisitorDataFragment.q((MutableValue)target);
            }
        }
    }
}
