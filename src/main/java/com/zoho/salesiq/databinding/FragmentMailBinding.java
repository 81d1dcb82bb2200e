/*
 * Binds the fragment_mail layout into one object with a field for each of its seventeen required
 * children. inflate inflates the layout, adds the root to a parent when asked, and delegates to
 * bind. bind looks up every child by id in the order the fields are declared. It breaks out at the
 * first null and throws a NullPointerException naming that id. When all seventeen lookups succeed,
 * it returns a binding whose root is the given view cast to LinearLayout. Once built, the binding
 * only holds references and changes no view.
 */
package com.zoho.salesiq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.MultiAutoCompleteTextView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Spinner;

import androidx.appcompat.widget.Toolbar;

import com.zoho.salesiq.R;
import com.zoho.salesiq.customview.FontEditText;
import com.zoho.salesiq.customview.FontTextView;

import unnamed.ViewBinder;

public final class FragmentMailBinding {
    /**
     * The view handed to bind; callers reach it only through getRoot.
     */
    private final LinearLayout rootView;

    public final FontTextView ccdropdown;

    public final LinearLayout ccview;

    public final RelativeLayout composeFocusHelper;

    public final FontEditText composeText;

    public final LinearLayout composeView;

    public final FontTextView emailCc;

    /**
     * Unlike the neighbouring FontTextView fields, this child must be a MultiAutoCompleteTextView,
     * because the lookup result is assigned to that type.
     */
    public final MultiAutoCompleteTextView emailCctext;

    public final FontTextView emailFrom;

    public final FontTextView emailSubject;

    public final FontTextView emailTo;

    public final FontTextView emailTotext;

    public final FontTextView emailfromtextview;

    public final LinearLayout fromcontainer;

    public final ScrollView mailComposeScroll;

    public final Spinner spinner;

    public final FontEditText subjectText;

    public final Toolbar toolbaremail;

