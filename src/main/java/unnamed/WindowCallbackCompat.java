package unnamed;

import android.view.Window;

/**
 * Helper for calling {@link Window.Callback} methods.
 */
public abstract class WindowCallbackCompat {
  /** Call {@code Window.Callback#onPointerCaptureChanged(boolean)} */
  public static void dispatchPointerCaptureChanged(
      Window.Callback callback, boolean hasCapture) {
    // A null callback throws NullPointerException here.
    callback.onPointerCaptureChanged(hasCapture);
  }
}
