/*
 * Accessibility delegate for an hour or minute view. After the parent fills in the node info, it
 * passes to info.n a Material hour or minute suffix string formatted with the picker's current
 * value.
 */
package unnamed;

import android.content.Context;
import android.view.View;

import com.google.android.material.R;

public final class TimeAccessibilityDelegate extends ti2 {
   public final int kind;
   public final ghf picker;

   public TimeAccessibilityDelegate(Context context, int resId, ghf picker, int kind) {
      super(context, resId);
      this.kind = kind;
      this.picker = picker;
   }

   @Override
   public final void d(View view, n7 info) {
      int kind = this.kind;
      ghf picker = this.picker;
      switch (kind) {
         case 0:
            super.d(view, info);
            // Kind 0 formats picker.l() with the 24-hour suffix when picker.c is 1 and with the
            // plain hour suffix otherwise.
            info.n(view.getResources().getString(picker.c == 1 ? R.string.material_hour_24h_suffix : R.string.material_hour_suffix, new Object[]{String.valueOf(picker.l())}));
            break;
         default:
            super.d(view, info);
            // Any other kind formats picker.e with the minute suffix.
            info.n(view.getResources().getString(R.string.material_minute_suffix, new Object[]{String.valueOf(picker.e)}));
      }

   }
}
