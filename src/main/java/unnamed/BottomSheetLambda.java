/*
 * Packs eight separate two-argument composable callbacks into one class. Each constructor stores
 * its arguments in the shared untyped slots and fixes caseIndex. invoke then casts those slots
 * back and forwards them, with the composer and change arguments, to one content function. The
 * slot that receives each argument differs per constructor, so any change to a constructor must be
 * mirrored in its switch case. Cases 0, 3, 4, 6 and the default return what their content function
 * returns, while cases 1, 2 and 5 return Unit after the call.
 */
package unnamed;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.zoho.media.picker.ui.composable.VideoTrimmerColors;
import com.zoho.media.picker.ui.composable.VideoTrimmerKt;
import com.zoho.media.picker.ui.composable.VideoTrimmerState;
import com.zoho.salesiq.presentation.reassignChat.ReassignChatBottomSheet;
import com.zoho.salesiq.presentation.reports.fragment.ReportFragment;
import com.zoho.salesiq.presentation.tags.ConversationTagsBottomSheet;
import com.zoho.salesiq.presentation.transferChat.TransferChatBottomSheet;

import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

// Composable content lambda; caseIndex selects which screen content is rendered.
public final class BottomSheetLambda implements Function2 {
    /**
     * Cases 0, 1, 2, 4, 5 and 7 are fixed by their constructors, and 3 or 6 come from the caller
     * of the fourth constructor. Any value outside 0–6 reaches the default trimmer branch.
     */
    public final int caseIndex;
    /**
     * The slots are Object because each case stores a different type in them. For example, action
     * holds a Function0 in most cases but VideoTrimmerColors in case 7, and label holds a Map in
     * case 4 and a VideoTrimmerState in case 7.
     */
    public final Object action;
    public final Object extra;
    public final boolean enabled;
    public final Object label;
    /**
     * Caller change flags handed on to the content function unchanged in cases 0, 3, 4, 6 and 7,
     * and with bit 1 set and mixed in cases 1, 2 and 5.
     */
    public final int flags;
    public final Object target;

    public BottomSheetLambda(ConversationTagsBottomSheet conversationTagsBottomSheet, boolean enabled, Function0 onAction, String label, String extra, int flags) {
        this.caseIndex = 0;
        this.target = conversationTagsBottomSheet;
        this.enabled = enabled;
        this.action = onAction;
        this.label = label;
        this.extra = extra;
        this.flags = flags;
    }

    /**
     * Here the modifier goes into target and the second string into extra, which is the layout
     * case 1 reads back.
     */
    public BottomSheetLambda(String label, String extra, Function0 onAction, UiModifier modifier, boolean enabled, int flags) {
        this.caseIndex = 1;
        this.label = label;
        this.extra = extra;
        this.action = onAction;
        this.target = modifier;
        this.enabled = enabled;
        this.flags = flags;
    }

    /**
     * The composable content block is kept in extra and the modifier in target.
     */
    public BottomSheetLambda(boolean enabled, String label, UiModifier modifier, Function0 onAction, ComposableBlock content, int flags) {
        this.caseIndex = 2;
        this.enabled = enabled;
        this.label = label;
        this.target = modifier;
        this.action = onAction;
        this.extra = content;
        this.flags = flags;
    }

    /**
     * caseIndex must be 3 when the fragment is a ReassignChatBottomSheet and 6 when it is a
     * TransferChatBottomSheet, because invoke casts target to that class and a mismatch throws
     * ClassCastException.
     */
    public BottomSheetLambda(BottomSheetDialogFragment bottomSheetDialogFragment, ChatAssignState state, String label, boolean enabled, Function0 onAction, int flags, int caseIndex) {
        this.caseIndex = caseIndex;
        this.target = bottomSheetDialogFragment;
        this.extra = state;
        this.label = label;
        this.enabled = enabled;
        this.action = onAction;
        this.flags = flags;
    }

    /**
     * Unlike case 2, the modifier goes into extra here and the painter into target.
     */
    public BottomSheetLambda(PainterResource painter, String label, boolean enabled, UiModifier modifier, Function0 onAction, int flags) {
        this.caseIndex = 5;
        this.target = painter;
        this.label = label;
        this.enabled = enabled;
        this.extra = modifier;
        this.action = onAction;
        this.flags = flags;
    }

    /**
     * The map is stored in label and the selection callback in extra, so case 4 reads them from
     * those slots.
     */
    public BottomSheetLambda(ReportFragment reportFragment, Map map, boolean enabled, Function0 onAction, Function1 onSelect, int flags) {
        this.caseIndex = 4;
        this.target = reportFragment;
        this.label = map;
        this.enabled = enabled;
        this.action = onAction;
        this.extra = onSelect;
        this.flags = flags;
    }

