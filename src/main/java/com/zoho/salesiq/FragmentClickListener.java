/*
 * Routes a click to one of two fragment actions, chosen by the kind fixed at construction. For
 * notes, it fills a fresh argument bundle for an "add" operation on the current visitor and
 * navigates to the add/view notes destination. For the security screen, it flips the stored
 * text-copy flag and rebuilds the settings list. The fragment is cast to the concrete type that
 * matches the kind, so pairing a kind with another fragment type throws ClassCastException at
 * click time.
 */
package com.zoho.salesiq;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Map;
import java.util.Set;

import kotlin.Pair;
import kotlin.collections.MapsKt;

import androidx.navigation.Navigation;
import androidx.navigation.NavController;
import androidx.core.os.BundleKt;

import com.zoho.salesiq.adapter.PrivacySettingsAdapter;

/**
 * kind chooses the action: 1 adds a note, 2 toggles text copy (the security and privacy screen). No
 * other kind is handled here.
 */
public final class FragmentClickListener implements View.OnClickListener {
    public final BaseFragment fragment;
    public final int kind;

    public FragmentClickListener(BaseFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.kind;
        BaseFragment baseFragment = this.fragment;
        switch (i) {
            case 1:
                // The new bundle is stored on the fragment before it is filled, so it replaces any
                // bundle left from an earlier navigation, and the navigate call reads it back from
                // there.
                NotesFragment notesFragment = (NotesFragment) baseFragment;
                Bundle bundle = new Bundle();
                notesFragment.bundle = bundle;
                bundle.putString("operation", "add");
                notesFragment.bundle.putLong("visitorid", notesFragment.cuid);
                notesFragment.bundle.putString("visitorname", NotesFragment.getVisitorName(notesFragment));
                // The nav controller is looked up from the recycler view, so that view must be
                // attached inside a navigation host when the click arrives.
                NavController navController = Navigation.findNavController(notesFragment.mRecyclerView);
                Map map = MapsKt.emptyMap();
                Pair[] pairs;
                if (map.isEmpty()) {
                    pairs = new Pair[0];
                } else {
                    ArrayList list = new ArrayList(map.size());
                    for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
                        list.add(new Pair(entry.getKey(), entry.getValue()));
                    }
                    pairs = (Pair[]) list.toArray(new Pair[0]);
                }
                BundleKt.bundleOf((Pair[]) Arrays.copyOf(pairs, pairs.length));
                navController.navigate(R.id.action_notesFragment_to_addViewNotesFragment, notesFragment.bundle, null);
                return;
            case 2:
                SharedPreferences.Editor passcodeEditor = SalesIQApplication.getPasslockPreferences().edit();
                // Reads the current flag, defaulting to true when it is absent, and writes its
                // negation, so the first click on a fresh install stores false.
                passcodeEditor.putBoolean("textcopy", !SalesIQApplication.getPasslockPreferences().getBoolean("textcopy", true));
                passcodeEditor.apply();
                SecurityPrivacyFragment securityPrivacyFragment = (SecurityPrivacyFragment) baseFragment;
                PrivacySettingsAdapter privacySettingsAdapter = securityPrivacyFragment.adapter;
                // The list is rebuilt after apply(), which updates the in-memory preferences at
                // once, so getItems sees the toggled value.
                privacySettingsAdapter.changeData(securityPrivacyFragment.getItems());
                return;
        }
    }
}
