package unnamed;

import com.zoho.zsiqavlibrary.ui.component.VisitorProfileImageKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class SwitchingLambda2 implements Function2 {
    public final int a;
    public final int b;
    public final int c;

    public SwitchingLambda2(int value1, int flag2, int newFlags) {
        this.a = newFlags;
        this.b = value1;
        this.c = flag2;
    }

    public final Object invoke(Object obj, Object obj2) {
        int mixedFlags;
        switch (this.a) {
            case 0:
                j03 composer = (j03) obj;
                ((Integer) obj2).intValue();
                mixedFlags = this.c | 1;
                int mixedBits = ComposeUtils.mixBits(mixedFlags);
                ProfileImageHelper.render(this.b, composer, mixedBits);
                return Unit.a;
            default:
                int intValue = ((Integer) obj2).intValue();
                mixedFlags = this.c;
                return VisitorProfileImageKt.b(this.b, mixedFlags, (j03) obj, intValue);
        }
    }
}
