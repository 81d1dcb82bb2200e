/*
 * Compose lambda with two modes that renders the reports screen. Mode 0 is the outer layer. It
 * reads the theme colour, mode and font preferences from ThemeColors and wraps a remembered mode-1
 * copy of itself in AppThemeScaffold.scaffold. Mode 1 remembers an action function built from the
 * fragment and activity and passes it, with the call state, to PermissionUtils.ReportsContent.
 * Both modes skip to the group end when the composer says the body need not run.
 */
package unnamed;

import androidx.fragment.app.FragmentActivity;

import com.zoho.salesiq.presentation.reports.fragment.ReportsFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ReportsComposable implements Function2 {
   public final int mode;
   public final CallStateFlow callState;
   public final ReportsFragment fragment;
   public final FragmentActivity activity;

   /**
    * The mode chooses the branch in invoke, where 0 builds the outer scaffold and any other value
    * builds the content.
    */
   public ReportsComposable(CallStateFlow callState, ReportsFragment fragment, FragmentActivity activity, int mode) {
      this.mode = mode;
      this.callState = callState;
      this.fragment = fragment;
      this.activity = activity;
   }

   @Override
   public final Object invoke(Object composerArg, Object changedArg) {
      int mode = this.mode;
      Composer composer = (Composer)composerArg;
      int changed = (Integer)changedArg;
      Unit result = Unit.INSTANCE;
      boolean shouldRender;
      ComposerImpl composerImpl;
      // shouldRender is false only when the low two bits of changed equal 2. Worked example:
      // changed 2 gives false, while 0, 1 or 3 give true. The composer makes the final choice
      // through shouldExecute.
      if (mode != 0) {
         shouldRender = true;
         if ((changed & 3) == 2) {
            shouldRender = false;
         }

         composerImpl = (ComposerImpl)composer;
         if (composerImpl.shouldExecute(changed & 1, shouldRender)) {
            ReportsFragment fragment = this.fragment;
            boolean invalid = composerImpl.changed(fragment);
            FragmentActivity activity = this.activity;
            invalid |= composerImpl.changedInstance(activity);
            Object remembered = composerImpl.rememberedValue();
            // The action is rebuilt only when the fragment or activity changed or nothing was
            // remembered yet. Otherwise the same function instance is reused across
            // recompositions.
            if (invalid || remembered == Composer.Companion.getEmpty()) {
               remembered = new MultiCaseFunction(fragment, 22, activity, false);
               composerImpl.updateRememberedValue(remembered);
            }

            Function0 onAction = (Function0)remembered;
            PermissionUtils.ReportsContent(this.callState, onAction, composerImpl, 0);
         } else {
            composerImpl.skipToGroupEnd();
         }
      } else {
         shouldRender = true;
         if ((changed & 3) == 2) {
            shouldRender = false;
         }

         composerImpl = (ComposerImpl)composer;
         if (composerImpl.shouldExecute(changed & 1, shouldRender)) {
            ThemeColors.Companion theme = ThemeColors.companion;
            // The nested lambda carries the same call state, fragment and activity, with mode 1,
            // so the scaffold's content runs the other branch.
            AppThemeScaffold.scaffold(theme.getThemeColorPref(), theme.getThemeMode() == 1, theme.getFontType() == 1, ComposableLambdas.rememberLambda(1144568304, composerImpl, new ReportsComposable(this.callState, this.fragment, this.activity, 1)), composerImpl, 3072);
         } else {
            composerImpl.skipToGroupEnd();
         }
      }

      // Always returns Unit.INSTANCE; the work is done through the composer.
      return result;
   }
}
