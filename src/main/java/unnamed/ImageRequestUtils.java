package unnamed;

import android.graphics.drawable.Drawable;

import coil.target.GenericViewTarget;

import kotlin.NoWhenBranchMatchedException;

/**
 * Decides from a request's match mode, target and size source whether inexact matching is allowed.
 * It also resolves a placeholder drawable from either an explicit drawable or a resource id.
 */
public abstract class ImageRequestUtils {

    public static final RequestPolicy DEFAULT_POLICY =

            new RequestPolicy();

    public static final boolean isInexactAllowed(final ImageRequest2 actualProperties) {
        final MatchMode precision = actualProperties.colorSpace;

        final RequestTarget target = actualProperties.target;

        final SizeSource sizeResolver = actualProperties.sizeResolver;

        // A null match mode throws NullPointerException at the switch; the default branch covers
        // values this switch does not list.
        switch (precision) {
            case EXACT:
                return false;
            case INEXACT:
                return true;
            case AUTOMATIC:
                // Check if there is a custom size resolver set first. If there is, we don't know whether
                // inexact is appropriate or not.
                if (actualProperties.defaults.resolver == null && sizeResolver instanceof DefaultSizeSource) {
                    return true;
                } else if (target instanceof GenericViewTarget
                        && sizeResolver instanceof ViewSizeSource) {
                    final GenericViewTarget viewTarget = (GenericViewTarget)target;
                    // With a view target measured by a view size source, inexact is allowed only
                    // if StringFormatter.isSupportedView accepts the target's view and the source
                    // measures that same view.
                    return StringFormatter.isSupportedView(viewTarget.a()) && viewTarget.a() == ((ViewPreDrawAwaiter)((ViewSizeSource)sizeResolver)).view;
                }
                return false;
            default:
                throw new NoWhenBranchMatchedException();
        }
    }

    public static final Drawable resolvePlaceholder(final ImageRequest2 request, final Drawable drawable, final Integer resId) {
        // An explicit drawable wins over the id; a null id returns the drawable as given, which
        // may be null.
        if (drawable == null && resId != null) {
            final int intValue = resId;
            // An id of 0 means no placeholder and returns null without a lookup.
            if (intValue == 0) {
                return null;
            } else {
                final Drawable resolved = HandlerFactory2.getDrawable(request.context, intValue);
                // A non-zero id that resolves to nothing fails with IllegalStateException naming
                // the id.
                if (resolved == null) {
                    final String message = TextHelpers.appendInt(intValue, "Invalid resource ID: ");
                    throw new IllegalStateException(message.toString());
                }
                return resolved;
            }
        }
        return drawable;
    }
}
