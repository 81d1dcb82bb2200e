package unnamed;

import kotlin.jvm.functions.Function1;

public final class CallbackHolder extends ModifierNodeBase
        implements DelegateNode {
    public Function1 callback;
}
