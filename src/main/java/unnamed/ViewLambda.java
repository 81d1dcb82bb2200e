/*
 * Packs one of four composable callbacks into a single Function2 class. When invoke receives the
 * composer and the changed bits, the four Object slots and the int flags are cast back to their
 * real types according to variant. Variants 0 to 2 forward everything to a static content
 * function; any other variant hosts a crop view itself, with its height taken from flags. The
 * five-argument constructor fixes variant 2 and holds a view, a rect, a fragment and a
 * MainActivity.
 */
package unnamed;

import android.graphics.Rect;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;

import com.zoho.salesiq.MainActivity;
import com.zoho.salesiq.presentation.tags.ConversationTagsBottomSheet;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ViewLambda implements Function2 {
    public final int flags;

    public final Object first;

    public final Object second;

    public final Object third;

    public final Object fourth;

    public final int variant;

    public ViewLambda(View view, Rect rect, int flags, Fragment fragment, MainActivity activity) {
        this.variant = 2;
        this.first = view;
        this.second = rect;
        this.flags = flags;
        this.third = fragment;
        this.fourth = activity;
    }

    /**
     * The general constructor takes the four slots in order, then flags and variant; callers must
     * supply objects of the types the chosen case casts to, or invoke throws ClassCastException.
     */
    public ViewLambda(Object obj, Object obj2, Object obj3, Object obj4, int i, int i2) {
        this.variant = i2;
        this.first = obj;
        this.second = obj2;
        this.third = obj3;
        this.fourth = obj4;
        this.flags = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int variant = this.variant;
        Object fourth = this.fourth;
        Object third = this.third;
        Object second = this.second;
        Object first = this.first;
        switch (variant) {
            case 0: {
                ConversationTagsBottomSheet sheet = (ConversationTagsBottomSheet) first;
                Function0 onFirst = (Function0) second;
                Function0 onSecond = (Function0) third;
                SheetState sheetState = (SheetState) fourth;
                Composer composer = (Composer) obj;
                int changed = (Integer) obj2;
                return ConversationTagsBottomSheet.renderTagsListContent(sheet, onFirst, onSecond, sheetState, this.flags, composer, changed);
            }
            case 1: {
                EditorType editorType = (EditorType) first;
                EditorState editorState = (EditorState) second;
                EditorCallbacks editorCallbacks = (EditorCallbacks) third;
                Modifier2 modifier = (Modifier2) fourth;
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                // Variant 1 ignores the incoming changed value after the cast and passes mixBits
                // applied to flags with bit 0 forced on.
                ComposeHelpers.EditorHeader(editorType, editorState, editorCallbacks, modifier, composer, ComposeUtils.mixBits(1 | this.flags));
                return Unit.INSTANCE;
            }
            case 2: {
                View view = (View) first;
                Rect rect = (Rect) second;
                Fragment fragment = (Fragment) third;
                MainActivity activity = (MainActivity) fourth;
                Composer composer = (Composer) obj;
                int changed = (Integer) obj2;
                return MainActivity.startFeatureDiscoveryStepContent(view, rect, this.flags, fragment, activity, composer, changed);
            }
            default: {
                View view = (View) first;
                Density2 localDensity = (Density2) second;
                HapticController controller = (HapticController) third;
                ConstraintLayout cropView = (ConstraintLayout) fourth;
                Composer composer = (Composer) obj;
                int changed = (Integer) obj2;
                // shouldRun is false only when the low two bits of changed equal 2, and bit 0 is
                // passed as the force flag. For example, changed 2 gives shouldRun false, and
                // changed 3 gives true with force 1.
                boolean shouldRun = (changed & 3) != 2;
                int forceBit = 1 & changed;
                ComposerImpl composerImpl = (ComposerImpl) composer;
                if (composerImpl.shouldExecute(forceBit, shouldRun)) {
                    // Each branch opens a replaceable group with its own key, so the composer
                    // keeps a null view and a non-null view apart; the endReplaceableGroup after
                    // the if closes both.
                    if (view != null) {
                        composerImpl.startReplaceableGroup(467680071);
                        int height = this.flags;
                        // flags is taken as the height and converted with toDp of the local
                        // density.
                        float heightDp = localDensity.toDp(height);
                        Modifier2 sizedModifier = androidx.compose.foundation.layout.d.r(
                                androidx.compose.foundation.layout.d.t(Modifier2.Companion), heightDp);
                        LayoutDefault layoutDefault = LayoutDefaults.DEFAULT;
                        Modifier2 styledModifier = androidx.compose.foundation.a.b(
                                BundleArgsHelper.padding(sizedModifier, DimensionCompanion.dp(8)),
                                AppThemeScaffold.theme(composerImpl).colors.surface, UiHelpers.layoutScratch);
                        // The non-short-circuit | makes every changed check run, and each check
                        // records its argument. The factory is rebuilt when controller, cropView,
                        // height or view changed, or when nothing has been remembered yet;
                        // otherwise the remembered instance is reused across recompositions.
                        boolean invalid = composerImpl.changed(controller) | composerImpl.changed(cropView)
                                | composerImpl.changedInt(height) | composerImpl.changed(view);
                        Object rememberedValue = composerImpl.rememberedValue();
                        if (invalid || rememberedValue == Composer.Companion.getEmpty()) {
                            CropViewFactory factory = new CropViewFactory(height, 2, controller, cropView, view);
                            composerImpl.updateRememberedValue(factory);
                            rememberedValue = factory;
                        }
                        androidx.compose.ui.viewinterop.a.a((Function1) rememberedValue, styledModifier, null, composerImpl, 0, 4);
                    } else {
                        composerImpl.startReplaceableGroup(462683956);
                    }
                    composerImpl.endReplaceableGroup(false);
                } else {
                    // When there is nothing to run, the group is skipped and its previous output
                    // stands.
                    composerImpl.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
        }
    }
}
