/*
 * Binds the item_msgnotification layout: a LinearLayout root with an inner LinearLayout, an image
 * view and three text views for a notification's message, time and title. bind finds the five
 * children by ID in order and throws NullPointerException on the first one missing. The inflate
 * overloads build the view from R.layout.item_msgnotification and finish in bind.
 */
package com.zoho.salesiq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.zoho.salesiq.R;
import com.zoho.salesiq.customview.FontTextView;

import unnamed.ViewBinder;

/**
 * Public fields give callers direct access to the five child views without further lookups, and
 * getRoot returns the top-level layout.
 */
public final class ItemMsgnotificationBinding {

    private final LinearLayout rootView;

    public final LinearLayout mainitemAgentchat;

    public final ImageView notifyImage;

    public final FontTextView notifyMsg;

    public final FontTextView notifyTime;

    public final FontTextView notifyTitle;

    private ItemMsgnotificationBinding(
            LinearLayout rootView,
            LinearLayout mainitemAgentchat,
            ImageView notifyImage,
            FontTextView notifyMsg,
            FontTextView notifyTime,
            FontTextView notifyTitle) {
        this.rootView = rootView;
        this.mainitemAgentchat = mainitemAgentchat;
        this.notifyImage = notifyImage;
        this.notifyMsg = notifyMsg;
        this.notifyTime = notifyTime;
        this.notifyTitle = notifyTitle;
    }

    public static ItemMsgnotificationBinding bind(View rootView) {
        int id;
        // Lookups stop at the first absent view. With notify_msg missing, mainitem_agentchat and
        // notify_image are found, id is left at R.id.notify_msg, and notify_time and notify_title
        // are not searched.
        missingId: {
            id = R.id.mainitem_agentchat;
            LinearLayout mainitemAgentchat = (LinearLayout) ViewBinder.findChildViewById(id, rootView);
            if (mainitemAgentchat == null) {
                break missingId;
            }

            id = R.id.notify_image;
            ImageView notifyImage = (ImageView) ViewBinder.findChildViewById(id, rootView);
            if (notifyImage == null) {
                break missingId;
            }

            id = R.id.notify_msg;
            FontTextView notifyMsg = (FontTextView) ViewBinder.findChildViewById(id, rootView);
            if (notifyMsg == null) {
                break missingId;
            }

            id = R.id.notify_time;
            FontTextView notifyTime = (FontTextView) ViewBinder.findChildViewById(id, rootView);
            if (notifyTime == null) {
                break missingId;
            }

            id = R.id.notify_title;
            FontTextView notifyTitle = (FontTextView) ViewBinder.findChildViewById(id, rootView);
            if (notifyTitle == null) {
                break missingId;
            }

            return new ItemMsgnotificationBinding((LinearLayout) rootView, mainitemAgentchat,
                    notifyImage, notifyMsg, notifyTime, notifyTitle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        // A missing view is reported as NullPointerException, with its resource name appended to a
        // fixed prefix.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static ItemMsgnotificationBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ItemMsgnotificationBinding inflate(LayoutInflater inflater,
                                                     ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_msgnotification, parent, false);
        // The one-argument inflate passes false here, so it never touches its null parent.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public LinearLayout getRoot() {
        return rootView;
    }
}
