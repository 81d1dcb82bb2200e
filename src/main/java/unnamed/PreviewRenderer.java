/*
 * Composable callback that renders a fragment's content into a ComposeView. invoke unpacks the
 * composer and the integer flags. It then calls composePreview for kind 0 or composeTemplate for
 * any other kind, and returns that call's result.
 */
package unnamed;

import androidx.compose.ui.platform.ComposeView;

import com.zoho.salesiq.presentation.whatsappTemplate.WhatsappPreviewTemplateFragment;

import kotlin.jvm.functions.Function2;

public final class PreviewRenderer implements Function2 {
    public final int kind;
    public final WhatsappPreviewTemplateFragment fragment;
    public final ComposeView composeView;

    public PreviewRenderer(WhatsappPreviewTemplateFragment whatsappPreviewTemplateFragment, ComposeView composeView, int kind) {
        this.kind = kind;
        this.fragment = whatsappPreviewTemplateFragment;
        this.composeView = composeView;
    }

    @Override
    public final Object invoke(Object composerArg, Object flagsArg) {
        int kind = this.kind;
        ComposeContext composer = (ComposeContext) composerArg;
        // flagsArg must be a non-null Integer, or the cast or unboxing fails.
        int flags = ((Integer) flagsArg).intValue();
        switch (kind) {
            case 0:
                return WhatsappPreviewTemplateFragment.composePreview(fragment, composeView, composer, flags);
            default:
                return WhatsappPreviewTemplateFragment.composeTemplate(fragment, composeView, composer, flags);
        }
    }
}
