/*
 * Serves as the pointer input handler for an image capture surface. Each call builds one
 * TransformGestureCollector from four parts and waits for pointer events through it. The
 * constructor only stores its twenty values. invoke then shares them out, so the first two actions
 * read and write the same observable states, layout state, scale and enabled flag.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Picture;

import androidx.compose.ui.input.pointer.PointerInputEventHandler;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;

public final class ImageCapturePointerHandler implements PointerInputEventHandler {

    public final boolean enabled;
    public final ObservableState pointerState;
    public final Function0 onCancel;
    public final ObservableState gestureState;
    public final Picture picture;
    public final ToolState layoutState;
    public final ArrayList touchTargets;
    public final ObservableState imageState;
    public final Bitmap bitmap;
    public final ObservableState scrollState;
    public final TaskScope scope;
    public final ObservableState clock;
    public final Context context;
    public final float scale;
    public final Function1 onTap;
    public final ActivityHolder layoutCoordinates;
    public final Function1 onLongPress;
    public final Function1 onDoubleTap;
    public final Function3 onDraw;
    public final Function0 onDispose;

    /**
     * The last six parameters are stored, in order, as scale, onTap, layoutCoordinates,
     * onLongPress, onDoubleTap, onDraw and onDispose. Their declared types are the only check.
     */
    public ImageCapturePointerHandler(boolean enabled, ObservableState pointerState, Function0 onCancel, ObservableState gestureState, Picture picture, ToolState layoutState, ArrayList touchTargets, ObservableState imageState, Bitmap bitmap, ObservableState scrollState, TaskScope scope, ObservableState clock, Context context, float f, Function1 function1, ActivityHolder activityHolder, Function1 function12, Function1 function13, Function3 function3, Function0 function0) {
        this.enabled = enabled;
        this.pointerState = pointerState;
        this.onCancel = onCancel;
        this.gestureState = gestureState;
        this.picture = picture;
        this.layoutState = layoutState;
        this.touchTargets = touchTargets;
        this.imageState = imageState;
        this.bitmap = bitmap;
        this.scrollState = scrollState;
        this.scope = scope;
        this.clock = clock;
        this.context = context;
        this.scale = f;
        this.onTap = function1;
        this.layoutCoordinates = activityHolder;
        this.onLongPress = function12;
        this.onDoubleTap = function13;
        this.onDraw = function3;
        this.onDispose = function0;
    }

    @Override // androidx.compose.ui.input.pointer.PointerInputEventHandler
    public final Object invoke(MapEventSink mapEventSink, Continuation continuation) {
        // PictureDrawAction gets the fields from enabled through onTap. ShapeCommitAction gets
        // enabled, pointerState, scrollState, layoutCoordinates, scale, layoutState, onLongPress,
        // onDoubleTap and gestureState. onDraw is wrapped in a MultiActionInvoker of kind 0,
        // onDispose goes into a DisposeRunnable of kind 16, and the fifth argument is null. The
        // event sink must be a ComposeNode2, or the cast throws.
        Object result = ((ComposeNode2) mapEventSink).awaitPointerEvents(new TransformGestureCollector(new PictureDrawAction(this.enabled, this.pointerState, this.onCancel, this.gestureState, this.picture, this.layoutState, this.touchTargets, this.imageState, this.bitmap, this.scrollState, this.scope, this.clock, this.context, this.scale, this.onTap), new ShapeCommitAction(this.enabled, this.pointerState, this.scrollState, this.layoutCoordinates, this.scale, this.layoutState, this.onLongPress, this.onDoubleTap, this.gestureState), new MultiActionInvoker(this.onDraw, 0), new DisposeRunnable(this.onDispose, 16), null), continuation);
        // Following the coroutine convention, returns the suspended marker unchanged so the caller
        // suspends too; any completed result becomes Unit.
        return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : Unit.INSTANCE;
    }
}