    /**
     * Private, so only bind creates instances, after every view has been checked. Nine arguments
     * are FontTextView, two are FontEditText and three are LinearLayout, so the call in bind must
     * keep this exact order; swapping two arguments of the same type still compiles but binds the
     * wrong views.
     */
    private FragmentMailBinding(LinearLayout rootView, FontTextView ccdropdown, LinearLayout ccview,
            RelativeLayout composeFocusHelper, FontEditText composeText, LinearLayout composeView,
            FontTextView emailCc, MultiAutoCompleteTextView emailCctext, FontTextView emailFrom,
            FontTextView emailSubject, FontTextView emailTo, FontTextView emailTotext,
            FontTextView emailfromtextview, LinearLayout fromcontainer,
            ScrollView mailComposeScroll, Spinner spinner, FontEditText subjectText,
            Toolbar toolbaremail) {
        this.rootView = rootView;
        this.ccdropdown = ccdropdown;
        this.ccview = ccview;
        this.composeFocusHelper = composeFocusHelper;
        this.composeText = composeText;
        this.composeView = composeView;
        this.emailCc = emailCc;
        this.emailCctext = emailCctext;
        this.emailFrom = emailFrom;
        this.emailSubject = emailSubject;
        this.emailTo = emailTo;
        this.emailTotext = emailTotext;
        this.emailfromtextview = emailfromtextview;
        this.fromcontainer = fromcontainer;
        this.mailComposeScroll = mailComposeScroll;
        this.spinner = spinner;
        this.subjectText = subjectText;
        this.toolbaremail = toolbaremail;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Same as inflate with a null parent and false, so the root is not attached.
     */
    public static FragmentMailBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragmentMailBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Always inflates with attach set to false; when attachToParent is true the root is added
        // by addView, which needs a non-null parent.
        View root = inflater.inflate(R.layout.fragment_mail, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Besides the NullPointerException for a missing child, a root that is not a LinearLayout
     * fails with ClassCastException once every lookup succeeds.
     */
    public static FragmentMailBinding bind(View rootView) {
        // On the first missing view, leave the block and report its id.
        int id;
        missingId: {
            // id is reassigned before every lookup, so after a break it holds the missing view's
            // id. For example, if email_subject is missing, ccdropdown through email_from have
            // already been found, the message names email_subject, and the eight ids after it are
            // never checked.
            id = R.id.ccdropdown;
            FontTextView ccdropdown = ViewBinder.findChildView(id, rootView);
            if (ccdropdown == null) {
                break missingId;
            }

            id = R.id.ccview;
            LinearLayout ccview = ViewBinder.findChildView(id, rootView);
            if (ccview == null) {
                break missingId;
            }

            id = R.id.compose_focus_helper;
            RelativeLayout composeFocusHelper = ViewBinder.findChildView(id, rootView);
            if (composeFocusHelper == null) {
                break missingId;
            }

            id = R.id.compose_text;
            FontEditText composeText = ViewBinder.findChildView(id, rootView);
            if (composeText == null) {
                break missingId;
            }

            id = R.id.composeView;
            LinearLayout composeView = ViewBinder.findChildView(id, rootView);
            if (composeView == null) {
                break missingId;
            }

            id = R.id.email_cc;
            FontTextView emailCc = ViewBinder.findChildView(id, rootView);
            if (emailCc == null) {
                break missingId;
            }

            id = R.id.email_cctext;
            // The lookup result is assigned to MultiAutoCompleteTextView, so a child of another
            // type under this id would not match.
            MultiAutoCompleteTextView emailCctext = ViewBinder.findChildView(id, rootView);
            if (emailCctext == null) {
                break missingId;
            }

            id = R.id.email_from;
            FontTextView emailFrom = ViewBinder.findChildView(id, rootView);
            if (emailFrom == null) {
                break missingId;
            }

            id = R.id.email_subject;
            FontTextView emailSubject = ViewBinder.findChildView(id, rootView);
            if (emailSubject == null) {
                break missingId;
            }

            id = R.id.email_to;
            FontTextView emailTo = ViewBinder.findChildView(id, rootView);
            if (emailTo == null) {
                break missingId;
            }

            id = R.id.email_totext;
            FontTextView emailTotext = ViewBinder.findChildView(id, rootView);
            if (emailTotext == null) {
                break missingId;
            }

            id = R.id.emailfromtextview;
            FontTextView emailfromtextview = ViewBinder.findChildView(id, rootView);
            if (emailfromtextview == null) {
                break missingId;
            }

            id = R.id.fromcontainer;
            LinearLayout fromcontainer = ViewBinder.findChildView(id, rootView);
            if (fromcontainer == null) {
                break missingId;
            }

            id = R.id.mail_compose_scroll;
            ScrollView mailComposeScroll = ViewBinder.findChildView(id, rootView);
            if (mailComposeScroll == null) {
                break missingId;
            }

            id = R.id.spinner;
            Spinner spinner = ViewBinder.findChildView(id, rootView);
            if (spinner == null) {
                break missingId;
            }

            id = R.id.subject_text;
            FontEditText subjectText = ViewBinder.findChildView(id, rootView);
            if (subjectText == null) {
                break missingId;
            }

            id = R.id.toolbaremail;
            // Toolbar here is the AndroidX appcompat class, so the layout's view with this id must
            // be that class or a subclass of it.
            Toolbar toolbaremail = ViewBinder.findChildView(id, rootView);
            if (toolbaremail == null) {
                break missingId;
            }

            // Reached only when none of the seventeen lookups was null.
            return new FragmentMailBinding((LinearLayout) rootView, ccdropdown, ccview,
                    composeFocusHelper, composeText, composeView, emailCc, emailCctext, emailFrom,
                    emailSubject, emailTo, emailTotext, emailfromtextview, fromcontainer,
                    mailComposeScroll, spinner, subjectText, toolbaremail);
        }
        // getResourceName gives the package:type/entry form used in the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
