package unnamed;

import android.content.Context;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.widget.ActionBarContextView;

import java.lang.ref.WeakReference;

public final class ActionModeWrapper extends ActionModeBase implements MenuStateCallback {
    public RecyclingPagerAdapter callback;
    public final ActionBarHost actionBar;
    public final Context context;
    public WeakReference customViewRef;
    public final ContextMenuModel menu;

    public ActionModeWrapper(ActionBarHost actionBarHost, Context context, RecyclingPagerAdapter recyclingPagerAdapter) {
        this.actionBar = actionBarHost;
        this.context = context;
        this.callback = recyclingPagerAdapter;
        ContextMenuModel contextMenuModel = new ContextMenuModel(context);
        contextMenuModel.defaultShowAsAction = 1;
        this.menu = contextMenuModel;
        contextMenuModel.callback = this;
    }

    @Override
    public final void finish() {
        ActionBarHost actionBarHost = this.actionBar;
        if (actionBarHost.currentMode != this) {
            return;
        }
        boolean hiddenByApp = actionBarHost.hiddenByApp;
        boolean hiddenBySystem = actionBarHost.hiddenBySystem;
        // While the bar is hidden, finishing is deferred to the host.
        if (hiddenByApp || hiddenBySystem) {
            actionBarHost.deferredMode = this;
            actionBarHost.deferredCallback = this.callback;
        } else {
            this.callback.onModeFinished(this);
        }
        this.callback = null;
        actionBarHost.animateToMode(false);
        ActionBarContextView actionBarContextView = actionBarHost.contextView;
        if (actionBarContextView.k == null) {
            actionBarContextView.e();
        }
        actionBarHost.overlayLayout.setHideOnContentScrollEnabled(actionBarHost.hideOnContentScroll);
        actionBarHost.currentMode = null;
    }

    @Override
    public final View getCustomView() {
        WeakReference weakReference = this.customViewRef;
        if (weakReference != null) {
            return (View) weakReference.get();
        }
        return null;
    }

    @Override
    public final ContextMenuModel getMenu() {
        return this.menu;
    }

    @Override
    public final MenuInflater getMenuInflater() {
        return new ContextMenuInflater(this.context);
    }

    @Override
    public final CharSequence getSubtitle() {
        return this.actionBar.contextView.getSubtitle();
    }

    @Override
    public final CharSequence getTitle() {
        return this.actionBar.contextView.getTitle();
    }

    @Override
    public final void invalidate() {
        if (this.actionBar.currentMode != this) {
            return;
        }
        ContextMenuModel contextMenuModel = this.menu;
        contextMenuModel.suspendUpdates();
        try {
            this.callback.onPrepareMode(this, contextMenuModel);
        } finally {
            contextMenuModel.resumeUpdates();
        }
    }

    @Override
    public final boolean isTitleOptional() {
        return this.actionBar.contextView.s;
    }

    @Override
    public final void setCustomView(View view) {
        this.actionBar.contextView.setCustomView(view);
        this.customViewRef = new WeakReference(view);
    }

    @Override
    public final void setSubtitle(int i) {
        setSubtitle(this.actionBar.context.getResources().getString(i));
    }

    @Override
    public final void setSubtitle(CharSequence charSequence) {
        this.actionBar.contextView.setSubtitle(charSequence);
    }

    @Override
    public final void setTitle(int i) {
        setTitle(this.actionBar.context.getResources().getString(i));
    }

    @Override
    public final void setTitle(CharSequence charSequence) {
        this.actionBar.contextView.setTitle(charSequence);
    }

    @Override
    public final void setTitleOptionalHint(boolean z) {
        this.titleOptionalHint = z;
        this.actionBar.contextView.setTitleOptional(z);
    }

    @Override
    public final void onMenuChanged(ContextMenuModel contextMenuModel) {
        if (this.callback != null) {
            invalidate();
            MenuOverflowPresenter presenter = this.actionBar.contextView.d;
            if (presenter != null) {
                presenter.refresh();
            }
        }
    }

    @Override
    public final boolean onMenuItemSelected(ContextMenuModel contextMenuModel, MenuItem menuItem) {
        RecyclingPagerAdapter recyclingPagerAdapter = this.callback;
        if (recyclingPagerAdapter != null) {
            return ((ModeCallback) recyclingPagerAdapter.wrapped).onItemClicked(this, menuItem);
        }
        return false;
    }
}
