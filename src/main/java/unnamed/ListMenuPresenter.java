/*
 * Shows a MenuModel as a list in an ExpandedMenuView through a MenuAdapter and forwards item
 * clicks to the menu. The view's hierarchy state is saved and restored under the
 * "android:menu:list" key. A submenu opens as a dialog that uses its own nested presenter, and the
 * optional callback hears about closes and opened submenus.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;

import androidx.appcompat.view.menu.ExpandedMenuView;

public final class ListMenuPresenter implements MenuPresenterContract, AdapterView.OnItemClickListener {
    public MenuCallback callback;
    /**
     * Created lazily; refresh calls do nothing while it is null.
     */
    public MenuAdapter adapter;
    public Context context;
    public LayoutInflater inflater;
    public MenuModel menu;
    public ExpandedMenuView menuView;

    public ListMenuPresenter(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public final boolean collapseItemActionView(MenuItemModel item) {
        // Action views are not supported, so expanding and collapsing always report not handled.
        return false;
    }

    @Override
    public final boolean expandItemActionView(MenuItemModel item) {
        return false;
    }

    @Override
    public final boolean flagActionItems() {
        return false;
    }

    @Override
    public final int getId() {
        return 0;
    }

    /**
     * The context is replaced only when one was already set, and the inflater is rebuilt only when
     * missing; the menu is stored and the adapter refreshed in every case.
     */
    @Override
    public final void initForMenu(Context context, MenuModel menu) {
        if (this.context != null) {
            this.context = context;
            if (this.inflater == null) {
                this.inflater = LayoutInflater.from(context);
            }
        }
        this.menu = menu;
        MenuAdapter menuAdapter = this.adapter;
        if (menuAdapter != null) {
            menuAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public final void onCloseMenu(MenuModel menu, boolean z) {
        MenuCallback menuCallback = this.callback;
        if (menuCallback != null) {
            menuCallback.onCloseMenu(menu, z);
        }
    }

    /**
     * The adapter maps the clicked position to a menu item, which the menu performs with this
     * presenter and flags 0, so menu and adapter must be set before clicks arrive.
     */
    @Override
    public final void onItemClick(AdapterView<?> adapterView, View view, int i, long j) {
        this.menu.performItemAction(this.adapter.getItem(i), this, 0);
    }

    /**
     * Expects the Bundle built by onSaveInstanceState; a bundle without the key leaves the view
     * unchanged, but menuView must be non-null when saved state is found.
     */
    @Override
    public final void onRestoreInstanceState(Parcelable parcelable) {
        SparseArray sparseParcelableArray = ((Bundle) parcelable).getSparseParcelableArray("android:menu:list");
        if (sparseParcelableArray != null) {
            this.menuView.restoreHierarchyState(sparseParcelableArray);
        }
    }

    /**
     * Returns null before a menu view exists, so nothing is saved for a list that was never shown.
     */
    @Override
    public final Parcelable onSaveInstanceState() {
        if (this.menuView == null) {
            return null;
        }
        Bundle bundle = new Bundle();
        SparseArray<Parcelable> sparseArray = new SparseArray<>();
        View view = this.menuView;
        if (view != null) {
            view.saveHierarchyState(sparseArray);
        }
        bundle.putSparseParcelableArray("android:menu:list", sparseArray);
        return bundle;
    }

    @Override
    public final boolean onSubMenuSelected(SubMenuModel subMenu) {
        // A submenu with no visible items is not opened, and false tells the caller nothing was
        // shown.
        if (!subMenu.hasVisibleItems()) {
            return false;
        }
        SubMenuHelper subMenuHelper = new SubMenuHelper();
        subMenuHelper.subMenu = subMenu;
        AlertDialogBuilder2 alertDialogBuilder2 = new AlertDialogBuilder2(subMenu.context);
        // The nested presenter uses the dialog builder's context, and the helper becomes its
        // callback, so closes of the nested list reach the helper.
        ListMenuPresenter presenter = new ListMenuPresenter(alertDialogBuilder2.getContext());
        subMenuHelper.presenter = presenter;
        presenter.callback = subMenuHelper;
        subMenu.addPresenter(presenter, subMenu.context);
        ListMenuPresenter subPresenter = subMenuHelper.presenter;
        // Creates the child's adapter if adding the presenter did not, then hands that adapter to
        // the dialog.
        if (subPresenter.adapter == null) {
            subPresenter.adapter = new MenuAdapter(subPresenter);
        }
        MenuAdapter menuAdapter = subPresenter.adapter;
        AlertParams alertParams = alertDialogBuilder2.params;
        alertParams.adapter = menuAdapter;
        alertParams.onClickListener = subMenuHelper;
        // A custom header view replaces the title; otherwise the submenu's icon and title are
        // used.
        View view = subMenu.headerView;
        if (view != null) {
            alertParams.customTitleView = view;
        } else {
            alertParams.icon = subMenu.headerIcon;
            alertDialogBuilder2.setTitle(subMenu.headerTitle);
        }
        alertParams.onKeyListener = subMenuHelper;
        subMenuHelper.dialog = alertDialogBuilder2.create();
        subMenuHelper.dialog.setOnDismissListener(subMenuHelper);
        // The window type and the extra flag are set before show(), so they are in place when the
        // dialog window is added.
        WindowManager.LayoutParams attributes = subMenuHelper.dialog.getWindow().getAttributes();
        attributes.type = 1003;
        attributes.flags |= 131072;
        subMenuHelper.dialog.show();
        MenuCallback menuCallback = this.callback;
        if (menuCallback != null) {
            // The parent callback hears about the submenu only after the dialog is showing.
            menuCallback.onOpenSubMenu(subMenu);
        }
        return true;
    }

    @Override
    public final void setCallback(MenuCallback menuCallback) {
        throw null;
    }

    /**
     * Refreshes the list by notifying the adapter; the flag is not used.
     */
    @Override
    public final void updateMenuView(boolean z) {
        MenuAdapter menuAdapter = this.adapter;
        if (menuAdapter != null) {
            menuAdapter.notifyDataSetChanged();
        }
    }
}
