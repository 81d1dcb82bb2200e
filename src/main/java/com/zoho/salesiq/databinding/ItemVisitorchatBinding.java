/*
 * Wraps one inflated item_visitorchat row, holding typed references to its root LinearLayout and
 * sixteen child views so callers reach them without repeated lookups. Both inflate overloads
 * inflate the layout and pass its root to bind. bind resolves every child by ID in a fixed order.
 * It then either builds the holder through the private constructor or throws, naming the first ID
 * it could not find. Every reference is final and set once, so a holder stays tied to the view
 * tree it was bound to; a different tree needs a new bind call.
 */
package com.zoho.salesiq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.zoho.salesiq.R;
import com.zoho.salesiq.customview.FontTextView;

import unnamed.ViewBinder;

public final class ItemVisitorchatBinding {
    /**
     * The view handed to bind, reachable only through getRoot; bind casts it to LinearLayout, so a
     * root of another type fails with ClassCastException.
     */
    private final LinearLayout rootView;

    public final LinearLayout commonview;

    /**
     * Declared as plain View, so bind stores it without a cast and accepts any view class carrying
     * this ID.
     */
    public final View dividerVisitorchat;

    public final LinearLayout loadingfooter;

    public final LinearLayout mainitemVisitorchat;

    public final ProgressBar progress;

    public final ImageView visitorchatArrow;

    public final LinearLayout visitorchatHeader;

    public final FontTextView visitorchatHeadername;

    public final FontTextView visitorchatInfo;

    public final FontTextView visitorchatName;

    public final FontTextView visitorchatQuestion;

    public final FontTextView visitorchatTime;

    public final ImageView waitingarrow;

    public final FontTextView waitingtime;

    public final RelativeLayout waitingview;

    public final FontTextView waitingvisitor;

    private ItemVisitorchatBinding(LinearLayout rootView, LinearLayout commonview,
            View dividerVisitorchat, LinearLayout loadingfooter,
            LinearLayout mainitemVisitorchat, ProgressBar progress,
            ImageView visitorchatArrow, LinearLayout visitorchatHeader,
            FontTextView visitorchatHeadername, FontTextView visitorchatInfo,
            FontTextView visitorchatName, FontTextView visitorchatQuestion,
            FontTextView visitorchatTime, ImageView waitingarrow,
            FontTextView waitingtime, RelativeLayout waitingview,
            FontTextView waitingvisitor) {
        this.rootView = rootView;
        this.commonview = commonview;
        this.dividerVisitorchat = dividerVisitorchat;
        this.loadingfooter = loadingfooter;
        this.mainitemVisitorchat = mainitemVisitorchat;
        this.progress = progress;
        this.visitorchatArrow = visitorchatArrow;
        this.visitorchatHeader = visitorchatHeader;
        this.visitorchatHeadername = visitorchatHeadername;
        this.visitorchatInfo = visitorchatInfo;
        this.visitorchatName = visitorchatName;
        this.visitorchatQuestion = visitorchatQuestion;
        this.visitorchatTime = visitorchatTime;
        this.waitingarrow = waitingarrow;
        this.waitingtime = waitingtime;
        this.waitingview = waitingview;
        this.waitingvisitor = waitingvisitor;
    }

    /**
     * Returns the same root instance on every call; this is the view to place in a list or parent,
     * since every other field lives inside it.
     */
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Parentless form: the root gets no parent layout params and is never attached anywhere.
     */
    public static ItemVisitorchatBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ItemVisitorchatBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // Inflates with attachToRoot false even when attaching, so the parent still supplies
        // layout params while bind receives the layout's own root rather than the parent; with
        // attachToParent true and a null parent, the next step throws NullPointerException.
        View root = inflater.inflate(R.layout.item_visitorchat, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // Runs after any addView, so a missing child throws here even though the root may already
        // sit inside parent.
        return bind(root);
    }

