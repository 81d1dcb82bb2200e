/*
 * Stores the arguments of one of two composable calls so that a composer can invoke them again
 * later through Function2, passing a composer and an int. The constructor sets kind. The Map
 * constructor sets 0, and invoke forwards every stored value to
 * BrushDropDownMenuKt.restartBrushDropDownMenu and returns its result. The List constructor sets
 * 1, and invoke calls SelectionListKt.SelectionList and returns Unit. The items and extra fields
 * are typed Object because they hold a Map and a Function0 in the first case and a List and an
 * Integer in the second.
 */
package unnamed;

import com.zoho.media.picker.ui.composable.BrushDropDownMenuKt;

import java.util.List;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class BrushMenuLambda implements Function2 {
    public final int kind;
    public final hda modifier;
    public final boolean flag;
    public final Object items;
    public final Function1 callback;
    public final Object extra;
    public final int changed;
    public final int defaults;

    public BrushMenuLambda(hda modifier, boolean z, Map map, Function1 function1, Function0 function0, int i, int i2) {
        this.kind = 0;
        this.modifier = modifier;
        this.flag = z;
        this.items = map;
        this.callback = function1;
        this.extra = function0;
        this.changed = i;
        this.defaults = i2;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                {
                    Map map = (Map) this.items;
                    Function0 function0 = (Function0) this.extra;
                    j03 composer = (j03) obj;
                    int intValue = (Integer) obj2;
                    return BrushDropDownMenuKt.restartBrushDropDownMenu(modifier, flag, map, this.callback, function0,
                            changed, defaults, composer, intValue);
                }
            default:
                {
                    List list = (List) this.items;
                    Integer code = (Integer) this.extra;
                    j03 composer = (j03) obj;
                    ((Integer) obj2).getClass();
                    // The second argument is only null-checked here and is not used. The lowest
                    // bit of changed is set before the value goes through dyb.B.
                    int i = dyb.B(changed | 1);
                    SelectionListKt.SelectionList(list, modifier, this.callback, code, flag, composer, i, defaults);
                    return Unit.INSTANCE;
                }
        }
    }

    public BrushMenuLambda(List list, hda modifier, Function1 callback, Integer code, boolean z, int i, int i2) {
        this.kind = 1;
        this.items = list;
        this.modifier = modifier;
        this.callback = callback;
        this.extra = code;
        this.flag = z;
        this.changed = i;
        this.defaults = i2;
    }
}
