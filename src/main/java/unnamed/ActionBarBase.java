/*
 * Abstract action-bar contract. Subclasses must supply titles, menus, navigation, display options,
 * background, theming and progress. A few optional hooks have defaults here that do nothing or
 * report nothing handled or present. A subclass overrides those hooks only when it supports the
 * feature.
 */
package unnamed;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.InsetDrawable;
import android.view.KeyEvent;

public abstract class ActionBarBase {
    /**
     * Returns null unless a subclass overrides it, so callers must check the controller before
     * use.
     */
    public ModeController startActionMode(ModeCallback callback) {
        return null;
    }

    public abstract void setInsetBackground(InsetDrawable drawable);

    public abstract void setTitleText(CharSequence text);

    public abstract void setSubtitleText(String text);

    public abstract void setWindowSubtitle(CharSequence text);

    public abstract void setCustomViewResource(int resId);

    public abstract boolean performShortcut(int keyCode, KeyEvent event);

    /**
     * By default the key is reported as not consumed, so the caller passes it on.
     */
    public boolean handleKeyEvent(KeyEvent event) {
        return false;
    }

    public abstract void openOverflowMenu();

    public abstract void closeOverflowMenu();

    public abstract void collapseMenu();

    /**
     * False by default, meaning no action view was collapsed.
     */
    public boolean collapseActionView() {
        return false;
    }

    public abstract void invalidateMenu();

    public abstract void refreshMenu();

    public abstract void setNavigationIcon(int resId);
    public boolean hasIcon() {
        return false;
    }
    public abstract void setHomeButtonEnabled(boolean enabled);
    public abstract void setHomeAsUpIndicatorEnabled(boolean enabled);
    public abstract int getDisplayOptions();
    public abstract Context getThemedContext();
    public abstract void setBackgroundDrawable(ColorDrawable drawable);
    public abstract void setDisplayShowCustomEnabled(boolean enabled);
    public abstract void setLogo(Drawable logo);
    public abstract void setDisplayHomeAsUpEnabled(boolean enabled);
    public abstract void showProgress();
    public abstract void hideProgress();
    public abstract boolean isShowing();
    /**
     * Nothing to dismiss by default; subclasses that show popups override this.
     */
    public void dismissPopups() {
    }
    public boolean hasExpandedActionView() {
        return false;
    }
}
