/*
 * Function2 that calls ChoiceBottomSheetContent again with the supplied composer. It passes the
 * title, both item sets, the sort order and both callbacks captured at construction. Both variant
 * ids lead to the same call, so $r8$classId does not change the behavior.
 */
package unnamed;

import com.zoho.salesiq.presentation.reports.viewmodel.ReportsDetailViewmodel;

import java.util.Set;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ReportsDetailFunction2 implements Function2 {
    public final int $r8$classId;
    public final String $title;
    public final Set $selectedItems;
    public final Set $availableItems;
    public final ReportsDetailViewmodel.SortOrder $selectedSortOrder;
    public final Function1 $onApply;
    public final Function1 $onClose;
    public final int $$changed;

    /**
     * The last int is the variant id; the int before it is the changed mask that every later call
     * uses.
     */
    public ReportsDetailFunction2(String str, Set selectedItems, Set availableItems, ReportsDetailViewmodel.SortOrder sortOrder, Function1 function1, Function1 function12, int i, int i2) {
        this.$r8$classId = i2;
        this.$title = str;
        this.$selectedItems = selectedItems;
        this.$availableItems = availableItems;
        this.$selectedSortOrder = sortOrder;
        this.$onApply = function1;
        this.$onClose = function12;
        this.$$changed = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.$r8$classId) {
            case 0: {
                ComposeContext composer = (ComposeContext) obj;
                ((Integer) obj2).intValue();
                // The second argument is only cast and unboxed, which throws if it is not an
                // Integer. The changed value always comes from the stored mask with bit 0 set, so
                // a stored 6 becomes 7 before mixBits.
                int changed = ComposeUtils.mixBits(this.$$changed | 1);
                ReportsDetailScreenKt.ChoiceBottomSheetContent(this.$title, this.$selectedItems, this.$availableItems, this.$selectedSortOrder, this.$onApply, this.$onClose, composer, changed);
                return Unit.INSTANCE;
            }
            default: {
                ComposeContext composer2 = (ComposeContext) obj;
                ((Integer) obj2).intValue();
                int changed = ComposeUtils.mixBits(this.$$changed | 1);
                // Same arguments in the same order as variant 0.
                ReportsDetailScreenKt.ChoiceBottomSheetContent(this.$title, this.$selectedItems, this.$availableItems, this.$selectedSortOrder, this.$onApply, this.$onClose, composer2, changed);
                return Unit.INSTANCE;
            }
        }
    }
}
