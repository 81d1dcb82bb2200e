/*
 * Creates and releases graphics layers for a compose owner view, and picks the layer
 * implementation by platform level. On API 29 and above it uses Api29LayerImpl. Below that it
 * tries CompatLayerImpl, and after the first failure it gives every later layer a ViewLayerImpl
 * hosted in one lazily added container view. Creation and release both hold this provider's lock.
 */
package unnamed;

import android.content.Context;
import android.os.Build;
import android.view.View;

import androidx.compose.ui.platform.AndroidComposeView;

import com.zoho.salesiq.R;

public final class LayerProvider implements GraphicsContext {
    /**
     * This flag is static, so one failure in any provider turns off compat layers for every
     * provider in the process.
     */
    public static boolean layerCreationSupported;
    public final AndroidComposeView ownerView;
    public LayerContainerView viewLayerContainer;
    public final Object lock = new Object();

    static {
        new LayerProviderCompanion(null);
        layerCreationSupported = true;
    }

    public LayerProvider(AndroidComposeView androidComposeView) {
        this.ownerView = androidComposeView;
    }

    @Override
    public final void releaseLayer(DrawState drawState) {
        synchronized (this.lock) {
            // The released flag makes release idempotent: a second call on the same DrawState does
            // not discard it again.
            if (!drawState.released) {
                drawState.released = true;
                drawState.discard();
            }
        }
    }

    @Override
    public final DrawState createLayer() {
        DrawState drawState;
        synchronized (this.lock) {
            View view = this.ownerView;
            int i = Build.VERSION.SDK_INT;
            if (i >= 29) {
                view.getUniqueDrawingId();
            }
            LayerImpl layerImpl;
            if (i >= 29) {
                layerImpl = new Api29LayerImpl();
            } else if (layerCreationSupported) {
                try {
                    layerImpl = new CompatLayerImpl(this.ownerView, new DrawCanvasHolder(), new PaintingDrawScope());
                } catch (Throwable unused) {
                    // Fall back to view-based layers once the compat layer cannot be created
                    layerCreationSupported = false;
                    layerImpl = new ViewLayerImpl(getLayerContainer(this.ownerView));
                }
            } else {
                layerImpl = new ViewLayerImpl(getLayerContainer(this.ownerView));
            }
            drawState = new DrawState(layerImpl);
        }
        return drawState;
    }

    /**
     * Called from createLayer while the lock is held. It creates the container at most once and
     * returns the same view after that.
     */
    public final BaseLayerContainer getLayerContainer(AndroidComposeView androidComposeView) {
        LayerContainerView existing = this.viewLayerContainer;
        if (existing != null) {
            return existing;
        }
        Context context = androidComposeView.getContext();
        LayerContainerView container = new LayerContainerView(context);
        container.setClipChildren(false);
        container.setClipToPadding(false);
        container.setTag(R.id.hide_graphics_layer_in_inspector_tag, Boolean.TRUE);
        // Index -1 appends the container after the owner's existing children. Its clipping is
        // turned off and it is tagged so the inspector hides it.
        androidComposeView.addView(container, -1);
        this.viewLayerContainer = container;
        return container;
    }
}
