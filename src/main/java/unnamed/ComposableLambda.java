/*
 * Two-argument callback that re-invokes one of six composable renderers with captured arguments.
 * It stores three untyped slots, changed and default flags, and a kind. invoke switches on kind,
 * casts the slots to that renderer's parameter types, and appends the caller's composer handle and
 * Integer. Each constructor fixes where its arguments land, so kind and slot contents must agree
 * or the casts throw ClassCastException.
 */
package unnamed;

import android.content.Context;

import com.zoho.salesiq.presentation.fileUpload.ImageEditorLayout;
import com.zoho.salesiq.presentation.fileUpload.VideoPlayerKt;
import com.zoho.salesiq.presentation.mainActivity.composables.DrawerHeaderDpKt;
import com.zoho.salesiq.presentation.mainActivity.composables.DrawerHeaderDpState;
import com.zoho.salesiq.presentation.tags.ConversationTagsBottomSheet;
import com.zoho.zsiqavlibrary.ui.component.dialog.BottomSheetKt;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class ComposableLambda implements Function2 {
    public final int changedFlags;

    public final int kind;
    public final int defaultFlags;
    /**
     * What each slot holds depends on kind; invoke shows the cast each kind applies.
     */
    public final Object first;
    public final Object second;

    public final Object third;

    public ComposableLambda(Object first, Object second, Object third, int changedFlags, int defaultFlags, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    /**
     * Fixes kind 4: a List in first, a Modifier2 in second and a Function1 in third.
     */
    public ComposableLambda(int changedFlags, List first, Modifier2 second, Function1 third, int defaultFlags) {
        this.kind = 4;
        this.changedFlags = changedFlags;
        this.first = first;
        this.second = second;
        this.third = third;
        this.defaultFlags = defaultFlags;
    }

    /**
     * Fixes kind 3, storing the image editor layout, the nav-controller binder and the route that
     * renderRoute needs.
     */
    public ComposableLambda(ImageEditorLayout imageEditorLayout, NavControllerBinder navControllerBinder, int changedFlags, ImageEditorLayout.Routes routes, int defaultFlags) {
        this.kind = 3;
        this.first = imageEditorLayout;
        this.second = navControllerBinder;
        this.changedFlags = changedFlags;
        this.third = routes;
        this.defaultFlags = defaultFlags;
    }

    /**
     * Parameter order differs from the first constructor. The leading object goes to second and
     * the Function0 to first, which matches the casts in kinds 1 and 2. The caller still passes
     * kind.
     */
    public ComposableLambda(Object second, Function0 first, Modifier2 third, int changedFlags, int defaultFlags, int kind) {
        this.kind = kind;
        this.second = second;
        this.first = first;
        this.third = third;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                return BottomSheetKt.recomposeBottomSheetDefaults((Function0) this.first, (SheetStateHolder) this.second, (Function3) this.third, this.changedFlags, this.defaultFlags, (ComposerHandle) obj, ((Integer) obj2).intValue());
            case 1:
                return ConversationTagsBottomSheet.noSearchResultFound((ConversationTagsBottomSheet) this.second, (Function0) this.first, (Modifier2) this.third, this.changedFlags, this.defaultFlags, (ComposerHandle) obj, ((Integer) obj2).intValue());
            case 2:
                return DrawerHeaderDpKt.rerenderDrawerHeaderDp((DrawerHeaderDpState) this.second, (Function0) this.first, (Modifier2) this.third, this.changedFlags, this.defaultFlags, (ComposerHandle) obj, ((Integer) obj2).intValue());
            case 3:
                return ImageEditorLayout.renderRoute((ImageEditorLayout) this.first, (NavControllerBinder) this.second, this.changedFlags, (ImageEditorLayout.Routes) this.third, this.defaultFlags, (ComposerHandle) obj, ((Integer) obj2).intValue());
            case 4:
                // Kind 4 calls a renderer that returns no value, so it returns Unit's shared value
                // itself. Instead of the caller's Integer it passes defaultFlags with bit 1 set,
                // through updateChangedFlags.
                EditorComposeUtils.RecentColorItem(this.changedFlags, (List) this.first, (Modifier2) this.second, (Function1) this.third, (ComposerHandle) obj, ComposeFlags.updateChangedFlags(this.defaultFlags | 1));
                return Unit.a;
            // Every kind outside 0–4 lands here, treating first as a Context and second as a
            // String.
            default:
                return VideoPlayerKt.showVideoPlayer((Context) this.first, (String) this.second, (Modifier2) this.third, this.changedFlags, this.defaultFlags, (ComposerHandle) obj, ((Integer) obj2).intValue());
        }
    }
}
