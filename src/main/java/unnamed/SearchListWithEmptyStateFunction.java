/*
 * Recomposition callback that stores every argument of a search-list composable and, when invoked
 * with a composer, calls that composable again with the same values. The second argument is only
 * cast to Integer and checked; the stored change flags are used in its place.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class SearchListWithEmptyStateFunction implements Function2 {
    public final /* synthetic */ int $$changed;
    public final /* synthetic */ boolean $isLoading;
    public final /* synthetic */ ActivityHolder $query;
    public final /* synthetic */ ActivityHolder $results;
    public final /* synthetic */ ActivityHolder $selected;

    public SearchListWithEmptyStateFunction(boolean isLoading, ActivityHolder query, ActivityHolder results, ActivityHolder selected, Function1 onItemClick, Function2 emptyContent, ActivityHolder errorState, Function1 onRetry, boolean showDivider, int changed) {
        this.$isLoading = isLoading;
        this.$query = query;
        this.$results = results;
        this.$selected = selected;
        this.onItemClick = onItemClick;
        this.emptyContent = emptyContent;
        this.errorState = errorState;
        this.onRetry = onRetry;
        this.showDivider = showDivider;
        // Keeps the change flags from the original call, for reuse on every invocation.
        this.$$changed = changed;
    }

    public final /* synthetic */ Function1 onItemClick;
    public final /* synthetic */ Function2 emptyContent;
    public final /* synthetic */ ActivityHolder errorState;
    public final /* synthetic */ Function1 onRetry;
    public final /* synthetic */ boolean showDivider;

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).getClass();

        // The lowest bit is set before mixing; for example, stored flags 6 become 7 before they
        // pass through mixBits.
        int mixBits = ComposeUtils.mixBits(this.$$changed | 1);
        SearchContentKt.SearchListWithEmptyState(this.$isLoading, this.$query, this.$results, this.$selected, this.onItemClick, this.emptyContent, this.errorState, this.onRetry, this.showDivider, composer, mixBits);
        // The composable's output is discarded, and the callback always returns Unit.
        return Unit.a;
    }
}
