/*
 * Maps the fragment_company_info layout: a ConstraintLayout root holding a FloatingActionButton, a
 * ProgressBar and a RecyclerView. Both inflate overloads inflate detached and delegate to bind.
 * bind requires all three children by ID, checked in that order, and otherwise throws
 * NullPointerException with the missing view's resource name.
 */
package com.zoho.salesiq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.zoho.salesiq.R;

import unnamed.ViewBinder;

public final class FragmentCompanyInfoBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final FloatingActionButton fabCompanyInfo;

    @NonNull
    public final ProgressBar progCompanyInfo;

    @NonNull
    public final RecyclerView revCompanyInfo;

    /**
     * Private, so the three child fields are only ever set from views that bind actually found.
     */
    private FragmentCompanyInfoBinding(@NonNull ConstraintLayout rootView,
            @NonNull FloatingActionButton fabCompanyInfo, @NonNull ProgressBar progCompanyInfo,
            @NonNull RecyclerView revCompanyInfo) {
        this.rootView = rootView;
        this.fabCompanyInfo = fabCompanyInfo;
        this.progCompanyInfo = progCompanyInfo;
        this.revCompanyInfo = revCompanyInfo;
    }

    @NonNull
    public View getRoot() {
        return getRootLayout();
    }

    @NonNull
    public ConstraintLayout getRootLayout() {
        return rootView;
    }

    @NonNull
    public static FragmentCompanyInfoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentCompanyInfoBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false keeps the layout root as the return value. parent only provides layout
        // params.
        View root = inflater.inflate(R.layout.fragment_company_info, parent, false);
        // attachToParent true with a null parent makes addView throw NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentCompanyInfoBinding bind(@NonNull View rootView) {
        int id;
        // The failing ID is whatever id held at the break. If both prog_company_info and
        // rev_company_info are absent, the progress bar check breaks first, so prog_company_info
        // is named.
        missingId: {
            id = R.id.fab_company_info;
            FloatingActionButton fabCompanyInfo = (FloatingActionButton) ViewBinder.findChildViewById(id, rootView);
            if (fabCompanyInfo == null) {
                break missingId;
            }

            id = R.id.prog_company_info;
            ProgressBar progCompanyInfo = (ProgressBar) ViewBinder.findChildViewById(id, rootView);
            if (progCompanyInfo == null) {
                break missingId;
            }

            id = R.id.rev_company_info;
            RecyclerView revCompanyInfo = (RecyclerView) ViewBinder.findChildViewById(id, rootView);
            if (revCompanyInfo == null) {
                break missingId;
            }

            // Reached only with all three children found. A non-ConstraintLayout root throws
            // ClassCastException here.
            return new FragmentCompanyInfoBinding((ConstraintLayout) rootView, fabCompanyInfo,
                    progCompanyInfo, revCompanyInfo);
        }
        // Converts the ID to a resource name so the message names the view rather than giving a
        // bare number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
