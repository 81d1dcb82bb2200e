/*
 * Single Function2 class that draws one message string in one of several Compose layouts, chosen
 * by an index fixed at construction. invoke takes a composer and an Integer and casts them per
 * case. Cases 0 to 3 return the delegate's result, and every other case returns Unit. Most cases
 * first call N on the composer with bits taken from the Integer and, when N returns false, call
 * only Q; otherwise they draw the text. Cases 12 and 14 build another DialogLambda (with indices
 * 13 and 11) and pass it through ComposableLambdas.rememberLambda as the content of a rounded
 * surface.
 */
package unnamed;

import com.zoho.salesiq.presentation.conversations.fragments.ConversationsFragment;
import com.zoho.zsiqavlibrary.ui.component.dialog.AvAlertDialogKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/**
 * Raw Function2: the argument types are enforced only by the casts inside invoke, so a wrong type
 * fails with ClassCastException when invoked.
 */
public final class DialogLambda implements Function2 {
    /**
     * Selects the branch in invoke; any value outside 0 to 16 falls to the default plain-text
     * branch.
     */
    public final int switchIndex;
    /**
     * Text used by every branch, either directly or combined into other text (cases 15 and 16).
     */
    public final String $message;

    public DialogLambda(String str, int i) {
        this.switchIndex = i;
        this.$message = str;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Object objInvoke;
        String str = this.$message;
        switch (this.switchIndex) {
            case 0:
                Composer p = (Composer) obj;
                // Cases 0 to 3 pass the Integer on unchanged and return the delegate's own result
                // rather than Unit.
                objInvoke = AvAlertDialogKt.renderHeading(str, p, (Integer) obj2);
                break;
            case 1:
                Composer p2 = (Composer) obj;
                objInvoke = AvAlertDialogKt.renderCaption(str, p2, (Integer) obj2);
                break;
            case 2:
                Composer composer = (Composer) obj;
                objInvoke = ConversationsFragment.drawSnackbarText(str, composer, (Integer) obj2);
                break;
            case 3:
                Composer p3 = (Composer) obj;
                objInvoke = ConversationsFragment.themeSnackbarContent(str, p3, (Integer) obj2);
                break;
            case 4:
                Composer composerImpl = (Composer) obj;
                ((Integer) obj2).intValue();
                // The Integer is cast and unboxed, but its value is dropped;
                // ComposeUtils.mixBits(1) is passed in its place. Case 7 does the same.
                ov6.X(str, composerImpl, ComposeUtils.mixBits(1));
                objInvoke = Unit.INSTANCE;
                break;
            case 5:
                ComposerImpl p4 = (ComposerImpl) obj;
                int iIntValue5 = (Integer) obj2;
                // Bits passed to N: bit 0 of the Integer, and whether its low two bits differ from
                // 2. For example, 2 gives (0, false), 3 gives (1, true) and 6 gives (0, false).
                // When N returns false only Q runs and nothing is drawn.
                if (!p4.N(iIntValue5 & 1, (iIntValue5 & 3) != 2)) {
                    p4.Q();
                    objInvoke = Unit.INSTANCE;
                    break;
                } else {
                    // White text with every other option left at its default.
                    BasicText.render(this.$message, null, ColorValue2.Companion.getWhite_0d7_KjU(), 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, p4, 384, 0, 131066);
                    objInvoke = Unit.INSTANCE;
                    break;
                }
            case 6:
                ComposerImpl p5 = (ComposerImpl) obj;
                int iIntValue6 = (Integer) obj2;
                if (!p5.N(iIntValue6 & 1, (iIntValue6 & 3) != 2)) {
                    p5.Q();
                    objInvoke = Unit.INSTANCE;
                    break;
                } else {
                    // Identical to case 5.
                    BasicText.render(this.$message, null, ColorValue2.Companion.getWhite_0d7_KjU(), 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, p5, 384, 0, 131066);
                    objInvoke = Unit.INSTANCE;
                    break;
                }
            case 7:
                Composer composer2 = (Composer) obj;
                ((Integer) obj2).intValue();
                ComposeNodeHelper.emit(str, composer2, ComposeUtils.mixBits(1));
                objInvoke = Unit.INSTANCE;
                break;
            case 8:
                final ComposerImpl p6 = (ComposerImpl) obj;
                int iIntValue7 = (Integer) obj2;
                if (!p6.N(iIntValue7 & 1, (iIntValue7 & 3) != 2)) {
                    p6.Q();
                    objInvoke = Unit.INSTANCE;
                    break;
                } else {
                    // Case 8 draws the message as one clickable, styled line. The SyncTaskProvider
                    // is read from a composition local, and the second string from a string
                    // resource.
                    final SyncTaskProvider callback = (SyncTaskProvider) p6.j(CompositionLocals.LOCAL_SYNC_TASK_PROVIDER);
                    final String strR = CoercionUtils.getString(p6, 2132085237);
                    final TextStyle textStyle = new TextStyle(0L, StringNormalizer.spFromInt(16), FontWeight.b.getMedium(), null, null, 0L, null, null, 0, 0L, null, 16777209);
                    // Colour resolved from the theme attribute textColorPrimary.
                    long textColor = ColorMath.resolveAttrColor(com.zoho.salesiq.R.attr.textColorPrimary, null, p6, 2);
                    Modifier2 paddedModifier = androidx.compose.foundation.layout.a.q(Modifier2.Companion, 0.0f, 3, 0.0f, 0.0f, 13);
                    // Remembered values are reused across recompositions unless their inputs changed.
                    Object rememberedSource = p6.I();
                    // An empty slot gets a fresh PlaybackMarker from PlaybackMarkers.create;
                    // otherwise the stored object is reused as the interaction source.
                    PlaybackMarker interactionSource = (PlaybackMarker) (rememberedSource == Composer.a.getEmpty() ? PlaybackMarkers.create(p6) : rememberedSource);
                    // Non-short-circuit | makes every h and f call run, for callback, str and strR
                    // alike, on each pass.
                    boolean changed = p6.h(callback) | p6.f(str) | p6.f(strR);
                    Object onClick = p6.I();
                    // The click action, a ConversationTapAction over callback, strR and str, is
                    // rebuilt and stored with h0 when that check is true or the slot is empty.
                    if (changed || onClick == Composer.a.getEmpty()) {
                        onClick = new ConversationTapAction(callback, strR, str, 1);
                        p6.h0(onClick);
                    }
                    Object onLongClick = p6.I();
                    // The long-click action ValueProvider(26) takes no inputs from this scope, so
                    // it is created only when its slot is empty.
                    if (onLongClick == Composer.a.getEmpty()) {
                        onLongClick = new ValueProvider(26);
                        p6.h0(onLongClick);
                    }
                    // Message text with the clickable modifier, the resolved colour, ellipsis
                    // overflow and the 16 sp medium style.
                    ThemedText.render(str, androidx.compose.foundation.c.d(paddedModifier, interactionSource, (Function0) onClick, (Function0) onLongClick, 444), textColor, 0L, null, null, null, 0L, null, null, 0L, TextStyleDefaults.Companion.getEllipsis_gIe3tQ8(), false, 1, 0, null, textStyle, p6, 0, 1575984, 55288);
                    objInvoke = Unit.INSTANCE;
                    break;
                }
            case 9:
                ComposerImpl p7 = (ComposerImpl) obj;
                int iIntValue8 = (Integer) obj2;
                if (!p7.N(iIntValue8 & 1, (iIntValue8 & 3) != 2)) {
                    p7.Q();
                    objInvoke = Unit.INSTANCE;
                    break;
                } else {
                    TextStyle textStyle2 = new TextStyle(0L, StringNormalizer.spFromInt(16), FontWeight.b.getMedium(), null, null, 0L, null, null, 0, 0L, null, 16777209);
                    // Expandable text at 16 sp medium weight; case 10 draws the same.
                    CompanyInfoComposables.ExpandableText(this.$message, 0, textStyle2, p7, 384, 2);
                    objInvoke = Unit.INSTANCE;
                    break;
                }
            case 10:
                ComposerImpl p8 = (ComposerImpl) obj;
                int iIntValue9 = (Integer) obj2;
                if (!p8.N(iIntValue9 & 1, (iIntValue9 & 3) != 2)) {
                    p8.Q();
                    objInvoke = Unit.INSTANCE;
                    break;
                } else {
                    TextStyle textStyle3 = new TextStyle(0L, StringNormalizer.spFromInt(16), FontWeight.b.getMedium(), null, null, 0L, null, null, 0, 0L, null, 16777209);
                    CompanyInfoComposables.ExpandableText(this.$message, 0, textStyle3, p8, 384, 2);
                    objInvoke = Unit.INSTANCE;
                    break;
                }
            case 11:
                ComposerImpl p9 = (ComposerImpl) obj;
                int iIntValue10 = (Integer) obj2;
                if (!p9.N(iIntValue10 & 1, (iIntValue10 & 3) != 2)) {
                    p9.Q();
                    objInvoke = Unit.INSTANCE;
                    break;
                } else {
                    // White text with padding arguments 16 and 8; case 13 draws the same.
                    ComposeUtils.text(str, androidx.compose.foundation.layout.a.n(Modifier2.Companion, 16, 8), ColorValue2.Companion.getWhite_0d7_KjU(), null, null, null, null, null, null, null, null, 0, false, 0, null, null, null, p9, 432, 0, 131064);
                    objInvoke = Unit.INSTANCE;
                    break;
                }
            case 12:
                ComposerImpl p10 = (ComposerImpl) obj;
                int iIntValue11 = (Integer) obj2;
                if (!p10.N(iIntValue11 & 1, (iIntValue11 & 3) != 2)) {
                    p10.Q();
                    objInvoke = Unit.INSTANCE;
                    break;
                } else {
                    final DialogLambda dialogLambda = new DialogLambda(str, 13);
                    // Case 12 wraps case 13 (a new DialogLambda with index 13) as the content of
                    // EditorSurface. The surface has an 8-radius rounded shape and the chart
                    // pop-up colour passed through ColorValue2.copy with 0.9f.
                    EditorComposeUtils.EditorSurface(androidx.compose.foundation.layout.a.p(androidx.compose.foundation.layout.a.m(Modifier2.Companion, 4), 16, 8.0f, 16, 8.0f), DimensionCompanion.roundedShape(8.0f), ColorValue2.copy(ChartThemeHolder.colors.getPopUpColor_0d7_KjU(), 0.9f, 0.0f, 0.0f, 0.0f, 14), 0L, null, 0.0f, ComposableLambdas.rememberLambda(2086358353, p10, dialogLambda), p10, 1573254, 56);
                    objInvoke = Unit.INSTANCE;
                    break;
                }
            case 13:
                ComposerImpl p11 = (ComposerImpl) obj;
                int iIntValue12 = (Integer) obj2;
                if (!p11.N(iIntValue12 & 1, (iIntValue12 & 3) != 2)) {
                    p11.Q();
                    objInvoke = Unit.INSTANCE;
                    break;
                } else {
                    ComposeUtils.text(str, androidx.compose.foundation.layout.a.n(Modifier2.Companion, 16, 8), ColorValue2.Companion.getWhite_0d7_KjU(), null, null, null, null, null, null, null, null, 0, false, 0, null, null, null, p11, 432, 0, 131064);
                    objInvoke = Unit.INSTANCE;
                    break;
                }
            case 14:
                ComposerImpl p12 = (ComposerImpl) obj;
                int iIntValue13 = (Integer) obj2;
                if (!p12.N(iIntValue13 & 1, (iIntValue13 & 3) != 2)) {
                    p12.Q();
                    objInvoke = Unit.INSTANCE;
                    break;
                } else {
                    final DialogLambda dialogLambda2 = new DialogLambda(str, 11);
                    // Same surface as case 12, but its content is case 11, which draws the same as
                    // case 13. Only the rememberLambda key differs.
                    EditorComposeUtils.EditorSurface(androidx.compose.foundation.layout.a.p(androidx.compose.foundation.layout.a.m(Modifier2.Companion, 4), 16, 8.0f, 16, 8.0f), DimensionCompanion.roundedShape(8.0f), ColorValue2.copy(ChartThemeHolder.colors.getPopUpColor_0d7_KjU(), 0.9f, 0.0f, 0.0f, 0.0f, 14), 0L, null, 0.0f, ComposableLambdas.rememberLambda(677176264, p12, dialogLambda2), p12, 1573254, 56);
                    objInvoke = Unit.INSTANCE;
                    break;
                }
            case 15:
                ComposerImpl p13 = (ComposerImpl) obj;
                int iIntValue14 = (Integer) obj2;
                if (!p13.N(iIntValue14 & 1, (iIntValue14 & 3) != 2)) {
                    p13.Q();
                    objInvoke = Unit.INSTANCE;
                    break;
                } else {
                    // The message is a format argument to a string resource. The style uses sp
                    // values 14, 0.25 and 20, weight 400, and one field of the TextStyle provided
                    // through ThemedText.LOCAL_TEXT_STYLE.
                    ComposeUtils.text(CoercionUtils.getFormattedString(2132085061, new Object[]{str}, p13), androidx.compose.foundation.layout.a.o(Modifier2.Companion, 24, 0.0f, 2), AppThemeScaffold.palette(p13).text.primary, null, null, null, null, null, null, null, null, 0, false, 0, null, new TextStyle(0L, StringNormalizer.spFromInt(14), new FontWeight(400), null, ((TextStyle) p13.j(ThemedText.LOCAL_TEXT_STYLE)).a.f, StringNormalizer.spFromDouble(0.25d), null, null, 0, StringNormalizer.spFromInt(20), null, 16645977), null, p13, 48, 0, 98296);
                    objInvoke = Unit.INSTANCE;
                    break;
                }
            case 16:
                ComposerImpl p14 = (ComposerImpl) obj;
                int iIntValue15 = (Integer) obj2;
                // Same N check with the branches swapped: true draws, false calls Q.
                if (p14.N(iIntValue15 & 1, (iIntValue15 & 3) != 2)) {
                    // Centred text built by ChatStatusHelper.concat from a space character, a
                    // space string and the message.
                    BasicText.render(ChatStatusHelper.concat(' ', " ", str), null, 0L, 0L, null, null, null, 0L, null, new TextAlignHolder(TextAlignHolder.Companion.getCenter_e0LSkKk()), 0L, 0, false, 0, 0, null, null, p14, 0, 0, 130558);
                    objInvoke = Unit.INSTANCE;
                    break;
                } else {
                    p14.Q();
                    objInvoke = Unit.INSTANCE;
                    break;
                }
            default:
                // Any other index: the message through ThemedText.render with default options.
                ComposerImpl composerImpl2 = (ComposerImpl) obj;
                int iIntValue16 = (Integer) obj2;
                if (composerImpl2.N(iIntValue16 & 1, (iIntValue16 & 3) != 2)) {
                    ThemedText.render(str, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composerImpl2, 0, 0, 131070);
                    objInvoke = Unit.INSTANCE;
                    break;
                } else {
                    composerImpl2.Q();
                    objInvoke = Unit.INSTANCE;
                    break;
                }
        }
        return objInvoke;
    }

    /**
     * Sets the same fields as the two-argument constructor; the middle int is ignored.
     */
    public DialogLambda(String str, int ignored, int i) {
        this.switchIndex = i;
        this.$message = str;
    }
}