    /**
     * Looks up each required child of rootView by ID and treats a null result as missing. Succeeds
     * only if all sixteen are found; otherwise it throws NullPointerException carrying the
     * resource name of the first absent ID in lookup order.
     */
    public static ItemVisitorchatBinding bind(View rootView) {
        // Breaks out with the ID of the first required view that is missing.
        int id;
        missingId: {
            // id is assigned before each lookup so that, after a break, it still holds the failing
            // ID; assigning it after the lookup would report the previous view's ID instead.
            id = R.id.commonview;
            // The cast assumes the layout uses this class for the ID; a different class fails here
            // with ClassCastException rather than the missing-view message.
            LinearLayout commonview = (LinearLayout) ViewBinder.findChildViewById(id, rootView);
            if (commonview == null) {
                break missingId;
            }

            id = R.id.divider_visitorchat;
            View dividerVisitorchat = ViewBinder.findChildViewById(id, rootView);
            if (dividerVisitorchat == null) {
                break missingId;
            }

            id = R.id.loadingfooter;
            LinearLayout loadingfooter = (LinearLayout) ViewBinder.findChildViewById(id, rootView);
            if (loadingfooter == null) {
                break missingId;
            }

            id = R.id.mainitem_visitorchat;
            LinearLayout mainitemVisitorchat = (LinearLayout) ViewBinder.findChildViewById(id, rootView);
            if (mainitemVisitorchat == null) {
                break missingId;
            }

            id = R.id.progress;
            ProgressBar progress = (ProgressBar) ViewBinder.findChildViewById(id, rootView);
            if (progress == null) {
                break missingId;
            }

            id = R.id.visitorchat_arrow;
            ImageView visitorchatArrow = (ImageView) ViewBinder.findChildViewById(id, rootView);
            if (visitorchatArrow == null) {
                break missingId;
            }

            id = R.id.visitorchat_header;
            LinearLayout visitorchatHeader = (LinearLayout) ViewBinder.findChildViewById(id, rootView);
            if (visitorchatHeader == null) {
                break missingId;
            }

            id = R.id.visitorchat_headername;
            FontTextView visitorchatHeadername = (FontTextView) ViewBinder.findChildViewById(id, rootView);
            if (visitorchatHeadername == null) {
                break missingId;
            }

            id = R.id.visitorchat_info;
            FontTextView visitorchatInfo = (FontTextView) ViewBinder.findChildViewById(id, rootView);
            if (visitorchatInfo == null) {
                break missingId;
            }

            id = R.id.visitorchat_name;
            FontTextView visitorchatName = (FontTextView) ViewBinder.findChildViewById(id, rootView);
            if (visitorchatName == null) {
                break missingId;
            }

            id = R.id.visitorchat_question;
            FontTextView visitorchatQuestion = (FontTextView) ViewBinder.findChildViewById(id, rootView);
            if (visitorchatQuestion == null) {
                break missingId;
            }

            id = R.id.visitorchat_time;
            FontTextView visitorchatTime = (FontTextView) ViewBinder.findChildViewById(id, rootView);
            if (visitorchatTime == null) {
                break missingId;
            }

            id = R.id.waitingarrow;
            ImageView waitingarrow = (ImageView) ViewBinder.findChildViewById(id, rootView);
            if (waitingarrow == null) {
                break missingId;
            }

            id = R.id.waitingtime;
            FontTextView waitingtime = (FontTextView) ViewBinder.findChildViewById(id, rootView);
            if (waitingtime == null) {
                break missingId;
            }

            id = R.id.waitingview;
            RelativeLayout waitingview = (RelativeLayout) ViewBinder.findChildViewById(id, rootView);
            if (waitingview == null) {
                break missingId;
            }

            id = R.id.waitingvisitor;
            FontTextView waitingvisitor = (FontTextView) ViewBinder.findChildViewById(id, rootView);
            if (waitingvisitor == null) {
                break missingId;
            }

            // Reached only when every lookup returned non-null; the root cast comes last, so a
            // non-LinearLayout root with all children present fails with ClassCastException, not
            // the missing-view error.
            return new ItemVisitorchatBinding((LinearLayout) rootView, commonview, dividerVisitorchat,
                    loadingfooter, mainitemVisitorchat, progress, visitorchatArrow, visitorchatHeader,
                    visitorchatHeadername, visitorchatInfo, visitorchatName, visitorchatQuestion,
                    visitorchatTime, waitingarrow, waitingtime, waitingview, waitingvisitor);
        }
        // Turns the numeric ID left by the break into its full resource name for the message; for
        // example, a layout lacking the progress bar yields a message ending in the progress ID's
        // name. The local String reuses the label's name, which Java allows because labels and
        // variables are separate namespaces.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
