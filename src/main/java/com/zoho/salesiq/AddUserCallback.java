/*
 * Handles user-list events for an AddUserFragment: selecting a position stores the adapter's
 * selected users for it in the fragment's users field, and clearing the search resets the key to
 * empty, reloads users and shows either the list or the empty view.
 */
package com.zoho.salesiq;

import unnamed.ChatStatusHelper;
import unnamed.UserListListener;

public final class AddUserCallback implements UserListListener {
    public final AddUserFragment fragment;

    @Override
    public final void onUserClicked(int i) {
    }

    public final void clearSearch() {
        this.fragment.searchkey = "";
        AddUserFragment.loadUsers(this.fragment);
        // 8 is View.GONE and 0 is View.VISIBLE; the empty-view text is set only when the reload
        // returns no rows.
        if (this.fragment.usercursor.getCount() > 0) {
            this.fragment.noVisitorView.setVisibility(8);
            this.fragment.mrecyclerView.setVisibility(0);
            return;
        }
        this.fragment.noVisitorView.setVisibility(0);
        this.fragment.mrecyclerView.setVisibility(8);
        ChatStatusHelper.setTextResource(this.fragment.novisitorTextView, 2132082729);
    }

    @Override
    public final void onUserSelected(int i) {
        AddUserFragment addUserFragment = this.fragment;
        addUserFragment.users = addUserFragment.usersListAdapter.getSelectedUsers(i);
    }

    public AddUserCallback(AddUserFragment addUserFragment) {
        this.fragment = addUserFragment;
    }
}
