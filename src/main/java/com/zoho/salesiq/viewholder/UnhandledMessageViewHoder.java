/*
 * Wraps a RecyclerView row's view without looking up children or binding any data.
 */
package com.zoho.salesiq.viewholder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class UnhandledMessageViewHoder extends RecyclerView.ViewHolder {

    public UnhandledMessageViewHoder(View itemview) {
        super(itemview);
    }
}
