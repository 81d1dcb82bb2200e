/*
 * Zero-argument callback that forwards one click to an operator profile view model, chosen by the
 * action code fixed at construction.
 */
package unnamed;

import com.zoho.salesiq.presentation.operatorprofile.OperatorProfileViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class OperatorProfileAction implements Function0 {
    public final int action;
    public final OperatorProfileViewModel model;

    public OperatorProfileAction(OperatorProfileViewModel operatorProfileViewModel, int action) {
        this.action = action;
        this.model = operatorProfileViewModel;
    }

    @Override
    public final Object invoke() {
        // 0 is edit, 1 profile image, 2 call, 3 email; any other code, including negatives, falls
        // through to chat. Every branch returns Unit's shared value.
        switch (this.action) {
            case 0:
                this.model.onEditClick();
                return Unit.a;
            case 1:
                this.model.onProfileImageClick();
                return Unit.a;
            case 2:
                this.model.onCallClick();
                return Unit.a;
            case 3:
                this.model.onEmailClick();
                return Unit.a;
            default:
                this.model.onChatClick();
                return Unit.a;
        }
    }
}
