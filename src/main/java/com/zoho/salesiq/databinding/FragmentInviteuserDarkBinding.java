/*
 * Wraps the views of the fragment_inviteuser_dark layout in one object, with one public final
 * field for each required child, so callers reach each view without looking it up themselves. The
 * inflate overloads inflate the layout, optionally add it to a parent, and pass the root to bind.
 * bind can also be called directly on a root that was inflated elsewhere. It looks up all ten
 * children by id in a fixed order and builds the object only if every lookup is non-null;
 * otherwise it throws, naming the first id that came back null.
 */
package com.zoho.salesiq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.zoho.salesiq.R;
import com.zoho.salesiq.customview.FontTextView;

import unnamed.ViewBinder;

public final class FragmentInviteuserDarkBinding {
    /**
     * The view handed to bind, cast to LinearLayout; callers reach it only through getRoot.
     */
    private final LinearLayout rootView;

    public final RecyclerView RecyclerView;

    public final RadioButton achatButton;

    public final FontTextView emptytext;

    public final Button invitebutton;

    public final ConstraintLayout invitecontainer;

    public final FontTextView invitetext;

    public final LinearLayout novisitors;

    public final ProgressBar progressBarLoading;

    public final RadioGroup radiogroup;

    public final RadioButton vchatButton;

    /**
     * Private, so instances come only from bind, which passes arguments only after checking each
     * one against null. Both RadioButton arguments share a type, as do both FontTextView
     * arguments, so swapping them would still compile but would bind the wrong views.
     */
    private FragmentInviteuserDarkBinding(LinearLayout rootView, RecyclerView RecyclerView,
            RadioButton achatButton, FontTextView emptytext, Button invitebutton,
            ConstraintLayout invitecontainer, FontTextView invitetext, LinearLayout novisitors,
            ProgressBar progressBarLoading, RadioGroup radiogroup, RadioButton vchatButton) {
        this.rootView = rootView;
        this.RecyclerView = RecyclerView;
        this.achatButton = achatButton;
        this.emptytext = emptytext;
        this.invitebutton = invitebutton;
        this.invitecontainer = invitecontainer;
        this.invitetext = invitetext;
        this.novisitors = novisitors;
        this.progressBarLoading = progressBarLoading;
        this.radiogroup = radiogroup;
        this.vchatButton = vchatButton;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Passes a null parent, so the root is neither attached nor given layout params from a parent.
     */
    public static FragmentInviteuserDarkBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragmentInviteuserDarkBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Always inflates with attach set to false and adds the root itself below; the parent is
        // still passed so the root can take layout params from it. When attachToParent is true,
        // parent must be non-null because addView is called on it.
        View root = inflater.inflate(R.layout.fragment_inviteuser_dark, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Throws NullPointerException when any required child is absent. A root that is not a
     * LinearLayout fails with ClassCastException when the object is built.
     */
    public static FragmentInviteuserDarkBinding bind(View rootView) {
        // On the first missing view, leave the block and report its id.
        int id;
        missingId: {
            // id is assigned before each lookup, so after a break it still holds the id that was
            // not found. For example, if achat_button is missing, id equals R.id.achat_button at
            // the throw, and the eight ids after it are never checked.
            id = R.id.RecyclerView;
            RecyclerView RecyclerView = ViewBinder.findChildView(id, rootView);
            if (RecyclerView == null) {
                break missingId;
            }

            id = R.id.achat_button;
            RadioButton achatButton = ViewBinder.findChildView(id, rootView);
            if (achatButton == null) {
                break missingId;
            }

            id = R.id.emptytext;
            FontTextView emptytext = ViewBinder.findChildView(id, rootView);
            if (emptytext == null) {
                break missingId;
            }

            id = R.id.invitebutton;
            Button invitebutton = ViewBinder.findChildView(id, rootView);
            if (invitebutton == null) {
                break missingId;
            }

            id = R.id.invitecontainer;
            ConstraintLayout invitecontainer = ViewBinder.findChildView(id, rootView);
            if (invitecontainer == null) {
                break missingId;
            }

            id = R.id.invitetext;
            FontTextView invitetext = ViewBinder.findChildView(id, rootView);
            if (invitetext == null) {
                break missingId;
            }

            id = R.id.novisitors;
            LinearLayout novisitors = ViewBinder.findChildView(id, rootView);
            if (novisitors == null) {
                break missingId;
            }

            id = R.id.progressBar_loading;
            ProgressBar progressBarLoading = ViewBinder.findChildView(id, rootView);
            if (progressBarLoading == null) {
                break missingId;
            }

            id = R.id.radiogroup;
            RadioGroup radiogroup = ViewBinder.findChildView(id, rootView);
            if (radiogroup == null) {
                break missingId;
            }

            id = R.id.vchat_button;
            RadioButton vchatButton = ViewBinder.findChildView(id, rootView);
            if (vchatButton == null) {
                break missingId;
            }

            // Reached only when all ten lookups returned non-null.
            return new FragmentInviteuserDarkBinding((LinearLayout) rootView, RecyclerView,
                    achatButton, emptytext, invitebutton, invitecontainer, invitetext, novisitors,
                    progressBarLoading, radiogroup, vchatButton);
        }
        // getResourceName gives the id's name in package:type/entry form, so the message shows a
        // readable name instead of a raw integer.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