    /**
     * Trimmer colors go into action and trimmer state into label, unlike every other constructor.
     */
    public BottomSheetLambda(TrimmerScope scope, VideoTrimmerColors videoTrimmerColors, VideoTrimmerState videoTrimmerState, boolean enabled, Function1 onChange, int flags) {
        this.caseIndex = 7;
        this.target = scope;
        this.action = videoTrimmerColors;
        this.label = videoTrimmerState;
        this.enabled = enabled;
        this.extra = onChange;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (this.caseIndex) {
            case 0: {
                ConversationTagsBottomSheet conversationTagsBottomSheet = (ConversationTagsBottomSheet) this.target;
                Function0 onAction = (Function0) this.action;
                String label = (String) this.label;
                String extra = (String) this.extra;
                UiComposer composer = (UiComposer) composerArg;
                // Unboxing throws NullPointerException if changedArg is null, and
                // ClassCastException if it is not an Integer.
                int changed = (Integer) changedArg;
                return ConversationTagsBottomSheet.tagsSheetContent(conversationTagsBottomSheet, this.enabled, onAction, label, extra, this.flags, composer, changed);
            }
            case 1: {
                String label = (String) this.label;
                String extra = (String) this.extra;
                Function0 onAction = (Function0) this.action;
                UiModifier modifier = (UiModifier) this.target;
                UiComposer composer = (UiComposer) composerArg;
                // flags | 1 sets the lowest bit before mixing, so flags 6 becomes 7 and flags 7
                // stays 7.
                ItemRowComposables.ActionRow(label, extra, onAction, modifier, this.enabled, composer, ComposeUtils.mixBits(this.flags | 1));
                return Unit.INSTANCE;
            }
            case 2: {
                String label = (String) this.label;
                UiModifier modifier = (UiModifier) this.target;
                Function0 onAction = (Function0) this.action;
                ComposableBlock content = (ComposableBlock) this.extra;
                UiComposer composer = (UiComposer) composerArg;
                // The content block read from extra is passed as the button's inner content, after
                // the click callback.
                DimensionUtils.ContentButton(this.enabled, label, modifier, onAction, content, composer, ComposeUtils.mixBits(this.flags | 1));
                return Unit.INSTANCE;
            }
            case 3: {
                // Only the fourth constructor called with caseIndex 3 leads here, so target is
                // expected to be a ReassignChatBottomSheet.
                ReassignChatBottomSheet reassignChatBottomSheet = (ReassignChatBottomSheet) this.target;
                ChatAssignState state = (ChatAssignState) this.extra;
                String label = (String) this.label;
                Function0 onAction = (Function0) this.action;
                UiComposer composer = (UiComposer) composerArg;
                int changed = (Integer) changedArg;
                return ReassignChatBottomSheet.reassignSheetContent(reassignChatBottomSheet, state, label, this.enabled, onAction, this.flags, composer, changed);
            }
            case 4: {
                ReportFragment reportFragment = (ReportFragment) this.target;
                Map map = (Map) this.label;
                Function0 onAction = (Function0) this.action;
                Function1 onSelect = (Function1) this.extra;
                UiComposer composer = (UiComposer) composerArg;
                int changed = (Integer) changedArg;
                return ReportFragment.reportContent(reportFragment, map, this.enabled, onAction, onSelect, this.flags, composer, changed);
            }
            case 5: {
                PainterResource painter = (PainterResource) this.target;
                String label = (String) this.label;
                UiModifier modifier = (UiModifier) this.extra;
                Function0 onAction = (Function0) this.action;
                UiComposer composer = (UiComposer) composerArg;
                // As in cases 1 and 2, the composer's own change argument is dropped and the
                // stored flags, with bit 1 set, are used instead.
                EditorComposeUtils.EditorIconButton(painter, label, this.enabled, modifier, onAction, composer, ComposeUtils.mixBits(this.flags | 1));
                return Unit.INSTANCE;
            }
            case 6: {
                // Same slot layout as case 3, but target must be a TransferChatBottomSheet.
                TransferChatBottomSheet transferChatBottomSheet = (TransferChatBottomSheet) this.target;
                ChatAssignState state = (ChatAssignState) this.extra;
                String label = (String) this.label;
                Function0 onAction = (Function0) this.action;
                UiComposer composer = (UiComposer) composerArg;
                int changed = (Integer) changedArg;
                return TransferChatBottomSheet.transferSheetContent(transferChatBottomSheet, state, label, this.enabled, onAction, this.flags, composer, changed);
            }
            default: {
                // Covers caseIndex 7 and any other value not matched above, so a wrong index
                // surfaces as a ClassCastException on these casts.
                TrimmerScope scope = (TrimmerScope) this.target;
                VideoTrimmerColors videoTrimmerColors = (VideoTrimmerColors) this.action;
                VideoTrimmerState videoTrimmerState = (VideoTrimmerState) this.label;
                Function1 onChange = (Function1) this.extra;
                UiComposer composer = (UiComposer) composerArg;
                int changed = (Integer) changedArg;
                return VideoTrimmerKt.trimmerContent(scope, videoTrimmerColors, videoTrimmerState, this.enabled, onChange, this.flags, composer, changed);
            }
        }
    }
}
